/*
 * Builds one cascade-selection row, following the same flow as Cascade: the constructor stores its
 * arguments, inflates sascadelayout, fills in title and value, and appends the row to the given
 * LinearLayout. Unlike Cascade, it does not put extraData1 in the launch intent. Instead,
 * createView writes extraData1 into the "cascade" preferences under cascadename. Tapping the value
 * expands the texts and, when editable, starts Cascaed_New_activity for a result. getTag exposes
 * cascadename so the host can find the row, and hidden shows or removes it. getTop and a non-empty
 * setTextView raise and lower the highlight, as in Cascade.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.widget.Cascaed_New_activity;

public class CascadeNew {
    private LayoutInflater layoutInflater;
    private LinearLayout linearLayout;
    private Activity activity;
    private String text;
    private String color;
    private TextView textView1, textView2, mustfill;
    private boolean isRequired;//字段是否必填
    private String cascadetitle;//级联字段标题
    private String cascadename;//级联字段 name
    /**
     * Sent as the "neinong" extra; setString replaces it before the next launch.
     */
    private String neirong;
    private String reselection;
    private String extraData1;
    /**
     * Must be non-null because isEmpty is called on it; empty shows the qingxuanze hint, otherwise
     * the text itself.
     */
    private String stringBuffer;
    private String contac;
    private Fragment workorderInfo_fragment;
    private ConstraintLayout layout;
    private View bitiantext;
    private boolean editable;//是否可编辑
    private boolean isopen;//是否点击打开字段名称

    public CascadeNew(Activity activity, LinearLayout linearLayout, String text, String color, LayoutInflater layoutInflater,
                      Fragment workorderInfo_fragment, boolean editable, boolean isRequired,
                      String cascadetitle, String extraData1, String stringBuffer,
                      String neirong, String cascadename, String contac) {
        this.activity = activity;
        this.linearLayout = linearLayout;
        this.text = text;
        this.color = color;
        this.layoutInflater = layoutInflater;
        this.workorderInfo_fragment = workorderInfo_fragment;
        this.editable = editable;
        this.isRequired = isRequired;
        this.cascadetitle = cascadetitle;
        this.extraData1 = extraData1;
        this.stringBuffer = stringBuffer;
        this.neirong = neirong;
        this.cascadename = cascadename;
        this.contac = contac;
        createView();
    }

    public void createView() {

        // A null parent means the XML root's layout_ attributes are dropped; linearLayout supplies
        // default params at addView.
        layout = (ConstraintLayout) layoutInflater.inflate(R.layout.sascadelayout, null);
        textView1 = layout.findViewById(R.id.text1);
        textView2 = layout.findViewById(R.id.text2);
        mustfill = layout.findViewById(R.id.mustfill);
        bitiantext = layout.findViewById(R.id.bitiantext);
        //限制标题最大宽度
        int getmaxwidth = Utils.getmaxwidth(MyApplication.getContext());
        textView1.setMaxWidth(getmaxwidth);
        textView1.setText(cascadetitle);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title tap toggles between two ellipsized lines and full multi-line text for
                // both views; isopen records which state is showing.
                if (isopen) {
                    textView1.setMaxLines(2);
                    textView1.setEllipsize(TextUtils.TruncateAt.END);

                    textView2.setMaxLines(2);
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                    isopen = false;
                } else {
                    textView1.setEllipsize(null);
                    textView1.setSingleLine(false);

                    textView2.setEllipsize(null);
                    textView2.setSingleLine(false);
                    isopen = true;
                }

            }
        });
        if (isRequired) {
            mustfill.setVisibility(View.VISIBLE);
        } else {
            mustfill.setVisibility(View.GONE);
        }
        if (stringBuffer.isEmpty()) {
            textView2.setHint(MyApplication.getContext().getString(R.string.qingxuanze));
        } else {
            textView2.setText(stringBuffer);
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands both texts on every tap, editable or not, and marks the row as open so
                // the next title tap collapses it.
                textView1.setEllipsize(null);
                textView1.setSingleLine(false);

                textView2.setEllipsize(null);
                textView2.setSingleLine(false);
                isopen = true;
                if (editable) {
                    // Unlike Cascade, extraData1 is not sent as an extra here; it is stored in the
                    // "cascade" preferences at the end of createView.
                    Intent intent = new Intent(activity, Cascaed_New_activity.class);
                    intent.putExtra("title", cascadetitle);
                    intent.putExtra("name", cascadename);
                    intent.putExtra("neinong", neirong);
                    intent.putExtra("reselection", reselection);
                    intent.putExtra("contac", contac);
                    intent.putExtra("isCascade", isRequired);
                    // Request code 160 routes the result to the fragment and 150 to the activity;
                    // the host's handler must match.
                    if (workorderInfo_fragment == null) {
                        activity.startActivityForResult(intent, 150);
                    } else {
                        workorderInfo_fragment.startActivityForResult(intent, 160);
                    }
                } else {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
                }
            }
        });

        linearLayout.addView(layout);
        // Each row built writes extraData1 under its cascadename into the private "cascade" file.
        // A second row with the same name overwrites the first, and commit blocks until the write
        // finishes.
        SharedPreferences sp1 = MyApplication.getContext().getSharedPreferences("cascade", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp1.edit();
        edit.putString(cascadename, extraData1);
        edit.commit();
    }

    /**
     * Non-empty text clears the highlight that getTop set; empty text leaves it, and null throws
     * at equals.
     */
    public void setTextView(String title) {
        textView2.setText(title);
        if (!title.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layout.setElevation(0);
                layout.setTranslationZ(0);
            }
            bitiantext.setVisibility(View.GONE);
        }
    }

    public void setString(String str) {
        neirong = str;
    }

    /**
     * The same key under which extraData1 was stored in the preferences.
     */
    public String getTag() {
        return cascadename;
    }

    /**
     * GONE removes the row from layout entirely so it takes no space; false makes it visible
     * again.
     */
    public void hidden(boolean hideking) {
        if (hideking) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the top edge within the parent and, as a side effect, lifts the row (API 21+) and
     * shows bitiantext until setTextView gets non-empty text.
     */
    public int getTop() {
        int top = layout.getTop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setElevation(10);
            layout.setTranslationZ(20);
        }
        bitiantext.setVisibility(View.VISIBLE);
        return top;
    }

    public void setVis() {
        bitiantext.setVisibility(View.VISIBLE);
    }

}
