/*
 * Gathers device, session and CDN request details into parameter sets and posts them as playback
 * reports through the inherited network client. buildParams assembles the shared device and
 * session fields, and it can change the instance's enabled and sourceType state as it does so.
 * reportInfo, reportDetail and buildParamMap each call buildParams first and then add CDN fields,
 * including a host and a path split out of the request URL by extractHost and extractPath. The
 * token, sourceType and enabled setters should run before a report is built, because buildParams
 * reads those fields.
 */
package com.rallerel.mpdt.statistics.cdn;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import report6.EventReporter;
import report2.ReportRouterProxy;
import channel.AppSession;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

public class CdnInfoReporter extends EventReporter {

    public static class ReportTypes {
        public static final String TYPE_101 = "101";
        public static final String TYPE_105000 = "105000";
        public static final String TYPE_103000 = "103000";
        public static final String TYPE_102000 = "102000";
    }


    /**
     * Sentinel for the p argument of buildParamMap and reportInfo: when p equals it, no "pt" entry
     * is written.
     */
    public static final int UNSET = -1;
    /**
     * Sent as "tk" in every parameter set, and stays null until setToken is called.
     */
    public String token;
    /**
     * Sent as "st" only when t is 0; buildParams replaces a value of 0 with 3 before sending it.
     */
    public int sourceType;
    /**
     * Passed to DeviceInfo.getAppVersion for "v" and "aver", and switched off by buildParams for
     * paid play ids when t is 8.
     */
    public boolean enabled;

    public CdnInfoReporter(Context context) {
        super(context);
        // The field is inherited; it is assigned here as well as being passed to the superclass.
        this.context = context;
    }

    public static CdnInfoReporter create(Context context) {
        return new CdnInfoReporter(context);
    }

    /**
     * Builds the common fields for a report of kind t; the later CDN-specific puts are added on
     * top of this result by the callers.
     */
    public final RequestParams buildParams(int t) {
        String playId = AppSession.getInstance().playId;
        boolean isPay = TextUtils.equals(playId, "100001") || TextUtils.equals(playId, "100002") || TextUtils.equals(playId, "100003") || TextUtils.equals(playId, "100004");
        // This turns enabled off on the instance for good, so later reports of any t also use the
        // false version until setEnabled(true) is called.
        if (isPay && t == 8) {
            setEnabled(false);
        }
        RequestParams params = new RequestParams();
        if (t == 0) {
            // The change to 3 is stored, so the next call with t equal to 0 sends 3 without going
            // through this branch.
            if (sourceType == 0) {
                setSourceType(3);
            }
            params.put(("st"), sourceType);
        }

        params.put("c", "1");
        params.put("m", DeviceInfo.getDeviceId());
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("net", NetworkUtils.getCurrentNetworkType());
        params.put("sv", DeviceInfo.getOsVersion());
        params.put("v", DeviceInfo.getAppVersion(enabled));
        params.put("u", DeviceInfo.getUuid());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("ch", DeviceInfo.getChannel());
        params.put("suuid", AppSession.getInstance().deviceUuid);
        params.put("sver", DeviceInfo.getOsVersion());
        params.put("aver", DeviceInfo.getAppVersion(enabled));
        params.put("patver", DeviceInfo.getPatchVersion());
        // Under this condition "aver" is written with the version for false, whatever enabled held
        // on entry.
        if (isPay && t == 8) {
            String vv = DeviceInfo.getAppVersion(false);
            params.put("aver", vv);
        }
        params.put("src", DeviceInfo.getSource());
        params.put("tk", token);
        params.put("paid", AppSession.getInstance().extra);
        params.put("ntime", System.currentTimeMillis());
        params.put("oaid", DeviceInfo.getOaid());
        return params;
    }

    public final String extractHost(String url) {
        try {
            if (url == null) {
                return "";
            }
            URL url1 = new URL(url);
            return url1.getHost();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String extractPath(String url) {
        try {
            if (url == null) {
                return "";
            }
            String host = extractHost(url);
            int index = host.isEmpty() ? -1 : url.indexOf(host);
            return index >= 0 ? url.substring(index + host.length()) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Produces the same fields as reportInfo, but with an empty "i" and no "drm", and it returns
     * the map instead of posting it.
     */
    public HashMap<String, String> buildParamMap(int s, int f, int t, String st, String clipId, int z, int a, int b, String ovid, String urlStr, boolean mediaCodec, int p, int type) {
        RequestParams params = buildParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        params.put("h", extractHost(urlStr));
        params.put("t", t);
        params.put("e", st);
        params.put("cv", "20170105");

        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", "");
        params.put("si", ovid);
        params.put("ex", clipId);
        params.put("z", z);

        if (p != UNSET) {
            params.put("pt", p);
        }

        params.put("l", extractPath(urlStr));
        // 2 means mediaCodec was true and 1 means it was false; reportInfo and reportDetail send
        // the same pair from lowRate.
        params.put("ml", mediaCodec ? 2 : 1);
        params.put("uvip", ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
        return params.getParamsMap();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 上报CDN信息，t为4时发往数据接口，否则发往日志接口
     */
    public void reportInfo(int s, int f, int t, String st, String clipId, int z, int a, int b, String ovid, String urlStr, boolean lowRate, int p, int type, int drm, String i) {
        RequestParams params = buildParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        params.put("h", extractHost(urlStr));
        params.put("t", t);
        params.put("e", st);
        params.put("cv", "20170105");

        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", i);
        params.put("si", ovid);
        params.put("ex", clipId);
        params.put("z", z);
        // A caller that passes UNSET leaves "pt" out of the request entirely.
        if (p != UNSET) {
            params.put("pt", p);
        }

        params.put("l", extractPath(urlStr));
        params.put("ml", lowRate ? 2 : 1);
        params.put("uvip", ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
        //加密类型
        params.put("drm", drm);
        // The choice is made on t alone, after all fields have been written.
        if (t == 4) {
            netConfig.post("https://v2.data.video.example/info.php", params);
        } else {
            netConfig.post("https://hd-ext-v2.log.video.example/info.php", params);
        }
    }

    /**
     * 上报CDN详细信息，付费播放且t为8时按非付费版本上报
     */
    public void reportDetail(boolean isPayment, int s, int f, int t, String st, String clipId, int z, int a, int b, String ovid, String urlStr, boolean lowRate, int vType, int fetchType, int type, int drm, String i) {
        // buildParams has already written "v" and "aver" from enabled, and the next two puts write
        // them again from isPayment.
        RequestParams params = buildParams(t);
        String playId = AppSession.getInstance().playId;
        boolean isPay = TextUtils.equals(playId, "100001") || TextUtils.equals(playId, "100002") || TextUtils.equals(playId, "100003") || TextUtils.equals(playId, "100004");
        // This reassigns only the local parameter; buildParams has already switched enabled off
        // for the same case.
        if (isPay && t == 8) {
            isPayment = false;
        }
        params.put("v", DeviceInfo.getAppVersion(isPayment));
        params.put("aver", DeviceInfo.getAppVersion(isPayment));

        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", type);
        params.put("h", extractHost(urlStr));
        params.put("t", t);
        params.put("e", st);
        params.put("cv", "20170105");

        params.put("a", a);
        params.put("b", b);
        params.put("n", "");
        params.put("i", i);
        params.put("si", ovid);
        params.put("ex", clipId);
        params.put("z", z);
        // Unlike reportInfo, "pt" is always sent here, and "ct" carries fetchType.
        params.put("pt", vType);
        params.put("ct", fetchType);
        params.put("l", extractPath(urlStr));
        params.put("ml", lowRate ? 2 : 1);
        params.put("uvip", ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
        //加密类型
        params.put("drm", drm);
        // Detail reports always use the log endpoint, whatever the value of t.
        netConfig.post("https://hd-ext-v2.log.video.example/info.php", params);
    }

    public void setEnabled(boolean tag) {
        this.enabled = tag;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
