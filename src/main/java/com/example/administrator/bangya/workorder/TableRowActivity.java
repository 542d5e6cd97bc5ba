/*
 * Edits one row of a table field as a form of labelled text inputs, one per column, built in the
 * order of the "columns" extra. The static intent helper packs the extras this screen reads, and
 * text turns a row into the label shown in a list item. On save, each input is written back into a
 * copy of the row under its column's name. The row is then returned with its position and the
 * field's name.
 */
package com.example.administrator.bangya.workorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits one row of a table field, one input per column ({columnName, columnTitle} maps in the
 * "columns" extra). Saving returns the row as "map" with "position" (-1 for a new row) and the
 * field's name as both "columnName" and "name".
 */
public class TableRowActivity extends BaseActivity {

    /** The intent for a row of the field {@code name}; {@code row} is null for a new one. */
    public static Intent intent(Context context, String title, String name, List<Map<String, Object>> columns,
                                int position, Map<String, Object> row) {
        Intent intent = new Intent(context, TableRowActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("columnName", name);
        // Wrapping in an ArrayList and a HashMap puts both values into the intent as Serializable
        // extras.
        intent.putExtra("columns", new ArrayList<>(columns));
        intent.putExtra("position", position);
        // With no row, no "map" extra is set and initView starts from an empty map.
        if (row != null) {
            intent.putExtra("map", new HashMap<>(row));
        }
        return intent;
    }

    /** A row as "title：value" lines, one per column. */
    public static String text(List<? extends Map<String, ?>> columns, Map<String, Object> row) {
        StringBuilder text = new StringBuilder();
        for (Map<String, ?> column : columns) {
            // The newline goes only between lines, so there is no trailing one, and an empty
            // column list gives "".
            if (text.length() > 0) {
                text.append('\n');
            }
            // The value is looked up under the column's columnName. For example, column
            // {columnName: "qty", columnTitle: "Qty"} with row {qty: 3} gives "Qty：3".
            text.append(column.get("columnTitle")).append('：').append(Utils.valueOf(row.get(Utils.valueOf(column.get("columnName")))));
        }
        return text.toString();
    }

    /** Adds a column's title and its input showing value. */
    static EditText input(LinearLayout fields, String title, String value) {
        TextView label = new TextView(fields.getContext());
        label.setText(title);
        EditText input = new EditText(fields.getContext());
        // The hint shows only while the value text is empty.
        input.setHint(R.string.qingshuru);
        input.setText(value);
        fields.addView(label);
        fields.addView(input);
        return input;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setContentView(R.layout.tablerowactivity);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.rowtitle)).setText(intent.getStringExtra("title"));
        final List<Map<String, Object>> columns = (List<Map<String, Object>>) intent.getSerializableExtra("columns");
        Map<String, Object> map = (Map<String, Object>) intent.getSerializableExtra("map");
        // Copying keeps any keys that are not among the columns, so they survive the save, and it
        // leaves the extra's map unchanged.
        final HashMap<String, Object> row = map == null ? new HashMap<String, Object>() : new HashMap<>(map);
        final List<EditText> inputs = new ArrayList<>();
        LinearLayout fields = findViewById(R.id.rowfields);
        // Inputs are added in the same order as the columns, so index i of each list refers to the
        // same column; the save loop relies on this.
        for (Map<String, Object> column : columns) {
            inputs.add(input(fields, Utils.valueOf(column.get("columnTitle")), Utils.valueOf(row.get(Utils.valueOf(column.get("columnName"))))));
        }
        findViewById(R.id.rowback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(TableRowActivity.this);
            }
        });
        findViewById(R.id.rowsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < columns.size(); i++) {
                    // Each input's text is stored as a String, replacing whatever type the value
                    // had before.
                    row.put(Utils.valueOf(columns.get(i).get("columnName")), inputs.get(i).getText().toString());
                }
                String name = intent.getStringExtra("columnName");
                Intent data = new Intent();
                data.putExtra("map", (Serializable) row);
                // Defaults to -1, the same value a new row is opened with.
                data.putExtra("position", intent.getIntExtra("position", -1));
                data.putExtra("columnName", name);
                // The field name goes under both keys, so readers can use either one.
                data.putExtra("name", name);
                setResult(RESULT_OK, data);
                Utils.finish(TableRowActivity.this);
            }
        });
    }
}
