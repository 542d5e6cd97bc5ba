package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asset table field (资产表). Its columns come from the server by table_id; rows are added (90),
 * edited one by one (100) or all together (110) on the table screens, which answer with the rows
 * as value lists in column order. The external-target link (when isopenoutsideex is "1") is shown
 * on the table screen with the company and contact ids put into the URL.
 */
public class NewSpareForm extends TableField {
    private String isopenoutsideex = "";
    private String url = "";
    private String outsideexurl = "";

    @SuppressWarnings("unchecked")
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            columns = (List<Map<String, Object>>) message.obj;
            show();
            return true;
        }
    });

    public NewSpareForm(Activity activity, LinearLayout linearLayout, String title, LayoutInflater layoutInflater,
                        String columnName, String tableId, boolean required, boolean editable) {
        super(activity, linearLayout, layoutInflater, title, columnName, required, editable);
        getColumns(tableId);
    }

    private void getColumns(final String tableId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(1, GetNetWork.list(new GetNetWork().get(APIddress.GETXINJIANWORKFORMTEMP + "table_id=" + tableId + "&"), "data"))
                        .sendToTarget();
            }
        }).start();
    }

    @Override
    void onAdd() {
        activity.startActivityForResult(link(sheet(new ArrayList<Map<String, Object>>(), true)), 90);
    }

    @Override
    void onEdit() {
        activity.startActivityForResult(link(sheet(rows, true)), 110);
    }

    @Override
    void onRow(int position) {
        activity.startActivityForResult(row(position), 100);
    }

    private Intent link(Intent intent) {
        if (isopenoutsideex.equals("1")) {
            intent.putExtra("outsideexurl", outsideexurl);
        }
        return intent;
    }

    /** The URL arrives URL-encoded; {{company.companyId}} and {{user.userId}} are filled in. */
    public void setisopenoutsideex(String isopenoutsideex, String outsideexurl, String companyId, String contactId) {
        this.isopenoutsideex = isopenoutsideex;
        try {
            url = URLDecoder.decode(outsideexurl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        seturl(companyId, contactId);
    }

    public void seturl(String companyId, String contactId) {
        outsideexurl = url.replace("{{company.companyId}}", Utils.valueOf(companyId)).replace("{{user.userId}}", Utils.valueOf(contactId));
    }

    /** Appends the rows the add screen returned. */
    public Object res(List<List<Serializable>> info) {
        for (List<Serializable> values : info) {
            rows.add(toMap(values));
        }
        show();
        return rows;
    }

    /** Replaces every row. */
    public Object resall(List<List<Serializable>> info) {
        rows.clear();
        return res(info);
    }

    public Object ress(Map<String, Serializable> map, int position) {
        rows.set(position, new LinkedHashMap<String, Object>(map));
        show();
        return rows;
    }

    private Map<String, Object> toMap(List<Serializable> values) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < columns.size() && i < values.size(); i++) {
            map.put(String.valueOf(columns.get(i).get("columnName")), values.get(i));
        }
        return map;
    }
}
