/*
 * Builds a yes/no checkbox row from checkboxlayout and appends it to the given LinearLayout during
 * construction. The field tag is stored on both the row and the CheckBox, and getTag reads it
 * back. When the field is editable, each tap reports the new state as "1" or "0" with the tag to
 * an optional Returninter that the caller sets after construction. getTop raises the row and shows
 * bitiantext. A tap that checks the box lowers the row and hides bitiantext again, but only while
 * a Returninter is set.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

public class Checkbox {
    private TextView textView;
    LinearLayout linearLayout;
    LayoutInflater layoutInflater;
    CheckBox checkBox;
    Context context;
    private TextView mustfill;
    private ConstraintLayout layout;
    private View bitiantext;
    private boolean isopen;//是否点击打开字段名称

    public Returninter getReturninter() {
        return returninter;
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    /**
     * Optional. While it is null, taps still toggle the box, but no one is notified and the
     * highlight is never cleared.
     */
    public Returninter returninter;

    public Checkbox(Context context, LinearLayout linearLayout, String title, String tag, String value, boolean editable, boolean mustfill, LayoutInflater layoutInflater, String type) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.linearLayout = linearLayout;
        createView(title, tag, value, editable, mustfill, type);
    }

    public void createView(String title, String tag, String value, boolean editable, boolean mustfill, String type) {

        layout = (ConstraintLayout) layoutInflater.inflate(R.layout.checkboxlayout, null);
        layout.setTag(tag);
        textView = layout.findViewById(R.id.textview);
        this.mustfill = layout.findViewById(R.id.mustfill);
        this.bitiantext = layout.findViewById(R.id.bitiantext);
        checkBox = layout.findViewById(R.id.checkBox);
        //限制标题最大宽度
        int getmaxwidth = Utils.getmaxwidth(MyApplication.getContext());
        textView.setMaxWidth(getmaxwidth);
        textView.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the title between two ellipsized lines and unrestricted multi-line text;
                // isopen remembers the current state.
                if (isopen) {
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    isopen = false;
                } else {
                    textView.setEllipsize(null);
                    textView.setSingleLine(false);

                    isopen = true;
                }

            }
        });
        checkBox.setButtonDrawable(R.drawable.selectionoc);
        checkBox.setTag(tag);
        // Only "1" checks the box; "0", null and any other value such as "true" leave it
        // unchecked.
        if (value != null && value.equals("0")) {
            checkBox.setChecked(false);
        } else if (value != null && value.equals("1")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        //判断是否可编辑
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
                } else {
                    // CheckBox toggles itself before this listener runs, so returnboolean already
                    // gives the new state. A tap that checks reports "1" and clears the highlight;
                    // a tap that unchecks reports "0" and leaves the highlight as it is.
                    if (returninter != null) {
                        returninter.ret(returnboolean(), tag);
                        if (returnboolean().equals("1")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                layout.setElevation(0);
                                layout.setTranslationZ(0);
                            }
                            bitiantext.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Must come after setOnClickListener, because that call marks the view clickable again.
        if (!editable) {
            checkBox.setClickable(false);
        }
        if (mustfill) {
            this.mustfill.setVisibility(View.VISIBLE);
        } else {
            this.mustfill.setVisibility(View.GONE);
        }

        linearLayout.addView(layout);
    }

    /**
     * Maps the current check state to the same "1"/"0" strings accepted as the initial value.
     */
    public String returnboolean() {
        if (checkBox.isChecked()) {
            return "1";
        }
        return "0";
    }

    /**
     * setChecked does not run the click listener, so returninter is not told about this reset and
     * the highlight is not changed.
     */
    public void setCheckBox() {
        checkBox.setChecked(false);
    }

    /**
     * Arguments are value then tag, the reverse order of Code.Returninter.
     */
    public interface Returninter {
        void ret(String value, String tag);
    }

    /**
     * Reads the tag set on the row in createView; the cast holds because that tag is the String
     * passed to the constructor.
     */
    public String getTag() {
        return (String) layout.getTag();
    }

    public void hidden(boolean hideking) {
        if (hideking) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the row's top edge in its parent and, as a side effect, raises it (elevation 10,
     * translation Z 20, API 21+) and shows bitiantext.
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
