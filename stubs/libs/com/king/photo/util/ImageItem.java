/* Stand-in for com.king.photo.util (a photo-album sample library no registry serves): one chosen
 * photo, its bitmap and its file. */
package com.king.photo.util;

import android.graphics.Bitmap;

public class ImageItem {
    private Bitmap bitmap;
    private String imagePath;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
