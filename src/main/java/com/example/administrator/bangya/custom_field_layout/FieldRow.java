package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

/**
 * What every field row shares: the row inflated from its layout and added to the form, its tag
 * (the column name), the red "*" of a required field and the required hint that getTop()/setVis()
 * show until the row is filled.
 */
public abstract class FieldRow {
    View layout;
    String tag;
    private boolean editable;
    private View bitiantext;

    FieldRow(LayoutInflater inflater, int res, LinearLayout linearLayout, String title, String tag, boolean editable, boolean required, String color) {
        this.tag = tag;
        this.editable = editable;
        layout = inflater.inflate(res, linearLayout, false);
        TextView textView = layout.findViewById(R.id.text1);
        textView.setMaxWidth(Utils.getmaxwidth(MyApplication.getContext()));
        textView.setText(title);
        textView.setTextColor(Color.parseColor(color));
        layout.findViewById(R.id.mustfill).setVisibility(required ? View.VISIBLE : View.GONE);
        bitiantext = layout.findViewById(R.id.bitiantext);
        linearLayout.addView(layout);
    }

    /** The picker's result goes to the fragment when there is one, else to the activity. */
    static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** A read-only row shows the bukejianji toast and answers true. */
    boolean refused() {
        if (!editable) {
            refuse();
        }
        return !editable;
    }

    /** A read-only row's text takes no focus, and a tap on it shows the toast. */
    void lock(EditText editText) {
        if (!editable) {
            editText.setFocusable(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refused();
                }
            });
        }
    }

    static void refuse() {
        Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
    }

    /** A non-empty value drops the raised look and the required hint. */
    void filled(String value) {
        if (!value.equals("")) {
            layout.setElevation(0);
            layout.setTranslationZ(0);
            bitiantext.setVisibility(View.GONE);
        }
    }

    public String getTag() {
        return tag;
    }

    public void hidden(boolean hide) {
        layout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Returns the row's top, raising the row and showing the required hint until it is filled. */
    public int getTop() {
        layout.setElevation(10);
        layout.setTranslationZ(20);
        bitiantext.setVisibility(View.VISIBLE);
        return layout.getTop();
    }

    public void setVis() {
        bitiantext.setVisibility(View.VISIBLE);
    }
}
