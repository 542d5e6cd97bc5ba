package com.example.administrator.bangya.workorder;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.R;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;

import java.util.List;

/**
 * Chooser of the customer template among those given in "customer"; returns its "id" and "name".
 */
public class CustomerTemp extends ChoiceListActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzekehumoban);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean load() {
        for (WorkOrderMObanlist template : (List<WorkOrderMObanlist>) getIntent().getSerializableExtra("customer")) {
            row(template.id, template.name, "");
        }
        return true;
    }

    @Override
    protected void pick(Bean row) {
        back("id", "name", row);
    }
}
