/*
 * Keeps a shared static list that screens add themselves to and remove themselves from.
 */
package com.example.administrator.bangya.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open main screens.
 */
public class ActivityColleror2 {
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Adding the same activity twice stores it twice; each remove drops one entry.
     */
    public static void addActivitymain(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivitymain(Activity activity) {
        activities.remove(activity);
    }
}
