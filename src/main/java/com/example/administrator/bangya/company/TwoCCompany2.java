/*
 * Contact chooser without a company step: load lists every contact from TWOCLIANXIREN2 on the
 * worker thread, and a pick returns the contact's id and real name as "contatcsid" and
 * "contatcsname".
 */
package com.example.administrator.bangya.company;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONException;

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
        // Rows take each object's contactId and realName; a missing key throws JSONException and
        // fails the load.
        return list(APIddress.TWOCLIANXIREN2, "contactId", "realName");
    }

    @Override
    protected void pick(Bean row) {
        back("contatcsid", "contatcsname", row);
    }
}
