package com.example.administrator.bangya.workorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.database.DatabaseManger;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderInfoCompanyTest {
    private static AppServer server;
    private final List<ActivityController<WorkOrderInfo_company>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("agentId", "88")
                .putString("serviceId", "501").putString("userName", "zhang").putString("pattern", "0").commit();
    }

    @After
    public void closeScreens() {
        for (ActivityController<WorkOrderInfo_company> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void opensTheTicketWithItsTabsValuesAndMacros() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        RecyclerView macros = screen.findViewById(R.id.recyclerView1);
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(screen, "华东机电有限公司") != null);
        layout(screen);
        assertEquals("工单 #1001", ((TextView) screen.findViewById(R.id.title2)).getText().toString());
        ViewGroup tabs = screen.findViewById(R.id.tice_tab_layout);
        assertEquals("工单详情 客户信息 工单属性", texts(tabs));
        assertTrue(find(screen, "空压机异响") instanceof EditText);
        assertTrue(find(screen, "机械故障") != null && find(screen, "李明") != null);
        assertEquals("派给安装组 直接解决", texts(macros));
        assertEquals(View.GONE, screen.findViewById(R.id.tijiao).getVisibility());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.workorderpage)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void submitsAnEditWithoutAndWithAMacro() throws Exception {
        String id = newTicket();
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", Integer.parseInt(id)));
        waitFor(() -> screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE && find(screen, "北方物流集团") != null);
        edit(screen, "备注", "已更换滤芯");
        screen.findViewById(R.id.tijiao).performClick();
        waitFor(() -> ticket(id).getJSONObject("ticketInfo").optString("remark").equals("已更换滤芯"));

        WorkOrderInfo_company other = open(new Intent().putExtra("tid", 1001));
        RecyclerView macros = other.findViewById(R.id.recyclerView1);
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(other, "华东机电有限公司") != null);
        layout(other);
        find(macros, "直接解决").performClick();
        waitFor(() -> ticket("1001").getString("status").equals("3") && ticket("1001").optString("macroId").equals("32"));
        assertEquals("3", ticket("1001").getJSONObject("ticketInfo").getString("ticketStatus"));
    }

    @Test
    public void anEmptyRequiredFieldStopsTheSubmitOnTheTicketTab() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        RecyclerView macros = screen.findViewById(R.id.recyclerView1);
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(screen, "华东机电有限公司") != null);
        layout(screen);
        ViewPager pager = screen.findViewById(R.id.workorderpage);
        pager.setCurrentItem(2);
        edit(screen, "标题", "");
        find(macros, "派给安装组").performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, ((View) find(screen, "标题").getParent()).findViewById(R.id.bitiantext).getVisibility());
        idle(300);
        assertEquals("空压机异响", ticket("1001").getString("subject"));
    }

    @Test
    public void aTicketThatDoesNotExistShowsTheNotFoundPromptAndCloses() throws Exception {
        String id = newTicket();
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", Integer.parseInt(id)));
        waitFor(() -> screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE && find(screen, "北方物流集团") != null);
        JSONArray tickets = server.data.getJSONArray("tickets");
        tickets.remove(tickets.length() - 1);
        screen.findViewById(R.id.tijiao).performClick();
        waitFor(screen::isFinishing);
        assertEquals("查无此工单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).getText().toString());

        WorkOrderInfo_company missing = open(new Intent().putExtra("tid", 9999));
        waitFor(missing::isFinishing);
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> find(screen, "华东机电有限公司") != null);
        back(screen);
        assertTrue(screen.isFinishing());

        WorkOrderInfo_company edited = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> find(edited, "华东机电有限公司") != null);
        edit(edited, "描述", "更换轴承后仍有异响");
        back(edited);
        assertFalse(edited.isFinishing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃修改并退出？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void openedFromANoticeMarksItRead() throws Exception {
        open(new Intent().putExtra("tid", 1001).putExtra("isClickFromNotification", true).putExtra("nrId", "n1"));
        waitFor(() -> server.data.getJSONArray("notices").getJSONObject(0).getString("read").equals("1"));
    }

    @Test
    public void withTheServerStoppedTheCachedMacrosShow() throws Exception {
        AppServer down = AppServer.start();
        APIddress.GONGDAN = down.url();
        try {
            WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
            waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() == 2
                    && DatabaseManger.getInstance().selectworkhong("1001") != null);
            down.stop();
            WorkOrderInfo_company offline = open(new Intent().putExtra("tid", 1001));
            RecyclerView macros = offline.findViewById(R.id.recyclerView1);
            waitFor(() -> macros.getAdapter().getItemCount() == 2 && macros.getVisibility() == View.VISIBLE);
            layout(offline);
            assertEquals("派给安装组 直接解决", texts(macros));
        } finally {
            System.setProperty("bangya.server", server.url());
            APIddress.GONGDAN = server.url();
        }
    }

    private WorkOrderInfo_company open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), WorkOrderInfo_company.class);
        ActivityController<WorkOrderInfo_company> screen = Robolectric.buildActivity(WorkOrderInfo_company.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A ticket of template 2 added the way the new-ticket screen adds one; its id. */
    private static String newTicket() throws Exception {
        RequsetManagerApp.getInstance().getPass();
        String reply = RequsetManagerApp.getInstance().post(server.url() + APIddress.NEWWORKORDERSUBMIT + "user_name=zhang&pass_phrase="
                        + APIddress.PASSPHRASEMA + "&support_id=501&vendor_id=88&macro_id=&user_mode=0",
                "{\"customInfo\":{\"customTemplateIdForclick\":\"8\",\"company\":{\"companyId\":\"12\"},\"contacts\":{\"contactId\":\"103\"}},"
                        + "\"ticketInfo\":{\"ticketTemplateId\":\"2\",\"subject\":\"更换滤芯\",\"ticketStatus\":\"1\"}}");
        return new JSONObject(reply).getString("data").replaceAll("\\D", "");
    }

    private static JSONObject ticket(String id) throws Exception {
        JSONArray tickets = server.data.getJSONArray("tickets");
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("ticketId").equals(id)) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle(20);
        }
        assertTrue(condition.call());
    }

    private static void idle(int millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Types into the text field titled title on the ticket tab. */
    private static void edit(Activity activity, String title, String text) {
        ((EditText) ((View) find(activity, title).getParent()).findViewById(R.id.edittext)).setText(text);
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(i == 0 ? "" : " ").append(((TextView) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }
}
