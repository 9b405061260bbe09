/*
 * Builds the parameter maps for free-flow reporting. getPublicParam collects device, user, network
 * and app-version fields, and reportLog adds event fields and hands the map to LogService.
 * reportOrderQuery and reportPlayUrl send order-query and play-URL results through FreeReportApi.
 * In those two reports the user ID is read from the FSUtil cache.
 */
package com.cyvenor.live.tools.open.free;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.downloader.free.report.FreeReportApi;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.statistics.FreeStreamParams;
import com.cyvenor.live.tools.statistics.log.LogService;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FSLogUtil {

    /**
     * 获取公共上报参数
     *
     * @param context
     * @param url
     * @param refer
     * @return
     */
    public static HashMap<String, Object> getPublicParam(Context context, String url, String refer) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("bid", "2.1.1"); //业务ID号
        //时间yyyyMMddHHmmss
        Date date = new Date();
        // Fourteen digits from year down to seconds, in the device's default time zone and with a
        // new formatter on each call.
        String dateString = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        result.put("time", dateString);
        result.put("did", DeviceInfoUtil.getDeviceId(context));
        result.put("oaid", DeviceUtil.getOaid());
        result.put("uuid", UserInfoManager.getInstance().getUid()); //UID
        // A switch on a String throws NullPointerException if netType is null.
        String netType = NetworkUtils.getCurrentNetworkType(context);
        int type = 0;
        // Maps the network name to a report code: "WIFI" gives 0, "3G" 2, "LTE" 3 and "2G" 4. Any
        // other string falls through to default and also reports 0, the same as WIFI.
        switch (netType) {
            case "WIFI": //WIFI
                type = 0;
                break;
            case "2G": //2G
                type = 4;
                break;
            case "3G": //3G
                type = 2;
                break;
            case "LTE": //4G
                type = 3;
                break;
            default:
                break;
        }
        result.put("net", type);  //网络类型 ：0:WIFI //2:3G //3:4G //4:2G//
        result.put("mf", DeviceInfoUtil.getManufacturer()); // 手机厂商
        result.put("mod", DeviceInfoUtil.getDevice()); // 手机型号
        result.put("sver", "aphone-" + Build.VERSION.RELEASE); // sver: 系统版本
        // An aver set in ReportConfigManager wins. Only when it is empty is the value built from a
        // fixed prefix and the installed app version name. reportOrderQuery and reportPlayUrl
        // apply the same rule.
        String aver = TextUtils.isEmpty(ReportConfigManager.getInstance().getAver()) ? "imgotv-aphone-" + AppUtils.getAppVersionName(context)
                : ReportConfigManager.getInstance().getAver();
        result.put("aver", aver); // APP版本
        result.put("ch", ReportConfigManager.getInstance().getChannel()); // 渠道
        result.put("pix", DeviceInfoUtil.getResolution(context)); // 分辨率
        result.put("mname", DeviceInfoUtil.getOperators(context)); // mname:运营商
        result.put("url", url);
        result.put("ref", refer);
        // Holds the same operator value as mname; reportLog later overwrites it with fn.
        result.put("dmtype", DeviceInfoUtil.getOperators(context)); //dmtype:运营商
        return result;
    }

    private static String getCh(Context context) {
        String ch = AppUtils.getApplicationMetaData(context, "UMENG_CHANNEL");
        if (ch == null || ch.length() <= 0) {
            ch = "mglive";
        }
        return ch;
    }

    public static void reportLog(Context context, String url, String refer, String name, String type, String fn,
            String size, String speed, String pos) {
        // A raw HashMap, so the event fields below are stored as strings alongside the public
        // fields.
        HashMap result = getPublicParam(context, url, refer);

        result.put("unid", name);
        result.put("ptype", type);
        // Replaces the operator value that getPublicParam put under this key.
        result.put("dmtype", fn);
        result.put("dname", size);
        result.put("uvip", speed);
        result.put("act", pos);

        LogService.startFreeStreamService(context, new FreeStreamParams(result));
    }

    public static void reportLog(Context context, FreeStreamParams params) {
        // If makeParams returns null, nothing is reported. Otherwise the public fields, with empty
        // url and ref, are merged into that map, and params itself is passed to the service.
        HashMap result = params.makeParams();
        if (result != null) {
            result.putAll(getPublicParam(context, "", ""));
            LogService.startFreeStreamService(context, params);
        }
    }

    /**
     * reportOrderQuery 上报订购数据
     */
    public static void reportOrderQuery(String realUrl, boolean bSuccess, String info) {

        long domain = 1;
        int anal = 3;
        FSInfoModel cache = FSUtil.getCache();
        // With no cached model the report is sent with an empty user ID.
        String userId = cache == null ? "" : cache.getUserId();
        // Success is sent as code "0" and failure as "-1". domain and anal are sent as the strings
        // "1" and "3".
        getReportAPI().reportOrderQuery(userId,//userId
                bSuccess ? "0" : "-1", //code
                info,
                "" + domain,
                "" + anal,
                TextUtils.isEmpty(ReportConfigManager.getInstance().getAver()) ? "imgotv-aphone-" + AppUtils.getAppVersionName(AppInfoManager.getInstance().getApp())
                        : ReportConfigManager.getInstance().getAver(), //aver
                realUrl,
                "dflow.report.example",
                "lephone", //ch
                "20161022");
    }

    /**
     * reportPlayUrl 上报播放地址
     */
    public static void reportPlayUrl(boolean bSuccess, String reason, String unid, String realUrl, String playUrl, String fakeUrl, boolean vipUser) {
        FSInfoModel cache = FSUtil.getCache();
        String userId = cache == null ? "" : cache.getUserId();
        // Same code rule as reportOrderQuery; vipUser is sent as "1" or "0".
        getReportAPI().reportPlayUrl(userId,//userId
                bSuccess ? "0" : "-1", //code
                reason,
                vipUser ? "1" : "0",
                realUrl,
                fakeUrl,
                unid,
                "3",
                TextUtils.isEmpty(ReportConfigManager.getInstance().getAver()) ? "imgotv-aphone-" + AppUtils.getAppVersionName(AppInfoManager.getInstance().getApp())
                        : ReportConfigManager.getInstance().getAver(), //aver
                playUrl,
                "dir.wo186.tv",
                "lephone", //ch
                "20161022");
    }

    /**
     * Uses the Application from AppInfoManager, not any Context passed to the report methods.
     */
    private static FreeReportApi getReportAPI() {
        return FreeReportApi.getInstance(AppInfoManager.getInstance().getApp());
    }
}
