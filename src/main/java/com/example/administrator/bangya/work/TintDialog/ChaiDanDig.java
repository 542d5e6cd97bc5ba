package com.example.administrator.bangya.work.TintDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;

/**
 * The split progress dialog: which of the new tickets is being made, then success or failure.
 * It shows itself when made; the back key hides it and show() brings it back.
 */
public class ChaiDanDig {
    private final Activity activity;
    private final int count;
    private final AlertDialog dialog;
    private final TextView text;
    private final ProgressBar progress;
    private final ImageView image;

    /** index: the 1-based number of the ticket being made now. */
    public ChaiDanDig(Activity activity, int count, int index) {
        this.activity = activity;
        this.count = count;
        View view = LayoutInflater.from(activity).inflate(R.layout.login_dialog, null);
        text = view.findViewById(R.id.text2);
        progress = view.findViewById(R.id.reg_req_code_gif_view);
        image = view.findViewById(R.id.imageto);
        dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        setText(index - 1);
        dialog.show();
    }

    /** done: how many new tickets exist. */
    public void setText(int done) {
        text.setText(activity.getString(R.string.chaifenzhong, done + 1, count));
    }

    public void setChenggong() {
        end(R.mipmap.chenggong, R.string.chaifenwancheng);
    }

    public void setShibai() {
        end(R.mipmap.shibai, R.string.chaifenshibai);
    }

    private void end(int icon, int message) {
        progress.setVisibility(View.GONE);
        image.setImageResource(icon);
        image.setVisibility(View.VISIBLE);
        text.setText(message);
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
