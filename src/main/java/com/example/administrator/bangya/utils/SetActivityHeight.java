package com.example.administrator.bangya.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the spacer view under a transparent status bar to the status bar's height.
 */
public class SetActivityHeight {
    public static void setbarHeight2(Context context, View statusBarView) {
        int height = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = context.getResources().getDimensionPixelSize(id);
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = height;
        statusBarView.setLayoutParams(params);
    }
}
