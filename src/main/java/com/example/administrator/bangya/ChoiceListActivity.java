package com.example.administrator.bangya;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.modlue.visittask_modlue.visittask.workorder.Bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chooser screens: a titled list whose rows (id, name) are loaded on a worker thread,
 * from the server or from the intent; a tap on a row picks it.
 */
public abstract class ChoiceListActivity extends BaseActivity {
    protected final List<Bean> rows = new ArrayList<>();
    protected ListView listView;

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                show();
            } else {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.liebiaoqingqiushibai));
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        setContentView(layout());
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(ChoiceListActivity.this);
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title());
        listView = findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(rows.get(position));
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean loaded;
                try {
                    loaded = load();
                } catch (JSONException e) {
                    loaded = false;
                }
                handler.sendEmptyMessage(loaded ? 1 : 2);
            }
        }).start();
    }

    protected int layout() {
        return R.layout.activity_choice_list;
    }

    /** Shows the rows, with check boxes when the list takes several. */
    protected void show() {
        List<String> names = new ArrayList<>();
        for (Bean row : rows) {
            names.add(row.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
    }

    /** Adds a row. */
    protected void row(String id, String name, String cont) {
        Bean bean = new Bean();
        bean.id = id;
        bean.name = name;
        bean.cont = cont;
        bean.is = true;
        rows.add(bean);
    }

    /** Returns RESULT_OK with the row's id and name under the keys given, and closes. */
    protected void back(String idKey, String nameKey, Bean row) {
        Intent intent = new Intent();
        intent.putExtra(idKey, row.id);
        intent.putExtra(nameKey, row.name);
        setResult(RESULT_OK, intent);
        Utils.finish(this);
    }

    /** Adds a row per object of the list the path answers (idKey, nameKey); false when it can't be had. */
    protected boolean list(String apiPath, String idKey, String nameKey) throws JSONException {
        JSONArray data = (JSONArray) GetNetWork.data(new GetNetWork().get(apiPath));
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            row(data.getJSONObject(i).getString(idKey), data.getJSONObject(i).getString(nameKey), "");
        }
        return true;
    }

    /** A user's real name, else the passport name. */
    protected static String name(JSONObject user) {
        String name = user.optString("realName");
        return name.equals("") ? user.optString("sPassportName") : name;
    }

    protected abstract CharSequence title();

    /** Fills rows on the worker thread; false when the list could not be had. */
    protected abstract boolean load() throws JSONException;

    protected abstract void pick(Bean row);
}
