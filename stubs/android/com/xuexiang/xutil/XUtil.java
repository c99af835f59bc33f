// Stand-in for XUtil's XUtil (com.xuexiang.xutil): the app context and app exit.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {
    private static Application sApp;
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void init(Application app) {
        sApp = app;
        sActivities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    public static Context getContext() {
        return sApp;
    }

    public static void exitApp() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            sActivities.get(i).finish();
        }
        sActivities.clear();
        Process.killProcess(Process.myPid());
    }
}
