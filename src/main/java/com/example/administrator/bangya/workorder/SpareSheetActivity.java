/*
 * Shows every row of one ticket table field as a read-only list. initView builds the screen around
 * an empty adapter. A worker thread then fetches the field's column template and its rows page by
 * page. The collected rows go back to the main thread through the handler, which gives the adapter
 * the columns and rows together. The columns field is written on the worker before the message is
 * sent, so the handler always finds it set.
 */
package com.example.administrator.bangya.workorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Zichanadapter;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every row of a ticket's table field (extras rowId, tableid, columnId, type, title,
 * advancedname, tableNameId), read page by page from the server. With isopenoutsideex "1" the
 * external-target link opens outsideexurl (URL-encoded).
 */
public class SpareSheetActivity extends BaseActivity {
    /**
     * Column template from the server: the worker thread writes it and the handler reads it.
     */
    private List<Map<String, String>> columns;
    private Zichanadapter adapter;

    /**
     * Runs on the main thread, ignores the message's what value and takes obj as the complete row
     * list.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean handleMessage(Message message) {
            adapter.sdd(columns, (List<Map<String, Object>>) message.obj);
            return true;
        }
    });

    @Override
    protected void initView() {
        setContentView(R.layout.sparesheetactivity);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.sheettitle)).setText(intent.getStringExtra("title"));
        RecyclerView list = findViewById(R.id.sheetlist);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with empty lists so the list can be shown before the network work ends.
        adapter = new Zichanadapter(this, new ArrayList<Map<String, String>>(), new ArrayList<Map<String, Object>>(), intent.getStringExtra("tableNameId"),
                intent.getStringExtra("advancedname"), false, intent.getStringExtra("rowId"), true, 0, true, false);
        list.setAdapter(adapter);
        findViewById(R.id.sheetback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(SpareSheetActivity.this);
            }
        });
        // Only the exact string "1" shows the link; an absent extra or any other value leaves it
        // hidden.
        if ("1".equals(intent.getStringExtra("isopenoutsideex"))) {
            View link = findViewById(R.id.sheetlink);
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The extra holds the address URL-encoded, so it is decoded before it is
                        // parsed into the Uri for ACTION_VIEW.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(intent.getStringExtra("outsideexurl"), "UTF-8"))));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Called on this thread before any request is made.
                RequsetManagerApp.getInstance().getPass();
                GetNetWork getNetWork = new GetNetWork();
                String rowId = intent.getStringExtra("rowId"), tableId = intent.getStringExtra("tableid");
                String columnId = intent.getStringExtra("columnId"), type = intent.getStringExtra("type");
                columns = getNetWork.getTemplate(rowId, tableId, columnId, type);
                List<Map<String, Object>> rows = new ArrayList<>(), page;
                // Page numbers start at 1 and go up by one with each request.
                int number = 1;
                do {
                    page = getNetWork.getTemplateifo(rowId, tableId, columnId, type, "ticketList", number++, 10, intent.getStringExtra("tableNameId"));
                    rows.addAll(page);
                } while (page.size() == 10);
                // The rows are posted once, as a whole, after every page is in.
                handler.obtainMessage(1, rows).sendToTarget();
            }
        }).start();
    }
}
