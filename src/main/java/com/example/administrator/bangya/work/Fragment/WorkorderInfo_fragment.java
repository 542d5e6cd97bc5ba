/*
 * Loads a ticket and shows its subject, description and template field groups in one FieldForm,
 * then builds the ticketInfo JSON for submission from it. refresh fetches the ticket on a worker
 * thread and turns the reply code into a handler message. Only a code-0 reply reaches show, which
 * redraws the form and posts the events to the other tabs. setwork_attribute and
 * setworkOrderCompany must be called before a load finishes, because show uses both. required,
 * Verifying, postHong and getList all read the form built by the last show.
 */
package com.example.administrator.bangya.work.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder_nav_fragment.Work_attribute;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.example.modlue.visittask_modlue.visittask.workorder.Workhong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Tab 0 of the ticket screen: the ticket's subject, description and template fields with their
 * values, loaded from the server and editable while the ticket is open. Once loaded it gives the
 * attribute tab the ticket and tells the screen the ticket is read (Noticenworkorder 6), its
 * company and contact (5) and its template (Workhong, which loads the macros and the customer tab);
 * a ticket the server does not have brings the "not found" prompt (1); without the server it asks
 * for the cached macros only.
 */
public class WorkorderInfo_fragment extends Fragment {
    /**
     * A single form holds both the fixed rows and every template group, so required and json cover
     * all of them together.
     */
    private final FieldForm form = new FieldForm(this, "");
    private Work_attribute work_attribute;
    private WorkOrderCompany workOrderCompany;
    private ScrollView scroll;
    /**
     * Filled by show; postHong sends an empty id if no load has succeeded.
     */
    private String templateId = "";
    /**
     * Stays null until setZhishi, and postHong leaves the key out while it is null.
     */
    private String ticketReplyId;

    /**
     * The closed flag kept here is combined in show with the server's status name.
     */
    public static WorkorderInfo_fragment newInstance(int tid, String serviceName, boolean closed) {
        WorkorderInfo_fragment fragment = new WorkorderInfo_fragment();
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        args.putBoolean("closed", closed);
        fragment.setArguments(args);
        return fragment;
    }

    public void setwork_attribute(Work_attribute work_attribute) {
        this.work_attribute = work_attribute;
    }

    public void setworkOrderCompany(WorkOrderCompany workOrderCompany) {
        this.workOrderCompany = workOrderCompany;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scroll = FieldForm.page(getActivity());
        form.scroll = scroll;
        // Runs on every view creation, so the ticket is fetched again whenever the view is
        // rebuilt.
        refresh();
        return scroll;
    }

    /** Loads the ticket and builds the form again. */
    public void refresh() {
        final int tid = getArguments().getInt("tid");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = new GetNetWork().get(APIddress.WORKORDERINFO + "ticket_id=" + tid + "&");
                try {
                    JSONObject json = new JSONObject(reply);
                    int code = json.getInt("code");
                    // Example mapping: code 0 sends what 1 with "data", 1001 sends what 4 with
                    // "message", and any other code, such as 500, sends what 2 with "message".
                    handler.obtainMessage(code == 0 ? 1 : code == 1001 ? 4 : 2, code == 0 ? json.get("data") : json.get("message")).sendToTarget();
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks "code" or the expected "data" or
                    // "message" key, lands here as what 3.
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply arriving after the fragment is detached is dropped, because show needs
            // getString and the page.
            if (!isAdded()) {
                return true;
            }
            if (msg.what == 1) {
                try {
                    show((JSONObject) msg.obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                Utils.showShortToast(MyApplication.getContext(), msg.obj.toString());
            } else if (msg.what == 4) {
                Noticenworkorder notFound = new Noticenworkorder();
                notFound.setType(1);
                EventBus.getDefault().post(notFound);
            } else {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));
                Workhong cached = new Workhong();
                cached.laiyuan = true;
                cached.id = "";
                cached.type = "0";
                EventBus.getDefault().post(cached);
            }
            return true;
        }
    });

    private void show(JSONObject ticket) throws JSONException {
        templateId = ticket.getString("templateId");
        JSONObject info = ticket.getJSONObject("ticketInfo");
        // Example: opened as not closed but the status name equals the closed string, so editable
        // is false; both conditions must hold for editable rows.
        boolean editable = !getArguments().getBoolean("closed") && !ticket.getString("statusName").equals(getString(R.string.closed));
        LinearLayout page = (LinearLayout) scroll.getChildAt(0);
        page.removeAllViews();
        form.clear();
        // Subject is marked required with "1", so required() reports it when empty; the
        // description row has no required key.
        form.add(page, new JSONObject().put("columnName", "subject").put("columnTitle", getString(R.string.biaoti)).put("columnType", "文本")
                .put("required", "1"), info.opt("subject"), editable);
        form.add(page, new JSONObject().put("columnName", "descript").put("columnTitle", getString(R.string.miaoshu)).put("columnType", "多行文本"),
                info.opt("descript"), editable);
        // templateInfo is an array of groups, and each group is an array of fields. The title
        // comes from the first field and the key is "group" plus the index. An empty group throws
        // here and leaves the groups drawn before it.
        JSONArray groups = ticket.getJSONArray("templateInfo");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray fields = groups.getJSONArray(i);
            form.add(form.group(page, fields.getJSONObject(0).getString("templatesFieldGroup"), "group" + i), fields, info, editable);
        }
        // Throws if setwork_attribute was never called.
        work_attribute.setTicket(ticket);
        // Set before the events below are posted, so the customer tab already has the closed state
        // when those events reach it.
        workOrderCompany.closed = !editable;
        Noticenworkorder read = new Noticenworkorder();
        read.setType(6);
        read.setIsread(true);
        EventBus.getDefault().post(read);
        Noticenworkorder customer = new Noticenworkorder();
        customer.setType(5);
        customer.setCompanyid(ticket.getString("companyId"));
        customer.setConid(ticket.getString("contactId"));
        EventBus.getDefault().post(customer);
        Workhong workhong = new Workhong();
        workhong.laiyuan = false;
        workhong.id = templateId;
        workhong.type = "1";
        EventBus.getDefault().post(workhong);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Unlike the customer tab there is one form here, so every result goes to it.
                form.result(requestCode, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** The keys of the required fields left empty. */
    public List<String> required() {
        return form.required();
    }

    public void setZhanKai(String key) {
        form.expand(key);
    }

    public void setScrollview(int screenHeight, String key) {
        form.scroll(screenHeight, key);
    }

    public void setBitian(String key) {
        form.mark(key);
    }

    /** Whether the regex fields hold valid values. */
    public boolean Verifying() {
        return form.valid();
    }

    /** The ticketInfo to submit: the values with the template id and the knowledge reply chosen. */
    public String postHong() {
        try {
            // The template id is put after the values, so it overwrites any "ticketTemplateId" key
            // the form produced.
            JSONObject info = form.json().put("ticketTemplateId", templateId);
            if (ticketReplyId != null) {
                info.put("ticketReplyId", ticketReplyId);
            }
            return info.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The fields edited since the load. */
    public List<?> getList() {
        return form.changed();
    }

    /** Whether the customer tab has unsaved changes. */
    public boolean ismodify() {
        // This checks the customer tab's forms, not this one; getList covers this form.
        return workOrderCompany.changed();
    }

    public void setZhishi(String ticketReplyId) {
        this.ticketReplyId = ticketReplyId;
    }
}
