package com.example.administrator.bangya.workorder;

import com.example.administrator.bangya.ChoiceListActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderMObanlist;

import java.util.List;

/**
 * Chooser of the ticket template among those given in "list"; returns its "id" and "name".
 * A template a macro made "disable" cannot be changed.
 */
public class ChoiceWorkTemp extends ChoiceListActivity {

    @Override
    protected CharSequence title() {
        return getString(R.string.xuanzegongdanmoban);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean load() {
        for (WorkOrderMObanlist template : (List<WorkOrderMObanlist>) getIntent().getSerializableExtra(extra())) {
            row(template.id, template.name, "");
        }
        return true;
    }

    /** The extra holding the templates. */
    String extra() {
        return "list";
    }

    @Override
    protected void pick(Bean row) {
        if ("disable".equals(getIntent().getStringExtra("ticketTemplate"))) {
            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
            return;
        }
        back("id", "name", row);
    }
}
