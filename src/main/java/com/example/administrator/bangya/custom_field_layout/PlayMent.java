/*
 * Builds an amount row from playmentlayout. The amount field is locked when read-only. Each change
 * is written into the caller's WorkPlay, clears the required hint once non-empty, and is passed to
 * the listener with that same WorkPlay.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkPlay;

/**
 * Payment field row: the amount to collect. Each edit goes into the field's WorkPlay and is
 * reported through Returninter.
 */
public class PlayMent extends FieldRow {
    private Returninter returninter;

    public PlayMent(LayoutInflater layoutInflater, Activity activity, String color, LinearLayout linearLayout, Fragment fragment,
                    String title, final String columnName, boolean required, boolean editable, String payname, String payid,
                    String money, final WorkPlay play) {
        super(layoutInflater, R.layout.playmentlayout, linearLayout, title, columnName, editable, required, color);
        EditText jine = layout.findViewById(R.id.jine);
        // The text is set before the watcher is added, so the initial money neither writes to play
        // nor calls returninter.
        jine.setText(money);
        // When not editable, the field takes no focus, and a tap shows the toast.
        lock(jine);
        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // play is mutated in place, so the caller sees the new amount without reading it
                // back.
                play.money = s.toString();
                filled(play.money);
                // returninter is not checked for null, so setReturninter must be called before the
                // amount can be edited.
                returninter.ret(columnName, play.money, play);
            }
        });
    }

    public void setReturninter(Returninter returninter, PlayMent playMent) {
        this.returninter = returninter;
    }

    public interface Returninter {
        void ret(String columnName, String value, WorkPlay play);
    }
}
