/*
 * Static holder for the application Context and Config that monitoring code reads, with fallbacks
 * for when init has not run. Until init, the config-backed getters return null, isNetworkAvailable
 * returns false, getExecutor falls back to the shared worker pool and isEnabled returns true.
 */
package app.monitor2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import collector.MonitorCollector;
import app.net2.NetworkListener;
import app.sdk2.Config;
import xapm.monitor.MonitorCallback;

import java.util.concurrent.ExecutorService;

public class XapmHolder {
    public static Config config;
    public static Context appContext;

    /**
     * Must run before the config-backed getters and isNetworkAvailable can give real results; the
     * context is stored as given.
     */
    public static void init(Context context, Config config) {
        appContext = context;
        XapmHolder.config = config;
    }

    public static String getXapmDir(Context context) {
        // The xapm folder under the app's internal files directory, with a trailing slash.
        return context.getFilesDir() + "/xapm/";
    }

    public static ExecutorService getExecutor() {
        // Falls back to the shared worker pool when there is no config or the config supplies no
        // executor.
        return config == null || config.getExecutor() == null ? ThreadPools.getExecutor() : config.getExecutor();
    }

    public static MonitorCallback getStatsReporter() {
        // Each of these returns the Config value unchanged, or null before init.
        return config == null ? null : config.getLogger();
    }

    public static NetworkListener getEventUploader() {
        return config == null ? null : config.getImageLoader();
    }

    public static MonitorCollector getMonitorCollector() {
        return config == null ? null : config.getHttpClient();
    }

    public static boolean isEnabled() {
        // Enabled when no config is set; otherwise enabled only if config.debug is true.
        return config == null || config.debug;
    }

    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // No active network gives false, and so does any exception from the query.
            return info == null ? false : info.isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Config getConfig() {
        return config;
    }
}
