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
 * Chooser of the customer company among the vendor's companies; returns "companyid" and
 * "companyname".
 */
public class CompanyName2 extends ChoiceListActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzegongsi);
    }

    @Override
    protected boolean load() throws JSONException {
        JSONArray data = (JSONArray) GetNetWork.data(new GetNetWork().get(APIddress.REQUESTCOMPANYINTERFACE2));
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject company = data.getJSONObject(i);
            row(company.getString("companyId"), company.getString("companyName"), "");
        }
        return true;
    }

    @Override
    protected void pick(Bean row) {
        back("companyid", "companyname", row);
    }
}
