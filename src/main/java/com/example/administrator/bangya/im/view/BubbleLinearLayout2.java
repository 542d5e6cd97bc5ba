package com.example.administrator.bangya.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a speech bubble: a white rounded box with a small arrow at its top
 * right, pointing up at the button that opened it.
 */
public class BubbleLinearLayout2 extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow;

    public BubbleLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrow, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        path.reset();
        path.addRoundRect(new RectF(0, arrow, width, getHeight()), arrow, arrow, Path.Direction.CW);
        path.moveTo(width - 4 * arrow, arrow);
        path.lineTo(width - 3 * arrow, 0);
        path.lineTo(width - 2 * arrow, arrow);
        path.close();
        canvas.drawPath(path, paint);
    }
}
