/*
 * Adds a full-width line filled with #eeeeee to the end of the given layout as soon as it is
 * constructed.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A thin line between two field rows.
 */
public class Divder {
    View view;

    public Divder(Context context, LinearLayout linearLayout) {
        view = new View(context);
        view.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The height 1 is in pixels, not dp.
        linearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
