package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.baidu.location.LocationClient;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Company_asstes_adapter;
import com.example.administrator.bangya.adapter.WorkOrderinfoRect;
import com.example.administrator.bangya.adapter.WorkorderFileRec;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Autograph_layout;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.CascadeNew;
import com.example.administrator.bangya.custom_field_layout.Checkbox;
import com.example.administrator.bangya.custom_field_layout.Code;
import com.example.administrator.bangya.custom_field_layout.CommForm;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.Divder1;
import com.example.administrator.bangya.custom_field_layout.EnclosureLayout;
import com.example.administrator.bangya.custom_field_layout.Expression;
import com.example.administrator.bangya.custom_field_layout.LocationMap;
import com.example.administrator.bangya.custom_field_layout.NewSpareForm;
import com.example.administrator.bangya.custom_field_layout.NormalFormNew;
import com.example.administrator.bangya.custom_field_layout.Phone_Call;
import com.example.administrator.bangya.custom_field_layout.PlayMent;
import com.example.administrator.bangya.custom_field_layout.SfevForm;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.WorkOrderPay;
import com.example.administrator.bangya.custom_field_layout.WorkOrderfenzhuTou;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.Workorderfenzhuwei;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.RequserValue;
import com.example.administrator.bangya.work.TintDialog.WorkImagLog;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.Company_soalist;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrder_macor;
import com.example.modlue.visittask_modlue.visittask.workorder.Workorder_Fileinfo;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.baidu.location.LocationClientOption;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.GlideLoader;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;
import com.example.administrator.bangya.utils.onRecyclerViewItemClickListener;
import com.example.administrator.bangya.visittask.User;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.my.Companyid;
import com.king.photo.util.Res;
import com.xzh.imagepicker.ImagePicker;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Iterator;
import com.example.administrator.bangya.custom_field_layout.Divder;
import com.example.modlue.visittask_modlue.visittask.workorder.Xingxing;
import android.content.Context;
import com.example.administrator.bangya.custom_field_layout.GeograPost;
import java.util.Set;
import com.example.administrator.bangya.widget.Fifth_degree;
import com.example.administrator.bangya.workorder.WorkOrderInfo_company;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkFIle;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkPlay;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import com.example.administrator.bangya.company.CompanyName2;
import com.example.administrator.bangya.company.Corporateservice2;
import com.example.administrator.bangya.company.TwoCCompany2;
import com.example.administrator.bangya.workorder.ChoiceWorkTemp;
import com.example.administrator.bangya.workorder.CustomerTemp;
import com.example.administrator.bangya.workorder.Give;
import com.example.administrator.bangya.workorder.Workservice;
import java.io.Serializable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import com.example.administrator.bangya.im.utils.FileUtil;
import com.example.administrator.bangya.im.utils.ImageUtil;
import com.example.administrator.bangya.utils.ImageUtilpint;
import com.example.administrator.bangya.widget.CsacadeReturn;
import com.example.administrator.bangya.widget.SerializableList;
import com.king.photo.util.Bimp;
import com.king.photo.util.ImageItem;
import com.xzh.imagepicker.bean.MediaFile;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.util.Log;
import android.widget.Toast;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.administrator.bangya.im.activity.CameraActivity;
import com.example.administrator.bangya.im.utils.OssManager;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import com.example.administrator.bangya.company.NnwWorkcontacts;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.MotionEvent;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.example.administrator.bangya.utils.CalculatorMathUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.regex.Pattern;

/**
 * Screen for creating a work order. It is handed to TintDialog through setFujiandeleteCall, so
 * queding() is the callback for the attachment delete prompt. Network work runs on plain threads
 * and reports back through m_handler and h by message code.
 *
 * 新建工单
 *
 * createLayout2 turns a server field list into form rows and keeps the
 * current values in companymaps.
 *
 * Builds the new work order form from a list of field descriptors: one widget per field, each
 * registered in a map keyed by its column name, with the current values kept in mm.
 *
 * Dispatches clicks to the related pickers
 * and submits the order.
 *
 * Handles results returned by other activities:
 * picking a service handler, contacts, companies, images, videos, files,
 * locations, and custom form fields.
 *
 * The work order is created from a template. Field widgets are kept in per-kind maps keyed
 * by field key, with separate sets for ticket, company (com prefix) and contact (con prefix)
 * fields. The scroll, marking and submit methods below all work through these maps.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener ,FujiandeleteCall {

    /**
     * These request codes (0, 2, 6, 8, 9) are all different, so each result can be routed by its
     * code. A new code should not reuse any of them.
     */
    private static final int FILE_SELECT_CODE = 2;
    private static final int REQUEST_LIST_CODE = 0;

    /**
     * Shows the title of the companyName field in place of a text widget.
     */
    private TextView companynameText;
    private View viewpop;
    private LinearLayout linearLayout;
    private RequserValue requserValue;
    //描述
    private EditText miaoshu;
    private ScrollView scrollview;
    private OSS oss;
    private String id;
    //标题
    private EditText biaoti;
  //上传图片
    private PutObjectRequest put;
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    public static final  int TAKE_PICTURE_TO=9;
private WorkOrderinfoRect wofr;
    //公司id



    /**
     * The selected company id. getCompCon treats null, "" and "0" as no company.
     */
    private String companyid;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private String contactsname;
    //联系人id

    /**
     * The selected contact id, which onReceiveMessage compares and replaces. It counts as unset
     * when null, "" or "0".
     */
    private String contatcsid;
    private String customerId;

  //传值判断数据
    private  String timetags;
    private Timeselector timeselector;
    private Timeselector timeselector1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 8;
    private String companyname;
    private View companyView;
    private Company_asstes_adapter company_asstes_adapter;
    private View companynamelay;
    private View compaylayout;
    private View contatcs;
    private LinearLayout contatcslayout;
    private TextView contatcsname;
    private View corporate;
    //公司类型的线性布局
    private LinearLayout corporatelayout;
    private TextView corporatename;
    private View customtemp;
    private TextView customtempname;
    private View goback;
    private LinearLayout ll_map;
    private View status_bar;
    private View systemView;
    private TintDialog tintDialog;

    private OSSAsyncTask task;
    /**
     * Built once when the activity is constructed, from the external storage root plus
     * "/Photo_LJ".
     * Compressed picks from requests 0 and 402 are written under this directory.
     */

    public String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ";
    /**
     * Shared maps and lists are public and are read and written from outside this class as well as
     * by the handler.
     */

    /**
     * Maps a ticket field key to the key of the group header in touMap that holds it. Read by
     * setZhanKai.
     */

    public Map<String,String> zuMap=new HashMap<String, String>();


    /**
     * Field descriptors in display order. Each map must carry "readOnly" and "columnType":
     * createLayout calls equals and switch on them without a null check, so a missing key throws
     * NullPointerException.
     */


    //动态加载的表单
    public List<Map<String,String>> list=new ArrayList<Map<String,String>>();
    /**
     * Field rows for the company and contact forms, read by comrequired and conrequired. Each row
     * uses the keys required, isHide, columnType and columnName.
     */
    public List<Map<String,String>> companylist=new ArrayList<Map<String,String>>();
    public List<Map<String,String>> contacterlist=new ArrayList<Map<String,String>>();

    // 字段修改监听状态
    /**
     * When true, each checkbox change also calls requserValue.get with the field name and
     * getpost().
     */
    // 为 true 时修改时间字段会触发宏指令
    //安装宏是否改变，改变需要重新请求宏
    private boolean ischangeMacro = false;
    private Map<String,Divder1> divder1Map = new HashMap<String, Divder1>();
    public Map<String,List<String>> columnmap=new HashMap<String, List<String>>();
    //存储各种类型的值
    //文本框
    private Map<String,Text_custom> wenbenmap = new HashMap<String, Text_custom>();
    //多选框
    private Map<String , Checkbox> Checkboxmap = new HashMap<String , Checkbox>();
    private Map<String , Workorderfenzhuwei> weicon = new HashMap<String, Workorderfenzhuwei>();
    //所有标题
    private Map<String , WorkOrderfenzhuTou> touMap = new HashMap<String, WorkOrderfenzhuTou>();
    //下拉列表
    private Map<String, Work_xiala> xialaliebiao = new HashMap<String, Work_xiala>();
    //下拉列表
    private Map<String , Work_xiala> companyxialaliebiao = new HashMap<String, Work_xiala>();

  //联系人页面下拉列表集合
    private Map<String , Work_xiala> contacxialaliebiao = new HashMap<String, Work_xiala>();
    //文本
    //文本框
    private Map<String,Text_custom> comwenbenmap = new HashMap<String, Text_custom>();

  //联系人页面文本框集合
    //文本框
    private Map<String,Text_custom> conwenbenmap = new HashMap<String, Text_custom>();

    //复选框
    private Map<String , Checkbox> comCheckboxMap = new HashMap<String , Checkbox>();

  //联系人页面复选框集合
    private Map<String , Checkbox> conCheckboxMap = new HashMap<String, Checkbox>();

    private Map<String  , WorkOrderPay> workOrderPayHashMap = new HashMap<String, WorkOrderPay>();
    private Map<String , LocationMap> locationMapMap = new HashMap<String, LocationMap>();
    private Map<String , NormalFormNew> normalFormNewHashMap = new HashMap<String, NormalFormNew>();
    private Map<String , CommForm> commFormmap  = new HashMap<String, CommForm>();
    //日期选择
    private Map<String , DateSelected> dates = new HashMap<String, DateSelected>();
    //日期选择
    private Map<String , DateSelected> dates1 = new HashMap<String, DateSelected>();

    //日期
    //公司日期选择
    private Map<String , DateSelected> companydates = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> companydates1 = new HashMap<String, DateSelected>();
    private Map<String , WuXingCustom> comWuXingCustomMap = new HashMap<String, WuXingCustom>();

  //联系人页面五星铺
    private Map<String , WuXingCustom> conWuXingCustomMap = new HashMap<String, WuXingCustom>();

  //联系人页面日期选择
    //联系人日期选择
    private Map<String , DateSelected> contacdates = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> contacdates1 = new HashMap<String, DateSelected>();
    private String servicerGroupIdName;
    //工单的参数
    /**
     * Values of the work-order form fields, keyed by the columnName of the matching row in list.
     * Macro values from template responses are merged in too; a later response overwrites
     * keys from an earlier one.
     * Being a LinkedHashMap, it iterates in the order fields were
     * first registered. Most types put a default here before the isHide check, so hidden fields
     * still have an entry. Values are not all strings: the payment field stores a WorkPlay object
     * and the cascade field a list of Fifth_degree.
     * Values are id strings, List<String>, table lists or
     * cascade lists depending on the field, so readers must check the type.
     * Ticket part of the submit body. newworkorder serializes it into ticketInfo.
     */
    private Map<String,Object> mm=new LinkedHashMap<String, Object>();
    private PopupWindow pop=null;

    /**
     * Sent as filePaths in the ticket body.
     */
    //上传的附件地址
    private List<Map<String,String>> lists=new ArrayList<Map<String,String>>();
    private int position;
    private ImageView  copygive;
    private TextView t2;
    /**
     * Upload counter that starts at 1 and is shown as "m_count/total". With the third of five
     * files current it reads 3/5.
     * Finished uploads are m_count - 1.
     */
    private int m_count=1;

    /**
     * 图片集合
     *
     * Local paths of images waiting to be uploaded, which updataImage reads by index.
     */
    List<String> pathList = new ArrayList<String>();
    //签名
    private Map<String , Autograph_layout> qianminglibao = new HashMap<String, Autograph_layout>();
    //照片视频录音
    private Map<String , PlayMent> playMentMap = new HashMap<String, PlayMent>();
    //二维码
    private Map<String,Code> codes=new HashMap<String, Code>();
    //级联
    private Map<String,CascadeNew> cascadeMap=new HashMap<String, CascadeNew>();
    private Map<String,NewSpareForm> spareFormMap=new HashMap<String, NewSpareForm>();

  //级联
    //联系人级联
    private Map<String,Cascade> contaccascadeMap=new HashMap<String, Cascade>();
    //公司级联
    private Map<String,Cascade> companycascadeMap=new HashMap<String, Cascade>();
    //工单高级多选
    private Map<String,AdvancedCheckbox> advancedCheckboxMap=new HashMap<String, AdvancedCheckbox>();
    
    /**
     * Advanced checkboxes keyed by columnName; plain checkboxes are in comCheckboxMap.
     */
    //公司高级多选框
    private Map<String,AdvancedCheckbox> companyCheckboxMap=new HashMap<String, AdvancedCheckbox>();
  //高级复选框
    //联系人高级多选框
    private Map<String,AdvancedCheckbox> contacCheckboxMap=new HashMap<String, AdvancedCheckbox>();

  //电话呼出
    private Map<String,Phone_Call> phone_callHashMap=new HashMap<String, Phone_Call>();
    private List<WorkOrderMObanlist> temlist=new ArrayList<WorkOrderMObanlist>();
    private List<WorkOrderMObanlist> customer=new ArrayList<WorkOrderMObanlist>();
    private List<WorkOrder_macor> workhong=new ArrayList<WorkOrder_macor>();
    /**
     * The company and contact maps are LinkedHashMaps, so iteration follows the order entries were
     * put in.
     * Gets an entry only when a widget callback reports a change, so it holds just the fields the
     * user touched. Dropdowns, advanced checkboxes and cascades get no callback here, so they
     * never write to either map after layout.
     */

    //公司动态加载的map

    public Map<String,Object> companymap=new LinkedHashMap<String, Object>();
    /**
     * Holds a value for every field built so far. It is seeded from datamap when the form is laid
     * out, hidden fields included, and the widget callbacks overwrite it. Dropdowns keep the
     * option key here, not the label.
     * companyId and contactId are put into these maps at submit time. Whether the maps are sent
     * depends on the user mode and on the ids being non-empty.
     */
    //公司字段集合
    public Map<String,Object> companymaps=new LinkedHashMap<String, Object>();
  /**
   * Holds only the values changed by the user through control callbacks.
   */

    //联系人动态加载的map
    public Map<String,Object> contactermap=new LinkedHashMap<String, Object>();
  /**
   * Holds every field's initial value as the page is built, overwritten by user changes. Insertion
   * order follows the field list.
   */
    //联系人
    public Map<String,Object> contactermaps=new LinkedHashMap<String, Object>();
    private Map<String , EnclosureLayout> enclosureLayoutHashMap = new HashMap<String, EnclosureLayout>();
    private LinearLayout ll_popup;
    private String filePath;
    /**
     * Starts null and is handed to each GeograPost through setview along with ll_map and viewpop.
     */
    private PopupWindow mappop=null;

    private File takePhotoFile;
    /**
     * Calculated field name to the names of the fields it reads, taken from "exprField". The text
     * callback uses it to refuse non-numeric input in any of those fields.
     */
    //columnname 和列表
    private Map<String,List<String>> calculationlist=new HashMap<String, List<String>>();
    /**
     * Calculated field name to its "expr" string, as given.
     */
    //columnname 表达式
    private Map<String,String> calculationinfo=new HashMap<String,String>();
    //columnname 计算view
    private Map<String,Text_custom> Calculations =new HashMap<String,Text_custom>();
    private Map<String,SfevForm> sfevFormMap = new HashMap<String, SfevForm>();
    private WorkorderFileRec workOrderFlieAdapter ;
    private RecyclerView recyclerView,recyclerView1,listview;
    private ProgressBar digpro;
    /**
     * Marks with "1" the text, number, decimal and calculated fields.
     */
    //计算字段集合
    private Map<String,String> jisuanok=new HashMap<String,String>();
    private ImageView digimage;
    public List<Workorder_Fileinfo> names = new ArrayList<Workorder_Fileinfo>();
    private View addfujian,serviceview;
    /////选择的客服和责任人
    private TextView chaosong,kefuname;
    private ImageView kefu;
    private String FuJianColumnName;
    private TextView worktemname;
    private WorkImagLog workImagLog;
    private View worktenview;
    /**
     * Field key to whether that field's value passed its regular expression. Verifying requires
     * every entry to be true.
     */
    //校验正则
    private Map<String , Boolean> verifying_regular = new HashMap<String, Boolean>();
    /**
     * Regex field name to its pattern with the first and last character removed.
     */
    private Map<String , String> expressions = new HashMap<String, String>();
    //提示文字
    private Map<String , Expression> tipsmap = new HashMap<String, Expression>();
    private Map<String , WuXingCustom> wuXingCustomHashMap = new HashMap<String, WuXingCustom>();
    private String ticketTemplateName;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    // 抄送与群抄送的对象
    /**
     * Copy recipients preselected by macros; rebuilt only when a response's macros contain
     * copyGroupListName or copyListName.
     * Entries whose cont is "1" are sent as copyGroup ids. All others are sent as copyList ids.
     */
    public List<Bean> beens = new ArrayList<Bean>();
    Map<String,String> company=new HashMap<String,String>();
    Map<String,String> companyon=new HashMap<String,String>();
    Map<String,String> contacter=new HashMap<String,String>();
    Map<String,String> contacteron=new HashMap<String,String>();
    private List<Company_soalist> soalist=new ArrayList<Company_soalist>();
    /**
     * Starts as "" rather than null, so string calls on it before assignment do not throw.
     */
    private String ticketTemplate="";
    private Button tijiao;
    private TextView conrealNameText;
    private View view;
    private Activity activity;
    private TextView textView4;


    /**
     * Set to "company", with timetags set to the field name, when a date field opens timeselector.
     */
    //数据来源
    private String laiyuan;
    /**
     * Starts as "", which code 27 treats as "no copy group chosen".
     * Display text of the copy recipients, with each name followed by "、".
     */
    private String copyGroupListName="";
    private String companyPost="";
    public MyLocationListener myBdlLinsteer=new MyLocationListener();


    /**
     * Sent as signLocation in the ticket body.
     * Filled by the location listener with the address, landmark, latitude and longitude keys.
     */
    public Map<String,String> signLocation=new HashMap<String, String>();
    public String currentLocation="";

    /**
     * Every UI update in this screen is routed through this handler by its "what" code. It binds
     * to the looper of the thread that builds the activity, so the branches below touch views on
     * that thread.
     */
    Handler h=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what==1){
                // Progress text such as "3/5", built from the 1-based m_count and the number of
                // queued paths.
                t2.setText(MyApplication.getContext().getString(R.string.shangchuantupian)+m_count+"/"+pathList.size());
            }else if(message.what==100){
                workImagLog.shangchuan(pathList);

            }else if (message.what==2){
                chenggong(MyApplication.getContext().getString(R.string.shangchuanchenggong));
                workOrderFlieAdapter.add(names);
                // The list is hidden and shown again around the data change once the new names
                // have been appended.
                listview.setVisibility(View.GONE);
                workOrderFlieAdapter.notifyDataSetChanged();
                listview.setVisibility(View.VISIBLE);

            }else if (message.what==3){
                shibai(MyApplication.getContext().getString(R.string.shangchuanshibai));
            }else if (message.what==4){
                shibai(MyApplication.getContext().getString(R.string.network_anomalies));
            }else if (message.what==5){
                chenggong(MyApplication.getContext().getString(R.string.shangchuanchenggong));
                // Success message, then the attachment list refresh runs on this thread.
                t.run();
            }else if (message.what==6){
                // Shows the failed position in the same "m_count/total" form before the retry
                // below.
                t2.setText(m_count+"/"+pathList.size()+MyApplication.getContext().getString(R.string.shangchuanshibai));

                // m_count is 1-based, so m_count-1 is the zero-based index of the file shown in
                // the counter. With "3/5" this passes index 2.
                updataImage(m_count-1);

            }else if (message.what==7){
                shibai(MyApplication.getContext().getString(R.string.network_anomalies));
                // The network error still refreshes the attachment list, the same way code 5 does.
                t.run();
            }else if (message.what==8){
               //oss文件上传进度
                int i = message.getData().getInt("baifen");
                t2.setText(MyApplication.getContext().getString(R.string.shipinshangchuanzhong)+i+"%");
            }else if (message.what==9){
                t2.setText(MyApplication.getContext().getString(R.string.shangchuantupian)+m_count+"/"+pathList.size());
                // Uploads start at index 0 only when a path is queued. With an empty list nothing
                // is uploaded and the invalid-file message is shown instead.
                if (pathList.size()>0){
                    updataImage(0);
                }else {
                shibai(MyApplication.getContext().getString(R.string.wuxiaowenjian));
                }





            } else if (message.what==10){
                Utils.showLongToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.qingqiukehumobanshibai));
            }else if (message.what==11){

                // Both flag passes must finish before createLayout2 receives the list, so each row
                // already carries "isHide" and "readOnly".
                for (String p: company.keySet()
                ) {

                    for (Map<String, String> m : companylist
                    ) {
                        // containsValue matches the key against every value in the row, not one
                        // named column. The break means only the first matching row gets the flag.
                        // Keys that match no row are ignored.
                        if (m.containsValue(p)) {
                            m.put("isHide", company.get(p));
                            break;
                        }
                    }

                }
                for (String p: companyon.keySet()
                ) {

                    for (Map<String, String> m : companylist
                    ) {
                        if (m.containsValue(p)) {
                            m.put("readOnly", companyon.get(p));
                            break;
                        }
                    }

                }
                // 客户组件
            createLayout2(companylist,corporatelayout,companymap);
        }else if (message.what==12){
                // Same matching as for companies: the first contact row holding the key as any
                // value gets "isHide", then "readOnly".
                for (String p: contacter.keySet()
                ) {

                    for (Map<String, String> m : contacterlist
                    ) {
                        if (m.containsValue(p)) {
                            m.put("isHide", contacter.get(p));
                            break;
                        }
                    }

                }
                // The flags are set before createLayout3 receives contacterlist.
                for (String p: contacteron.keySet()
                ) {

                    for (Map<String, String> m : contacterlist
                    ) {
                        if (m.containsValue(p)) {
                            m.put("readOnly", contacteron.get(p));
                            break;
                        }
                    }

                }
                // 联系人组件
            createLayout3(contacterlist,contatcslayout,contactermap);
        }else if (message.what==13){
            Utils.showLongToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingqiugongdanmobanshibai));
            progressBar.setVisibility(View.GONE);
        }else if (message.what==14){
                progressBar.setVisibility(View.GONE);
                // No break, so if several templates share the id, the last one's name is shown.
                for (int i=0;i<temlist.size();i++){
                    if (temlist.get(i).id.equals(id)){
                        worktemname.setText(temlist.get(i).name);
                     }
                }

                // The subject is copied into the title field only when the defaults map has a
                // "subject" entry.
                if (mm.containsKey("subject")){
                    String d= Utils.valueOf1(mm.get("subject"));
                    biaoti.setText(d);
                }
            // The form is built after the title and template name are set.
            createLayout();

        }else if (message.what==15){
            Utils.showLongToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingqiumorenxinxishibai));
            }else if (message.what==16){


                // With no preset template name, the first template and its id become the default.
                // If the list is empty, id keeps its earlier value and is still passed to
                // getworkhong below.
                if (ticketTemplateName==null){
                    if (temlist.size()>0){
                                worktemname.setText(temlist.get(0).name);

                                id=temlist.get(0).id;
                        }
                }else {
                    worktemname.setText(ticketTemplateName);

                }

  // On first load attachments are fetched with an empty post. Code 26 refetches with
  // getTicketPost() instead.
  getworkfile("");
                getworkhong(id);
        }else if (message.what==17){
            Utils.showLongToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingqiugongdanbobanlibiaoshibai));
            progressBar.setVisibility(View.GONE);

            }else if (message.what==18){
                // The first customer template is the default. With none, the company section is
                // hidden, yet getCustomTemp("") still runs.
                if (customer.size()>0){
                    customtempname.setText(customer.get(0).name);
                    customerId =customer.get(0).id;
                }else {
                    compaylayout.setVisibility(View.GONE);
                }

                getCustomTemp("");

            }else if (message.what==19){
                Utils.showLongToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingqiukehumobanliebiaoshibai));
            }else if (message.what==20){
                Utils.showLongToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.server_error));

            }else if (message.what==21){
                // Pattern "1" hides the company name row. Any other value shows it.
                if (LoginMessage.getInstance().pattern.equals("1")){
                    companynamelay.setVisibility(View.GONE);
                }else {
                    companynamelay.setVisibility(View.VISIBLE);
                }
            }else if (message.what==22){
                wofr.ref(workhong,true);
                // The submit button is shown only when there are no macros. Otherwise the macro
                // list takes its place.
                if (workhong.size()==0){
                    recyclerView1.setVisibility(View.GONE);
                    tijiao.setVisibility(View.VISIBLE);
                }else {
                    recyclerView1.setVisibility(View.VISIBLE);
                    tijiao.setVisibility(View.GONE);
                }
            }else if (message.what==23){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingqiuhongliebiaoshibai));
            }else if (message.what==24){
                // The toast text comes from the bundle under "message".
                String a = message.getData().getString("message");
                Utils.showLongToast(MyApplication.getContext(),a);
            }else if (message.what==25){
                contatcsname.setText(contactsname);
                // After a contact is chosen, defaults are fetched for that contact with the
                // "ccUserId" key and the asset list is reloaded.
                getComppromoren(contatcsid, "ccUserId");
                getComStatementofassets();
                // Type 13 with "custUserId" tells EventBus subscribers that the contact field
                // changed.
                Noticenworkorder nn=new Noticenworkorder();
                nn.setType(13);
                nn.setAdvancedname("custUserId");
                EventBus.getDefault().post(nn);

            }else if (message.what==26){
                /*
                * 重新获取附件信息
                * */
                getworkfile(getTicketPost());
                // Macros are reloaded for the current template together with the attachments.
                getworkhong(id);

            }else if (message.what==27){
                /**
                 * 复制抄送人
                 * **/
                if(!copyGroupListName.equals("")){
                    // This starts as "", so the copy icon is hidden and names are shown only once
                    // a copy group has been set.
                    copygive.setVisibility(View.GONE);
                    chaosong.setText(copyGroupListName);
                }
            }else if (message.what==28){
                /**
                 * 负责人
                 * **/
                kefu.setVisibility(View.GONE);
                // The icon is hidden and the responsible group name is shown in its place.
                kefuname.setText(servicerGroupIdName);
            }



            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });
    /**
     * The handler calls this through run(), not start(), so the body runs at once on the handler's
     * thread and no new thread is created.
     */
    Thread t=new Thread(new Runnable() {
        @Override
        public void run() {
            workOrderFlieAdapter.add(names);
            workOrderFlieAdapter.notifyDataSetChanged();
        }
    });
    private final int GET_PERMISSION_REQUEST = 100;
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
        scrollview = findViewById(R.id.scrollview);
        tintDialog = new TintDialog(this);
        tintDialog.setFujiandeleteCall(this);
        status_bar = findViewById(R.id.status_bar);
        SetActivityHeight.setbarHeight2(MyApplication.getContext(),status_bar);
        chaosong  =findViewById(R.id.recyclerView);
        chaosong.setOnClickListener(this);
        copygive=findViewById(R.id.copygive);
        copygive.setOnClickListener(this);
        textView4=findViewById(R.id.textView4);
        listview = findViewById(R.id.listview);
        compaylayout=findViewById(R.id.compaylayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        listview.setLayoutManager(gridLayoutManager);
        listview.setNestedScrollingEnabled(false);
        biaoti =findViewById(R.id.biaotineinong);
        miaoshu=findViewById(R.id.miaoshu);
        linearLayout=findViewById(R.id.workorderlayout);
        corporatelayout=findViewById(R.id.corporatelayout);
        contatcslayout=findViewById(R.id.contatcslayout);
        kefu=findViewById(R.id.kefu);
        kefuname=findViewById(R.id.kefuname);
        tijiao=findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);
        goback=findViewById(R.id.goback);
        goback.setOnClickListener(this);
        worktemname=findViewById(R.id.worktemname);
        customtempname=findViewById(R.id.customtempname);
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
        progressBar = findViewById(R.id.reg_req_code_gif_view);
        corporate=findViewById(R.id.corporate);
        corporate.setOnClickListener(this);
        contatcs=findViewById(R.id.contatcs);
        contatcs.setOnClickListener(this);
        corporatename=findViewById(R.id.corporatename);
        contatcsname=findViewById(R.id.contatcsname);
        companynamelay=findViewById(R.id.companynamelay);
        pop = new PopupWindow(this);
        view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = view.findViewById(R.id.ll_popup);
        recyclerView1 = findViewById(R.id.recyclerView1);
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

        RelativeLayout parent = view.findViewById(R.id.parent);
        Button bt1 = view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = view
                .findViewById(R.id.item_popupwindows_Photo);
        // The plain camera button stays hidden. The cameras button (bt4) takes its place and goes
        // through getPermissions().
        bt1.setVisibility(View.GONE);
        bt2.setText(MyApplication.getContext().getString(R.string.album));
        Button bt3 = view
                .findViewById(R.id.item_popupwindows_cancel);
        Button bt4 = view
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
                                return;
                            }
                            // Reached only when the array parsed, so the cache below is written
                            // with good data.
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
                        // A reply that is not valid JSON is logged and reported as a failed list.
                        e.printStackTrace();
                        h.sendEmptyMessage(17);
                    }
                }
            }
        }).start();
    }

    /**
     * 获取客户模板
     */
    private void getcustomerlist() {
        // Runs the request off the main thread; results reach the screen only through messages to
        // h.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String url = APIddress.GONGDAN + APIddress.GETCUSTTEMPLIST + "vendor_id=" + LoginMessage.getInstance().companyid + "&support_id="
                        + LoginMessage.getInstance().uid + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&user_name=" + LoginMessage.getInstance().username;
                String result = RequsetManagerApp.getInstance().get(url);
                // A null or empty body, or the literal "100", counts as a failed request. The
                // template list is then rebuilt from the cache written by the last successful
                // call.
                if (result == null || result.equals("") || result.equals("100")) {
                    // 请求失败时使用本地缓存的模板列表
                    SharedPreferences prefs = getSharedPreferences("WorkOrderList2", 0);
                    String customerser = "";
                    // The cache key follows the stored mode: pattern "0" reads customerlist2b, and
                    // any other value reads customerlist2c. These are the same keys written on
                    // success below.
                    if (LoginMessage.getInstance().pattern.equals("0")) {
                        customerser = prefs.getString("customerlist2b", "");
                    } else {
                        customerser = prefs.getString("customerlist2c", "");
                    }
                    if (!customerser.equals("")) {
                        JSONObject jsondata;
                        try {
                            jsondata = new JSONObject(customerser);
                            Iterator<String> iterator = jsondata.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();

                                Object keyvalue = jsondata.get(key);
                                WorkOrderMObanlist modle1 = new WorkOrderMObanlist();
                                modle1.id = key;

                                modle1.name = keyvalue.toString();
                                customer.add(modle1);

                            }
                            // Sent only after every cached entry is added; a cache that fails to
                            // parse sends no message at all.
                            h.sendEmptyMessage(18);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // No cached list exists for the current mode.
                        h.sendEmptyMessage(19);
                    }
                    return;
                }

                JSONObject jsonobject;
                JSONObject jsondata;
                try {
                    jsonobject = new JSONObject(result);
                    int code = Integer.parseInt(String.valueOf(jsonobject.get("code")));
                    if (code == 0) {

                        try {
                            // data is an object whose keys become template ids and whose values
                            // become template names.
                            jsondata = new JSONObject(jsonobject.get("data").toString());
                            Iterator<String> iterator = jsondata.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                Object keyvalue = jsondata.get(key);
                                WorkOrderMObanlist modle1 = new WorkOrderMObanlist();
                                modle1.id = key;
                                modle1.name = keyvalue.toString();
                                customer.add(modle1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Sent even if data failed to parse, so the list may be partial.
                        h.sendEmptyMessage(18);

                        SharedPreferences prefs = getSharedPreferences("WorkOrderList2", 0);
                        SharedPreferences.Editor userconf = getSharedPreferences("userInfo", 0).edit();
                        // userMode from the server replaces the local pattern and is persisted.
                        // The cache key written here is therefore the one the next offline read
                        // uses: "0" stores under customerlist2b, and anything else under
                        // customerlist2c.
                        if (jsonobject.get("userMode").toString().equals("0")) {
                            LoginMessage.getInstance().pattern = "0";
                            SharedPreferences.Editor customerser = prefs.edit();
                            userconf.putString("pattern", "0");
                            userconf.commit();
                            customerser.putString("customerlist2b", jsonobject.get("data").toString());
                            customerser.commit();
                            h.sendEmptyMessage(21);
                        } else {
                            LoginMessage.getInstance().pattern = "1";
                            userconf.putString("pattern", "1");
                            userconf.commit();
                            SharedPreferences.Editor customerser = prefs.edit();
                            customerser.putString("customerlist2c", jsonobject.get("data").toString());
                            customerser.commit();
                            h.sendEmptyMessage(21);
                        }

                    } else {
                        // A non-zero code only shows the server message; no message is sent to h.
                        String message = jsonobject.get("message").toString();
                        Utils.showLongToast(MyApplication.getContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not JSON or lacks a key read above. The cache is
                    // not consulted on this path.
                    h.sendEmptyMessage(20);
                }
            }
        }).start();
    }


    /**
     * 获取工单模板字段
     */
    private void getworkfile(final String json) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                RequsetManagerApp.getInstance().getPass();
                String url1 = APIddress.GONGDAN + APIddress.WORKORDERCUSTOMFILES + "user_name=" + LoginMessage.getInstance().username + "&support_id="
                        + LoginMessage.getInstance().uid + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid + "&template_id=" + id;
                String result = null;
                // An empty json argument sends a GET; any other value is posted as the body to the
                // same URL.
                if (json.equals("")) {
                    result = RequsetManagerApp.getInstance().get(url1);
                } else {
                    result = RequsetManagerApp.getInstance().post(url1, json);
                }
                System.out.println("获取模板字段===" + id);
                if (result == null || result.equals("") || result.equals("100")) {
                    // Same failure rule as the template list, but field definitions have no cached
                    // fallback.
                    h.sendEmptyMessage(13);
                    return;
                }
                if (result == null || result.equals("")) {

                } else {
                    JSONObject msgobject = null;
                    try {
                        msgobject = new JSONObject(result);
                        int code = Integer.parseInt(String.valueOf(msgobject.get("code")));
                        if (code == 0) {
                            JSONObject data = new JSONObject(msgobject.get("data").toString());
                            String templateInfo = data.get("templateInfo").toString();
                            // Read before the macros, so a response without changeMacro is dropped
                            // entirely and shown as a failed request.
                            String numchangeMacro = data.get("changeMacro").toString();
                            /* 加入一些宏 */
                            if (data.has("arrMacros")) {
                                String aroMac = data.getString("arrMacros");
                                if (!aroMac.equals("")) {
                                    Map<String, Object> macmap = new LinkedHashMap<>();
                                    macmap = JsonUtil.parser(aroMac, macmap.getClass());
                                    String templateid = Utils.valueOf1(macmap.get("ticketTemplateId"));
                                    // Reset on every response that carries macros, so names from
                                    // an earlier template do not accumulate.
                                    copyGroupListName = "";
                                    if (macmap.containsKey("servicerUserId")) {
                                        // A servicerUserId starting with "/" takes its display
                                        // name from servicerUserIdName; any other value takes it
                                        // from servicerGroupIdName.
                                        if (Utils.valueOf1(macmap.get("servicerUserId")).startsWith("/")) {
                                            servicerGroupIdName = Utils.valueOf1(macmap.get("servicerUserIdName"));
                                        } else {
                                            servicerGroupIdName = Utils.valueOf1(macmap.get("servicerGroupIdName"));
                                        }
                                        h.sendEmptyMessage(28);
                                    }
                                    if (macmap.containsKey("copyGroupListName") || macmap.containsKey("copyListName")) {
                                        List<String> cgroupidname = (List<String>) macmap.get("copyGroupName");
                                        if (cgroupidname != null && cgroupidname.size() > 0) {
                                            for (int f = 0; f < cgroupidname.size(); f++) {
                                                // Every name gets a trailing "、", so a non-empty
                                                // result always ends with the separator. For
                                                // example, ["A","B"] gives "A、B、".
                                                copyGroupListName += (String) cgroupidname.get(f) + "、";
                                            }
                                        }
                                        List<String> cuseridname = (List<String>) macmap.get("copyListName");
                                        if (cuseridname != null && cuseridname.size() > 0) {
                                            for (int f = 0; f < cuseridname.size(); f++) {
                                                copyGroupListName += (String) cuseridname.get(f) + "、";
                                            }
                                        }
                                        h.sendEmptyMessage(27);

                                        List<String> corgroupids = (List<String>) macmap.get("copyGroup");
                                        List<String> corids = (List<String>) macmap.get("copyList");
                                        // Recipients are rebuilt from scratch. cont "1" marks a
                                        // group and cont "2" marks a single user.
                                        beens.clear();

                                        if (corgroupids != null && corgroupids.size() > 0) {
                                            for (int f = 0; f < corgroupids.size(); f++) {
                                                Bean bean = new Bean();
                                                bean.id = corgroupids.get(f);
                                                // Ids and names are paired by position, so copyGroup
                                                // and copyGroupName must have the same length. The
                                                // same applies to copyList and copyListName.
                                                bean.name = cgroupidname.get(f);
                                                bean.is = true;
                                                bean.cont = "1";
                                                beens.add(bean);
                                            }
                                        }
                                        if (corids != null && corids.size() > 0) {
                                            for (int f = 0; f < corids.size(); f++) {
                                                Bean bean = new Bean();
                                                bean.id = corids.get(f);
                                                bean.name = cuseridname.get(f);
                                                bean.is = true;
                                                bean.cont = "2";
                                                beens.add(bean);
                                            }
                                        }
                                    }
                                    // Merged before the template check below, so these macros are
                                    // kept when the template switches.
                                    mm.putAll(macmap);
                                    // When the macros name another template, id is switched and
                                    // message 26 is sent instead. This response's templateInfo is
                                    // then never applied.
                                    if (!templateid.equals("") && !templateid.equals(id)) {
                                        id = templateid;
                                        h.sendEmptyMessage(26);
                                        return;
                                    }
                                }
                            }
                            if (msgobject.has("ticketTemplate")) {
                                // Read from the top-level response, not from data.
                                ticketTemplate = msgobject.getString("ticketTemplate");
                            }
                            // Only the exact string "0" turns macro change off; any other value,
                            // including an empty one, turns it on.
                            if (numchangeMacro.equals("0")) {
                                ischangeMacro = false;
                            } else {
                                ischangeMacro = true;
                            }
                            initworkinfo(templateInfo);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        h.sendEmptyMessage(13);
                    }
                }

            }
        }).start();
    }


    private void customeritem(String pvalue) {
        companylist.clear();
        contacterlist.clear();
        JSONObject jsonobject;
        JSONObject modlejson;
        JSONObject jsoncompinfo;
        JSONArray array1;
        JSONArray array;
        JSONArray mobanarray;
        // With pattern "1", pvalue is a JSON array of contact objects and only the contact list is
        // filled. Otherwise pvalue is an object holding "company" and "contacter" arrays.
        if (LoginMessage.getInstance().pattern.equals("1")) {
            try {

                mobanarray = new JSONArray(pvalue);
                for (int ii = 0; ii < mobanarray.length(); ii++) {
                    jsoncompinfo = new JSONObject(mobanarray.get(ii).toString());
                    Iterator<String> iterator = jsoncompinfo.keys();
                    Map<String, String> lxrmaps = new LinkedHashMap<String, String>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Values are kept in string form, so nested objects appear as JSON text
                        // and JSON null as "null".
                        String vals = jsoncompinfo.get(key).toString();
                        lxrmaps.put(key, vals);
                    }
                    contacterlist.add(lxrmaps);
                }
                h.sendEmptyMessage(12);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The two arrays are parsed in separate try blocks, so a bad company array still lets
            // the contacts load.
            try {
                jsonobject = new JSONObject(pvalue);
                array = new JSONArray(jsonobject.get("company").toString());
                for (int i = 0; i < array.length(); i++) {
                    modlejson = new JSONObject(array.get(i).toString());
                    Iterator<String> iterator = modlejson.keys();
                    Map<String, String> mapitem = new LinkedHashMap<String, String>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String val = modlejson.get(key).toString();
                        mapitem.put(key, val);
                    }
                    companylist.add(mapitem);
                }
                h.sendEmptyMessage(11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                jsonobject = new JSONObject(pvalue);
                array1 = new JSONArray(jsonobject.get("contacter").toString());
                for (int j = 0; j < array1.length(); j++) {
                    modlejson = new JSONObject(array1.get(j).toString());
                    Iterator<String> iterator = modlejson.keys();
                    Map<String, String> mapiteml = new LinkedHashMap<String, String>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String val = modlejson.get(key).toString();
                        mapiteml.put(key, val);
                    }
                    contacterlist.add(mapiteml);
                }
                h.sendEmptyMessage(12);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 初始化工单信息
     */
    private void initworkinfo(String value) {
        // Each group adds an optional header row, one row per field, then an optional tail row.
        list.clear();
        try {
            JSONArray temTypeArr = new JSONArray(value);
            JSONArray proArr;
            JSONObject oneObj;
            JSONObject modle;
            //每个模块开始
            for (int i = 0; i < temTypeArr.length(); i++) {
                proArr = new JSONArray(temTypeArr.get(i).toString());
                oneObj = new JSONObject(proArr.get(0).toString());
                //判断标题头
                boolean beshow = false;
                // The header is shown when any field lacks an isHide key or has isHide equal to
                // "1".
                for (int s = 0; s < proArr.length(); s++) {
                    modle = new JSONObject(proArr.get(s).toString());
                    if (modle.has("isHide")) {
                        String hide = modle.getString("isHide");
                        if (hide.equals("1")) {
                            beshow = true;
                            break;
                        }
                    } else {
                        beshow = true;
                        break;
                    }
                }

                // 模块头标
                Map<String, String> templatestype = new LinkedHashMap<String, String>();
                templatestype.put("columnType", "头");
                templatestype.put("readOnly", "0");
                // Header and tail share the key "columnName" + i. This key also indexes columnmap
                // and is the value stored in zuMap.
                templatestype.put("columnName", "columnName" + i);
                String cname = oneObj.get("templatesFieldGroup").toString();
                templatestype.put("templatesFieldGroup", cname);

                // Header and tail rows exist only when the group's first field has
                // templatesFieldType "0". Field rows are added either way.
                if (oneObj.get("templatesFieldType").toString().equals("0")) {
                    if (beshow) {
                        list.add(templatestype);
                    }
                }
                //加入map的一个list
                List<String> lm = new ArrayList<String>();
                for (int j = 0; j < proArr.length(); j++) {
                    JSONObject one = new JSONObject(proArr.get(j).toString());
                    Iterator<String> iterator = one.keys();
                    Map<String, String> mapiteml = new LinkedHashMap<String, String>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String val = one.get(key).toString();
                        mapiteml.put(key, val);
                        if (key.equals("columnName")) {
                            lm.add(val);
                        }
                    }
                    list.add(mapiteml);
                    // Each field's columnName maps to its group key. For example, group 2 with
                    // fields a and b gives zuMap a→columnName2 and b→columnName2, and columnmap
                    // columnName2→[a, b, columnName2].
                    zuMap.put(mapiteml.get("columnName"), templatestype.get("columnName"));
                }

                //模块尾
                Map<String, String> tailmap = new LinkedHashMap<String, String>();
                tailmap.put("columnType", "尾");
                tailmap.put("readOnly", "0");
                tailmap.put("columnName", "columnName" + i);

                if (oneObj.get("templatesFieldType").toString().equals("0")) {
                    // The last group never gets a tail row.
                    if (i != temTypeArr.length() - 1) {
                        list.add(tailmap);

                    }
                }

                // The group key is appended after its fields, as the last entry of its own list.
                lm.add("columnName" + i);
                columnmap.put("columnName" + i, lm);
            }
            h.sendEmptyMessage(14);
        } catch (JSONException e) {
            e.printStackTrace();
            // Also sent on failure, so the screen refreshes with whatever rows were built.
            h.sendEmptyMessage(14);
        }
    }


    private void initcompcostom(String val, String types) {
        // Only "company" selects companymap; any other type clears and fills contactermap.
        if (types.equals("company")) {
            companymap.clear();
        } else {
            contactermap.clear();
        }
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(val);
            Iterator<String> iterator = jsonobject.keys();
            while (iterator.hasNext()) {

                String key = iterator.next();

                String value = jsonobject.get(key).toString();
                // toString turns JSON null into "null", which is blanked here. A literal "null"
                // string is blanked the same way.
                if (value.equals("null")) {
                    value = "";
                }

                if (types.equals("company")) {
                    companymap.put(key, value);
                } else {
                    contactermap.put(key, value);
                }

            }
            if (types.equals("company")) {
                h.sendEmptyMessage(11);
            } else {
                h.sendEmptyMessage(12);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initMap() {
        // Built with the application context; its layout is inflated without a parent.
        mappop = new PopupWindow(MyApplication.getContext());
        // 加载popupWindow的布局文件
        viewpop = getLayoutInflater().inflate(R.layout.map_popupwindows, null);
        ll_map = viewpop.findViewById(R.id.ll_map);
    }

    /**
     * The id parameter shadows the template id field. It names the record fetched for the given
     * type.
     */
    private void getComppromoren(final String id, final String type) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String url = APIddress.GONGDAN + APIddress.GETCOMPPROMOREN + "user_name=" + LoginMessage.getInstance().username + "&support_id="
                        + LoginMessage.getInstance().uid + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid + "&uId=" + id + "&type="
                        + type;

                String result = RequsetManagerApp.getInstance().get(url);
                if (result == null || result.equals("") || result.equals("100")) {
                    // Same failure rule as the other requests. A non-zero code below is dropped
                    // without any message.
                    h.sendEmptyMessage(15);
                    return;
                }
                JSONObject jsonobject = null;
                try {
                    if (result == null || result.equals("")) {
                    } else {
                        jsonobject = new JSONObject(result);
                        int code = Integer.parseInt(String.valueOf(jsonobject.get("code")));
                        if (code == 0) {
                            initcompcostom(jsonobject.get("data").toString(), type);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }).start();
    }


  /**
   * 创建联系人页面视图（通过集合传值，创建多个控件）
   */
  private void createLayout3(List<Map<String, String>> list, LinearLayout linearLayout, Map<String, Object> map) {
    // Rebuilds the page from scratch, so calling again does not stack duplicate rows. The per-type
    // control maps are not cleared, and entries with the same column name are replaced.
    linearLayout.removeAllViews();
    //已显示控件的计数，用于决定下拉列表前是否加分隔线
    int d = 0;
    // Each entry describes one field, using the keys columnType, columnTitle, columnName,
    // readOnly, required and optionally isHide, options and extraData. The map argument supplies
    // current values by columnName.
    for (int i = 0; i < list.size(); i++) {
      Map<String, String> lists = list.get(i);

      boolean readOnly;
      // A readOnly value of "0" makes the control read-only, and any other value makes it
      // editable. The key must be present, because a missing one throws a NullPointerException.
      if (lists.get("readOnly").equals("0")) {
        readOnly = true;
      } else {
        readOnly = false;
      }

      //判断控件类型
      String columnType = lists.get("columnType");
      int okL = -1;
      // A null columnType throws here. An unrecognised type leaves okL at -1, so the field is
      // skipped entirely and nothing is put into contactermaps for it.
      switch (columnType) {
        case "下拉列表":
          okL = 0;
          break;
        case "文本":
          okL = 1;
          break;
        case "多行文本":
          okL = 2;
          break;
        case "数字":
          okL = 3;
          break;
        case "小数":
          okL = 4;
          break;
        case "复选框":
          okL = 5;
          break;
        case "日期":
          okL = 6;
          break;
        case "正则表达式":
          okL = 7;
          break;
        case "评星":
          okL = 8;
          break;
        case "文本(电话类型)":
          okL = 9;
          break;
        case "高级复选框":
          okL = 10;
          break;
        case "级联":
          okL = 11;
          break;
      }

      switch (okL) {
        /**
         * 下拉列表
         */
        case 0: {
          // The divider goes before a dropdown only when some control was already counted, so a
          // dropdown at the top of the list gets none.
          if (d != 0) {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          }
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          // As in the other types, a missing "required" key leaves it false.
          if ("1".equals(requireds)) {
            required = true;
          } else {
            required = false;
          }
          //创建一个map集合
          Map<String, String> maps = new LinkedHashMap<>();
          //获取下拉列表的值
          String options = lists.get("options");
          if (options == null) {
            options = "";
          }
          //解析选项转换成集合
          try {
            // options is a JSON object of id to display text. It is inverted into display text to
            // id, so two ids with the same text collapse and the later one wins. A parse failure
            // is only printed and leaves the map with whatever was read before it.
            JSONObject jsonObject = new JSONObject(options);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
              String next = keys.next();
              String text = jsonObject.get(next).toString();
              maps.put(text, next);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          String Zictedfgh = "";
          // Reverse lookup from the stored id to the text the dropdown shows. With options
          // {"3":"Red"} and a stored "3", the control shows "Red". An id with no match shows "".
          for (String ghj : maps.keySet()) {
            if (maps.get(ghj).equals(qu)) {
              Zictedfgh = ghj;
              break;
            }
          }
          // The initial value is recorded even for hidden fields, so contactermaps carries every
          // known field, not just the ones on screen.
          contactermaps.put(columnName, qu);
          // An absent isHide shows the field, "0" hides it, and any other value shows it. The two
          // showing branches are kept identical.
          if (!lists.containsKey("isHide")) {
            Work_xiala xiala = new Work_xiala(activity, linearLayout, columnTitle, Zictedfgh, columnName, readOnly, false, required, "#333333", options, null, "contac");
            contacxialaliebiao.put(columnName, xiala);
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Work_xiala xiala = new Work_xiala(activity, linearLayout, columnTitle, Zictedfgh, columnName, readOnly, false, required, "#333333", options, null, "contac");
            contacxialaliebiao.put(columnName, xiala);
            d++;
          }
          break;
        }
        /**
         * 文本完成
         */
        case 1: {
          // For this type the divider is added before the isHide check, so it is placed even when
          // the field itself is hidden.
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          // required is true only for exactly "1". A missing key or any other value leaves it
          // false.
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            // A text column whose name contains "phone" or "mobile" renders as a call control
            // instead of a text box. The match is a case-sensitive substring test, so "Phone" does
            // not match.
            if (columnName.contains("phone") || columnName.contains("mobile")) {
              Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", columnName, false, true);
              // This call control is not stored in phone_callHashMap or conwenbenmap, so lookups
              // by column name in those maps will not find it.
              phone_call.setReturninter(new Phone_Call.Returninter() {
                @Override
                public void ret(String key, String value, boolean isNull) {
                  contactermap.put(key, value);
                  contactermaps.put(key, value);
                }
              });
            } else if (columnName.equals("conrealName")) {
              // conrealName creates no control and binds no callback. It only relabels
              // conrealNameText, which must be set up before this runs.
              conrealNameText.setText(columnTitle);
            } else {
              Text_custom custom = new Text_custom(CreateWorkorder.this, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
              conwenbenmap.put(columnName, custom);
              // Each edit is written to both maps, so contactermaps always reflects the latest
              // value.
              custom.setReturninter(new Text_custom.Returninter() {
                @Override
                public void ret(String key, String text) {
                  contactermap.put(key, text);
                  contactermaps.put(key, text);

                }
              });
            }
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            if (columnName.contains("phone") || columnName.contains("mobile")) {
              Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", columnName, false, true);
              phone_call.setReturninter(new Phone_Call.Returninter() {
                @Override
                public void ret(String key, String value, boolean isNull) {
                  contactermap.put(key, value);
                  contactermaps.put(key, value);
                }
              });
            } else if (columnName.equals("conrealName")) {
              conrealNameText.setText(columnTitle);
            } else {
              Text_custom custom = new Text_custom(CreateWorkorder.this, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
              conwenbenmap.put(columnName, custom);
              custom.setReturninter(new Text_custom.Returninter() {
                @Override
                public void ret(String key, String text) {
                  contactermap.put(key, text);
                  contactermaps.put(key, text);

                }
              });
            }
            d++;
          }

          break;
        }
        /**
         * 多行文本
         */
        case 2: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 数字
         */
        case 3: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, true, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, true, false, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 小数
         */
        case 4: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
            d++;
          }
          break;
        }
        /**
         * 复选框
         */
        case 5: {
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //获取需要展现的内容（取值）
          String caopecont = (String) map.get(columnName);
          // The stored checkbox value arrives in several shapes. "[]" maps to "0", "1" stays "1",
          // and ["Y"] maps to "1". Anything else, including null, maps to "0". For example, a
          // stored ["Y"] shows as checked.
          if (caopecont != null) {
            if (caopecont.equals("[]")) {
              caopecont = "0";
            } else if (caopecont.equals("1")) {
              caopecont = "1";
            } else if (caopecont.equals("[\"Y\"]")) {
              caopecont = "1";
            } else {
              caopecont = "0";
            }

          } else {
            caopecont = "0";
          }
          // The control gets "0" or "1", but contactermaps records an unchecked box as "" and a
          // checked one as "1".
          contactermaps.put(columnName, caopecont.equals("0") ? "" : caopecont);

          // For checkboxes the divider is placed inside the visible branches, so a hidden checkbox
          // adds no divider.
          if (!lists.containsKey("isHide")) {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
            Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, columnTitle, columnName, caopecont, readOnly, required, getLayoutInflater(), "#333333");
            conCheckboxMap.put(columnName, checkbox);
            checkbox.setReturninter(new Checkbox.Returninter() {
              @Override
              public void ret(String state, String kals) {
                String con = "";
                // In this callback the first argument is the checked state and the second is the
                // column key, the reverse of the text callbacks. An unchecked box is written as
                // "", matching the initial value above.
                if (state.equals("1")) {
                  con = "1";
                } else {
                  con = "";
                }
                contactermap.put(kals, con);
                contactermaps.put(kals, con);

              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Divder divder = new Divder(MyApplication.getContext(), linearLayout);
            Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, columnTitle, columnName, caopecont, readOnly, required, getLayoutInflater(), "#333333");
            conCheckboxMap.put(columnName, checkbox);
            checkbox.setReturninter(new Checkbox.Returninter() {
              @Override
              public void ret(String state, String kals) {
                String con = "";
                if (state.equals("1")) {
                  con = "1";
                } else {
                  con = "";
                }
                contactermap.put(kals, con);
                contactermaps.put(kals, con);

              }
            });
            d++;
          }

          break;
        }
        /**
         * 日期选择
         */
        case 6: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            DateSelected dateSelected = new DateSelected(activity, linearLayout, columnTitle, qu, columnName, readOnly, false, required);
            dateSelected.setReturninter(new DateSelected.Returninter() {
              @Override
              public void ret(String text) {
                // A date field does not write its value here. It records which field asked
                // (timetags) and that the request came from this contact page (laiyuan =
                // "contac"), so the shared time selector's result can be routed back. timeselector
                // must already exist.
                timetags = text;
                timeselector.show();
                laiyuan = "contac";
              }
            });
            contacdates.put(columnName, dateSelected);
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            DateSelected dateSelected = new DateSelected(activity, linearLayout, columnTitle, qu, columnName, readOnly, false, required);
            dateSelected.setReturninter(new DateSelected.Returninter() {
              @Override
              public void ret(String text) {
                timetags = text;
                timeselector.show();
                laiyuan = "contac";
              }
            });
            contacdates.put(columnName, dateSelected);
            d++;
          }
          break;
        }

        /**
         * 正则表达式
         */
        case 7: {
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            // A regular-expression field is built with the same arguments as a decimal field.
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Text_custom custom = new Text_custom(activity, linearLayout, columnTitle, qu, -1, false, true, columnName, readOnly, true, required, "#333333");
            conwenbenmap.put(columnName, custom);
            custom.setReturninter(new Text_custom.Returninter() {
              @Override
              public void ret(String key, String text) {
                contactermap.put(key, text);
                contactermaps.put(key, text);
              }
            });
            d++;
          }
          break;
        }

        /**
         * 评星功能
         */
        case 8: {
          // From this type on, the counter is raised before the isHide check, so a hidden field
          // still counts toward the divider rule for a later dropdown.
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String extraData = lists.get("extraData");

          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          // extraData holds a JSON object whose type picks the star count: "1" gives 3 stars, "2"
          // gives 5, and any other integer is used as the count itself, so "4" gives 4. A missing
          // or empty type leaves 0. A non-numeric type throws an uncaught NumberFormatException.
          Xingxing xingxing = JsonUtil.parser(extraData, Xingxing.class);
          int xing = 0;
          if (xingxing != null) {
            if (xingxing.type != null) {
              if (!xingxing.type.equals("")) {
                int xingType = Integer.parseInt(xingxing.type);
                if (xingType == 1) {
                  xing = 3;
                } else if (xingType == 2) {
                  xing = 5;
                } else {
                  xing = xingType;
                }
              }
            }
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          // An empty or absent rating becomes "0", so contactermaps holds "0" here where the other
          // types hold "". A stored value that is not a whole number, such as "3.5", makes
          // parseInt throw.
          if (qu.equals("")) {
            qu = "0";
          }
          int wuxing = Integer.parseInt(qu);
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            WuXingCustom xingCustom;
            xingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, columnTitle, columnName, "", readOnly, wuxing, xing, getLayoutInflater(), required, "#333333");
            conWuXingCustomMap.put(columnName, xingCustom);
            xingCustom.setReturninter(new WuXingCustom.Returninter() {
              @Override
              public void ret(String key, int value) {
                // The star count is stored as its decimal string, such as 4 becoming "4".
                contactermap.put(key, value + "");
                contactermaps.put(key, value + "");

              }
            });
          } else if (lists.get("isHide").equals("0")) {

          } else {
            WuXingCustom xingCustom;
            xingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, columnTitle, columnName, "", readOnly, wuxing, xing, getLayoutInflater(), required, "#333333");
            conWuXingCustomMap.put(columnName, xingCustom);
            xingCustom.setReturninter(new WuXingCustom.Returninter() {
              @Override
              public void ret(String key, int value) {
                contactermap.put(key, value + "");
                contactermaps.put(key, value + "");

              }
            });
          }
          break;
        }

        /**
         * 电话呼出
         */
        case 9: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }
          //获取需要展现的内容（取值）
          String qu = (String) map.get(columnName);
          if (qu == null) {
            qu = "";
          }
          contactermaps.put(columnName, qu);
          if (!lists.containsKey("isHide")) {
            Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", "", true, true);
            phone_callHashMap.put(columnName, phone_call);
            phone_call.setReturninter(new Phone_Call.Returninter() {
              @Override
              public void ret(String key, String text, boolean isNull) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Phone_Call phone_call = new Phone_Call(activity, linearLayout, columnTitle, qu, 1, false, false, columnName, readOnly, required, "#333333", "", true, true);
            phone_callHashMap.put(columnName, phone_call);
            phone_call.setReturninter(new Phone_Call.Returninter() {
              @Override
              public void ret(String key, String text, boolean isNull) {
                contactermap.put(key, text);
                contactermaps.put(key, text);

              }
            });
          }
          break;
        }
        /**
         * 高级复选框
         */
        case 10: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //创建一个map集合
          Map<String, String> maps = new LinkedHashMap<>();
          //获取下拉列表的值
          String options = lists.get("options");
          //解析选项转换成集合
          if (options != null) {
            try {
              JSONObject jsonObject = new JSONObject(options);
              Iterator<String> keys = jsonObject.keys();
              while (keys.hasNext()) {
                String next = keys.next();
                String text = jsonObject.get(next).toString();
                maps.put(text, next);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            // A null options string is passed on as "" here, while the cascade case passes its
            // options through unchanged.
            options = "";
          }

          //获取需要展现的内容（取值）
          String qu = "";
          // The value may be a String or another object such as a list. Non-strings are turned
          // into JSON text first so the parsing below sees one form. A missing value yields null
          // here and becomes "" just after.
          if ((map.get(columnName)) != null) {
            if (map.get(columnName) instanceof String) {
              qu = (String) map.get(columnName);
            } else {
              qu = JsonUtil.objectToString(map.get(columnName));
            }
          } else {
            qu = (String) map.get(columnName);
          }


          if (qu == null) {
            qu = "";
          }
          //准备值
          StringBuffer stringBuffer = new StringBuffer();
          try {
            // The value is a JSON array of option ids. Each id that matches an option adds its
            // display text, with a newline between entries. With options {"a":"Red","b":"Blue"}
            // and value ["a","b"], the shown text is "Red\nBlue". The newline is left out only
            // after the array's last element, so a last id with no match leaves a trailing
            // newline. An empty value fails to parse, the exception is only printed, and the shown
            // text stays empty.
            JSONArray jsonArray = new JSONArray(qu);
            for (int b = 0; b < jsonArray.length(); b++) {
              for (String ghj : maps.keySet()) {
                if (maps.get(ghj).equals(jsonArray.get(b).toString())) {
                  if (b == jsonArray.length() - 1) {
                    stringBuffer.append(ghj);
                  } else {
                    stringBuffer.append(ghj);
                    stringBuffer.append("\n");
                  }
                }
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // A non-empty value is stored in its JsonUtil.parserToList form rather than as the raw
          // string. An empty one is stored as "".
          if (qu == null || qu.equals("")) {
            contactermaps.put(columnName, "");
          } else {
            contactermaps.put(columnName, JsonUtil.parserToList(qu));
          }
          if (!lists.containsKey("isHide")) {
            AdvancedCheckbox checkbox = new AdvancedCheckbox(activity, linearLayout, columnTitle, required, "#333333", getLayoutInflater(), readOnly, stringBuffer.toString(), columnName, null, options, JsonUtil.parserToList(qu), "contac");
            contacCheckboxMap.put(columnName, checkbox);
          } else if (lists.get("isHide").equals("0")) {

          } else {
            AdvancedCheckbox checkbox = new AdvancedCheckbox(activity, linearLayout, columnTitle, required, "#333333", getLayoutInflater(), readOnly, stringBuffer.toString(), columnName, null, options, JsonUtil.parserToList(qu), "contac");
            contacCheckboxMap.put(columnName, checkbox);
          }
          break;
        }

        /**
         * 级联
         */
        case 11: {
          d++;
          Divder divder = new Divder(MyApplication.getContext(), linearLayout);
          //获取文本内容
          String columnTitle = lists.get("columnTitle");
          //获取控件 key
          String columnName = lists.get("columnName");
          String requireds = lists.get("required");
          boolean required;
          if (requireds != null) {
            if (requireds.equals("1")) {
              if (requireds.equals("1")) {
                required = true;
              } else {
                required = false;
              }
            } else {
              required = false;
            }
          } else {
            required = false;
          }

          //获取需要展现的内容（取值）
          String qu = "";
          if ((map.get(columnName)) != null) {
            if (map.get(columnName) instanceof String) {
              qu = (String) map.get(columnName);
            } else {
              qu = JsonUtil.objectToString(map.get(columnName));
            }
          } else {
            qu = (String) map.get(columnName);
          }

          StringBuffer stringBuffer = new StringBuffer();
          // The value is a JSON array of objects, each with an "opt" entry, joined with "/". For
          // example, [{"opt":"Asia"},{"opt":"China"}] shows as "Asia/China". An empty array resets
          // the value to "", so nothing is stored and the control starts empty. An element without
          // "opt" stops the loop and keeps the text built so far.
          if (qu != null) {
            try {
              JSONArray jsonArray = new JSONArray(qu);
              if (jsonArray.length() == 0) {
                qu = "";
              }
              for (int g = 0; g < jsonArray.length(); g++) {
                JSONObject jsonObject = new JSONObject(jsonArray.get(g).toString());
                stringBuffer.append(jsonObject.get("opt").toString());
                if (g != jsonArray.length() - 1) {
                  stringBuffer.append("/");
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            qu = "";
          }
          // options may be null here and is handed to the cascade control as it is.
          String options = lists.get("options");
          if (qu == null || qu.equals("")) {
            contactermaps.put(columnName, "");
          } else {
            contactermaps.put(columnName, JsonUtil.parserToList(qu));
          }
          if (!lists.containsKey("isHide")) {
            Cascade cascade = new Cascade(activity, linearLayout, qu, "#333333", getLayoutInflater(), null, readOnly, required, columnTitle, options, stringBuffer.toString(), qu, columnName, "contac");
            contaccascadeMap.put(columnName, cascade);
          } else if (lists.get("isHide").equals("0")) {

          } else {
            Cascade cascade = new Cascade(activity, linearLayout, qu, "#333333", getLayoutInflater(), null, readOnly, required, columnTitle, options, stringBuffer.toString(), qu, columnName, "contac");
            contaccascadeMap.put(columnName, cascade);
          }
          break;
        }
      }
    }
  }

    //创建自定义布局的方法
    //第一个参数，后台传递字段的list集合
    //第二个参数，布局的父容器
    //第三个参数，字段已有的值
    private void createLayout2(List<Map<String, String>> list, LinearLayout linearLayout, Map<String, Object> datamap) {
        // Rebuilding clears the old rows, but the widget maps are not cleared. An entry is only
        // replaced when a field with the same columnName is built again.
        linearLayout.removeAllViews();

        // 0 下拉框 1.多行文本 2.文本 3.多行文本 4.数字 5。小数 6. 复选框 7.
        // 日期 8.正则表达式 9.评星 10.高级复选框 11.级联
        Context context;
        int number = 0;
        //字段计数，为0时下拉列表前不加分割线
        int fieldCount = 0;
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> field = list.get(i);
            // Every field must carry readOnly and columnType. A missing one throws
            // NullPointerException here or at the switch. editable is true when readOnly is "0".
            boolean editable = field.get("readOnly").equals("0");
            // Each columnType text maps to a case number. "多行文本(19)" and "多行文本" are different
            // types: the first builds a GeograPost, the second a Text_custom. An unknown type gets
            // -1, which no case handles, so that field gets no row and no entry in companymaps.
            switch (field.get("columnType")) {
                case "下拉列表":
                    //0
                    number = 0;
                    break;
                case "多行文本(19)":
                    number = 1;
                    break;
                case "文本":
                    number = 2;
                    break;
                case "多行文本":
                    number = 3;
                    break;
                case "数字":
                    number = 4;
                    break;
                case "小数":
                    number = 5;
                    break;
                case "复选框":
                    number = 6;
                    break;
                case "日期":
                    number = 7;
                    break;
                case "正则表达式":
                    number = 8;
                    break;
                case "评星":
                    number = 9;
                    break;
                case "高级复选框":
                    number = 10;
                    break;
                case "级联":
                    number = 11;
                    break;

                default:
                    number = -1;
                    break;
            }
            switch (number) {
                case 0://下拉列表
                    // A dropdown gets a divider only if a field was counted before it. Most other
                    // types add theirs unconditionally and before the isHide check, so a hidden
                    // field can still leave a divider.
                    if (fieldCount != 0) {
                        context = MyApplication.getContext();
                        new Divder(context, linearLayout);
                    }
                    //这里是处理key的相关业务
                    String titlex = field.get("columnTitle");
                    String namex = field.get("columnName");
                    boolean requiredx = "1".equals(field.get("required"));
                    Map<String, String> mapx = new LinkedHashMap<>();
                    String zhix = "";
                    String optionsx = field.get("options");
                    if (optionsx == null) {
                        optionsx = "";
                    }
                    try {
                        JSONObject j = new JSONObject(optionsx);
                        Iterator<String> is = j.keys();
                        while (is.hasNext()) {
                            String j_name = is.next();
                            Object j_object = j.get(j_name);
                            mapx.put(j_name, j_object.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The stored value must be a String option key or absent; any other type
                    // throws ClassCastException. The label shown is the option value for that key.
                    // For example, options {"a":"Red","b":"Blue"} with a stored "b" shows "Blue",
                    // and an unknown key shows an empty label.
                    String objx = (String) datamap.get(namex);
                    if (objx == null) {
                        objx = "";
                    }
                    Set<String> setx = mapx.keySet();
                    for (String s : setx) {
                        if (s.equals(objx)) {
                            zhix = mapx.get(s);
                        }
                    }
                    // This is stored before the isHide check, so a hidden dropdown still keeps its
                    // value in companymaps. Every other case except 1 follows the same order.
                    companymaps.put(namex, objx);
                    // isHide "0" means hidden: the value is recorded but no widget is built.
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    Work_xiala work_xiala = new Work_xiala(activity, linearLayout, titlex, zhix, namex, editable, false, requiredx, "#333333", optionsx, null, "company");

                    companyxialaliebiao.put(namex, work_xiala);
                    fieldCount++;
                    break;
                case 1:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);
                    String titlewb2 = field.get("columnTitle");
                    String namewb2 = field.get("columnName");
                    // Whether the field is required is read from requiredForServicer here, not
                    // from required.
                    String requiredwb2 = field.get("requiredForServicer");
                    boolean boolwb2 = false;
                    if (requiredwb2 != null) {
                        if (requiredwb2.equals("1")) {
                            if (requiredwb2.equals("1")) {
                                boolwb2 = true;
                            }
                        }
                    }
                    // This case never seeds companymaps, so the field only appears there after its
                    // callback fires. The literal text "null" is also treated as empty.
                    String weizhiwb2 = (String) datamap.get(namewb2);
                    if (weizhiwb2 == null || weizhiwb2.equals("null")) {
                        weizhiwb2 = "";
                    }
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    GeograPost post = new GeograPost(activity, linearLayout, titlewb2, boolwb2, "#333333", getLayoutInflater(), editable, weizhiwb2, namewb2, false);
                    post.setview(mappop, ll_map, viewpop);

                    post.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String tag, String xinxi) {
                            companymap.put(tag, xinxi);
                            companymaps.put(tag,xinxi);
                        }
                    });
                    fieldCount++;
                    break;

                case 2:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    String titlewb = field.get("columnTitle");
                    String namewb = field.get("columnName");
                    String requiredwb = field.get("required");
                    boolean boolwb = false;
                    if (requiredwb != null) {
                        if (requiredwb.equals("1")) {
                            if (requiredwb.equals("1")) {
                                boolwb = true;
                            }
                        }
                    }

                    String weizhiwb = (String) datamap.get(namewb);
                    if (weizhiwb == null) {
                        weizhiwb = "";
                    }
                    companymaps.put(namewb, weizhiwb);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    // The companyName field only retitles companynameText. It gets no widget, no
                    // callback and no fieldCount increment, so companymaps keeps the value seeded
                    // above.
                    if (namewb.equals("companyName")) {
                        companynameText.setText(titlewb);
                    } else {
                        Text_custom text_custom = new Text_custom(activity, linearLayout, titlewb, weizhiwb, 1, false, false, namewb, editable, true, boolwb, "#333333");
                        comwenbenmap.put(namewb, text_custom);
                        text_custom.setReturninter(new Text_custom.Returninter() {
                            @Override
                            public void ret(String tag, String xinxi) {
                                companymap.put(tag, xinxi);
                                companymaps.put(tag,xinxi);
                            }
                        });
                        fieldCount++;
                    }
                    break;
                case 3:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    String titlewb3 = field.get("columnTitle");
                    String namewb3 = field.get("columnName");
                    String requiredwb3 = field.get("required");
                    boolean boolwb3 = false;
                    if (requiredwb3 != null) {
                        if (requiredwb3.equals("1")) {
                            if (requiredwb3.equals("1")) {
                                boolwb3 = true;
                            }
                        }
                    }

                    String weizhiwb3 = (String) datamap.get(namewb3);
                    if (weizhiwb3 == null) {
                        weizhiwb3 = "";
                    }
                    companymaps.put(namewb3, weizhiwb3);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    Text_custom text_custom3 = new Text_custom(activity, linearLayout, titlewb3, weizhiwb3, 1, false, false, namewb3, editable, true, boolwb3, "#333333");
                    comwenbenmap.put(namewb3, text_custom3);
                    text_custom3.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String tag, String xinxi) {
                            companymap.put(tag, xinxi);
                            companymaps.put(tag,xinxi);
                        }
                    });
                    fieldCount++;
                    break;
                case 4:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);
                    String titleshuzi = field.get("columnTitle");
                    String nameshuzi = field.get("columnName");
                    String requiredShuZi = field.get("required");
                    boolean shuziBoolean = false;
                    if (requiredShuZi != null) {
                        if (requiredShuZi.equals("1")) {
                            if (requiredShuZi.equals("1")) {
                                shuziBoolean = true;
                            }

                        }
                    }
                    String weizhishuzi = (String) datamap.get(nameshuzi);
                    if (weizhishuzi == null) {
                        weizhishuzi = "";
                    }
                    companymaps.put(nameshuzi, weizhishuzi);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    Text_custom text_custom4 = new Text_custom(activity, linearLayout, titleshuzi, weizhishuzi, -1, true, false, nameshuzi, editable, true, shuziBoolean, "#333333");
                    comwenbenmap.put(nameshuzi, text_custom4);
                    text_custom4.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String tag, String xinxi) {
                            companymap.put(tag, xinxi);
                            companymaps.put(tag,xinxi);
                        }
                    });
                    fieldCount++;
                    break;
                case 5:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    // 根据field.get("columnType") 创建相应的布局方法

                    String titlezz = field.get("columnTitle");
                    String namezz = field.get("columnName");
                    String requiredStr = field.get("required");
                    boolean shuzhiBoolean = false;
                    if (requiredStr != null) {
                        if (requiredStr.equals("1")) {
                            if (requiredStr.equals("1")) {
                                shuzhiBoolean = true;
                            }
                        }
                    }
                    String weizhizz = (String) datamap.get(namezz);
                    if (weizhizz == null) {
                        weizhizz = "";
                    }
                    companymaps.put(namezz, weizhizz);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    Text_custom text_custom5 = new Text_custom(activity, linearLayout, titlezz, weizhizz, -1, false, true, namezz, editable, true, shuzhiBoolean, "#333333");
                    comwenbenmap.put(namezz, text_custom5);

                    text_custom5.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String tag, String xinxi) {
                            companymap.put(tag, xinxi);
                            companymaps.put(tag,xinxi);
                        }
                    });
                    fieldCount++;
                    break;
                case 6:
                    String titlefx = field.get("columnTitle");
                    String namefx = field.get("columnName");
                    String requiredfx = field.get("required");
                    boolean boolfx = false;
                    if (requiredfx != null) {
                        if (requiredfx.equals("1")) {
                            if (requiredfx.equals("1")) {
                                boolfx = true;
                            }
                        }
                    }

                    String weizhifx = (String) datamap.get(namefx);
                    // Stored checkbox values become "1" or "0". "1" and ["Y"] count as checked;
                    // null, "[]" and anything else count as unchecked. companymaps then holds "1"
                    // or an empty string.
                    if (weizhifx==null || weizhifx.equals("[]")) {
                        weizhifx = "0";
                    }else if (weizhifx.equals("1") || weizhifx.equals("[\"Y\"]")){
                        weizhifx = "1";
                    }else{
                        weizhifx = "0";
                    }
                    //未选中时存空字符串
                    companymaps.put(namefx, weizhifx.equals("0") ? "" : weizhifx);
                    // Here the divider comes after the hide check, so a hidden checkbox leaves no
                    // divider.
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    //分割线
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, titlefx, namefx, weizhifx, editable, boolfx, getLayoutInflater(), "#333333");

                    comCheckboxMap.put(namefx, checkbox);
                    checkbox.setReturninter(new Checkbox.Returninter() {
                        @Override
                        public void ret(String neirong, String tag) {
                            String str = "1";
                            // Any state other than "1" is stored as an empty string, matching the
                            // seeding above.
                            if (!neirong.equals("1")) {
                                str = "";
                            }
                            companymap.put(tag, str);
                            companymaps.put(tag,str);
                        }
                    });
                    fieldCount++;
                    break;
                case 7:
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    String titlerq = field.get("columnTitle");
                    String namerq = field.get("columnName");
                    String requiredrq = field.get("required");
                    boolean boolrq = false;
                    if (requiredrq != null) {
                        if (requiredrq.equals("1")) {
                            if (requiredrq.equals("1")) {
                                boolrq = true;
                            }
                        }
                    }

                    String weizhirq = (String) datamap.get(namerq);
                    if (weizhirq == null) {
                        weizhirq = "";
                    }
                    companymaps.put(namerq, weizhirq);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    DateSelected dateSelected = new DateSelected(activity, linearLayout, titlerq, weizhirq, namerq, editable, false, boolrq);
                    companydates.put(namerq, dateSelected);
                    dateSelected.setReturninter(new DateSelected.Returninter() {
                        @Override
                        public void ret(String tag) {
                            // One time picker serves all date fields, so timetags and laiyuan
                            // record which field and which section ("company") opened it.
                            timetags = tag;
                            timeselector.show();

                            laiyuan = "company";
                        }
                    });
                    fieldCount++;
                    break;
                case 8://正则表达式
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    String titlezzbdbds = field.get("columnTitle");
                    String namezzbdbds = field.get("columnName");
                    String requiredzzbdbds = field.get("required");
                    boolean boolzzbdbds = false;
                    if (requiredzzbdbds != null) {
                        if (requiredzzbdbds.equals("1")) {
                            if (requiredzzbdbds.equals("1")) {
                                boolzzbdbds = true;
                            }
                        }
                    }
                    String weizhizzbdbds = (String) datamap.get(namezzbdbds);
                    if (weizhizzbdbds == null) {
                        weizhizzbdbds = "";
                    }
                    companymaps.put(namezzbdbds, weizhizzbdbds);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    // This widget is not put in comwenbenmap, so only its callback reports its
                    // value.
                    Text_custom text_custom6 = new Text_custom(activity, linearLayout, titlezzbdbds, weizhizzbdbds, -1, false, true, namezzbdbds, editable, true, boolzzbdbds, "#333333");
                    text_custom6.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String tag, String xinxi) {
                            companymap.put(tag, xinxi);
                            companymaps.put(tag,xinxi);
                        }
                    });
                    fieldCount++;
                    break;
                case 9://评星
                    // This is counted before the hide check, so a hidden rating still makes
                    // fieldCount non-zero. Cases 10 and 11 do the same.
                    fieldCount++;
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    String titleTypepx = field.get("columnTitle");
                    String nametypepx = field.get("columnName");
                    String extraDatape = field.get("extraData");
                    String requiredpx = field.get("required");
                    boolean boolpx = false;
                    int colortypepx = 0;
                    if (requiredpx != null) {
                        if (requiredpx.equals("1")) {
                            if (requiredpx.equals("1")) {
                                boolpx = true;
                            }
                        }
                    }

                    Xingxing xing = JsonUtil.parser(extraDatape, Xingxing.class);
                    if (xing != null) {
                        // The star type from extraData is remapped: "1" becomes 3, "2" becomes 5,
                        // and any other number passes through unchanged. A missing or empty type
                        // stays 0, and a non-numeric type throws NumberFormatException.
                        if (xing.type != null && !xing.type.equals("")) {
                            colortypepx = Integer.parseInt(xing.type);
                            if (colortypepx == 1) {
                                colortypepx = 3;
                            } else if (colortypepx == 2) {
                                colortypepx = 5;
                            } else {
                                colortypepx = Integer.parseInt(xing.type);
                            }
                        }
                    }
                    String weizhipx = (String) datamap.get(nametypepx);
                    // An absent or empty rating starts at "0". Any other non-numeric value throws
                    // NumberFormatException at the parse below.
                    if (weizhipx == null || weizhipx.equals("")) {
                        weizhipx = "0";
                    }
                    int numbere = Integer.parseInt(weizhipx);
                    companymaps.put(nametypepx, weizhipx);
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    WuXingCustom wuXingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, titleTypepx, nametypepx, "", editable, numbere, colortypepx, getLayoutInflater(), boolpx, "#333333");

                    comWuXingCustomMap.put(nametypepx, wuXingCustom);

                    wuXingCustom.setReturninter(new WuXingCustom.Returninter() {
                        @Override
                        public void ret(String tag, int num) {
                            companymap.put(tag, num + "");
                            companymaps.put(tag,num + "");
                        }
                    });
                    break;
                case 10://高级复选框
                    fieldCount++;
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    // 根据field.get("columnType") 创建相应的布局方法

                    String titlegjfx = field.get("columnTitle");
                    String namegjfx = field.get("columnName");
                    String requiredgjfx = field.get("required");
                    boolean boolgjfx = false;
                    if (requiredgjfx != null) {
                        if (requiredgjfx.equals("1")) {
                            if (requiredgjfx.equals("1")) {
                                boolgjfx = true;
                            }
                        }
                    }
                    Map<String, String> gjfxmap = new LinkedHashMap<>();
                    String gaojishurubiaoge = field.get("options");
                    if (gaojishurubiaoge != null) {
                        try {
                            JSONObject j = new JSONObject(gaojishurubiaoge);
                            Iterator<String> is = j.keys();
                            while (is.hasNext()) {
                                String j_name = is.next();
                                Object j_object = j.get(j_name);
                                // This map goes from label to option key, so stored keys are
                                // matched against its values. Two options with the same label
                                // collapse into one entry.
                                gjfxmap.put(j_object.toString(), j_name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        gaojishurubiaoge="";
                    }

                    // The stored value may be a JSON string or some other object, which JsonUtil
                    // serialises first. An absent value counts as empty.
                    String namedeveloper = "";
                    if (datamap.get(namegjfx)!=null){
                        if (datamap.get(namegjfx) instanceof String){
                            namedeveloper = (String) datamap.get(namegjfx);
                        }else{
                            namedeveloper = JsonUtil.objectToString(datamap.get(namegjfx));
                        }
                    }else{
                        namedeveloper = "";
                    }
                    // Builds the display text: the labels of the stored keys, in stored order, one
                    // per line. With options {"1":"A","2":"B"} and stored ["2","1"] it is "B\nA".
                    // A key with no matching option adds nothing, and text that is not a JSON
                    // array leaves it empty.
                    StringBuffer buffer = new StringBuffer();
                    try {
                        JSONArray stx = new JSONArray(namedeveloper);
                        for (int k = 0; k < stx.length(); k++) {
                            Set<String> stringSet = gjfxmap.keySet();
                            for (String ststring : stringSet) {
                                if (gjfxmap.get(ststring).equals(stx.get(k).toString())) {
                                    if (k == stx.length() - 1) {
                                        buffer.append(ststring);
                                    } else {
                                        buffer.append(ststring).append("\n");
                                    }

                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (namedeveloper != null && !namedeveloper.equals("")) {
                        // A non-empty selection is kept as a parsed list, an empty one as an empty
                        // string.
                        companymaps.put(namegjfx, JsonUtil.parserToList(namedeveloper));
                    }else{
                        companymaps.put(namegjfx,"");
                    }
                    if (field.containsKey("isHide") && field.get("isHide").equals("0")) {
                        break;
                    }
                    AdvancedCheckbox advancedCheckbox = new AdvancedCheckbox(activity, linearLayout, titlegjfx, boolgjfx, "#333333", getLayoutInflater(), editable, buffer.toString(), namegjfx, null, gaojishurubiaoge, JsonUtil.parserToList(namedeveloper),"company");

                    companyCheckboxMap.put(namegjfx,advancedCheckbox);
                    break;
                case 11://级联
                    fieldCount++;
                    context = MyApplication.getContext();
                    new Divder(context, linearLayout);

                    // 根据field.get("columnType") 创建相应的布局方法
                    String titleJL = field.get("columnTitle");
                    String nameJL = field.get("columnName");
                    String requiredJL = field.get("required");
                    boolean boolJL = false;
                    if (requiredJL != null) {
                        if (requiredJL.equals("1")) {
                            if (requiredJL.equals("1")) {
                                boolJL = true;
                            }
                        }
                    }

                    // Strings are used as they are and other objects are serialised. An absent
                    // value stays null until the else branch below sets it to "".
                    String str = datamap.get(nameJL)!=null?(datamap.get(nameJL) instanceof String ? (String) datamap.get(nameJL) : JsonUtil.objectToString(datamap.get(nameJL))):(String) datamap.get(nameJL);
                    // The display text joins each element's "opt" with "/", so
                    // [{"opt":"A"},{"opt":"B"}] shows "A/B". An empty array turns str into "", so
                    // companymaps gets an empty string. A parse error part way keeps the labels
                    // read so far.
                    StringBuffer buffers = new StringBuffer();
                    if (str != null) {
                        try {
                            JSONArray arrayJL = new JSONArray(str);
                            if (arrayJL.length() == 0) {
                                str = "";
                            }
                            for (int l = 0; l < arrayJL.length(); l++) {
                                String jsonTemp = arrayJL.get(l).toString();
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(jsonTemp);
                                Object obx = jsonObject.get("opt");
                                buffers.append(obx.toString());
                                if (l != arrayJL.length() -1){
                                    buffers.append("/");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        str = "";
                    }
                    String gaojishurubiaogex = field.get("options");

                    if (str != null && !str.equals("")) {
                        companymaps.put(nameJL, JsonUtil.parserToList(str));
                    }else{
                        companymaps.put(nameJL,"");
                    }
                    if (!(field.containsKey("isHide") && field.get("isHide").equals("0"))) {
                        Cascade cascade = new Cascade(activity, linearLayout, str, "#333333", getLayoutInflater(), null, editable,
                                boolJL, titleJL, gaojishurubiaogex, buffers.toString(), str, nameJL,"company");
                        companycascadeMap.put(nameJL,cascade);
                    }
                    break;
            }
        }

    }

    // 根据字段列表逐个创建工单表单控件
    private void createLayout() {
        // Clears the container so repeated calls do not stack widgets. The maps are not cleared
        // here; entries are replaced per column name.
        linearLayout.removeAllViews();

        // Reset for every field: only a readOnly of "0" makes the widget editable.
        boolean enable;
        // 已创建的字段数，用于决定下拉列表前是否加分割线
        int position = 0;

        // A continue inside the switch jumps to the next descriptor, not just out of the switch;
        // that is how fields with isHide "0" end up without a widget.
        for (int j = 0; j < list.size(); j++) {
            Map<String, String> map = list.get(j);
            enable = false;
            //是否可修改
            String canedit = map.get("readOnly");
            String stringtype = map.get("columnType");
            if (canedit.equals("0")) {
                enable = true;
            }
            // An unknown columnType leaves m at -1, which no case handles, so that field gets no
            // widget, no divider and no entry in mm.
            int m = -1;
            switch (stringtype) {

                case "评星":
                    m = 11;
                    break;
                case "正则表达式":
                    m = 10;
                    break;
                case "签名":
                    m = 19;
                    break;
                case "文本(电话类型)":
                    m = 16;
                    break;
                case "级联":
                    m = 21;
                    break;
                case "高级复选框":
                    m = 22;
                    break;
                case "满意度评价表":
                    m = 23;
                    break;
                case "支付":
                    m = 20;
                    break;
                //计算字段
                case "计算字段":
                    m = 24;
                    break;
                case "日期":  //日期
                    m = 8;
                    break;
                case "日期时间": //日期时间
                    m = 9;
                    break;
                case "头": //头
                    m = 0;
                    break;
                case "资产表":
                    m = 18;
                    break;
                case "文本": //文本
                    m = 3;
                    break;
                case "多行文本": //多行文本
                    m = 4;
                    break;
                case "小数":
                    m = 6;
                    break;
                case "数字": //数字
                    m = 5;
                    break;
                case "验证码":
                    m = 12;
                    break;

                case "下拉列表":  //下拉列表 或者工单状态
                    m = 2;
                    break;
                case "尾":
                    m = 1;
                    break;

                case "复选框": //复选框
                    m = 7;
                    break;
                case "附件": //附件
                    m = 14;
                    break;
                case "数据表格":
                    m = 13;
                    break;
                case "商品表":
                    m = 15;
                    break;

                case "地理位置":
                    m = 17;
                    break;

            }
            String keyy = "";
            // Most cases follow one pattern: create the divider, read "required" ("1" means
            // required), take the stored value from mm or register a default, then stop before the
            // widget if isHide is "0". All cases share one scope, so variables declared in one
            // case are reused by later ones. Where position is increased before the isHide check
            // (rating, data table, verification code, phone, location, signature, payment,
            // cascade, advanced checkbox and calculated fields), hidden fields still count.
            switch (m) {
                case 9:
                    keyy = map.get("columnName");
                    String info = "";
                    String title = map.get("columnTitle");
                    String required = map.get("required");
                    Divder1 divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    boolean isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    // An existing value wins, so a rebuild keeps what was entered; otherwise "" is
                    // registered so the key exists even for a hidden field.
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    DateSelected dateSelected = new DateSelected(activity, linearLayout, title, info, keyy, enable, false, isrequired);
                    dates1.put(keyy, dateSelected);
                    // The date-time pick goes through timeselector1.show1(), while the date case
                    // below uses timeselector.show(). The value passed back is kept in timetags
                    // and laiyuan is cleared.
                    dateSelected.setReturninter(new DateSelected.Returninter() {

                        @Override
                        public void ret(String strTime) {
                            timetags = strTime;
                            timeselector1.show1();
                            laiyuan = "";
                        }
                    });
                    position = position + 1;
                    break;
                case 8:
                    info = "";
                    title = map.get("columnTitle");
                    required = map.get("required");
                    keyy = map.get("columnName");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);

                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    DateSelected dateSelect = new DateSelected(this, linearLayout, title, info, keyy, enable, false, isrequired);
                    dates.put(keyy, dateSelect);
                    dateSelect.setReturninter(new DateSelected.Returninter() {

                        @Override
                        public void ret(String strTime) {
                            timetags = strTime;
                            timeselector.show();
                            laiyuan = "";
                        }
                    });


                    position = position + 1;
                    break;
                case 10:
                    //正则表达式
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    String regular = map.get("regularExpression");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    // 去掉表达式首尾的分隔符
                    if (regular == null) {
                        regular = "";
                    } else if (regular.length() > 2) {
                        regular = regular.substring(1, regular.length() - 1);
                    }
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                        }
                    }
                    expressions.put(keyy, regular);
                    // Starts true and turns false only when a non-empty stored value fails a
                    // non-empty pattern; an empty value always passes.
                    verifying_regular.put(keyy, true);
                    boolean isvalid;
                    if (mm.containsKey(keyy)) {
                        info = valueOf(mm.get(keyy));
                        if (info == null) {
                            info = "";
                        }
                        if (!info.equals("") && !regular.equals("") && !Utils.match(regular, info)) {
                            verifying_regular.put(keyy, false);
                            isvalid = false;
                        } else {
                            isvalid = true;
                        }
                    } else {
                        mm.put(keyy, "");
                        info = "";
                        isvalid = true;
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    Expression expression = new Expression(activity, linearLayout, title, info, false, keyy, enable, true,
                            isrequired, isvalid);
                    tipsmap.put(keyy, expression);
                    expression.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String name, String strText) {
                            // The text is stored in mm even when it fails the pattern; only a
                            // match, or an empty pattern, sets WorkOrderInfo_company.modify. The
                            // hint and verifying_regular change only when there is a pattern.
                            if (expressions.get(name).equals("")) {
                                mm.put(name, strText);
                                WorkOrderInfo_company.modify = true;
                            } else if (Utils.match(expressions.get(name), strText)) {
                                mm.put(name, strText);
                                WorkOrderInfo_company.modify = true;
                                tipsmap.get(name).setVis(true);
                                verifying_regular.put(name, true);
                            } else {
                                mm.put(name, strText);
                                tipsmap.get(name).setVis(false);
                                verifying_regular.put(name, false);
                            }
                        }
                    });
                    position = position + 1;
                    break;
                case 11:
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    String type1 = map.get("extraData");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    // extraData type "1" gives 3, "2" gives 5 and any other number passes through;
                    // a missing or empty type leaves 0. A non-numeric type makes Integer.parseInt
                    // throw NumberFormatException, which is not caught here.
                    int tyep = 0;
                    Xingxing bean = JsonUtil.parser(type1, Xingxing.class);
                    if (bean != null) {
                        if (bean.type != null) {
                            if (!bean.type.equals("")) {
                                int tt = Integer.parseInt(bean.type);
                                switch (tt) {
                                    case 1:
                                        tyep = 3;
                                        break;
                                    case 2:
                                        tyep = 5;
                                        break;
                                    default:
                                        tyep = tt;
                                        break;
                                }
                            }

                        }
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    // Ratings start empty and get no entry in mm; the callback below does nothing,
                    // so a rating does not reach mm from this form.
                    WuXingCustom wuXingCustom = new WuXingCustom(this, linearLayout, title, keyy, "", false, 0, tyep, getLayoutInflater(), isrequired, "#333333");
                    wuXingCustomHashMap.put(keyy, wuXingCustom);
                    wuXingCustom.setReturninter(new WuXingCustom.Returninter() {

                        @Override
                        public void ret(String columnName, int stars) {

                        }
                    });

                    break;
                // Attachment fields do not read "required" and do not advance position.
                case 14:
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    List<WorkFIle> wokfile = new ArrayList<>();
                    // The stored value is turned back into JSON and read as an array of WorkFIle;
                    // if it does not parse as an array, the list stays empty.
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = JsonUtil.objectToString(s);
                        try {
                            JSONArray jsonArray = new JSONArray(info.toString());
                            wokfile = new ArrayList<WorkFIle>();
                            for (int n = 0; n < jsonArray.length(); n++) {
                                String object = jsonArray.get(n).toString();
                                WorkFIle student = JsonUtil.parser(object, WorkFIle.class);
                                wokfile.add(student);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    EnclosureLayout adapter = new EnclosureLayout(activity, linearLayout, getLayoutInflater(), enable, JsonUtil.objectToString(wokfile),
                            title, keyy, null, wokfile, true);
                    enclosureLayoutHashMap.put(keyy, adapter);
                    break;

                case 2:
                    title = map.get("columnTitle");
                    String defalt = "";
                    String columnName = map.get("columnName");
                    required = map.get("required");
                    // Dropdowns get a leading divider only once some field has been created, so a
                    // dropdown at the top has none.
                    if (position != 0) {
                        divider = new Divder1(CreateWorkorder.this, linearLayout, columnName);
                        divder1Map.put(columnName, divider);
                    }

                    // A dropdown with an empty title is skipped entirely: no widget, no mm entry
                    // and no position step. A missing "required" leaves it optional.
                    if (!title.equals("")) {
                        isrequired = false;
                        if ("1".equals(required)) {
                            isrequired = true;
                        }

                        // Option key to label, in the order the options JSON yields its keys. A
                        // parse failure leaves it empty, so no label or default can be resolved.
                        Map<String, String> hashMap_title = new LinkedHashMap<>();

                        String result1 = map.get("options");
                        if (result1 == null) {
                            result1 = "";
                        }
                        try {
                            JSONObject job = new JSONObject(result1);
                            Iterator it = job.keys();
                            while (it.hasNext()) {
                                String result = (String) it.next();
                                Object ri = job.get(result);
                                hashMap_title.put(result, ri.toString());
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // Resolves the label to show. Example: options {"1":"Open","2":"Closed"}
                        // with defaultOption "2" and no stored value shows "Closed" and stores
                        // "2". A defaultOption matching no key leaves "" in mm. A stored key
                        // matching no option keeps its value in mm but shows an empty label.
                        if (mm.containsKey(columnName)) {
                            String selected = valueOf(mm.get(columnName));
                            if (selected == null || selected.equals("")) {
                                String defaultOption = map.get("defaultOption");
                                if (defaultOption != null && !defaultOption.equals("")) {
                                    defalt = "";
                                    for (String key : hashMap_title.keySet()) {
                                        if (key.equals(defaultOption)) {
                                            defalt = hashMap_title.get(key);
                                            mm.put(columnName, defaultOption);
                                        }
                                    }
                                }

                            } else {
                                defalt = "";
                                for (String key : hashMap_title.keySet()) {
                                    if (key.equals(selected)) {
                                        defalt = hashMap_title.get(key);
                                    }
                                }
                            }
                        } else {
                            String defaultOption = map.get("defaultOption");
                            mm.put(columnName, "");
                            if (defaultOption != null && !defaultOption.equals("")) {
                                for (String key : hashMap_title.keySet()) {
                                    if (key.equals(defaultOption)) {
                                        defalt = hashMap_title.get(key);
                                        mm.put(columnName, defaultOption);
                                    }
                                }

                            }
                        }
                        if (map.containsKey("isHide")) {
                            if (map.get("isHide").equals("0")) {
                                continue;
                            }
                        }

                        Work_xiala work_xiala = new Work_xiala(activity, linearLayout, title,
                                defalt, columnName, enable, false, isrequired, "#333333", result1, null, "");
                        // The ticketStatus column gets the extra setWorkState setup.
                        if (columnName.equals("ticketStatus")) {
                            work_xiala.setWorkState();
                        }
                        xialaliebiao.put(columnName, work_xiala);
                        position = position + 1;
                    }
                    break;
                // Group headers are not subject to isHide and add nothing to mm. Their callback
                // passes its two values on to yincang.
                case 0:
                    String columnGroup = map.get("templatesFieldGroup");
                    String name = map.get("columnName");
                    WorkOrderfenzhuTou tou = new WorkOrderfenzhuTou(linearLayout, columnGroup, activity, name);
                    tou.setReturninter(new WorkOrderfenzhuTou.Returninter() {
                        @Override
                        public void ret(String groupKey, boolean hide) {
                            yincang(groupKey, hide);
                        }
                    });
                    touMap.put(name, tou);
                    position = position + 1;
                    break;
                case 1:
                    //记录头部尾部的信息
                    columnName = map.get("columnName");
                    // Footers, like headers, ignore isHide and add nothing to mm.
                    Workorderfenzhuwei weish = new Workorderfenzhuwei(activity, linearLayout, columnName);
                    weicon.put(columnName, weish);
                    position = position + 1;
                    break;


                case 3: //文本
                    String defalt1 = "";
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    String isopenoutsideex = map.get("isopenoutsideex");
                    String outsideexurl = map.get("outsideexurl");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    // Marked in jisuanok before the isHide check, so a hidden text field is still
                    // marked.
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            if (required.equals("1")) {
                                isrequired = true;

                            }

                        }
                    }

                    if (mm.containsKey(keyy)) {
                        Object map1 = this.mm.get(keyy);
                        defalt1 = valueOf(map1);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }


                    final Text_custom text_custom = new Text_custom(this, linearLayout, title,
                            defalt1, 1, false, false, keyy, enable, true, isrequired, "#333333");
                    text_custom.setWaiBuMuBiao(isopenoutsideex,outsideexurl,null,title);
                    wenbenmap.put(keyy, text_custom);
                    text_custom.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String name, String strText) {


                            // Input is checked only if this field is an operand of some calculated
                            // field. The callback runs after createLayout has finished, so
                            // calculated fields listed after this one are seen too. The first
                            // match decides: a number breaks out of both loops and is stored;
                            // anything else puts the previous mm value back in the widget, shows a
                            // toast and returns without storing or recalculating.
                            Set<String> keys3 = calculationlist.keySet();
                            back:
                            for (String key3 : keys3) {
                                List<String> TEXlist1 = calculationlist.get(key3);

                                for (int k = 0; k < TEXlist1.size(); k++) {
                                    if (TEXlist1.get(k).equals(text_custom.getName())) {
                                        boolean isnum = isNumeric(strText);
                                        if (isnum) {
                                            break back;
                                        } else {
                                            text_custom.setText(Utils.valueOf(mm.get(name)));
                                            Utils.showShortToast(MyApplication.getContext(), text_custom.gettitle() + MyApplication.getContext().getString(R.string.shurudewuxiao));
                                            return;
                                        }

                                    }
                                }

                            }
                            // Fields not used by any calculation reach here with any text.
                            mm.put(name, strText);
                            jisuan(text_custom.gettitle(), text_custom.getName());

                        }
                    });
                    position = position + 1;
                    break;
                case 6: //数字和小数
                    title = map.get("columnTitle");
                    defalt1 = "";
                    keyy = map.get("columnName");
                    required = map.get("required");

                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }

                    }
                    if (mm.containsKey(keyy)) {
                        defalt1 = valueOf(mm.get(keyy));
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }


                    final Text_custom text_custom1 = new Text_custom(this, linearLayout, title,
                            defalt1, -1, false, true, keyy, enable, true, isrequired, "#333333");
                    wenbenmap.put(keyy, text_custom1);
                    text_custom1.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String name, String strText) {
                            // Decimal fields, like number fields below, store any input and
                            // recalculate; unlike plain text, no numeric check is made here.
                            mm.put(name, strText);

                            jisuan(text_custom1.gettitle(), text_custom1.getName());


                        }
                    });
                    position = position + 1;
                    break;
                case 5: //数字和小数
                    title = map.get("columnTitle");
                    defalt1 = "";
                    keyy = map.get("columnName");
                    required = map.get("required");

                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }

                    if (mm.containsKey(keyy)) {
                        defalt1 = valueOf(mm.get(keyy));
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }


                    final Text_custom text_custom2 = new Text_custom(this, linearLayout, title,
                            defalt1, -1, true, false, keyy, enable, true, isrequired, "#333333");
                    wenbenmap.put(keyy, text_custom2);
                    text_custom2.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String name, String strText) {
                            mm.put(name, strText);

                            jisuan(text_custom2.gettitle(), text_custom2.getName());

                        }
                    });
                    position = position + 1;
                    break;
                case 13:
                    //数据表格
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    position = position + 1;
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    // The whole descriptor, in Map.toString form, is passed to the table widget as
                    // its configuration.
                    String data = this.list.get(j).toString();
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = JsonUtil.objectToString(s);
                        if (info.equals("null")) {
                            info = "";
                        }
                    } else {
                        // A missing table value is registered as null, not "", and a stored value
                        // that serializes to "null" is shown as empty.
                        mm.put(keyy, null);
                        info = "";
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    NormalFormNew normalForm = new NormalFormNew(activity, linearLayout, title, keyy, enable, getLayoutInflater(), true, data, info);
                    normalFormNewHashMap.put(keyy, normalForm);
                    break;
                case 12:
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    String code = "";
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        code = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    Code code1 = new Code(this, linearLayout, title, keyy, enable, code, false, isrequired, "#333333");
                    codes.put(keyy, code1);
                    code1.setReturninter(new Code.Returninter() {
                        @Override
                        public void ret(String name, String string) {
                            mm.put(name, string);

                        }
                    });
                    break;
                case 4:  //多行的

                    info = "";
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }

                        }
                    }
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }


                    final Text_custom textFile = new Text_custom(this, linearLayout, title,
                            info, 1, false, false, keyy, enable, true, isrequired, "#333333");
                    wenbenmap.put(keyy, textFile);
                    textFile.setReturninter(new Text_custom.Returninter() {

                        @Override
                        public void ret(String name, String strText) {
                            mm.put(name, strText);

                        }
                    });
                    position = position + 1;
                    break;
                case 7:
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }

                    }

                    // A new checkbox is stored as "0" while the widget gets "" as its initial
                    // text.
                    if (mm.containsKey(keyy)) {
                        info = valueOf(this.mm.get(keyy));
                    } else {
                        mm.put(keyy, "0");
                        info = "";
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    // Unlike most types, the divider is created after the isHide check, so a
                    // hidden checkbox has no divider entry.
                    position = position + 1;
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    Checkbox checkbox = new Checkbox(this, linearLayout, title, keyy, info, enable, isrequired,
                            getLayoutInflater(), "#333333");
                    Checkboxmap.put(keyy, checkbox);
                    checkbox.setReturninter(new Checkbox.Returninter() {
                        @Override
                        public void ret(String s1, String s2) {
                            // s2 carries the field name and s1 the new value.
                            mm.put(s2, s1);
                            if (ischangeMacro) {
                                requserValue.get(s2, getpost());
                            }
                        }
                    });
                    break;
                // Goods tables do not advance position.
                case 15:
                    title = map.get("columnTitle");
                columnName = map.get("columnName");
                divider = new Divder1(CreateWorkorder.this, linearLayout, columnName);
                divder1Map.put(columnName, divider);
                data = this.list.get(j).toString();
                if (mm.containsKey(columnName)) {
                    Object s = mm.get(columnName);
                    info = JsonUtil.objectToString(s);
                    if (info.equals("null")) {
                        info = "";
                    }
                } else {
                    mm.put(columnName, null);
                    info = "";
                }
                if (map.containsKey("isHide")) {
                    if (map.get("isHide").equals("0")) {
                        continue;
                    }
                }
                String typt = "2";
                CommForm form = new CommForm(this, linearLayout, title, data, columnName, true, 2, getLayoutInflater(), info, typt,
                        false, false, "#333333", enable, 0);

                // A stored list is handed to the widget as well; if the value is not a List the
                // cast fails and the widget keeps only the serialized text.
                if(!info.equals("")) {
                    try {
                        List list1 = (List) mm.get(columnName);
                        form.setlist(list1);
                    } catch (Exception w) {

                    }

                }

                commFormmap.put(columnName, form);
                break;
                case 16:
                    //文本(电话类型)
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                        }
                    }
                    if (mm.containsKey(keyy)) {
                        info = valueOf(mm.get(keyy));
                    } else {
                        mm.put(keyy, "");
                        info = "";
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    final Text_custom phoneText = new Text_custom(activity, linearLayout, title,
                            info, 1, false, false, keyy, enable, true, isrequired, "#333333");
                    wenbenmap.put(keyy, phoneText);
                    phoneText.setReturninter(new Text_custom.Returninter() {
                        @Override
                        public void ret(String name, String strText) {
                            mm.put(name, strText);
                        }
                    });
                    break;
                case 17:
                    //地理位置
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    String location = map.get("defaultValue");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    // The location field always starts from its descriptor's defaultValue ("" when
                    // absent) and overwrites any value already in mm, unlike the other types.
                    if (location == null) {
                        location = "";
                    }
                    if (location.equals("")) {
                        mm.put(keyy, "");
                    } else {
                        mm.put(keyy, location);
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                        }
                    }
                    LocationMap locationMap = new LocationMap(activity, linearLayout, title, isrequired, "#333333",
                            getLayoutInflater(), enable, location, keyy, null, "");
                    locationMapMap.put(keyy, locationMap);
                    break;
                case 18:
                    // Asset tables check isHide first, so a hidden one gets no divider, no
                    // position step and no mm entry; a shown one gets no mm entry either.
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    String table_id = map.get("table_id");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    // outsideexurl is shared with the text case, so it is reset here. The URL is
                    // percent-encoded as UTF-8, e.g. "a b/c" becomes "a+b%2Fc"; every Java runtime
                    // must support UTF-8, so the catch does not run in practice.
                    outsideexurl = "";
                    String isopenoutsideexx = "";
                    if (map.containsKey("isopenoutsideex")) {
                        isopenoutsideexx = map.get("isopenoutsideex");
                    }
                    if (map.containsKey("outsideexurl")) {
                        outsideexurl = map.get("outsideexurl");
                        try {
                            outsideexurl = URLEncoder.encode(outsideexurl, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    NewSpareForm newSpareForm = new NewSpareForm(activity, linearLayout, title, getLayoutInflater(), keyy, table_id, isrequired, enable);
                    newSpareForm.setisopenoutsideex(isopenoutsideexx, outsideexurl, companyid, contatcsid);
                    spareFormMap.put(keyy, newSpareForm);
                    break;
                case 19:
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        info = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                        info = "";
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    Autograph_layout autograph_layout = new Autograph_layout(activity, linearLayout, "#333333", getLayoutInflater(),
                            null, title, enable, keyy, isrequired, info);
                    qianminglibao.put(keyy, autograph_layout);
                    break;
                case 20:
                    //支付
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }

                    // With no stored value money stays "". A stored null, "null" or empty JSON
                    // string gives money "0"; anything else is parsed as a WorkPlay.
                    WorkPlay workPlay = new WorkPlay();
                    workPlay.money = "";
                    if (mm.containsKey(keyy)) {

                        Object s = mm.get(keyy);
                        info = JsonUtil.objectToString(mm.get(keyy));
                        if (info == null || info.equals("null") || info.equals("\"\"")) {
                            workPlay.money = "0";
                        } else {
                            workPlay = JsonUtil.parser(info, WorkPlay.class);
                        }


                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    PlayMent playMent = new PlayMent(getLayoutInflater(), activity, "#333333", linearLayout, null, title, keyy,
                            isrequired, enable, "", "", workPlay.money, workPlay);
                    playMentMap.put(keyy, playMent);
                    playMent.setReturninter(new PlayMent.Returninter() {
                        @Override
                        public void ret(String name, String value, WorkPlay playMent) {
                            // Stores the WorkPlay object itself, not text, which is why the value
                            // is turned back into JSON when the form is rebuilt.
                            mm.put(name, playMent);

                        }
                    }, playMent);
                    break;
                case 21:
                    //级联
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }

                    String abva = map.get("options");
                    StringBuffer sb = new StringBuffer();
                    String ddd = "";
                    // The "selects" string of ori_data holds the full option tree handed to the
                    // widget; ddd stays "" if ori_data does not parse.
                    String oridata = map.get("ori_data");
                    System.out.println("级联数据啊=====" + oridata);
                    try {
                        JSONObject jsonObject = new JSONObject(oridata);
                        ddd = jsonObject.getString("selects");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CascadeNew cn;
                    if (mm.containsKey(keyy)) {
                        info = Utils.valueOf1(mm.get(keyy));
                        // Stored quotes may arrive as &quot; and are turned back into a plain
                        // quote before parsing.
                        info = info.replaceAll("&quot;", "\"");
                        LinkedHashMap<String, String> nm = new LinkedHashMap<>();
                        nm = JsonUtil.parser(info, nm.getClass());
                        System.out.println(nm + "===============");
                        //第二次打开数据不为空
                        if (nm != null && nm.size() > 0) {

                            // A map of level id to chosen option id becomes one Fifth_degree per
                            // level, with the label looked up in that level's "opts". Example:
                            // {"a":"1","b":"5"} whose labels are "Red" and "Small" shows
                            // "Red/Small/"; this branch keeps the trailing slash.
                            LinkedHashMap<String, String> allnm = JsonUtil.parser(ddd, new LinkedHashMap<String, String>().getClass());
                            List<Fifth_degree> list_ff = new ArrayList<>();
                            for (Map.Entry<String, String> entry : nm.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                Object list = allnm.get(key);
                                try {
                                    JSONObject jsonObject = new JSONObject(list.toString());
                                    Object string = jsonObject.get("opts");

                                    HashMap<String, String> hsm = new HashMap<String, String>();
                                    hsm = JsonUtil.parser(String.valueOf(string), hsm.getClass());
                                    Fifth_degree fifth_degree = new Fifth_degree();

                                    fifth_degree.opt = hsm.get(value);
                                    fifth_degree.id = key;
                                    fifth_degree.gid = value;
                                    sb.append(fifth_degree.opt + "/");
                                    list_ff.add(fifth_degree);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            //把数据存起来
                            info = JsonUtil.objectToString(list_ff);
                            mm.put(keyy, list_ff);
                        } else if (info != null) {
                            // Otherwise the value is read as a JSON array of objects with an "opt"
                            // label, joined with "/" and no trailing slash, e.g. "Red/Small". An
                            // empty array gives an empty info.
                            info = JsonUtil.objectToString(mm.get(keyy));
                            try {
                                JSONArray jsonObject = new JSONArray(info);
                                System.out.println(info + "==============");

                                if (jsonObject.length() == 0) {
                                    info = "";
                                }
                                for (int i = 0; i < jsonObject.length(); i++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.get(i).toString());
                                    String strr = jsonObject1.get("opt").toString();
                                    sb.append(strr);
                                    if (i != jsonObject.length() - 1) {
                                        sb.append("/");
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    } else {
                        mm.put(keyy, "");
                        info = "";
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    cn = new CascadeNew(activity, linearLayout, info, "#333333", getLayoutInflater(),
                            null, enable, isrequired, title, ddd, sb.toString(), info, keyy, "");

                    cascadeMap.put(keyy, cn);
                    break;
                case 22:
                    //高级复选框
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    // Option key to label from "options"; a missing options string is passed to
                    // the widget as "".
                    LinkedHashMap<String, String> hashMap1 = new LinkedHashMap<>();
                    String result1 = map.get("options");

                    if (result1 != null) {
                        try {
                            JSONObject job = new JSONObject(result1);
                            Iterator it = job.keys();
                            while (it.hasNext()) {
                                String result = (String) it.next();
                                Object ri = job.get(result);
                                hashMap1.put(result, ri.toString());
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        result1 = "";
                    }
                    StringBuffer info1 = new StringBuffer();
                    String msssf = "";
                    // The stored value is a JSON array of selected keys, shown as their labels one
                    // per line. Example: options {"a":"Red","b":"Blue"} with ["a","b"] gives
                    // "Red\nBlue". Keys not among the options add nothing. With no stored value
                    // msssf stays "" for the widget's selection list.
                    if (!mm.containsKey(keyy)) {
                        mm.put(keyy, "");
                    } else {
                        String selectedJson = JsonUtil.objectToString(mm.get(keyy));

                        try {
                            if (selectedJson != null) {
                                msssf = selectedJson;
                            }
                            JSONArray jsonArray = new JSONArray(msssf);
                            for (int k = 0; k < jsonArray.length(); k++) {
                                for (String key : hashMap1.keySet()) {


                                    if (key.equals(jsonArray.get(k).toString())) {
                                        if (k == jsonArray.length() - 1) {
                                            info1.append(hashMap1.get(key));
                                        } else {
                                            info1.append(hashMap1.get(key));
                                            info1.append("\n");
                                        }

                                    }

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }
                    AdvancedCheckbox advancedCheckbox = new AdvancedCheckbox(activity, linearLayout, title, isrequired, "#333333",
                            getLayoutInflater(), enable, info1.toString(), keyy, null, result1, JsonUtil.parserToList(msssf), "");
                    advancedCheckboxMap.put(keyy, advancedCheckbox);
                    break;
                case 23:
                    // Satisfaction tables check isHide first and never add to mm; tableData goes
                    // to the widget as given.
                    String term = "";
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    term = map.get("tableData");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    SfevForm sfevForm = new SfevForm(activity, getLayoutInflater(), title, linearLayout, term, "", false, keyy);
                    sfevFormMap.put(keyy, sfevForm);
                    break;
                case 24:
                    position = position + 1;
                    title = map.get("columnTitle");
                    keyy = map.get("columnName");
                    required = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    String textgas = "";
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    ArrayList<String> TEXlist1 = new ArrayList<>();
                    if (required != null) {
                        if (required.equals("1")) {
                            isrequired = true;
                            if (required.equals("1")) {
                                isrequired = true;
                            }
                        }
                    }
                    // Operands and expression are registered before the isHide check, so a hidden
                    // calculated field still makes its text operands refuse non-numeric input.
                    String name1 = map.get("exprField");
                    TEXlist1 = JsonUtil.parserToList(name1);
                    calculationlist.put(keyy, TEXlist1);
                    String infomation1 = map.get("expr");
                    calculationinfo.put(keyy, infomation1);
                    if (mm.containsKey(keyy)) {
                        Object s = mm.get(keyy);
                        textgas = valueOf(s);
                    } else {
                        mm.put(keyy, "");
                    }
                    if (map.containsKey("isHide")) {
                        if (map.get("isHide").equals("0")) {
                            continue;
                        }
                    }

                    // Calculated widgets get false where other text widgets pass enable, and go
                    // into Calculations rather than wenbenmap.
                    Text_custom text_custom3 = new Text_custom(activity, linearLayout, title,
                            textgas, 1, false, false, keyy, false, true, isrequired, "#333333");
                    text_custom3.setTexhintt("");
                    Calculations.put(keyy, text_custom3);
                    break;


            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addfujian) {
           // The counter is reset to 1 each time the attachment popup is opened.
           m_count=1;
            // Slide the attachment popup in from the bottom
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            // Gravity.BOTTOM matches the bottom slide-in animation; the soft keyboard is then
            // hidden so it cannot cover the popup.
            pop.showAtLocation(goback, Gravity.BOTTOM, 0, 0);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        } else if (view.getId() == R.id.kefu) {
            Utils.start_Activity2(this, Workservice.class, 25);
        } else if (view.getId() == R.id.kefuname) {
            // Same target and request code 25 as the kefu branch.
            Utils.start_Activity2(this, Workservice.class, 25);
        }else if (view.getId()==R.id.goback){
            finish();
            // Must follow finish() directly so this exit animation replaces the default one.
            overridePendingTransition(R.anim.budong, R.anim.push_right_out);
        }else if (view.getId()==R.id.tijiao){

            newworkorder("");

        } else if (view.getId()==R.id.copygive){
            Intent intent1 = new Intent();
            intent1.setClass(CreateWorkorder.this, Give.class);
            Bundle bundle1 = new Bundle();
            // The Serializable cast succeeds only while beens holds a serializable list such as
            // the initial ArrayList; the field is public and can be reassigned.
            bundle1.putSerializable("been", (Serializable) beens);
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, 20);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }else if (view.getId()==R.id.worktenview){

            // "hide" and "disable" block the template chooser with a toast; any other value opens
            // it and is passed through.
            if (ticketTemplate.equals("hide")){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.bukejian));
            }else if (ticketTemplate.equals("disable")){
                Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.mobanbukebianji));
            }else{
                Intent intent2 = new Intent();
                intent2.setClass(this, ChoiceWorkTemp.class);
                intent2.putExtra("list", (Serializable) temlist);
                intent2.putExtra("ticketTemplate",ticketTemplate);
                startActivityForResult(intent2, 160);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }else if (view.getId()==R.id.customtemp){
            Intent intent = new Intent();
            intent.setClass(this, CustomerTemp.class);
            intent.putExtra("customer", (Serializable) customer);
            startActivityForResult(intent, 170);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        }else if (view.getId() == R.id.corporate) {
            Intent intent6 = new Intent();
            intent6.setClass(this, CompanyName2.class);
            intent6.putExtra("orderid", 4);
            startActivityForResult(intent6, 40);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (view.getId() == R.id.contatcs) {

                // When pattern is "1", contacts come from TwoCCompany2 without a chosen company;
                // otherwise a company must be selected first.
                if (LoginMessage.getInstance().pattern.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(this, TwoCCompany2.class);
                    intent.putExtra("work","work");
                    startActivityForResult(intent, 30);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }else{
                    if (companyid!= null) {
                        // Only null is guarded here; parseInt throws NumberFormatException if
                        // companyid is not a decimal integer string.
                        int companyids = Integer.parseInt(companyid);
                        Intent intent = new Intent();
                        intent.setClass(this, Corporateservice2.class);
                        intent.putExtra("orderid", companyids);
                        intent.putExtra("laiyuan", 3);
                        intent.putExtra("uId", companyid);
                        // Passes the CharSequence from getText(), not a String.
                        intent.putExtra("companyName", corporatename.getText());
                        startActivityForResult(intent, 30);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }else{
                        Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.qingxianxuazegongsi));
                    }
                }


        } else if (view.getId() == R.id.recyclerView) {
            // Same as the copygive branch; both use request code 20, so their results are handled
            // alike.
            Intent intent1 = new Intent();
            intent1.setClass(CreateWorkorder.this, Give.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("been", (Serializable) beens);
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, 20);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }


    }

    /**
     * Routes each result by requestCode and resultCode. Most branches require RESULT_OK, but 25,
     * 2, 6 and 200 do not check it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //责任人
        if (requestCode == 25) {
            // The selection is read from static fields of Workservice, not from data, so data may
            // be null here. When isser is not set, the label, mm and notices are all left alone.
            if (Workservice.isser) {
                kefu.setVisibility(View.GONE);
                // The previous value is read before the put below so it can be compared. A null
                // result becomes "" so the string tests cannot throw.
                String serid1 = valueOf(mm.get("servicerUserId"));
                if (serid1 == null) {
                    serid1 = "";
                }
                mm.put("servicerUserId", Workservice.serid);
                //如果不相等就发通知

                if (!Workservice.serid.equals(serid1)) {
                    // One notice object is reused. Its field name is reset before each post, so
                    // every post carries the name set just before it.
                    Noticenworkorder noticenworkorder = new Noticenworkorder();
                    noticenworkorder.setType(13);
                    // Ids are compared as text in a "group/user" shape: split[0] is treated as the
                    // group part and the last segment as the user part. With Java split, "g1/u2"
                    // gives ["g1","u2"], "/u2" gives ["","u2"] and "g1/" gives only ["g1"],
                    // because trailing empty strings are dropped.
                    String[] split = Workservice.serid.split("\\/");
                    String[] split2 = serid1.split("\\/");

                    System.out.println(Workservice.serid + "kefuid");
                    // A new id starting with "/" has no group part. If the old id was empty or
                    // also one-sided, the user notice is always posted, plus a group notice when
                    // the old id ended in "/".
                    if (Workservice.serid.startsWith("/")) {//以开头
                        if (serid1.equals("") || serid1.startsWith("/") || serid1.endsWith("/")) {
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                            if (serid1.endsWith("/")) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("22222222222222222222222222");
                            }
                        } else {
                            // The old id has both parts here, so the group is always reported as
                            // changed. The user notice follows only when the old id does not
                            // contain the new one: new "/u2" against old "g1/u2" posts only
                            // servicerGroupId.
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("22222222222222222222222222");
                            if (!serid1.contains(Workservice.serid)) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                        }

                    } else if (Workservice.serid.endsWith("/")) {//以结尾
                        // A new id ending in "/" carries only a group part. This mirrors the
                        // leading-slash branch with the two field names exchanged.
                        if (serid1.equals("") || serid1.startsWith("/") || serid1.endsWith("/")) {
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("22222222222222222222222222");
                            if (serid1.startsWith("/")) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                        } else {
                            System.out.println("数组的个数===" + split2.length);
                            // Mirror of the leading-slash case with the field names swapped: new
                            // "g1/" against old "g1/u2" posts only servicerUserId, because the old
                            // id contains "g1/".
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                            if (!serid1.contains(Workservice.serid)) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("22222222222222222222222222");
                            }
                        }
                    } else {

                        // The new id has no "/" at either end. When the old id splits into two or
                        // more segments, first and last segments are compared separately: new
                        // "g1/u2" against old "g1/u3" posts only servicerUserId, and against old
                        // "/u3" it posts both.
                        if (split2.length > 1) {
                            if (!split[split.length - 1].equals(split2[split2.length - 1])) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }

                            if (!split[0].equals(split2[0])) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("222222222222222222222222222222222");
                            }

                        } else if (serid1.startsWith("/")) {
                            // The old id had only a user part, so the group always counts as
                            // changed. The user counts as changed only when the new id does not
                            // contain the old one.
                            if (!Workservice.serid.contains(serid1)) {
                                noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("1111111111111111111111111");
                            }
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("222222222222222222222222222222222");

                        } else if (serid1.endsWith("/")) {

                            // The old id had only a group part. This mirrors the branch above with
                            // the roles swapped.
                            if (!Workservice.serid.contains(serid1)) {
                                noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                                EventBus.getDefault().post(noticenworkorder);
                                System.out.println("222222222222222222222222222222222");
                            }
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            System.out.println("1111111111111111111111111");
                        } else {
                            // Remaining case, e.g. an old id with no "/" such as "u5": both fields
                            // are reported as changed.
                            noticenworkorder.setAdvancedname("servicerUserId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                            noticenworkorder.setAdvancedname("servicerGroupId");//设置改变的字段名称
                            EventBus.getDefault().post(noticenworkorder);
                        }

                    }

                }


                kefuname.setText(Workservice.sername);
            }

        }//图片
        else if (requestCode == FILE_SELECT_CODE) {
            // Without data nothing is uploaded. resultCode is not checked in this branch.
            if (data != null) {
                // 获取图片路径
                String imagePath = FileUtil.getImagePathFromUriAfter19(this, data.getData());
                // The file name is the text after the last "/" and the extension the text after
                // the last ".". A path with no "." yields the whole path as the extension and
                // takes the file branch.
                String[] split = imagePath.split("\\/");
                String fileName = split[split.length - 1];
                String[] split1 = imagePath.split("\\.");
                String souruce = split1[split1.length - 1];
                if (souruce.equalsIgnoreCase("png") || souruce.equalsIgnoreCase("jpeg") ||
                        souruce.equalsIgnoreCase("jpg") || souruce.equalsIgnoreCase("bmp") ||
                        souruce.equalsIgnoreCase("gif")) {
                    String[] split2 = imagePath.split("\\/");
                    File file = null;
                    Bitmap bitmap2 = null;
                    Bitmap bitmapDrawtext1 = null;
                    String bitmapName = split2[split2.length - 1];
                    // The image is scaled with 1200 bounds and stamped at the bottom right with
                    // the tupianlaiyuan string before being saved and uploaded.
                    bitmap2 = ImageUtil.ratio(imagePath, 1200f, 1200f);

                    bitmapDrawtext1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap2, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);

                    imagePath = ImageUtil.saveBitmap2file(bitmapDrawtext1, bitmapName);
                    file = new File(imagePath);
                    String fileSize = FileUtil.FormetFileSize(file.length());
                    tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, fileName, false);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bitmapDrawtext1);
                    takePhoto.setImagePath(imagePath);
                    // The stamped bitmap and its saved path are also kept in
                    // Bimp.tempSelectBitmap.
                    Bimp.tempSelectBitmap.add(takePhoto);
                } else {
                    //文件
                    File file = new File(imagePath);
                    String fileSize = FileUtil.FormetFileSize(file.length());
                    tintDialog(MyApplication.getContext().getString(R.string.wenjianshangchuanzhong), file, fileName, false);
                }

            }

        }
        //联系人
        else if (requestCode == 30 && resultCode == RESULT_OK) {
            String contatcsid = this.contatcsid;
            String stringExtra = data.getStringExtra("contatcsid");
            // The old id is held in a local before the field is overwritten. The field always
            // takes the new id. When it equals the previous one the method returns, so assets,
            // label and notice are not redone. A first pick, with old null, always proceeds.
            if (contatcsid == null) {
                this.contatcsid = stringExtra;
            } else {
                this.contatcsid = stringExtra;
                if (contatcsid.equals(stringExtra)) {
                    return;
                }
            }
            setZichan();
            contactsname = data.getStringExtra("contatcsname");
            contatcsname.setText(contactsname);

            getComppromoren(this.contatcsid, "ccUserId");

            //这里需要获取联系人的资产;
            getComStatementofassets();
            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.setType(13);
            noticenworkorder.setAdvancedname("custUserId");//设置改变的字段名称
            EventBus.getDefault().post(noticenworkorder);
        }//公司
        else if (requestCode == 40 && resultCode == RESULT_OK) {
            // Same rule as for contacts: re-picking the current company changes nothing else.
            String com = companyid;
            String stringExtra = data.getStringExtra("companyid");
            if (com == null) {
                companyid = stringExtra;
            } else {
                companyid = stringExtra;
                if (com.equals(stringExtra)) {
                    return;
                }
            }
            setZichan();

            companyname = data.getStringExtra("companyname");
            corporatename.setText(companyname);

            //获取公司的相关联系人
            getconlist();
            getComppromoren(companyid, "company");
            // A new company resets the chosen contact: its map, label and id are cleared and the
            // asset list is emptied before the adapter refresh.
            contactermap.clear();
            contatcsname.setText("");
            contatcsid = "";
            soalist.clear();

            company_asstes_adapter.ref(soalist, stringExtra, contatcsid, companyname, contactsname);
            h.sendEmptyMessage(12);


        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            /**
             * 选择系统图片并解析
             */
            Uri uri = data.getData();
            String path = Utils.getFilePathForN(MyApplication.getContext(), uri);
            // If the uri cannot be resolved to a path, a toast is shown and nothing is pushed.
            if (path == null) {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.wuxiaowenjian));
                return;
            }
            //是否为视频、图片
            if (Utils.imgvido(path)) {
                if (Utils.imgLocation(path)) {//视屏
                    workImagLog.pushVideo(path);
                } else {
                    //图片
                    workImagLog.pushImage(path, false);
                }

            } else {
                //判断是否为文件
                if (Utils.isfile(path)) {
                    //文件
                    workImagLog.pushfile(path);
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.buzhichiwenjian));
                }

            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            List<String> groupIds = new ArrayList<>();
            List<String> perid = new ArrayList<>();
            List<String> groupIds2 = new ArrayList<>();
            List<String> perid2 = new ArrayList<>();
            List<Bean> beens = (List<Bean>) data.getExtras().get("beens");
            // The old ids are collected from the field before it is replaced below. Assigning
            // this.beens earlier would compare the new list with itself.
            for (int i = 0; i < this.beens.size(); i++) {
                // cont "1" marks a group and anything else a person. Groups and people are
                // compared separately so each kind of change posts its own notice.
                if (this.beens.get(i).cont.equals("1")) {
                    groupIds.add(this.beens.get(i).id);
                } else {
                    perid.add(this.beens.get(i).id);
                }
            }
            for (int j = 0; j < beens.size(); j++) {
                if (beens.get(j).cont.equals("1")) {
                    groupIds2.add(beens.get(j).id);
                } else {
                    perid2.add(beens.get(j).id);
                }
            }
            boolean b = Utils.isListEqual(groupIds, groupIds2);
            boolean b1 = Utils.isListEqual(perid, perid2);
            this.beens = beens;
            if (!b) {
                Noticenworkorder noticenworkorder1 = new Noticenworkorder();
                noticenworkorder1.setType(13);
                noticenworkorder1.setAdvancedname("ccGroupIdList");//设置改变的字段名称
                EventBus.getDefault().post(noticenworkorder1);
                System.out.println("抄送组1111111");
            }
            if (!b1) {

                Noticenworkorder noticenworkorder1 = new Noticenworkorder();
                noticenworkorder1.setType(13);
                noticenworkorder1.setAdvancedname("ccUserIdList");//设置改变的字段名称
                EventBus.getDefault().post(noticenworkorder1);
                System.out.println("抄送人1111111");
            }



            // An empty selection shows the placeholder icon again and clears the text.
            if (this.beens.size() == 0) {
                copygive.setVisibility(View.VISIBLE);
                chaosong.setText("");

            } else {
                copygive.setVisibility(View.GONE);
                StringBuffer stringBuffer = new StringBuffer();
                // Names are joined with " 、" and no trailing separator: A, B, C gives "A 、B 、C".
                for (int i = 0; i < this.beens.size(); i++) {
                    if (i < this.beens.size() - 1) {
                        stringBuffer.append(this.beens.get(i).name);
                        stringBuffer.append(" 、");
                    } else {
                        stringBuffer.append(this.beens.get(i).name);
                    }
                }
                chaosong.setText(stringBuffer.toString());
            }

        } else if (requestCode == 6) {
            // The text is the shangchuantupian string followed by m_count/size, e.g. "1/3" with
            // three selected.
            tintDialog(MyApplication.getContext().getString(R.string.shangchuantupian) + m_count + "/" + Bimp.tempSelectBitmap.size(), null, null, true);
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            pathList.clear();
            final List<com.xzh.imagepicker.bean.MediaFile> pathLists = (List<MediaFile>) data.getSerializableExtra("ImageBeans");
            final boolean original = data.getBooleanExtra("original", false);
            // Decoding and compressing run on a worker thread. pathList is filled from that
            // thread, so it is complete only once message 9 reaches h. The list is cleared on the
            // main thread before the thread starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < pathLists.size(); i++) {
                        // Items for which imgLocation is true are passed through with their
                        // original path and are not re-encoded.
                        if (Utils.imgLocation(pathLists.get(i).getPath())) {
                            pathList.add(pathLists.get(i).getPath());
                        } else {
                            // The file name is the current time in milliseconds, "_", the index and ".jpg".
                            String fileName = System.currentTimeMillis() + "_" + i + ".jpg";
                            Bitmap bitmap = null;
                            //使用原图
                            if (original) {
                                // With the original flag the full-size file is decoded; otherwise
                                // it goes through ratio with 1200 bounds.
                                bitmap = BitmapFactory.decodeFile(pathLists.get(i).getPath());
                            } else {
                                bitmap = ImageUtil.ratio(pathLists.get(i).getPath(), 1200f, 1200f);
                            }
                            // If decoding or writing fails the item is skipped, so pathList can end
                            // up shorter than the selection.
                            if (bitmap != null) {
                                Bitmap bitmap1 = ImageUtilpint.drawTextToRightBottom(activity, bitmap, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);
                                //创建目录
                                File file1 = new File(SDPATH);
                                if (!file1.exists()) {
                                    // mkdir creates only the Photo_LJ level; the external storage
                                    // directory above it must already exist.
                                    file1.mkdir();
                                }
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(new File(SDPATH, fileName));
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    pathList.add(SDPATH + "/" + fileName);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The bitmap is recycled after writing; only the path is kept.
                                bitmap1.recycle();
                            }
                        }
                    }
                    h.sendEmptyMessage(9);
                }
            }).start();
            tintDialog(MyApplication.getContext().getString(R.string.yasuotupian), null, null, false);

        } else if (requestCode == 402 && resultCode == RESULT_OK && data != null) {
            pathList.clear();
            final List<com.xzh.imagepicker.bean.MediaFile> pathLists = (List<com.xzh.imagepicker.bean.MediaFile>) data.getSerializableExtra("ImageBeans");
            final boolean original = data.getBooleanExtra("original", false);
            // For 402 the compression dialog opens on workImagLog before the worker starts, and
            // completion is signalled with 100 instead of 9.
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.yasuotupian), null, null, false, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < pathLists.size(); i++) {
                        if (Utils.imgLocation(pathLists.get(i).getPath())) {
                            pathList.add(pathLists.get(i).getPath());
                        } else {
                            String fileName = System.currentTimeMillis() + "_" + i + ".jpg";
                            Bitmap bitmap = null;
                            //使用原图
                            if (original) {
                                bitmap = BitmapFactory.decodeFile(pathLists.get(i).getPath());
                            } else {
                                bitmap = ImageUtil.ratio(pathLists.get(i).getPath(), 1200f, 1200f);
                            }
                            if (bitmap != null) {
                                Bitmap bitmap1 = ImageUtilpint.drawTextToRightBottom(activity, bitmap, MyApplication.getContext().getString(R.string.tupianlaiyuan), 15, Color.WHITE, 5, 5);
                                //创建目录
                                File file1 = new File(SDPATH);
                                if (!file1.exists()) {
                                    file1.mkdir();
                                }
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(new File(SDPATH, fileName));
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    pathList.add(SDPATH + "/" + fileName);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                bitmap1.recycle();
                            }
                        }
                    }
                    h.sendEmptyMessage(100);
                }
            }).start();
        } else if (resultCode == 11 && requestCode == 403) {
            /**
             * 拍照后的图片处理
             */
            String imagePath = data.getStringExtra("imagePath");
            // The two requestCode 403 branches must stay ahead of the generic resultCode 11 and 12
            // branches, which match any request code. Otherwise these results would be routed to
            // this activity's dialog instead of workImagLog.
            Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
            String tiimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // The time is drawn with a last argument of 15 and the address with 5, keeping the two
            // lines apart. The address is drawn onto the already time-stamped bitmap.
            Bitmap bitmapDrawTime1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap1, tiimeDate, 15, Color.WHITE, 5, 15);
            Bitmap bitmapText1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmapDrawTime1, MyApplication.ADDRESS, 15, Color.WHITE, 5, 5);

            String[] split1 = imagePath.split("/");
            String name = split1[split1.length - 1];
            // Saved with a quality argument of 90 under the original file name.
            imagePath = ImageUtil.saveBitmap2file(bitmapText1, name, 90);
            File file = new File(imagePath);
            String fileSize1 = FileUtil.FormetFileSize(file.length());
            System.out.println("fileSize:" + fileSize1);
            ImageItem item = new ImageItem();
            item.setBitmap(bitmapText1);
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, name, false, null);
        } else if (resultCode == 12 && requestCode == 403) {
            /**
             * 录制视频返回的视频路径
             */
            String videoPath = data.getStringExtra("videoPath");
            String[] split = videoPath.split("/");
            String fileName = split[split.length - 1];
            File file = new File(videoPath);
            workImagLog.tintDialog(MyApplication.getContext().getString(R.string.shipinshangchuanzhong), file, fileName, false, null);
        } else if (resultCode == 11) {
            /**
             * 拍照后的图片处理
             */
            String imagePath = data.getStringExtra("imagePath");
            // Any result with resultCode 11 that no earlier branch took lands here, whatever its
            // request code.
            Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath);
            String tiimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            Bitmap bitmapDrawTime1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmap1, tiimeDate, 15, Color.WHITE, 5, 15);
            Bitmap bitmapText1 = ImageUtilpint.drawTextToRightBottom(MyApplication.getContext(), bitmapDrawTime1, MyApplication.ADDRESS, 15, Color.WHITE, 5, 5);

            String[] split1 = imagePath.split("/");
            String name = split1[split1.length - 1];
            imagePath = ImageUtil.saveBitmap2file(bitmapText1, name, 90);
            // The saved photo is passed to the media scanner so the system media store picks it
            // up.
            MediaScannerConnection.scanFile(CreateWorkorder.this,
                    new String[]{imagePath}, null, null);
            // Recycled once saved; only the file is used after this.
            bitmapText1.recycle();
            File file = new File(imagePath);
            String fileSize1 = FileUtil.FormetFileSize(file.length());
            System.out.println("fileSize:" + fileSize1);

            tintDialog(MyApplication.getContext().getString(R.string.tupianshangchuanzhong), file, name, false);
        } else if (resultCode == 12) {
            /**
             * 录制视频返回的视频路径
             */
            String videoPath = data.getStringExtra("videoPath");
            String[] split = videoPath.split("/");
            String fileName = split[split.length - 1];
            File file = new File(videoPath);
            tintDialog(MyApplication.getContext().getString(R.string.shipinshangchuanzhong), file, fileName, false);
        } else if (requestCode == 60 && resultCode == RESULT_OK) {
            // When tetuen is false the field is set to "", so the location key still has an entry
            // in mm.
            if (data.getBooleanExtra("tetuen", false) == true) {
                String locationname = data.getStringExtra("locationname");
                locationMapMap.get(locationname).setText(data.getStringExtra("LatLng"));
                mm.put(locationname, data.getStringExtra("LatLng"));
            } else {
                String locationname = data.getStringExtra("locationname");
                locationMapMap.get(locationname).setText("");
                mm.put(locationname, "");
            }


        }
        //普通多选
        if (requestCode == 70 && resultCode == RESULT_OK) {
            ArrayList<String> value = data.getStringArrayListExtra("value");
            String string = data.getStringExtra("string");
            String advancedname = data.getStringExtra("advancedname");
            String laiyuan = data.getStringExtra("laiyuan");

            if (laiyuan.equals("company")) {
                companymap.put(advancedname, value);
                companymaps.put(advancedname, value);
                companyCheckboxMap.get(advancedname).setTextname(string, value);
            } else if (laiyuan.equals("contac")) {
                contactermap.put(advancedname, value);
                contactermaps.put(advancedname, value);
                contacCheckboxMap.get(advancedname).setTextname(string, value);
            } else {
                boolean b = false;
                // b stays false when the previous value is empty, so a first selection always
                // counts as a change. A non-empty previous value is cast to List<String>.
                if (!valueOf(mm.get(advancedname)).equals("")) {
                    b =
                            Utils.isListEqual(value, (List<String>) mm.get(advancedname));
                }
                // Only fields stored in mm trigger requserValue. Company and contact fields are
                // written to both of their maps without it.
                if (ischangeMacro && b == false) {
                    requserValue.get(advancedname, getpost());
                }
                mm.put(advancedname, value);
                advancedCheckboxMap.get(advancedname).setTextname(string, value);
            }

        } else if ((requestCode == 80
                && resultCode
                == RESULT_OK)) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");

            String aunique = data.getStringExtra("Unique");
            String laiyuan = data.getStringExtra("laiyuan");
            String previousId = valueOf(mm.get(aunique));
            if (previousId == null) {
                previousId = "";
            }
            // A stored "0" counts as no value, so choosing id "0" still triggers the request.
            if (previousId.equals("0")) {
                previousId = "";
            }

            if (laiyuan.equals("company")) {
                companymap.put(aunique, id);
                companymaps.put(aunique, id);
                companyxialaliebiao.get(aunique).setText(name);
            } else if (laiyuan.equals("contac")) {
                contactermap.put(aunique, id);
                contactermaps.put(aunique, id);
                contacxialaliebiao.get(aunique).setText(name);
            } else {
                mm.put(aunique, id);
                xialaliebiao.get(aunique).setText(name);
                // The request goes out only when ischangeMacro is set and the id differs from the
                // previous one.
                if (ischangeMacro && !previousId.equals(id)) {
                    requserValue.get(aunique, getpost());
                }

            }
        } else if (requestCode == 90 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");

            NewSpareForm newSpareForm = spareFormMap.get(que);
            mm.put(que, newSpareForm.res((List<List<Serializable>>) data.getSerializableExtra("info")));
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");
            NewSpareForm newSpareForm = spareFormMap.get(que);
            newSpareForm.resall((List<List<Serializable>>) data.getSerializableExtra("info"));
            mm.put(que, newSpareForm.resall((List<List<Serializable>>) data.getSerializableExtra("info")));

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            String que = data.getStringExtra("name");
            NewSpareForm newSpareForm = spareFormMap.get(que);
            // position is -1 when the extra is absent.
            int position = data.getIntExtra("position", -1);
            Map<String, Serializable> map = (Map<String, Serializable>) data.getSerializableExtra("map");
            mm.put(que, newSpareForm.ress(map, position));


        } else if (requestCode == 140 && resultCode == Activity.RESULT_OK) {
            String savedFile = data.getStringExtra("savedFile");
            String stringExtra = data.getStringExtra("imageurl");
            String qianmingname = data.getStringExtra("qianmingname");
            // mm holds the imageurl extra while the layout shows the local savedFile.
            mm.put(qianmingname, stringExtra);
            Autograph_layout autograph_layout = qianminglibao.get(qianmingname);
            autograph_layout.setUrl(savedFile);

        } else if (requestCode == 150 && resultCode == RESULT_OK) {
            /**
             * 起联
             */
            SerializableList sasList = (SerializableList) data.getSerializableExtra("info");
            String name = data.getStringExtra("name");
            String string = data.getStringExtra("string");
            String laiyuan = data.getStringExtra("laiyuan");

            if (laiyuan.equals("contac")) {
                Cascade cascade = contaccascadeMap.get(name);
                cascade.setTextView(string);
                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                contactermap.put(name, sasList.getMap());
                contactermaps.put(name, sasList.getMap());
            } else if (laiyuan.equals("company")) {
                Cascade cascade = companycascadeMap.get(name);
                cascade.setTextView(string);
                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                companymap.put(name, sasList.getMap());
                companymaps.put(name, sasList.getMap());
            } else {
                CascadeNew cascade = cascadeMap.get(name);
                cascade.setTextView(string);


                cascade.setString(JsonUtil.objectToString(sasList.getMap()));
                if (ischangeMacro) {


                    //获取原来的gi
                    List<String> gids = new ArrayList<>();
                    String value = "";
                    // The stored cascade value may be a JSON string or a list. Both are turned
                    // into text so one parser handles them, and backslashes are removed so escaped
                    // JSON parses.
                    if (mm.get(name) instanceof String) {
                        value = valueOf(mm.get(name));
                    } else {
                        value = JsonUtil.objectToString(mm.get(name));
                    }
                    value = value.replace("\\", "");
                    System.out.println("保存的级联数据====" + value);
                    //先判断是否存在哪些数据
                    if (value != null && !value.equals("")) {
                        try {
                            JSONArray jsonArray = new JSONArray(value);
                            System.out.println("成功了");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                String gid = jsonObject.get("gid").toString();
                                gids.add(gid);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    List<String> ggid = new ArrayList<>();
                    for (CsacadeReturn csacadeReturn : sasList.getMap()) {
                        ggid.add(csacadeReturn.gid);
                    }

                    // The request is sent only when the gid lists differ. mm is updated after this
                    // comparison; writing it earlier would compare the selection with itself.
                    if (!Utils.isListEqual(ggid, gids)) {
                        requserValue.get(name, getpost());
                    }
                }


                mm.put(name, sasList.getMap());
            }


        } else if (requestCode == 160 && resultCode == RESULT_OK) {
            // The previous template id is kept to decide below whether to request.
            String temp = id;
            id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            worktemname.setText(name);
            progressBar.setVisibility(View.VISIBLE);
            // The four company and contact maps are cleared before the new template post is built.
            company.clear();
            companyon.clear();
            contacter.clear();
            contacteron.clear();
            companyPost = getTicketPost();
            getCustomTemp(companyPost);
            getworkfile(getTicketPost());
            getworkhong(id);
            // requserValue is called only when the template id actually changed.
            if (!temp.equals(id)) {
                requserValue.get("ticketTemplateId", getpost());
            }
        } else if (requestCode == 170 && resultCode == RESULT_OK) {
            customerId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            customtempname.setText(name);
            getCustomTemp(companyPost);


        } else if (requestCode == 180 && resultCode == RESULT_OK) {
            //普通表

            List<Map<String, Object>> list = (List<Map<String, Object>>) data.getSerializableExtra("list");
            String name = data.getStringExtra("name");
            normalFormNewHashMap.get(name).setlist(list);
            mm.put(name, list);


        } else if (requestCode == 190 && resultCode == RESULT_OK) {
            //普通表

            List<Map<String, Object>> list = (List<Map<String, Object>>) data.getSerializableExtra("list");
            String name = data.getStringExtra("name");
            commFormmap.get(name).setlist(list);
            mm.put(name, list);


        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // 附件进来

            List<List<Map<String, Serializable>>> list = (List<List<Map<String, Serializable>>>) data.getSerializableExtra("info");
            String name = data.getStringExtra("name");
            mm.put(name, list);
            enclosureLayoutHashMap.get(name).setformlayout(JsonUtil.objectToString(list));
            enclosureLayoutHashMap.get(name).refRecycle(list);
        } else if (requestCode == 210 && resultCode == RESULT_OK) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
            // position defaults to 0 when absent, so a missing extra edits the first row.
            int position = data.getIntExtra("position", 0);

            String columnName = data.getStringExtra("columnName");
            List<Map<String, Object>> modify = normalFormNewHashMap.get(columnName).modify(map, position);
            mm.put(columnName, modify);
        } else if (requestCode == 220 && resultCode == RESULT_OK) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
            String columnName = data.getStringExtra("columnName");
            List<Map<String, Object>> add = normalFormNewHashMap.get(columnName).add(map);
            mm.put(columnName, add);
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            Map<String, Serializable> columnName = (Map<String, Serializable>) data.getSerializableExtra("columnName");
            // Each returned key is checked against every field registry. A key found in several
            // registries is written to mm by each with the same value. Values are cast to String.
            for (Map.Entry<String, Serializable> entry : columnName.entrySet()) {
                Text_custom text_custom = wenbenmap.get(entry.getKey());
                if (text_custom != null) {
                    text_custom.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }

                //时间选择只能铨中--来源--日历
                DateSelected dateSelected1 = dates1.get(entry.getKey());
                if (dateSelected1 != null) {
                    dateSelected1.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //下拉选择

                DateSelected dateSelected = dates.get(entry.getKey());
                if (dateSelected != null) {
                    dateSelected.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //地址
                LocationMap locationMap = locationMapMap.get(entry.getKey());
                if (locationMap != null) {
                    locationMap.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
                //计算
                Text_custom text_customc = Calculations.get(entry.getKey());
                if (text_customc != null) {
                    text_customc.setText((String) entry.getValue());
                    mm.put(entry.getKey(), entry.getValue());
                }
            }

        }
    }

    /**
     * Pushes the current company and contact ids into every spare form.
     */
    private void setZichan() {
        for (NewSpareForm newSpareForm : spareFormMap.values()) {
            newSpareForm.seturl(companyid, contatcsid);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 6:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Up to 100 images or videos; the picker answers with request code 0.
                    ImagePicker.getInstance()
                            .setTitle(MyApplication.getContext().getString(R.string.xiangceyushipin))//设置标题
                            .showImage(true)//设置是否展示图片
                            .showVideo(true)//设置是否展示视频
                            .setMaxCount(100)//设置最大选择图片数目
                            .setImageLoader(new GlideLoader())//设置自定义图片加载器
                            .start(activity, 0);//回调请求码
                }else{
                    //权限请求失败
                    Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.permissions));
                }
                break;
            case GET_PERMISSION_REQUEST:
                //视频拍摄
                if (grantResults.length >= 1) {
                    int cameraResult = grantResults[0];//相机权限
                    boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;

                    int write_external_storage = grantResults[1];
                    boolean write_MicroGranted = write_external_storage == PackageManager.PERMISSION_GRANTED;

                    int audioRecord = grantResults[2];
                    boolean read_MicroGranted = audioRecord == PackageManager.PERMISSION_GRANTED;

                    // The camera opens only when all three permissions are granted.
                    if (!cameraGranted | !write_MicroGranted | !read_MicroGranted) {
                        Toast.makeText(this, MyApplication.getContext().getString(R.string.notifyMsg), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(CreateWorkorder.this, CameraActivity.class);
                        // 文件存储到sdcard的具体位置
                        intent.putExtra("cameraVideoPath", "bangya/work/video");
                        intent.putExtra("cameraImagePath", "bangya/work/image");
                        startActivityForResult(intent, 100);
                    }
                }
                break;


        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Uploads one file to the object key companyid/name. Handler messages: 1 next batch file, 2
     * single file done, 5 batch done, 6 batch error, 7 failure, 8 progress.
     */
    private void sendFileHereToOss(File file, final String name, final boolean isBatch) {
        final String path = file.getPath();
        oss = OssManager.getInstance(CreateWorkorder.this).getOss();
        // The same companyid/name key is stored as fileurl in lists on success, so the two must
        // stay in step.
        put = new PutObjectRequest("bangwo8", LoginMessage.getInstance().companyid + "/" + name, path);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        // Marks the object as a download saved under the given name.
        metadata.setHeader("Content-Disposition", "attachment;filename=" + name);
        put.setMetadata(metadata);
        // 进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Progress is only reported for names containing ".mp4", as message 8 with the
                // percentage in "baifen".
                if (name.contains(".mp4")) {
                    // The multiply is done in long before dividing, e.g. 5,000,000 of 20,000,000
                    // bytes gives 25.
                    int baifen = (int) ((currentSize * 100) / totalSize);
                    Message message = new Message();
                    message.what = 8;
                    Bundle bundle = new Bundle();
                    bundle.putInt("baifen", baifen);
                    message.setData(bundle);
                    h.sendMessage(message);
                }

            }
        });
        // 异步上传，设置callback
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                m_count++;
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Only a successful file is added to names and lists, so a failed one is left out
                // of the ticket's filePaths.
                if (isBatch) {
                    Workorder_Fileinfo info = new Workorder_Fileinfo();  // 用来保存 文件名和路径
                    info.name = name;
                    info.path = path;
                    names.add(info);
                    Map<String, String> dMap = new HashMap<>();
                    dMap.put("filename", name);
                    dMap.put("fileurl", LoginMessage.getInstance().companyid + "/" + name);
                    lists.add(dMap);

                    // m_count starts at 1 and rises once per finished upload, so m_count - 1 is
                    // the number done; when it equals pathList.size() the whole batch is over.
                    if ((m_count - 1) == pathList.size()) {
                        h.sendEmptyMessage(5);
                    } else {
                        // The count of finished uploads is passed as the index, so batch uploads
                        // run one after another, each started from the previous one's callback.
                        updataImage(m_count - 1);
                        h.sendEmptyMessage(1);
                    }

                } else {
                    Workorder_Fileinfo info = new Workorder_Fileinfo();  // 用来保存 文件名和路径
                    info.name = name;
                    info.path = path;
                    names.add(info);
                    h.sendEmptyMessage(2);
                    Map<String, String> dMap = new HashMap<>();
                    dMap.put("filename", name);
                    dMap.put("fileurl", LoginMessage.getInstance().companyid + "/" + name);
                    lists.add(dMap);
                }
            }

            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                m_count++;
                // When the last file fails, message 7 is sent and the error type is not looked at.
                if ((m_count - 1) == pathList.size()) {
                    h.sendEmptyMessage(7);
                    return;
                }
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    if (!clientExcepion.isCanceledException()) {
                        if (!isBatch) {
                            h.sendEmptyMessage(7);
                        } else {
                            h.sendEmptyMessage(6);
                        }
                    }
                    clientExcepion.printStackTrace();
                }

                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    if (!isBatch) {
                        h.sendEmptyMessage(7);
                    } else {
                        updataImage(m_count - 1);
                        h.sendEmptyMessage(6);
                    }
                }

            }
        });
    }

    // 时间选择
    private void initTimePicker() {
        timeselector = new Timeselector(activity);
        timeselector.setSelect_return(new Timeselector.Select_return() {
            @Override
            public void back(final Date date) {
                // "company" and "contac" write both the display map and the map sent in
                // customInfo; any other source writes the ticket fields in mm.
                if (laiyuan.equals("company")) {
                    for (String key : companydates.keySet()) {
                        if (timetags.equals(key)) {
                            companydates.get(key).setText(getTime(date));
                            companymap.put(key, getTime(date));
                            companymaps.put(key,getTime(date));
                        }
                    }

                } else if (laiyuan.equals("contac")) {
                    for (String key : contacdates.keySet()) {
                        if (timetags.equals(key)) {
                            contacdates.get(key).setText(getTime(date));
                            contactermap.put(key, getTime(date));
                            contactermaps.put(key,getTime(date));
                        }
                    }

                } else {
                    for (final String key : dates.keySet()) {
                        if (timetags.equals(key)) {
                            if (ischangeMacro) {
                                String timeNow = CreateWorkorder.valueOf(mm.get(key));
                                if (timeNow == null) {
                                    timeNow = "";
                                }
                                // 选中的时间没有改变时不需要执行宏命令
                                if (!timeNow.equals(getTime(date))) {
                                    // getpost() runs before mm is updated below, so the payload
                                    // still holds this field's previous value.
                                    requserValue.get(key, getpost());
                                }
                            }

                            dates.get(key).setText(getTime(date));
                            mm.put(key, getTime(date));
                        }
                    }
                }
            }
        });
    }

    // 时间选择
    private void initTimePicker1() {
        timeselector1 = new Timeselector(activity, false);
        timeselector1.setSelect_return(new Timeselector.Select_return() {
            @Override
            public void back(final Date date) {
                if (laiyuan.equals("company")) {
                    for (String key : companydates1.keySet()) {
                        if (timetags.equals(key)) {
                            companydates1.get(key).setText(getTime1(date));
                            companymap.put(key, getTime1(date));
                            companymaps.put(key,getTime1(date));
                        }
                    }

                } else if (laiyuan.equals("contac")) {
                    for (String key : contacdates1.keySet()) {
                        if (timetags.equals(key)) {
                            contacdates1.get(key).setText(getTime1(date));
                            contactermap.put(key, getTime1(date));
                            contactermaps.put(key,getTime1(date));
                        }
                    }

                } else {
                    for (final String key : dates1.keySet()) {
                        if (timetags.equals(key)) {
                            if (ischangeMacro) {
                                String timeNow = CreateWorkorder.valueOf(mm.get(key));
                                if (timeNow == null) {
                                    timeNow = "";
                                }
                                System.out.println("时间字段：==" + timeNow);
                                // 选中的时间没有改变时不需要执行宏命令
                                if (!timeNow.equals(getTime1(date))) {
                                    requserValue.get(key, getpost());
                                }
                            }
                            dates1.get(key).setText(getTime1(date));
                            mm.put(key, getTime1(date));
                        }
                    }
                }

            }
        });
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTime1(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Runs on a background thread and reports through the handler: 23 for no reply, empty reply or
     * "100", 22 for every other outcome, including a non-zero code or bad JSON.
     */
    public void getworkhong(final String temp) {// 获取工单模板关联的宏指令

        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String url = APIddress.GONGDAN + APIddress.WORKORDERHONG + "user_name=" + LoginMessage.getInstance().username +
                        "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + LoginMessage.getInstance().companyid
                        + "&ticket_template_id=" + temp +
                        "&support_id=" + LoginMessage.getInstance().uid;
                String json = RequsetManagerApp.getInstance().get(url);
                // The list is cleared before parsing, so a failed request leaves it empty.
                workhong.clear();
                if (json == null || json.equals("") || json.equals("100")) {
                    h.sendEmptyMessage(23);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Going through String.valueOf accepts a code sent as a number or as a
                        // string.
                        int cd = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                        if (cd == 0) {
                            JSONArray array = new JSONArray(jsonObject.get("data").toString());
                            for (int q = 0; q < array.length(); q++) {

                                WorkOrder_macor order_macor = JsonUtil.parser(array.get(q).toString(), WorkOrder_macor.class);
                                workhong.add(order_macor);
                            }
                            h.sendEmptyMessage(22);
                        } else {
                            h.sendEmptyMessage(22);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        h.sendEmptyMessage(22);
                    }
                }
            }
        }).start();

    }

    /**
     * Builds {"customInfo":...,"ticketInfo":...}; subject, descript and ticketTemplateId are
     * written into mm first, so mm keeps them afterwards.
     */
    public String getpost() { // 工单的外层
        String poststr;
        mm.put("subject", biaoti.getText().toString());
        mm.put("descript", miaoshu.getText().toString());
        mm.put("ticketTemplateId", id);
        String cc = JsonUtil.objectToString(lists);
        String post = JsonUtil.objectToString(mm);
        // The JSON of mm is cut before its closing brace so filePaths, copyGroup and copyList can
        // be appended and the object closed again by hand, e.g. {"subject":"a"} becomes
        // {"subject":"a","filePaths":[],"copyGroup":[],"copyList":[]}.
        String post1 = post.substring(0, post.length() - 1);
        StringBuilder s = new StringBuilder();
        StringBuilder dd = new StringBuilder();
        s.append("[");
        dd.append("[");
        if (beens != null) {
            for (int i = 0; i < beens.size(); i++) {
                if (beens.get(i).cont.equals("1")) {
                    s.append("\"" + beens.get(i).id + "\"");
                    s.append(",");
                } else {
                    dd.append("\"" + beens.get(i).id + "\"");
                    dd.append(",");
                }
            }
        }
        String ss;
        // Each id was written with a trailing comma, so the last one is dropped; a builder holding
        // only "[" means no ids and yields [], and ids 7 and 9 yield ["7","9"].
        if (s.toString().length() > 1) {
            ss = s.substring(0, s.length() - 1);
        } else {
            ss = "[";
        }
        ss += "]";
        String dds;
        if (dd.toString().length() > 1) {
            dds = dd.substring(0, dd.length() - 1);
        } else {
            dds = "[";
        }
        dds += "]";
        String cco =
                post1 + ",\"filePaths\":" + cc + ",\"copyGroup\":" + ss + ",\"copyList\":" + dds + "}";

        Map<String, Object> maps = new HashMap<>();
        // companyId and contactId are put on every call, null included, but the maps are attached
        // only under the conditions below.
        companymaps.put("companyId", companyid);
        contactermaps.put("contactId", contatcsid);
        // A null template id is sent as an empty string.
        if(customerId == null) {customerId = "";}
        maps.put("customTemplateIdForclick", customerId);
        // With pattern "1" only contacts are sent; otherwise contacts are sent only together with
        // a non-empty company.
        if (LoginMessage.getInstance().pattern.equals("1")){
            if(contatcsid != null && !contatcsid.equals("")) {
                maps.put("contacts", contactermaps);
            }
        }else {
            if(companyid != null && !companyid.equals("")){
                maps.put("company",companymaps);
                if(contatcsid != null && !contatcsid.equals("")) {
                    maps.put("contacts", contactermaps);
                }
            }
        }



        String custom = JsonUtil.objectToString(maps);
        poststr = "{\"customInfo\":" + custom + ",\"ticketInfo\":" + cco + "}";
        return poststr;
    }

    /**
     * Same payload as getpost(), but the extra fields are put into mm and serialized with it
     * instead of being joined by hand.
     */
    private String getTicketPost() {
        String cco;
        mm.put("subject", biaoti.getText().toString());
        mm.put("descript", miaoshu.getText().toString());
        mm.put("ticketTemplateId", id);
        List<String> s = new ArrayList<>();
        List<String> dd = new ArrayList<>();

        if (beens != null) {
            for (int i = 0; i < beens.size(); i++) {
                if (beens.get(i).cont.equals("1")) {
                    s.add(beens.get(i).id);
                } else {
                    dd.add(beens.get(i).id);
                }
            }
        }
        // Unlike getpost(), copyGroup and copyList are only added when non-empty, and all of these
        // keys stay in mm for later calls.
        if (s.size() > 0) {
            mm.put("copyGroup", s);
        }

        if (dd.size() > 0) {
            mm.put("copyList", dd);
        }
        mm.put("filePaths", lists);
        String ccp = JsonUtil.objectToString(mm);
        Map<String, Object> maps = new HashMap<>();
        companymaps.put("companyId", companyid);
        contactermaps.put("contactId", contatcsid);
        if(customerId == null) {customerId = "";}
        maps.put("customTemplateIdForclick", customerId);
        if (LoginMessage.getInstance().pattern.equals("1")){
            if(contatcsid != null && !contatcsid.equals("")) {
                maps.put("contacts", contactermaps);
            }
        }else {
            if(companyid != null && !companyid.equals("")){
                maps.put("company",companymaps);
                if(contatcsid != null && !contatcsid.equals("")) {
                    maps.put("contacts", contactermaps);
                }
            }
        }




        String custom = JsonUtil.objectToString(maps);
        cco = "{\"customInfo\":" + custom + ",\"ticketInfo\":" + ccp + "}";

        return cco;

    }


    //根据不同的key值滑动到具体的view上
    public void setScrollview(String str) {
        // The maps are checked in a fixed order, and only the first one that holds the key is
        // used. A key present in two maps scrolls to the earlier one. A key found in none leaves
        // the scroll position unchanged.
        int y = 0;
        Work_xiala work_xiala = xialaliebiao.get(str);
        // getTop is relative to the field's parent, so the heights of the company and service
        // sections above it are added. Example: a top of 120 with company 300 and service 200
        // scrolls to 620. Both views are read before the lookup, so they must be set even when the
        // key is not found.
        int Companymessagelocation = companyView.getHeight();
        int Serviceinformation = serviceview.getHeight();

        if (work_xiala != null) {
            y = work_xiala.getTop();
            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
        } else {
            Text_custom text_custom = wenbenmap.get(str);
            if (text_custom != null) {
                y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
            } else {
                Checkbox checkbox;
                checkbox = Checkboxmap.get(str);
                if (checkbox != null) {
                    y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                } else {
                    DateSelected selected = dates.get(str);
                    if (selected != null) {
                        y = selected.getTop();
                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                    } else {
                        DateSelected selected1 = dates1.get(str);
                        if (selected1 != null) {
                            y = selected1.getTop();
                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                        } else {
                            WuXingCustom wuXingCustom = wuXingCustomHashMap.get(str);
                            if (wuXingCustom != null) {
                                y = wuXingCustom.getTop();
                                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                            } else {
                                Expression expression = tipsmap.get(str);
                                if (expression != null) {
                                    y = expression.getTop();
                                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);

                                } else {
                                    Autograph_layout autograph_layout = qianminglibao.get(str);
                                    if (autograph_layout != null) {
                                        y = autograph_layout.getTop();
                                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                    } else {
                                        PlayMent playMent = playMentMap.get(str);
                                        if (playMent != null) {
                                            y = playMent.getTop();
                                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                        } else {
                                            Code code = codes.get(str);
                                            if (code != null) {
                                                y = code.getTop();
                                                scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                            } else {
                                                LocationMap locationMap = locationMapMap.get(str);
                                                if (locationMap != null) {
                                                    y = locationMap.getTop();
                                                    scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                } else {
                                                    AdvancedCheckbox checkbox2 = advancedCheckboxMap.get(str);
                                                    if (checkbox2 != null) {
                                                        y = checkbox2.getTop();
                                                        scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                    } else {
                                                        CascadeNew cn = cascadeMap.get(str);
                                                        if (cn != null) {
                                                            y = cn.getTop();
                                                            scrollview.smoothScrollTo(0, y + Companymessagelocation + Serviceinformation + 0);
                                                        }


                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }
        }

    }


    //根据不同的控件来显示必填标注
    public void setBitian(String str) {
        // Uses the same map order as setScrollview. Only the first matching widget gets the
        // required marker.
        Work_xiala work_xiala = xialaliebiao.get(str);

        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = wenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox;
                checkbox = Checkboxmap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = dates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        DateSelected selected1 = dates1.get(str);
                        if (selected1 != null) {
                            selected1.setVis();
                        } else {
                            WuXingCustom wuXingCustom = wuXingCustomHashMap.get(str);
                            if (wuXingCustom != null) {
                                wuXingCustom.setVis();
                            } else {
                                Expression expression = tipsmap.get(str);
                                if (expression != null) {
                                    expression.setVis();
                                } else {
                                    Autograph_layout autograph_layout = qianminglibao.get(str);
                                    if (autograph_layout != null) {
                                        autograph_layout.setVis();
                                    } else {
                                        PlayMent playMent = playMentMap.get(str);
                                        if (playMent != null) {
                                            playMent.setVis();
                                        } else {
                                            Code code = codes.get(str);
                                            if (code != null) {
                                                code.setVis();
                                            } else {
                                                LocationMap locationMap = locationMapMap.get(str);
                                                if (locationMap != null) {
                                                    locationMap.setVis();
                                                } else {
                                                    AdvancedCheckbox checkbox2 = advancedCheckboxMap.get(str);
                                                    if (checkbox2 != null) {
                                                        checkbox2.setVis();
                                                    } else {
                                                        CascadeNew cn = cascadeMap.get(str);
                                                        if (cn != null) {
                                                            cn.setVis();
                                                        }

                                                    }

                                                }

                                            }
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }
        }


    }

    public void setComScrollview(String str) {
        // Company fields are scrolled to their own top with no section offset added, unlike ticket
        // and contact fields.
        Work_xiala work_xiala = companyxialaliebiao.get(str);
        if (work_xiala != null) {
            int y = work_xiala.getTop();
            System.out.println("高度==" + y);
            scrollview.smoothScrollTo(0, y);
        } else {
            Text_custom text_custom = comwenbenmap.get(str);
            if (text_custom != null) {
                int y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y);
            } else {
                Checkbox checkbox = comCheckboxMap.get(str);
                if (checkbox != null) {
                    int y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y);
                } else {
                    DateSelected selected = companydates.get(str);
                    if (selected != null) {
                        int y = selected.getTop();
                        scrollview.smoothScrollTo(0, y);
                    } else {
                        WuXingCustom wuXingCustom = comWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            int y = wuXingCustom.getTop();
                            scrollview.smoothScrollTo(0, y);
                        } else {
                            AdvancedCheckbox checkbox1 = companyCheckboxMap.get(str);
                            if (checkbox1 != null) {
                                int y = checkbox1.getTop();
                                scrollview.smoothScrollTo(0, y);
                            } else {
                                Cascade cascade = companycascadeMap.get(str);
                                if (cascade != null) {
                                    int y = cascade.getTop();
                                    scrollview.smoothScrollTo(0, y);
                                }
                            }


                        }

                    }

                }

            }

        }
    }

    public void setComBitian(String str) {
        // Uses the same map order as setComScrollview. Only the first match is marked.
        Work_xiala work_xiala = companyxialaliebiao.get(str);
        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = comwenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox = comCheckboxMap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = companydates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        WuXingCustom wuXingCustom = comWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            wuXingCustom.setVis();
                        } else {
                            AdvancedCheckbox checkbox1 = companyCheckboxMap.get(str);
                            if (checkbox1 != null) {
                                checkbox1.setVis();
                            } else {
                                Cascade cascade = companycascadeMap.get(str);
                                if (cascade != null) {
                                    cascade.setVis();
                                }
                            }


                        }

                    }

                }

            }

        }

    }

    public void setconScrollview(String str) {
        // Contact lookups also check phone_callHashMap, which the company lookups do not.
        Work_xiala work_xiala = contacxialaliebiao.get(str);
        // The company layout height is added to the contact field's top. Example: a top of 80 with
        // a 400-high company layout scrolls to 480. The height is read before the lookup, so
        // corporatelayout must be set.
        int Companymessagelocation = corporatelayout.getHeight();
        if (work_xiala != null) {
            int y = work_xiala.getTop();
            scrollview.smoothScrollTo(0, y + Companymessagelocation);
        } else {
            Text_custom text_custom = conwenbenmap.get(str);
            if (text_custom != null) {
                int y = text_custom.getTop();
                scrollview.smoothScrollTo(0, y + Companymessagelocation);
            } else {
                Checkbox checkbox = conCheckboxMap.get(str);
                if (checkbox != null) {
                    int y = checkbox.getTop();
                    scrollview.smoothScrollTo(0, y + Companymessagelocation);
                } else {
                    DateSelected selected = contacdates.get(str);
                    if (selected != null) {
                        int y = selected.getTop();
                        scrollview.smoothScrollTo(0, y + Companymessagelocation);
                    } else {
                        WuXingCustom wuXingCustom = conWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            int y = wuXingCustom.getTop();
                            scrollview.smoothScrollTo(0, y + Companymessagelocation);
                        } else {
                            Phone_Call phone_call = phone_callHashMap.get(str);
                            if (phone_call != null) {
                                int y = phone_call.getTop();
                                scrollview.smoothScrollTo(0, y + Companymessagelocation);
                            } else {
                                AdvancedCheckbox checkbox1 = contacCheckboxMap.get(str);
                                if (checkbox1 != null) {
                                    int y = checkbox1.getTop();
                                    scrollview.smoothScrollTo(0, y + Companymessagelocation);

                                } else {
                                    Cascade cascade = contaccascadeMap.get(str);
                                    if (cascade != null) {
                                        int y = cascade.getTop();
                                        scrollview.smoothScrollTo(0, y + Companymessagelocation);
                                    }
                                }


                            }

                        }

                    }

                }

            }

        }

    }

    public void setconBitian(String str) {
        // Uses the same map order as setconScrollview. Only the first match is marked.
        Work_xiala work_xiala = contacxialaliebiao.get(str);
        if (work_xiala != null) {
            work_xiala.setVis();
        } else {
            Text_custom text_custom = conwenbenmap.get(str);
            if (text_custom != null) {
                text_custom.setVis();
            } else {
                Checkbox checkbox = conCheckboxMap.get(str);
                if (checkbox != null) {
                    checkbox.setVis();
                } else {
                    DateSelected selected = contacdates.get(str);
                    if (selected != null) {
                        selected.setVis();
                    } else {
                        WuXingCustom wuXingCustom = conWuXingCustomMap.get(str);
                        if (wuXingCustom != null) {
                            wuXingCustom.setVis();
                        } else {
                            Phone_Call phone_call = phone_callHashMap.get(str);
                            if (phone_call != null) {
                                phone_call.setVis();
                            } else {
                                AdvancedCheckbox checkbox1 = contacCheckboxMap.get(str);
                                if (checkbox1 != null) {
                                    checkbox1.setVis();
                                } else {
                                    Cascade cascade = contaccascadeMap.get(str);
                                    if (cascade != null) {
                                        cascade.setVis();
                                    }
                                }


                            }

                        }

                    }

                }

            }

        }
    }

    public void setZhanKai(String string) {
        // Finds the field's group through zuMap, then expands that header. A key with no group or
        // no header does nothing.
        String s = zuMap.get(string);
        WorkOrderfenzhuTou workOrderfenzhuTou = touMap.get(s);
        if (workOrderfenzhuTou != null) {
            workOrderfenzhuTou.setZhanKai();
        }
    }

    private void newworkorder(final String macro) {

        // Checks run in three stages: ticket fields, then company fields, then contact fields.
        // They stop at the first stage that has a missing field. Nothing is submitted until all
        // three stages come back empty.
        List<String> requiredList = required();
        int size = requiredList.size();
        if (size > 0) {//先判断正常的
            for (int i = 0; i < requiredList.size(); i++) {
                // Only the first missing field has its group expanded and is scrolled to. Each
                // later one gets the required marker.
                if (i == 0) {
                    setZhanKai(requiredList.get(i));
                    setScrollview(requiredList.get(i));
                } else {
                    setBitian(requiredList.get(i));
                }
            }
        } else {//再判断公司的是否有必填
            int c = getCompCon();

            // Only c == 1 stops here, with a prompt to choose a contact. Every other value goes on
            // to the company and contact checks.
            if (c == 3 || c != 1) {
                //为3时不校验公司和联系人的必填
                List<String> comList = c == 3 ? new ArrayList<String>() : comrequired();
                size = comList.size();
                if (size > 0) {
                    for (int i = 0; i < comList.size(); i++) {
                        if (i == 0) {
                            setComScrollview(comList.get(i));
                        } else {
                            setComBitian(comList.get(i));
                        }
                    }
                } else {//再判断联系人的是否有必填
                    List<String> conList = c == 3 ? new ArrayList<String>() : conrequired();
                    size = conList.size();
                    if (size > 0) {
                        for (int i = 0; i < conList.size(); i++) {
                            if (i == 0) {
                                setconScrollview(conList.get(i));
                            } else {
                                setconBitian(conList.get(i));
                            }
                        }
                    } else {
                        // The progress dialog is shown before the regex check, so the regex
                        // failure branch also ends by sending message 5.
                        tintDialog(MyApplication.getContext().getString(R.string.tijiaozhong), null, null, false);
                        boolean verifying = Verifying();
                        if (verifying) {
                            mm.put("signLocation",signLocation);
                            mm.put("subject", biaoti.getText().toString());
                            mm.put("descript", miaoshu.getText().toString());
                            mm.put("ticketTemplateId", id);
                            // Copy targets are split by cont. Each key is added only when it has
                            // at least one id; one left from an earlier attempt is removed first.
                            List<String> beenstr = new ArrayList<>();
                            List<String> beenstr2 = new ArrayList<>();
                            if (beens != null) {
                                for (int i = 0; i < beens.size(); i++) {
                                    if (beens.get(i).cont.equals("1")) {
                                        beenstr.add(beens.get(i).id);
                                    } else {
                                        beenstr2.add(beens.get(i).id);
                                    }
                                }
                            }
                            mm.remove("copyGroup");
                            mm.remove("copyList");
                            if (beenstr.size() > 0) {
                                mm.put("copyGroup", beenstr);
                            }
                            if (beenstr2.size() > 0) {
                                mm.put("copyList", beenstr2);
                            }
                            mm.put("filePaths", lists);


                            // Serialized here, before the company and contact maps are touched, so
                            // ticketInfo holds only ticket fields.
                            final String string = JsonUtil.objectToString(mm);

                            Map<String, Object> map = new HashMap<>();


                            // The ids are always written into both maps, even when null. The
                            // checks below decide whether the maps are sent at all.
                            companymaps.put("companyId", companyid);
                            contactermaps.put("contactId", contatcsid);
                            // Keeps customTemplateIdForclick always present, as an empty string
                            // when unset.
                            if (customerId == null) {
                                customerId = "";
                            }
                            map.put("customTemplateIdForclick", customerId);

                            // In user mode "1", only contacts are sent, and only when there is a
                            // contact id. In any other mode, contacts are sent only alongside a
                            // company that has a company id.
                            if (LoginMessage.getInstance().pattern.equals("1")) {
                                if (contatcsid != null && !(contatcsid.equals(""))) {//有联系人
                                    map.put("contacts", contactermaps);
                                }

                            } else {
                                if (!(companyid == null || companyid.equals(""))) {//有公司id
                                    map.put("company", companymaps);
                                    if (!(contatcsid == null || contatcsid.equals(""))) {//有联系人id

                                        map.put("contacts", contactermaps);
                                    }
                                }


                            }

                            final String customstr = JsonUtil.objectToString(map);
                            // Both parts are already JSON text, so they are spliced in unquoted.
                            // The result is {"customInfo":{...},"ticketInfo":{...}}.
                            final String strings = "{\"customInfo\":" + customstr + ",\"ticketInfo\":" + string + "}";

                            // The request runs on a worker thread because Android does not allow
                            // network calls on the main thread. Results go back through m_handler
                            // because views can only be touched on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    RequsetManagerApp.getInstance().getPass();
                                    // macro is appended as macro_id as given.
                                    String  newURL = APIddress.GONGDAN + APIddress.NEWWORKORDERSUBMIT + "vendor_id=" + LoginMessage.getInstance().companyid + "&support_id=" + LoginMessage.getInstance().uid + "&user_name=" + LoginMessage.getInstance().username + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&user_mode=" + LoginMessage.getInstance().pattern+"&macro_id="+macro;
                                    String data = RequsetManagerApp.getInstance().post(newURL, strings);

                                    System.out.println("工单数据=="+strings);
                                    System.out.println("工单url=="+APIddress.GONGDAN + APIddress.NEWWORKORDERSUBMIT);
                                    // Handler codes are 3 for an empty reply, 4 for success with
                                    // the data field, 5 for a server message, and 6 for a reply
                                    // that is not valid JSON.
                                    if (data.equals("")) {
                                        m_handler.sendEmptyMessage(3);
                                    } else {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // code goes through String.valueOf, so a JSON number
                                            // or a digit string both parse. Only 0 counts as
                                            // success.
                                            if (Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 0) {
                                                Message message = new Message();
                                                Bundle data1 = new Bundle();
                                                data1.putString("data", jsonObject.getString("data"));
                                                message.what = 4;
                                                message.setData(data1);
                                                m_handler.sendMessage(message);
                                            } else {
                                                Message message = new Message();
                                                Bundle data1 = new Bundle();
                                                data1.putString("data", jsonObject.getString("message"));
                                                message.what = 5;
                                                message.setData(data1);
                                                m_handler.sendMessage(message);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            m_handler.sendEmptyMessage(6);
                                        }

                                    }


                                }
                            }).start();


                        } else {
                            // A regex failure reuses code 5 with the invalid-expression text, the
                            // same path as a server error message.
                            Message message = new Message();
                            Bundle data = new Bundle();
                            data.putString("data", MyApplication.getContext().getString(R.string.biaodashiwuxiao));
                            message.what = 5;
                            message.setData(data);
                            m_handler.sendMessage(message);
                        }


                    }
                }
            } else {
                Utils.showShortToast(MyApplication.getContext(), "请选择联系人");
            }


        }
    }

    //所有正则校验都通过才返回true
    public boolean Verifying() {
        // An empty map passes. The first false entry ends the check.
        Set<String> strings = verifying_regular.keySet();
        for (String str : strings) {
            if (!verifying_regular.get(str)) {
                return false;
            }


        }


        return true;
    }


    /**
     * Returns the columnName of every required work-order field in list whose value in mm counts
     * as empty, in the order of list. An empty result means nothing is missing, and it is also
     * what an empty list returns. A field can appear twice.
     */
    public List<String> required(){

        List<String> worklist = new ArrayList<>();

        if (list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                Map<String,String> g = list.get(i);
                if (g.containsKey("required")){
                    if (g.get("required").equals("1")){

                        // A required row with no isHide key is checked the same way as a shown
                        // one. Only an isHide of exactly "0" skips the check.
                        if (g.containsKey("isHide")){
                            String isHide = g.get("isHide");
                            if (!isHide.equals("0")){

                                // Every required row must carry a columnType, because switching on
                                // a null string throws NullPointerException.
                                switch (g.get("columnType")) {

                                    case "复选框":
                                        String a = valueOf(mm.get(g.get("columnName")));
                                        // Here only "0" counts as empty for a checkbox. The
                                        // company and contact checks also reject "[]", and the
                                        // company check rejects "" too.
                                        if (a.equals("0")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;
                                    case "下拉列表":
                                        String s = valueOf(mm.get(g.get("columnName")));
                                        if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;
                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(mm.get(g.get("columnName")));
                                        // A payment value counts as missing when it serializes to
                                        // null, the text null, an empty JSON string or nothing at
                                        // all. Otherwise its money field must parse to a number
                                        // above zero.
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            worklist.add(g.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                worklist.add(g.get("columnName"));
                                            }
                                            // A money value that fails to parse leaves k at 0, so
                                            // this check fires as well and the column name is
                                            // appended twice. A value such as "0.00" or "-5" is
                                            // reported once, and "12.5" passes.
                                            if (k <=0){
                                                worklist.add(g.get("columnName"));
                                            }

                                        }
                                        break;

                                    case "级联":

                                        String s1 = valueOf(mm.get(g.get("columnName")));

                                        try{
                                            // The value only has to parse as a JSON array, so "[]"
                                            // passes here, while comrequired treats an empty array
                                            // as missing.
                                            JSONArray a1 = new JSONArray(s1);
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;

                                    // Verification-code and star-rating fields are never reported
                                    // here, even when they are required.
                                    case "验证码":
                                        break;

                                    case "评星":

                                        break;

                                    default:
                                        String n = valueOf(mm.get(g.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            worklist.add(g.get("columnName"));
                                        }
                                        break;

                                }
                            }

                        }else{

                            switch (g.get("columnType")) {

                                case "复选框":
                                    String a = valueOf(mm.get(g.get("columnName")));
                                    if (a.equals("0")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;
                                case "下拉列表":
                                    String s = valueOf(mm.get(g.get("columnName")));
                                    if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;


                                case "支付":
                                    WorkPlay play = new WorkPlay();
                                    String plays = JsonUtil.objectToString(mm.get(g.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        worklist.add(g.get("columnName"));

                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            worklist.add(g.get("columnName"));
                                        }
                                        if (k <=0){
                                            worklist.add(g.get("columnName"));
                                        }

                                    }
                                    break;

                                case "级联":

                                    String s1 = valueOf(mm.get(g.get("columnName")));

                                    try{
                                        JSONArray a1 = new JSONArray(s1);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;

                                case "验证码":
                                    break;

                                case "评星":

                                    break;

                                default:
                                    String n = valueOf(mm.get(g.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        worklist.add(g.get("columnName"));
                                    }
                                    break;

                            }
                        }



                    }

                }
            }
        }


        return worklist;
    }

    /**
     * Applies the same scheme as required() to companylist and companymap, with stricter rules: a
     * checkbox also fails on "" or "[]", a cascade fails on an empty array, and a verification
     * code is checked.
     */
    public List<String> comrequired(){

        List<String> worklist = new ArrayList<>();


        if (companylist.size() > 0){
            for (int i = 0; i < companylist.size(); i++){
                Map<String,String> c = companylist.get(i);
                if (c.containsKey("required")){
                    if (c.get("required").equals("1")){

                        if (c.containsKey("isHide")){

                            String isHide = c.get("isHide");

                            if (!isHide.equals("0")){

                                switch (c.get("columnType")){

                                    case "复选框":
                                        String w = valueOf(companymap.get(c.get("columnName")));
                                        if(w == null || w.equals("0") || w.equals("") || w.equals("[]")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;
                                    case "下拉列表":
                                        String s = valueOf(companymap.get(c.get("columnName")));
                                        if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;
                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(companymap.get(c.get("columnName")));
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            worklist.add(c.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                worklist.add(c.get("columnName"));
                                            }
                                            if (k <=0){
                                                worklist.add(c.get("columnName"));
                                            }

                                        }
                                        break;
                                    case "验证码":
                                        String yzm = valueOf(companymap.get(c.get("columnName")));

                                    // Any value containing "{" counts as not filled in, along with
                                    // null and the empty string.
                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        worklist.add(c.get("columnName"));
                                    }

                                        break;

                                    case "级联":

                                        String s1 = valueOf(companymap.get(c.get("columnName")));
                                        try{
                                            JSONArray a1 = new JSONArray(s1);
                                            // Unlike required(), a cascade that parses to an empty
                                            // array still counts as missing.
                                            if (a1.length() == 0) {
                                                worklist.add(c.get("columnName"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;

                                    default:
                                        String n = valueOf(companymap.get(c.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            worklist.add(c.get("columnName"));
                                        }
                                        break;

                                }
                            }


                        }else{


                            switch (c.get("columnType")){

                                case "复选框":
                                    String w = valueOf(companymap.get(c.get("columnName")));
                                    if(w == null || w.equals("0") || w.equals("") || w.equals("[]")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;
                                case "下拉列表":
                                    String s = valueOf(companymap.get(c.get("columnName")));
                                    if(s == null || s.equals("") || s.equals("[]") || s.equals("0")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;


                                case "支付":
                                    WorkPlay play = new WorkPlay();

                                    String plays = JsonUtil.objectToString(companymap.get(c.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        worklist.add(c.get("columnName"));


                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            worklist.add(c.get("columnName"));
                                        }
                                        if (k <=0){
                                            worklist.add(c.get("columnName"));
                                        }

                                    }
                                    break;

                                case "验证码":
                                    String yzm = valueOf(companymap.get(c.get("columnName")));

                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;


                                case "级联":

                                    String s1 = valueOf(companymap.get(c.get("columnName")));

                                    try{
                                        JSONArray a1 = new JSONArray(s1);
                                        if (a1.length() == 0){
                                            worklist.add(c.get("columnName"));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        worklist.add(c.get("columnName"));

                                    }
                                    break;

                                default:
                                    String n = valueOf(companymap.get(c.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        worklist.add(c.get("columnName"));
                                    }
                                    break;

                            }


                        }


                    }

                }
            }
        }

        return worklist;
    }

    //联系人必填
    public List<String> conrequired(){

        // Contact fields from contacterlist are checked against contactermap. A cascade only has
        // to parse, a checkbox fails on "0" or "[]" but not on "", and verification codes use the
        // company rule.
        List<String> conworklist = new ArrayList<>();

        if (contacterlist.size() > 0){
            for (int i = 0; i < contacterlist.size(); i++){
                // This local mm is a row of contacterlist and hides the form-value field mm inside
                // the loop, so every mm in this method refers to the row.
                Map<String,String> mm = contacterlist.get(i);
                if (mm.containsKey("required")){
                    if (mm.get("required").equals("1")){

                        if (mm.containsKey("isHide")){
                            String isHide = mm.get("isHide");
                            if (!isHide.equals("0")){
                                switch (mm.get("columnType")) {
                                    case "下拉列表":
                                        String cont2 = valueOf(contactermap.get(mm.get("columnName")));
                                        if (cont2 == null || cont2.equals("") || cont2.equals("[]") || cont2.equals("0")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    case "级联":

                                        String s1 = valueOf(contactermap.get(mm.get("columnName")));

                                        try{
                                            JSONArray a1 = new JSONArray(s1);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;

                                    case "支付":
                                        WorkPlay play = new WorkPlay();
                                        String plays = JsonUtil.objectToString(contactermap.get(mm.get("columnName")));
                                        if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                            conworklist.add(mm.get("columnName"));

                                        }else{

                                            play = JsonUtil.parser(plays, WorkPlay.class);

                                            double k = 0;

                                            try {
                                                k = Double.parseDouble(play.money);
                                            }catch(Exception e){
                                                conworklist.add(mm.get("columnName"));
                                            }
                                            if (k <=0){
                                                conworklist.add(mm.get("columnName"));
                                            }

                                        }
                                        break;
                                    case "验证码":
                                        String yzm = valueOf(contactermap.get(mm.get("columnName")));
                                        if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    case "复选框":
                                        String fxk = valueOf(contactermap.get(mm.get("columnName")));
                                        if (fxk == null || fxk.equals("0") || fxk.equals("[]")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                    default:
                                        String n = valueOf(contactermap.get(mm.get("columnName")));
                                        if (n == null || n.equals("") || n.equals("[]")){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        break;
                                }
                            }

                        }else{

                            switch (mm.get("columnType")) {
                                case "下拉列表":
                                    String s2 = valueOf(contactermap.get(mm.get("columnName")));
                                    if (s2 == null || s2.equals("") || s2.equals("[]") || s2.equals("0")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                case "级联":

                                    String s3 = valueOf(contactermap.get(mm.get("columnName")));

                                    try{
                                        JSONArray a3 = new JSONArray(s3);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;

                                case "支付":
                                    WorkPlay play = new WorkPlay();
                                    String plays = JsonUtil.objectToString(contactermap.get(mm.get("columnName")));
                                    if (plays == null || plays.equals("null") || plays.equals("\"\"") || plays.equals("")){
                                        conworklist.add(mm.get("columnName"));

                                    }else{

                                        play = JsonUtil.parser(plays, WorkPlay.class);

                                        double k = 0;

                                        try {
                                            k = Double.parseDouble(play.money);
                                        }catch(Exception e){
                                            conworklist.add(mm.get("columnName"));
                                        }
                                        if (k <=0){
                                            conworklist.add(mm.get("columnName"));
                                        }

                                    }
                                    break;
                                case "验证码":
                                    String yzm = valueOf(contactermap.get(mm.get("columnName")));
                                    if(yzm == null || yzm.equals("") || yzm.contains("{")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                case "复选框":
                                    String fxk = valueOf(contactermap.get(mm.get("columnName")));
                                    if (fxk == null || fxk.equals("0") || fxk.equals("[]")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                                default:
                                    String n = valueOf(contactermap.get(mm.get("columnName")));
                                    if (n == null || n.equals("") || n.equals("[]")){
                                        conworklist.add(mm.get("columnName"));
                                    }
                                    break;
                            }
                        }

                    }

                }
            }
        }
        return conworklist;
    }


    public int getCompCon(){
        int num = 0 ;

        // Returns 3, 2 or 1 based on the chosen company and contact ids. An id that is null, "" or
        // "0" counts as unset. When pattern is "1" only the contact matters: 2 if it is set,
        // otherwise 3.
        if (LoginMessage.getInstance().pattern.equals("1")){
            num = 3 ;
            if (contatcsid != null && !contatcsid.equals("") &&!contatcsid.equals("0")){
                num = 2;
            }
        }else {
            num = 3 ;
            // Without a company id the result is 3, whatever the contact is. With a company, a
            // contact gives 2, and no contact gives 1 and also scrolls the page down past
            // corporatelayout.
            if (companyid != null &&!companyid.equals("") &&!companyid.equals("0")){
                num = 3;
                if (contatcsid != null && !contatcsid.equals("") &&!contatcsid.equals("0")){
                    num = 2;
                }else {
                    // getHeight() is 0 until corporatelayout has been measured, so calling this
                    // before the first layout pass scrolls only to 100.
                    goScr(100,corporatelayout.getHeight());
                    num = 1;
                }
            }
        }

        return num;
    }

    /**
     * 页面滚动下来
     */
    public void goScr(int y, int x ){
        // The x argument is added to y rather than used as a horizontal position, and the
        // horizontal scroll is always 0. For example, goScr(100, 640) scrolls to y = 740.
        scrollview.smoothScrollTo(0, y+x);
    }

    private void tintDialog(String text, File file, String str, boolean isimage) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.login_dialog,null);
        dialog = new AlertDialog.Builder(CreateWorkorder.this).setView(view).show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽、高
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The cast truncates toward zero: a screen 1080 pixels wide gives (int) 615.6 = 615
        // pixels. The height is left to the layout.
        p.width = (int) (d.getWidth() * 0.57);//宽度设置为屏幕的0.57

        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes this dialog, so it stays until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);

        // t2, digimage and digpro are replaced each time this dialog is built. shibai, chenggong
        // and chenggong2 update whichever dialog was built last, so they must not run before the
        // first call.
        t2 = view.findViewById(R.id.text2);
        digimage = view.findViewById(R.id.imageto);
        digpro = view.findViewById(R.id.reg_req_code_gif_view);
        t2.setText(text);
        // A given file is sent before any images, and when file is non-null and isimage is true
        // both uploads start from the same dialog. Only the first entry of pathList is sent from
        // here.
        if (file!=null){
            sendFileHereToOss(file,str,false);
        }
        if (isimage == true){//图片
            if (pathList.size()>0){
                updataImage(0);
            }
        }

    }

    /**
     * 上传 pathList 中第 i 个文件
     */
    private void updataImage(int i) {
        // Throws IndexOutOfBoundsException when i is not a valid index into pathList.
        File file = new File(pathList.get(i));
        String picname = pathList.get(i);
        // The upload name is the last path segment, so "bangya/work/image/a.jpg" gives "a.jpg" and
        // a path with no slash is used whole. Image uploads pass true as the last argument, while
        // a single file passes false.
        String[] split = picname.split("\\/");
        sendFileHereToOss(file, split[split.length - 1], true);
    }

    /**
     * Keeps the image set in the layout and waits 2000 ms before message 1. chenggong shows the
     * success image and waits 1000 ms, and chenggong2 waits 1500 ms and sends message 2 instead.
     */
    private void shibai(String text) {
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(1,2000);

    }


    private void chenggong2(String text){
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(2,1500);
    }

    /**
     * 上传附件【图片】
     * 打开摄像头获取照片
     */
    private void getPermissions(){
        //获取摄像头权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions are needed. If any is missing, all three are requested and
            // this call does not open the camera. The permission request and the camera result
            // share request code 100.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                //没有权限，动态获取
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},GET_PERMISSION_REQUEST);
            }else{
                //有权限，打开相机
                Intent myIntent = new Intent(this, CameraActivity.class);
                myIntent.putExtra("cameraVideoPath", "bangya/work/video");
                myIntent.putExtra("cameraImagePath", "bangya/work/image");
                startActivityForResult(myIntent, 100);
            }
        }else{
            //打开相机
            Intent myIntent = new Intent(this, CameraActivity.class);
            // Before Android 6.0 permissions are granted at install time, so the camera is opened
            // without a check.
            myIntent.putExtra("cameraVideoPath", "bangya/work/video");
            myIntent.putExtra("cameraImagePath", "bangya/work/image");
            startActivityForResult(myIntent, 100);
        }
    }

    private void chenggong(String text) {
        digimage.setVisibility(View.VISIBLE);
        digpro.setVisibility(View.GONE);
        digimage.setImageResource(R.mipmap.chenggong);
        t2.setText(text);
        m_handler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Runs on the main thread because it updates contatcsname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(NnwWorkcontacts worklianxi){

        String contactsid = worklianxi.id;

        // A repeat of the current contact id does nothing, so the follow-up calls and the notice
        // are sent only when the contact changes. A null id is accepted when no contact is set
        // yet.
        if (contatcsid == null || !contatcsid.equals(contactsid)){

            contatcsid = contactsid;
            contactsname = worklianxi.realName;
            contatcsname.setText(contactsname);

            // The new id is stored before these calls, so getCompCon already counts the contact as
            // set.
            getComppromoren(contatcsid,"ccUserId");
            getComStatementofassets();


            Noticenworkorder notice = new Noticenworkorder();

            notice.setType(13);
            notice.setAdvancedname("custUserId");
            EventBus.getDefault().post(notice);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Noticenworkorder noticenworkorder)
    {
        switch (noticenworkorder.getType())
        {
            case 9://删除图片返回来的通知
                 EnclosureLayout enclosureLayout = enclosureLayoutHashMap.get(noticenworkorder.getColumnName());
                if (enclosureLayout == null)return;
                // Removal happens on the layout itself. The remaining list is then mirrored into
                // mm and re-rendered so the submitted value matches the view.
                List<WorkFIle> workFIles = enclosureLayoutHashMap.get(noticenworkorder.getColumnName()).remvoe(noticenworkorder.getWorkFIle());
                mm.put(noticenworkorder.getColumnName(),workFIles);
                enclosureLayoutHashMap.get(noticenworkorder.getColumnName()).setformlayout(JsonUtil.objectToString(workFIles));
                break;
            case 10://添加附件
                if (noticenworkorder.isWrok()) {
                    List<WorkFIle> workFIles2 = noticenworkorder.getWorkFIleList();
                    // New files go to the attachment field last selected via type 11. Its returned
                    // list replaces the value in mm.
                    List<WorkFIle> fIleList = enclosureLayoutHashMap.get(FuJianColumnName).add(workFIles2, noticenworkorder.isFile());
                    mm.put(FuJianColumnName, fIleList);
                }
                break;
            case 11://点击时候传过来fujian的columnname
                // Type 11 must arrive before type 10. Type 10 adds files to the attachment field
                // whose column name was stored here.
                if (noticenworkorder.isWrok()) {
                    FuJianColumnName = noticenworkorder.getColumnName();
                }
                break;
            case 12://公共字段的初始化
                Map<String, Object> map = noticenworkorder.getMap();
                // Every incoming public field value overwrites what mm held under the same key.
                mm.putAll(map);
                if (map.containsKey("servicerUserId")) {
                    kefu.setVisibility(View.GONE);
                    kefuname.setText(valueOf(map.get("servicerUserIdName")));
                }
                if (map.containsKey("copyList") || map.containsKey("copyGroup")) {
                    copygive.setVisibility(View.GONE);
                    StringBuffer stringBuffer = new StringBuffer();
                   beens.clear();
                     getbenn(map);
                    // Names are joined with " 、", and none follows the last one: A, B, C give "A
                    // 、B 、C".
                    for (int i = 0; i < beens.size(); i++) {
                        if  (i<beens.size()-1){
                            stringBuffer.append(beens.get(i).name).append(" 、");
                        }else{
                            stringBuffer.append(beens.get(i).name);
                        }
                    }
                    chaosong.setText(stringBuffer.toString());

                }
                // With a template id present, the template fields and its macros are fetched anew.
                // The hide and read-only macros in this notice are used only when no template id
                // is given.
                if (map.containsKey("ticketTemplateId")){

                    id = valueOf(map.get("ticketTemplateId"));
                    progressBar.setVisibility(View.VISIBLE);
                    String ticketname = valueOf(map.get("ticketTemplateName"));
                    System.out.println("模板名字===="+ticketname);
                    worktemname.setText(ticketname);
                    getCustomTemp("");
                    getworkhong(id);

                }else{
                    Map<String, String> companyhong = noticenworkorder.getIsHide();//获得工单字段隐藏宏状态
                    Map<String, String> readOnly = noticenworkorder.getReadOnly();//获得工单字段只读宏状态

                    // The read-only macro is applied before the hide macro. When both name the
                    // template, the hide result overwrites "disable": "0" gives "hide", and any
                    // other value clears it to "".
                    if (readOnly.containsKey("ticketTemplateId")){
                        String s = readOnly.get("ticketTemplateId");
                        if (s.equals("1")){
                            ticketTemplate = "disable";
                        }else{
                            ticketTemplate = "";
                        }
                    }
                    if (companyhong.containsKey("ticketTemplateId")){
                        String s = companyhong.get("ticketTemplateId");
                        if (s.equals("0")){
                            ticketTemplate = "hide";
                        }else{
                            ticketTemplate = "";
                        }

                    }

                    // A field entry is matched when any of its values equals the macro key. Only
                    // the first matching entry in list is tagged.
                    Set<String> hongValues = companyhong.keySet();
                    for (String hongValue : hongValues) {
                        for (Map<String, String> stringStringMap : list) {
                            if (stringStringMap.containsValue(hongValue)) {
                                stringStringMap.put("isHide",companyhong.get(hongValue));
                                break;
                            }
                        }
                    }

                    Set<String> useValues = readOnly.keySet();
                    for (String useValue : useValues) {
                        for (Map<String, String> stringStringMap : list) {
                            if (stringStringMap.containsValue(useValue)) {
                                stringStringMap.put("readOnly",readOnly.get(useValue));
                                System.out.println("不可编辑=="+stringStringMap);
                                break;
                            }
                        }
                    }
                    //获取是否隐藏和只读宏后创建工单字段
                    createLayout();
                    Map<String,String>company = noticenworkorder.getCompany();
                    Map<String,String>companyreadOnly = noticenworkorder.getCompanyreadOnly();
                    // The company block is rebuilt only when at least one hide or read-only macro
                    // came with the notice.
                    if (company.size()>0||companyreadOnly.size()>0){
                        setcompanylay(company,companyreadOnly);
                    }
                    Map<String,String>contacter = noticenworkorder.getContacter();
                    Map<String,String>contacterreadOnly = noticenworkorder.getContacterreadOnly();
                    if (contacter.size()>0||contacterreadOnly.size()>0){
                        setCustomlay(contacter,contacterreadOnly);
                    }

                }

                break;
            case 13:
                // The macro is requested again only when a macro-bearing value has changed.
                if (ischangeMacro){
                    String name = noticenworkorder.getAdvancedname();
                    requserValue.get(name,getpost());

                }
                break;

        }
    }
    /**
     * The macro maps are kept in fields so they remain available after this call. Entries in
     * companylist are tagged the same way as the work order fields before the block is built.
     */
    public void setcompanylay(Map<String,String>company,Map<String,String>companyon){
        this.company = company;
        this.companyon = companyon;
        Set<String> companys = company.keySet();

        for (String string : companys) {
            for (Map<String, String> stringStringMap : companylist) {
                if (stringStringMap.containsValue(string)) {
                    stringStringMap.put("isHide",company.get(string));
                    break;
                }
            }
        }

        Set<String> companyresd = companyon.keySet();
        for (String onlyread : companyresd) {
            for (Map<String, String> stringStringMap : companylist) {
                if (stringStringMap.containsValue(onlyread)) {
                    stringStringMap.put("readOnly",companyon.get(onlyread));
                    break;
                }

            }
        }

        createLayout2(companylist,corporatelayout,companymap);
    }
    /**
     * Same tagging as the company block, applied to contacterlist and built into the contact
     * layout.
     */
    public void setCustomlay(Map<String,String>contacter,Map<String,String>contacteron){
         this.contacter = contacter;
        this.contacteron = contacteron;
        Set<String> companys = contacter.keySet();

        for (String string : companys) {
            for (Map<String, String> stringStringMap : contacterlist) {
                if (stringStringMap.containsValue(string)) {
                    stringStringMap.put("isHide",contacter.get(string));
                    break;
                }
            }
        }

        Set<String> companyresd = contacteron.keySet();
        for (String onlyread : companyresd) {
            for (Map<String, String> stringStringMap : contacterlist) {
                if (stringStringMap.containsValue(onlyread)) {
                    stringStringMap.put("readOnly",contacteron.get(onlyread));
                    break;
                }

            }
        }
        createLayout3(contacterlist,contatcslayout,contactermap);
    }

  /**
   * Groups are listed first with cont "1", then users with cont "2". A serialized value that is
   * empty or "null" is skipped.
   */
  public   void getbenn( Map<String, Object> map){
      beens.clear();
       String grop = JsonUtil.objectToString(map.get("copyGroup"));
       String cobyLIt = JsonUtil.objectToString(map.get("copyList"));
      try {
          if (grop!=null&&!(grop.equals(""))&&!(grop.equals("null"))){
              JSONArray groparry = new JSONArray(grop);
             for (int i = 0;i<groparry.length();i++){
                 Object o = groparry.get(i);
                 JSONObject jsonObject = new JSONObject(o.toString());
                 Object sgId = jsonObject.get("sgId");
                 Object sgName = jsonObject.get("sgName");
                 Bean bean = new Bean();
                 bean.id = sgId.toString();
                 bean.name = sgName.toString();
                 bean.is = true;
                 bean.cont = "1";
                 beens.add(bean);
             }
          }

          if (cobyLIt!=null&&!(cobyLIt.equals(""))&&!(cobyLIt.equals("null"))){
              JSONArray coryarry = new JSONArray(cobyLIt.toString());
                 for (int i = 0;i<coryarry.length();i++){
                     Object o = coryarry.get(i);
                     JSONObject jsonObject = new JSONObject(o.toString());
                     Object sgId = jsonObject.get("sId");
                     Object sgName = jsonObject.opt("realName");
                     // A user without a real name is shown by passport name.
                     if (sgName==null||sgName.equals("")){
                         sgName = jsonObject.get("sPassportName");
                     }
                     Bean bean = new Bean();
                     bean.id = sgId.toString();
                     bean.name = sgName.toString();
                     bean.is = true;
                     bean.cont = "2";
                     beens.add(bean);
                 }
          }
      } catch (JSONException e) {
          e.printStackTrace();
      }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityColleror2.removeActivitymain(CreateWorkorder.this);
        if (mLocationClient!=null)
        {
            mLocationClient.disableLocInForeground(true);
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        // The service selection held in static fields is cleared, so the next work order does not
        // start with this one's pick.
        Workservice.serid = null;
        Workservice.sername = null;
        Workservice.isser = false;
        names.clear();
        EventBus.getDefault().unregister(this);
        if (Utils.toast!=null){
            Utils.toast = null;
        }
        // The address is also held globally and is reset for the next screen.
        MyApplication.ADDRESS="";
    }


    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("新建工单页面");//统计分页面，参数(页面名称)，该方法也需要在onresume中调用
        MobclickAgent.onResume(CreateWorkorder.this);
        Set<String> strings = enclosureLayoutHashMap.keySet();
        // Attachment views are refreshed on every return to the screen, for instance after a file
        // picker closes.
        for (String string : strings) {
            EnclosureLayout layout = enclosureLayoutHashMap.get(string);
            layout.ref();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("新建工单页面");// (页面名称)，该方法也需要在onPause中调用
        MobclickAgent.onPause(CreateWorkorder.this);//统计时长
    }
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns true only when a visible keyboard was actually hidden.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch is examined, so drags and lifts always reach the views.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                View currentFocus = v;
                currentFocus.clearFocus();
                if (hideInputMethod(this,currentFocus)){
                    // The tap that dismisses the keyboard is consumed and does not also click the
                    // view beneath. If the keyboard was already hidden, the tap passes on.
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * This is true only for a focused EditText touched outside its bounds. Touches exactly on the
     * edge count as outside, because the comparisons are strict.
     */
    public static  boolean isShouldHideInput(View v,MotionEvent event){
        if (v != null && v instanceof EditText) {
        int[] l = {0, 0};
        // getLocationInWindow is used because the event coordinates are relative to the window.
        v.getLocationInWindow(l);
        int le=l[0],top=l[1],right=le+v.getWidth(),bottom=top+v.getHeight();
        return !(event.getX() > le && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
    return false;
    }
    public void jisuan(String formula,String name)
   {
       // The whole sweep over the formulas runs once per formula. A formula whose result is
       // written to mm in one pass can then be read by another formula in a later pass, provided
       // its name is also in jisuanok.
       for(int i=0;i<calculationinfo.size();i++)
       {

           for(String columnname:calculationinfo.keySet())
           {
               String info = calculationinfo.get(columnname);
               // A formula with no expression ends the whole method, not just this entry, so any
               // formulas after it are not computed in this call.
               if (info==null)return;
             List<String> glist = this.calculationlist.get(columnname);
               boolean jijisuan = true;
               for (int j = 0;j<glist.size();j++)
               {
                   String value = Utils.valueOf(mm.get(glist.get(j)));
                   // An empty field counts as zero, so "{{a}}+{{b}}" with b blank and a = 3
                   // becomes "3+0".
                   if (value.equals("")){
                       value = "0";
                   }
                   // An operand blocks the formula if it is non-numeric or not listed in jisuanok.
                   // The formula is then left with its old text and mm value.
                   if (value==null||value.equals("")||!isNumeric(value)||!jisuanok.containsKey(glist.get(j))){
                       jijisuan = false;//有字段值不可用时不计算
                       // The warning (message 13) goes out only when the field just edited is the
                       // one that blocks the formula. Other unusable operands stay silent.
                       if (name.equals(glist.get(j))&&!value.equals("")){
                           Message message = new Message();
                           message.what = 13;
                           Bundle bundle = new Bundle();
                           bundle.putString("title",formula);
                           message.setData(bundle);
                           m_handler.sendMessage(message);
                       }
                   }else{
                       info = info.replace("{{"+glist.get(j)+"}}",value);
                   }

               }
               if (jijisuan) {
                   try {
                       // A formula that reduced to a plain number is stored as it is. Only a real
                       // expression is evaluated and rounded to two decimals, e.g. "3*1.5" gives
                       // 4.5, stored as "4.50".
                       if (!isNumeric(info)) {
                           double v = CalculatorMathUtil.executeExpression(info);
                           info = String.format("%.2f", v);
                       }
                       mm.put(columnname, info);
                       Calculations.get(columnname).setText(info);
                   } catch (IllegalArgumentException ex) {
                       m_handler.sendEmptyMessage(14);
                   }
               }

           }

       }
   }
    /**
     * This accepts digits with at most one dot that is not the first character. A minus sign is
     * rejected, as is a leading dot (".5"). The empty string matches, because the pattern is
     * "[0-9]*".
     */
    public  boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        if(str.indexOf(".") > 0){//判断是否有小数点
            // Appending "0" keeps a trailing dot valid. "5." becomes "5.0", which splits into two
            // parts. "12.5" becomes "12.50", which splits into "12" and "50" and then matches as
            // "1250".
            str = str + "0";
            if (str.indexOf(".")==str.lastIndexOf(".")&&str.split("\\.").length==2){
                return pattern.matcher(str.replace(".", "")).matches();
            }else{
                return false;
            }
        }else {
            return pattern.matcher(str).matches();
        }
    }


    class MyLocationListener extends BDAbstractLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (null != location && location.getRadius() != 0)
            {
                MyApplication.ADDRESS = location.getAddrStr();//获取详细地址信息;

                List<Poi> list = location.getPoiList();// POI数据
                if(list != null && list.size() > 0)
                {
                    // The address is suffixed with the first POI name, or with the location
                    // description when there is no POI.
                    MyApplication.ADDRESS += list.get(0).getName();
                }
                else
                {
                    MyApplication.ADDRESS += location.getLocationDescribe();
                }

                signLocation.put("address",location.getAddrStr());//位置
                signLocation.put("landmark",location.getLocationDescribe());//地标
                signLocation.put("latitude",location.getLatitude()+"");//纬度
                signLocation.put("longitude",location.getLongitude()+"");//经度
                // Format: city + description + "," + longitude label + ":" + lon + "、" + latitude
                // label + ":" + lat.
                currentLocation = location.getCity()+location.getLocationDescribe()+","+MyApplication.getContext().getString(R.string.jingdu)+":"+location.getLongitude()+"、"+MyApplication.getContext().getString(R.string.weidu)+":"+location.getLatitude();
                // Locating stops after the first accepted fix, so each screen records one
                // position.
                mLocationClient.disableLocInForeground(true);
                mLocationClient.unRegisterLocationListener(myLocationListener);
                mLocationClient.stop();
            }
        }
    }
    public static String valueOf(Object obj)
    {
        // Unlike String.valueOf, a null input gives null, not the text "null".
        return (obj == null) ? null : obj.toString();
    }
    /**
     * Shows or hides every field grouped under columnnanme, which must have an entry in columnmap.
     * In each widget map, only the first widget whose tag matches is switched.
     */
    public void yincang(String columnnanme, boolean b)
    {
        List<String> strings = columnmap.get(columnnanme);
        for (int i = 0; i < strings.size(); i++)
        {
            String name = strings.get(i);
            for (Divder1 divder1 : divder1Map.values())
            {
                if (divder1.getTag().equals(name))
                {
                    divder1.hidden(b);
                    break;
                }
            }
            for (Work_xiala workxiala : xialaliebiao.values())
            {
                if (workxiala.getTag().equals(name))
                {
                    workxiala.hidden(b);
                    break;
                }
            }
            for (Workorderfenzhuwei workOrderCommonField : weicon.values())
            {
                if (workOrderCommonField.getTag().equals(name))
                {
                    workOrderCommonField.hidden(b);
                    break;
                }
            }
            // Text fields, calculated fields and SfevForm are matched by getName, not getTag.
            for (Text_custom text_custom : wenbenmap.values())
            {
                if (text_custom.getName().equals(name))
                {
                    text_custom.hidden(b);
                    break;
                }
            }
            for (Checkbox checkbox : Checkboxmap.values())
            {
                if (checkbox.getTag().equals(name))
                {
                    checkbox.hidden(b);
                    break;
                }
            }
            for (DateSelected dateSelected : dates.values())
            {
                if (dateSelected.getTag().equals(name))
                {
                    dateSelected.hidden(b);
                    break;
                }
            }
            for (DateSelected dateSelected : dates1.values())
            {
                if (dateSelected.getTag().equals(name))
                {
                    dateSelected.hidden(b);
                    break;
                }
            }

            for (Expression expression : tipsmap.values())
            {
                if (expression.getTag().equals(name))
                {
                    expression.hidden(b);
                    break;
                }
            }

            for (WuXingCustom wuXingCustom : wuXingCustomHashMap.values())
            {
                if (wuXingCustom.getTag().equals(name))
                {
                    wuXingCustom.hidden(b);
                    break;
                }
            }

            for (Autograph_layout autograph_layout : qianminglibao.values())
            {
                if (autograph_layout.getTag().equals(name))
                {
                    autograph_layout.hidden(b);
                    break;
                }
            }
            for (PlayMent playment : playMentMap.values())
            {
                if (playment.getTag().equals(name))
                {
                    playment.hidden(b);
                    break;
                }
            }

            for (Code code : codes.values())
            {
                if (code.getTag().equals(name))
                {
                    code.hidden(b);
                    break;
                }
            }
            for (NormalFormNew nfn : normalFormNewHashMap.values())
            {
                if (nfn.getTag().equals(name))
                {
                    nfn.hidden(b);
                    break;
                }
            }
            for (EnclosureLayout enclosurelayout : enclosureLayoutHashMap.values())
            {
                if (enclosurelayout.getTag().equals(name))
                {
                    enclosurelayout.hidden(b);
                    break;
                }
            }
            for (WorkOrderPay orderpay : workOrderPayHashMap.values())
            {
                if (orderpay.getTag().equals(name))
                {
                    orderpay.hidden(b);
                    break;
                }
            }
            for (LocationMap locationmap : locationMapMap.values())
            {
                if (locationmap.getTag().equals(name))
                {
                    locationmap.hidden(b);
                    break;
                }
            }
            for (AdvancedCheckbox advancedCheckbox : advancedCheckboxMap.values())
            {
                if (advancedCheckbox.getTag().equals(name))
                {
                    advancedCheckbox.hidden(b);
                    break;
                }
            }
            for (CascadeNew cascade : cascadeMap.values())
            {
                if (cascade.getTag().equals(name))
                {
                    cascade.hidden(b);
                    break;
                }
            }
            for (NewSpareForm spareForm : spareFormMap.values())
            {
                if (spareForm.getTag().equals(name))
                {
                    spareForm.hidden(b);
                    break;
                }
            }
            for (Text_custom text_custom : Calculations.values())
            {
                if (text_custom.getName().equals(name))
                {
                    text_custom.hidden(b);
                    break;
                }
            }
            for (SfevForm sfevForm : sfevFormMap.values())
            {
                if (sfevForm.getName().equals(name))
                {
                    sfevForm.hidden(b);
                    break;
                }
            }
            for (CommForm commForm : commFormmap.values())
            {
                if (commForm.getTag().equals(name))
                {
                    commForm.hidden(b);
                    break;
                }
            }
        }
    }

}
