package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.bangya.R;

/**
 * An address field row: a text row whose map button opens the screen's map popup, offering to
 * show the address in a map app.
 */
public class GeograPost extends Text_custom {
    private PopupWindow mappop;
    private LinearLayout ll_map;
    private View viewpop;

    public GeograPost(Activity activity, LinearLayout linearLayout, String title, boolean required, String color, LayoutInflater layoutInflater,
                      boolean editable, String value, String columnName, boolean flag) {
        super(activity, linearLayout, title, value, 1, false, false, columnName, editable, true, required, color);
        button.setText(R.string.ditu);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_map.removeAllViews();
                item(R.string.zaiditu, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(editText.getText().toString()))));
                item(R.string.quxiao, null);
                mappop.setContentView(viewpop);
                mappop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mappop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                mappop.setFocusable(true);
                mappop.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /** The popup built by the screen, the list its entries go into and its content view. */
    public void setview(PopupWindow mappop, LinearLayout ll_map, View viewpop) {
        this.mappop = mappop;
        this.ll_map = ll_map;
        this.viewpop = viewpop;
        viewpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeograPost.this.mappop.dismiss();
            }
        });
    }

    /** One popup entry; a tap closes the popup and starts intent, if any. */
    private void item(int text, final Intent intent) {
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.map_item, ll_map, false);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mappop.dismiss();
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        ll_map.addView(textView);
    }
}
