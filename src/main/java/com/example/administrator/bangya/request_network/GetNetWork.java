package com.example.administrator.bangya.request_network;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.visittask.User;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking requests for the customer and directory lists, run on worker threads. Each asks for a
 * pass phrase first and signs the request with the user's query.
 */
public class GetNetWork {

    /** POSTs the body to the path; the contacts of the reply, or null when the request fails. */
    public List<User> getCompanyContacts(String apiPath, String jsonBody) {
        RequsetManagerApp.getInstance().getPass();
        Object data = data(RequsetManagerApp.getInstance().post(APIddress.GONGDAN + apiPath + auth(), jsonBody));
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

    /** The "data" of a reply whose code is 0, else null. */
    public static Object data(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            return Integer.parseInt(String.valueOf(json.get("code"))) == 0 ? json.get("data") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String auth() {
        LoginMessage user = LoginMessage.getInstance();
        return "user_name=" + user.username + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&vendor_id=" + user.companyid
                + "&support_id=" + user.uid;
    }
}
