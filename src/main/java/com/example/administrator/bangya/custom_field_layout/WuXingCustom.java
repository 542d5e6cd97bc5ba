/*
 * Builds a row of starCount tappable stars and colours them up to a count. Each star's listener
 * captures its 1-based position: a tap on the third star lights stars 0 to 2, passes "3" to filled
 * and sends 3 to Returninter. The starting currentStars only sets the colours; it is passed to
 * neither filled nor the listener.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.bangya.R;

/**
 * A star-rating field row: starCount stars, the first currentStars lit; a tap on a star lights it
 * and those before it and reports the count.
 */
public class WuXingCustom extends FieldRow {
    private LinearLayout stars;
    private Returninter returninter;

    public WuXingCustom(Context context, LinearLayout linearLayout, String title, String columnName, String text, boolean editable,
                        int currentStars, int starCount, LayoutInflater layoutInflater, boolean required, String color) {
        super(layoutInflater, R.layout.wuxinglayout, linearLayout, title, columnName, editable, required, color);
        stars = layout.findViewById(R.id.stars);
        // A starCount of zero or less builds no stars, and light then has nothing to colour.
        for (int i = 0; i < starCount; i++) {
            // Each loop pass needs its own final copy, because the anonymous listener cannot
            // capture the changing i.
            final int count = i + 1;
            TextView star = (TextView) layoutInflater.inflate(R.layout.wuxing_star, stars, false);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refused()) {
                        return;
                    }
                    light(count);
                    filled(String.valueOf(count));
                    if (returninter != null) {
                        returninter.ret(tag, count);
                    }
                }
            });
            stars.addView(star);
        }
        // A currentStars above starCount lights every star; zero or less lights none.
        light(currentStars);
    }

    private void light(int count) {
        for (int i = 0; i < stars.getChildCount(); i++) {
            ((TextView) stars.getChildAt(i)).setTextColor(Color.parseColor(i < count ? "#ffb400" : "#d8d8d8"));
        }
    }

    public void setReturninter(Returninter returninter) {
        this.returninter = returninter;
    }

    public interface Returninter {
        void ret(String columnName, int stars);
    }
}
