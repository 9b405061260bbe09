/*
 * Process-wide state shared by the resolver: a single OkHttpClient, the dispatcher endpoint and
 * service tags, and the device, app and location fields that the record serializers read. init
 * clears the network, location and device fields, then fills in the app version and device id from
 * a Context, and the app version replaces clientVersion. shouldSample gives percentage sampling.
 * report posts a JSON report asynchronously through the shared client.
 */
package app.httpdns;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Random;

import hook.ImgoTelephonyManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class DnsGlobal {

    /**
     * One client shared by all reports, so they reuse its connection pool and dispatcher threads.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    // for dispathcer
    public static String dispatcherUrl = "http://httpdns.example/dispatcher.do";
    // 服务tag
    public static String serviceTag = "hdns";
    public static String sdkVersion = "2.12.12";
    public static String secureServiceTag = "hdnss";
    /**
     * Default label only; init overwrites it with the installed app's versionName when one is
     * found.
     */
    public static String clientVersion = "aphone-v1.0.7";
    // acts of the two resolver reports
    public static String scoreAct = "score";
    public static String speedAct = "speed";

    /**
     * DnsRecord and DnsStatRecord read these at serialization time, so each record carries
     * whatever values are set when it is written, not when it was created.
     */
    public static String imei;
    public static String networkType;
    public static String city;
    public static String province;
    public static String appVersionName;

    public static String getImei(Context context) {
        if (imei == null || imei == "") {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 设备标识通过 ImgoTelephonyManager 获取
                imei = ImgoTelephonyManager.getDeviceId2();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return imei;
    }

    /**
     * Caches versionName after the first successful lookup. On failure it returns "1.0" without
     * storing it, so the next call queries the package manager again.
     */
    public static String getAppVersionName(Context context) {
        if (appVersionName == null || appVersionName == "") {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                appVersionName = packageInfo.versionName;
            } catch (Exception e) {
                DnsLog.logException(DnsEnv.TAG_HTTPDNS, e.getMessage(), e);
                return "1.0";
            }
        }
        return appVersionName;
    }

    /**
     * Fields are reset before the lookups. Clearing imei forces getImei to fetch again, while
     * appVersionName is not cleared and keeps any earlier cached value.
     */
    public static void init(Context context) {
        networkType = "";
        province = "";
        city = "";
        imei = "";

        if (context != null) {
            appVersionName = getAppVersionName(context);
            imei = getImei(context);
            // A null or empty versionName leaves the previous clientVersion in place.
            if (appVersionName != null && appVersionName.length() > 0) {
                clientVersion = appVersionName;
            }
        }
    }

    /**
     * nextInt(100) yields 0..99 and the +1 shifts it to 1..100. With chance 30, exactly 30 of the
     * 100 values hit (30%); chance 0 or less never hits, and 100 or more always does.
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

    /**
     * Posts a resolver report (the speed or score list as JSON) to the dispatcher, off the calling
     * thread. Nothing is sent for a null or empty report; a failed post is only logged.
     */
    public static void report(final String type, final String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        Request request = new Request.Builder()
                .url(dispatcherUrl)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // The callbacks run on OkHttp's threads, not the caller's. The HTTP status is not checked,
        // so any response ends the report quietly, and closing it releases the connection back to
        // the pool.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Visible only while DnsLog.debug is on.
                DnsLog.logError(DnsEnv.TAG_HTTPDNS, "report " + type + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
