package com.example.administrator.bangya.work.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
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
import com.example.administrator.bangya.custom_field_layout.WorkOrderfenzhuTou;
import com.example.administrator.bangya.custom_field_layout.Work_xiala;
import com.example.administrator.bangya.custom_field_layout.Workorderfenzhuwei;
import com.example.administrator.bangya.custom_field_layout.WuXingCustom;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.tintdialog_box_class.Timeselector;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.Fifth_degree;
import com.example.administrator.bangya.work.RequserValue;
import com.example.administrator.bangya.workorder.WorkOrderInfo_company;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkFIle;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkPlay;
import com.example.modlue.visittask_modlue.visittask.workorder.Xingxing;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
 * Builds the new work order form from a list of field descriptors: one widget per field, each
 * registered in a map keyed by its column name, with the current values kept in mm.
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener ,FujiandeleteCall {

    /**
     * Field descriptors in display order. Each map must carry "readOnly" and "columnType":
     * createLayout calls equals and switch on them without a null check, so a missing key throws
     * NullPointerException.
     */
    public List<Map<String, String>> list = new ArrayList<>();
    private Map<String, Text_custom> wenbenmap = new HashMap<>();
    private Map<String, Checkbox> Checkboxmap = new HashMap<>();

    private Map<String, Workorderfenzhuwei> weicon = new HashMap<>();
    private Map<String, WorkOrderfenzhuTou> touMap = new HashMap<>();
    private Map<String, Work_xiala> xialaliebiao = new HashMap<>();
    private Map<String, LocationMap> locationMapMap = new HashMap<>();
    private Map<String, Expression> tipsmap = new HashMap<>();
    private Map<String, DateSelected> dates = new HashMap<>();
    private Map<String, DateSelected> dates1 = new HashMap<>();
    private Timeselector timeselector1, timeselector;
    /**
     * Column name to current value. Being a LinkedHashMap, it iterates in the order fields were
     * first registered. Most types put a default here before the isHide check, so hidden fields
     * still have an entry. Values are not all strings: the payment field stores a WorkPlay object
     * and the cascade field a list of Fifth_degree.
     */
    private Map<String, Object> mm = new LinkedHashMap<>();
    private Map<String, Autograph_layout> qianminglibao = new HashMap<>();
    private Map<String, PlayMent> playMentMap = new HashMap<>();
    private Map<String, Code> codes = new HashMap<>();
    private Map<String, CascadeNew> cascadeMap = new HashMap<>();
    private Map<String, NewSpareForm> spareFormMap = new HashMap<>();
    private Map<String, AdvancedCheckbox> advancedCheckboxMap = new HashMap<>();
    private Map<String, EnclosureLayout> enclosureLayoutHashMap = new HashMap<>();
    //数据来源
    private String laiyuan, timetags, companyid, contatcsid;
    private PutObjectRequest put;
    private String id;
    private LinearLayout linearLayout;
    private Map<String, Divder1> divder1Map = new HashMap<>();
    private Map<String, CommForm> commFormmap = new HashMap<>();
    private Map<String, NormalFormNew> normalFormNewHashMap = new HashMap<>();
    private Activity activity;
    /**
     * Calculated field name to the names of the fields it reads, taken from "exprField". The text
     * callback uses it to refuse non-numeric input in any of those fields.
     */
    private Map<String, List<String>> calculationlist = new HashMap<>();
    /**
     * Calculated field name to its "expr" string, as given.
     */
    private Map<String, String> calculationinfo = new HashMap<>();
    private Map<String, Text_custom> Calculations = new HashMap<>();
    private Map<String, SfevForm> sfevFormMap = new HashMap<>();
    /**
     * Marks with "1" the text, number, decimal and calculated fields.
     */
    private Map<String, String> jisuanok = new HashMap<>();
    /**
     * Regex field name to whether its current value passes the pattern.
     */
    private Map<String, Boolean> verifying_regular = new HashMap<>();
    /**
     * Regex field name to its pattern with the first and last character removed.
     */
    private Map<String, String> expressions = new HashMap<>();
    private Map<String, WuXingCustom> wuXingCustomHashMap = new HashMap<>();

    private RequserValue requserValue;
    /**
     * When true, each checkbox change also calls requserValue.get with the field name and
     * getpost().
     */
    private boolean ischangeMacro = false;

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
                    String readOnly = map.get("required");
                    Divder1 divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    boolean isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    keyy = map.get("columnName");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);

                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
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
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                        public void ret(String number, int name) {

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
                    readOnly = map.get("required");
                    // Dropdowns get a leading divider only once some field has been created, so a
                    // dropdown at the top has none.
                    if (position != 0) {
                        divider = new Divder1(CreateWorkorder.this, linearLayout, columnName);
                        divder1Map.put(columnName, divider);
                    }

                    // A dropdown with an empty title is skipped entirely: no widget, no mm entry
                    // and no position step. Here "required" must be present, since equals is
                    // called on it directly.
                    if (!title.equals("")) {
                        isrequired = false;
                        if (readOnly.equals("1")) {
                            isrequired = true;
                        }

                        // Option key to label, in the order the options JSON yields its keys. A
                        // parse failure leaves it empty, so no label or default can be resolved.
                        Map<String, String> hashMap_title = new LinkedHashMap<>();

                        String result1 = map.get("options");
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
                        public void ret(String number, boolean isrequired) {
                            yincang(number, isrequired);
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
                    readOnly = map.get("required");
                    String isopenoutsideex = map.get("isopenoutsideex");
                    String outsideexurl = map.get("outsideexurl");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    // Marked in jisuanok before the isHide check, so a hidden text field is still
                    // marked.
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");

                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");

                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    String code = "";
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
                                isrequired = true;
                            }
                        }

                    }

                    // A new checkbox is stored as "0" while the widget gets "" as its initial
                    // text.
                    if (mm.containsKey(keyy)) {
                        String key = valueOf(this.mm.get(keyy));
                        info = key;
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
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
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    String table_id = map.get("table_id");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    divder1Map.put(keyy, divider);
                    isrequired = false;
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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
                    readOnly = map.get("required");
                    divider = new Divder1(CreateWorkorder.this, linearLayout, keyy);
                    String textgas = "";
                    divder1Map.put(keyy, divider);
                    jisuanok.put(keyy, "1");
                    isrequired = false;
                    ArrayList<String> TEXlist1 = new ArrayList<>();
                    if (readOnly != null) {
                        if (readOnly.equals("1")) {
                            isrequired = true;
                            if (readOnly.equals("1")) {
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

}
