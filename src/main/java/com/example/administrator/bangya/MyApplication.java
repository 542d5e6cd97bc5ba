/*
 * At process start it stores the application context for static access and optionally points both
 * API base addresses at a server given as a system property. It then copies the signed-in user
 * from saved preferences into LoginMessage and Constant. Finally it registers lifecycle callbacks
 * that keep MyActyManager pointing at the activity most recently created or resumed.
 */
package com.example.administrator.bangya;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.im.global.Constant;
import com.example.api.APIddress;

import aldaza.com.util.MyActyManager;

/**
 * The application: gives every class its context, points the API at the server named by the
 * system property "bangya.server" (e.g. http://127.0.0.1:8080) and loads the signed-in user that
 * the login wrote to the preferences "userInfo" (into LoginMessage and the message module's Constant).
 */
public class MyApplication extends Application {
    private static Context context;
    /** The last address the location fix gave; stamped on photos. */
    public static String ADDRESS = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext() already answers for code run during the rest of start-up and
        // for every later screen.
        context = getApplicationContext();
        String server = System.getProperty("bangya.server");
        // Only a non-empty value overrides; with the property unset, the APIddress defaults stay.
        if (server != null && !server.equals("")) {
            APIddress.GONGDAN = server;
            APIddress.APIBASEURL = server;
        }
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Each missing key reads as "", so a fresh install with no sign-in yields an empty user
        // rather than nulls.
        LoginMessage.getInstance().companyid = sp.getString("agentId", "");
        LoginMessage.getInstance().uid = sp.getString("serviceId", "");
        LoginMessage.getInstance().username = sp.getString("userName", "");
        LoginMessage.getInstance().pattern = sp.getString("pattern", "");
        LoginMessage.getInstance().secretStatus = sp.getString("secretStatus", "");
        // Copied after LoginMessage is filled, so the message module sees the same user.
        Constant.USER_NAME = LoginMessage.getInstance().username;
        Constant.AGENT_ID = LoginMessage.getInstance().companyid;
        Constant.SERVICE_ID = LoginMessage.getInstance().uid;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on both create and resume, so after B is started over A and A comes back, A
                // is current again.
                MyActyManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActyManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the dying activity is the current one; A destroyed behind a
                // resumed B leaves B in place.
                if (MyActyManager.getInstance().getCurrentActivity() == activity) {
                    MyActyManager.getInstance().setCurrentActivity(null);
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }
}
