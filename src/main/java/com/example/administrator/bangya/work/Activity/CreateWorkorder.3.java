package com.example.administrator.bangya.work.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * 新建工单
 */
public class CreateWorkorder extends BaseActivity implements View.OnClickListener, FujiandeleteCall {

    private String id;
    private String companyid;
    private PopupWindow mappop = null;
    private LinearLayout ll_map;
    private View viewpop;
    private String servicerGroupIdName;

    public List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    public List<Map<String, String>> companylist = new ArrayList<Map<String, String>>();
    public List<Map<String, String>> contacterlist = new ArrayList<Map<String, String>>();
    public Map<String, String> zuMap = new HashMap<String, String>();
    public Map<String, List<String>> columnmap = new HashMap<String, List<String>>();
    /**
     * Macro values from template responses, kept in arrival order; a later response overwrites
     * keys from an earlier one.
     */
    private Map<String, Object> mm = new LinkedHashMap<String, Object>();
    private List<WorkOrderMObanlist> customer = new ArrayList<WorkOrderMObanlist>();
    public Map<String, Object> companymap = new LinkedHashMap<String, Object>();
    public Map<String, Object> contactermap = new LinkedHashMap<String, Object>();

    // 字段修改监听状态
    private boolean ischangeMacro = false;
    /**
     * Copy recipients preselected by macros; rebuilt only when a response's macros contain
     * copyGroupListName or copyListName.
     */
    public List<Bean> beens = new ArrayList<Bean>();
    private String ticketTemplate = "";

    /**
     * Display text of the copy recipients, with each name followed by "、".
     */
    private String copyGroupListName = "";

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
                                String key = (String) iterator.next();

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
                                String key = (String) iterator.next();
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
                            // entirely.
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
                        String key = (String) iterator.next();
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
                        String key = (String) iterator.next();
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
                        String key = (String) iterator.next();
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
                        String key = (String) iterator.next();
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

                String key = (String) iterator.next();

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
        ll_map = (LinearLayout) viewpop.findViewById(R.id.ll_map);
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
}
