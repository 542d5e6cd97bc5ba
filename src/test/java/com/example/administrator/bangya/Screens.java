package com.example.administrator.bangya;

import android.os.Looper;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.api.APIddress;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plumbing of the screen tests: the stand-in server, the signed-in user, waiting on worker threads. */
public final class Screens {
    private static AppServer server;

    /** The stand-in server, started once; the app is pointed at it. */
    public static AppServer server() {
        try {
            server = server == null ? AppServer.start() : server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("bangya.server", server.url());
        APIddress.GONGDAN = server.url();
        APIddress.APIBASEURL = server.url();
        return server;
    }

    /** Signs the user in on the server as the login does: its preferences (split allowed) and LoginMessage. */
    public static void signIn() {
        server();
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("agentId", "88").putString("serviceId", "501")
                .putString("userName", "zhang").putString("pattern", "0").putBoolean("positioningStatus", true).commit();
        LoginMessage user = LoginMessage.getInstance();
        user.companyid = "88";
        user.uid = "501";
        user.username = "zhang";
        user.pattern = "0";
    }

    /** Idles the main looper while worker threads run, until the condition holds (5 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
