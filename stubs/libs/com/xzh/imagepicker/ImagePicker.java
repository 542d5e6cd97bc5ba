/* Stand-in for com.xzh.imagepicker (an image/video picker library no registry serves): the builder
 * that opens the picker screen for a result. */
package com.xzh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.xzh.imagepicker.utils.ImageLoader;

public class ImagePicker {
    private static final ImagePicker instance = new ImagePicker();
    String title;
    boolean showImage;
    boolean showVideo;
    int maxCount;
    ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Opens the picker; it answers RESULT_OK with "ImageBeans" (ArrayList of MediaFile) and "original". */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
