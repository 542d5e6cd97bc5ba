/*
 * Tests the ticket detail screen WorkOrderInfo_company under Robolectric against the test server
 * from Screens. Each test checks both what the screen shows and what its requests leave in the
 * server's data JSON (tickets, macros, notices, forms). Screens are opened through open, which
 * keeps their controllers for closeScreens to tear down. A test then polls with waitFor until the
 * screen has loaded, lays the window out with layout and reaches views by their shown text through
 * find. Failures are forced by pointing APIddress.GONGDAN at an unreachable address, and a later
 * server() call lets the following requests reach the test server again.
 */
package com.example.administrator.bangya.workorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.database.DatabaseManger;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.work.Activity.Original_list;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

import static com.example.administrator.bangya.Screens.server;
import static com.example.administrator.bangya.Screens.signIn;
import static com.example.administrator.bangya.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderInfoCompanyTest {
    /**
     * Holds each controller that open builds, in order; the split test takes out and destroys the
     * first one itself, so each screen is torn down only once.
     */
    private final List<ActivityController<WorkOrderInfo_company>> opened = new ArrayList<>();

    @Before
    public void signInOnTheServer() throws Exception {
        signIn();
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
        // Both macros and the customer's company name must be on screen before any view is read.
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(screen, "华东机电有限公司") != null);
        // Laying out gives the RecyclerView and the tab strip their child views, which texts and
        // find then read.
        layout(screen);
        assertEquals("工单 #1001", ((TextView) screen.findViewById(R.id.title2)).getText().toString());
        ViewGroup tabs = screen.findViewById(R.id.tice_tab_layout);
        assertEquals("工单详情 客户信息 工单属性", texts(tabs));
        // The subject is shown in an EditText, which find matches because it is a TextView.
        assertTrue(find(screen, "空压机异响") instanceof EditText);
        assertTrue(find(screen, "机械故障") != null && find(screen, "李明") != null);
        assertEquals("派给安装组 直接解决", texts(macros));
        // The submit button stays hidden for ticket 1001, while it shows for a ticket made by
        // newTicket.
        assertEquals(View.GONE, screen.findViewById(R.id.tijiao).getVisibility());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.workorderpage)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void submitsAnEditWithoutAndWithAMacro() throws Exception {
        // A fresh template-2 ticket with 备注, 数量 and 单价 fields and a visible submit button.
        String id = newTicket();
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", Integer.parseInt(id)));
        waitFor(() -> screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE && find(screen, "北方物流集团") != null);
        edit(screen, "备注", "已更换滤芯");
        // 数量 3 and 单价 2.5 should leave the server an amount of 3 × 2.5 = 7.50, with two decimals.
        edit(screen, "数量", "3");
        edit(screen, "单价", "2.5");
        screen.findViewById(R.id.tijiao).performClick();
        // The submit is seen only through the server's data, so the test polls until the remark
        // lands.
        waitFor(() -> ticket(id).getJSONObject("ticketInfo").optString("remark").equals("已更换滤芯"));
        assertEquals("7.50", ticket(id).getJSONObject("ticketInfo").getString("amount"));

        WorkOrderInfo_company other = open(new Intent().putExtra("tid", 1001));
        RecyclerView macros = other.findViewById(R.id.recyclerView1);
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(other, "华东机电有限公司") != null);
        layout(other);
        // Tapping a macro submits the ticket with it; macro 直接解决 has id 32 and leaves the ticket
        // at status 3.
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
        // Starting on the third tab means the move back to tab 0 can only come from the failed
        // check.
        pager.setCurrentItem(2);
        edit(screen, "标题", "");
        // The macro tap starts a submit that finds 标题 empty.
        find(macros, "派给安装组").performClick();
        assertEquals(0, pager.getCurrentItem());
        // The required marker bitiantext in the 标题 row becomes visible.
        assertEquals(View.VISIBLE, ((View) find(screen, "标题").getParent()).findViewById(R.id.bitiantext).getVisibility());
        // Waits 300 ms on both the main looper clock and real time, so a submit that had gone out
        // would have landed before the subject is checked.
        idle(300);
        assertEquals("空压机异响", ticket("1001").getString("subject"));
    }

    @Test
    public void aTicketThatDoesNotExistShowsTheNotFoundPromptAndCloses() throws Exception {
        String id = newTicket();
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", Integer.parseInt(id)));
        waitFor(() -> screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE && find(screen, "北方物流集团") != null);
        JSONArray tickets = server().data.getJSONArray("tickets");
        // Drops the last ticket, taken here to be the one newTicket just added, so the submit
        // meets a missing ticket.
        tickets.remove(tickets.length() - 1);
        screen.findViewById(R.id.tijiao).performClick();
        waitFor(screen::isFinishing);
        // The screen finishes and leaves the 查无此工单 prompt as the latest dialog.
        assertEquals("查无此工单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).getText().toString());

        // Ticket 9999 is not on the server, so the screen finishes while loading.
        WorkOrderInfo_company missing = open(new Intent().putExtra("tid", 9999));
        waitFor(missing::isFinishing);
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> find(screen, "华东机电有限公司") != null);
        back(screen);
        // With nothing changed, back finishes at once.
        assertTrue(screen.isFinishing());

        WorkOrderInfo_company edited = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> find(edited, "华东机电有限公司") != null);
        edit(edited, "描述", "更换轴承后仍有异响");
        back(edited);
        // After an edit, back keeps the screen open and asks for confirmation instead.
        assertFalse(edited.isFinishing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃修改并退出？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void openedFromANoticeMarksItRead() throws Exception {
        open(new Intent().putExtra("tid", 1001).putExtra("isClickFromNotification", true).putExtra("nrId", "n1"));
        // The first notice's read flag turns to "1" once the screen, opened from notice n1, has
        // loaded.
        waitFor(() -> server().data.getJSONArray("notices").getJSONObject(0).getString("read").equals("1"));
    }

    @Test
    public void withTheServerStoppedTheCachedMacrosShow() throws Exception {
        AppServer down = AppServer.start();
        // A second server serves this screen, so its macros are fetched and cached in the
        // database, as selectworkhong("1001") then shows.
        APIddress.GONGDAN = down.url();
        try {
            WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
            waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView1)).getAdapter().getItemCount() == 2
                    && DatabaseManger.getInstance().selectworkhong("1001") != null);
            // With that server stopped, the next screen's requests fail and the two macros can
            // only come from the cache.
            down.stop();
            WorkOrderInfo_company offline = open(new Intent().putExtra("tid", 1001));
            RecyclerView macros = offline.findViewById(R.id.recyclerView1);
            waitFor(() -> macros.getAdapter().getItemCount() == 2 && macros.getVisibility() == View.VISIBLE);
            layout(offline);
            assertEquals("派给安装组 直接解决", texts(macros));
        } finally {
            // Runs even when the test fails, so later tests reach the shared server again.
            server();
        }
    }

    @Test
    public void splitsTheTicketInTwoAndReopensOnTheFirstNewOne() throws Exception {
        String id = newTicket();
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", Integer.parseInt(id)));
        split(screen, "2");
        // peek leaves the started intent queued, so getNextStartedActivity below can still read
        // it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("拆单完成", dialogText());
        int first = shadowOf(screen).getNextStartedActivity().getIntExtra("tid", 0);
        // The first new ticket records the split ticket's id in splitFrom.
        assertEquals(id, ticket(String.valueOf(first)).getString("splitFrom"));
        WorkOrderInfo_company reopened = open(new Intent().putExtra("tid", first));
        assertEquals("工单 #" + first, ((TextView) reopened.findViewById(R.id.title2)).getText().toString());
    }

    @Test
    public void aScreenReopenedDuringASplitFollowsItWithoutItsDialog() throws Exception {
        int id = Integer.parseInt(newTicket());
        split(open(new Intent().putExtra("tid", id)), "3");
        // ChaidanMap holds the ticket id while its split is running, so the test waits for the
        // entry before destroying the screen that started it.
        waitFor(() -> WorkOrderInfo_company.ChaidanMap.containsKey(id));
        // The split screen is the only one opened so far, hence index 0.
        opened.remove(0).pause().stop().destroy();
        open(new Intent().putExtra("tid", id));
        // The reopened screen picks up the running split; when the entry goes, it reports 拆单完成 as
        // a toast rather than as the dialog the first screen shows.
        waitFor(() -> !WorkOrderInfo_company.ChaidanMap.containsKey(id));
        assertEquals("拆单完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsTheCustomersTicketsAndOpensThemAndTheSplitList() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> screen.findViewById(R.id.gengduo).getVisibility() == View.VISIBLE);
        more(screen).findViewById(R.id.text).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Ticket 1001's customer is company 11 with contact 101, and both go to the history list
        // as strings.
        assertEquals("11 101", intent.getStringExtra("companyid") + " " + intent.getStringExtra("conid"));
        HistoricalWorkorder history = Robolectric.buildActivity(HistoricalWorkorder.class, intent).setup().get();
        waitFor(() -> ((ListView) history.findViewById(R.id.listview)).getCount() >= 4);
        layout(history);
        // Climbs from the title text to the ListView row that holds it.
        View closed = row(history, "标题：冷干机漏水");
        // secvice shows the ticket's status, and workorder_text4 shows a second label such as 已完成
        // or 已超时.
        assertEquals("已关闭 已完成", text(closed, R.id.secvice) + " " + text(closed, R.id.workorder_text4));
        View split = row(history, "标题：两台空压机保养");
        assertEquals("处理中 已超时", text(split, R.id.secvice) + " " + text(split, R.id.workorder_text4));
        // A row tap opens the detail screen for that row's ticket, here 1002.
        closed.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(WorkOrderInfo_company.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("tid", 0));
        // The zidan button opens Original_list with the split ticket's id 1004 and the status flag
        // "s".
        split.findViewById(R.id.zidan).performClick();
        Intent family = shadowOf(history).getNextStartedActivity();
        assertEquals(Original_list.class.getName(), family.getComponent().getClassName());
        assertEquals("1004 s", family.getStringExtra("ticketId") + " " + family.getStringExtra("splitTicketStatus"));
    }

    @Test
    public void theTableFieldShowsItsRowsAddsOneAndDeletesOnlyWhatWasConfirmed() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        waitFor(() -> find(screen, "更换备件") != null);
        RecyclerView rows = screen.findViewById(R.id.zichangrec);
        // layout runs inside the condition so that each poll lays the window out again and the
        // RecyclerView gains children for rows loaded since; it returns true only so it can sit
        // there.
        waitFor(() -> layout(screen) && rows.getChildCount() == 3);
        // Each row joins its column titles and values as title：value lines.
        assertEquals("备件名称：轴承\n型号：6204\n数量：2", text(rows.getChildAt(0), R.id.itemtext));

        screen.findViewById(R.id.addlook).performClick();
        // addlook starts SpareFormActivity for a result; the recorded intent is reused both to
        // build the form and to hand back its result.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        SpareFormActivity form = Robolectric.buildActivity(SpareFormActivity.class, add).setup().get();
        ViewGroup inputs = form.findViewById(R.id.rowfields);
        // Child 1 of the six takes the 备件名称 value, as the new row's text then shows.
        waitFor(() -> inputs.getChildCount() == 6);
        ((EditText) inputs.getChildAt(1)).setText("联轴器");
        form.findViewById(R.id.rowsave).performClick();
        waitFor(form::isFinishing);
        // The form was built on its own, so its result code and intent are handed to the screen by
        // hand.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> layout(screen) && rows.getChildCount() == 4);
        assertTrue(text(rows.getChildAt(3), R.id.itemtext).startsWith("备件名称：联轴器"));

        // Cancel on row 0 deletes nothing, while confirm on the new row 3 deletes it, leaving 3
        // rows both here and in the server's spare1 form.
        rows.getChildAt(0).findViewById(R.id.itemdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiao).performClick();
        rows.getChildAt(3).findViewById(R.id.itemdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        waitFor(() -> layout(screen) && rows.getChildCount() == 3);
        assertEquals(3, server().data.getJSONObject("forms").getJSONObject("spare1").getJSONArray("rows").length());

        // Nothing listens on port 1, so the delete gets no reply, shows 删除失败 and leaves the row in
        // place.
        APIddress.GONGDAN = "http://127.0.0.1:1";
        rows.getChildAt(0).findViewById(R.id.itemdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        waitFor(() -> dialogText().equals("删除失败"));
        server();
        // With the server reachable again, deleting row 2 goes through, leaving 2 rows on screen
        // and on the server.
        rows.getChildAt(2).findViewById(R.id.itemdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        waitFor(() -> layout(screen) && rows.getChildCount() == 2);
        assertEquals(2, server().data.getJSONObject("forms").getJSONObject("spare1").getJSONArray("rows").length());
    }

    /** Rules of the submit replies: 0 succeeds, another code shows its message, no reply is a network error. */
    @Test
    public void eachSubmitReplyShowsItsText() throws Exception {
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 1001));
        RecyclerView macros = screen.findViewById(R.id.recyclerView1);
        waitFor(() -> macros.getAdapter().getItemCount() == 2 && find(screen, "华东机电有限公司") != null);
        layout(screen);
        // Macro 1's id becomes "0", which the server refuses with the message 宏不存在, shown in the
        // dialog.
        JSONObject macro = server().data.getJSONArray("macros").getJSONObject(1).put("id", "0");
        find(macros, "直接解决").performClick();
        waitFor(() -> dialogText().equals("宏不存在"));
        // Restores id 32 so the last tap can succeed.
        macro.put("id", "32");
        APIddress.GONGDAN = "http://127.0.0.1:1";
        find(macros, "直接解决").performClick();
        waitFor(() -> dialogText().equals("网络异常"));
        server();
        find(macros, "直接解决").performClick();
        waitFor(() -> dialogText().equals("提交成功"));
    }

    /** Asks for a split into count tickets from the "more" popup. */
    private static void split(WorkOrderInfo_company screen, String count) {
        waitFor(() -> screen.findViewById(R.id.gengduo).getVisibility() == View.VISIBLE);
        more(screen).findViewById(R.id.split_ticket).performClick();
        // The split prompt is an AlertDialog whose custom view's first child is the count field.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(count);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private WorkOrderInfo_company open(Intent intent) {
        // Callers pass only extras; the target class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), WorkOrderInfo_company.class);
        // setup runs the screen through create, start and resume before the test touches it.
        ActivityController<WorkOrderInfo_company> screen = Robolectric.buildActivity(WorkOrderInfo_company.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A ticket of template 2 added the way the new-ticket screen adds one; its id. */
    private static String newTicket() throws Exception {
        RequsetManagerApp.getInstance().getPass();
        // Posts straight to the new-ticket endpoint of the test server with customer company 12,
        // contact 103, ticket template 2, status 1 and an empty macro_id.
        String reply = RequsetManagerApp.getInstance().post(server().url() + APIddress.NEWWORKORDERSUBMIT + "user_name=zhang&pass_phrase="
                        + APIddress.PASSPHRASEMA + "&support_id=501&vendor_id=88&macro_id=&user_mode=0",
                "{\"customInfo\":{\"customTemplateIdForclick\":\"8\",\"company\":{\"companyId\":\"12\"},\"contacts\":{\"contactId\":\"103\"}},"
                        + "\"ticketInfo\":{\"ticketTemplateId\":\"2\",\"subject\":\"更换滤芯\",\"ticketStatus\":\"1\"}}");
        // The id is the digits of the reply's data; for example, a data value of "工单1005" gives
        // "1005".
        return new JSONObject(reply).getString("data").replaceAll("\\D", "");
    }

    /**
     * Looks the ticket up by ticketId in the server's data and returns null when none matches.
     */
    private static JSONObject ticket(String id) throws Exception {
        JSONArray tickets = server().data.getJSONArray("tickets");
        for (int i = 0; i < tickets.length(); i++) {
            if (tickets.getJSONObject(i).getString("ticketId").equals(id)) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    private static void idle(int millis) throws InterruptedException {
        // idleFor advances the main looper's clock and runs the tasks due by then; the sleep gives
        // worker threads the same time in real terms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    private static boolean layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays the window out at a fixed 1080 × 1920, so child views exist before
        // they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    /** Opens the "more" popup; its content. */
    private static View more(Activity activity) {
        activity.findViewById(R.id.gengduo).performClick();
        // The popup is read from the latest PopupWindow that Robolectric recorded for the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String dialogText() {
        // Reads text2 of the latest dialog, where the screen's prompt dialogs show their message.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text2);
    }

    /** The list row showing text. */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        // Stops at the direct child of a ListView; if find returns null, this throws.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void back(Activity activity) {
        // Calls onKeyDown directly with a back key-down, which reaches the screen's own back
        // handling without a key-up.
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
        // Searches depth-first, parent before children; the first view whose whole text equals
        // text wins, and the result is null if none does.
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
            // Every child must be a TextView; their texts are joined with single spaces.
            texts.append(i == 0 ? "" : " ").append(((TextView) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }
}
