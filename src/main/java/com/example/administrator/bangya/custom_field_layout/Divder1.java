package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A divider tagged with the column name of the field below it, so it hides with that field.
 */
public class Divder1 extends Divder {
    private String tag;

    public Divder1(Activity activity, LinearLayout linearLayout, String columnName) {
        super(activity, linearLayout);
        tag = columnName;
    }

    public String getTag() {
        return tag;
    }

    public void hidden(boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
