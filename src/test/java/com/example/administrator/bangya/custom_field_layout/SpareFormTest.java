package com.example.administrator.bangya.custom_field_layout;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.database.ZichanData;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpareFormTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper while worker threads run, until the list shows n rows. */
    private static void waitForRows(RecyclerView list, int n) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() != n || list.getChildCount() != n); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(n, list.getChildCount());
    }

    private static int rowsOfTicket1001() throws Exception {
        JSONArray rows = server.data.getJSONObject("forms").getJSONObject("spare1").getJSONArray("rows");
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            n += rows.getJSONObject(i).getString("rowId").equals("1001") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void rowsShowAndOneIsDeletedAfterTheConfirm() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("agentId", "88")
                .putString("serviceId", "501").putString("userName", "zhang").putString("pattern", "0").commit();
        LoginMessage login = LoginMessage.getInstance();
        login.companyid = "88";
        login.uid = "501";
        login.username = "zhang";
        login.pattern = "0";
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
        LinearLayout form = new LinearLayout(activity);
        activity.setContentView(form);

        new SpareForm(activity, form, "备件", false, "#333333", activity.getLayoutInflater(), true, "", "spareParts",
                "1001", "spare1", "spareParts", "ticket", fragment, null, null, ZichanData.getInstance(activity), "id");
        RecyclerView list = form.findViewById(R.id.zichangrec);
        waitForRows(list, 3);
        assertEquals("备件名称：轴承\n型号：6204\n数量：2", ((TextView) list.getChildAt(0).findViewById(R.id.itemtext)).getText().toString());
        assertTrue(ZichanData.getInstance(activity).selectid("1001spareParts"));

        list.getChildAt(1).findViewById(R.id.itemdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        waitForRows(list, 2);
        assertEquals(2, rowsOfTicket1001());
        assertEquals("备件名称：密封圈\n型号：O-45\n数量：4", ((TextView) list.getChildAt(1).findViewById(R.id.itemtext)).getText().toString());
    }
}
