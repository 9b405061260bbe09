/*
 * Reads app meta-data and checks the device for Huawei push prerequisites: the installed
 * com.huawei.hwid package, the EMUI API level system property, and the build brand. Each method
 * catches its own errors and falls back to an empty, zero or false result, so callers can chain
 * them without try blocks.
 */
package push2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class PushEnvUtils {


    /**
     * Returns "" only when the meta-data bundle is absent or the lookup throws; a missing key
     * yields whatever Bundle.getString gives for it, which is null.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(key);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * A missing key and a failed lookup both come back as 0, so a stored 0 cannot be told apart
     * from either.
     */
    public static int getMetaDataInt(Context context, String key) {
        try {
            ApplicationInfo info = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getInt(key);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    /**
     * A missing package throws NameNotFoundException, which leaves versionCode at 0 and returns
     * false; an installed package reporting version 0 also counts as absent.
     */
    public static boolean isHwIdInstalled(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo systemHms = manager.getPackageInfo("com.huawei.hwid", 0);
            if (systemHms != null) {
                versionCode = systemHms.versionCode;
                Log.i("hwid", versionCode + "");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return versionCode > 0;
    }

    public static boolean isEmui() {
        int hwEmuiVersionCode = 0;
        try {
            // 通过反射读取 EMUI API 级别，大于 0 即为 EMUI 系统
            @SuppressLint("PrivateApi")
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            // Any failure, whether in the reflective lookup or in parseInt of a non-numeric value,
            // is caught below and leaves the level at 0, so the result is false.
            hwEmuiVersionCode = Integer.parseInt(((String) getMethod.invoke(classType, "ro.build.hw_emui_api_level")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return hwEmuiVersionCode > 0;
    }

    public static boolean isHuaweiBrand() {
        // Substring match on the lowercased brand, so "HONOR" and "Huawei" both pass.
        String strBrand = Build.BRAND.toLowerCase();
        return strBrand.contains("huawei") || strBrand.contains("honor");
    }
}
