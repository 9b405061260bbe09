package app.util6;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import ad.landing.AdContext;
import app.util7.AppInstallUtils;
import app.xweb.WebLogger;

/**
 * App and intent helpers of the ad SDK: find the activity behind a context, resolve and open
 * view URLs (deep links, web pages), and tell whether this app is in the foreground.
 */
public final class AppUtils2 {

    private AppUtils2() {
    }

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        return AppInstallUtils.findActivity(context);
    }

    /**
     * A VIEW intent for url when some activity on the device handles it, else null.
     */
    @Nullable
    public static Intent queryViewActivity(@Nullable Context context, @Nullable String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return null;
            }
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens a deep link (any scheme) in the app that handles it.
     */
    public static boolean openUri(@Nullable Context context, @Nullable String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        return AppInstallUtils.startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Opens a web page outside the app (the device's browser).
     */
    public static boolean openUrl(@Nullable Context context, @Nullable String url) {
        return openUri(context, url);
    }

    /**
     * Whether this app's process is in the foreground.
     */
    public static boolean isAppInForeground(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Whether this process runs under the given name (an event meant for another process of the
     * app is not handled here).
     */
    public static boolean isProcessNamed(@Nullable Context context, @Nullable String processName) {
        if (context == null || TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.equals(WebLogger.getCurrentProcessName(context));
    }

    public static boolean isAppOnTop(@Nullable Context context) {
        return isAppInForeground(context);
    }

    /**
     * Whether the app is in the foreground, so that ad playback may start.
     */
    public static boolean isStarterEnabled() {
        return isAppInForeground(AdContext.getContext());
    }
}
