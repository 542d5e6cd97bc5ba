/*
 * Loads the CC groups and users from the server into the shared choice list, with groups first. It
 * checks those passed in, and the OK button returns the checked rows in list order. Taps only
 * toggle the checks, because pick does nothing.
 */
package com.example.administrator.bangya.workorder;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser of the ticket's CC recipients: groups (cont "1") and users (cont "2"), several at once.
 * Those given in "been" start checked; OK returns the checked ones in "beens".
 */
public class Give extends ChoiceListActivity {

    @Override
    protected int layout() {
        return R.layout.activity_give;
    }

    @Override
    protected void initView() {
        super.initView();
        // Multiple choice lets the list view keep the checked positions itself.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Bean> beens = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Row indexes match list positions. An unset position reads as false, so only
                // checked rows are returned.
                for (int i = 0; i < rows.size(); i++) {
                    if (checked.get(i)) {
                        beens.add(rows.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("beens", beens));
                Utils.finish(Give.this);
            }
        });
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzechaosongren);
    }

    @Override
    protected boolean load() throws JSONException {
        // A null reply makes load return false, and no rows are added.
        JSONObject data = (JSONObject) GetNetWork.data(new GetNetWork().get(APIddress.WORKCOPGIVE));
        if (data == null) {
            return false;
        }
        // A missing "groups" or "users" array throws JSONException out of load.
        JSONArray groups = data.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            row(groups.getJSONObject(i).getString("sgId"), groups.getJSONObject(i).getString("sgName"), "1");
        }
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            row(users.getJSONObject(i).getString("sId"), name(users.getJSONObject(i)), "2");
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void show() {
        super.show();
        // Both cont and id must match, since a group and a user may share an id.
        for (Bean chosen : (List<Bean>) getIntent().getSerializableExtra("been")) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).cont.equals(chosen.cont) && rows.get(i).id.equals(chosen.id)) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    protected void pick(Bean row) {
    }
}
