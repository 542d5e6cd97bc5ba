package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.bangya.R;

/**
 * A regex-checked text row: the screen checks each edit and calls setVis(valid), which shows or
 * hides the "invalid format" hint.
 */
public class Expression extends Text_custom {

    public Expression(Activity activity, LinearLayout linearLayout, String title, String value, boolean isNumber, String columnName,
                      boolean editable, boolean flag, boolean required, boolean valid) {
        super(activity, linearLayout, title, value, 1, isNumber, false, columnName, editable, flag, required, "#333333");
        button.setText(R.string.geshicuowu);
        button.setTextColor(Color.parseColor("#e90000"));
        setVis(valid);
    }

    public void setVis(boolean valid) {
        button.setVisibility(valid ? View.GONE : View.VISIBLE);
    }
}
