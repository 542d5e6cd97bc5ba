/*
 * Converts dp to pixels, rounded to nearest: 10 dp at density 1.5 is 15.
 */
package com.example.administrator.bangya.im.widgets.tools;

import android.content.Context;

public class DImenUtil {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
