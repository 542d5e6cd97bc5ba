/*
 * A goods-table form row built on TableField. The public constructor parses the descriptor text
 * into a map and delegates; the private one reads the required flag and the columns from that map,
 * loads the rows from info and draws them. Edits go through the whole-table screen for request
 * 190, and setlist replaces the rows and redraws.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.bangya.utils.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * Goods table field (商品表). Like the data table, its descriptor (Map.toString text) gives
 * "required" and the columns ("tableData"); the rows are edited together on the table screen (190).
 */
public class CommForm extends TableField {

    public CommForm(Activity activity, LinearLayout linearLayout, String title, String descriptor, String columnName,
                    boolean b6, int i7, LayoutInflater layoutInflater, String info, String type, boolean b11, boolean b12,
                    String color, boolean editable, int i15) {
        this(activity, linearLayout, title, descriptor(descriptor), columnName, layoutInflater, info, color, editable);
    }

    private CommForm(Activity activity, LinearLayout linearLayout, String title, Map<String, String> descriptor, String columnName,
                     LayoutInflater layoutInflater, String info, String color, boolean editable) {
        // Required only when the descriptor's "required" is exactly "1"; a missing key gives
        // false.
        super(activity, linearLayout, layoutInflater, title, columnName, "1".equals(descriptor.get("required")), editable);
        texttitle.setTextColor(Color.parseColor(color));
        // The add button is hidden, so rows change only through the screen onEdit opens or through
        // setlist.
        tableadd.setVisibility(View.GONE);
        columns = JsonUtil.parserToList(descriptor.get("tableData"));
        rows = JsonUtil.parserToList(info);
        show();
    }

    @Override
    void onEdit() {
        activity.startActivityForResult(sheet(rows, false), 190);
    }

    @Override
    void onRow(int position) {
        // Any row opens the same whole-table screen; the position is ignored.
        onEdit();
    }

    public void setlist(List<Map<String, Object>> list) {
        rows = list;
        show();
    }
}
