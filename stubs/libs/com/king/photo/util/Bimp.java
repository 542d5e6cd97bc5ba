/* Stand-in for com.king.photo.util (a photo-album sample library no registry serves): the photos
 * chosen so far. */
package com.king.photo.util;

import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
