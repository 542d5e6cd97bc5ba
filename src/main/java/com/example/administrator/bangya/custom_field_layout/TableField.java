/*
 * Shared base of the table field rows. Subclasses fill columns and rows, call show to draw them,
 * and override onAdd, onEdit and onRow to start their screens with the Intents built by sheet and
 * row. Every button and row tap passes through allowed first, so a hook is reached only when the
 * field is editable.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder.TableRowActivity;
import com.example.administrator.bangya.workorder.TableSheetActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the table field rows: a titled block listing the table's rows (one text per row, a line
 * per column {columnName, columnTitle}), with "add" and "edit" buttons; edits are refused with a
 * toast when the field is not editable.
 */
abstract class TableField {
    /**
     * name is the column name; it is also stored as the layout's tag, which getTag reads back.
     */
    final Activity activity;
    final String name;
    private final String title;
    private final boolean editable;
    private final LinearLayout layout;
    final TextView texttitle, tableadd, tableedit;
    private final LinearLayout tablerows;
    /**
     * Subclasses may replace these lists outright. show reads whichever lists are current when it
     * is called.
     */
    List<Map<String, Object>> columns = new ArrayList<>();
    List<Map<String, Object>> rows = new ArrayList<>();

    TableField(Activity activity, LinearLayout linearLayout, LayoutInflater inflater, String title, String name,
               boolean required, boolean editable) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.editable = editable;
        // With a null parent, the root's layout_ attributes are not applied, and addView below
        // gives the block the parent's default params.
        layout = (LinearLayout) inflater.inflate(R.layout.tableformlayout, null);
        layout.setTag(name);
        texttitle = layout.findViewById(R.id.texttitle);
        tableadd = layout.findViewById(R.id.tableadd);
        tableedit = layout.findViewById(R.id.tableedit);
        tablerows = layout.findViewById(R.id.tablerows);
        texttitle.setMaxWidth(Utils.getmaxwidth(MyApplication.getContext()));
        texttitle.setText(title);
        // The title gets a trailing "*" that is coloured red. For example, "Parts" becomes
        // "Parts*".
        if (required) {
            texttitle.setText(title + "*");
            Utils.setTVColor(texttitle.getText().toString(), '*', '*', Color.RED, texttitle);
        }
        tableadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowed()) {
                    onAdd();
                }
            }
        });
        tableedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowed()) {
                    onEdit();
                }
            }
        });
        linearLayout.addView(layout);
    }

    /**
     * The three hooks are empty by default, so a subclass that does not override one leaves that
     * action doing nothing after the check.
     */
    void onAdd() {
    }

    void onEdit() {
    }

    void onRow(int position) {
    }

    /**
     * A read-only field shows the toast and answers false. Row taps go through this too, so a
     * read-only table's rows cannot be opened either.
     */
    private boolean allowed() {
        if (!editable) {
            FieldRow.refuse();
        }
        return editable;
    }

    /** Lists the rows again, each as "title：value" lines; a tap on a row calls onRow. */
    void show() {
        // The list is rebuilt from scratch each time. The 8dp padding becomes 16 pixels at density
        // 2.
        tablerows.removeAllViews();
        int padding = (int) Utils.dipToPixel(activity, 8);
        for (int i = 0; i < rows.size(); i++) {
            TextView row = new TextView(activity);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(Color.parseColor("#666666"));
            row.setText(TableRowActivity.text(columns, rows.get(i)));
            // Each listener keeps its own index into rows as they stood when show ran, so show
            // must run again after rows change.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowed()) {
                        onRow(position);
                    }
                }
            });
            tablerows.addView(row);
        }
    }

    /** The screen that edits every row; its answer comes back as "list", or as "info" for asset tables. */
    Intent sheet(List<Map<String, Object>> list, boolean asset) {
        Intent intent = new Intent(activity, TableSheetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("name", name);
        // Wrapping the lists in ArrayList selects the Serializable putExtra overload. The maps
        // inside must be serializable too.
        intent.putExtra("columns", new ArrayList<>(columns));
        intent.putExtra("list", new ArrayList<>(list));
        intent.putExtra("asset", asset);
        return intent;
    }

    /** The screen that edits one row (position -1: a new row). */
    Intent row(int position) {
        // A negative position passes a null row and avoids rows.get(-1).
        return TableRowActivity.intent(activity, title, name, columns, position, position < 0 ? null : rows.get(position));
    }

    /** The values of a descriptor given as Map.toString() text: {key=value, key=value}. */
    static Map<String, String> descriptor(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        // Strips the braces and splits only at ", " followed by a key and "=". For example,
        // {required=1, tableData=[{"columnName":"a", "columnTitle":"A"}]} splits only before
        // tableData, because the inner ", " is followed by a quote. The text must be at least two
        // characters long, or substring throws.
        for (String entry : text.substring(1, text.length() - 1).split(", (?=[\\w$]+=)")) {
            int eq = entry.indexOf('=');
            // Entries with no '=' or with nothing before it are skipped. A repeated key keeps its
            // last value, and "{}" yields an empty map.
            if (eq > 0) {
                map.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        return map;
    }

    public String getTag() {
        return (String) layout.getTag();
    }

    public void hidden(boolean hide) {
        // GONE removes the whole block from the form's layout, not just its content.
        layout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
