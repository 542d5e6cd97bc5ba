/* Stand-in for com.xzh.imagepicker (an image/video picker library no registry serves): the loader
 * the picker draws its thumbnails with. */
package com.xzh.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
