/*
 * Collects touch input into one Path, which onDraw paints on screen and bitmap() paints again onto
 * a fresh white bitmap; drawn records whether any line segment exists, and clear resets both.
 */
package com.example.administrator.bangya.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signature pad's surface: finger strokes drawn in black on white.
 */
public class HuabanView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawn;

    public HuabanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 4 dp converted to pixels, e.g. 12 px on a screen of density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each finger-down starts a new subpath, so separate strokes are not joined by a line.
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
            // Only movement marks the pad as drawn.
            drawn = true;
            invalidate();
        }
        // Returning true keeps the view receiving the MOVE events of the gesture.
        return true;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public void clear() {
        path.reset();
        drawn = false;
        invalidate();
    }

    /** The signature as a picture of the pad's size. */
    public Bitmap bitmap() {
        // Sized from the laid-out view; before layout the width and height are 0, which
        // createBitmap does not accept.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
