/*
 * Shows the company and the contact attached to a ticket as two field groups and builds the
 * customInfo JSON from their edited values. getCompanyTemp fetches the ticket's customer values on
 * a worker thread, plus the template fields when a customer template is set, and passes both to
 * the handler. The handler stores them and calls build, which redraws the page from whatever is
 * stored. build can therefore be called again after setread, a refresh or a new view. The
 * validation, scroll and mark calls go to the two FieldForm instances, and getinfo writes their
 * state out with the ids the last build read.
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
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Tab 1 of the ticket screen: the company and the contact chosen on the ticket, with the fields of
 * its customer template (company and contact groups; contacts only in user mode "1") and their
 * values, editable while the ticket is read and open.
 */
public class WorkOrderCompany extends Fragment {
    /**
     * Both forms share the one scroll view set in onCreateView. onActivityResult chooses between
     * them by comparing the result's "laiyuan" extra with "company", so any other value goes to
     * the contact form.
     */
    private final FieldForm company = new FieldForm(this, "company");
    private final FieldForm contacts = new FieldForm(this, "contac");
    private ScrollView scroll;
    private LinearLayout contactBody;
    /**
     * Sent as template_id when fetching fields, so it must be set before getCompanyTemp runs;
     * otherwise the request carries an empty value.
     */
    private String ticketTemplateId = "";
    /**
     * These three are filled only by build; until a build succeeds they stay empty, so getCompCon
     * returns 3 and getinfo returns "{}".
     */
    private String customTemplateId = "";
    private String companyId = "";
    private String contactId = "";
    private JSONObject values;
    /**
     * Holds one of three things: null when the ticket has no customer template, a JSONObject with
     * "company" and "contacter" arrays, or a bare JSONArray of contact fields only.
     */
    private Object fields;
    private boolean read;
    /**
     * Set by WorkorderInfo_fragment.show from its own editable flag, so it is true whenever that
     * tab treats the ticket as closed.
     */
    boolean closed;

    public static WorkOrderCompany newInstance(int tid) {
        WorkOrderCompany fragment = new WorkOrderCompany();
        Bundle args = new Bundle();
        args.putInt("tid", tid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scroll = FieldForm.page(getActivity());
        company.scroll = scroll;
        contacts.scroll = scroll;
        // Data may arrive before the view exists; this call draws it once the page is there, and
        // does nothing if nothing has been loaded.
        build();
        return scroll;
    }

    public void setticketTemplateId(String ticketTemplateId) {
        this.ticketTemplateId = ticketTemplateId;
    }

    /** Loads the ticket's customer values, then the fields of its customer template. */
    public void getCompanyTemp(String type) {
        // Read on the calling thread; this fails if the fragment was not created through
        // newInstance.
        final int tid = getArguments().getInt("tid");
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                String user = GetNetWork.auth();
                try {
                    // A JSONException here, including a reply with no "data" object, sends message
                    // 2, which shows the network toast.
                    JSONObject chosen = new JSONObject(RequsetManagerApp.getInstance().get(APIddress.GONGDAN + APIddress.GETWORKCOMPANYCETCUST
                            + user + "&ticket_id=" + tid)).getJSONObject("data");
                    String template = chosen.getString("customTemplateIdForclick");
                    // With no customer template the second request is skipped and fields is null,
                    // so build draws no groups.
                    Object fields = template.equals("") ? null : new JSONObject(RequsetManagerApp.getInstance().get(APIddress.GONGDAN
                            + APIddress.GETCUSTOMERTEMPFIELD + user + "&check_option=" + template + "&template_id=" + ticketTemplateId)).get("data");
                    // Values and fields travel together in one array so that the handler always
                    // replaces both at once.
                    handler.obtainMessage(1, new Object[]{chosen, fields}).sendToTarget();
                } catch (JSONException e) {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Built with the looper of the thread that creates the fragment, so build runs on that thread
     * and not on the worker.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                values = (JSONObject) ((Object[]) msg.obj)[0];
                fields = ((Object[]) msg.obj)[1];
                build();
            } else {
                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.network_anomalies));
            }
            return true;
        }
    });

    private void build() {
        // Skips the redraw until the view exists, data has arrived and the fragment is attached,
        // since getString below needs a host.
        if (scroll == null || values == null || !isAdded()) {
            return;
        }
        LinearLayout page = (LinearLayout) scroll.getChildAt(0);
        page.removeAllViews();
        // Clears the rows of the previous build so that required, json and changed see only the
        // rows drawn now.
        company.clear();
        contacts.clear();
        try {
            customTemplateId = values.getString("customTemplateIdForclick");
            JSONObject companyValues = values.getJSONObject("company");
            JSONObject contactValues = values.getJSONObject("contacts");
            companyId = companyValues.optString("companyId");
            contactId = contactValues.optString("contactId");
            // Example: read true and closed false gives editable rows; once closed is true the
            // rows are read-only even for a read ticket.
            boolean editable = read && !closed;
            if (fields instanceof JSONObject) {
                company.add(company.group(page, getString(R.string.gongsixinxi), "company"), ((JSONObject) fields).getJSONArray("company"),
                        companyValues, editable);
            }
            if (fields != null) {
                contactBody = contacts.group(page, getString(R.string.lianxiren), "contac");
                contacts.add(contactBody, fields instanceof JSONObject ? ((JSONObject) fields).getJSONArray("contacter") : (JSONArray) fields,
                        contactValues, editable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Loads the customer values and fields again. */
    public void refresh() {
        getCompanyTemp("1");
    }

    /**
     * 3: no contact checks (user mode "1" or no customer template); 1: a company without a contact,
     * scrolled to the contact group; 2: check the fields.
     */
    public int getCompCon(int screenHeight) {
        // When customTemplateId is empty, fields was null, contactBody was never assigned, and the
        // method returns here before using it.
        if (LoginMessage.getInstance().pattern.equals("1") || customTemplateId.equals("")) {
            return 3;
        }
        if (!companyId.equals("") && contactId.equals("")) {
            // Example: contact group top 1200 and screen height 800 scroll to 1200 - 200 = 1000; a
            // top above 200 clamps to 0.
            scroll.smoothScrollTo(0, Math.max(0, contactBody.getTop() - screenHeight / 4));
            return 1;
        }
        return 2;
    }

    /** The required company fields left empty. */
    public List<String> comrequired() {
        return company.required();
    }

    /** The required contact fields left empty. */
    public List<String> conrequired() {
        return contacts.required();
    }

    public void setScrollview(int screenHeight, String key) {
        company.scroll(screenHeight, key);
    }

    public void setComBitian(String key) {
        company.mark(key);
    }

    public void setconScrollview(int screenHeight, String key) {
        contacts.scroll(screenHeight, key);
    }

    public void setconBitian(String key) {
        contacts.mark(key);
    }

    /** The customInfo to submit: the customer template, and the company's and the contact's ids and values. */
    public String getinfo() {
        if (customTemplateId.equals("")) {
            return "{}";
        }
        try {
            // The ids are put after json() returns, so they overwrite any "companyId" or
            // "contactId" key the form produced.
            return new JSONObject().put("customTemplateIdForclick", customTemplateId).put("company", company.json().put("companyId", companyId))
                    .put("contacts", contacts.json().put("contactId", contactId)).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public void setread(boolean read) {
        this.read = read;
    }

    /** Rebuilds the rows, editable only while the ticket is read and open. */
    public void setonly() {
        build();
    }

    boolean changed() {
        return !company.changed().isEmpty() || !contacts.changed().isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // requestCode is passed through so the chosen form can match the result to the row
            // that started the activity.
            try {
                ("company".equals(data.getStringExtra("laiyuan")) ? company : contacts).result(requestCode, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
