package com.example.administrator.bangya.work.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Company_asstes_adapter;
import com.example.administrator.bangya.adapter.WorkOrderinfoRect;
import com.example.administrator.bangya.adapter.WorkorderFileRec;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.GlideLoader;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.administrator.bangya.visittask.User;
import com.example.administrator.bangya.work.RequserValue;
import com.example.administrator.bangya.work.TintDialog.WorkImagLog;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.my.Companyid;
import com.example.modlue.visittask_modlue.visittask.workorder.Company_soalist;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;
import com.example.modlue.visittask_modlue.visittask.workorder.Workorder_Fileinfo;
import com.king.photo.util.Res;
import com.xzh.imagepicker.ImagePicker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a work order. It is handed to TintDialog through setFujiandeleteCall, so
 * queding() is the callback for the attachment delete prompt. Network work runs on plain threads
 * and reports back through m_handler and h by message code.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall{
    private View goback;
    private Button tijiao;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private EditText biaoti,miaoshu;
    private TextView kefuname;
    private WorkOrderinfoRect wofr;
    private View systemView,companyView,serviceview;
    private String contactsname;
    private RequserValue requserValue;
    private ImageView digimage;
    private Activity activity;
    private RecyclerView listview,recyclerView,recyclerView1;
    private WorkImagLog workImagLog;
    private View addfujian;
    private ImageView kefu;
    private ImageView copygive;
    private TintDialog tintDialog;
    private TextView chaosong,textView4;
    private int position;
    private WorkorderFileRec workOrderFlieAdapter;
    private LinearLayout linearLayout,corporatelayout,contatcslayout;
    private TextView worktemname,customtempname;
    private View worktenview,customtemp;
    private String ticketTemplateName;
    private ScrollView scrollview;
    private View corporate;
    private View contatcs,companynamelay;
    private TextView corporatename,contatcsname,companynameText,conrealNameText;
    private View status_bar,compaylayout;
    private PopupWindow pop = null;
    private String customerId;
    private String id;
    private LinearLayout ll_popup;
    private View view;
    private MyLocationListener myLocationListener;
    private LocationClient mLocationClient;
    private List<Map<String, String>> lists = new ArrayList<>();
    private List<WorkOrderMObanlist> temlist = new ArrayList<>();
    private List<WorkOrder_macor> workhong = new ArrayList<>();
    private Map<String,Text_custom> Calculations = new HashMap<>();
    public List<Workorder_Fileinfo> names = new ArrayList<>();
    private String companyid;
    private Company_asstes_adapter company_asstes_adapter;
    private String companyname;
    private String contatcsid;
    private final int GET_PERMISSION_REQUEST = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_create_workorder);
        EventBus.getDefault().register(this);
        ActivityColleror2.addActivitymain(this);
        activity =this;
        Res.init(this);
        initTimePicker();
        initTimePicker1();
        workImagLog = new WorkImagLog(activity,true);
        initMap();
        requserValue = new RequserValue();
        // super.onCreate runs last, after setContentView and after activity, workImagLog and
        // requserValue are set. Anything the base class calls during its own onCreate can
        // therefore already use them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        companynameText=findViewById(R.id.companyname);
        conrealNameText=findViewById(R.id.conrealName);
        serviceview=findViewById(R.id.serviceview);
        companyView=findViewById(R.id.companyView);
        systemView=findViewById(R.id.systemView);
        scrollview = (ScrollView)findViewById(R.id.scrollview);
        tintDialog = new TintDialog(this);
        tintDialog.setFujiandeleteCall(this);
        status_bar = findViewById(R.id.status_bar);
        SetActivityHeight.setbarHeight2(MyApplication.getContext(),status_bar);
        chaosong  =(TextView)findViewById(R.id.recyclerView);
        chaosong.setOnClickListener(this);
        copygive=(ImageView)findViewById(R.id.copygive);
        copygive.setOnClickListener(this);
        textView4=(TextView)findViewById(R.id.textView4);
        listview = (RecyclerView)findViewById(R.id.listview);
        compaylayout=findViewById(R.id.compaylayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        listview.setLayoutManager(gridLayoutManager);
        listview.setNestedScrollingEnabled(false);
        biaoti =(EditText)findViewById(R.id.biaotineinong);
        miaoshu=(EditText)findViewById(R.id.miaoshu);
        linearLayout=(LinearLayout)findViewById(R.id.workorderlayout);
        corporatelayout=(LinearLayout)findViewById(R.id.corporatelayout);
        contatcslayout=(LinearLayout)findViewById(R.id.contatcslayout);
        kefu=(ImageView)findViewById(R.id.kefu);
        kefuname=(TextView)findViewById(R.id.kefuname);
        tijiao=(Button)findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);
        goback=(View)findViewById(R.id.goback);
        goback.setOnClickListener(this);
        worktemname=(TextView)findViewById(R.id.worktemname);
        customtempname=(TextView)findViewById(R.id.customtempname);
        worktenview  =findViewById(R.id.worktenview);
        worktenview.setOnClickListener(this);
        customtemp  =findViewById(R.id.customtemp);
        customtemp.setOnClickListener(this);
        workOrderFlieAdapter = new WorkorderFileRec(getLayoutInflater(),names,this);
        listview.setAdapter(workOrderFlieAdapter);
        workOrderFlieAdapter.setOnItemClickListener(new onRecyclerViewItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // Saved for queding(), which removes this index once the user confirms. The tint6
                // prompt itself carries no index, so this field is the only link between the tap
                // and the delete.
                CreateWorkorder.this.position=position;
                tintDialog.tint6(MyApplication.getContext().getString(R.string.quedingchanchufujian));
            }
        });
        kefuname.setOnClickListener(this);
        addfujian=findViewById(R.id.addfujian);
        kefu.setOnClickListener(this);
        addfujian.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.reg_req_code_gif_view);
        corporate=findViewById(R.id.corporate);
        corporate.setOnClickListener(this);
        contatcs=findViewById(R.id.contatcs);
        contatcs.setOnClickListener(this);
        corporatename=(TextView) findViewById(R.id.corporatename);
        contatcsname=(TextView) findViewById(R.id.contatcsname);
        companynamelay=findViewById(R.id.companynamelay);
        pop = new PopupWindow(this);
        view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false));
        wofr=new WorkOrderinfoRect(getLayoutInflater());
        wofr.setOnItemClickListener(new onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens newworkorder with the macor_id stored in workhong at the same index.
                // workhong must stay in the same order as the items wofr shows.
                newworkorder(workhong.get(position).macor_id);
            }
        });
        recyclerView1.setAdapter(wofr);
        // pattern must be non-null here. When pattern is "1", the company name row is hidden.
        if (LoginMessage.getInstance().pattern.equals("1")){
            companynamelay.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.customer_asset_statement);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // soalist is a field initializer, so it already exists here even though it is declared
        // further down. The adapter is handed this list and is refreshed through message 15.
        company_asstes_adapter = new Company_asstes_adapter(this,soalist,false,false);
        recyclerView.setAdapter(company_asstes_adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        getcustomerlist();
        getWorkorderlist();
        // initPhoto needs pop and view, which are created earlier in this method, so it cannot
        // move above them.
        initPhoto();
        initLocationOption();
    }
    public void initPhoto() {
        // 设置宽度
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the focusable, outside-touchable popup closes on a
        // touch outside it. Older Android versions ignore that touch when no background is set.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // 设置popwindow的布局view
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        // The plain camera button stays hidden. The cameras button (bt4) takes its place and goes
        // through getPermissions().
        bt1.setVisibility(View.GONE);
        bt2.setText(MyApplication.getContext().getString(R.string.album));
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        Button bt4 = (Button) view
                .findViewById(R.id.item_popupwindows_cameras);
        bt4.setVisibility(View.VISIBLE);

        // 点击空白处popWindow消失
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // popwindows里的相册按钮
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, this click only asks for it under request code 6 and
                // does not open the picker.
                if (ContextCompat.checkSelfPermission(CreateWorkorder.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CreateWorkorder.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }else {
                    // Images and video can be picked together, up to 100 items. The result comes
                    // back under request code 0.
                    ImagePicker.getInstance().setTitle(MyApplication.getContext().getString(R.string.xiangceyushipin)).showImage(true).showVideo(true).setMaxCount(100)
                            .setImageLoader(new GlideLoader()).start(activity, 0);
                }
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 取消按钮
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁popWindow
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        //拍照按钮
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }
    private void initLocationOption() {
        //定位服务的客户端
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClientOption对象
        final LocationClientOption option = new LocationClientOption();
        myLocationListener=new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        //设置定位模式：高精度
        final LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
        option.setLocationMode(tempMode);
        //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        final String tempcoor="bd09ll";
        option.setCoorType(tempcoor);
        //设置扫描间隔，单位是毫秒
        final int span=1000 * 60;
        option.setScanSpan(span);
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);
        //不使用设备方向信息
        option.setNeedDeviceDirect(false);
        //需要POI列表
        option.setIsNeedLocationPoiList(true);
        option.setOpenAutoNotifyMode();
        //使用gps
        option.setOpenGps(true);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        //启动LocationClient
        mLocationClient.start();
    }

    @Override
    public void queding() {
        // names and lists run in parallel: the stored position must point at the same attachment
        // in both. Removing from only one would put every later attachment out of step with its
        // data.
        names.remove(position);
        lists.remove(position);
        workOrderFlieAdapter.res(names);
    }
    /**
     * Created with the activity on the main thread, so its callback runs there. Worker threads
     * post codes here, and all UI updates happen in this callback.
     */
    Handler m_handler= new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 1 and 2 do nothing while dialog is null. Code 2 also closes the screen after
            // dismissing the dialog.
            if(dialog!=null&&msg.what ==1){
                dialog.dismiss();
                return false;
            }else if(dialog!=null&&msg.what ==2){
                dialog.dismiss();
                Utils.finish(CreateWorkorder.this);
            }else  if(msg.what ==3){
                shibai(MyApplication.getContext().getString(R.string.network_anomalies));
            }else  if(msg.what ==4){
                // Code 4 needs digimage to be set already and reads the reply text under "data".
                // Code 5 carries its error text under the same key.
                digimage.setImageResource(R.mipmap.chenggong);
                String result  =msg.getData().getString("data");
                chenggong2(result);
            }else  if(msg.what ==5){
                String err  =msg.getData().getString("data");
                shibai(err);
            }else  if(msg.what ==6){
                String err  =MyApplication.getContext().getString(R.string.server_error);
                shibai(err);
            }else  if(msg.what ==12){
                String next  =msg.getData().getString("next");
                String number  =msg.getData().getString("number");
                // next must already be a key in Calculations, because an unknown key gives null
                // here.
                Calculations.get(next).setText(number);
            }else  if(msg.what ==13){
                String title  =msg.getData().getString("title");
                Utils.showShortToast(MyApplication.getContext(),title+MyApplication.getContext().getString(R.string.shurudewuxiao));
            }else  if(msg.what ==14){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.jisuanbiaodashicuowu));
            }else  if(msg.what ==15){
                // Posted by getComStatementofassets only after soalist has been fully refilled, so
                // the adapter refresh happens on the main thread.
                company_asstes_adapter.ref(soalist,companyid,contatcsid,companyname,contactsname);
            }
            return false;
        }
    });

    private void getconlist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Companyid com = new Companyid();
                // Concatenating with "" turns a null companyid into the text "null".
                com.companyId=""+companyid;
                String postString = JsonUtil.objectToString(com);
                GetNetWork getNetWork = new GetNetWork();
                List<User> userList = getNetWork.getCompanyContacts(APIddress.GETCOMPANYSERVICEv1,postString);
                // The contact is filled in only when the company has exactly one. Zero or several
                // contacts leave contatcsid and contactsname unchanged and send nothing.
                if(userList!=null&&userList.size()==1){
                    User user =userList.get(0);
                    contatcsid = user.companid;
                    contactsname = user.getName();
                    h.sendEmptyMessage(25);
                }
            }
        }).start();
    }
    private void  getCustomTemp(String postString){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Called before the URL is built from APIddress.PASSPHRASEMA.
                RequsetManagerApp.getInstance().getPass();
                String urlString = APIddress.GONGDAN+APIddress.GETCUSTOMERTEMPFIELD+"user_name="+LoginMessage.getInstance().username+
                        "&support_id="+LoginMessage.getInstance().uid+"&pass_phrase="+
                        APIddress.PASSPHRASEMA+"&vendor_id="+LoginMessage.getInstance().companyid+"&check_option="+
                        customerId+"&template_id="+id;
                String dataString ="";
                // postString must not be null. An empty string means a GET request; anything else
                // is posted as the body.
                if(postString.equals("")){
                    dataString = RequsetManagerApp.getInstance().get(urlString);
                }else {
                    dataString = RequsetManagerApp.getInstance().post(urlString,postString);
                }
                // 只打印接口地址，不打印带pass_phrase的参数
                System.out.println("获取客户模板==="+APIddress.GONGDAN+APIddress.GETCUSTOMERTEMPFIELD);
                // A null body, an empty body and the literal "100" all count as failure and send
                // 10.
                if(dataString==null||dataString.equals("")||dataString.equals("100")){
                    h.sendEmptyMessage(10);
                }else {
                    if(!dataString.equals("")){
                        try {
                            JSONObject json =new JSONObject(dataString);
                            // Going through String.valueOf before parseInt accepts code either as
                            // a JSON number or as a numeric string.
                            int code = Integer.parseInt(String.valueOf(json.get("code")));
                            if(code==0){
                                String data=json.get("data").toString();
                                customeritem(data);
                            }else {
                                h.sendEmptyMessage(10);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            h.sendEmptyMessage(10);
                        }
                    }
                }
            }
        }).start();
    }
    private List<Company_soalist> soalist = new ArrayList<>();
    private void  getComStatementofassets (){
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetNetWork getNetWork = new GetNetWork();
                String results =getNetWork.getComstoass();
                // results must not be null. An empty reply is posted to m_handler as 8.
                if(results.equals("")){
                    m_handler.sendEmptyMessage(8);
                }else {
                    try {
                        JSONObject json =new JSONObject(results);
                        int code = Integer.parseInt(String.valueOf(json.get("code")));
                        if(code==0){
                            // soalist is cleared and refilled on this worker thread, and 15 is
                            // sent only after the loop completes. A non-zero code leaves the list
                            // as it was.
                            soalist.clear();
                            JSONArray jsonArray =new JSONArray(json.get("data").toString());
                            for(int i=0;i<jsonArray.length();i++){
                                Company_soalist company_soalist = JsonUtil.parser(jsonArray.get(i).toString(),Company_soalist.class);
                                soalist.add(company_soalist);
                            }
                            m_handler.sendEmptyMessage(15);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    private void getWorkorderlist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String urlString = APIddress.GONGDAN+APIddress.WORKORDERLIST+"vendor_id="+LoginMessage.getInstance().companyid+
                        "&support_id="+LoginMessage.getInstance().uid+"&pass_phrase="+APIddress.PASSPHRASEMA+
                        "&user_name="+LoginMessage.getInstance().username;
                String dataString = RequsetManagerApp.getInstance().get(urlString);
                // A null body, an empty body and the literal "100" all count as a failed request.
                if(dataString==null||dataString.equals("")||dataString.equals("100")){
                    // 请求失败时使用缓存的模板列表
                    SharedPreferences sharedPreferences=getSharedPreferences("WorkOrderList2", 0);
                    String workmobanlist=sharedPreferences.getString("workmobanlist","");
                    if(!workmobanlist.equals("")){
                        try {
                            JSONArray jsonArray =new JSONArray(workmobanlist);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json =new JSONObject(jsonArray.get(i).toString());
                                String datastring2 = json.get("isDefault").toString();
                                if(datastring2!=null&&datastring2.equals("1")){
                                    ticketTemplateName= json.get("ticketTemplateName").toString();
                                    id  =  json.get("__EAVRowId__").toString();
                                }
                                WorkOrderMObanlist workOrderMObanlist= new WorkOrderMObanlist();
                                workOrderMObanlist.id = json.get("__EAVRowId__").toString();
                                workOrderMObanlist.name =json.get("ticketTemplateName").toString();
                                temlist.add(workOrderMObanlist);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent even when parsing the cache stopped partway, so temlist may hold
                        // only the entries read before the error.
                        h.sendEmptyMessage(16);
                    }else {
                        h.sendEmptyMessage(17);
                    }
                }else {
                    try {
                        JSONObject json =new JSONObject(dataString);
                        int code = Integer.parseInt(String.valueOf(json.get("code")));
                        if(code==0){
                            try {
                                JSONArray jsonArray =new JSONArray(json.get("data").toString());
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject json2 =new JSONObject(jsonArray.get(i).toString());
                                    String datastring = json2.get("isDefault").toString();
                                    // If several templates carry isDefault "1", the last one wins.
                                    // If none does, ticketTemplateName and id keep whatever values
                                    // they held before.
                                    if(datastring!=null&&datastring.equals("1")){
                                        ticketTemplateName= json2.get("ticketTemplateName").toString();
                                        id  =  json2.get("__EAVRowId__").toString();
                                    }
                                    WorkOrderMObanlist workOrderMObanlist= new WorkOrderMObanlist();
                                    workOrderMObanlist.id = json2.get("__EAVRowId__").toString();
                                    workOrderMObanlist.name =json2.get("ticketTemplateName").toString();
                                    // temlist is only appended to and never cleared, so a second
                                    // call lists every template twice.
                                    temlist.add(workOrderMObanlist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                h.sendEmptyMessage(17);
                            }
                            // If parsing the array threw, 17 has already been sent and 16 still
                            // follows. The cache below is written with that same data either way.
                            h.sendEmptyMessage(16);
                            // Only reached when code is 0, so the cache always holds the raw data
                            // array of the last successful reply. The fallback branch above parses
                            // that same shape.
                            SharedPreferences sharedPreferences=getSharedPreferences("WorkOrderList2", 0);
                            SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
                            editor.putString("workmobanlist",json.get("data").toString());
                            editor.commit();//提交修改
                        }else {
                            // A non-zero code passes the server's message text to h as what 24,
                            // under the key "message".
                            Message message =new Message();
                            Bundle bundle =new Bundle();
                            bundle.putString("message",json.get("message").toString());
                            message.setData(bundle);
                            message.what=24;
                            h.sendMessage(message);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged and no message is sent, so
                        // nothing further happens on screen.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

}
