/*
 * Reports playback statistics for a live audio stream through two channels: a per-event
 * PlayStatistics object and a BigDataReporter that posts a view event and heartbeats keyed by
 * sessionId2. The inherited isEventFinished flag guards event creation. onResume and
 * createStatistics build a new PlayStatistics only when the previous event has finished, and
 * actStopPlay, changeDefinitionClick and onPlayError mark it finished. onPause and
 * onPlayCompletion post a single stop heartbeat, then end and release the event, while onPlayStart
 * starts a new session id and view event when the BigDataReporter asks for one. The bind and set
 * methods copy room and stream data into the inherited fields and into the BigDataReporter.
 */
package com.cyvenor.ui.audioroom.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.report.PlayStatistics;
import com.rallerel.player.control2.PlaybackEventListener;
import com.rallerel.player.control2.PlaybackLifecycle;
import com.rallerel.player.control2.PlayerInfoProvider;
import com.rallerel.player.report.proxy.PlayerReportProxyBase;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import java.util.UUID;

public class LivePlayStatsReporter extends PlayerReportProxyBase implements PlaybackLifecycle, PlaybackEventListener {

    private PlayStatistics statisticsEvent;

    private String stopTag = "";

    /**
     * Replaced in onPlayStart whenever a new view event is posted; every heartbeat is tagged with
     * the current value.
     */
    private String sessionId2 = UUID.randomUUID().toString();


    /**
     * Sent only with heartbeats and changeable through setReportType; getTypeCode() stays 7 for
     * PlayStatistics and the view event.
     */
    private int reportType = 7;

    private final BigDataReporter bigDataReporter2;

    public LivePlayStatsReporter(@NonNull PlayerInfoProvider playerCore) {
        // The inherited playerCore is assigned before the BigDataReporter is built from the same
        // provider. The first-buffer, first-frame and first-play flags then stay true until
        // onPlayStart or onPause clears them.
        this.playerCore = playerCore;
        this.bigDataReporter2 = new BigDataReporter(playerCore);
        bigDataReporter2.setPlayIndex(1);//初始化默认值为1
        bigDataReporter2.setFirstBuffer(true);
        bigDataReporter2.setFirstFrame(true);
        bigDataReporter2.setFirstPlay(true);
    }

    @Override
    public int getTypeCode() {
        return 7;
    }

    @Override
    public void onResume() {
        if (resumeReportEnabled && isEventFinished) {//开始resume的时候才能生成新的统计事件
            if (statisticsEvent != null) { // resume 后把上一次未完成的视频播放事件先结束了
                releaseStatistics();
            }

            // The stream counts as P2P only when the report params exist and getP2ps() is 1 or 2;
            // any other value, or a null playerCore, leaves it false.
            boolean isP2p = false;
            String currentPositionString = "";
            if (playerCore != null) {
                isP2p = playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
                // The position is multiplied by 1000 before conversion, so a position of 12
                // becomes 12000.
                currentPositionString = String.valueOf(this.playerCore.getCurrentPosition() * 1000);
            }
            // freeUrl wins over url when it is set, and the second argument records which of the
            // two was used.
            statisticsEvent = new PlayStatistics(freeUrl != null ? freeUrl : url, freeUrl != null, this.endPosition,
                    this.currentDefinition, currentPositionString, "", String.valueOf(this.getTypeCode()));

            statisticsEvent.reportEnabled = true;
            long smt = 0L;
            long dlt = 0L;

            MgtvMediaPlayer.PlayerExtraInfo info = playerCore.getPlayerExtraInfo();
            // smt and dlt stay 0 when the player has no extra info.
            if (info != null) {
                smt = info.smt;
                dlt = info.dlt;
            }
            statisticsEvent.setP2pStats(isP2p, smt, dlt);
            isEventFinished = false;
            // Tracing is off while an event is running, and onPause turns it back on.
            setTraceEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // After a pause the next buffer, frame and play are no longer treated as first;
        // reloadReport is the only method here that sets these flags back to true.
        bigDataReporter2.setFirstBuffer(false);
        bigDataReporter2.setFirstFrame(false);
        bigDataReporter2.setFirstPlay(false);
        // stopReported makes the stop heartbeat go out once per session (code 2 here, 3 on
        // completion); onPlayStart clears it for the next session.
        if (!bigDataReporter2.isStopReported()) {
            bigDataReporter2.postLiveHeartbeat(sessionId2, reportType, 2);
            bigDataReporter2.setStopReported(true);
        }

        actStopPlay();//在pause时结束播放事件
        setTraceEnabled(true);
        // The event is released after it is stopped, so the next onResume finds isEventFinished
        // true and a null event.
        releaseStatistics();
    }

    @Override
    public void onDestroy() {
        releaseStatistics();
    }

    /**
     * Restarts reporting in a fixed order. onPause ends and releases the current event, the page
     * info and first flags are reset, and onResume then builds a fresh event; reversing the order
     * would have onPause clear the flags just set.
     */
    public void reloadReport() {
        onPause();
        bigDataReporter2.setPlayIndex(1);//初始化默认值为1
        bigDataReporter2.setPageId(StatisticsHelper.pageId);
        bigDataReporter2.setPageName(StatisticsHelper.pageName);
        bigDataReporter2.setFirstBuffer(true);
        bigDataReporter2.setFirstFrame(true);
        bigDataReporter2.setFirstPlay(true);
        onResume();
    }

    @Override
    public void actStopPlay() { // 在pause时也调这事件来结束一次播放事件
        // Does nothing when no event exists, so isEventFinished keeps its previous value.
        if (statisticsEvent != null) {
            boolean isP2p = playerCore != null && playerCore.getReportParams() != null &&
                    (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
            statisticsEvent.stop(stopTag, isP2p);
            isEventFinished = true;
        }
    }

    @Override
    public void onPlayCompletion() {

        if (!bigDataReporter2.isStopReported()) {
            bigDataReporter2.postLiveHeartbeat(sessionId2, reportType, 3);
            bigDataReporter2.setStopReported(true);
        }

        actStopPlay();
        releaseStatistics();
    }

    @Override
    public void onPlayError(int detailCode, int code, @Nullable String url) {
        // Errors are reported only while an event exists and the player is not already in its
        // error state. A detailCode of 104 with code 2 is sent as "9.104.2".
        if (statisticsEvent != null && playerCore != null && !playerCore.isErrorState()) {
            boolean isp2p = playerCore != null && playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
            statisticsEvent.reportError("9." + detailCode + "." + code, isp2p);
            releaseStatistics(); // 当前事件结束了，release一下等待下一次resume重新创建新的统计事件
            isEventFinished = true;
        }
    }

    /**
     * Public entry to createStatistics; it has no effect while an event is still running.
     */
    public void ensureStatistics() {
        createStatistics();
    }

    @Override
    public void onPlayStart() {

        // 播放动作打点
        if (bigDataReporter2.needPostVv()) {
            //重新产生一个id
            this.sessionId2 = UUID.randomUUID().toString();

            bigDataReporter2.setPlayedTime(0);

            bigDataReporter2.setBufferCount(0);
            bigDataReporter2.setSeekCount(0);
            bigDataReporter2.setBufferTime(0);
            bigDataReporter2.setStopReported(false);
            bigDataReporter2.postLiveStaticsVv(sessionId2, getTypeCode());
            bigDataReporter2.setFirstPlay(false);
            bigDataReporter2.setFirstBuffer(false);
            bigDataReporter2.setFirstFrame(false);
        }

    }

    @Override
    public void onPlayStartBuffer(int type) {
        if (statisticsEvent != null && type == 1 //开始缓冲判定
                && playerCore != null && !playerCore.isErrorState()) { // 当前事件未结束才打点
            // A buffering mark is added only for type 1 and only while the player is not in its
            // error state.
            boolean isp2p = playerCore != null && playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
            statisticsEvent.setBuffering(isp2p);
        }
    }

    @Override
    public void onPlayEndBuffer(int type) {
    }

    @Override
    public void onPlayChangeEnd(int type) {
    }

    @Override
    public void onErrorRetryNotLastOne(int currentRetry, int maxRetryCount) {
    }

    @Override
    public void onPlayIdle() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void onPlayRange(int begin, int end) {
    }

    @Override
    public void onPlayErrorDetail(int detailCode, int code, @Nullable String url) {
    }

    @Override
    public void prepareView() {
    }

    @Override
    public void startPlayback() {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onPlayTick(int current, int duration) {
        // The test uses duration, not current. Any duration that is a multiple of 60, including 0,
        // posts heartbeat code 4, and a value of 300 triggers both this and the five-minute block
        // below.
        if (duration % 60 == 0) {
            bigDataReporter2.postLiveHeartbeat(sessionId2, reportType, 4);
        }

        if (duration % 300 == 0 && statisticsEvent != null) { // 走到5分钟打一次结束包
            statisticsEvent.reportEnabled = true; // 打点标记先置true
            long smt = 0L;
            long dlt = 0L;

            // Pushes the latest smt and dlt into the running event, with 0 used when the player
            // has no extra info.
            MgtvMediaPlayer.PlayerExtraInfo info = playerCore.getPlayerExtraInfo();
            if (info != null) {
                smt = info.smt;
                dlt = info.dlt;
            }

            statisticsEvent.setTimeStats(smt, dlt);
        }
    }

    @Override
    public void onVideoTsSkip(@NonNull String currentUrl, int detailCode, int errorCode) {
        if (statisticsEvent != null) {
            boolean isp2p = playerCore != null && playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
            // The skip code uses the same "9.detail.code" form as onPlayError.
            statisticsEvent.reportTsSkip(currentUrl, "9." + detailCode + "." + errorCode, isp2p);
        }
    }

    @Override
    public void onPlayCode(int code) {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void changeDefinitionClick() {
        // Ends the event like actStopPlay but keeps the object; the next onResume or
        // createStatistics releases it before creating a new one.
        if (statisticsEvent != null) {
            boolean isP2p = playerCore != null && playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
            statisticsEvent.stop(stopTag, isP2p);
            isEventFinished = true;
        }
    }

    private void createStatistics() {
        if (isEventFinished) { // 在上一个事件结束时标记才可以创建新的统计事件
            releaseStatistics(); // 防止有没销毁的事件资源，case in onPause -> onPlayStart
            boolean isP2p = false;
            String currentPositionString = "";
            if (playerCore != null) {
                isP2p = playerCore.getReportParams() != null && (playerCore.getReportParams().getP2ps() == 1 || playerCore.getReportParams().getP2ps() == 2);
                currentPositionString = String.valueOf(this.playerCore.getCurrentPosition() * 1000);
            }
            statisticsEvent = new PlayStatistics(freeUrl != null ? freeUrl : url, freeUrl != null, this.endPosition,
                    this.currentDefinition, currentPositionString, "", String.valueOf(this.getTypeCode()));

            statisticsEvent.reportEnabled = true;
            // Unlike onResume, this path also calls begin(stopTag) on the new event.
            statisticsEvent.begin(stopTag);

            long smt = 0L;
            long dlt = 0L;

            MgtvMediaPlayer.PlayerExtraInfo info = playerCore.getPlayerExtraInfo();
            if (info != null) {
                smt = info.smt;
                dlt = info.dlt;
            }
            statisticsEvent.setP2pStats(isP2p, smt, dlt);
            isEventFinished = false; // 标记当前事件进行中
        }
    }

    /**
     * Clearing the reference makes later stop, error and buffering calls no-ops; isEventFinished
     * is left untouched.
     */
    private void releaseStatistics() {
        if (statisticsEvent != null) {
            statisticsEvent.release();
            statisticsEvent = null;
        }
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setLiveFlag(boolean isliveflag) {
        // The boolean is sent as 1 for true and 0 for false.
        bigDataReporter2.setLiveFlag(isliveflag ? 1 : 0);
    }

    public void bindLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        if (liveInfoEntity == null) {
            return;
        }
        // Empty ids are skipped so values set earlier, for example by bindLiveSource, are kept.
        if (!TextUtils.isEmpty(liveInfoEntity.activityId)) {
            bigDataReporter2.setActivityId(liveInfoEntity.activityId);
        }
        if (liveInfoEntity.camera != null && !TextUtils.isEmpty(liveInfoEntity.camera.cameraId)) {
            bigDataReporter2.setCameraId(liveInfoEntity.camera.cameraId);
        }
        if (liveInfoEntity.camera != null) {
            // payIcon is parsed whenever camera is present, even when cameraId is empty.
            bigDataReporter2.setPayIcon(ParseUtils.parseInt(liveInfoEntity.camera.payIcon));
        }
    }

    public void bindLiveSource(@NonNull LiveSourceEntity liveSourceEntity) {
        if (AudioSceneLiveUtils.isVaildLiveSource(liveSourceEntity)) {
            // A preview needs all three conditions. For example, preview_range 30 and exp_v
            // "exp_1_1" with preview 0 still gives false.
            boolean isPreviewLiveVideo = liveSourceEntity.preview_range > 0
                    && TextUtils.equals("exp_1_1", liveSourceEntity.exp_v)
                    && 1 == liveSourceEntity.preview;
            bigDataReporter2.setPreviewLive(isPreviewLiveVideo);
            bigDataReporter2.setSourceCameraId(liveSourceEntity.cameraId);
            // Payment is flagged only when the session is not VIP and the source has vip == 1.
            bigDataReporter2.setNeedPay(!SessionManager.isVip() && liveSourceEntity.vip == 1);
            if (!TextUtils.isEmpty(liveSourceEntity.activityId)) {
                bigDataReporter2.setActivityId(liveSourceEntity.activityId);
            }
            if (!TextUtils.isEmpty(liveSourceEntity.cameraId)) {
                bigDataReporter2.setCameraId(liveSourceEntity.cameraId);
            }
        }
        // Page data and source tag "17" are set even for an invalid source; setSourceTag can
        // replace the tag afterwards.
        bigDataReporter2.setPageName(StatisticsHelper.pageName);
        bigDataReporter2.setPageId(StatisticsHelper.pageId);
        bigDataReporter2.setSourceTag("17");
    }

    public void bindItemSource(@NonNull LiveItemSourceEntity itemSource) {
        if (itemSource == null) {
            return;
        }
        // The definition string is parsed to an int and goes through setCurrentVideoDefinition, so
        // both the inherited field and the BigDataReporter are updated.
        setCurrentVideoDefinition(ParseUtils.parseInt(itemSource.definition));
        setUrl(itemSource.url);
        bigDataReporter2.setSid(itemSource.sid);
    }

    @Override
    public void setCurrentVideoDefinition(int definition) {
        // currentDefinition is read when a new PlayStatistics is built, so a change takes effect
        // from the next event.
        this.currentDefinition = definition;
        bigDataReporter2.setCurrentVideoDefinition(definition);
    }

    @Override
    public void setAd(boolean isAd) {
        this.isAd = isAd;
        bigDataReporter2.setAd(isAd);
    }

    @Override
    public void setUrl(@NonNull String url) {
        this.url = url;
        bigDataReporter2.setUrl(url);
    }

    @Override
    public void setFreeUrl(@NonNull String url) {
        // A non-null freeUrl makes later events use it in place of url and mark the event as free.
        this.freeUrl = url;
        bigDataReporter2.setFreeUrl(url);
    }

    public void setSourceTag(@NonNull String sourceTag) {
        bigDataReporter2.setSourceTag(sourceTag);
    }

}
