package com.example.administrator.bangya.work.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Autograph_layout;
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
import com.example.administrator.bangya.custom_field_layout.PlayMent;
import com.example.administrator.bangya.custom_field_layout.SfevForm;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.WorkOrderPay;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.Workorderfenzhuwei;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.utils.CalculatorMathUtil;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.RequserValue;
import com.example.administrator.bangya.workorder.Workservice;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkFIle;
import com.example.modlue.visittask_modlue.visittask.workorder.Workorder_Fileinfo;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall
{
    private MyLocationListener myLocationListener;
    private LocationClient mLocationClient;
    public  List<Map<String,String>> list = new ArrayList<Map<String,String>>();
  public    List<Map<String,String>>companylist = new ArrayList<Map<String,String>>();
   public List<Map<String,String>>contacterlist = new ArrayList<Map<String,String>>();
    private PutObjectRequest put;
    private RequserValue requserValue;
    private Map<String,Divder1> divder1Map = new HashMap<>();
    public  Map<String,List<String>>columnmap = new HashMap<>();
    private  Map<String,Text_custom>wenbenmap = new HashMap<>();
    private  Map<String,Checkbox> Checkboxmap = new HashMap<>();
    private  Map<String,Workorderfenzhuwei>weicon = new HashMap<>();
    private  Map<String,Work_xiala>xialaliebiao = new HashMap<>();
    private  Map<String,WorkOrderPay>workOrderPayHashMap = new HashMap<>();
    private  Map<String,LocationMap> locationMapMap = new HashMap<>();
    private  Map<String,NormalFormNew>normalFormNewHashMap = new HashMap<>();
    private  Map<String, CommForm> commFormmap = new HashMap<>();
    private Map<String,DateSelected>dates = new HashMap<>();
    private Map<String,DateSelected>dates1 = new HashMap<>();
    private Map<String,Object>mm = new LinkedHashMap<>();
    private Map<String,Autograph_layout>qianminglibao = new HashMap<>();
    private  Map<String,PlayMent>playMentMap = new HashMap<>();
    private  Map<String,Code>codes = new HashMap<>();
    private  Map<String,CascadeNew>cascadeMap = new HashMap<>();
    private  Map<String,NewSpareForm>spareFormMap = new HashMap<>();
    private  Map<String,AdvancedCheckbox>advancedCheckboxMap = new HashMap<>();
    public Map<String,Object>companymap = new LinkedHashMap<>();
    public Map<String,Object>contactermap = new LinkedHashMap<>();
    private Map<String,EnclosureLayout>enclosureLayoutHashMap = new HashMap<>();
    private Map<String,List<String>>calculationlist = new HashMap<>();//columnname 和列表
    private Map<String,String>calculationinfo = new HashMap<>();//columnname 表达式
    private Map<String,Text_custom>Calculations = new HashMap<>();//columnname 计算view
    private  Map<String,SfevForm>sfevFormMap = new HashMap<>();
    private Map<String,String>jisuanok = new HashMap<>();//计算字段集合
    private String FuJianColumnName;
    public List<Workorder_Fileinfo>names = new ArrayList<>();
    private TextView chaosong;
    private ImageView copygive;
    private ImageView kefu;
    private TextView kefuname;
    private TextView worktemname;
    private String id;
    private LinearLayout corporatelayout,contatcslayout;
    private ProgressBar progressBar;
    private Map<String,Expression>tipsmap = new HashMap<>();
    private Map<String,WuXingCustom>wuXingCustomHashMap = new HashMap<>();
    private boolean ischangeMacro = false;//安装宏是否改变，改变需要重新请求宏
    public List<Bean>beens = new ArrayList<>();
    private String ticketTemplate = "";
    /**
     * Filled by the location listener with the address, landmark, latitude and longitude keys.
     */
    public Map<String,String>signLocation = new HashMap<>();
    public String currentLocation = "";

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
    Map<String,String>company = new HashMap<>();
    Map<String,String>companyon = new HashMap<>();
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
    Map<String,String>contacter = new HashMap<>();
    Map<String,String>contacteron = new HashMap<>();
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
                     Object sgName = jsonObject.get("realName");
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
