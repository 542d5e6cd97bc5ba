package com.example.administrator.bangya;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.api.APIddress;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;
import appserver.OssServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test plumbing shared by the screen tests and the start runner: the stand-in servers, the
 * signed-in user, waiting while the screen's worker threads run, and reading what it shows.
 */
public final class Screens {
    public static AppServer server;
    public static OssServer oss;

    /** Starts the stand-in servers once; the app reads their addresses when it starts. */
    public static void servers() throws Exception {
        if (server == null) {
            server = AppServer.start();
            oss = OssServer.start();
        }
    }

    /** The stand-in app server, started once; the app is pointed at it again. */
    public static AppServer server() throws Exception {
        servers();
        APIddress.GONGDAN = server.url();
        APIddress.APIBASEURL = server.url();
        return server;
    }

    public static void stopServers() throws Exception {
        server.stop();
        oss.stop();
        server = null;
    }

    /**
     * Writes the signed-in user to "userInfo" as the login does (split allowed), and starts the app
     * on it again, pointed at the stand-in servers.
     */
    public static void signIn() throws Exception {
        servers();
        System.setProperty("bangya.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userInfo", 0).edit().putString("agentId", "88").putString("serviceId", "501")
                .putString("userName", "zhang").putString("pattern", "0").putString("secretStatus", "0")
                .putBoolean("positioningStatus", true).commit();
        app.onCreate();
    }

    /** Idles the main looper (its clock runs on) with short sleeps until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until no worker thread runs app code and what they posted has been handled. */
    public static void settle() {
        final int[] quiet = {0};
        waitFor(() -> (working() ? (quiet[0] = 0) : ++quiet[0]) > 3);
    }

    private static boolean working() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.example.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts the shown views under root hold, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A field of an object, private ones too. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object object, String name, Object value) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(object, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
