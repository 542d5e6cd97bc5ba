/*
 * One eagerly created shared instance holds a weak link to an activity; getCurrentActivity returns
 * null before the first set, after a set with null, or once the activity was collected.
 */
package aldaza.com.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front; MyApplication's lifecycle callbacks keep it current.
 */
public class MyActyManager {
    private static final MyActyManager instance = new MyActyManager();
    private WeakReference<Activity> current;

    public static MyActyManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }
}
