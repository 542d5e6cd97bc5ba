/*
 * Builds a numeric input row entirely in code and appends it to the given container during
 * construction. The row is a horizontal LinearLayout holding a title, a hidden bitiantext label
 * and a right-aligned decimal EditText. The EditText carries the field tag, and getTag returns it.
 * After construction, the caller may set a Returninter, which then receives the tag and the full
 * text after every edit. getTop raises the row and shows bitiantext. Typing non-empty text lowers
 * the row and hides bitiantext again, but only while a Returninter is set.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

public class Code {
    Context context;
    LinearLayout linearLayout;
    private LinearLayout layout;
    public EditText editText;
    private TextView bitiantext;

    public Returninter getReturninter() {
        return returninter;
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    public Returninter returninter;


    public Code(Context context, LinearLayout linearLayout, String title, String tag, boolean editable, String value, boolean isyan, boolean required, String titleColor) {
        this.context = context;
        this.linearLayout = linearLayout;
        createView(title, tag, editable, value, isyan, required, titleColor);
    }

    public void createView(String title, final String tag, final boolean editable, String value, boolean isyan, boolean required, String titleColor) {

        // Full-width white row at least 45dp tall with 12dp side padding. Title and bitiantext
        // each take weight 1 of the width left over after the EditText.
        layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParam);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) Utils.dipToPixel(context, 45);
        layout.setMinimumHeight(height);
        int padding = (int) Utils.dipToPixel(context, 12);
        layout.setPadding(padding, 0, padding, 0);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        final TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(0, height);
        layoutParam1.weight = 1;
        textView.setLayoutParams(layoutParam1);
        textView.setHeight(height);
        textView.setText(title);
        // titleColor is parsed as a color, so it must be a color string such as "#333333"; anything else
        // throws IllegalArgumentException.
        textView.setTextColor(Color.parseColor(titleColor));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(15);
        // Red bitian label, kept GONE until getTop or setVis shows it.
        bitiantext = new TextView(context);
        LinearLayout.LayoutParams layoutParam4 = new LinearLayout.LayoutParams(0, height);
        layoutParam4.weight = 1;
        bitiantext.setLayoutParams(layoutParam4);
        bitiantext.setHeight(height);
        bitiantext.setTextColor(Color.parseColor("#e90000"));
        bitiantext.setGravity(Gravity.CENTER_VERTICAL);
        bitiantext.setTextSize(12);
        bitiantext.setText(MyApplication.getContext().getString(R.string.bitian));
        bitiantext.setVisibility(View.GONE);
        editText = new EditText(context);
        int padding1 = (int) Utils.dipToPixel(context, 15);
        int verticalPadding = (int) Utils.dipToPixel(context, 7);
        editText.setPadding(padding1, verticalPadding, 0, verticalPadding);
        editText.setBackgroundColor(Color.parseColor("#ffffff"));
        editText.setHint(MyApplication.getContext().getString(R.string.qingshuru));
        editText.setTag(tag);
        editText.setMinHeight(height);
        // A verified field shows the yiyanzheng text in red and cannot take focus; the passed
        // value is not shown at all.
        if (isyan) {
            editText.setText(MyApplication.getContext().getString(R.string.yiyanzheng));
            editText.setTextColor(Color.RED);
            editText.setFocusable(false);
        } else {
            editText.setText(value);
        }
        // Input width is held between 150dp and 200dp; for example, a long number scrolls inside
        // 200dp instead of pushing the title aside.
        int wi = (int) Utils.dipToPixel(context, 150);
        editText.setMinimumWidth(wi);
        int maxw = (int) Utils.dipToPixel(context, 200);
        editText.setMaxWidth(maxw);
        editText.setHintTextColor(Color.parseColor("#b1b1b1"));
        editText.setTextColor(isyan ? Color.RED : Color.parseColor("#333333"));
        editText.setTextSize(15);
        editText.setSingleLine(true);
        //只允许输入带小数的数字
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(textView);
        layout.addView(bitiantext);
        layout.addView(editText);
        // Appends "*" to the title and passes it to Utils.setTVColor together with Color.RED.
        if (required) {
            textView.setText(title + "*");
            Utils.setTVColor(textView.getText().toString(), '*', '*', Color.RED, textView);
        }
        editText.setGravity(Gravity.RIGHT);
        // Removes focus only, so no keyboard opens. Taps still reach the listener below, which
        // shows the bukejianji toast.
        if (!editable) {
            editText.setFocusable(editable);
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) {
                    Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.bukejianji));
                }
            }
        });
        linearLayout.addView(layout);
        // Registered after the initial setText, so the starting value or the yiyanzheng text never
        // reaches returninter; only later edits do.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (returninter != null) {
                    // Reports tag then text after every change, including deletion down to an
                    // empty string. Only non-empty text lowers the row and hides bitiantext, and
                    // clearing the field does not bring the highlight back.
                    returninter.ret(editText.getTag().toString(), s.toString());
                    if (!s.toString().equals("")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            layout.setElevation(0);
                            layout.setTranslationZ(0);
                        }
                        bitiantext.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Arguments are tag then text, the reverse order of Checkbox.Returninter.
     */
    public interface Returninter {
        void ret(String tag, String text);
    }

    /**
     * The tag passed to the constructor must be non-null, or toString throws here and in
     * afterTextChanged.
     */
    public String getTag() {
        return editText.getTag().toString();
    }

    public void hidden(boolean hideking) {
        if (hideking) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the row's top in its parent and, as a side effect, lifts it (API 21+) and shows
     * bitiantext until non-empty text is typed.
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

    /**
     * Shows bitiantext without changing elevation or returning a position.
     */
    public void setVis() {
        bitiantext.setVisibility(View.VISIBLE);
    }


}
