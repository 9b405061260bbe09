/*
 * Sends click and page-view reports for the UGC player and the PUGC info page through a shared
 * PlayerStatsReporter, and posts an intelligent-recognition event over HTTP through a shared
 * HttpClient. getReporter and getHttpClient create these on first use and return the same instance
 * afterwards. Each static report method builds a NewReportData with a fixed logtype, bid and cntp,
 * adds its own fields, serializes any lob map to JSON, and sends the result. The constructor makes
 * a listener group holding one PlayerReporter and primes it with fixed and session values.
 */
package com.mirevio.caltebex.player.report;

import android.util.Log;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import util.LogUtil;
import app.util7.TimeUtil;
import channel.AppSession;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.task.http.HttpParams;

import json.JsonUtils;

import java.util.Map;
import java.util.UUID;

public class PugcReporter extends ReportListenerGroup {

    public static final String UGC_CNTP = "v_ugcPlay";
    public static final String PUGC_CNTP = "user_pugcInfo";// pugc相关跳转本页面的
    public static final String DEFAULT_CHANNEL_ID = "200";
    /**
     * Created on first use by getReporter and reused by every later report call.
     */
    public static PlayerStatsReporter reporter;
    /**
     * Created on first use by getHttpClient and used by reportIntelEvent.
     */
    public static HttpClient httpClient;

    /**
     * Registers one PlayerReporter, then passes the UGC cntp, the default channel id, and the
     * session's app version and network through the group's callbacks.
     */
    public PugcReporter() {
        addListener(new PlayerReporter());
        onMediaUrl(UGC_CNTP);
        onEpisodeChanged(DEFAULT_CHANNEL_ID);
        onVideoChanged(AppSession.getInstance().appVersion);
        onAdUrl(AppSession.getInstance().network);
    }


    public static HttpClient getHttpClient() {
        if (httpClient == null) {
            // Requests run on the shared network executor from ThreadManager.
            CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(),
                    false);
            httpClient = new HttpClient(AppContext.getContext(), callExecutor, null);
        }
        return httpClient;
    }

    public static PlayerStatsReporter getReporter() {
        if (reporter == null) {
            reporter = PlayerStatsReporter.create(AppContext.getContext());
        }
        return reporter;
    }

    /**
     * 安卓ugc播放器区域的相关点击 bid=55.5.5.5   cntp=v_ugcPlay  logtype = click
     * @param pos 位置
     * @param lob 需要特殊参数时才传入,其他情况传null
     */
    public static void reportUgcClick(int pos, Map<String, String> lob) {
        // Each click gets a fresh random UUID as dc. A lob map is sent as JSON, and a null lob
        // leaves the field null.
        NewReportData data = new NewReportData()
                .setLogtype("click")
                .setBid("55.5.5.5")
                .setCntp(UGC_CNTP)
                .setPos(Integer.toString(pos))
                .setMod("pugc_ugc")
                .setDc(UUID.randomUUID().toString())
                .setLob(lob != null ? JsonUtils.toJson(lob) : null);
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(data);
    }

    /**
     * 安卓ugc播放器区域的相关点击 bid=55.5.5.5   cntp=v_ugcPlay  logtype = click
     * @param pos 位置
     * @param lob 需要特殊参数时才传入,其他情况传null
     */
    public static void reportClickWithCpid(int pos, Map<String, String> lob ,String cpid) {
        Log.d("reportVipEvent", "click : position->" + pos + "||lob->" + lob + "|| cpid->" + cpid);
        // Same as reportUgcClick, plus the caller's cpid and fpid taken from the session catId.
        NewReportData data = new NewReportData()
                .setLogtype("click")
                .setBid("55.5.5.5")
                .setCntp(UGC_CNTP)
                .setCpid(cpid)
                .setFpid(AppSession.getInstance().catId)
                .setPos(Integer.toString(pos))
                .setMod("pugc_ugc")
                .setDc(UUID.randomUUID().toString())
                .setLob(lob != null ? JsonUtils.toJson(lob) : null);
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(data);
    }

    /**
     * ugc详情信息卡的相关点击 bid=55.5.5.5   cntp=user_pugcInfo  logtype = click
     *
     * @param pos 位置
     */
    public static void reportPugcInfoClick(int pos) {
        // Info-card click with no lob at all.
        NewReportData data = new NewReportData()
                .setLogtype("click")
                .setBid("55.5.5.5")
                .setCntp(PUGC_CNTP)
                .setPos(Integer.toString(pos))
                .setMod("pugc_ugc")
                .setDc(UUID.randomUUID().toString())
                .setLob(null);
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(data);
    }

    /**
     * ugc详情信息卡的相关点击 bid=55.5.5.5   cntp=user_pugcInfo  logtype = click
     *
     * @param pos 位置
     */
    public static void reportPugcInfoClickWithLob(int pos, Map<String, String> lob) {
        // Info-card click that also carries an optional JSON lob.
        NewReportData data = new NewReportData()
                .setLogtype("click")
                .setBid("55.5.5.5")
                .setCntp(PUGC_CNTP)
                .setPos(Integer.toString(pos))
                .setMod("pugc_ugc")
                .setDc(UUID.randomUUID().toString())
                .setLob(lob != null ? JsonUtils.toJson(lob) : null);
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(data);
    }

    /**
     * 安卓ugc播放器区域的pv bid=55.1.2   cntp=v_ugcPlay  logtype = PV
     *
     * @param lob 根据实际lob参数传入
     */
    public static void reportUgcPv(NewPvLob lob) {
        // Page view with no pos or dc; lastp and fpid come from the current session.
        NewReportData data = new NewReportData()
                .setLogtype("pv")
                .setBid("55.1.2")
                .setCntp("v_ugcPlay")
                .setLastp(AppSession.getInstance().playId)
                .setFpid(AppSession.getInstance().catId)
                .setLob(lob != null ? JsonUtils.toJson(lob.toMap()) : null);
        NewReportData reportData = data;
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(reportData);
    }

    /**
     * 安卓pugc用户个人主页的pv cntp=user_pugcInfo  logtype = pv bid = 55.1.2
     *
     * @param lob 根据实际lob参数传入
     */
    public static void reportPugcPv(NewPvLob lob) {
        // lob must be non-null here, because both lob.toMap() and lob.cpid are read without a
        // check.
        LogUtil.log("reportVipEvent", "pv ||lob->" + lob.toMap());
        NewReportData data = new NewReportData()
                .setLogtype("pv")
                .setBid("55.1.2")
                .setCntp(PUGC_CNTP)
                .setCpid(lob.cpid)
                .setLastp(AppSession.getInstance().playId)
                .setFpid(AppSession.getInstance().catId)
                .setLob(JsonUtils.toJson(lob.toMap()));
        NewReportData reportData = data;
        PlayerStatsReporter reporter = getReporter();
        reporter.sendReport(reportData);
    }

    /**
     *  智能识别事件上报
     * @param type 事件类型
     * @param   info 详情内容
     * @param msg1 当前选择的内容
     */
    public static void reportIntelEvent(String type,String info,String msg1, String tfentry, String tftask) {
        // The whole body is wrapped so that any failure, including a null user, is printed and
        // never thrown to the caller.
        try {
            HttpParams httpParams = new ImgoHttpParams();
            httpParams.put("cookie", PVSourceEvent.getSessionId());
            httpParams.put("tfentry",tfentry);
            httpParams.put("tftask", tftask);
            httpParams.put("uuid", DeviceInfo.getUuid());
            httpParams.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
            httpParams.put("act_name", "intel_ugc");
            httpParams.put("source", "intel_ugc");
            UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
            boolean isLogin = SessionManager.isInfoLoggedIn(userInfo);
            // Logged out gives uvip "-1" and user_type "-1". Logged in, a missing vipinfo gives
            // uvip "0", type "2" becomes "1", and type "1" becomes "2". user_type is "-1" when
            // vipinfo or ext is null, "0" for a VIP, and otherwise stays "2".
            String uvip = "-1";
            String user_type = "2";
            int growth_level = 0;
            if (isLogin) {
                uvip = userInfo.vipinfo != null ? userInfo.vipinfo.type : "0";
                if ("2".equals(uvip)) {
                    uvip = "1";
                } else if ("1".equals(uvip)) {
                    uvip = "2";
                }
                if (userInfo.vipinfo != null && userInfo.vipinfo.ext != null) {
                    if (SessionManager.isInfoVip(userInfo)) {
                        user_type = "0";
                    }
                } else {
                    user_type = "-1";
                }
                growth_level = userInfo.getUserLevel();
            } else {
                user_type = "-1";
            }
            httpParams.put("uvip", uvip);
            httpParams.put("type", type);
            httpParams.put("info", info);
            httpParams.put("msg1",msg1);
            httpParams.put("mac", DeviceInfo.getDeviceId());
            httpParams.put("invoker", "intel_mobile-android");
            httpParams.put("ticket", DeviceInfo.getTicket());
            httpParams.put("user_type", user_type);
            httpParams.put("appVersion", DeviceInfo.getAppVersion());
            httpParams.put("mf", DeviceInfo.getMf());
            httpParams.put("platform", "android");
            httpParams.put("growth_level", growth_level);
            // Posted without a callback, so the result is ignored.
            getHttpClient().post("https://vip.log.example/vipact_event.html", httpParams, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
