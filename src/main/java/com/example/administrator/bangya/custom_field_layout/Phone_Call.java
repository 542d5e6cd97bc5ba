/*
 * Extends the text row with an optional phone keyboard and a dial button, and forwards each text
 * change to a listener together with an empty flag.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.bangya.R;

/**
 * A phone-number field row: a text row whose button opens the dialer on the number.
 */
public class Phone_Call extends Text_custom {
    private Returninter returninter;

    public Phone_Call(Activity activity, LinearLayout linearLayout, String title, String value, int mode, boolean isNumber, boolean isDecimal,
                      String columnName, boolean editable, boolean required, String color, String key, boolean isphone, boolean flag) {
        super(activity, linearLayout, title, value, mode, isNumber, isDecimal, columnName, editable, flag, required, color);
        // This runs after the base constructor, so it replaces whatever input type mode and
        // isNumber produced.
        if (isphone) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        button.setText(R.string.boda);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // Empty text opens it with a bare "tel:".
                Phone_Call.this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + editText.getText().toString())));
            }
        });
    }

    @Override
    void changed(String text) {
        // Before setReturninter is called, changes are dropped.
        if (returninter != null) {
            // isNull is true only for the empty string, so text made only of spaces counts as
            // filled.
            returninter.ret(tag, text, text.equals(""));
        }
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    /** columnName, the number and whether it is empty. */
    public interface Returninter {
        void ret(String key, String value, boolean isNull);
    }
}
