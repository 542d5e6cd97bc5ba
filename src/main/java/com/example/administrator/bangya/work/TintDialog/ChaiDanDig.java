package com.example.administrator.bangya.work.TintDialog;

import android.app.Activity;

// Filled by the split/history work (issue 5).
public class ChaiDanDig {

    public ChaiDanDig(Activity activity, int total, int start) {
    }

    public void setText(int done) {
    }

    public void setChenggong() {
    }

    public void setShibai() {
    }

    public boolean isShow() {
        return false;
    }

    public void show() {
    }

    public void dismiss() {
    }
}
