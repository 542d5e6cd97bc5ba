/*
 * Sends the changed field's name in the query and the ticket JSON as the body, all on a new
 * background thread. It then parses the reply's "data" sub-objects into maps for one
 * Noticenworkorder on the default EventBus. Subscribers hear nothing when the request fails or its
 * code is not 0.
 */
package com.example.administrator.bangya.work;

import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The field-change macro: tells the server which field changed, with the ticket as it is, and
 * posts the values, hide and read-only flags it answers as a Noticenworkorder of type 12.
 */
public class RequserValue {

    public void get(final String changedFieldName, final String postJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The column name is appended to the path as a query parameter ending in "&", and
                // postJson is sent unchanged as the request body.
                String reply = new GetNetWork().post(APIddress.GETQUSETVALUE + "column_name=" + changedFieldName + "&", postJson);
                try {
                    JSONObject json = new JSONObject(reply);
                    // The code is turned into a string and then an int, so both 0 and "0" pass.
                    // Any other code ends the thread without posting anything.
                    if (Integer.parseInt(String.valueOf(json.get("code"))) != 0) {
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    // With no data object, every map below comes out empty rather than null.
                    if (data == null) {
                        data = new JSONObject();
                    }
                    Noticenworkorder notice = new Noticenworkorder();
                    notice.setType(12);
                    // Only "values" asks for a LinkedHashMap, which keeps its entries in insertion
                    // order; the flag maps are plain HashMaps.
                    notice.setMap(map(data, "values", LinkedHashMap.class));
                    notice.setIsHide(map(data, "isHide", HashMap.class));
                    notice.setReadOnly(map(data, "readOnly", HashMap.class));
                    notice.setCompany(map(data, "company", HashMap.class));
                    notice.setCompanyreadOnly(map(data, "companyreadOnly", HashMap.class));
                    notice.setContacter(map(data, "contacter", HashMap.class));
                    notice.setContacterreadOnly(map(data, "contacterreadOnly", HashMap.class));
                    EventBus.getDefault().post(notice);
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and no notice is posted.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** The object under the key as a map, empty when absent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map map(JSONObject data, String key, Class<? extends Map> type) {
        // A missing key falls back to "{}", so it parses as an empty map. A null from the parser
        // becomes an empty HashMap, even when a LinkedHashMap was asked for.
        Map map = JsonUtil.parser(data.optString(key, "{}"), type);
        return map == null ? new HashMap() : map;
    }
}
