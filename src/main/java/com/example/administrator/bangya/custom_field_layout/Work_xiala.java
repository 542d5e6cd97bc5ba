/*
 * Shows one chosen label and leaves the choosing to a separate screen. A tap sends the title, the
 * options text, the current label, the column name and laiyuan to Work_xiala_activity under
 * request 80, and the host later calls setText with the picked label. setText passes the label to
 * filled and, once setWorkState has marked this row, posts a TicketStatus event on the default
 * EventBus. setWorkState also posts one at once for the label shown at that moment.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.widget.Work_xiala_activity;
import com.example.modlue.visittask_modlue.visittask.workorder.TicketStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * A single-choice field row: shows the chosen label; a tap opens Work_xiala_activity on the options
 * JSON {id:label} for request 80, whose result the screen writes back with setText.
 */
public class Work_xiala extends FieldRow {
    private TextView text2;
    private boolean workState;

    public Work_xiala(final Activity activity, LinearLayout linearLayout, final String title, String label, final String columnName, boolean editable,
                      boolean flag, boolean required, String color, final String options, final Fragment fragment, final String laiyuan) {
        super(LayoutInflater.from(activity), R.layout.xialalayout, linearLayout, title, columnName, editable, required, color);
        text2 = layout.findViewById(R.id.text2);
        text2.setText(label);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refused()) {
                    return;
                }
                Intent intent = new Intent(activity, Work_xiala_activity.class);
                intent.putExtra("title", title);
                intent.putExtra("options", options);
                // The label shown when the row is tapped is sent as "name"; the options text is
                // passed on unparsed.
                intent.putExtra("name", text2.getText().toString());
                intent.putExtra("Unique", columnName);
                intent.putExtra("laiyuan", laiyuan);
                start(activity, fragment, intent, 80);
            }
        });
    }

    public void setText(String name) {
        text2.setText(name);
        filled(name);
        // Rows not marked by setWorkState skip the event, so ordinary choice rows never post
        // TicketStatus.
        if (workState) {
            postState();
        }
    }

    /** Marks this row as the ticket status: each shown status tells the screen whether the ticket is closed. */
    public void setWorkState() {
        workState = true;
        // Posting right away gives subscribers the starting state without waiting for a user
        // choice.
        postState();
    }

    private void postState() {
        TicketStatus ticketStatus = new TicketStatus();
        // The match is exact against the closed string from the app context. A label equal to
        // R.string.closed posts true; any other label, or the same word with different case or
        // spacing, posts false.
        ticketStatus.status = text2.getText().toString().equals(MyApplication.getContext().getString(R.string.closed));
        EventBus.getDefault().post(ticketStatus);
    }
}
