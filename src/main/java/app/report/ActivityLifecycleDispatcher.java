package app.report;

import android.app.Activity;
import android.os.Bundle;

import app.log4.LogController;

/**
 * Hears the activities' lifecycle from the instrumentation and writes each step into the app's
 * log, so that a feedback report shows the path through the screens.
 */
public final class ActivityLifecycleDispatcher {

    private static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();
    private static final String MODULE = "00";

    private ActivityLifecycleDispatcher() {
    }

    public static ActivityLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, savedInstanceState == null ? "onCreate" : "onCreate (restored)");
    }

    public void onActivityStarted(Activity activity) {
        log(activity, "onStart");
    }

    public void onActivityResumed(Activity activity) {
        log(activity, "onResume");
    }

    public void onActivityPaused(Activity activity) {
        log(activity, "onPause");
    }

    public void onActivityDestroyed(Activity activity) {
        log(activity, "onDestroy");
    }

    private static void log(Activity activity, String step) {
        if (activity != null) {
            LogController.logInfo(MODULE, activity.getClass().getSimpleName(), step);
        }
    }
}
