/*
 * Shows one ticket, identified by tid, as three fragment pages in a ViewPager (details,
 * contact/company info, attributes) and submits the first two together. postHong checks required
 * fields page by page and shows a progress dialog. It then posts a JSON body from both fragments
 * on a worker thread, and the result comes back as a Handler message code that updates that
 * dialog. EventBus events load the WorkOrder_macor list for the bottom bar, set read and closed
 * state, reveal the history and split menu, and track split progress in the static ChaidanMap
 * keyed by tid. The static modify flag, together with the detail fragment's state, decides whether
 * leaving asks for confirmation first.
 */
package com.example.administrator.bangya.workorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.WorkOrderinfoRect;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.database.DatabaseManger;
import com.example.administrator.bangya.im.global.Constant;
import com.example.administrator.bangya.im.manager.HttpManager;
import com.example.administrator.bangya.im.manager.RequestManager;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.im.view.BubbleLinearLayout2;
import com.example.administrator.bangya.im.widgets.tools.DImenUtil;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.ActivityColleror;
import com.example.administrator.bangya.utils.CheckPermissionsActivity;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.administrator.bangya.work.Fragment.WorkOrderCompany;
import com.example.administrator.bangya.work.Fragment.WorkorderInfo_fragment;
import com.example.administrator.bangya.work.TintDialog.ChaiDanDig;
import com.example.administrator.bangya.work.TintDialog.ChaiDanLoop;
import com.example.administrator.bangya.workorder_nav_fragment.Work_attribute;
import com.example.administrator.bangya.workorder_nav_fragment.Workordererweimatijaio;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.TicketStatus;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;
import com.example.modlue.visittask_modlue.visittask.workorder.Workhong;
import com.flyco.tablayout.SlidingTabLayout;

import aldaza.com.util.MyActyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    工单详细  里面分为三个部分  工单信息面板   联系人面板   工单属性面板

 */
public class WorkOrderInfo_company extends CheckPermissionsActivity {

    private SlidingTabLayout tablayout;
    private ViewPager viewPager;
    private WorkOrderCompany workOrderCompany;
    private WorkorderInfo_fragment workorderInfo_fragment;
    private Work_attribute work_attribute;
    private View goback;  //返回按钮
    private TextView title;
    private View status_bar;  //状态栏
    /**
     * Read from the "tid" extra (0 when absent) and overridden by saved state; it is used in the
     * title, in every request URL, as the local database key and as the ChaidanMap key.
     */
    public int tid;  //工单ID
    public String servicename;   //技术员名称
    /**
     * Set from the intent, from saved state and by TicketStatus events; while true, submitting and
     * splitting are refused. Later changes are not pushed to the fragments, which received the
     * value at creation.
     */
    public boolean guanbi;  //工单是否关闭
    private WorkOrderinfoRect wofr;
    private RecyclerView recyclerView1;
    private TextView tijiao;
    /**
     * Stays false until a type 6 event sets it. Together with guanbi it gates submission, and it
     * picks the colors of tijiao in message 6.
     */
    private boolean isRead;
    /**
     * Filled on the main thread by onReceiveMessage(Workhong) and on a worker thread by
     * getworkhong. wofr is given this list, so a click position indexes straight into it.
     */
    private List<WorkOrder_macor> workhong = new ArrayList<WorkOrder_macor>();  //集合
    /**
     * Default display height in pixels, handed to the fragments' setScrollview methods when they
     * scroll to the first unfilled field.
     */
    private int wimdowheight;
    private DatabaseManger databaseManger;
    String ticketInfo;   //工单信息
    String customInfo;   //联系人信息
    /**
     * Static, so it is shared by every instance. It is cleared after a successful submit and in
     * onDestroy, and back handling reads it.
     */
    public static boolean modify = false;  //修改
    private TextView jinxingzhong;   //进行中
    private ProgressBar digpro2;
    private ImageView digimage2;
    private AlertDialog dialogupdata,promptAlertDialog;
    private ImageView genduo;    //更多
    /**
     * Taken from the "count" extra and forwarded in the type 2 event that follows a type 1 event.
     */
    private int count;
    /**
     * Only ever set to true in this class (type 5 for isLishi, a stored preference for isChaidan).
     * Either one makes the "more" button visible.
     */
    private boolean isLishi,isChaidan;   //历史工单切换按钮是否显示/拆单
    /**
     * companid and conid come from the type 5 event and are passed to HistoricalWorkorder;
     * first_ticket comes from type 25 and is parsed to an int by message 12.
     */
    private String conid,companid,first_ticket;
    private ChaiDanLoop chaiDanLoop;
    private Timer prompTimer;
    /**
     * Created by a type 24 event or by the split menu while a split is running; message 11
     * dismisses it.
     */
    private ChaiDanDig chaiDanDig;
    /**
     * Static, so entries outlive this activity and a reopened screen for the same tid still sees a
     * running split. An entry is added on type 24, replacing any earlier one, and removed when
     * type 25 reports completion.
     */
    public static Map<Integer,ChaiDanLoop> ChaidanMap = new HashMap<Integer,ChaiDanLoop>();


    /**
     * Login values and the database are set up before the layout, and EventBus is registered
     * before initview creates the fragments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);  //改变字体颜色
        // Request URLs built later read username, uid, companyid and pattern from the LoginMessage
        // singleton, so these values must be copied in before any request starts.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);  //根据传递的tag名字  获取对应的sharedPre 对象
        LoginMessage.getInstance().companyid = sp.getString("agentId", "");   //公司ID
        LoginMessage.getInstance().uid = sp.getString("serviceId", "");   //员工ID
        LoginMessage.getInstance().username = sp.getString("userName", "");
        LoginMessage.getInstance().pattern = sp.getString("pattern", "");
        LoginMessage.getInstance().secretStatus = sp.getString("secretStatus", "");  //保密开关
        setContentView(R.layout.activity_work_order_info_company);
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);  //屏幕高
        wimdowheight = wm.getDefaultDisplay().getHeight();
        // The database is opened per username; databaseManger must be ready before
        // onReceiveMessage(Workhong) or getworkhong reads the cached list.
        DatabaseManger.initializeInstance(WorkOrderInfo_company.this, LoginMessage.getInstance().username);
        databaseManger = DatabaseManger.getInstance();  //初始化本地数据库
        // Paired with the unregister in onDestroy; the three onReceiveMessage subscribers run on
        // the main thread.
        EventBus.getDefault().register(this);   // 注册
         status_bar = findViewById(R.id.status_bar);
        SetActivityHeight.setbarHeight2(MyApplication.getContext(),status_bar);
        Intent intent = getIntent();
        ActivityColleror2.addActivitymain(WorkOrderInfo_company.this);
        ActivityColleror.addActivity(WorkOrderInfo_company.this);  //保存这个Activity到集合中;
        tid = intent.getIntExtra("tid", 0);  //根据工单的id  查看工单详细
        // The extra key is read exactly as "serevcename", so the sender has to use that same
        // spelling or servicename is null.
        servicename = intent.getStringExtra("serevcename");
        guanbi = intent.getBooleanExtra("guanbi", false);  //传过来的是bool值,
        count = intent.getIntExtra("count", 0);

        // When opened from a notification, the notice with the "nrId" extra is marked read in the
        // background without waiting for a result.
        if (intent.getBooleanExtra("isClickFromNotification", false)) {
            String noticeId = intent.getStringExtra("nrId");
            updateNoticeUnread(noticeId);
        }

        // Only tid and guanbi are restored here, overriding the intent values; servicename and
        // count still come from the intent.
        if (savedInstanceState!= null){
            this.tid = savedInstanceState.getInt("tid");
            this.guanbi = savedInstanceState.getBoolean("guanbi");
        }
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(onClickListener);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);   //键盘管理类
        // Called last, because the fragments receive tid, servicename and guanbi when they are
        // created.
        initview();   //显示
    }

    private void updateNoticeUnread(final String noticeId) {
        HttpManager.getInstance().executeRequest(new Runnable() {
            @Override
            public void run() {
                // Uses the credentials held in Constant rather than LoginMessage, and the return
                // value is not used.
                RequestManager.getInstance().updateNoticeReadStatus(Constant.USER_NAME,Constant.PASS_WORD, Constant.AGENT_ID, Constant.SERVICE_ID, noticeId);
            }
        });
    }


    /**
     * The order of the titles list matches the fragments array. postHong relies on index 0 being
     * the detail page and index 1 the company page.
     */
    private void initview() {
        tablayout = findViewById(R.id.tice_tab_layout);
        title = findViewById(R.id.title2);  //顶部
        title.setText(String.format(MyApplication.getContext().getString(R.string.gondan), tid));
        viewPager = findViewById(R.id.workorderpage);
        List<String> list = new ArrayList<String>();  //页面名字
        list.add(MyApplication.getContext().getString(R.string.gongdanxinagqing));
        list.add(MyApplication.getContext().getString(R.string.kehuxinxi));
        list.add(MyApplication.getContext().getString(R.string.gongdanshuxing));
        work_attribute = new Work_attribute();
        // The instance built on the previous line is replaced at once by the one from newInstance,
        // which receives guanbi and false.
        work_attribute = Work_attribute.newInstance(guanbi,false);  //传递工单是否关闭

        workOrderCompany = new WorkOrderCompany();
        workOrderCompany = WorkOrderCompany.newInstance(tid);  //传递工单ID

        workorderInfo_fragment = new WorkorderInfo_fragment();
        workorderInfo_fragment = WorkorderInfo_fragment.newInstance(tid, servicename,guanbi);
        // The detail fragment is given both sibling fragments so it can reach them directly.
        workorderInfo_fragment.setwork_attribute(work_attribute);  //给子组件赋值
        workorderInfo_fragment.setworkOrderCompany(workOrderCompany);  //在工单信息里面实例化了子组件之间的切换  和消息传递
        Fragment[] fragments = {workorderInfo_fragment, workOrderCompany, work_attribute};  //在viewpage里面管理并往页面里面填充
        viewPager.setAdapter(new WorkorderViewpage_adapter(this.getSupportFragmentManager(), list, fragments));
        tablayout.setViewPager(viewPager);  //为TabLayout设置关联的ViewPager
        // With three pages, a limit of 2 keeps every page's fragment attached, so postHong can
        // call into workOrderCompany while page 0 is showing.
        viewPager.setOffscreenPageLimit(2);  //缓存三个面板
        viewPager.setCurrentItem(0);  //默认的显示  把第一页显示
        recyclerView1 = findViewById(R.id.recyclerView1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(layoutManager);  //横向列表
        wofr = new WorkOrderinfoRect(getLayoutInflater());
        wofr.setOnItemClickListener(new onRecyclerViewItemClickListener() {  //点击事件
            @Override
            public void onItemClick(View view, int position) {
                // The same closed/unread check as tijiao; a blocked click shows a toast and sends
                // nothing.
                if (guanbi == true || isRead == false) {  //当工单关闭时  status==true;
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.tijiaoshibaigondan));
                    return;
                }
                WorkOrder_macor hong = workhong.get(position);
                postHong(hong.macor_id);
            }
        });
        recyclerView1.setAdapter(wofr);
        tijiao = findViewById(R.id.tijiao);
        // tijiao submits with an empty id and is shown by message 6 only when the workhong list is
        // empty.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guanbi != true && isRead == true) {
                    postHong("");  //没有宏
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.tijiaoshibaigondan));
                }
            }
        });
        genduo = findViewById(R.id.gengduo);
        genduo.setOnClickListener(onClickListener);

    }


    /**
     * Validation runs in a fixed order: detail required fields, then contact selection, then
     * company base fields, then custom fields. The first failing group switches pages and returns,
     * and only a full pass reaches the dialog and network step.
     */
    private void postHong(String hong) {
        // Example: if required() returns ["a","b"], page 0 is selected; "a" gets setZhanKai and
        // setScrollview so the view expands and scrolls to it, and "b" only gets setBitian.
        List<String> list = workorderInfo_fragment.required();  //逻辑校验
        if (list.size() > 0) {  //存在必填项没填
            viewPager.setCurrentItem(0);  //转换到第一页
            //  显示提示文字
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {   //第一个需要伸缩
                    workorderInfo_fragment.setZhanKai(list.get(i)); //修改提示文字
                    workorderInfo_fragment.setScrollview(wimdowheight, list.get(i));
                } else {
                    workorderInfo_fragment.setBitian(list.get(i));   //只需要修改提示文字
                }
            }
            return;   //必填项不符合,不能提交
        } else {  //此处联系人信息必填
            // Result 3 skips every contact check. Result 1 means no contact was chosen, so a toast
            // shows and page 1 opens. Any other value runs comrequired and then conrequired.
            int compCon = workOrderCompany.getCompCon(wimdowheight);
            if (compCon == 3) {

            } else if (compCon == 1) {
                Utils.showShortToast(MyApplication.getContext(),
                        MyApplication.getContext().getString(R.string.xuanzelianxiren));
                viewPager.setCurrentItem(1);  //转换到第二页
                return;
            } else {
                List<String> list2 = workOrderCompany.comrequired(); //基本
                if (list2.size() > 0) {  //存在必填项没填
                    viewPager.setCurrentItem(1);  //转换到第二页
                    for (int i = 0; i < list2.size(); i++) {
                        if (i == 0) {   //第一个需要伸缩
                            workOrderCompany.setScrollview(wimdowheight, list2.get(i));
                        } else {
                            workOrderCompany.setComBitian(list2.get(i));   //只需要修改提示文字
                        }
                    }

                    return;   //必填项不符合,不能提交
                } else {
                    List<String> list1 = workOrderCompany.conrequired();  //自定义
                    if (list1.size() > 0) {  //存在必填项没填
                        viewPager.setCurrentItem(1);  //转换到第二页
                        for (int i = 0; i < list1.size(); i++) {
                            if (i == 0) {   //第一个需要伸缩
                                workOrderCompany.setconScrollview(wimdowheight, list1.get(i));
                            } else {
                                workOrderCompany.setconBitian(list1.get(i));   //只需要修改提示文字
                            }
                        }
                        return;   //必填项不符合,不能提交
                    }
                }
            }
        }

        // The dialog opens before Verifying, so a failed expression check goes through message 5,
        // which replaces the spinner with the text and dismisses after 2 s.
        tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong));   //进度条

        boolean Verifying = workorderInfo_fragment.Verifying();
        if (Verifying == false) {
            Message message = handler.obtainMessage();   //给主线程提供一个新的消息对象
            message.what = 5;
            message.obj = MyApplication.getContext().getString(R.string.biaodashiwuxiao);
            handler.sendMessage(message);
            return;
        }
        // Both fields are set on the main thread just before the worker thread starts and are only
        // read inside it.
        ticketInfo = workorderInfo_fragment.postHong();
        customInfo = workOrderCompany.getinfo();

        // Both values are spliced in as raw text, so each fragment must return JSON; the body has
        // the form {"customInfo":…,"ticketInfo":…}.
        final String info = "{" +
                "\"customInfo\":" + customInfo +
                ",\"ticketInfo\":" + ticketInfo
                + "}";
        // The request runs off the main thread, and every UI change after it goes through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                // The id is appended as given; for a tijiao submit it is empty, so the URL carries
                // "macro_id=" with no value.
                String url = APIddress.GONGDAN + APIddress.WOKORDERHONGPOST +
                        "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&support_id=" + LoginMessage.getInstance().uid +
                        "&vendor_id=" + LoginMessage.getInstance().companyid +
                        "&macro_id=" + hong +
                        "&ticket_id=" + tid+
                        "&user_mode="+LoginMessage.getInstance().pattern;

                System.out.println("ticketInfo:=" + ticketInfo);
                System.out.println("功单info:=" + info);
                String post = RequsetManagerApp.getInstance().post(url,info);  //post请求
                long date = System.currentTimeMillis();
                System.out.println("请求返回时间==" + date);
                System.out.println("功单返回===" + post);
                // null, an empty string and "100" are all treated as a failed request and sent as
                // message 3.
                if (post == null || post.equals("") || post.equals("100")) {
                    handler.sendEmptyMessage(3);
                    return;
                }
                final JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(post);
                    // "code" goes through String.valueOf, so a numeric or string value both parse.
                    // 0 sends message 1, 1001 sends message 9, and any other code shows the
                    // server's "message" through message 5.
                    int code = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                    if (code == 0) {
                        handler.sendEmptyMessage(1);

                    } else if (code == 1001) {
                        handler.sendEmptyMessage(9);
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 5;
                        message.obj = jsonObject.getString("message");
                        handler.sendMessage(message);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A body that is not a JSON object, or has no "code" key, ends as message 4
                    // (server error text).
                    handler.sendEmptyMessage(4);

                }
            }

        }).start();
    }


    /*
        进度条对话框
     */
    private void tintDialog(String text) {
        // Each call builds a new non-cancelable dialog and stores it and its three views in
        // fields. Messages 1, 3, 4 and 5 edit those views, and message 2 dismisses the most
        // recently created dialog.
        View inflate = LayoutInflater.from(WorkOrderInfo_company.this).inflate(R.layout.login_dialog, null);
        dialogupdata = new AlertDialog.Builder(WorkOrderInfo_company.this).setView(inflate).show();
        Window window = dialogupdata.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Example: on a 1080 px wide screen the width is (int)(1080 × 0.57) = 615 px.
        p.width = (int) (d.getWidth() * 0.57); // 宽度设置为屏幕的0.57
        window.setAttributes(p); //设置生效
        dialogupdata.setCanceledOnTouchOutside(false);  //设置不关闭
        dialogupdata.setCancelable(false); //禁用取消
        dialogupdata.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        jinxingzhong = inflate.findViewById(R.id.text2);
        digimage2 = inflate.findViewById(R.id.imageto);
        digpro2 = inflate.findViewById(R.id.reg_req_code_gif_view);
        jinxingzhong.setText(text);
    }


    /*
        消息处理
     */
    Handler handler = new Handler(new Handler.Callback() {
        // Message codes: 1 success, 2 dismiss, 3 network failure, 4 parse failure, 5 text in obj,
        // 6 remote list ready, 7 network toast, 8 finish, 9 server code 1001, 10 cached list
        // ready, 11 close split dialog, 12 reopen on first_ticket. The handler is built with the
        // activity, so it runs on the main thread.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                digimage2.setImageResource(R.mipmap.chenggong);
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.tijiaochenggong));
                // Both fragments reload after a successful submit, and modify is cleared so back
                // no longer asks for confirmation.
                workorderInfo_fragment.refresh();  //刷新工单信息
                workOrderCompany.refresh();  //刷新联系人信息
                modify = false;
                // The success state stays visible for 1.5 s before message 2 closes the dialog.
                handler.sendEmptyMessageDelayed(2, 1500);

            } else if (msg.what == 2) {
                dialogupdata.dismiss();
            } else if (msg.what == 3) {  //网络异常
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.network_anomalies));
                handler.sendEmptyMessageDelayed(2, 1500);
            } else if (msg.what == 4) {
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                jinxingzhong.setText(MyApplication.getContext().getString(R.string.server_error));
                handler.sendEmptyMessageDelayed(2, 1500);
            } else if (msg.what == 5) {
                digimage2.setVisibility(View.VISIBLE);
                digpro2.setVisibility(View.GONE);
                // obj must be non-null; senders put the server "message", a fragment prompt or a
                // string resource in it.
                jinxingzhong.setText(msg.obj.toString());
                handler.sendEmptyMessageDelayed(2, 2000);


            } else if (msg.what == 6) {
                // The adapter gets the list and isRead. With an empty list the bar falls back to
                // tijiao, blue when the ticket is read and grey otherwise.
                wofr.ref(workhong,isRead);
                if (workhong.size() == 0) {
                    recyclerView1.setVisibility(View.GONE);
                    tijiao.setVisibility(View.VISIBLE);
                    if (isRead == true){
                        tijiao.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.workorder_hong));
                        tijiao.setTextColor(Color.parseColor("#3c9efa"));
                    }else {
                        tijiao.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.workorder_hong_hui));
                        tijiao.setTextColor(Color.parseColor("#9c9c9c"));
                    }
                } else {
                    recyclerView1.setVisibility(View.VISIBLE);
                    tijiao.setVisibility(View.GONE);
                }
            } else if (msg.what == 7) {
                Utils.showLongToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));
            } else if (msg.what == 8) {
                finish();
            } else if (msg.what == 9) {

                Noticenworkorder noticenworkorder = new Noticenworkorder();
                noticenworkorder.setType(1);
                EventBus.getDefault().post(noticenworkorder);
            } else if (msg.what == 10) {  //从本地获取
                // The cached list is shown with the read flag forced to false until message 6
                // brings the server result.
                wofr.ref(workhong, false);
                recyclerView1.setVisibility(View.VISIBLE);
                tijiao.setVisibility(View.GONE);
            } else if (msg.what == 11){
                chaiDanDig.dismiss();

            }else if (msg.what == 12){

                // With CLEAR_TOP on this same class, the stack above the existing instance is
                // cleared and the activity starts again with only "tid" set, so guanbi defaults to
                // false and servicename is null.
                Intent intent = new Intent(WorkOrderInfo_company.this,WorkOrderInfo_company.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    // If first_ticket is null or not a number, parseInt throws, the catch ignores
                    // it and no new screen starts.
                    intent.putExtra("tid",Integer.parseInt(first_ticket));
                    startActivity(intent);
                }catch (Exception e){

                }

            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    /*
        根据需要发送宏的工单ID,来获取工单宏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Workhong workhong) {

        // The event parameter shares the name of the list field, so this.workhong is the list and
        // workhong is the event. A cached list for tid is shown first through message 10; a parse
        // error leaves the list partly filled and sends no message.
        String hong = databaseManger.selectworkhong(tid + "");
        if (hong != null && hong.equals("") == false) {
            this.workhong.clear();
            JSONArray array1;
            try {
                array1 = new JSONArray(hong);
                for (int i = 0; i < array1.length(); i++) {
                    WorkOrder_macor workOrder_macor = JsonUtil.parser(array1.get(i).toString(),WorkOrder_macor.class);  //解析到工单宏类
                    this.workhong.add(workOrder_macor);
                }

                handler.sendEmptyMessage(10);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The server is asked only when laiyuan is false, using the event id as the template id;
        // its result replaces the cached list through message 6.
        if (workhong.laiyuan == false) {
            this.getworkhong(workhong.id);
        }

        // Type "1" also hands the id to the company fragment and has it load its template.
        if (workhong.type.equals("1")) {  //公司
            workOrderCompany.setticketTemplateId(workhong.id);
            workOrderCompany.getCompanyTemp("1");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(TicketStatus ticketStatus) {
        // Only this activity's flag changes; submit, tijiao and the split menu read it on their
        // next use.
        guanbi = ticketStatus.status;
    }

    /**
     * 工单事件通知
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Noticenworkorder noticenworkorder) {

        // Dispatches on the event type; types not listed here are ignored.
        int type = noticenworkorder.getType();

        // Type 1 (also raised by message 9) shows the prompt dialog, starts the timer that closes
        // the screen, and posts a type 2 event carrying count.
        if (type == 1){
            showPromptDialog();
            startPromptTiming();

            Noticenworkorder noticenworkorder1 = new Noticenworkorder();
            noticenworkorder1.setType(2);
            noticenworkorder1.setCount(count);
            EventBus.getDefault().post(noticenworkorder1);

        }else if (type == 5){

            companid = noticenworkorder.getCompanyid();
            conid = noticenworkorder.getConid();
            // When pattern is "0", history depends on a non-empty companid; otherwise it needs a
            // conid that is neither empty nor "0".
            if (LoginMessage.getInstance().pattern.equals("0")) {
                if (companid != null && companid.equals("") == false) {
                    isLishi = true;
                }
            }else {
                if (conid != null && conid.equals("0") == false && conid.equals("") == false) {
                    isLishi = true;   //历史工单
                }
            }
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);  //根据传递的tag名字  获取对应的sharedPre 对象
            // The split option depends only on the stored "positioningStatus" preference.
            isChaidan = sp.getBoolean("positioningStatus", false);
            if (isLishi||isChaidan){  //显示历史工单，拆单切换
                genduo.setVisibility(View.VISIBLE);
            }

        }else if (type == 6){     //已读状态
            // The read flag goes to the company and attribute fragments. The tijiao colors here
            // change only when message 6 next runs.
            isRead = noticenworkorder.isIsread();    //如果是已读状态就让提交按钮可用
            workOrderCompany.setread(isRead);
            workOrderCompany.setonly();
            work_attribute.setread(isRead);
        }else if (type == 17){
            // Type 17 opens the progress dialog and type 18 closes the cycle. State 0 runs the
            // success path (message 1); anything else shows getPrompt() through message 5.
            tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong));   //进度条
        } else if (type == 18) {
            if (noticenworkorder.getState() == 0) {
                handler.sendEmptyMessage(1);
            } else {
                Message message = handler.obtainMessage();
                message.what = 5;
                message.obj = noticenworkorder.getPrompt();
                handler.sendMessage(message);
            }


        }else if (type == 24){
            // Starts tracking a split: a progress dialog plus a ChaiDanLoop sized by the requested
            // part count, stored under tid so a reopened screen can find it.
            chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this,noticenworkorder.getChaiDanCount(),1);
            chaiDanLoop = new ChaiDanLoop(noticenworkorder.getChaiDanCount(),tid);
            ChaidanMap.put(tid,chaiDanLoop);
        }else if (type == 25){
            first_ticket = noticenworkorder.getFirst_ticket();
            // While fewer parts are done than requested only the counter moves. On completion the
            // loop is removed so a new split can start, the dialog closes after 1 s, and if it was
            // visible the activity reopens on the first resulting ticket. A screen reopened during
            // the split has no dialog until its split button makes one.
            if (noticenworkorder.getChaiCount() < noticenworkorder.getChaiDanCount()){
                if (chaiDanDig != null) {
                    chaiDanDig.setText(noticenworkorder.getChaiCount());
                }

            }else {
                ChaidanMap.remove(tid);
                if (chaiDanDig != null) {
                    chaiDanDig.setChenggong();
                    handler.sendEmptyMessageDelayed(11, 1000);
                }
                if (chaiDanDig != null && chaiDanDig.isShow()){
                    handler.sendEmptyMessageDelayed(12, 1000);
                }else {
                    Utils.showShortToast(MyApplication.getContext(), "拆单完成");
                }
            }

        }else if (type == 26){

            // Failure marks the dialog and closes it after 1 s. This branch leaves the ChaidanMap
            // entry in place, so the split menu then depends on chaiDanLoop.get().
            if (chaiDanDig != null) {
                chaiDanDig.setShibai();
                handler.sendEmptyMessageDelayed(11, 1000);
            }

        }


    }
    /**
     * Fills the shared prompt layout with the "ticket not found" text and grey styling, then shows
     * it.
     */
    private void showPromptDialog() {
        View promptDialogView = LayoutInflater.from(this).inflate(R.layout.prompt_dialog, null);
        ImageView promptImage = promptDialogView.findViewById(R.id.prompt_image);
        TextView promptText = promptDialogView.findViewById(R.id.prompt_text);

        promptText.setText(MyApplication.getContext().getString(R.string.chawucigongdan));
        promptText.setTextColor(Color.parseColor("#b1b1b1"));
        promptImage.setImageResource(R.mipmap.commit_no_reply);
        showPromptDialog(promptDialogView);

    }

    /**
     * The task runs at 0 s, 1 s and 2 s. On the third run count reaches 3 and message 8 finishes
     * the activity, about 2 s after the prompt appears.
     */
    private void startPromptTiming() {
        prompTimer = new Timer();
        TimerTask timerTask = new TimerTask() {

            private int count = 0;

            @Override
            public void run() {
                count++;
                if (count == 3) {
                    Message message = new Message();
                    message.what = 8;
                    handler.sendMessage(message);
                }
            }
        };
        prompTimer.schedule(timerTask,0,1000);
    }

    private void showPromptDialog(View dialogview) {
        // The dialog is built on whatever activity MyActyManager reports as current, not
        // necessarily this one.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyActyManager.getInstance().getCurrentActivity(), R.style.MyDialog);
        builder.setView(dialogview);
        promptAlertDialog = builder.create();
        promptAlertDialog.setCanceledOnTouchOutside(false);
        promptAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the prompt early cancels the timer, so message 8 is never sent and
                // the screen stays open.
                prompTimer.cancel();
            }
        });
        promptAlertDialog.show();


        Window window = promptAlertDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottom);
        }
    }


    /*
          请求工单宏
     */
    public void getworkhong(final String ticketTemplateId) {

        // Runs on a worker thread and clears the shared list first. It refills the list from the
        // server or, when the request fails, from the database copy, and each shown path ends by
        // sending message 6.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String url = APIddress.GONGDAN + APIddress.WORKORDERHONG +
                        "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid +
                        "&ticket_id=" + tid + "&ticket_template_id=" + ticketTemplateId +
                        "&support_id=" + LoginMessage.getInstance().uid;
                final String gethong = RequsetManagerApp.getInstance().get(url);
                System.out.println("获取工单宏");
                workhong.clear();

                // The failure test matches postHong's: null, empty or "100". The cached copy is
                // then parsed, and parse errors or a missing copy still send message 6, so the UI
                // shows whatever loaded.
                if (gethong == null || gethong.equals("") || gethong.equals("100")) {  //请求失败时从本地数据库读取
                    String hong = databaseManger.selectworkhong(tid + "");
                    JSONArray array1;
                    try {
                        array1 = new JSONArray(hong);
                        for (int i = 0; i < array1.length(); i++) {
                            WorkOrder_macor workOrder_macor = JsonUtil.parser(array1.get(i).toString(),WorkOrder_macor.class);  //解析到工单宏类
                            workhong.add(workOrder_macor);
                        }
                        handler.sendEmptyMessage(6);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(6);
                    } catch (NullPointerException e){
                        e.printStackTrace();
                        handler.sendEmptyMessage(6);
                    }
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(gethong);
                    int code = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                    // Message 6 is sent before the data is saved, so the UI does not wait for the
                    // database; the stored copy is what onReceiveMessage(Workhong) shows on the
                    // next event.
                    if (code == 0) {
                        JSONArray array = new JSONArray(jsonObject.get("data").toString());
                        for (int i = 0; i < array.length(); i++) {
                            WorkOrder_macor workOrder_macor = JsonUtil.parser(array.get(i).toString(),WorkOrder_macor.class);  //解析到工单宏类
                            workhong.add(workOrder_macor);
                        }
                        handler.sendEmptyMessage(6);
                        //把工单宏保存到数据库
                        databaseManger.updataworkhong(jsonObject.get("data").toString(), tid + "");
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                                        handler.sendEmptyMessage(6);
                }
            }
        }).start();
    }



    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back asks for confirmation through TintDialog.tint3 when modify is set, the detail
            // fragment's list is non-empty or ismodify() is true; otherwise Utils.finish closes
            // the screen. onKeyDown repeats this check.
            if (v.getId() == R.id.goback) {
                if (modify == true || workorderInfo_fragment.getList().size() > 0) {
                    TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                    tintDialog.tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                } else {
                    if (workorderInfo_fragment.ismodify()){
                        TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                        tintDialog.tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                    }else {
                        Utils.finish(WorkOrderInfo_company.this);
                    }


                }
            } else if (v.getId() == R.id.gengduo) {
                // The window is dimmed first; the popup's dismiss listener puts the alpha back to
                // 1.
                makeWindowDark();
                showLeftPopWindow(v);
            }
        }
    };


    private PopupWindow loginStatePopWindow;
    private int dpValue5;
    private int dpValue10;
    private int dpValue28;
    /**
     * Alpha 0.8 dims the whole activity window while the popup is open.
     */
    private void makeWindowDark() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.8f;
        getWindow().setAttributes(attributes);
    }
    private void showLeftPopWindow(View v) {
        // The popup is built once and reused, so the history and split items keep the visibility
        // they had when it was first opened.
        if (loginStatePopWindow == null) {

            BubbleLinearLayout2 content = (BubbleLinearLayout2) LayoutInflater.from(this).inflate(R.layout.gengduo, null);

            int dp116 = DImenUtil.dip2px(this, 116);
            loginStatePopWindow = new PopupWindow(content, dp116, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            loginStatePopWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            loginStatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                }
            });
            //设置PopupWindow得背景颜色为透明色；
            loginStatePopWindow.setBackgroundDrawable(new BitmapDrawable());
            //这两个必须设置，不然不能响应按钮点击事件；
            loginStatePopWindow.setOutsideTouchable(true);
            loginStatePopWindow.setFocusable(true);

            TextView text = content.findViewById(R.id.text);
            // The history item is hidden unless isLishi was already set by a type 5 event.
            if (isLishi == false){
                text.setVisibility(View.GONE);
            }
            TextView split_ticket = content.findViewById(R.id.split_ticket);
            if (isChaidan == true){
                split_ticket.setVisibility(View.VISIBLE);
            }
            split_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no entry for tid, or an entry whose get() is true, a new split may
                    // start, but only on an open ticket. Otherwise a split is running, so its
                    // dialog is shown again, or a new one is built from the loop's count and
                    // getx() + 1.
                    ChaiDanLoop chaiDanLoop = ChaidanMap.get(tid);
                    if (chaiDanLoop == null||chaiDanLoop.get() == true){
                        if (guanbi != true) {
                            TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                            tintDialog.init7(tid);
                        }else {
                            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.gdgbbkcd));
                        }
                    }else {
                       if (chaiDanDig != null) {
                           chaiDanDig.show();
                       }else {
                           chaiDanDig = new ChaiDanDig(WorkOrderInfo_company.this, chaiDanLoop.getCount(), chaiDanLoop.getx() + 1);
                       }
                    }
                    loginStatePopWindow.dismiss();
                }
            });
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the history list for the company and contact ids saved from the type 5
                    // event.
                    Intent intent = new Intent(WorkOrderInfo_company.this,HistoricalWorkorder.class);
                    intent.putExtra("companyid",companid);
                    intent.putExtra("conid",conid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    loginStatePopWindow.dismiss();
                }
            });


        }
        loginStatePopWindow.showAsDropDown(v, dpValue5, -dpValue10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 turns the returned payname into a type 8 event. Request 13 expects result
        // code 1 rather than RESULT_OK. Request 30 passes the reply id to the detail fragment.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String payname2 = data.getStringExtra("payname");
            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.type = 8;
            noticenworkorder.setPayname(payname2);
            EventBus.getDefault().post(noticenworkorder);
        }else if (requestCode == 13 && resultCode == 1){   //模块回传值
            String filter = data.getStringExtra("filter");
            String filtertitle = data.getStringExtra("filtertitle");
            EventBus.getDefault().post(new Workordererweimatijaio(filter,filtertitle));

        }else if (requestCode == 30 && resultCode == RESULT_OK) {
            String ticketReplyId = data.getStringExtra("ticketReplyId");
            workorderInfo_fragment.setZhishi(ticketReplyId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GoodsInfo.ist is a static one-shot flag: when set, the string "p" is posted once and the
        // flag is cleared.
        if (GoodsInfo.ist) {
            EventBus.getDefault().post("p");
            GoodsInfo.ist = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate and resets the static flags so the next instance
        // starts clean. ChaidanMap is left as is, so split progress survives a reopen.
        super.onDestroy();
        ActivityColleror.removeActivity(this);
        ActivityColleror2.removeActivitymain(WorkOrderInfo_company.this);
        Workservice.isser = false;
        ButterKnife.unbind(this);   //黄油刀解绑
        EventBus.getDefault().unregister(this); // 反注册
        if (prompTimer != null) {
            prompTimer.cancel();
        }
        GoodsInfo.clouname = null;
        modify = false;
        // Removes pending delayed messages (2, 11, 12) so they cannot act on dialogs or start
        // activities after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {  //保存数据
        outState.putInt("tid",tid);
        outState.putBoolean("guanbi",guanbi);
    }

    /**
     * Returns false when no input method manager exists; otherwise it returns
     * hideSoftInputFromWindow's result, which is true only when the keyboard was actually hidden.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        } else {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 点击空白位置 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText, focus is cleared and the keyboard hidden. If a
        // keyboard was really closed, the touch is consumed and does not reach the view
        // underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                v.clearFocus();
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Any other focused view, or none, never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive. Example: an EditText at (40, 200) sized 300 × 80 keeps the
            // keyboard only for 40 < x < 340 and 200 < y < 280, so a tap exactly on an edge hides
            // it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    /*
          键盘管理类
     */
    InputMethodManager imm;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is always consumed here; the screen closes only through Utils.finish or the
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (modify == true || workorderInfo_fragment.getList().size() > 0) {
                TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                tintDialog.tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
            } else {
                if (workorderInfo_fragment.ismodify()){
                    TintDialog tintDialog = new TintDialog(WorkOrderInfo_company.this);
                    tintDialog.tint3(MyApplication.getContext().getString(R.string.tuichuxiugai));
                }else {
                    Utils.finish(WorkOrderInfo_company.this);
                }

            }
            return true;   //不关闭
        }
        return super.onKeyDown(keyCode, event);
    }
}
