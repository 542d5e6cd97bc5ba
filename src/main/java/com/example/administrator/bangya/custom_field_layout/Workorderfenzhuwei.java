package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.example.administrator.bangya.utils.Utils;

/**
 * The footer of a field group: a grey gap tagged with its key, below the group's last field.
 */
public class Workorderfenzhuwei extends Divder1 {

    public Workorderfenzhuwei(Activity activity, LinearLayout linearLayout, String columnName) {
        super(activity, linearLayout, columnName);
        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        view.getLayoutParams().height = (int) Utils.dipToPixel(activity, 10);
    }
}
