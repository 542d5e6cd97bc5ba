/*
 * Checks the RequsetManagerApp singleton: get and post to an address with no listener give an
 * empty string instead of throwing, and each getPass call stores a new pass phrase from AppServer
 * in APIddress.PASSPHRASEMA.
 */
package com.example.administrator.bangya.utils;

import com.example.api.APIddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RequsetManagerAppTest {

    @Test
    public void aPortWhereNothingListensGivesEmptyReplies() throws Exception {
        // Port 0 lets the system choose a free port; closing the socket right after leaves that
        // port with nothing listening.
        ServerSocket socket = new ServerSocket(0);
        String url = "http://127.0.0.1:" + socket.getLocalPort() + "/x.php?";
        socket.close();
        assertEquals("", RequsetManagerApp.getInstance().get(url));
        assertEquals("", RequsetManagerApp.getInstance().post(url, "{}"));
    }

    @Test
    public void getPassKeepsTheServersPassPhrase() throws Exception {
        AppServer server = AppServer.start();
        try {
            APIddress.GONGDAN = server.url();
            // Cleared first so a non-null value afterwards can only have come from getPass.
            APIddress.PASSPHRASEMA = null;
            RequsetManagerApp.getInstance().getPass();
            String first = APIddress.PASSPHRASEMA;
            assertNotNull(first);
            RequsetManagerApp.getInstance().getPass();
            assertNotEquals(first, APIddress.PASSPHRASEMA);
        } finally {
            server.stop();
        }
    }
}
