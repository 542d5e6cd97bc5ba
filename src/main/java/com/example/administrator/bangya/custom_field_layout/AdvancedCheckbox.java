/*
 * A multiple-choice form row built on FieldRow. Unless refused() stops it, a tap opens
 * AdvancedCheckbox_activity for request 70 with the title, options, column name, source and the
 * chosen ids. The screen's result handler then calls setTextname, which updates both the shown
 * text and the ids the next tap sends.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.widget.AdvancedCheckbox_activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A multiple-choice field row: shows the chosen labels one a line; a tap opens
 * AdvancedCheckbox_activity on the options JSON {id:label} for request 70, whose result the screen
 * writes back with setTextname.
 */
public class AdvancedCheckbox extends FieldRow {
    private TextView text2;
    /**
     * The chosen ids; sent on every tap and replaced only by setTextname.
     */
    private List<String> selected;

    public AdvancedCheckbox(final Activity activity, LinearLayout linearLayout, final String title, boolean required, String color,
                            LayoutInflater layoutInflater, boolean editable, String text, final String columnName, final Fragment fragment,
                            final String options, List<String> selected, final String laiyuan) {
        super(layoutInflater, R.layout.xialalayout, linearLayout, title, columnName, editable, required, color);
        this.selected = selected;
        text2 = layout.findViewById(R.id.text2);
        text2.setText(text);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refused()) {
                    return;
                }
                Intent intent = new Intent(activity, AdvancedCheckbox_activity.class);
                intent.putExtra("title", title);
                intent.putExtra("options", options);
                // Read through the field at tap time, so it carries the ids from the latest
                // setTextname rather than the ones the constructor got.
                intent.putStringArrayListExtra("value", new ArrayList<String>(AdvancedCheckbox.this.selected));
                intent.putExtra("advancedname", columnName);
                intent.putExtra("laiyuan", laiyuan);
                start(activity, fragment, intent, 70);
            }
        });
    }

    /** The labels joined by "\n" and the ids they stand for. */
    public void setTextname(String text, List<String> ids) {
        text2.setText(text);
        selected = ids;
        // Passes the joined labels to FieldRow.filled, so the field counts as filled exactly when
        // some label is shown.
        filled(text);
    }
}
