/*
 * Edits the rows of a table field, held in the rows list. show rebuilds one item per row, with the
 * text from TableRowActivity.text. Tapping an item opens TableRowActivity with request code 1 and
 * the row's index; the add button opens it with code 2 and no row. onActivityResult replaces or
 * appends the returned row and then rebuilds. Deletes happen in place. Nothing is returned until
 * save, which sends the list back as row maps or, with the asset flag, as per-column value lists.
 */
package com.example.administrator.bangya.workorder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Edits all rows of a table field ("list" extra, with "columns", "title" and the field's "name"):
 * rows are added and edited on TableRowActivity and deleted here. Saving returns "name" and the
 * rows as "list" (row maps) or, with the "asset" extra, as "info" (value lists in column order).
 * An "outsideexurl" extra shows the external-target link.
 */
public class TableSheetActivity extends BaseActivity {
    private List<Map<String, Object>> columns;
    /**
     * Working row list, changed by add, edit and delete, and handed back on save.
     */
    private ArrayList<Map<String, Object>> rows;
    private LinearLayout sheetrows;

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setContentView(R.layout.tablesheetactivity);
        final Intent intent = getIntent();
        columns = (List<Map<String, Object>>) intent.getSerializableExtra("columns");
        rows = (ArrayList<Map<String, Object>>) intent.getSerializableExtra("list");
        ((TextView) findViewById(R.id.sheettitle)).setText(intent.getStringExtra("title"));
        sheetrows = findViewById(R.id.sheetrows);
        final String url = intent.getStringExtra("outsideexurl");
        // The link shows whenever the extra is present, even if it is empty, and the address is
        // opened as given, with no decoding.
        if (url != null) {
            View link = findViewById(R.id.sheetlink);
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
        findViewById(R.id.sheetadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(TableRowActivity.intent(TableSheetActivity.this, intent.getStringExtra("title"),
                        intent.getStringExtra("name"), columns, -1, null), 2);
            }
        });
        findViewById(R.id.sheetback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(TableSheetActivity.this);
            }
        });
        findViewById(R.id.sheetsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("name", intent.getStringExtra("name"));
                // The asset form drops the column names and keeps the values in column order.
                if (intent.getBooleanExtra("asset", false)) {
                    ArrayList<ArrayList<Serializable>> info = new ArrayList<>();
                    for (Map<String, Object> row : rows) {
                        ArrayList<Serializable> values = new ArrayList<>();
                        for (Map<String, Object> column : columns) {
                            // For example, columns [a, b] and row {b: "2", a: "1"} give ["1",
                            // "2"].
                            values.add(Utils.valueOf(row.get(Utils.valueOf(column.get("columnName")))));
                        }
                        info.add(values);
                    }
                    data.putExtra("info", info);
                } else {
                    data.putExtra("list", rows);
                }
                setResult(RESULT_OK, data);
                Utils.finish(TableSheetActivity.this);
            }
        });
        show();
    }

    private void show() {
        // Clearing first makes each item and its captured index match the current list.
        sheetrows.removeAllViews();
        for (int i = 0; i < rows.size(); i++) {
            // Each listener keeps the index it was built with. Delete, add and edit all call show
            // again, so the indices are rebuilt after every change.
            final int position = i;
            View item = getLayoutInflater().inflate(R.layout.tablesheetitem, sheetrows, false);
            ((TextView) item.findViewById(R.id.itemtext)).setText(TableRowActivity.text(columns, rows.get(i)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(TableRowActivity.intent(TableSheetActivity.this, getIntent().getStringExtra("title"),
                            getIntent().getStringExtra("name"), columns, position, rows.get(position)), 1);
                }
            });
            item.findViewById(R.id.itemdelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index. For example, deleting index 0 of three rows moves the
                    // other two to 0 and 1.
                    rows.remove(position);
                    show();
                }
            });
            sheetrows.addView(item);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or cancel on the row screen leaves rows as they were.
        if (resultCode == RESULT_OK) {
            Map<String, Object> row = (Map<String, Object>) data.getSerializableExtra("map");
            // Code 1 is an edit; any other code, including 2 for add, appends.
            if (requestCode == 1) {
                // The position is the one this screen passed in, sent back by TableRowActivity; 0
                // is only a fallback.
                rows.set(data.getIntExtra("position", 0), row);
            } else {
                rows.add(row);
            }
            show();
        }
    }
}
