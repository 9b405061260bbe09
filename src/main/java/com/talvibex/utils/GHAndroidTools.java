package com.talvibex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * Device helpers of the game hall: the external storage root, whether an app is installed.
 */
public final class GHAndroidTools {
    private GHAndroidTools() {
    }

    /** The external storage's root path, or "" when it is not mounted. */
    public static String getSDPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Whether the app of packageName is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
