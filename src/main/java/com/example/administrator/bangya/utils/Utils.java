/*
 * Static helpers shared by the screens: toasts, pixel sizes, coloured text, screen transitions,
 * small comparisons, file-type checks by extension, and copying streams or picked files. Toasts
 * from any thread are passed to the main looper through one Handler, and the shared toast field
 * lets each new toast cancel the previous one. copy is also the stream copier used by
 * RequsetManagerApp and getFilePathForN.
 */
package com.example.administrator.bangya.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.bangya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Within this class it is read and written only in the posted runnable, so on the main thread.
     */
    public static Toast toast;
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /** Shows on the main thread, whichever thread asks; a new toast replaces the last one. */
    private static void show(final Context context, final String text, final int length) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, text, length);
                toast.show();
            }
        });
    }

    /** The widest a field title may be: two fifths of the screen. */
    public static int getmaxwidth(Context context) {
        // A 1080 px wide screen gives 432.
        return context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
    }

    public static float dipToPixel(Context context, int dip) {
        // No rounding: 3 dip at density 2.75 gives 8.25.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /** Colours the text from the first {@code from} to the last {@code to}, both included. */
    public static void setTVColor(String text, char from, char to, int color, TextView tv) {
        int start = text.indexOf(from);
        // Adding one to lastIndexOf makes the exclusive end include the to character: "a(b)c" with
        // '(' and ')' colours "(b)"; if either character is missing no span is set and the plain
        // text is shown.
        int end = text.lastIndexOf(to) + 1;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (start >= 0 && end > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
    }

    public static void finish(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.budong, R.anim.push_right_out);
    }

    public static void start_Activity2(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static String valueOf(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String valueOf1(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static boolean match(String regex, String text) {
        // matches needs the whole text to match: the pattern \d+ accepts "12" but not "12a".
        return Pattern.compile(regex).matcher(text).matches();
    }

    public static boolean isListEqual(List<String> a, List<String> b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Compares by membership and size, not counts: [a, a, b] and [a, b, b] are equal here.
        return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }

    private static String ext(String path) {
        // Takes the text after the last dot, lower-cased: "IMG.JPG" gives "jpg"; a path with no
        // dot is used whole.
        return path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** An image or a video. */
    public static boolean imgvido(String path) {
        // Videos count here too, through imgLocation.
        return ext(path).matches("jpg|jpeg|png|gif|bmp|webp") || imgLocation(path);
    }

    /** A video. */
    public static boolean imgLocation(String path) {
        return ext(path).matches("mp4|3gp|avi|mov|mkv");
    }

    /** A document that can be attached. */
    public static boolean isfile(String path) {
        return ext(path).matches("pdf|doc|docx|xls|xlsx|ppt|pptx|txt|zip|rar");
    }

    /** Copies the stream into out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // Because both are closed here, callers pass streams they do not reuse.
        in.close();
        out.close();
    }

    /** The file behind a picked uri; content is copied into the cache. Null when unreadable. */
    public static String getFilePathForN(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // A file uri already names a path, so nothing is copied.
            return uri.getPath();
        }
        // Used as the file name when the provider gives no display name.
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(index);
            }
            cursor.close();
        }
        // A later pick with the same name overwrites the earlier cached copy.
        File file = new File(context.getCacheDir(), name);
        try {
            copy(context.getContentResolver().openInputStream(uri), new FileOutputStream(file));
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
