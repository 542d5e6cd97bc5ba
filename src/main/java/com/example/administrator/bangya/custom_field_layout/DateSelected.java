/*
 * Builds a tappable value row from the xialalayout layout and adds it to the form through
 * FieldRow. The row does no picking itself: a tap only reports the column name to the registered
 * Returninter, and the row shows whatever text setText later receives.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.R;

/**
 * A date or date-time field row: a tap reports the column name, the screen opens its Timeselector
 * and writes the chosen time back with setText.
 */
public class DateSelected extends FieldRow {
    private TextView text2;
    private Returninter returninter;

    public DateSelected(Activity activity, LinearLayout linearLayout, String title, String value, String columnName, boolean editable,
                        boolean flag, boolean required) {
        super(LayoutInflater.from(activity), R.layout.xialalayout, linearLayout, title, columnName, editable, required, "#333333");
        // The constructor shows value without calling filled, unlike setText.
        text2 = layout.findViewById(R.id.text2);
        text2.setText(value);
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refused() shows the read-only toast before answering, so a read-only row never
                // reports. Before setReturninter is called, taps do nothing.
                if (!refused() && returninter != null) {
                    returninter.ret(tag);
                }
            }
        });
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    /**
     * text must not be null, because filled calls equals on it.
     */
    public void setText(String text) {
        text2.setText(text);
        filled(text);
    }

    public interface Returninter {
        void ret(String columnName);
    }
}
