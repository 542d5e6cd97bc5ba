/* Stand-in for com.king.photo.util (a photo-album sample library no registry serves): its resource
 * helper, which keeps the application context for looking resources up. */
package com.king.photo.util;

import android.content.Context;

public class Res {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
