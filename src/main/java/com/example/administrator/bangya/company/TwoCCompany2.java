package com.example.administrator.bangya.company;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooser of the contact among all the vendor's contacts (contact-only mode); returns
 * "contatcsid" and "contatcsname".
 */
public class TwoCCompany2 extends ChoiceListActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzelianxiren);
    }

    @Override
    protected boolean load() throws JSONException {
        JSONArray data = (JSONArray) GetNetWork.data(new GetNetWork().get(APIddress.TWOCLIANXIREN2));
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject contact = data.getJSONObject(i);
            row(contact.getString("contactId"), contact.getString("realName"), "");
        }
        return true;
    }

    @Override
    protected void pick(Bean row) {
        back("contatcsid", "contatcsname", row);
    }
}
