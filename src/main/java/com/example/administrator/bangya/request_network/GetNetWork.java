package com.example.administrator.bangya.request_network;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.visittask.User;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Blocking requests to the app server, run on worker threads, signed with the user's query.
 */
public class GetNetWork {

    /** POSTs the body to the path; the contacts of the reply, or null when the request fails. */
    public List<User> getCompanyContacts(String apiPath, String jsonBody) {
        Object data = data(post(apiPath, jsonBody));
        if (!(data instanceof JSONArray)) {
            return null;
        }
        List<User> users = new ArrayList<>();
        JSONArray array = (JSONArray) data;
        for (int i = 0; i < array.length(); i++) {
            JSONObject contact = array.optJSONObject(i);
            users.add(new User(contact.optString("contactId"), contact.optString("realName")));
        }
        return users;
    }

    /** The reply of the asset list, "" when the request fails. */
    public String getComstoass() {
        return get(APIddress.COMZICHAN);
    }

    /** GETs the path with the user's query; the reply, "" when the request fails. */
    public String get(String apiPath) {
        RequsetManagerApp.getInstance().getPass();
        return RequsetManagerApp.getInstance().get(APIddress.GONGDAN + apiPath + auth());
    }

    /** POSTs the body to the path with the user's query; the reply, "" when the request fails. */
    public String post(String apiPath, String body) {
        RequsetManagerApp.getInstance().getPass();
        return RequsetManagerApp.getInstance().post(APIddress.GONGDAN + apiPath + auth(), body);
    }

    /** The "data" of a reply whose code is 0, else null. */
    public static Object data(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            return Integer.parseInt(String.valueOf(json.get("code"))) == 0 ? json.get("data") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The columns ({columnName, columnTitle}) of a ticket's table field; empty when the call fails. */
    public List<Map<String, String>> getTemplate(String rowId, String tableId, String columnId, String type) {
        return list(RequsetManagerApp.getInstance().get(APIddress.GONGDAN + APIddress.GETTEMPLATE + formQuery(rowId, tableId, columnId, type)), "data");
    }

    /** One page of a ticket's table rows, read from the reply key listKey; empty when the call fails. */
    public List<Map<String, Object>> getTemplateifo(String rowId, String tableId, String columnId, String type, String listKey,
                                                    int page, int pageSize, String tableNameId) {
        return list(RequsetManagerApp.getInstance().get(APIddress.GONGDAN + APIddress.CETTEMPLATEINFO + formQuery(rowId, tableId, columnId, type)
                + "&page=" + page + "&page_size=" + pageSize), listKey);
    }

    /** Deletes the table rows with these ids (a JSON array): "true", "flase" when refused, "" when the call fails. */
    public String deltetSpare(String ids) {
        String reply = RequsetManagerApp.getInstance().post(APIddress.GONGDAN + APIddress.DELETEFORM + auth(), ids);
        try {
            return Integer.parseInt(String.valueOf(new JSONObject(reply).get("code"))) == 0 ? "true" : "flase";
        } catch (JSONException e) {
            return "";
        }
    }

    /** The signed-in user's query: user name, pass phrase, vendor and support ids. */
    public static String auth() {
        LoginMessage user = LoginMessage.getInstance();
        return "user_name=" + user.username + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + user.companyid
                + "&support_id=" + user.uid;
    }

    private static String formQuery(String rowId, String tableId, String columnId, String type) {
        return auth() + "&row_id=" + rowId + "&table_id=" + tableId + "&column_id=" + columnId + "&type=" + type;
    }

    /** The array under key of a reply whose code is 0 as a list (objects as maps); empty otherwise. */
    public static <T> List<T> list(String reply, String key) {
        try {
            JSONObject json = new JSONObject(reply);
            if (Integer.parseInt(String.valueOf(json.get("code"))) == 0) {
                return JsonUtil.parserToList(json.getJSONArray(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }
}
