/*
 * Fetches the ticket list on a background thread and hands it to the main thread through the
 * handler: what 1 fills the adapter and anything else shows a toast. Subclasses can override query
 * and title for another list. Batch mode is a flag plus a counter. Long press turns it on, the
 * adapter's back callback moves the counter, select all resets it, and back turns it off.
 */
package com.example.administrator.bangya.workorder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's tickets (extras "companyid" and "conid": by company in user mode "0", else by
 * contact) as WorkorderAdapter3 rows. A tap opens a ticket; a long press starts batch selection,
 * with select all, and back leaves it.
 */
public class HistoricalWorkorder extends BaseActivity implements WorkorderAdapter3.OnItemLongClickListener {
    /**
     * chosen is the number of checked rows shown in the title while batch is true.
     */
    private WorkorderAdapter3 adapter;
    private TextView title;
    private TextView quanxuan;
    private boolean batch;
    private int chosen;

    /**
     * Created on the thread that builds the activity, so adapter and toast calls run there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.replace((List<List<WorkOrderList>>) msg.obj, "");
            } else {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.liebiaoqingqiushibai));
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ticket_list);
        title = findViewById(R.id.title);
        title.setText(title());
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        quanxuan = findViewById(R.id.quanxuan);
        quanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all sets the counter to the number of rows the adapter reports as
                // selected.
                chosen = adapter.quanxuan().size();
                title.setText(getString(R.string.yixuanzetiao, chosen));
            }
        });
        adapter = new WorkorderAdapter3(getLayoutInflater(), this, true);
        adapter.setOnItemLongClickListener(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // rows returns null for a reply that is not an array or a malformed cell, which
                // sends what 2 and the toast.
                List<List<WorkOrderList>> rows = rows(GetNetWork.data(new GetNetWork().get(query())));
                handler.sendMessage(handler.obtainMessage(rows == null ? 2 : 1, rows));
            }
        }).start();
    }

    /** The list's path with its query, ending in "&". */
    protected String query() {
        // For example, pattern "0" with company 12 and contact 34 gives
        // "…user_mode=0&company_id=12&contact_id=34&".
        return APIddress.LISHIGONGDAN + "user_mode=" + LoginMessage.getInstance().pattern + "&company_id="
                + getIntent().getStringExtra("companyid") + "&contact_id=" + getIntent().getStringExtra("conid") + "&";
    }

    protected int title() {
        return R.string.kehulishigongdan;
    }

    /** The reply's rows of cells, null when there are none to show. */
    private static List<List<WorkOrderList>> rows(Object data) {
        if (!(data instanceof JSONArray)) {
            return null;
        }
        List<List<WorkOrderList>> rows = new ArrayList<>();
        try {
            for (int i = 0; i < ((JSONArray) data).length(); i++) {
                JSONArray row = ((JSONArray) data).getJSONArray(i);
                List<WorkOrderList> cells = new ArrayList<>();
                for (int j = 0; j < row.length(); j++) {
                    // Each cell object is parsed separately into a WorkOrderList.
                    cells.add(JsonUtil.parser(row.getJSONObject(j).toString(), WorkOrderList.class));
                }
                rows.add(cells);
            }
        } catch (JSONException e) {
            // One malformed cell drops the whole list rather than showing part of it.
            return null;
        }
        return rows;
    }

    @Override
    public void onItemLongClick() {
        // Only the first long press enters batch mode; later ones are ignored until back leaves
        // it.
        if (!batch) {
            batch = true;
            chosen = 0;
            adapter.selected(true);
            quanxuan.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.yixuanzetiao, chosen));
        }
    }

    @Override
    public void back(String ticketId, boolean checked) {
        // For example, three checks and then one uncheck leave 2 in the title.
        chosen += checked ? 1 : -1;
        title.setText(getString(R.string.yixuanzetiao, chosen));
    }

    @Override
    public void onBackPressed() {
        // While selecting, back clears the selection and restores the title instead of closing the
        // screen.
        if (batch) {
            batch = false;
            adapter.quxiaoquanxuan();
            adapter.selected(false);
            quanxuan.setVisibility(View.GONE);
            title.setText(title());
        } else {
            Utils.finish(this);
        }
    }
}
