/* Stand-in for com.xzh.imagepicker (an image/video picker library no registry serves): one picked
 * image or video. */
package com.xzh.imagepicker.bean;

import java.io.Serializable;

public class MediaFile implements Serializable {
    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
