package app.report;

import android.content.Context;

/**
 * Stand-in for the big-data SDK's installed-app-list reporter, which CommonParamsBean.reportStartUp
 * starts; the SDK's reporters and beans stay out of the build (analytics), so start() sends nothing.
 */
public class AppListReporter {

    public static AppListReporter instance;

    public static synchronized AppListReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AppListReporter();
        }
        return instance;
    }

    public void start() {
    }
}
