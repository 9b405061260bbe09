/*
 * Turns on-demand video player and page lifecycle callbacks into report calls, fanning each event
 * out to four reporter objects (quality, big-data, stat, other) and to the stage, consume,
 * duration and API monitor singletons. Play details are not passed in but read on demand from
 * GlobalDataStore, mainly under KEY_PLAY_START_INFO and KEY_VIDEO_INFO, while per-play fields hold
 * timing starts, retry count and the playStage counter. That counter gates most monitor records:
 * isValidPlay needs stage 1, isPlayStarted needs stage 2, and render or error reporting consumes
 * stage 3. A single shared instance comes from getInstance, and release drops it along with every
 * reporter so the next getInstance builds a fresh one.
 */
package com.rallerel.oversea.play.report;

import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.PvFlags;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.player.layer.VipRecommendLayer;
import com.rallerel.oversea.play.report.reporter.BigDataReporter;
import com.rallerel.oversea.play.report.reporter.OtherReporter;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.monitor.ApiMonitor;
import com.rallerel.oversea.report.monitor.ConsumeMonitor;
import com.rallerel.oversea.report.monitor.DurationMonitor;
import com.rallerel.oversea.report.monitor.StageMonitor;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import json.JsonUtil;
import log.ErrorLogHelper;
import player.IPlayer;
import quality.ConsumeReporter;
import quality.QualityReporter;
import quality.ReportSender;
import quality.StartupTrace;
import quality.StatReporter;
import reportdata.PvReportData;
import reportdata.RequestReportEntity;
import reportdata.SeriesReportEntity;
import session.SessionInfo;
import store.GlobalDataStore;
import util.AppSharePreferences;
import util.DateUtil;
import util.NetUtils;

public class VodReportManager {
    /**
     * Shared instance, created lazily by getInstance and set back to null by release.
     */
    public static VodReportManager instance;
    public String sourceName;
    public String extraParam;
    public String extraTag;
    public String subCode;
    public String subSource;
    public int autoPlayType;
    public boolean isCacheList;
    /**
     * Stop reason handed to statReporter.reportStop when changeVideoSource reports a stop.
     */
    public int stopReason;
    /**
     * Chooses the "out-download" exit reason over "out" in finish; changeVideoSource clears it
     * once the stop has been reported.
     */
    public boolean isDownloadStop;
    /**
     * Once true, finish skips its exit-reason report and changeVideoSource skips reportStop; set
     * by changeVideoSource and onVipSkipAd.
     */
    public boolean cdnReported;
    /**
     * Start of the startup timer set by recordStartTime; renderStartReport,
     * reportStartUmengAnalytics and playerTimeReport measure from it.
     */
    public long startTimeMs;
    /**
     * Makes the startup duration count only once: recordStartTime sets it and the first
     * renderStartReport or reportStartUmengAnalytics clears it.
     */
    public boolean timingStarted;
    public String playerType;
    public boolean isP2p;
    /**
     * Milliseconds subtracted from the startup cost in renderStartReport when smaller than that
     * cost; zeroed after each render or error report.
     */
    public long adjustStartMs;
    /**
     * Base time for the render cost that renderStartReport records under VOD-PlayerRender-consume.
     */
    public long renderStartMs;
    /**
     * 点播阶段：1播前、2播中、3异常
     */
    public int playStage;
    /**
     * Base time for the cancel duration in reportCancelTime, where playStage picks the monitor
     * key.
     */
    public long cancelStartMs;
    /**
     * Enables the VOD-Offline stage records for plays with a local path; cleared after each render
     * or error report.
     */
    public boolean isOfflineStarted;
    /**
     * Set by startPlayerReport; preparedReport measures its prepare cost from this time.
     */
    public long kpiStartMs;
    /**
     * When true, suppresses most stage and consume records, since isValidPlay and isPlayStarted
     * both require it to be false.
     */
    public boolean isAdSkipped;
    public QualityReporter fileReporter;
    public BigDataReporter bigDataReporter;
    public StatReporter statReporter;
    public OtherReporter otherReporter;
    public ReportSender reportSender;
    public VodBigDataReportHelper bigDataHelper;
    public VodCDNReportHelper cdnHelper;
    public VodOtherReportHelper otherHelper;
    public VodPlayerReportHelper playerHelper;
    public IPlayer player;
    /**
     * onPlayStart reports a VV only while this is true, and onErrorRetryLastOne sends a stat play
     * error only while it is false.
     */
    public boolean hasPlayed;
    public int pageType;
    public String sourceId;
    public String fpn;
    public String cpa;
    public int dataType;
    public boolean isAutoPlay;
    public String playListName;
    /**
     * Per-session counter bumped at most once per 300-tick boundary in onPlayTick and capped at 5.
     */
    public int intradayReportCount = 0;
    /**
     * Player position captured by onPlayError and reused by later retry and warning payloads.
     */
    public int lastPositionMs = 0;
    /**
     * Retry number put into the CDN, render and auth entities; onErrorRetryNotLastOne raises it to
     * 3 once the first frame has been shown.
     */
    public int retryCount = 0;
    public boolean isReportEnabled = true;
    public String mediaUrl = "";
    public int defaultPlayCode;
    /**
     * Play code handed to statReporter.setPlayCode when the play URL request succeeds.
     */
    public int cdnPlayCode;
    public String playPageName;
    public String vodPageName;
    public String vodCategory;

    /**
     * Helpers must be built before the null check on otherReporter, otherwise the play mode would
     * never be set.
     */
    public VodReportManager() {
        initHelpers();
        defaultPlayCode = 4;
        cdnPlayCode = 1;
        playPageName = "v_play";
        vodPageName = "v_play";
        vodCategory = "vod";
        if (otherReporter != null) {
            otherReporter.setPlayMode("0");
        }
    }

    /**
     * Double-checked creation: the second null test inside the class lock keeps two racing threads
     * from each building an instance.
     */
    public static VodReportManager getInstance() {
        if (instance == null) {
            synchronized (VodReportManager.class) {
                if (instance == null) {
                    instance = new VodReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds new reporters and helpers, replacing any that were already set.
     */
    public void initHelpers() {
        fileReporter = new QualityReporter();
        bigDataReporter = new BigDataReporter();
        statReporter = new StatReporter();
        otherReporter = new OtherReporter();
        reportSender = new ReportSender();

        bigDataHelper = new VodBigDataReportHelper();
        cdnHelper = new VodCDNReportHelper();
        otherHelper = new VodOtherReportHelper();
        playerHelper = new VodPlayerReportHelper();
    }

    @WithTryCatchRuntime
    public void sendPvData(PlayerInfoEntity.VideoInfo data, String fpa, String dataType) {
        if (bigDataReporter != null) {
            PvReportData.Builder parameter = new PvReportData.Builder();
            parameter.setVideoId(data.videoId)
                    .setFstlvlId(data.fstlvlId)
                    .setClipId(data.clipId)
                    .setDataType(dataType)
                    .setFpa(fpa)
                    .setShowMode(String.valueOf(data.showMode))
                    .setVideoType(VodReportCommonHelper.getVideoType(data.playPriority))
                    .setPlId(data.plId)
                    .setSeriesId(data.seriesId)
                    .setFullScreen(String.valueOf(GlobalDataStore.getInstance()
                            .getOrDefault("KEY_IS_FULLSCREEN", Boolean.FALSE).booleanValue() ? 1 : 0))
                    .setExtraParam(extraParam);
            bigDataReporter.sendPv("v_play", parameter.build());
            MGDCManager.getInstance().onEvent("page");
        }
    }

    @WithTryCatchRuntime
    public void subscribe() {
        try {
            PlayerInfoEntity.VideoInfo videoInfo =
                    (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
            if (videoInfo != null) {
                String videoId = videoInfo.videoId;
                ReportManager.getInstance().subscribe("v_play", videoId, videoInfo.clipId, videoId);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onResume() {
        try {
            reportPlayUrl();
            if (isCacheList) {
                sendPVsource("60");
                ReportManager.getInstance().sendPageEvent("c_huancunliebiao", vodPageName, null);
            } else {
                sendPVsource("v_play");
            }
            // PvFlags.firstPv is shared, so the first-PV report goes out once and later resumes
            // skip it.
            if (PvFlags.firstPv) {
                bigDataReporter.reportFirstPv();
                PvFlags.firstPv = false;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void sendPVsource(String cpn) throws Throwable {
        // Delegates with an empty fpa and the session fpa as the new fpa.
        sendPVSource(cpn, "", SessionInfo.getInstance().getFpa(), "");
    }

    @WithTryCatchRuntime
    public void sendPVSource(String cpn, String fpa, String fpaNew, String dateNo) throws Throwable {
        // Only triggers the big-data player PV; the parameters are not read here.
        bigDataReporter.sendPlayerPVData();
    }

    @WithTryCatchRuntime
    public void onPlayFinish() {
        if (fileReporter != null) {
            fileReporter.reportFinish(player);
        }
        MGDCManager.getInstance().endTiming("hb");
    }

    @WithTryCatchRuntime
    public void onStop() {
        onPlayStart();
    }

    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            fileReporter.reportDestroy();
            PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
            bigDataReporter.reportDestroyHeartBeat(startInfo.mDownloadInfo != null,
                    bigDataHelper.getHeartBeatEndData(playPageName, dataType, !isVodMode()),
                    bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playPageName, !isVodMode()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void finish() {
        if (!cdnReported) {
            if (isDownloadStop) {
                statReporter.reportExit("out-download");
            } else {
                statReporter.reportExit("out");
            }
        }
        bigDataReporter.reportExit();
    }

    @WithTryCatchRuntime
    public void onPlayCompletion() throws Throwable {
        fileReporter.reportCompletion(player);
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        bigDataReporter.reportCompletionHeartBeat(startInfo.mDownloadInfo != null,
                bigDataHelper.getHeartBeatEndData(playPageName, dataType, !isVodMode()),
                bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playPageName, !isVodMode()));
        MGDCManager.getInstance().endTiming("hb");
    }

    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, String playerType) throws Throwable {
        if (player != null) {
            VodReportCommonHelper.setPlayerInfo(player.getPlayerVersion(), VodReportCommonHelper.getCpuInfo(),
                    MGCommonPlayer.getH264Decoder(), 2);
        }
        lastPositionMs = 0;
        if (player != null) {
            lastPositionMs = player.getCurrentPosition();
        }
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        // The error goes to the other reporter only when the start info has a local path.
        if (startInfo != null && startInfo.mLocalPath != null) {
            otherReporter.reportPlayError(player != null,
                    otherHelper.getErrorData(what, extra, playerType, lastPositionMs));
        }
    }

    @WithTryCatchRuntime
    public void onErrorRetryNotLastOne(int what, int extra) throws Throwable {
        fileReporter.reportRetryNotLastOne(what, extra, cdnHelper.getPlayEntity(sourceId, retryCount, pageType),
                VodReportCommonHelper.getNetworkType());
        // After the first frame the count jumps to 3, so entities built later carry 3 instead of
        // the earlier value.
        if (player != null && !player.isBeforeFirstFrame()) {
            retryCount = 3;
        }
    }

    @WithTryCatchRuntime
    public void onErrorRetryLastOne(int what, int extra, String playerType) throws Throwable {
        // First flag is true only for a non-1 what with a player present; "21." is the prefix
        // handed to the payload builder.
        otherReporter.reportErrorRetry(what != 1 && player != null,
                otherHelper.getErrorRetryLastOneImplData("21.", what, "" + extra, playerType, "", lastPositionMs));
        boolean afterFirstFrame = player != null && !player.isBeforeFirstFrame();
        fileReporter.reportRetryLastOne(afterFirstFrame, VodReportCommonHelper.getNetworkType(), what, extra,
                cdnHelper.getPlayEntity(sourceId, retryCount, pageType));
        // errors 300001-300004 are not reported to the stat reporter
        if (!hasPlayed && !(what == 300001 || what == 300002 || what == 300003 || what == 300004)) {
            statReporter.reportPlayError(player != null, playerHelper.getPlayErrorData(what, extra, playerType, 0));
        }
        actStopPlay();
    }

    @WithTryCatchRuntime
    public void actStopPlay() throws Throwable {
        // Only a play that completed or moved off position 0 is closed; a failure at position 0
        // before completion reports no stop or heartbeat.
        if (player != null && (player.isCompletion() || player.getCurrentPosition() != 0)) {
            fileReporter.reportStop(player);
            PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
            bigDataReporter.reportStopHeartBeat(startInfo.mDownloadInfo != null,
                    bigDataHelper.getHeartBeatEndData(playPageName, dataType, !isVodMode()),
                    bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playPageName, !isVodMode()));
            MGDCManager.getInstance().endTiming("hb");
        }
    }

    @WithTryCatchRuntime
    public void onPlayStart() {
        try {
            PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
            if (startInfo == null) {
                return;
            }
            if (hasPlayed) {
                statReporter.reportVv();
                bigDataReporter.setVvVideoId(startInfo.mVideoId);
                // Download info selects the offline VV; the online VV needs an available network,
                // so offline-less plays without network post no VV at all.
                if (startInfo.mDownloadInfo != null) {
                    // Fills the shared VV entity before the payload is built from it.
                    setVvReportInfo(startInfo);
                    bigDataReporter.postStaticsVv(
                            bigDataHelper.getOfflineVvData(startInfo, cpa, fpn, isAutoPlay, !isVodMode()));
                    MGDCManager.getInstance().onEvent("vv");
                } else if (NetUtils.isNetworkAvailable()) {
                    setVvReportInfo(startInfo);
                    bigDataReporter.postStaticsVv(bigDataHelper.getVvData(startInfo, playPageName, cpa, fpn,
                            isAutoPlay, dataType, extraTag, !isVodMode()));
                    MGDCManager.getInstance().onEvent("vv");
                }
                MGDCManager.getInstance().beginTiming("play_vv", "play_vv_time");
                Map<String, String> params = new HashMap<>();
                params.put("play_type", "0");
                params.put("video_id", startInfo.mVideoId);
                MGDCManager.getInstance().endEvent("vv");
                // The trace is ended and given the video id before it is reported.
                StartupTrace.Vv.end();
                StartupTrace.Vv.setVideoId(startInfo.mVideoId);
                StartupTrace.Vv.report();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onPlayStartBuffer(int type) {
        if (type == 1) {
            if (player != null && !player.isBeforeFirstFrame()) {
                fileReporter.reportBufferStart(VodReportCommonHelper.getNetworkType());
            }
        }
    }

    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
        try {
            long bufferTime;
            if (player != null && player.getLastBufferTime() != null) {
                bufferTime = player.getLastBufferTime().startTime;
            } else {
                bufferTime = 0L;
            }
            // The flag is true only for a positive buffer time, so a missing record reports with
            // false.
            bigDataReporter.reportBufferEnd(bufferTime > 0L,
                    bigDataHelper.getBufferData(bufferTime, type, playPageName, dataType, !isVodMode()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onPlayChangeStart(int position) throws Throwable {
        // Drag start is reported with the raw position; the end payload is built by the helper.
        bigDataReporter.reportDragStart(position);
    }

    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position) throws Throwable {
        bigDataReporter.reportDragEnd(bigDataHelper.getDragData(position, playPageName, !isVodMode()));
    }

    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickCount, int tickDelay) {
        try {
            statReporter.onTick(position, tickCount);
            // Example: tickCount 600 with intradayReportCount 2 and a stored "reporttime" from an
            // earlier day stores counter 0 and the current time, and raises the field to 3.
            if (tickCount % 300 == 0 && intradayReportCount < 5) {
                int intradayReportTimes = AppSharePreferences.getInt("intradayReportCounter", 0);
                if (DateUtil.isSameDay(new Date(System.currentTimeMillis()),
                        new Date(AppSharePreferences.getLong("reporttime", 0L)))) {
                    // On the same day the field is bumped only while the stored counter stays
                    // below 100.
                    if (intradayReportTimes < 100) {
                        intradayReportCount++;
                    }
                } else {
                    AppSharePreferences.putInt("intradayReportCounter", 0);
                    AppSharePreferences.putLong("reporttime", System.currentTimeMillis());
                    intradayReportCount++;
                }
            }
            bigDataReporter.reportHeartBeat(bigDataHelper.getBigDataHeartBeatData(playPageName, dataType, !isVodMode()),
                    bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playPageName, !isVodMode()), position,
                    tickCount);
            MGDCManager.getInstance().onHeartBeatTick("hb", "video", position, tickCount, tickDelay);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onPlayRenderStart() throws Throwable {
        fileReporter.reportRenderStart(VodReportCommonHelper.getNetworkType(),
                cdnHelper.getRenderEntity(sourceId, retryCount, pageType));
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo != null && startInfo.mUrlEntity != null) {
            setVvReportInfo(startInfo);
            // Cast to long before multiplying, so a large position cannot overflow int; position
            // 12 becomes "12000", and no player gives "".
            String position = player != null ? String.valueOf((long) player.getCurrentPosition() * 1000) : "";
            fileReporter.reportRenderUrl(VodReportCommonHelper.getNetworkType(), startInfo.mUrlEntity.info, false,
                    pageType, startInfo.getCurrentDefinition(), position,
                    String.valueOf(VodReportCommonHelper.getPingCost()));
        }
    }

    @WithTryCatchRuntime
    public void onVideoTsSkip(String tsUrl, int what, int extra) {
        // Reports a skipped TS segment with the current network type and the player's what and
        // extra codes.
        fileReporter.reportTsSkip(VodReportCommonHelper.getNetworkType(), tsUrl, what, extra);
    }

    @WithTryCatchRuntime
    public void playNext() throws Throwable {
        if (GlobalDataStore.getInstance().getOrDefault("KEY_PLAYING_CATEGORY", new CategoryBean()).dataType == 8) {
            PlayerVideoSubBean nextVideo =
                    GlobalDataStore.getInstance().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        }
    }

    @WithTryCatchRuntime
    public void sendRecommendSeries(Object entity, CategoryBean category, PlayerVideoSubBean dataBean, int pose)
            throws Throwable {
        SeriesReportEntity seriesEntity = otherHelper.getRecommendSeriesData(entity, category, dataBean, pose);
        if (seriesEntity != null) {
            otherReporter.reportRecommendSeries(seriesEntity);
        }
    }

    @WithTryCatchRuntime
    public void sendVodSeriesPlay(String cpn, String fpn, String cpa) throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo =
                GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        bigDataReporter.sendVodSeriesPlay(cpn, fpn, cpa, startInfo.mVideoId,
                videoInfo.plId, videoInfo.clipId, videoInfo.seriesId, videoInfo.fstlvlId,
                String.valueOf(autoPlayType), VodReportCommonHelper.getVideoType(videoInfo.playPriority),
                String.valueOf(videoInfo.pay), String.valueOf(videoInfo.istry), String.valueOf(videoInfo.cf),
                "", Integer.toString(videoInfo.showMode), SessionInfo.getInstance().sessionId);
    }

    @WithTryCatchRuntime
    public void changeVideoSource(boolean isFirst) throws Throwable {
        if (!cdnReported) {
            statReporter.reportStop(stopReason, isDownloadStop);
            cdnReported = true;
            isDownloadStop = false;
        }
        // On a source change after the first, the current play is closed and the file reporter's
        // timer stopped, in that order.
        if (!isFirst) {
            actStopPlay();
            stopReportTimer();
        }
    }

    @WithTryCatchRuntime
    public void authSuccess(String error) throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        RequestReportEntity authReportEntity = cdnHelper.getAuthEntity(startInfo, startInfo.mAuthRequestInfo,
                sourceId, retryCount, pageType, 200, error);
        if (authReportEntity != null) {
            fileReporter.reportAuthSuccess(authReportEntity);
        }
        statReporter.reportAuthSuccess();
    }

    @WithTryCatchRuntime
    public void authError() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (startInfo.mAuthEntity != null) {
            RequestReportEntity authReportEntity = cdnHelper.getAuthEntity(startInfo, startInfo.mAuthRequestInfo,
                    sourceId, retryCount, pageType, 200, "105000");
            if (authReportEntity != null) {
                fileReporter.reportAuth(authReportEntity, startInfo.mAuthEntity != null);
            }
        } else {
            RequestReportEntity authReportEntity = cdnHelper.getAuthEntity(startInfo, startInfo.mAuthRequestInfo,
                    sourceId, retryCount, pageType, 200, "102000");
            if (authReportEntity != null) {
                fileReporter.reportAuth(authReportEntity, startInfo.mAuthEntity != null);
            }
        }
        statReporter.reportAuthResult(startInfo.mAuthEntity != null);
    }

    @WithTryCatchRuntime
    public void authFailed(int httpCode, boolean isLast, Throwable throwable) throws Throwable {
        // Hands off to netSniffer, which reports on a background thread.
        netSniffer(httpCode, isLast, throwable);
    }

    @WithTryCatchRuntime
    private void netSniffer(final int httpCode, final boolean isLast, final Throwable throwable) throws Throwable {
        // Reporter and helper are captured now so the background task keeps them even if release
        // nulls the fields; sourceId, retryCount and pageType are still read when the task runs.
        final VodCDNReportHelper helper = cdnHelper;
        final QualityReporter reporter = fileReporter;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Mapping: HTTP 200 gives "204000", a socket timeout "203000", a format error
                // "202000", otherwise "201" plus the code, so 500 becomes "201500"; a null
                // throwable fails both instanceof tests.
                String errorCode = "201" + httpCode;
                if (httpCode == 200) {
                    errorCode = "204000";
                } else if (throwable instanceof SocketTimeoutException) {
                    errorCode = "203000";
                } else if (throwable instanceof HttpFormatException) {
                    errorCode = "202000";
                }
                PlayStartInfo startInfo =
                        GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
                RequestReportEntity authReportEntity = helper.getAuthEntity(startInfo,
                        startInfo.mAuthRequestInfo, sourceId, retryCount, pageType, httpCode, errorCode);
                if (authReportEntity != null) {
                    reporter.reportRequestFail(authReportEntity, isLast);
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void changeDefinitionClick() throws Throwable {
        fileReporter.reportDefinitionChange(VodReportCommonHelper.getNetworkType());
    }

    @WithTryCatchRuntime
    public void adSkip() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        statReporter.reportAdSkip(startInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void routerEmptyList() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        RequestReportEntity authReportEntity = cdnHelper.getAuthEntity(startInfo, startInfo.mAuthRequestInfo,
                sourceId, retryCount, pageType, 200, "102000");
        if (authReportEntity != null) {
            fileReporter.reportEmptyRouter(authReportEntity, true);
        }
        PlayerInfoEntity.VideoInfo videoInfo =
                GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        otherReporter.reportEmptyRouter(startInfo.mVideoId, videoInfo != null ? JsonUtil.toJson(videoInfo) : "");
    }

    @WithTryCatchRuntime
    public void getPlayUrlFail(int httpCode, Throwable throwable, boolean isLast) throws Throwable {
        String errorCode = "201" + httpCode;
        if (httpCode == 200) {
            errorCode = "204000";
        } else if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                errorCode = "203000";
            } else if (throwable instanceof HttpFormatException) {
                errorCode = "202000";
            }
        }
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        // The CDN entity takes pageType before retryCount, the reverse of the auth entity's
        // argument order.
        RequestReportEntity urlRequestReportEntity = cdnHelper.getCdnEntity(startInfo, startInfo.mCdnRequestInfo,
                sourceId, pageType, retryCount, errorCode, "", httpCode);
        fileReporter.reportRequestFail(urlRequestReportEntity, isLast);
    }

    @WithTryCatchRuntime
    public void getPlayUrlSuccess() throws Throwable {
        // Play code is set before the success entity is built and reported.
        statReporter.setPlayCode(cdnPlayCode);
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        RequestReportEntity urlRequestReportEntity = cdnHelper.getCdnEntity(startInfo, startInfo.mCdnRequestInfo,
                sourceId, pageType, retryCount, "", "", 200);
        fileReporter.reportPlayUrlSuccess(urlRequestReportEntity);
    }

    @WithTryCatchRuntime
    public void CDNReady(boolean report) throws Throwable {
        if (report) {
            statReporter.reportCdnReady();
        }
    }

    @WithTryCatchRuntime
    public void retryRouter(int errorCode, String errmsg, boolean isMaxRetry, int httpCode) throws Throwable {
        if (isMaxRetry) {
            statReporter.reportRouterFailed();
        }
    }

    public void recordStartTime() {
        // Arms the startup timer that renderStartReport and reportStartUmengAnalytics consume
        // once.
        startTimeMs = System.currentTimeMillis();
        timingStarted = true;
    }

    public void setPlayerFlag(boolean isSoftWarePlayer) {
        // Besides the decode flag, starts the "hb" timing that completion, finish and stop later
        // end.
        bigDataReporter.setSoftDecode(isSoftWarePlayer);
        MGDCManager.getInstance().startTiming("hb");
    }

    /**
     * 简单的提示是否使用软件解码
     *
     * @param isSoftWarePlayer true软解，false硬解
     */
    public void setPlayerFlagSimple(boolean isSoftWarePlayer) {
        bigDataReporter.setSoftDecode(isSoftWarePlayer);
    }

    public final void setVvReportInfo(PlayStartInfo startInfo) {
        // Writes into the VV entity returned for KEY_PLAY_VV_INFO.
        PlayerInfoEntity.VideoInfo videoInfo =
                GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        VvReportEntity entity = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_VV_INFO", new VvReportEntity());
        // isTry is "1" during trial viewing, and playType is "3" for plays with download info, "0"
        // otherwise.
        entity.isTry = startInfo.mIsInJustLook ? "1" : "0";
        entity.suuid = SessionInfo.getInstance().suuid;
        entity.autoPlay = autoPlayType;
        entity.definition = "" + startInfo.getCurrentDefinition();
        entity.payPlay = "" + videoInfo.pay;
        entity.playType = startInfo.mDownloadInfo != null ? "3" : "0";
    }

    public final void reportPlayUrl() {
        // Same URL report as onPlayRenderStart but sent as a resume, and without refreshing the VV
        // entity.
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo != null && startInfo.mUrlEntity != null) {
            String position = player != null ? String.valueOf((long) player.getCurrentPosition() * 1000) : "";
            fileReporter.reportResumeUrl(VodReportCommonHelper.getNetworkType(), startInfo.mUrlEntity.info, false,
                    pageType, startInfo.getCurrentDefinition(), position,
                    String.valueOf(VodReportCommonHelper.getPingCost()));
        }
    }

    @WithTryCatchRuntime
    public void onPlaySpeedStart() throws Throwable {
        // Speed start is reported at position 0 when no player is attached.
        int position = player != null ? player.getCurrentPosition() : 0;
        bigDataReporter.reportSpeedStart(position);
    }

    @WithTryCatchRuntime
    public void onPlaySpeedEndForTouch(boolean isSpeedForward) throws Throwable {
        bigDataReporter.reportTouchSpeedEnd(isSpeedForward,
                bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
    }

    @WithTryCatchRuntime
    public void onPlaySpeedEndForClick(float speed) throws Throwable {
        double value = speed;
        if (value == 0.5) {
            bigDataReporter.reportSpeedHalf(bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
        } else if (value == 1.25) {
            bigDataReporter.reportSpeedOneAndQuarter(bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
        } else if (value == 1.5) {
            bigDataReporter.reportSpeedOneAndHalf(bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
        } else if (value == 2.0) {
            bigDataReporter.reportSpeedDouble(bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
        } else if (value == 0.25) {
            bigDataReporter.reportSpeedQuarter(bigDataHelper.getPlaySpeedEndData(playPageName, !isVodMode()));
        }
    }

    @WithTryCatchRuntime
    public void reset() throws Throwable {
        bigDataReporter.reset();
    }

    @WithTryCatchRuntime
    public void asyncRouterFailed(String errorCode, String errmsg, boolean isLast, int httpCode) throws Throwable {
        if (isLast) {
            statReporter.reportRouterFailed();
        }
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        // The async router entity is always built with 4 as its retry value.
        RequestReportEntity urlRequestReportEntity = cdnHelper.getAsyncRouterEntity(startInfo,
                startInfo.mAsyncRequestInfo, sourceId, pageType, 4, errorCode, errmsg, httpCode);
        fileReporter.reportAsyncRouterFailed(urlRequestReportEntity, errorCode, errmsg, isLast);
    }

    @WithTryCatchRuntime
    public void asyncRouterSuccess(int routeType) throws Throwable {
        statReporter.setPlayCode(routeType);
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        RequestReportEntity urlRequestReportEntity = cdnHelper.getAsyncRouterEntity(startInfo,
                startInfo.mAsyncRequestInfo, sourceId, pageType, 4, "", "", 200);
        fileReporter.reportAsyncRouterSuccess(urlRequestReportEntity);
    }

    @WithTryCatchRuntime
    public void onAsyncErrorRetry(int what, int extra, String playerType, boolean isLast) throws Throwable {
        if (isLast) {
            boolean isDisReconnect = what != 1 && player != null;
            otherReporter.reportErrorRetry(isDisReconnect, otherHelper.getErrorData(what, extra, playerType,
                    player != null ? player.getCurrentPosition() : 0));
        }
        fileReporter.reportErrorRetry(cdnHelper.getPlayEntity(sourceId, 4, pageType),
                VodReportCommonHelper.getNetworkType(), isLast, what, extra);
    }

    /**
     * 重置PV上报参数
     */
    @WithTryCatchRuntime
    public void resetPVReportParams() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo =
                (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
        if (videoInfo == null) {
            return;
        }
        String videoType = VodReportCommonHelper.getVideoType(videoInfo.playPriority);
        String videoFormat = Integer.toString(videoInfo.showMode);
        bigDataReporter.resetPVReportParams(videoType, videoFormat, playPageName, startInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void setReportFpa(String fpa) throws Throwable {
        SessionInfo.getInstance().setFpa(fpa);
    }

    @WithTryCatchRuntime
    public void reportKbbIn() throws Throwable {
        bigDataReporter.reportKbbIn();
    }

    @WithTryCatchRuntime
    public void sendKpiPv() throws Throwable {
        // The KPI PV, AS and AE reports each return silently when no start info is stored.
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo == null) {
            return;
        }
        statReporter.reportKpiPv(startInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void sendKpiAs() throws Throwable {
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo == null) {
            return;
        }
        statReporter.reportKpiAs(startInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void sendKpiAe() throws Throwable {
        PlayStartInfo startInfo = (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo == null) {
            return;
        }
        statReporter.reportKpiAe(startInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void onVideoWarning(int what, String extra, String msg) {
        try {
            if (otherReporter != null) {
                otherReporter.onErrorRetryLastOneImpl(what != 1 && player != null,
                        otherHelper.getErrorRetryLastOneImplData("21.", what, "" + extra, vodCategory, "",
                                lastPositionMs));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void renderStartReport() {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        boolean isValid;
        if (TextUtils.isEmpty(startInfo.mLocalPath) && playStage == 3) {
            playStage = 0;
            isValid = true;
        } else {
            isValid = false;
        }
        long costTime = System.currentTimeMillis() - startTimeMs;
        // Startup duration is recorded only when at most 30000 ms, but the timer flag is cleared
        // either way.
        if (timingStarted) {
            if (costTime <= 30000L) {
                if (isVodMode()) {
                    DurationMonitor.record("VOD-Consume", (int) costTime);
                } else {
                    DurationMonitor.record("VOD-Portrait-Consume", (int) costTime);
                }
            }
            timingStarted = false;
        }
        long renderCost = System.currentTimeMillis() - renderStartMs;
        ConsumeMonitor.record("VOD-PlayerRender-consume", (int) renderCost);
        if (isValid && !isAdSkipped) {
            if (isVodMode()) {
                StageMonitor.record("VOD-VV", "play");
            } else {
                StageMonitor.record("VOD-Portrait-VV", "play");
            }
        }
        if (!TextUtils.isEmpty(startInfo.mLocalPath) && isOfflineStarted) {
            StageMonitor.record("VOD-Offline", "play");
        }
        if (!isAdSkipped) {
            ConsumeReporter.report(startInfo.mVideoId, "", isP2p ? "2" : "0", playerType, 7, renderCost, isP2p);
            // Example: cost 5000 with adjustStartMs 1200 reports 3800; an adjustment equal to or
            // above the cost leaves the full cost.
            long playConsume = costTime > adjustStartMs ? costTime - adjustStartMs : costTime;
            ConsumeReporter.report(startInfo.mVideoId, "", isP2p ? "2" : "0", playerType, 0, playConsume, isP2p);
        }
        // Resets per-play adjustments so the next play starts clean.
        adjustStartMs = 0L;
        isOfflineStarted = false;
    }

    @WithTryCatchRuntime
    public void reportCancelTime() throws Throwable {
        if (TextUtils.isEmpty(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)
                && !GlobalDataStore.getInstance().getBoolean("KEY_IS_AD_RUNNING") && !isAdSkipped) {
            int cost = (int) (System.currentTimeMillis() - cancelStartMs);
            if (cost > 0) {
                // Stage 1, 2 and 3 each map to their own cancel key; any other stage records
                // nothing.
                if (playStage == 1) {
                    ConsumeMonitor.record("Api-vodSource-Cancel", cost);
                } else if (playStage == 2) {
                    ConsumeMonitor.record("Api-vod2-Cancel", cost);
                } else if (playStage == 3) {
                    ConsumeMonitor.record("Api-vod3-Cancel", cost);
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void reportContinue() throws Throwable {
        if (TextUtils.isEmpty(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)
                && !isAdSkipped && !GlobalDataStore.getInstance().getBoolean("KEY_IS_AD_RUNNING")
                && !VipRecommendLayer.isShowing && playStage == 1) {
            if (isVodMode()) {
                StageMonitor.record("VOD-Continue", "back");
            } else {
                StageMonitor.record("VOD-Portrait-Continue", "back");
            }
        }
    }

    @WithTryCatchRuntime
    public void errorReport() throws Throwable {
        if (TextUtils.isEmpty(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)) {
            if (playStage == 3) {
                playStage = -1;
                if (isVodMode()) {
                    StageMonitor.record("VOD-VV", "error-3");
                } else {
                    StageMonitor.record("VOD-Portrait-VV", "error-3");
                }
            }
        } else if (isOfflineStarted) {
            StageMonitor.record("VOD-Offline", "error");
        }
        adjustStartMs = 0L;
        isOfflineStarted = false;
    }

    @WithTryCatchRuntime
    public void startPlayerReport() throws Throwable {
        kpiStartMs = System.currentTimeMillis();
        if (TextUtils.isEmpty(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)) {
            if (isVodMode()) {
                StageMonitor.record("VOD-VV", "start-3");
            } else {
                StageMonitor.record("VOD-Portrait-VV", "start-3");
            }
        }
    }

    @WithTryCatchRuntime
    public void playVideoForNormalUser(int reportType) throws Throwable {
        if (reportType == 0) {
            if (isVodMode()) {
                StageMonitor.record("VOD-AD", "finish");
            } else {
                StageMonitor.record("VOD-Portrait-AD", "finish");
            }
        } else if (reportType == 1) {
            StageMonitor.record("OFFLINE-AD", "finish");
        }
    }

    @WithTryCatchRuntime
    public void reportAdPv(int reportType) throws Throwable {
        if (reportType == 0) {
            if (isVodMode()) {
                StageMonitor.record("VOD-AD", "start");
            } else {
                StageMonitor.record("VOD-Portrait-AD", "start");
            }
        } else if (reportType == 1) {
            StageMonitor.record("OFFLINE-AD", "start");
        }
    }

    @WithTryCatchRuntime
    public void playVideoForVip(int reportType, long requestTime) throws Throwable {
        int cost = (int) (System.currentTimeMillis() - requestTime);
        ConsumeMonitor.record("FAD-Skip-Consume", cost);
        if (reportType == 0) {
            if (isVodMode()) {
                StageMonitor.record("VOD-AD", "finish");
            } else {
                StageMonitor.record("VOD-Portrait-AD", "finish");
            }
        } else if (reportType == 1) {
            StageMonitor.record("OFFLINE-AD", "finish");
        }
        ConsumeReporter.report(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mVideoId,
                "0", "", playerType, 3, cost, isP2p);
    }

    @WithTryCatchRuntime
    public void playAdQt(long requestTime) throws Throwable {
        int cost = (int) (System.currentTimeMillis() - requestTime);
        ConsumeMonitor.record("Api-ad-consume", cost);
        ConsumeReporter.report(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mVideoId,
                "", "", playerType, 3, cost, isP2p);
    }

    @WithTryCatchRuntime
    public void playNoAd(long requestTime) throws Throwable {
        int cost = (int) (System.currentTimeMillis() - requestTime);
        ConsumeMonitor.record("FAD-Skip-Consume", cost);
        ConsumeReporter.report(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mVideoId,
                "0", "", playerType, 3, cost, isP2p);
    }

    @WithTryCatchRuntime
    public void preparedReport() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        int costTime = (int) (System.currentTimeMillis() - kpiStartMs);
        if (TextUtils.isEmpty(startInfo.mLocalPath)) {
            if (isVodMode()) {
                StageMonitor.record("VOD-VV", "complete-3");
                ConsumeMonitor.record("Api-vod3-consume", costTime);
            } else {
                StageMonitor.record("VOD-Portrait-VV", "complete-3");
                ConsumeMonitor.record("Api-VOD-Portrait-3-Consume", costTime);
            }
        }
        if (player != null && player.isBeforeFirstFrame()) {
            ConsumeReporter.report(startInfo.mVideoId, "", "", playerType, 5, costTime, isP2p);
        }
    }

    @WithTryCatchRuntime
    public void reportPreview() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        VipEventHelper.reportEvent(AppContextHolder.getContext(),
                !TextUtils.isEmpty(startInfo.mClipId) ? startInfo.mClipId : startInfo.mPlId + "_" + startInfo.mVideoId,
                3, "I");
        if (!isValidPlay(startInfo)) {
            return;
        }
        if (isVodMode()) {
            StageMonitor.record("VOD", "preview");
        } else {
            StageMonitor.record("VOD-Portrait", "preview");
        }
    }

    @WithTryCatchRuntime
    public void reportFail() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        reportAuthFailed();
        if (!isValidPlay(startInfo)) {
            return;
        }
        PlayAuthEntity authEntity = startInfo.mAuthEntity;
        if (authEntity != null && authEntity.screenMode == 1) {
            StageMonitor.record("VOD-Portrait", "error");
        } else {
            StageMonitor.record("VOD", "error");
        }
        ApiMonitor.record("Api-vodSource", "fail");
    }

    @WithTryCatchRuntime
    public void reportAuthFailed() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (startInfo != null && startInfo.mAuthRequestInfo != null) {
            if (!isValidPlay(startInfo)) {
                return;
            }
            PlayAuthEntity authEntity = startInfo.mAuthEntity;
            if (authEntity != null && authEntity.screenMode == 1) {
                ConsumeMonitor.record("Api-VOD-Portrait-Source-Consume", startInfo.mAuthRequestInfo.costTime);
                StageMonitor.record("VOD-Portrait", "start");
            } else {
                ConsumeMonitor.record("Api-vodSource-consume", startInfo.mAuthRequestInfo.costTime);
            }
        }
    }

    @WithTryCatchRuntime
    public void reportErrorAuth(int httpStatus, int code, String info) throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (isValidPlay(startInfo) && !startInfo.mIsInJustLook) {
            if (isVodMode()) {
                StageMonitor.record("VOD", "auth");
            } else {
                StageMonitor.record("VOD-Portrait", "auth");
            }
        }
        ErrorLogHelper.report(httpStatus, "点播一层getSource业务异常code:" + code + " info:" + info, "310001",
                ErrorLogHelper.getCommonInfo());
    }

    @WithTryCatchRuntime
    public void reportAuthPostExecute(long startTime) throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (player != null && player.isBeforeFirstFrame()) {
            ConsumeReporter.report(startInfo.mVideoId, "", "", playerType, 1,
                    System.currentTimeMillis() - startTime, isP2p);
        }
    }

    @WithTryCatchRuntime
    public void reportAuthSuccessCheckBefore() throws Throwable {
        if (isValidPlay(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()))) {
            ApiMonitor.record("Api-vodSource", "complete");
        }
    }

    @WithTryCatchRuntime
    public void reportAuthPre() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (isValidPlay(startInfo)) {
            ApiMonitor.record("Api-vodSource", "start");
            StageMonitor.record("VOD", "start");
            StartupTrace.Vv.reset();
            StartupTrace.Vv.setPlayType("0");
            StartupTrace.Source.reset();
            StartupTrace.Source.setVideoId(startInfo == null ? "" : startInfo.mVideoId);
        }
    }

    @WithTryCatchRuntime
    public void reportAuthSuccess() throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (!isValidPlay(startInfo)) {
            return;
        }
        if (isVodMode()) {
            StageMonitor.record("VOD", "complete");
            ConsumeMonitor.record("Api-vodSource-consume", startInfo.mAuthRequestInfo.costTime);
        } else {
            StageMonitor.record("VOD-Portrait", "start");
            StageMonitor.record("VOD-Portrait", "complete");
            ConsumeMonitor.record("Api-VOD-Portrait-Source-Consume", startInfo.mAuthRequestInfo.costTime);
        }
    }

    @WithTryCatchRuntime
    public void reportFailedEvent() throws Throwable {
        if (!isValidPlay(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()))) {
            return;
        }
        ApiMonitor.record("Api-vodSource", "complete");
    }

    @WithTryCatchRuntime
    public void reportStartUmengAnalytics(String eventName) {
        if (getInstance().timingStarted) {
            DurationMonitor.record(eventName, (int) (System.currentTimeMillis() - getInstance().startTimeMs));
            getInstance().timingStarted = false;
        }
    }

    @WithTryCatchRuntime
    public void reportOnlinePre() throws Throwable {
        if (playStage == 1) {
            playStage = 2;
        }
        if (isPlayStarted()) {
            if (isVodMode()) {
                StageMonitor.record("VOD-VV", "start-2");
            } else {
                StageMonitor.record("VOD-Portrait-VV", "start-2");
            }
        }
    }

    @WithTryCatchRuntime
    public void reportOnlinePostExecute(long startTime) throws Throwable {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        int consume = (int) (System.currentTimeMillis() - startTime);
        reportOnlineConsume(consume);
        if (player != null && player.isBeforeFirstFrame()) {
            ConsumeReporter.report(startInfo.mVideoId, "", "", playerType, 4, consume, isP2p);
        }
    }

    @WithTryCatchRuntime
    public void playerTimeReport() throws Throwable {
        // Sends "2" for P2P and "1" otherwise, with the time since startTimeMs as type 0.
        ConsumeReporter.report(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mVideoId,
                "", isP2p ? "2" : "1", playerType, 0, System.currentTimeMillis() - startTimeMs, isP2p);
    }

    @WithTryCatchRuntime
    public void reportOnlineSuccess() throws Throwable {
        if (!isPlayStarted()) {
            return;
        }
        if (isVodMode()) {
            StageMonitor.record("VOD-VV", "complete-2");
        } else {
            StageMonitor.record("VOD-Portrait-VV", "complete-2");
        }
    }

    @WithTryCatchRuntime
    public void reportOnlineFail() throws Throwable {
        if (!isPlayStarted()) {
            return;
        }
        if (isVodMode()) {
            StageMonitor.record("VOD-VV", "error-2");
        } else {
            StageMonitor.record("VOD-Portrait-VV", "error-2");
        }
    }

    @WithTryCatchRuntime
    public void reportOnlineConsume(int costTime) throws Throwable {
        if (!isPlayStarted()) {
            return;
        }
        if (isVodMode()) {
            ConsumeMonitor.record("Api-vod2-consume", costTime);
        } else {
            ConsumeMonitor.record("Api-VOD-Portrait-2-Consume", costTime);
        }
    }

    @WithTryCatchRuntime
    public void onVipSkipAd() throws Throwable {
        cdnReported = true;
    }

    @WithTryCatchRuntime
    public void release() {
        instance = null;
        fileReporter = null;
        bigDataReporter = null;
        statReporter = null;
        otherReporter = null;
        reportSender = null;
        bigDataHelper = null;
        cdnHelper = null;
        otherHelper = null;
        playerHelper = null;
        intradayReportCount = 0;
        lastPositionMs = 0;
        hasPlayed = false;
        retryCount = 0;
        pageType = 0;
        sourceId = null;
        fpn = null;
        cpa = null;
        dataType = 0;
        isAutoPlay = false;
        isReportEnabled = true;
        mediaUrl = null;
        playListName = null;
        sourceName = null;
        extraParam = null;
        subCode = null;
        subSource = null;
        autoPlayType = 0;
        isDownloadStop = false;
        cdnReported = false;
        player = null;
        stopReason = 0;
        defaultPlayCode = 0;
        cdnPlayCode = 0;
        playPageName = null;
        vodPageName = null;
        vodCategory = null;
        isCacheList = false;
        startTimeMs = 0L;
        timingStarted = false;
        playerType = null;
        isP2p = false;
        adjustStartMs = 0L;
        renderStartMs = 0L;
        playStage = 0;
        cancelStartMs = 0L;
        isOfflineStarted = false;
        kpiStartMs = 0L;
        isAdSkipped = false;
    }

    public final void stopReportTimer() {
        // Stops the file reporter's timer; changeVideoSource calls it after closing the previous
        // play.
        fileReporter.stopTimer();
    }

    public void setBigDataPlayerInfo(String name, String value, int type) {
        bigDataReporter.setPlayerInfo(name, value, type);
    }

    public final void noopReport() {}

    public void onHostAttached() {}

    public void onHostDetached() {}

    public void noopReportWithArgs(int what, String action, boolean useReqFps) {}

    public void noopReportString(String s) {}

    public void noopReportString2(String s) {}

    public final boolean isVodMode() {
        // Mode values at or below 1, including the default 0, select the non-portrait keys; 2
        // selects the portrait ones.
        return GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_MODE", 0).intValue() <= 1;
    }

    public final boolean isValidPlay(PlayStartInfo startInfo) {
        // Valid means online, no ad skipped and stage 1; start info must be non-null.
        return TextUtils.isEmpty(startInfo.mLocalPath) && !isAdSkipped && playStage == 1;
    }

    public final boolean isPlayStarted() {
        // Same online and no-skip test as isValidPlay, but requiring stage 2 and reading the start
        // info itself.
        return TextUtils.isEmpty(GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)
                && !isAdSkipped && playStage == 2;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
