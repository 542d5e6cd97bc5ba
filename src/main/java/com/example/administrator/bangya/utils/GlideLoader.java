/*
 * Loads the image picker's thumbnails from local files with Glide, cropped to fill the view.
 */
package com.example.administrator.bangya.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xzh.imagepicker.utils.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's thumbnails with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // The application context keeps the load from being tied to one screen's lifecycle.
        Glide.with(imageView.getContext().getApplicationContext()).load(new File(imagePath)).centerCrop().into(imageView);
    }
}
