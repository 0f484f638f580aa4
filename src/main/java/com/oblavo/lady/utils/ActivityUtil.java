/*
 * Keeps a static list of the activities that have been created and not yet destroyed, filled by
 * lifecycle callbacks that track() registers on the application; isAlive() scans that list. The
 * list fills only from onActivityCreated, so track() must run before any activity is created that
 * isAlive() should see.
 */
package com.oblavo.lady.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity
 */
public class ActivityUtil {
    /**
     * Kept in creation order. An activity stays here until onActivityDestroyed removes it, so one
     * that is finishing can still be listed, which is why isAlive() also checks isFinishing().
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks sTracker = new Application.ActivityLifecycleCallbacks() {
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
    };

    public static void track(Application application) {
        // Empties the list before registering, so entries from an earlier tracking run are not
        // carried over.
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(sTracker);
    }

    public static boolean isAlive(Context context, Class<?> activityClass) {
        for (Activity activity : sActivities) {
            // Compares exact classes, so an instance of a subclass of activityClass does not count
            // as alive.
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
