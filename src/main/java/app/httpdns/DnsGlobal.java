package app.httpdns;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Random;

import hook.TelephonyHook;
import okhttp3.OkHttpClient;

public class DnsGlobal {

    public static OkHttpClient httpClient = new OkHttpClient();

    // for dispathcer
    public static String dispatcherUrl = "http://httpdns.example/dispatcher.do";
    // 服务tag
    public static String serviceTag = "hdns";
    public static String sdkVersion = "2.12.12";
    public static String secureServiceTag = "hdnss";
    public static String clientVersion = "aphone-v1.0.7";

    public static String imei;
    public static String networkType;
    public static String city;
    public static String province;
    public static String appVersionName;

    public static String getImei(Context context) {
        // The value is cached once non-empty. init sets imei to "" before calling this, so every
        // init queries again.
        if (imei == null || imei == "") {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 设备标识通过 TelephonyHook 获取
                imei = TelephonyHook.getDeviceId2();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return imei;
    }

    public static String getAppVersionName(Context context) {
        if (appVersionName == null || appVersionName == "") {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                appVersionName = packageInfo.versionName;
            } catch (Exception e) {
                DnsLog.logException(DnsEnv.TAG_HTTPDNS, e.getMessage(), e);
                // The fallback "1.0" is not cached, so the next call retries the lookup.
                return "1.0";
            }
        }
        return appVersionName;
    }

    /**
     * Clears the device fields first. networkType, city and province stay "" here. clientVersion
     * takes the app versionName only when it is non-empty; otherwise it keeps "aphone-v1.0.7".
     */
    public static void init(Context context) {
        networkType = "";
        province = "";
        city = "";
        imei = "";

        if (context != null) {
            appVersionName = getAppVersionName(context);
            imei = getImei(context);
            if (appVersionName != null && appVersionName.length() > 0) {
                clientVersion = appVersionName;
            }
        }
    }

    /**
     * v ranges over 1..100 and hits when v <= chance. For example, chance 30 gives a 30% hit rate.
     * chance <= 0 never hits, and chance >= 100 always hits.
     */
    public static boolean shouldSample(int chance) {
        boolean hit = false;
        int v = new Random().nextInt(100);

        v = v + 1;

        if (v <= chance) {
            hit = true;
        }

        return hit;
    }

    public static boolean isAllowed(String would, String should) {
        return false;
    }

    public static void doNothing() {

    }
}
