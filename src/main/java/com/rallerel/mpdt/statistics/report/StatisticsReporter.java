/*
 * Assembles form parameters for playback statistics and either posts them through the inherited
 * netConfig or returns them as a map. buildBaseParams supplies the device, app, network and time
 * fields, and sendInfo, buildParamsMap and sendInfoWithAver each call it before adding the
 * playback fields on top. sendInfo and buildParamsMap write the same keys: one posts them, the
 * other returns them. getHost and stripHost split the play address l into its host, sent as h, and
 * the remainder, sent as l. getInstance returns a new reporter on each call, so token, startType
 * and averFlag set on one instance do not carry over to another.
 */
package com.rallerel.mpdt.statistics.report;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtils2;
import report6.EventReporter;
import com.cyvenor.feature.FeatureHolder;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public class StatisticsReporter extends EventReporter {

    /**
     * Sentinel for pt: sendInfo and buildParamsMap leave pt out when it equals this value, but
     * sendInfoWithAver always sends it.
     */
    public static final int UNSET_VALUE = -1;
    /**
     * Sent as st only when t is 0; a value of 0 counts as unset and is replaced by 3 in
     * buildBaseParams.
     */
    private int startType;
    private String token;
    /**
     * Passed to DeviceInfo.getAppVersion to pick the v and aver values; buildBaseParams can clear
     * it.
     */
    private boolean averFlag;

    /**
     * Not a singleton: each call builds a fresh instance whose fields start at their defaults.
     */
    public static StatisticsReporter getInstance(Context context) {
        return new StatisticsReporter(context);
    }

    private StatisticsReporter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 统计上报，t为4时发送到数据地址，否则发送到日志地址
     *
     * @param l       播放地址，域名作为h上报，去掉域名后的部分作为l上报
     * @param isLogin 为true时ml为2，否则为1
     * @param pt      为UNSET_VALUE时不上报
     * @param ct      作为type上报
     */
    public void sendInfo(int s, int f, int t, String e, String ex, int z, int a, int b, String si, String l, boolean isLogin, int pt, int ct) {

        RequestParams params = buildBaseParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", ct);

        // 播放地址的域名
        params.put("h", getHost(l));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);

        params.put("n", "");

        params.put("i", "");

        params.put("si", si);

        params.put("ex", ex);

        params.put("z", z);

        if (pt != UNSET_VALUE) {
            params.put("pt", pt);
        }

        params.put("l", stripHost(l));

        params.put("ml", isLogin ? 2 : 1);
        params.put("uvip", FeatureHolder.getProvider().isSwitchOn() ? 1 : 0);

        if (t == 4) {
            netConfig.post("https://v2.da.stats.example/info.php", params);
        } else {
            netConfig.post("https://v2.log.stats.example/info.php", params);
        }
    }

    /**
     * Writes the same keys as sendInfo, including the rule for leaving out pt, but returns the map
     * instead of posting it; a key added to one method does not appear in the other.
     */
    public HashMap<String, String> buildParamsMap(int s, int f, int t, String e, String ex, int z, int a, int b, String si, String l, boolean isLogin, int pt, int ct) {
        RequestParams params = buildBaseParams(t);
        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        params.put("type", ct);

        // 播放地址的域名
        params.put("h", getHost(l));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);

        params.put("n", "");

        params.put("i", "");

        params.put("si", si);

        params.put("ex", ex);

        params.put("z", z);

        if (pt != UNSET_VALUE) {
            params.put("pt", pt);
        }

        params.put("l", stripHost(l));

        params.put("ml", isLogin ? 2 : 1);
        params.put("uvip", FeatureHolder.getProvider().isSwitchOn() ? 1 : 0);

        return params.getParamsMap();
    }

    /**
     * Fields shared by all reports; t decides whether st is sent and whether the old app version
     * is forced for one of the four listed resolution codes.
     */
    private RequestParams buildBaseParams(int t) {

        // 是否强制使用老的aver
        String mReso = GlobalState.getInstance().resolution;
        boolean canForceUseOldAver = false;
        if (TextUtils.equals(mReso, "100001")
                || TextUtils.equals(mReso, "100002")
                || TextUtils.equals(mReso, "100003")
                || TextUtils.equals(mReso, "100004")) {
            canForceUseOldAver = true;
        }

        // Clears the instance field rather than a local copy, so later reports from this instance
        // also pass false for v and aver, even when t is not 8, until setAverFlag is called.
        if (canForceUseOldAver && t == 8) {
            averFlag = false;
        }

        RequestParams params = new RequestParams();

        // t为0时上报启动类型，未设置时默认为3
        if (t == 0) {
            // A stored startType of 0 is written back as 3, e.g. setStartType(0) followed by a
            // report with t 0 sends st=3.
            if (startType == 0) {
                startType = 3;
            }
            params.put("st", startType);
        }

        params.put("c", "1");
        params.put("m", DeviceInfo.getDeviceId());
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("net", NetworkUtils2.getNetworkLevel());
        params.put("sv", DeviceInfo.getOsVersion());
        params.put("v", DeviceInfo.getAppVersion(averFlag));
        params.put("u", DeviceInfo.getUuid());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("time", DateParseUtil.formatTimestamp(System.currentTimeMillis()));
        params.put("ch", DeviceInfo.getChannel());
        params.put("suuid", GlobalState.getInstance().deviceUuid);
        params.put("sver", DeviceInfo.getOsVersion());

        params.put("aver", DeviceInfo.getAppVersion(averFlag));

        // Replaces aver with the version for false; when averFlag was cleared above, both calls
        // already pass false.
        if (canForceUseOldAver && t == 8) {
            params.put("aver", DeviceInfo.getAppVersion(false));
        }

        params.put("src", DeviceInfo.getSource());
        params.put("tk", token);
        params.put("paid", GlobalState.getInstance().userAgent);

        params.put("ntime", System.currentTimeMillis());
        params.put("oaid", DeviceInfo.getOaid());

        return params;
    }

    /**
     * 传递 averFlag的统计上报，发送到日志地址
     *
     * @param rePlayFlag 用于v和aver的标识
     * @param ps         作为type上报
     * @see #sendInfo
     */
    public void sendInfoWithAver(boolean rePlayFlag, int s, int f, int t, String e, String ex, int z, int a, int b, String si, String l, boolean isLogin, int pt, int ct, int ps) {

        // Starts from the base parameters, then overwrites v and aver with the version chosen by
        // rePlayFlag instead of averFlag.
        RequestParams params = buildBaseParams(t);

        // 是否强制使用老的aver
        String mReso = GlobalState.getInstance().resolution;
        boolean canForceUseOldAver = false;
        if (TextUtils.equals(mReso, "100001") || TextUtils.equals(mReso, "100002")
                || TextUtils.equals(mReso, "100003") || TextUtils.equals(mReso, "100004")) {
            canForceUseOldAver = true;
        }

        // Same resolution rule as buildBaseParams, applied here to a local value, e.g. a listed
        // resolution code with t 8 turns a true rePlayFlag into false.
        boolean checkVersion = rePlayFlag;
        if (canForceUseOldAver && t == 8) {
            checkVersion = false;
        }
        // 根据上述逻辑，重置下重播标识
        rePlayFlag = checkVersion;

        params.put("v", DeviceInfo.getAppVersion(rePlayFlag));

        params.put("aver", DeviceInfo.getAppVersion(rePlayFlag));

        params.put("p", "3");
        params.put("f", f);
        params.put("s", s);
        // Here ps goes into type and ct gets its own ct key, whereas sendInfo sends ct as type.
        params.put("type", ps);
        // 播放地址的域名
        params.put("h", getHost(l));
        params.put("t", t);
        params.put("e", e);
        params.put("cv", "20170105");
        params.put("a", a);
        params.put("b", b);

        params.put("n", "");

        params.put("i", "");

        params.put("si", si);

        params.put("ex", ex);

        params.put("z", z);
        // Sent even when it equals UNSET_VALUE.
        params.put("pt", pt);

        params.put("ct", ct);

        params.put("l", stripHost(l));

        params.put("ml", isLogin ? 2 : 1);
        params.put("uvip", FeatureHolder.getProvider().isSwitchOn() ? 1 : 0);
        netConfig.post("https://v2.log.stats.example/info.php", params);
    }

    /**
     * 去除域名
     */
    private String stripHost(String l) {
        // A null address gives an empty path.
        if (null == l) {
            return "";
        } else {
            try {
                String host = getHost(l);
                int index = host.isEmpty() ? -1 : l.indexOf(host);
                if (index >= 0) {
                    return l.substring(index + host.length());
                } else {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    private String getHost(String url) {
        if (url == null) {
            return "";
        }
        try {
            // A malformed address throws MalformedURLException, an IOException, which is caught
            // below and yields an empty host.
            URL u = new URL(url);
            String host = u.getHost();
            return host;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static class ReportTypes {
        public static final String TYPE_101 = "101";
        public static final String TYPE_102000 = "102000";
        public static final String TYPE_103000 = "103000";
        public static final String TYPE_105000 = "105000";
    }

    public boolean getAverFlag() {
        return averFlag;
    }

    public void setAverFlag(boolean averFlag) {
        this.averFlag = averFlag;
    }

    /**
     * Sent as tk in every report built by this instance.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 设置启动类型，t为0时作为st上报
     */
    public void setStartType(int startType) {
        this.startType = startType;
    }
}
