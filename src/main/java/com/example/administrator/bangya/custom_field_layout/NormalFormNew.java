package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.administrator.bangya.utils.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * Data table field (数据表格). The descriptor (Map.toString text) gives "required" and the columns
 * ("tableData", a JSON array of {columnName, columnTitle}); the value is a JSON array of row maps.
 * Rows are added (220), edited one by one (210) or all together (180) on the table screens.
 */
public class NormalFormNew extends TableField {

    public NormalFormNew(Activity activity, LinearLayout linearLayout, String title, String columnName, boolean editable,
                         LayoutInflater layoutInflater, boolean isnew, String descriptor, String info) {
        this(activity, linearLayout, title, columnName, editable, layoutInflater, descriptor(descriptor), info);
    }

    private NormalFormNew(Activity activity, LinearLayout linearLayout, String title, String columnName, boolean editable,
                          LayoutInflater layoutInflater, Map<String, String> descriptor, String info) {
        super(activity, linearLayout, layoutInflater, title, columnName, "1".equals(descriptor.get("required")), editable);
        columns = JsonUtil.parserToList(descriptor.get("tableData"));
        rows = JsonUtil.parserToList(info);
        show();
    }

    @Override
    void onAdd() {
        activity.startActivityForResult(row(-1), 220);
    }

    @Override
    void onEdit() {
        activity.startActivityForResult(sheet(rows, false), 180);
    }

    @Override
    void onRow(int position) {
        activity.startActivityForResult(row(position), 210);
    }

    public void setlist(List<Map<String, Object>> list) {
        rows = list;
        show();
    }

    public List<Map<String, Object>> modify(Map<String, Object> map, int position) {
        rows.set(position, map);
        show();
        return rows;
    }

    public List<Map<String, Object>> add(Map<String, Object> map) {
        rows.add(map);
        show();
        return rows;
    }
}
