package com.example.administrator.bangya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stamps a text (source, time, address) at the bottom right of a photo.
 */
public class ImageUtilpint {

    /** Size and paddings are in dp; returns a new bitmap with the text drawn on it. */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color, int padRight, int padBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size * density);
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawText(text, result.getWidth() - paint.measureText(text) - padRight * density,
                result.getHeight() - padBottom * density, paint);
        return result;
    }
}
