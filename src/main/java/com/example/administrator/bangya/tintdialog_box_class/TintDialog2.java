/*
 * Shows a non-cancellable dialog with a spinner and a message, then swaps the spinner for a
 * success or failure icon and new text on the same dialog until diss closes it. tintDialog must be
 * called first: it creates the dialog and the views that the other methods change.
 */
package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;

/**
 * Progress dialog of a request: a spinner with text, then the success or failure icon and text.
 */
public class TintDialog2 {
    private final Activity activity;
    private AlertDialog dialog;
    private View progress;
    private ImageView image;
    private TextView text;

    public TintDialog2(Activity activity) {
        this.activity = activity;
    }

    public void tintDialog(String message) {
        View view = activity.getLayoutInflater().inflate(R.layout.login_dialog, null);
        progress = view.findViewById(R.id.reg_req_code_gif_view);
        image = view.findViewById(R.id.imageto);
        text = view.findViewById(R.id.text2);
        text.setText(message);
        // setCancelable(false) keeps back presses and outside taps from closing it, so it waits
        // for diss.
        dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
    }

    public void setInfoSuccess(String message) {
        result(R.mipmap.chenggong, message);
    }

    public void setInfo(String message) {
        result(R.mipmap.shibai, message);
    }

    /**
     * Changes views, so it has to run on the main thread.
     */
    private void result(int icon, String message) {
        progress.setVisibility(View.GONE);
        image.setImageResource(icon);
        image.setVisibility(View.VISIBLE);
        text.setText(message);
    }

    public void diss() {
        dialog.dismiss();
    }
}
