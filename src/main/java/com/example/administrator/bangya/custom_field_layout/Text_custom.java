/*
 * Builds one editable field row in the FieldRow layout, chooses the keyboard from the number,
 * decimal and mode flags, and passes text edits to a listener. Every change reaches filled(), but
 * only changes made while quiet is false go on to changed() and then Returninter. setText raises
 * quiet around its own write, so text set by the screen is not reported back as a user edit.
 * setWaiBuMuBiao adds an optional link that starts the outside page through start with request
 * code 300, which the host's result handler has to match.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.widget.WaiBuMuBiao_activity;

/**
 * A text, number or decimal field row: title, required marks and an EditText whose every edit is
 * reported through Returninter. With an external target, a link opens the outside page for
 * request 300.
 */
public class Text_custom extends FieldRow {
    Activity activity;
    private String title;
    EditText editText;
    TextView button;
    private boolean quiet;
    private Returninter returninter;

    public Text_custom(Activity activity, LinearLayout linearLayout, String title, String value, int mode, boolean isNumber, boolean isDecimal,
                       String columnName, boolean editable, boolean flag, boolean required, String color) {
        super(LayoutInflater.from(activity), R.layout.textlayout, linearLayout, title, columnName, editable, required, color);
        this.activity = activity;
        this.title = title;
        editText = layout.findViewById(R.id.edittext);
        button = layout.findViewById(R.id.button);
        // isNumber wins over isDecimal, and both win over mode; when none of them applies and mode
        // is not 1, the layout's own input type stays.
        if (isNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (isDecimal) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (mode == 1) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // The starting value is set before the watcher is added, so it reaches neither filled nor
        // Returninter.
        editText.setText(value);
        lock(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // filled runs on every change, including quiet ones from setText, so FieldRow
                // always gets the text on screen whatever its source.
                filled(s.toString());
                if (!quiet) {
                    changed(s.toString());
                }
            }
        });
    }

    /** Reports an edit made by the user. */
    void changed(String text) {
        // Edits made before setReturninter is called are dropped, not queued.
        if (returninter != null) {
            returninter.ret(tag, text);
        }
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    /** With isopenoutsideex "1", shows the link that opens outsideexurl for request 300. */
    public void setWaiBuMuBiao(String isopenoutsideex, final String outsideexurl, final Fragment fragment, final String title) {
        // Any value other than "1", including null, leaves the button as the layout defines it and
        // attaches no listener.
        if (!"1".equals(isopenoutsideex)) {
            return;
        }
        button.setText(R.string.waibumubiao);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When refused() returns true the click ends before any intent is built; the
                // choice and star rows use the same check.
                if (refused()) {
                    return;
                }
                Intent intent = new Intent(activity, WaiBuMuBiao_activity.class);
                intent.putExtra("url", outsideexurl);
                intent.putExtra("title", title);
                // The title parameter, not the row's own title, is the one sent to the outside
                // page.
                start(activity, fragment, intent, 300);
            }
        });
    }

    public String getName() {
        return tag;
    }

    public String gettitle() {
        return title;
    }

    /** Shows text without reporting it through Returninter. */
    public void setText(String text) {
        // EditText.setText calls afterTextChanged synchronously, so the flag is still true when
        // the watcher checks it and is cleared only after that.
        quiet = true;
        editText.setText(text);
        quiet = false;
    }

    public void setTexhintt(String hint) {
        editText.setHint(hint);
    }

    /** columnName first, then the current text. */
    public interface Returninter {
        void ret(String columnName, String text);
    }
}
