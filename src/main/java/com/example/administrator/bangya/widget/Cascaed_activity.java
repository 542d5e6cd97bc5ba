/*
 * Parses the level tree once in initView and keeps its level ids in key order, then walks them one
 * at a time. showLevel fills the list with the options of the level whose index is chosen.size().
 * Each tap appends a CsacadeReturn to chosen, and back removes the last one. chosen is therefore
 * the shared state: its size is the index of the level being shown. When its size reaches the
 * number of levels, the result is returned and the screen finishes.
 */
package com.example.administrator.bangya.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cascade picker (request 150, or 160 from a fragment). The options are the field's level tree
 * {levelId:{"opts":{id:label}}}, alone or under "selects"; the levels are shown in order, one
 * choice each ("back" steps one level up), and the last choice returns info (the chosen levels),
 * name, string (the labels joined by "/") and laiyuan (the contac extra).
 */
public class Cascaed_activity extends BaseActivity {
    private JSONObject selects;
    private final List<String> levels = new ArrayList<String>();
    private final List<String> ids = new ArrayList<String>();
    private final List<String> labels = new ArrayList<String>();
    private final ArrayList<CsacadeReturn> chosen = new ArrayList<CsacadeReturn>();
    private ArrayAdapter<String> adapter;
    private TextView path;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cascade);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        path = findViewById(R.id.path);
        ListView listView = findViewById(R.id.listview);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        try {
            // A parse failure is only logged; if it happens before the keys are collected, levels
            // stays empty and the list shows no options.
            selects = new JSONObject(Utils.valueOf(options()));
            // The tree may arrive wrapped as {"selects": "<tree text>"}; the inner text is parsed
            // again to reach the level map.
            if (selects.has("selects")) {
                selects = new JSONObject(selects.getString("selects"));
            }
            Iterator<String> keys = selects.keys();
            while (keys.hasNext()) {
                levels.add(keys.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLevel();
    }

    /** The level tree text. */
    protected String options() {
        // Subclasses override options() to read the tree from elsewhere, as the CascadeNew picker
        // does from preferences; this default reads the extraData1 extra.
        return getIntent().getStringExtra("extraData1");
    }

    private void showLevel() {
        ids.clear();
        labels.clear();
        // With no levels, for example after an unreadable tree, nothing is loaded, so the list
        // stays empty and only the path text is updated.
        if (chosen.size() < levels.size()) {
            try {
                // Reads the opts map of the level whose index equals the number of choices made,
                // e.g. after two choices it shows the third level's options.
                Work_xiala_activity.options(selects.getJSONObject(levels.get(chosen.size())).getJSONObject("opts").toString(), ids, labels);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        path.setText(joined());
    }

    private void choose(int position) {
        CsacadeReturn level = new CsacadeReturn();
        // The level id comes from the count before this choice is added, so it matches the level
        // whose options are on display.
        level.id = levels.get(chosen.size());
        level.gid = ids.get(position);
        level.opt = labels.get(position);
        chosen.add(level);
        // Not the last level yet: show the next level and wait for another tap.
        if (chosen.size() < levels.size()) {
            showLevel();
            return;
        }
        SerializableList info = new SerializableList();
        info.setMap(chosen);
        Intent data = new Intent();
        data.putExtra("info", info);
        data.putExtra("name", getIntent().getStringExtra("name"));
        data.putExtra("string", joined());
        data.putExtra("laiyuan", getIntent().getStringExtra("contac"));
        setResult(RESULT_OK, data);
        finish();
    }

    private String joined() {
        StringBuilder sb = new StringBuilder();
        for (CsacadeReturn level : chosen) {
            // Joins the labels with "/", e.g. choices Zhejiang and Hangzhou give
            // "Zhejiang/Hangzhou"; the result is empty when nothing is chosen.
            sb.append(sb.length() == 0 ? "" : "/").append(level.opt);
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Back undoes one level at a time and leaves the screen only once nothing is chosen; the
        // goback button comes through here too.
        if (chosen.isEmpty()) {
            super.onBackPressed();
        } else {
            chosen.remove(chosen.size() - 1);
            showLevel();
        }
    }
}
