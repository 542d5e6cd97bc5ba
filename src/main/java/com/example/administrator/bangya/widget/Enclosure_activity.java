/*
 * Parses the files extra into filename/fileurl maps held in files, the single list that both the
 * rows and the result are built from. show draws one EnclosureLayout row per map and runs again
 * after each delete. The overridden finish packs whatever is left, so a delete reaches the caller
 * only when the screen closes.
 */
package com.example.administrator.bangya.widget;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.custom_field_layout.EnclosureLayout;
import com.example.administrator.bangya.tintdialog_box_class.FujiandeleteCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attachment field screen (request 200): every file of the field, to open or delete. Leaving it
 * always returns info (one list holding the remaining files as filename/fileurl maps) and name.
 */
public class Enclosure_activity extends BaseActivity {
    private final ArrayList<Map<String, Serializable>> files = new ArrayList<Map<String, Serializable>>();
    private LinearLayout filelist;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_enclosure);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        filelist = findViewById(R.id.filelist);
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Bad or missing JSON is only logged, leaving files empty or holding the entries
            // parsed before the error.
            JSONArray array = new JSONArray(getIntent().getStringExtra("files"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject file = array.getJSONObject(i);
                HashMap<String, Serializable> map = new HashMap<String, Serializable>();
                // optString gives an empty string for a missing key, so every map holds both keys.
                map.put("filename", file.optString("filename"));
                map.put("fileurl", file.optString("fileurl"));
                files.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        show();
    }

    private void show() {
        // The rows are rebuilt from scratch, so a deleted file's row disappears and the others
        // keep their order.
        filelist.removeAllViews();
        // Delete is offered only when the enable extra is true; it defaults to false.
        boolean editable = getIntent().getBooleanExtra("enable", false);
        for (final Map<String, Serializable> file : files) {
            filelist.addView(EnclosureLayout.item(this, getLayoutInflater(), filelist, (String) file.get("filename"),
                    (String) file.get("fileurl"), editable, new FujiandeleteCall() {
                        @Override
                        public void queding() {
                            // Removes this exact map from files before the rows are redrawn.
                            files.remove(file);
                            show();
                        }
                    }));
        }
    }

    @Override
    public void finish() {
        ArrayList<List<Map<String, Serializable>>> info = new ArrayList<List<Map<String, Serializable>>>();
        // The caller expects a list of lists, so files is wrapped as its single element.
        info.add(files);
        Intent data = new Intent();
        data.putExtra("info", info);
        data.putExtra("name", getIntent().getStringExtra("name"));
        setResult(RESULT_OK, data);
        super.finish();
    }
}
