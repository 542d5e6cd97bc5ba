/*
 * Company chooser built on ChoiceListActivity: load fetches the company list on the worker thread,
 * and a picked row returns its id and name as "companyid" and "companyname".
 */
package com.example.administrator.bangya.company;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONException;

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
        // A failed request or a JSONException ends in the list-failure toast.
        return list(APIddress.REQUESTCOMPANYINTERFACE2, "companyId", "companyName");
    }

    @Override
    protected void pick(Bean row) {
        back("companyid", "companyname", row);
    }
}
