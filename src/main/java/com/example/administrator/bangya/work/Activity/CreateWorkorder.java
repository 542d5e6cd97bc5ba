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

// Screen for creating a work order.
public class CreateWorkorder extends BaseActivity implements View.OnClickListener ,FujiandeleteCall {
    /**
     * These request codes (0, 2, 6, 8, 9) are all different, so each result can be routed by its
     * code. A new code should not reuse any of them.
     */
    private static final int FILE_SELECT_CODE = 2;
    private static final int REQUEST_LIST_CODE = 0;
    private TextView companynameText;
    private View viewpop;
    private LinearLayout linearLayout;
    private RequserValue requserValue;
    private EditText miaoshu;
    private ScrollView scrollview;
    private OSS oss;
    private String id;
    private EditText biaoti;
    private PutObjectRequest put;
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    public static final  int TAKE_PICTURE_TO=9;
private WorkOrderinfoRect wofr;
    private String companyid;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private String contactsname;
    private String contatcsid;
    private String customerId;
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
     */
    public String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ";
    /**
     * Shared maps and lists are public and are read and written from outside this class as well as
     * by the handler.
     */
    public Map<String,String> zuMap=new HashMap<String, String>();
    public List<Map<String,String>> list=new ArrayList<Map<String,String>>();
    public List<Map<String,String>> companylist=new ArrayList<Map<String,String>>();
    public List<Map<String,String>> contacterlist=new ArrayList<Map<String,String>>();
    private boolean ischangeMacro = false;
    private Map<String,Divder1> divder1Map = new HashMap<String, Divder1>();
    public Map<String,List<String>> columnmap=new HashMap<String, List<String>>();
    private Map<String,Text_custom> wenbenmap = new HashMap<String, Text_custom>();
    private Map<String , Checkbox> Checkboxmap = new HashMap<String , Checkbox>();
    private Map<String , Workorderfenzhuwei> weicon = new HashMap<String, Workorderfenzhuwei>();
    private Map<String , WorkOrderfenzhuTou> touMap = new HashMap<String, WorkOrderfenzhuTou>();
    private Map<String, Work_xiala> xialaliebiao = new HashMap<String, Work_xiala>();
    private Map<String , Work_xiala> companyxialaliebiao = new HashMap<String, Work_xiala>();
    private Map<String , Work_xiala> contacxialaliebiao = new HashMap<String, Work_xiala>();
    private Map<String,Text_custom> comwenbenmap = new HashMap<String, Text_custom>();
    private Map<String,Text_custom> conwenbenmap = new HashMap<String, Text_custom>();
    private Map<String , Checkbox> comCheckboxMap = new HashMap<String , Checkbox>();
    private Map<String , Checkbox> conCheckboxMap = new HashMap<String, Checkbox>();

    private Map<String  , WorkOrderPay> workOrderPayHashMap = new HashMap<String, WorkOrderPay>();
    private Map<String , LocationMap> locationMapMap = new HashMap<String, LocationMap>();
    private Map<String , NormalFormNew> normalFormNewHashMap = new HashMap<String, NormalFormNew>();
    private Map<String , CommForm> commFormmap  = new HashMap<String, CommForm>();
    private Map<String , DateSelected> dates = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> dates1 = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> companydates = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> companydates1 = new HashMap<String, DateSelected>();
    private Map<String , WuXingCustom> comWuXingCustomMap = new HashMap<String, WuXingCustom>();
    private Map<String , WuXingCustom> conWuXingCustomMap = new HashMap<String, WuXingCustom>();
    private Map<String , DateSelected> contacdates = new HashMap<String, DateSelected>();
    private Map<String , DateSelected> contacdates1 = new HashMap<String, DateSelected>();
    private String servicerGroupIdName;
    /**
     * LinkedHashMap keeps the insertion order of the default values.
     */
    private Map<String,Object> mm=new LinkedHashMap<String, Object>();
    private PopupWindow pop=null;
    private List<Map<String,String>> lists=new ArrayList<Map<String,String>>();
    private int position;
    private ImageView  copygive;
    private TextView t2;
    /**
     * Upload counter that starts at 1 and is shown as "m_count/total". With the third of five
     * files current it reads 3/5.
     */
    private int m_count=1;
    List<String> pathList = new ArrayList<String>();
    private Map<String , Autograph_layout> qianminglibao = new HashMap<String, Autograph_layout>();
    private Map<String , PlayMent> playMentMap = new HashMap<String, PlayMent>();
    private Map<String,Code> codes=new HashMap<String, Code>();
    private Map<String,CascadeNew> cascadeMap=new HashMap<String, CascadeNew>();
    private Map<String,NewSpareForm> spareFormMap=new HashMap<String, NewSpareForm>();
    private Map<String,Cascade> contaccascadeMap=new HashMap<String, Cascade>();
    private Map<String,Cascade> companycascadeMap=new HashMap<String, Cascade>();
    private Map<String,AdvancedCheckbox> advancedCheckboxMap=new HashMap<String, AdvancedCheckbox>();
    private Map<String,AdvancedCheckbox> companyCheckboxMap=new HashMap<String, AdvancedCheckbox>();
    private Map<String,AdvancedCheckbox> contacCheckboxMap=new HashMap<String, AdvancedCheckbox>();
    private Map<String,Phone_Call> phone_callHashMap=new HashMap<String, Phone_Call>();
    private List<WorkOrderMObanlist> temlist=new ArrayList<WorkOrderMObanlist>();
    private List<WorkOrderMObanlist> customer=new ArrayList<WorkOrderMObanlist>();
    private List<WorkOrder_macor> workhong=new ArrayList<WorkOrder_macor>();
    /**
     * The company and contact maps are LinkedHashMaps, so iteration follows the order entries were
     * put in.
     */
    public Map<String,Object> companymap=new LinkedHashMap<String, Object>();
    public Map<String,Object> companymaps=new LinkedHashMap<String, Object>();
    public Map<String,Object> contactermap=new LinkedHashMap<String, Object>();
    public Map<String,Object> contactermaps=new LinkedHashMap<String, Object>();
    private Map<String , EnclosureLayout> enclosureLayoutHashMap = new HashMap<String, EnclosureLayout>();
    private LinearLayout ll_popup;
    private String filePath;
    private PopupWindow mappop=null;

    private File takePhotoFile;
    private Map<String,List<String>> calculationlist=new HashMap<String, List<String>>();
    private Map<String,String> calculationinfo=new HashMap<String,String>();
    private Map<String,Text_custom> Calculations =new HashMap<String,Text_custom>();
    private Map<String,SfevForm> sfevFormMap = new HashMap<String, SfevForm>();
    private WorkorderFileRec workOrderFlieAdapter ;
    private RecyclerView recyclerView,recyclerView1,listview;
    private ProgressBar digpro;
    private Map<String,String> jisuanok=new HashMap<String,String>();
    private ImageView digimage;
    public List<Workorder_Fileinfo> names = new ArrayList<Workorder_Fileinfo>();
    private View addfujian,serviceview;
    private TextView chaosong,kefuname;
    private ImageView kefu;
    private String FuJianColumnName;
    private TextView worktemname;
    private WorkImagLog workImagLog;
    private View worktenview;
    private Map<String , Boolean> verifying_regular = new HashMap<String, Boolean>();
    private Map<String , String> expressions = new HashMap<String, String>();
    private Map<String , Expression> tipsmap = new HashMap<String, Expression>();
    private Map<String , WuXingCustom> wuXingCustomHashMap = new HashMap<String, WuXingCustom>();
    private String ticketTemplateName;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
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
    private String laiyuan;
    /**
     * Starts as "", which code 27 treats as "no copy group chosen".
     */
    private String copyGroupListName="";
    private String companyPost="";
    public MyLocationListener myBdlLinsteer=new MyLocationListener();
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
}
