package com.example.administrator.bangya.im.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload and saves them as JPEG under Photo_LJ on the external storage.
 */
public class ImageUtil {

    /** The image at path, scaled down to fit maxW x maxH; null when it can't be decoded. */
    public static Bitmap ratio(String path, float maxW, float maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(maxW / bitmap.getWidth(), maxH / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static String saveBitmap2file(Bitmap bitmap, String fileName) {
        return saveBitmap2file(bitmap, fileName, 100);
    }

    /** Saves as JPEG at the given quality and returns the file's path. */
    public static String saveBitmap2file(Bitmap bitmap, String fileName, int quality) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo_LJ");
        dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
