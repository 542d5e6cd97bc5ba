package com.example.administrator.bangya.request_network;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.api.APIddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Blocking calls to the app server, run on worker threads after RequsetManagerApp.getPass().
 */
public class GetNetWork {

    public GetNetWork() {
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
        String reply = RequsetManagerApp.getInstance().post(APIddress.GONGDAN + APIddress.DELETEFORM + account(), ids);
        try {
            return Integer.parseInt(String.valueOf(new JSONObject(reply).get("code"))) == 0 ? "true" : "flase";
        } catch (JSONException e) {
            return "";
        }
    }

    private static String account() {
        LoginMessage login = LoginMessage.getInstance();
        return "user_name=" + login.username + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + login.companyid
                + "&support_id=" + login.uid;
    }

    private static String formQuery(String rowId, String tableId, String columnId, String type) {
        return account() + "&row_id=" + rowId + "&table_id=" + tableId + "&column_id=" + columnId + "&type=" + type;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(String reply, String key) {
        try {
            JSONObject json = new JSONObject(reply);
            if (Integer.parseInt(String.valueOf(json.get("code"))) == 0) {
                List<T> list = JsonUtil.parser(json.getJSONArray(key).toString(), ArrayList.class);
                if (list != null) {
                    return list;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }
}
