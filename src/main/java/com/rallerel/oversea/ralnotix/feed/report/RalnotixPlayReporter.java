/*
 * Forwards player, page-lifecycle and source-request events to two reporters: a BigDataReporter
 * built here and a CDNReporter stored in the inherited cdnReporter field. The constructor
 * configures both reporters from the PlayerInfo, scene and cpnCode. Playback and state callbacks
 * usually go to bigDataReporter2 first and then to cdnReporter. Finish, error, render-start,
 * TS-skip, auth and play-URL callbacks go only to cdnReporter. Separately, the reportStart,
 * reportLoad, reportBuffer, reportSeek and reportSkip methods build extra events from a
 * SuperVideoTask and send them through sendReport, keeping a running total in transferredBytes.
 * reset() restores the initial big-data flags and runs at the end of onDestroy.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import java.util.HashMap;

import app.report7.PageLifecycle;

import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.model2.VideoUrlRespData;

import player.BigDataReporter;
import player.CDNReporter;
import player.PlayerReportDispatcher;

import app.report5.PlayerEventListener;

import player3.PlayerInfo;

import channel.AppSession;

import video.model.PlayerSourceInfo;

import analytics.events.ExtraEventReporter;

/**
 * Ralnotix 场景专用 Reporter
 */
public class RalnotixPlayReporter extends PlayerReportDispatcher implements PageLifecycle, PlayerEventListener {

    /**
     * Read by each reportX method when it calls sendReport; setSpType also pushes it into
     * bigDataReporter2.
     */
    public String spType;
    /**
     * Read only by setPlayerUrl, so it must be set before that call for the aptype parameter to be
     * added.
     */
    public String apType;
    public String channelPage;
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    /**
     * Running total for the extra events. reportLoad starts it from task.taskStartTime, and
     * reportBuffer, reportSeek and reportSkip add their values to it. reportStart sends it as
     * totalTime. Example: load with taskStartTime 300, buffer with lastTaskTime 50, then seek to
     * 1000 gives 1350 at the next reportStart.
     */
    public long transferredBytes;
    /**
     * Final and assigned in the constructor, so the same instance serves the whole lifetime;
     * reset() restores its flags rather than replacing it.
     */
    public final BigDataReporter bigDataReporter2;

    public ExtraEventReporter commonParams; //一些统计事件

    /**
     * The four bigDataReporter2 flags set here are the same ones reset() restores, so keep both
     * lists in step. cdnReporter and player are inherited fields, and both are non-null once
     * this constructor returns.
     */
    public RalnotixPlayReporter(@NonNull PlayerInfo playerInfo, String scene, String cpnCode) {
        // The inherited player field is read by actStopPlay, so it has to be assigned before any
        // stop event can arrive.
        this.player = playerInfo;

        this.bigDataReporter2 = new BigDataReporter(playerInfo);
        this.bigDataReporter2.setReportType(1);
        this.bigDataReporter2.setVpn(true);
        this.bigDataReporter2.setFvv(true);
        this.bigDataReporter2.setHlsCapability(true);
        this.bigDataReporter2.setCpnCode(cpnCode);
        // App version and network are copied from the AppSession singleton once, here; later
        // changes in the session do not reach this reporter.
        this.bigDataReporter2.setAppVersion(AppSession.getInstance().appVersion);
        this.bigDataReporter2.setNetwork(AppSession.getInstance().network);
        this.bigDataReporter2.setScene(scene);

        // The CDN reporter shares the same PlayerInfo as the big-data reporter, so both see the
        // same player state.
        this.cdnReporter = new CDNReporter(playerInfo);
        this.cdnReporter.setReportMode(0);
        this.cdnReporter.setQualityLevel(11);
    }

    /**
     * Nothing to set up here, because both reporters are already built by the constructor.
     */
    @Override
    public void onCreate() {

    }

    public void setChannelPage(String channelPage) {
        this.channelPage = channelPage;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setPlayerUrl(@NonNull String url) {
        if (bigDataReporter2 != null) {
            // The separator is always "&". Example: url "v?id=1" with apType "3" gives
            // "v?id=1&aptype=3", and an empty or null apType leaves the url as passed.
            String value = !TextUtils.isEmpty(apType) ? (url + "&aptype=" + apType) : url;
            bigDataReporter2.setSourceUrl(value);
        }
    }


    public void setSpType(String spType) {
        this.spType = spType;
        if (bigDataReporter2 != null) {
            // The value is stored locally as well as in the reporter, because the reportX methods
            // read the field rather than the reporter.
            bigDataReporter2.setSpType(spType);
        }
    }


    /**
     * commonParams is created on the first call and reused afterwards. Boolean flags are sent as
     * "1" or "0", and is3G as 1 or 0. A null or empty channelPage falls back to "ch_ralnotix".
     */
    public final void sendReport(String vid, String errcode, String spType, String definition, boolean isQSEnable, int event, long totalTime, boolean is3G, boolean isFirstVv) {
        if (commonParams == null) {
            commonParams = new ExtraEventReporter();
        }
        // A new map is built on each call, so no parameter from one report carries over into the
        // next.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("cntp", TextUtils.isEmpty(channelPage) ? "ch_ralnotix" : channelPage);
        extra.put("cntp", TextUtils.isEmpty(channelPage) ? "ch_ralnotix" : channelPage);
        extra.put("vid", vid);
        extra.put("isad", errcode);
        extra.put("sptype", spType);
        extra.put("isqs", isQSEnable ? VALUE_ONE : VALUE_ZERO);
        extra.put("isqst", isQSEnable ? VALUE_ONE : VALUE_ZERO);
        extra.put("isfirvv", isFirstVv ? VALUE_ONE : VALUE_ZERO);
        // The event code and totalTime travel as separate arguments, outside the map; is3G is
        // reduced to an int here.
        commonParams.reportExtra(AppContext.getContext(), definition, event, totalTime, is3G ? 1 : 0, extra);
    }


    /**
     * Sends event 0 with the accumulated transferredBytes as its total. A network type of 1 is
     * reported as is3G true, and any other value as false.
     */
    public void reportStart(SuperVideoTask task, String vid, boolean isFirstVv) {
        // A null task sends nothing and leaves transferredBytes untouched; the same guard is used
        // in each reportX method below.
        if (task == null) {
            return;
        }
        sendReport(vid, "", "", spType, task.getRequestParams().isQs(), 0, transferredBytes, task.getRequestParams().getNetworkType() == 1, isFirstVv);
    }

    public void reportLoad(SuperVideoTask task, String vid, boolean isFirstVv) {
        if (task == null) {
            return;
        }
        // Restarts the running total from taskStartTime, discarding whatever earlier loads,
        // buffers, seeks and skips added; event 1 carries the same value.
        transferredBytes = 0 + task.taskStartTime;
        sendReport(vid, "", "", spType, task.getRequestParams().isQs(), 1, task.taskStartTime, task.getRequestParams().getNetworkType() == 1, isFirstVv);
    }

    public void reportBuffer(SuperVideoTask task, String vid, boolean isFirstVv) {
        if (task == null) {
            return;
        }
        // Adds lastTaskTime to the total and sends it as event 4.
        transferredBytes += task.lastTaskTime;
        sendReport(vid, "", "", spType, task.getRequestParams().isQs(), 4, task.lastTaskTime, task.getRequestParams().getNetworkType() == 1, isFirstVv);
    }

    public void reportSeek(SuperVideoTask task, long currentPosition, String vid, boolean isFirstVv) {
        if (task == null) {
            return;
        }
        // Adds the seek position to the total and sends it as event 5, with the position as
        // totalTime.
        transferredBytes += currentPosition;
        sendReport(vid, "", "", spType, task.getRequestParams().isQs(), 5, currentPosition, task.getRequestParams().getNetworkType() == 1, isFirstVv);
    }

    public void reportSkip(SuperVideoTask task, long skip, String vid, boolean isFirstVv) {
        if (task == null) {
            return;
        }
        // Adds the skip amount to the total and sends it as event 7.
        transferredBytes += skip;
        sendReport(vid, "", "", spType, task.getRequestParams().isQs(), 7, skip, task.getRequestParams().getNetworkType() == 1, isFirstVv);
    }


    /**
     * 播放器调播完成事件
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayFinish() {
        // Only the CDN reporter is told of the finish; bigDataReporter2 hears about completion
        // through onPlayCompletion instead.
        cdnReporter.onPlayFinish();
    }

    /**
     * 播放器出错事件
     *
     * @param what  错误类型
     * @param extra 错误码
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, String playerType) {
        cdnReporter.onPlayError(what, extra, playerType);
    }


    /**
     * 播放错误出现，调用reset之后，仍然有播放错误，并且是最后一次尝试播放
     *
     * @param what  错误类型
     * @param extra 错误码
     */
    @Override
    @WithTryCatchRuntime
    public void onErrorRetryLastOne(int what, int extra, String playerType) {
        // The CDN reporter records the final error before actStopPlay runs, so the stop report
        // follows the error report.
        this.cdnReporter.onErrorRetryLastOne(what, extra, playerType);

        // Stop is reported to both reporters only if the player completed or has a non-zero
        // position, so a failure before any progress sends no stop.
        actStopPlay();
    }

    /**
     * 播放错误出现，调用reset之后，仍然有播放错误，但不是最后一次播放
     *
     * @param what  错误类型
     * @param extra 错误码
     */
    @Override
    @WithTryCatchRuntime
    public void onErrorRetryNotLastOne(int what, int extra) {
        // Only CDN hears a non-final retry; no stop is reported because playback will be tried
        // again.
        this.cdnReporter.onErrorRetryNotLastOne(what, extra);
    }

    /**
     * 播放真正开始的事件
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayStart() {
        // Both reporters are told in the same order used by most callbacks here: big-data first,
        // then CDN.
        bigDataReporter2.onPlayStart();
        cdnReporter.onPlayStart();
    }


    @Override
    @WithTryCatchRuntime
    public void setAd(boolean ad) {
        bigDataReporter2.setAd(ad);
        cdnReporter.setAd(ad);
    }

    @Override
    @WithTryCatchRuntime
    public void setJustLookVIP(boolean justLookVIP) {
        bigDataReporter2.setJustLookVIP(justLookVIP);
        cdnReporter.setJustLookVIP(justLookVIP);
    }

    @Override
    @WithTryCatchRuntime
    public void setCurrentVideoDefinition(int currentVideoDefinition) {
        bigDataReporter2.setCurrentVideoDefinition(currentVideoDefinition);
        cdnReporter.setCurrentVideoDefinition(currentVideoDefinition);
    }

    @Override
    @WithTryCatchRuntime
    public void setCurrentVideoId(String vid) {
        bigDataReporter2.setCurrentVideoId(vid);
        cdnReporter.setCurrentVideoId(vid);
    }

    @Override
    @WithTryCatchRuntime
    public void setVideoUrlData(PlayerSourceEntity data) {
        bigDataReporter2.setVideoUrlData(data);
        cdnReporter.setVideoUrlData(data);
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayPause() {
        bigDataReporter2.onPlayPause();
        cdnReporter.onPlayPause();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayStartBuffer(int type) {
        bigDataReporter2.onPlayStartBuffer(type);
        cdnReporter.onPlayStartBuffer(type);
    }

    @Override
    public void setSourceDetail(VideoAuthRespData authResp) {
        bigDataReporter2.setSourceDetail(authResp);
        cdnReporter.setSourceDetail(authResp);
    }

    /**
     * 恢复大数据上报的初始标记
     */
    @WithTryCatchRuntime
    public void reset() {
        // Same four flags and values as in the constructor. Scene, cpnCode, spType, source URL and
        // the other settings are left as they are.
        bigDataReporter2.setReportType(1);
        bigDataReporter2.setVpn(true);
        bigDataReporter2.setFvv(true);
        bigDataReporter2.setHlsCapability(true);
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        bigDataReporter2.onResume();
        cdnReporter.onResume();
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        bigDataReporter2.onPause();
        cdnReporter.onPause();
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        bigDataReporter2.onStop();
        cdnReporter.onStop();
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        bigDataReporter2.finish();
        cdnReporter.finish();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        bigDataReporter2.onDestroy();
        cdnReporter.onDestroy();

        // Runs after both reporters have handled destroy, so the flags are back at their initial
        // values if this object is used again.
        reset();
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        bigDataReporter2.onBackPressed();
        cdnReporter.onBackPressed();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayCompletion() {
        // The vpn flag is set again just before the completion report, so the report carries it
        // even if it was changed earlier in the session.
        bigDataReporter2.setVpn(true);
        bigDataReporter2.onPlayCompletion();
        cdnReporter.onPlayCompletion();
    }

    /**
     * Also reached from onErrorRetryLastOne. With position 0 and no completion, neither reporter
     * hears the stop.
     */
    @Override
    @WithTryCatchRuntime
    public void actStopPlay() {
        // 只有播放完成或已有播放进度时才上报停止
        if (player.isCompletion() || player.getCurrentPosition() != 0) {
            bigDataReporter2.actStopPlay();
            cdnReporter.actStopPlay();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void authError(String params, PlayerSourceInfo requestInfo) {
        // Auth and play-URL callbacks reach only cdnReporter; bigDataReporter2 is not told of
        // them.
        if (cdnReporter != null) {
            cdnReporter.authError(params, requestInfo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void authSuccess(String error, String params, PlayerSourceInfo requestInfo) {
        if (cdnReporter != null) {
            cdnReporter.authSuccess(error, params, requestInfo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void authFailed(int httpCode, int code, String url, boolean isLast,
                           Throwable throwable, PlayerSourceInfo requestInfo) {
        if (cdnReporter != null) {
            cdnReporter.authFailed(httpCode, code, url, isLast, throwable, requestInfo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void getPlayUrlNull(String error, PlayerSourceInfo requestInfo) {
        if (cdnReporter != null) {
            cdnReporter.getPlayUrlNull(error, requestInfo);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void getPlayUrlFail(int statusCode, Throwable throwable, long requestTime, boolean isLast) {
        if (cdnReporter != null) {
            cdnReporter.getPlayUrlFail(statusCode, throwable, requestTime, isLast);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void getPlayUrlSuccess(int routeType, PlayerSourceInfo requestInfo) {
        if (cdnReporter != null) {
            cdnReporter.getPlayUrlSuccess(routeType, requestInfo);
        }
    }

    /**
     * 播放位置跳转事件
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayChangeStart(int position) {
        // Start of a position change; onPlayChangeEnd sends the matching end to both reporters in
        // the same order.
        bigDataReporter2.onPlayChangeStart(position);
        cdnReporter.onPlayChangeStart(position);
    }

    @Override
    public void setPlayStats(VideoUrlRespData runnerTaskPlayerInfo) {
        // Both reporters receive the same response object.
        bigDataReporter2.setPlayStats(runnerTaskPlayerInfo);
        cdnReporter.setPlayStats(runnerTaskPlayerInfo);
    }

    @Override
    public void setSourceInfo(VideoSourcesItem source) {
        bigDataReporter2.setSourceInfo(source);
        cdnReporter.setSourceInfo(source);
    }

    /**
     * 播放位置跳转完成事件
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position) {
        bigDataReporter2.onPlayChangeEnd(position);
        cdnReporter.onPlayChangeEnd(position);
    }

    /**
     * 播放进度心跳
     *
     * @param position  当前播放位置
     * @param tickcount 心跳的广播数
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickcount) {
        // The position and tick count are passed through to both reporters unchanged.
        bigDataReporter2.onPlayTick(position, tickcount);
        cdnReporter.onPlayTick(position, tickcount);
    }

    /**
     * 播放缓冲结束
     *
     * @param type 缓冲类型
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
        // Closes the buffer period that onPlayStartBuffer opened, with the same type argument for
        // both reporters.
        bigDataReporter2.onPlayEndBuffer(type);
        cdnReporter.onPlayEndBuffer(type);
    }


    /**
     * 播放渲染开始
     *
     * @param what  错误类型
     * @param extra 错误码
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayRenderStart(int what, int extra) {
        // Render start is sent only to the CDN reporter.
        cdnReporter.onPlayRenderStart(what, extra);
    }

    /**
     * ts跳过的事件
     *
     * @param what  错误类型
     * @param extra 错误码
     */
    @Override
    @WithTryCatchRuntime
    public void onVideoTsSkip(String tsUrl, int what, int extra) {
        // The skipped segment URL and codes go only to the CDN reporter.
        cdnReporter.onVideoTsSkip(tsUrl, what, extra);
    }
}
