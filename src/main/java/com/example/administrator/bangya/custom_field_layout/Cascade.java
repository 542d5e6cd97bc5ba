/*
 * Builds one cascade-selection row for a form and appends it to the given LinearLayout as soon as
 * it is constructed. The constructor only stores its arguments and then calls createView, which
 * inflates sascadelayout and shows the title and current value. Tapping the value expands both
 * texts and, when editable, starts Cascaed_activity for a result through the fragment if one was
 * given, otherwise through the activity. setTextView and setString let the host write back a new
 * display text and a new neirong for the next launch. getTop and setTextView share the highlight:
 * getTop raises the row and shows bitiantext, and non-empty text from setTextView undoes both.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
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
import com.example.administrator.bangya.widget.Cascaed_activity;

public class Cascade {
    private LayoutInflater layoutInflater;
    private LinearLayout linearLayout;
    private Activity activity;
    private String text;
    private String color;
    private TextView textView1, textView2, mustfill;
    private boolean isRequired;// 字段是否必填
    private String cascadetitle;//级联字段标题
    private String cascadename;//级联字段 name
    /**
     * Sent to the picker as the "neinong" extra; setString replaces it, so the next launch carries
     * the latest value.
     */
    private String neirong;
    private String reselection;
    private String extraData1;
    /**
     * Initial display text; it must be non-null because createView calls isEmpty on it, and an
     * empty string shows the qingxuanze hint instead.
     */
    private String stringBuffer;
    private String contac;
    private Fragment workorderInfo_fragment;
    private ConstraintLayout layout;
    private View bitiantext;
    private boolean editable;//是否可编辑
    private boolean isopen;//是否点击打开字段名称

    public Cascade(Activity activity, LinearLayout linearLayout, String text, String color,
                   LayoutInflater layoutInflater,
                   Fragment workorderInfo_fragment, boolean editable, boolean isRequired, String cascadetitle, String extraData1, String stringBuffer, String neirong, String cascadename, String contac) {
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

        // Inflated with a null parent, so the XML root's layout_ attributes are ignored and the
        // row gets default params when it is added to linearLayout at the end.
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
                // Collapsed means at most two lines ending in an ellipsis; expanded clears the
                // ellipsis and allows several lines, applied to title and value together.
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
                // Always expands both texts first, even for a read-only field, so the value can be
                // read in full before the not-editable toast appears.
                textView1.setEllipsize(null);
                textView1.setSingleLine(false);

                textView2.setEllipsize(null);
                textView2.setSingleLine(false);
                isopen = true;
                if (editable) {
                    Intent intent = new Intent(activity, Cascaed_activity.class);
                    intent.putExtra("extraData1", extraData1);
                    intent.putExtra("title", cascadetitle);
                    intent.putExtra("name", cascadename);
                    intent.putExtra("neinong", neirong);
                    intent.putExtra("reselection", reselection);
                    intent.putExtra("contac", contac);
                    intent.putExtra("isCascade", isRequired);
                    // With a fragment, the result goes to the fragment's onActivityResult under
                    // request code 160; without one it goes to the activity's under 150, so the
                    // host must handle the matching code.
                    if (workorderInfo_fragment == null) {
                        activity.startActivityForResult(intent, 150);
                    } else {
                        workorderInfo_fragment.startActivityForResult(intent, 160);
                    }
                } else {
                    Utils.showShortToast(MyApplication.getContext(), "不可编辑");
                }
            }
        });
        linearLayout.addView(layout);
    }

    /**
     * Any non-empty title removes the raised elevation and hides the bitiantext that getTop
     * applied. An empty string clears the text but keeps the highlight, and a null title throws at
     * equals.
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
     * Returns the row's top edge relative to its parent. As a side effect it raises the row
     * (elevation 10, translation Z 20, API 21+ only) and shows bitiantext until setTextView gets
     * non-empty text.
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
