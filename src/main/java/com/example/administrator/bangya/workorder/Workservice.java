/*
 * Lists service groups and their users from the server so a ticket handler can be picked. A pick
 * writes the static fields and finishes with RESULT_OK, so the caller reads the statics after the
 * result.
 */
package com.example.administrator.bangya.workorder;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooser of the ticket's handler: a service group, or a user under it. The pick is left in the
 * statics: isser, serid ("groupId/userId", "groupId/" for the group alone) and sername.
 */
public class Workservice extends ChoiceListActivity {
    public static boolean isser;
    public static String serid;
    public static String sername;

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzechuliren);
    }

    @Override
    protected boolean load() throws JSONException {
        // A missing data array makes load return false.
        JSONArray data = (JSONArray) GetNetWork.data(new GetNetWork().get(APIddress.GETWORKORDERSERVICE));
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject group = data.getJSONObject(i);
            String groupId = group.getString("groupId");
            // A group row carries cont "1" and an id ending in "/". Each of its users follows with
            // cont "2" and the id "groupId/userId".
            row(groupId + "/", group.getString("groupName"), "1");
            JSONArray users = group.getJSONArray("users");
            for (int j = 0; j < users.length(); j++) {
                JSONObject user = users.getJSONObject(j);
                // The eight-space indent sets users below their group in the list; pick trims it
                // off the stored name.
                row(groupId + "/" + user.getString("userId"), "        " + name(user), "2");
            }
        }
        return true;
    }

    @Override
    protected void pick(Bean row) {
        // Set true on every pick, for a group or a user alike.
        isser = true;
        serid = row.id;
        sername = row.name.trim();
        setResult(RESULT_OK);
        Utils.finish(this);
    }
}
