package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;

/**
 * The screens' confirm prompts.
 */
public class TintDialog {
    private Activity activity;
    private FujiandeleteCall fujiandeleteCall;

    public TintDialog(Activity activity) {
        this.activity = activity;
    }

    public void setFujiandeleteCall(FujiandeleteCall fujiandeleteCall) {
        this.fujiandeleteCall = fujiandeleteCall;
    }

    /** Leave without saving: OK closes the screen. */
    public void tint3(String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.finish(activity);
                    }
                })
                .setNegativeButton(R.string.quxiao, null).show();
    }

    // Filled by the split/history work (issue 5).
    public void init7(int tid) {
    }

    /** Confirm a delete: OK calls queding(). */
    public void tint6(String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fujiandeleteCall.queding();
                    }
                })
                .setNegativeButton(R.string.quxiao, null).show();
    }
}
