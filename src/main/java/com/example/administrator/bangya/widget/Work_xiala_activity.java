/*
 * Shows the parsed options as a single-choice list, pre-checks the entry whose label equals the
 * incoming name, and returns on the first tap. The static options helper is shared with the other
 * pickers, which rely on it adding ids and labels in the same order.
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The single-choice picker of a Work_xiala row (request 80): lists the options JSON {id:label}
 * and returns the tapped one as id, name, Unique (the column name) and laiyuan (the row's source).
 */
public class Work_xiala_activity extends BaseActivity {
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.picker_layout);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        // ids and names fill in parallel, so a list position indexes both.
        options(intent.getStringExtra("options"), ids, names);
        ListView listView = findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Matched by label, not id: when several options share a label the first is checked, and
        // no match checks nothing.
        int checked = names.indexOf(intent.getStringExtra("name"));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap returns at once with no confirm step; tapping the entry that is already
                // checked still returns it.
                Intent data = new Intent();
                data.putExtra("id", ids.get(position));
                data.putExtra("name", names.get(position));
                data.putExtra("Unique", intent.getStringExtra("Unique"));
                data.putExtra("laiyuan", intent.getStringExtra("laiyuan"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** Splits the options JSON {id:label} into its ids and labels, in order; bad text gives none. */
    static void options(String json, List<String> ids, List<String> names) {
        try {
            // Parsing finishes before anything is added, so malformed text leaves both lists
            // untouched.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ids.add(key);
                // Labels that are not strings are turned into text, e.g. a number 5 becomes "5".
                names.add(object.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
