/*
 * Shows a fixed set of ticket attributes as label and value rows on a scrolling page. The view,
 * the ticket and the read flag can arrive in any order. show draws only when both the page and the
 * ticket exist, and it is called from each of these entry points, so whichever arrives last draws
 * the rows.
 */
package com.example.administrator.bangya.workorder_nav_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.work.Fragment.FieldForm;

import org.json.JSONObject;

/**
 * Tab 2 of the ticket screen: the ticket's attributes as the server gives them with the ticket
 * (status, handler, creator, creation and update time) and whether the ticket has been read.
 */
public class Work_attribute extends Fragment {
    private LinearLayout page;
    private JSONObject ticket;
    private boolean read;

    /**
     * Returns a fresh fragment; the ticket and read flag arrive later through the setters.
     */
    public static Work_attribute newInstance(boolean closed, boolean b) {
        return new Work_attribute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = FieldForm.page(getActivity());
        // The page's first child is the LinearLayout that the rows go into.
        page = (LinearLayout) scroll.getChildAt(0);
        show();
        return scroll;
    }

    /** The ticket as the ticket tab loaded it. */
    public void setTicket(JSONObject ticket) {
        this.ticket = ticket;
        show();
    }

    public void setread(boolean read) {
        this.read = read;
        show();
    }

    private void show() {
        if (page == null || ticket == null) {
            return;
        }
        // Clearing first means repeated calls replace the rows rather than add duplicates.
        page.removeAllViews();
        // optString gives "" for a missing key, so an absent attribute shows as blank.
        row(R.string.gongdanzhuangtai, ticket.optString("statusName"));
        row(R.string.chuliren, ticket.optString("servicerName"));
        row(R.string.chuangjianren, ticket.optString("creator"));
        row(R.string.chuangjianshijian, ticket.optString("createTime"));
        row(R.string.gengxinshijian, ticket.optString("updateTime"));
        // read starts false, so the screen shows unread until setread is called.
        row(R.string.yueduzhuangtai, getString(read ? R.string.yiyuedu : R.string.weiyuedu));
    }

    private void row(int title, String value) {
        View row = getLayoutInflater().inflate(R.layout.xialalayout, page, false);
        ((TextView) row.findViewById(R.id.text1)).setText(title);
        // These rows are display only: the required marker is hidden and the hint is cleared, so
        // an empty value shows blank.
        row.findViewById(R.id.mustfill).setVisibility(View.GONE);
        TextView text = row.findViewById(R.id.text2);
        text.setHint("");
        text.setText(value);
        page.addView(row);
    }
}
