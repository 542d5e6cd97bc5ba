/*
 * Contact chooser: load asks the server for the contacts of the company whose id came as "uId",
 * adding one row per contact, and a pick returns "contatcsid" and "contatcsname".
 */
package com.example.administrator.bangya.company;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.visittask.User;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.my.Companyid;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import java.util.List;

/**
 * Chooser of the contact among the contacts of the company given as "uId" (titled with
 * "companyName"); returns "contatcsid" and "contatcsname".
 */
public class Corporateservice2 extends ChoiceListActivity {

    @Override
    protected CharSequence title() {
        // Uses the company name passed in by the caller rather than a fixed string.
        return getIntent().getCharSequenceExtra("companyName");
    }

    @Override
    protected boolean load() {
        Companyid company = new Companyid();
        company.companyId = getIntent().getStringExtra("uId");
        // Runs on ChoiceListActivity's worker thread; the request body is the Companyid serialised
        // by JsonUtil.
        List<User> users = new GetNetWork().getCompanyContacts(APIddress.GETCOMPANYSERVICEv1, JsonUtil.objectToString(company));
        if (users == null) {
            // Null means the call failed; an empty list still succeeds, with no rows.
            return false;
        }
        for (User user : users) {
            row(user.companid, user.getName(), "");
        }
        return true;
    }

    @Override
    protected void pick(Bean row) {
        back("contatcsid", "contatcsname", row);
    }
}
