/*
 * Builds a checkable list from the options JSON through Work_xiala_activity.options, pre-checks
 * the entries whose ids are in the incoming value list, and on OK turns the checked positions back
 * into ids and labels for the caller. The ids and names lists are filled in the same order, so one
 * list position indexes both. A result is set only when OK is tapped, so leaving any other way
 * returns no data.
 */
package com.example.administrator.bangya.widget;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The multiple-choice picker of an AdvancedCheckbox row (request 70): lists the options JSON
 * {id:label} with the ids of "value" checked; OK returns value (the checked ids), string (their
 * labels joined by "\n"), advancedname (the column name) and laiyuan (the row's source).
 */
public class AdvancedCheckbox_activity extends BaseActivity {
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.picker_layout);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        // Fills ids and names in parallel; malformed JSON leaves both empty, which gives an empty
        // list.
        Work_xiala_activity.options(intent.getStringExtra("options"), ids, names);
        final ListView listView = findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<String> value = intent.getStringArrayListExtra("value");
        for (int i = 0; i < ids.size(); i++) {
            // Position i stands for ids.get(i); an id missing from value leaves its row unchecked.
            listView.setItemChecked(i, value.contains(ids.get(i)));
        }
        View ok = findViewById(R.id.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                StringBuilder string = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        chosen.add(ids.get(i));
                        // The separator goes in only after the first label, so checking labels A
                        // and C gives "A\nC" with no leading newline; with nothing checked, value
                        // is an empty list and string is empty.
                        string.append(string.length() == 0 ? "" : "\n").append(names.get(i));
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("value", chosen);
                data.putExtra("string", string.toString());
                data.putExtra("advancedname", intent.getStringExtra("advancedname"));
                data.putExtra("laiyuan", intent.getStringExtra("laiyuan"));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
