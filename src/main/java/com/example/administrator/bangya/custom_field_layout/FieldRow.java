package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

/**
 * What the signature, location, attachment and payment rows share: the row with its title and
 * required mark, the "required" hint that getTop()/setVis() show, its tag (the column name) and
 * hiding.
 */
public abstract class FieldRow {
    protected ConstraintLayout layout;
    protected View bitiantext;
    protected String columnName;

    protected void inflate(LayoutInflater layoutInflater, int res, String title, boolean required) {
        layout = (ConstraintLayout) layoutInflater.inflate(res, null);
        TextView text1 = layout.findViewById(R.id.text1);
        text1.setMaxWidth(Utils.getmaxwidth(MyApplication.getContext()));
        text1.setText(title);
        layout.findViewById(R.id.mustfill).setVisibility(required ? View.VISIBLE : View.GONE);
        bitiantext = layout.findViewById(R.id.bitiantext);
    }

    /** The picker's result goes to the fragment when there is one, else to the activity. */
    protected static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    protected static void refuse() {
        Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
    }

    /** A filled value lowers the row and hides the hint that getTop set. */
    protected void filled() {
        layout.setElevation(0);
        layout.setTranslationZ(0);
        bitiantext.setVisibility(View.GONE);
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

    public String getTag() {
        return columnName;
    }

    public void hidden(boolean hide) {
        layout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
