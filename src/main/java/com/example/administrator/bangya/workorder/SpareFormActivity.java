/*
 * Fetches the table's column templates on a background thread, and message 1 then builds one input
 * per column in order. Save collects the inputs by position into columnName/value pairs and posts
 * them from another thread. Message 2 ends the screen with RESULT_OK, and any other code shows a
 * failure toast and stays open. columns and inputs must stay parallel by index.
 */
package com.example.administrator.bangya.workorder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds a row to a ticket's table field: one input per column of the table (extras rowId, tableid,
 * columnId, type, title), saved on the server; the caller gets RESULT_OK with "advancedname".
 */
public class SpareFormActivity extends BaseActivity {
    /**
     * Replaced by the template list in message 1. Index i describes the field in inputs.get(i).
     */
    private List<Map<String, String>> columns = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();
    private LinearLayout rowfields;

    @SuppressWarnings("unchecked")
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                // Inputs get the column titles and empty text, in template order.
                columns = (List<Map<String, String>>) message.obj;
                for (Map<String, String> column : columns) {
                    inputs.add(TableRowActivity.input(rowfields, column.get("columnTitle"), ""));
                }
            } else if (message.what == 2) {
                Intent data = new Intent();
                // advancedname is taken from the caller's own extra and handed back unchanged.
                data.putExtra("advancedname", getIntent().getStringExtra("advancedname"));
                setResult(RESULT_OK, data);
                Utils.finish(SpareFormActivity.this);
            } else {
                // What 3 covers a non-zero code and an unreadable reply; the screen stays open so
                // the values can be saved again.
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.baocunshibai));
            }
            return true;
        }
    });

    @Override
    protected void initView() {
        setContentView(R.layout.tablerowactivity);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.rowtitle)).setText(intent.getStringExtra("title"));
        rowfields = findViewById(R.id.rowfields);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getPass is called on the worker thread before the template request.
                RequsetManagerApp.getInstance().getPass();
                handler.obtainMessage(1, new GetNetWork().getTemplate(intent.getStringExtra("rowId"), intent.getStringExtra("tableid"),
                        intent.getStringExtra("columnId"), intent.getStringExtra("type"))).sendToTarget();
            }
        }).start();
        findViewById(R.id.rowback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(SpareFormActivity.this);
            }
        });
        findViewById(R.id.rowsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The LinkedHashMap keeps the column order. If Save is tapped before the templates
                // arrive, inputs is empty and an empty object is posted.
                final Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < inputs.size(); i++) {
                    row.put(columns.get(i).get("columnName"), inputs.get(i).getText().toString());
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same four extras as the template request, with the row JSON as
                        // the body.
                        String reply = new GetNetWork().post(APIddress.ADDWORKFROM + "row_id=" + intent.getStringExtra("rowId") + "&table_id="
                                + intent.getStringExtra("tableid") + "&column_id=" + intent.getStringExtra("columnId") + "&type="
                                + intent.getStringExtra("type") + "&", JsonUtil.objectToString(row));
                        try {
                            // Only code 0 counts as saved; anything else, or a reply that cannot
                            // be parsed, sends what 3.
                            handler.sendEmptyMessage(new JSONObject(reply).getInt("code") == 0 ? 2 : 3);
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }).start();
            }
        });
    }
}
