/*
 * Drives the CreateWorkorder screen under Robolectric against servers that Screens starts once per
 * class, signing in before each test. Each test calls launch, then works the form through helpers
 * that find rows by title, answer the activities the screen starts for results, run real picker
 * screens and wait for toasts and dialogs. Results are checked in shown texts, in screen fields
 * read through Screens.get, and in the tickets and OSS objects the servers stored. The last tests
 * fill list, mm, companymap and the ids directly and call required, comrequired, getCompCon and
 * jisuan.
 */
package com.example.administrator.bangya.work.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.Screens;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.workorder.Workservice;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkPlay;
import com.xzh.imagepicker.bean.MediaFile;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import appserver.AppServer;

import static com.example.administrator.bangya.Screens.get;
import static com.example.administrator.bangya.Screens.server;
import static com.example.administrator.bangya.Screens.set;
import static com.example.administrator.bangya.Screens.settle;
import static com.example.administrator.bangya.Screens.texts;
import static com.example.administrator.bangya.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-ticket screen against the stand-in servers: one test per job, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkorderTest {
    /**
     * Set by launch and destroyed by close after each test; a test that launches twice must
     * destroy the first screen itself.
     */
    private ActivityController<CreateWorkorder> controller;
    /**
     * The activity every helper works on, so launch has to run before any of them.
     */
    private CreateWorkorder screen;

    @BeforeClass
    public static void servers() throws Exception {
        Screens.servers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        Screens.stopServers();
    }

    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    @After
    public void close() {
        // Lets work the test left queued run before the screen is destroyed.
        settle();
        controller.destroy();
    }

    @Test
    public void opensWithTemplatesFieldsAndMacrosAndOfflineWithTheCopies() {
        launch();
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("设备维修", "工单状态", "上门日期",
                "标准客户模板", "公司地址", "手机", "派给安装组", "直接解决")));
        // The first template keeps the submit button hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tijiao).getVisibility());
        // Destroyed here because the second launch replaces controller, and close would only
        // destroy the newer screen.
        controller.destroy();
        String online = APIddress.GONGDAN;
        // With the ticket address pointed elsewhere, the second launch must still show the same
        // template names; the finally restores the address for the tests that follow.
        APIddress.GONGDAN = "http://127.0.0.1:9";
        try {
            launch();
        } finally {
            APIddress.GONGDAN = online;
        }
        assertEquals("设备维修", text(R.id.worktemname));
        assertEquals("标准客户模板", text(R.id.customtempname));
    }

    @Test
    public void fillsEveryFieldTypeAndSubmitsWithoutAMacro() throws Exception {
        // The GPS fix is given before launch, so the place picker and the sent place read
        // 31.2,121.5.
        fix(31.2, 121.5);
        launch();
        chooseTemplate2();
        tap(row("优先级"));
        // Request 80 opens the choice list; tapping item 0 gives the shown "低" and the sent
        // priority "1".
        pick(screen, 80, p -> list(p).performItemClick(null, 0, 0));
        // The ticked box is later sent as agreed "1".
        row("已签署服务协议").findViewById(R.id.checkBox).performClick();
        settle();
        tap(row("开始日期"));
        pickDate(DatePickerDialog.class);
        settle();
        tap(row("开始时间"));
        // The date-time field shows the date dialog and then the time dialog, which combine into
        // "2024-05-06 09:30:00".
        pickDate(DatePickerDialog.class);
        pickDate(TimePickerDialog.class);
        settle();
        tap(row("服务项目"));
        pick(screen, 70, p -> {
            // Checking items 0 and 2 and pressing OK gives the shown "安装\n保养" and the sent
            // services ["1","3"].
            list(p).setItemChecked(0, true);
            list(p).setItemChecked(2, true);
            p.findViewById(R.id.ok).performClick();
        });
        tap(row("服务区域"));
        pick(screen, 150, p -> {
            // The two taps on item 0 pick one entry on each of two levels, shown as "华东/上海" and
            // sent as a region array whose second entry has gid 1101.
            list(p).performItemClick(null, 0, 0);
            list(p).performItemClick(null, 0, 0);
        });
        type("客户单号", "PO-7");
        type("数量", "3");
        // Quantity 3 times unit price 2.5 fills the calculated field with 7.50.
        type("单价", "2.5");
        ((EditText) row("服务费").findViewById(R.id.jine)).setText("120");
        ((ViewGroup) row("服务评分").findViewById(R.id.stars)).getChildAt(3).performClick();
        // Tapping a star on the rating field only brings the toast read from R.string.bukejianji.
        toast(string(R.string.bukejianji));
        row("客户签名").performClick();
        // The pad is given a size before the touch events, and a down followed by a move draws a
        // stroke; saving finishes the pad, and its image later appears in OSS under the sent
        // signature path.
        pick(screen, 140, p -> {
            View pad = p.findViewById(R.id.huaban);
            pad.layout(0, 0, 400, 300);
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 60, 0));
            p.findViewById(R.id.baocun).performClick();
            waitFor(p::isFinishing);
        });
        row("现场照片").findViewById(R.id.chakan).performClick();
        // The photo viewer started with request 200 is answered with RESULT_CANCELED and no data.
        answer(200, Activity.RESULT_CANCELED, null);
        tap(row("服务地点"));
        pick(screen, 60, p -> {
            // The map picker fills its latLng field after start, so the test waits for it before
            // confirming.
            waitFor(() -> Screens.get(p, "latLng") != null);
            p.findViewById(R.id.queding).performClick();
        });
        row("更换配件").findViewById(R.id.tableedit).performClick();
        // Table 180 gets one parts row, later shown as "配件名称：轴承\n数量：2".
        addRow(180, "轴承", "2");
        row("商品清单").findViewById(R.id.tableedit).performClick();
        // The goods table is answered directly with a one-row list and the name "goods", without
        // running its screen.
        answer(190, Activity.RESULT_OK, new Intent().putExtra("list", rows(map("goodsName", "滤芯", "goodsQty", "4"))).putExtra("name", "goods"));
        row("客户资产").findViewById(R.id.tableadd).performClick();
        addRow(90, "空压机", "KX-200", "1");
        View group = row("时间与位置");
        // The group header folds its rows on the first tap, so "开始日期" is no longer found, and
        // opens them again on the second.
        group.performClick();
        assertNull(row("开始日期"));
        group.performClick();
        assertTrue(texts(form()).containsAll(Arrays.asList("低", "2024-05-06", "2024-05-06 09:30:00", "安装\n保养", "华东/上海", "7.50",
                "31.2,121.5", "配件名称：轴承\n数量：2", "资产名称：空压机\n型号：KX-200\n数量：1",
                "服务态度：\n响应速度：\n维修质量：")));
        ((EditText) screen.findViewById(R.id.biaotineinong)).setText("全部字段工单");
        // Counted before submit so ticket(before) can demand exactly one new ticket.
        int before = tickets();
        screen.findViewById(R.id.tijiao).performClick();
        waitFor(screen::isFinishing);
        JSONObject sent = ticket(before).getJSONObject("ticketInfo");
        // values joins the fields with "|"; amount 7.50 is 3 × 2.5, and payment carries the typed
        // 120 as JSON.
        assertEquals("PO-7|3|2.5|7.50|1|1|2024-05-06|2024-05-06 09:30:00|31.2,121.5|{\"money\":\"120\"}",
                values(sent, "custNo", "count", "price", "amount", "priority", "agreed", "startDate", "startTime", "place", "payment"));
        // The signature path sits under 88/ with digits in the file name, and the same path with
        // the bangwo8/ prefix must be a key in the OSS store.
        assertTrue(sent.getString("signature").matches("88/signature_\\d+\\.png"));
        assertTrue(Screens.oss.objects.containsKey("bangwo8/" + sent.getString("signature")));
        assertEquals("[\"1\",\"3\"]", sent.getJSONArray("services").toString());
        assertEquals("1101", sent.getJSONArray("region").getJSONObject(1).getString("gid"));
        assertEquals("轴承", sent.getJSONArray("parts").getJSONObject(0).getString("partName"));
        assertEquals("滤芯", sent.getJSONArray("goods").getJSONObject(0).getString("goodsName"));
        assertEquals("KX-200", sent.getJSONArray("assets").getJSONObject(0).getString("model"));
    }

    @Test
    public void calculatedFieldFollowsItsOperandsAndRefusesText() {
        launch();
        type("数量", "3");
        type("单价", "2.5");
        // 3 × 2.5 = 7.5, shown with two decimals.
        assertEquals("7.50", edit("合计").getText().toString());
        type("数量", "abc");
        // Text in a numeric operand brings a toast of the field title plus shurudewuxiao and
        // leaves the last total as it was.
        toast("数量" + string(R.string.shurudewuxiao));
        assertEquals("7.50", edit("合计").getText().toString());
    }

    @Test
    public void choosingAnotherTemplateOrCustomerTemplateRebuildsTheForm() {
        launch();
        chooseTemplate2();
        // Template 2 has no "上门日期" field and shows the submit button that the first template
        // hides.
        assertFalse(texts(form()).contains("上门日期"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tijiao).getVisibility());
        screen.findViewById(R.id.customtemp).performClick();
        // Request 170 is the customer template chooser; template 8 keeps "公司地址" and "手机" in the
        // company block and drops "税号" and "座机".
        answer(170, Activity.RESULT_OK, new Intent().putExtra("id", "8").putExtra("name", "简易客户模板"));
        settle();
        assertEquals("简易客户模板", text(R.id.customtempname));
        List<String> shown = texts(screen.findViewById(R.id.compaylayout));
        assertTrue(shown.containsAll(Arrays.asList("公司地址", "手机")));
        assertFalse(shown.contains("税号"));
        assertFalse(shown.contains("座机"));
    }

    @Test
    public void companyThenContactBringTheirDefaultsAndAssets() {
        launch();
        // Choosing a contact before any company is refused with a toast.
        screen.findViewById(R.id.contatcs).performClick();
        toast(string(R.string.qingxianxuazegongsi));
        screen.findViewById(R.id.corporate).performClick();
        // Request 40 returns company 11, whose code, industry and address then fill the company
        // block.
        answer(40, Activity.RESULT_OK, new Intent().putExtra("companyid", "11").putExtra("companyname", "华东机电有限公司"));
        settle();
        assertEquals("华东机电有限公司", text(R.id.corporatename));
        assertTrue(texts(screen.findViewById(R.id.corporatelayout)).containsAll(Arrays.asList("C0011", "制造业", "上海市闵行区莘庄工业区8号")));
        screen.findViewById(R.id.contatcs).performClick();
        Intent chooser = answer(30, Activity.RESULT_OK, new Intent().putExtra("contatcsid", "101").putExtra("contatcsname", "李明"));
        // The contact chooser, request 30, is started with the chosen company id as uId.
        assertEquals("11", chooser.getStringExtra("uId"));
        settle();
        assertEquals("李明", text(R.id.contatcsname));
        assertTrue(texts(screen.findViewById(R.id.contatcslayout)).containsAll(Arrays.asList("13800000101", "经理", "liming@hdjd.example.com")));
        // The asset statement then shows the contact's asset "空压机 KX-200" and the contact name.
        assertEquals(Arrays.asList("空压机 KX-200", "李明"), texts(screen.findViewById(R.id.customer_asset_statement)));
    }

    @Test
    public void handlerAndCcRecipientsAreChosen() {
        launch();
        assertEquals("售后一组", text(R.id.kefuname));
        screen.findViewById(R.id.kefuname).performClick();
        // The handler chooser is answered through these static fields of Workservice rather than a
        // result intent, so they are set before the result with null data is delivered.
        Workservice.serid = "2/503";
        Workservice.sername = "安装组/sun";
        Workservice.isser = true;
        answer(25, Activity.RESULT_OK, null);
        assertEquals("安装组/sun", text(R.id.kefuname));
        screen.findViewById(R.id.recyclerView).performClick();
        ArrayList<Bean> chosen = new ArrayList<>(Arrays.asList(bean("1", "售后一组", "1"), bean("501", "张工", "2")));
        Intent give = answer(20, Activity.RESULT_OK, new Intent().putExtra("beens", chosen));
        // The cc chooser is started with a two-item "been" list, and the two chosen names are
        // joined with " 、".
        assertEquals(2, ((List<?>) give.getSerializableExtra("been")).size());
        assertEquals("售后一组 、张工", text(R.id.recyclerView));
        Map<String, Object> mm = get(screen, "mm");
        // Choosing cc recipients leaves the handler id set above in mm.
        assertEquals("2/503", mm.get("servicerUserId"));
    }

    @Test
    public void fieldChangeMacroSetsValuesAndHidesAndLocksFields() {
        launch();
        // Ticking "加急" runs a field-change macro: the status becomes "处理中", the "故障类型" row is
        // removed and the status is locked.
        row("加急").findViewById(R.id.checkBox).performClick();
        settle();
        assertEquals("处理中", ((TextView) row("工单状态").findViewById(R.id.text2)).getText().toString());
        assertNull(row("故障类型"));
        tap(row("工单状态"));
        // The locked field starts no picker and toasts bukejianji instead.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        toast(string(R.string.bukejianji));
    }

    @Test
    public void submitScrollsToAnEmptyRequiredFieldAndStopsAtAFailedRegex() {
        launch();
        int before = tickets();
        View visit = row("上门日期");
        // Running "直接解决" with the required visit date empty shows that row's required mark and
        // scrolls the form toward it.
        macro("直接解决");
        assertEquals(View.VISIBLE, visit.findViewById(R.id.bitiantext).getVisibility());
        ScrollView scroll = screen.findViewById(R.id.scrollview);
        waitFor(() -> {
            // computeScroll advances the scroll animation so getScrollY can move past 0.
            scroll.computeScroll();
            return scroll.getScrollY() > 0;
        });
        tap(visit);
        pickDate(DatePickerDialog.class);
        settle();
        type("设备序列号", "SN12");
        // The serial number field shows its button once text is typed.
        assertEquals(View.VISIBLE, row("设备序列号").findViewById(R.id.button).getVisibility());
        macro("直接解决");
        // "SN12" fails the field's pattern, so the macro stops at the biaodashiwuxiao dialog and
        // no ticket is added.
        waitFor(() -> dialogText().equals(string(R.string.biaodashiwuxiao)));
        assertEquals(before, tickets());
    }

    @Test
    public void submitWithAMacroStoresTheTicketOrShowsTheServerError() throws Exception {
        launch();
        tap(row("上门日期"));
        pickDate(DatePickerDialog.class);
        settle();
        macro("直接解决");
        // With the date filled but no title, the macro stops at a dialog and the screen stays
        // open.
        waitFor(() -> dialogText().equals("请填写工单标题"));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.recyclerView).performClick();
        // One chosen group with cont "1" is later sent as copyGroup ["2"] with no copyList.
        answer(20, Activity.RESULT_OK, new Intent().putExtra("beens", new ArrayList<>(Arrays.asList(bean("2", "安装组", "1")))));
        ((EditText) screen.findViewById(R.id.biaotineinong)).setText("空压机漏气");
        type("备注", "现场检查");
        int before = tickets();
        macro("直接解决");
        waitFor(screen::isFinishing);
        JSONObject ticket = ticket(before);
        // Macro 32 goes out with customer template 7, status 3 and the default handler 1/501.
        assertEquals("32", ticket.getString("macroId"));
        assertEquals("7", ticket.getJSONObject("customInfo").getString("customTemplateIdForclick"));
        assertEquals("空压机漏气|3|现场检查|2024-05-06|1/501|[\"2\"]",
                values(ticket.getJSONObject("ticketInfo"), "subject", "ticketStatus", "remark", "visitDate", "servicerUserId", "copyGroup"));
        assertFalse(ticket.getJSONObject("ticketInfo").has("copyList"));
    }

    /**
     * Native graphics mode makes the bitmaps that image writes real PNG data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attachmentsUploadWithProgressShowInTheGridAndOneIsDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        launch();
        screen.findViewById(R.id.addfujian).performClick();
        popup(R.id.item_popupwindows_Photo);
        ArrayList<MediaFile> picked = new ArrayList<>(Arrays.asList(new MediaFile(image("a.png")), new MediaFile(image("b.png")),
                new MediaFile(file("clip.mp4", new byte[300000]))));
        // Request 0 returns two images and a 300000-byte clip.mp4; t2 is watched from here on, so
        // its texts are recorded while the three files upload.
        answer(0, Activity.RESULT_OK, new Intent().putExtra("ImageBeans", picked).putExtra("original", false));
        List<String> progress = watch((TextView) get(screen, "t2"));
        RecyclerView grid = screen.findViewById(R.id.listview);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The progress must include the image count "1/3", the video at 100% and the success text.
        assertTrue(progress.toString(), progress.contains(string(R.string.shangchuantupian) + "1/3") && progress.containsAll(Arrays.asList(
                string(R.string.shipinshangchuanzhong) + "100%", string(R.string.shangchuanchenggong))));
        assertTrue(Screens.oss.objects.containsKey("bangwo8/88/clip.mp4"));
        screen.findViewById(R.id.addfujian).performClick();
        popup(R.id.item_popupwindows_cameras);
        // The camera is answered on request 100 with result code 11 and the photo path, adding a
        // fourth upload.
        answer(100, 11, new Intent().putExtra("imagePath", image("photo.png")));
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(Screens.oss.objects.containsKey("bangwo8/88/photo.png"));
        assertEquals(4, Screens.oss.objects.size());
        // Children are waited for on their own, since the adapter count can change before the grid
        // lays out its rows.
        waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(0).performClick();
        // Tapping the first tile asks for confirmation; confirming removes it from both the grid
        // and the screen's lists field.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((List<?>) get(screen, "lists")).size());
    }

    @Test
    public void locationFixIsSentWithTheTicket() throws Exception {
        fix(31.23, 121.47);
        launch();
        // Waits until MyApplication.ADDRESS is filled after the fix before the ticket is sent.
        waitFor(() -> !MyApplication.ADDRESS.isEmpty());
        tap(row("上门日期"));
        pickDate(DatePickerDialog.class);
        settle();
        ((EditText) screen.findViewById(R.id.biaotineinong)).setText("定位工单");
        int before = tickets();
        macro("派给安装组");
        waitFor(screen::isFinishing);
        // The fix is sent in signLocation as strings of the given degrees.
        JSONObject sign = ticket(before).getJSONObject("ticketInfo").getJSONObject("signLocation");
        assertEquals("31.23", sign.getString("latitude"));
        assertEquals("121.47", sign.getString("longitude"));
    }

    @Test
    public void requiredChecksFollowTheFieldType() {
        launch();
        // list holds the ticket field descriptors and mm their values; both are reset so required
        // sees only the rows added below.
        List<Map<String, String>> list = get(screen, "list");
        Map<String, Object> mm = get(screen, "mm");
        list.clear();
        WorkPlay zero = new WorkPlay();
        zero.money = "0";
        WorkPlay paid = new WorkPlay();
        paid.money = "12.5";
        // Each row is name, type and value; every row is required, and only h0 gets isHide "0".
        Object[][] fields = {{"c0", "复选框", "0"}, {"c1", "复选框", "1"}, {"d0", "下拉列表", "0"}, {"d1", "下拉列表", ""}, {"d2", "下拉列表", "2"},
                {"p0", "支付", zero}, {"p1", "支付", paid}, {"p2", "支付", ""}, {"k0", "级联", "x"}, {"k1", "级联", "[]"},
                {"v0", "验证码", ""}, {"s0", "评星", ""}, {"t0", "文本", ""}, {"t1", "日期", "[]"}, {"t2", "文本", "a"}, {"h0", "文本", ""}};
        for (Object[] field : fields) {
            Map<String, String> descriptor = map("columnName", (String) field[0], "columnType", (String) field[1], "required", "1");
            descriptor.put("isHide", field[0].equals("h0") ? "0" : "1");
            list.add(descriptor);
            mm.put((String) field[0], field[2]);
        }
        // Reported: checkbox "0", dropdown "0" and "", payment money "0" and an empty payment,
        // cascade "x", empty text and date "[]"; not reported: "1", "2", paid 12.5, cascade "[]",
        // an empty code or rating, text "a" and the h0 row.
        assertEquals(Arrays.asList("c0", "d0", "d1", "p0", "p2", "k0", "t0", "t1"), screen.required());
        List<Map<String, String>> companies = get(screen, "companylist");
        companies.clear();
        for (String[] field : new String[][]{{"c2", "复选框", ""}, {"k2", "级联", "[]"}, {"v1", "验证码", "{}"}, {"v2", "验证码", "1234"}}) {
            companies.add(map("columnName", field[0], "columnType", field[1], "required", "1"));
            screen.companymap.put(field[0], field[2]);
        }
        // For company fields, an empty checkbox, a cascade "[]" and a code "{}" are reported,
        // while the code "1234" is not.
        assertEquals(Arrays.asList("c2", "k2", "v1"), screen.comrequired());
    }

    @Test
    public void dropdownsWithoutOptionsAreStillBuilt() throws Exception {
        // A server of the test's own whose data is edited before launch.
        AppServer own = AppServer.start();
        JSONObject customer = own.data.getJSONArray("customerTemplates").getJSONObject(0);
        // Removes the options of the third company field, the fourth contact field and the second
        // field of the first ticket group.
        customer.getJSONArray("company").getJSONObject(2).remove("options");
        customer.getJSONArray("contacter").getJSONObject(3).remove("options");
        own.data.getJSONArray("ticketTemplates").getJSONObject(0).getJSONArray("groups").getJSONObject(0).getJSONArray("fields")
                .getJSONObject(1).remove("options");
        APIddress.GONGDAN = own.url();
        try {
            launch();
            assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("故障类型", "所属行业", "职务", "上门日期", "手机")));
        } finally {
            server();
            own.stop();
        }
    }

    @Test
    public void getCompConTellsWhichCustomerChecksRun() {
        launch();
        set(screen, "companyid", null);
        set(screen, "contatcsid", null);
        // No company and no contact gives 3, a company alone 1, and company with contact 2.
        assertEquals(3, screen.getCompCon());
        set(screen, "companyid", "11");
        assertEquals(1, screen.getCompCon());
        set(screen, "contatcsid", "101");
        assertEquals(2, screen.getCompCon());
        // With LoginMessage pattern "1", a contact without a company gives 2, and contact id "0"
        // counts as none, giving 3.
        LoginMessage.getInstance().pattern = "1";
        set(screen, "companyid", null);
        assertEquals(2, screen.getCompCon());
        set(screen, "contatcsid", "0");
        assertEquals(3, screen.getCompCon());
    }

    @Test
    public void formulasEvaluateThroughJisuan() {
        launch();
        Map<String, Object> mm = get(screen, "mm");
        Map<String, String> formulas = get(screen, "calculationinfo");
        // An empty quantity under the default formula gives totalPrice "0.00".
        mm.put("quantity", "");
        mm.put("unitPrice", "4");
        screen.jisuan("单价", "unitPrice");
        assertEquals("0.00", mm.get("totalPrice"));
        // (6 + 2) × 4 / 8 + 0.125 = 4.125, shown as "4.13".
        formulas.put("totalPrice", "({{quantity}}+2)*{{unitPrice}}/8+0.125");
        mm.put("quantity", "6");
        screen.jisuan("数量", "quantity");
        assertEquals("4.13", edit("合计").getText().toString());
        // A formula of one placeholder stores the operand as it is, "4", without two decimals.
        formulas.put("totalPrice", "{{unitPrice}}");
        screen.jisuan("单价", "unitPrice");
        assertEquals("4", mm.get("totalPrice"));
        // After unitPrice becomes -1 the total stays "4".
        mm.put("unitPrice", "-1");
        screen.jisuan("数量", "quantity");
        assertEquals("4", mm.get("totalPrice"));
        formulas.put("totalPrice", "{{quantity}}*/{{unitPrice}}");
        mm.put("unitPrice", "4");
        screen.jisuan("数量", "quantity");
        toast(string(R.string.jisuanbiaodashicuowu));
    }

    private void launch() {
        // setup takes the activity through create, start and resume; settle then lets the loading
        // it began finish.
        controller = Robolectric.buildActivity(CreateWorkorder.class).setup();
        screen = controller.get();
        settle();
    }

    private void chooseTemplate2() {
        screen.findViewById(R.id.worktenview).performClick();
        // Request 160; the chooser is started with a list of two templates, and choosing template
        // 2 rebuilds the form with its fields.
        Intent chooser = answer(160, Activity.RESULT_OK, new Intent().putExtra("id", "2").putExtra("name", "全部字段"));
        assertEquals(2, ((List<?>) chooser.getSerializableExtra("list")).size());
        settle();
        assertEquals("全部字段", text(R.id.worktemname));
        assertTrue(texts(form()).contains("客户单号"));
    }

    /** Answers the screen the screen started last, as it would; returns the intent it was started with. */
    private Intent answer(int requestCode, int resultCode, Intent data) {
        // Takes the next started-for-result intent not yet answered and checks its request code,
        // so a screen that started nothing or something else fails here.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The result is matched to the request through the intent the screen started.
        shadowOf(screen).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** Gives the device a position fix, with the permission to read it. */
    private static void fix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation gives the fix to the GPS provider as its latest location.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Runs the picker screen from started last with the intent it got, lets act work it, and hands its result back. */
    @SuppressWarnings("unchecked")
    private static void pick(Activity from, int requestCode, Consumer<Activity> act) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Class<? extends Activity> type;
        try {
            // The picker class comes from the started intent's component, so the real screen runs
            // with exactly the extras it was given.
            type = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(picker);
        // The picker's own result code and intent go back to from, as Android delivers them when a
        // picker finishes.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Adds one row with these values on the table screen started with requestCode, and saves the table. */
    private void addRow(int requestCode, final String... values) {
        pick(screen, requestCode, sheet -> {
            sheet.findViewById(R.id.sheetadd).performClick();
            // The table screen starts its row form with request 2.
            pick(sheet, 2, form -> {
                ViewGroup inputs = form.findViewById(R.id.rowfields);
                // Each input sits at odd index 2 * i + 1, after one other view, so value i goes
                // into the i-th input.
                for (int i = 0; i < values.length; i++) {
                    ((EditText) inputs.getChildAt(2 * i + 1)).setText(values[i]);
                }
                form.findViewById(R.id.rowsave).performClick();
            });
            sheet.findViewById(R.id.sheetsave).performClick();
        });
    }

    private static ListView list(Activity picker) {
        return picker.findViewById(R.id.listview);
    }

    /** Sets the shown date (and time) picker to 2024-05-06 09:30 and confirms it. */
    private static void pickDate(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog));
        // DatePickerDialog counts months from 0, so 4 is May and the date reads 2024-05-06; a
        // TimePickerDialog gets 09:30.
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(2024, 4, 6);
        } else {
            ((TimePickerDialog) dialog).updateTime(9, 30);
        }
        confirm(dialog);
    }

    /** Taps the dialog's OK button. */
    private static void confirm(Dialog dialog) {
        // android.R.id.button1 is the positive button; idling the main looper runs the work its
        // listener posted.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup form() {
        return screen.findViewById(R.id.workorderlayout);
    }

    /** The shown row of the ticket form titled title, or null. */
    private View row(String title) {
        // Only direct children of the form are searched and the first match wins; a removed row
        // gives null, which tests assert on.
        for (int i = 0; i < form().getChildCount(); i++) {
            if (texts(form().getChildAt(i)).contains(title)) {
                return form().getChildAt(i);
            }
        }
        return null;
    }

    private EditText edit(String title) {
        return row(title).findViewById(R.id.edittext);
    }

    private void type(String title, String text) {
        edit(title).setText(text);
    }


    private static void tap(View row) {
        // Rows open their pickers from the text2 view, not from the row itself.
        row.findViewById(R.id.text2).performClick();
    }

    private void macro(String name) {
        View button = null;
        RecyclerView macros = screen.findViewById(R.id.recyclerView1);
        // When several macro rows contain the name, the last one is used.
        for (int i = 0; i < macros.getChildCount(); i++) {
            if (texts(macros.getChildAt(i)).contains(name)) {
                button = macros.getChildAt(i).findViewById(R.id.hongname);
            }
        }
        button.performClick();
    }

    private void popup(int button) {
        // The attachment popup's content is read from the screen's view field.
        View content = get(screen, "view");
        content.findViewById(button).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the toast to show. */
    private static void toast(String expected) {
        try {
            // If waitFor gives up with an AssertionError, assertEquals reports the expected text
            // beside the latest toast.
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog or no text2 view gives "", so waits can compare it without null checks.
        TextView text = dialog == null ? null : dialog.findViewById(R.id.text2);
        return text == null ? "" : text.getText().toString();
    }

    /** The texts the view shows from now on. */
    private static List<String> watch(TextView view) {
        final List<String> seen = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is kept, so passing texts stay in the list after the view moves on.
                seen.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        return seen;
    }

    private static int tickets() {
        return server.data.optJSONArray("tickets").length();
    }

    private static JSONObject ticket(int index) throws Exception {
        // Exactly one ticket must have been added since index was counted.
        assertEquals(index + 1, tickets());
        return server.data.getJSONArray("tickets").getJSONObject(index);
    }

    private static String values(JSONObject object, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            // For custNo "PO-7" and count 3 the result starts "PO-7|3"; nested JSON is written as
            // its text.
            values.add(object.opt(key).toString());
        }
        return String.join("|", values);
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Arguments are read as key, value pairs, so their count must be even; LinkedHashMap keeps
        // their order.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static ArrayList<Map<String, Object>> rows(Map<String, String> row) {
        // ArrayList and HashMap are Serializable, which the list extra needs.
        return new ArrayList<Map<String, Object>>(Arrays.asList(new HashMap<String, Object>(row)));
    }


    private static Bean bean(String id, String name, String cont) {
        Bean bean = new Bean();
        bean.id = id;
        bean.name = name;
        bean.cont = cont;
        bean.is = true;
        return bean;
    }

    private static String image(String name) throws Exception {
        // Writes a 60 × 40 PNG to the cache dir and returns its path for the media extras.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private static String file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes the bytes as they are; the attachment test passes zeros named clip.mp4.
        out.write(bytes);
        out.close();
        return file.getPath();
    }
}
