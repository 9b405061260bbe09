/*
 * Static helpers that check, request and manage single permissions without the per-activity
 * tracking of PermissionBaseActivity. hasPermission chooses its check from the device API level
 * and the app's target SDK. The request and settings helpers hand straight off to ActivityCompat
 * and the app-details screen.
 */
package com.cyvenor.noah.frameworklibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionUtils {
    /**
     * @return true有权限， false没有权限
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Reads this app's target SDK from its own package info; if the package cannot be
            // found, control falls through to return false.
            int noahVersion = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (noahVersion >= Build.VERSION_CODES.M) {// targetSdkVersion 6.0及以上，直接检查运行时权限
                    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    return PermissionChecker.checkSelfPermission(context, permission)
                            == PackageManager.PERMISSION_GRANTED;
                }
            } else {//6.0以下版本，checkPermission返回int
                // Below M, permissions are granted at install, so this checks the package's
                // install-time grant.
                return packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean hasWriteStoragePermission(@NonNull Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestWriteStoragePermission(@NonNull Activity activity, int requestCode) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(activity, permissions, requestCode);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = context.getPackageName();

        intent.setData(Uri.parse("package:" + packageName));

        // Needed when context is not an activity; an exception from startActivity here propagates
        // to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static boolean hasReadPhoneStatePermission(@NonNull Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
