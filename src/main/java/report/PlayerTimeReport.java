/*
 * Keeps static timing state for playback reports. onPlayerCreate records a creation timestamp, and
 * markPlayStart turns it into createToPlayCost once. newSession issues a fresh UUID session id.
 * buildParams packs that cost into the report parameters, and reportPlay and reportQinglang send
 * them through a lazily created ExtraEventReporter. All fields are public static, so every caller
 * shares one set of values.
 */
package report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.UUID;

import app.core.AppContext;
import app.util7.Logger2;
import analytics.events.ExtraEventReporter;

/**
 * SessionId生成、播放耗时上报
 */
public class PlayerTimeReport {
    public static String sessionId = "";//session id
    /**
     * reportQinglang sends this as its time flag, 1 when true and 0 when false.
     */
    public static boolean reportFlag = false;
    public static long lastReportTime = 0;
    /**
     * The reporter is created on the first report and then reused by both report methods.
     */
    public static ExtraEventReporter reporter = null;
    public static long playStartTime = 0;//开始播放时间
    public static long createTime = 0;//player创建时间
    public static long createToPlayCost = 0;//player创建到开始播放的时间差
    // 最近一次生成的 sessionId，player 创建时清空
    public static String sessionIdCache = "";
    // 当前播放是否为重试鉴权（播放页起播时设置）
    public static boolean retryAuth = false;

    public static void newSession() {
        // 已有缓存的 sessionId 时，重置创建时间和耗时
        if(!TextUtils.isEmpty(sessionIdCache)){
            createTime = 0;
            createToPlayCost = 0;
        }
        sessionId = UUID.randomUUID().toString();
        sessionIdCache = sessionId;
    }

    @NonNull
    public static HashMap<String, String> buildParams(String packageId, String isAd,
                                                       String spType, String isQs, String isQst) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cntp", "v_play");
        params.put("vid", packageId);
        params.put("isad", isAd);
        params.put("sptype", spType);
        params.put("isqs", isQs);
        params.put("isqst", isQst);
        // sptime is the last computed cost as text, and it is "0" after newSession reset it or
        // before any start was measured.
        params.put("sptime", createToPlayCost + "");
        return params;
    }

    public static boolean isSessionEmpty() {
        return TextUtils.isEmpty(sessionId);
    }
    /**
     * 上报播放事件
     * @param action 作为 traceId 上报
     * @param isqst 为 true 时 timeFlag 传 1
     */
    public static void reportPlay(String packageId, String isAd,
                                 String spType, String action,
                                 int isQs, float duration,
                                  boolean isqst
    ) {
        if (reporter == null) {
            reporter = new ExtraEventReporter();
        }
        // Here isqs and isqst are always "0". action is passed where reportQinglang passes
        // sessionId, and isqst picks the time flag.
        HashMap<String, String> params = buildParams(packageId, isAd, spType,"0", "0");
        reporter.reportExtra(AppContext.getContext(), action, isQs, duration, isqst ? 1 : 0, params);
    }

    public static void reportQinglang(String packageId, String isAd,
                                String spType,
                                 int isQs, float duration,
                                boolean isqst
    ) {
        if (reporter == null) {
            reporter = new ExtraEventReporter();
        }
        Logger2.info("testwxy", "reportForQinglang:" + isQs + ",sptime:" + duration);
        // This marks isqs "1", sets isqst from the flag and adds startt=1. It then reports with
        // sessionId and reportFlag, where reportPlay uses action and isqst.
        HashMap<String, String> params = buildParams(packageId, isAd, spType,"1", isqst ? "1" : "0");
        params.put("startt", "1");
        reporter.reportExtra(AppContext.getContext(), sessionId, isQs, duration, reportFlag ? 1 : 0, params);
    }



    /**
     * player创建
     * @param timeStamp
     */
    public static void onPlayerCreate(long timeStamp) {
        createTime = timeStamp;
        // Clearing the cache means the next newSession keeps this createTime for markPlayStart.
        sessionIdCache = "";
        Logger2.error("PlayerTimeReportUtil", "CREATE : " + createTime);
    }

    /**
     * 记录开始播放的时间，并计算从 player 创建到开始播放的耗时
     */
    public static void markPlayStart() {
        long timeStamp = System.currentTimeMillis();
        playStartTime = timeStamp;
        // The cost counts only when a creation time is set and earlier than the start. For
        // example, creation at 1000 and start at 1450 gives 450. createTime is then zeroed, so a
        // later start cannot overwrite that cost.
        if (playStartTime > createTime && createTime> 0) {
            createToPlayCost = playStartTime - createTime;
            createTime = 0;//更新过一次之后要置0
            Logger2.error("PlayerTimeReportUtil", "createToPlayStart : " + createToPlayCost);
        }
    }

}
