package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.custom_field_layout.AdvancedCheckbox;
import com.example.administrator.bangya.custom_field_layout.Cascade;
import com.example.administrator.bangya.custom_field_layout.Checkbox;
import com.example.administrator.bangya.custom_field_layout.DateSelected;
import com.example.administrator.bangya.custom_field_layout.Divder;
import com.example.administrator.bangya.custom_field_layout.GeograPost;
import com.example.administrator.bangya.custom_field_layout.Text_custom;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.modlue.visittask_modlue.visittask.workorder.Xingxing;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work order creation screen. createLayout2 turns a server field list into form rows and keeps the
 * current values in companymaps.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall {

    /**
     * Set to "company", with timetags set to the field name, when a date field opens timeselector.
     */
    private String laiyuan;
    private String timetags;
    private PutObjectRequest put;
    public List<Map<String, String>> list = new ArrayList<>();
    private Timeselector timeselector;
    private Activity activity;
    //下拉列表
    private Map<String, Work_xiala> companyxialaliebiao = new HashMap<>();
    //文本
    private Map<String, Text_custom> comwenbenmap = new HashMap<>();

    //复选框
    private Map<String, Checkbox> comCheckboxMap =new HashMap<>();

    //日期
    private Map<String, DateSelected> companydates = new HashMap<>();

    /**
     * Shows the title of the companyName field in place of a text widget.
     */
    private TextView companynameText;

    private Map<String, WuXingCustom> comWuXingCustomMap = new HashMap<>();

    private Map<String,Cascade> companycascadeMap = new HashMap<>();
    
    /**
     * Advanced checkboxes keyed by columnName; plain checkboxes are in comCheckboxMap.
     */
    private Map<String,AdvancedCheckbox> companyCheckboxMap = new HashMap<>();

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
            // NullPointerException here or at the switch. onlyRead is true when readOnly is "0".
            boolean onlyRead = field.get("readOnly").equals("0");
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
                    boolean requiredx = field.get("required").equals("1");
                    Map<String, String> mapx = new LinkedHashMap<>();
                    String zhix = "";
                    String optionsx = field.get("options");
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
                    Work_xiala work_xiala = new Work_xiala(activity, linearLayout, titlex, zhix, namex, onlyRead, false, requiredx, "#333333", optionsx, null, "company");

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
                    GeograPost post = new GeograPost(activity, linearLayout, titlewb2, boolwb2, "#333333", getLayoutInflater(), onlyRead, weizhiwb2, namewb2, false);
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
                        Text_custom text_custom = new Text_custom(activity, linearLayout, titlewb, weizhiwb, 1, false, false, namewb, onlyRead, true, boolwb, "#333333");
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
                    Text_custom text_custom3 = new Text_custom(activity, linearLayout, titlewb3, weizhiwb3, 1, false, false, namewb3, onlyRead, true, boolwb3, "#333333");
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
                    Text_custom text_custom4 = new Text_custom(activity, linearLayout, titleshuzi, weizhishuzi, -1, true, false, nameshuzi, onlyRead, true, shuziBoolean, "#333333");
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
                    Text_custom text_custom5 = new Text_custom(activity, linearLayout, titlezz, weizhizz, -1, false, true, namezz, onlyRead, true, shuzhiBoolean, "#333333");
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

                    Checkbox checkbox = new Checkbox(MyApplication.getContext(), linearLayout, titlefx, namefx, weizhifx, onlyRead, boolfx, getLayoutInflater(), "#333333");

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
                    DateSelected dateSelected = new DateSelected(activity, linearLayout, titlerq, weizhirq, namerq, onlyRead, false, boolrq);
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
                    Text_custom text_custom6 = new Text_custom(activity, linearLayout, titlezzbdbds, weizhizzbdbds, -1, false, true, namezzbdbds, onlyRead, true, boolzzbdbds, "#333333");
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
                    WuXingCustom wuXingCustom = new WuXingCustom(MyApplication.getContext(), linearLayout, titleTypepx, nametypepx, "", onlyRead, numbere, colortypepx, getLayoutInflater(), boolpx, "#333333");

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
                    AdvancedCheckbox advancedCheckbox = new AdvancedCheckbox(activity, linearLayout, titlegjfx, boolgjfx, "#333333", getLayoutInflater(), onlyRead, buffer.toString(), namegjfx, null, gaojishurubiaoge, JsonUtil.parserToList(namedeveloper),"company");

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
                        Cascade cascade = new Cascade(activity, linearLayout, str, "#333333", getLayoutInflater(), null, onlyRead,
                                boolJL, titleJL, gaojishurubiaogex, buffers.toString(), str, nameJL,"company");
                        companycascadeMap.put(nameJL,cascade);
                    }
                    break;
            }
        }

    }
    /**
     * Gets an entry only when a widget callback reports a change, so it holds just the fields the
     * user touched. Dropdowns, advanced checkboxes and cascades get no callback here, so they
     * never write to either map after layout.
     */
    public Map<String, Object> companymap = new LinkedHashMap<>();
    /**
     * Holds a value for every field built so far. It is seeded from datamap when the form is laid
     * out, hidden fields included, and the widget callbacks overwrite it. Dropdowns keep the
     * option key here, not the label.
     */
    public Map<String, Object> companymaps = new LinkedHashMap<>();
    private LinearLayout ll_map;
    /**
     * Starts null and is handed to each GeograPost through setview along with ll_map and viewpop.
     */
    private PopupWindow mappop = null;
    private View viewpop;
}
