package com.example.administrator.bangya.custom_field_layout;

import android.view.View;

/**
 * A payment row of the form, known by its column name so that it hides with its group.
 */
public class WorkOrderPay {
    private View view;
    private String tag;

    public WorkOrderPay(View view, String columnName) {
        this.view = view;
        tag = columnName;
    }

    public String getTag() {
        return tag;
    }

    public void hidden(boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
