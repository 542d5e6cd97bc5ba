package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.bangya.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Satisfaction table field (满意度评价表): lists the evaluation items of tableData (a JSON array of
 * {columnName, columnTitle}) with the results of value (a JSON object item → result). The customer
 * fills it in, so here it only shows.
 */
public class SfevForm extends TableField {

    @SuppressWarnings("unchecked")
    public SfevForm(Activity activity, LayoutInflater layoutInflater, String title, LinearLayout linearLayout,
                    String tableData, String value, boolean editable, String columnName) {
        super(activity, linearLayout, layoutInflater, title, columnName, false, editable);
        tableadd.setVisibility(View.GONE);
        tableedit.setVisibility(View.GONE);
        columns = JsonUtil.parserToList(tableData);
        Map<String, Object> results = JsonUtil.parser(value, HashMap.class);
        rows.add(results == null ? new HashMap<String, Object>() : results);
        show();
    }

    public String getName() {
        return name;
    }
}
