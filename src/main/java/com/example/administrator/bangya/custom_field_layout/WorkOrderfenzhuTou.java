package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.R;

/**
 * The header of a field group: its title and an arrow; a tap folds or unfolds the group and
 * reports the group key with whether the group is now hidden.
 */
public class WorkOrderfenzhuTou {
    private TextView arrow;
    private String groupKey;
    private boolean hide;
    private Returninter returninter;

    public WorkOrderfenzhuTou(LinearLayout linearLayout, String groupTitle, Activity activity, String groupKey) {
        this.groupKey = groupKey;
        View layout = activity.getLayoutInflater().inflate(R.layout.fenzhutou, linearLayout, false);
        ((TextView) layout.findViewById(R.id.textview)).setText(groupTitle);
        arrow = layout.findViewById(R.id.arrow);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fold(!hide);
            }
        });
        linearLayout.addView(layout);
    }

    private void fold(boolean hide) {
        this.hide = hide;
        arrow.setText(hide ? "▶" : "▼");
        returninter.ret(groupKey, hide);
    }

    /** Unfolds the group if it is folded. */
    public void setZhanKai() {
        if (hide) {
            fold(false);
        }
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    public interface Returninter {
        void ret(String groupKey, boolean hide);
    }
}
