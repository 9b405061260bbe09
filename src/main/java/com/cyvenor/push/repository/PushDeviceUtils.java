/*
 * Static probes that the push code uses to judge whether a channel can be used on this device.
 * They check whether a package is installed, whether the system reports an EMUI API level and
 * whether the brand string matches, and they read manifest meta-data. Every probe except the brand
 * check catches any Throwable and falls back to false, an empty string or zero.
 */
package com.cyvenor.push.repository;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class PushDeviceUtils {
    //huawei
    public static boolean isHwIdInstalled(Context context) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().
                    getPackageInfo("com.huawei.hwid", 0);
            if (info != null) {
                versionCode = info.versionCode;
                Log.i("hwid", versionCode + "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A missing package throws NameNotFoundException, which is caught above. versionCode then
        // stays 0 and the result is false.
        return versionCode > 0;
    }

    public static boolean isEmui() {
        int sdkVersion = 0;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method getsdkEmuiVersion = c.getDeclaredMethod("get", String.class);
            // SystemProperties is a hidden API, so it is reached through reflection. An unset
            // property comes back as an empty string, parseInt rejects it, and the result is
            // false.
            String EmuiSdkVersion = (String) getsdkEmuiVersion.invoke(c, "ro.build.hw_emui_api_level");
            sdkVersion = Integer.parseInt(EmuiSdkVersion);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sdkVersion > 0;
    }

    public static boolean isHuaweiBrand() {
        String deviceBrand = Build.BRAND.toLowerCase();
        // Both checks are substring matches on the lowercased brand, so "HONOR" and "Huawei" both
        // return true.
        return deviceBrand.contains("huawei") || deviceBrand.contains("honor");
    }

    public static String getMetaDataString(Context context, String str) {
        try {
            ApplicationInfo bundle = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // When the key is absent this returns null, not "". The empty string comes back only
            // when the lookup fails or the app has no meta-data at all.
            if (bundle.metaData != null)
                return bundle.metaData.getString(str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getMetaDataInt(Context context, String str) {
        try {
            ApplicationInfo bundle = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 for a missing or non-int key, so a 0 result cannot be told
            // apart from a real zero value.
            if (bundle.metaData != null)
                return bundle.metaData.getInt(str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }
}
