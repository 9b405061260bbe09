/*
 * Turns video-on-demand player lifecycle callbacks (resume, render start, ticks, buffering,
 * errors, retries, auth and URL fetch results, ad and speed changes) into calls on four reporter
 * objects and on the static ReportEvents, PlayEventReporter and MGDCManager channels. Most methods
 * read the current play session from the shared VodPlayerState store (KEY_PLAY_START_INFO,
 * KEY_VIDEO_INFO, KEY_VIDEO_MODE), build a payload through one of the helper objects, then hand it
 * to a reporter. Session state lives in public mutable fields shared by all callbacks, chiefly
 * vvStage, isVideoShown, isStopReported and the timing fields. These gate one-shot and
 * stage-dependent reports, so the order in which the player calls these methods decides what gets
 * sent. release() clears everything, including the singleton reference.
 */
package com.rallerel.oversea.play.vod.report;

import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.PlayStatParams;
import com.rallerel.mpdt.statistics.vip.VipBehaviorTracker;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.report.reporter.BigDataReporter;
import com.rallerel.oversea.play.report.reporter.OtherReporter;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.vod.player.layer.VipRecommendLayer;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportEvents;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import app.core.AppContext;
import json.JsonUtils;
import player3.PlayerInfo;
import app.report7.FenvaRaReporter;
import app.report7.MediaPlayReporter;
import app.report7.PlayEventReporter;
import app.report7.ReportConstants;
import app.vod.VodPlayerState;
import reportdata.PlayReportResult;
import reportdata.RecommendReportData;
import reportdata.pv.PvEventBuilder;
import channel.AppSession;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide report hub reached through getInstance(); every instance owns its own reporter and
 * helper objects, created in initReporters().
 */
public class VodReportManager {

    /**
     * Lazily set by getInstance() and cleared by release(), so the next getInstance() after a
     * release builds a fresh manager with new reporters.
     */
    public static VodReportManager instance;

    public String pageParam;
    public String extraParam;
    public String vodSource;
    public String extraSource;
    public int autoPlay;
    public boolean isCachePage;
    /**
     * Passed to statsReporter.reportChange when the source changes; changeVideoSource does not
     * alter it.
     */
    public int quitReason;
    public boolean isDownloadPlay;
    /**
     * Guards the one-time exit or change report: finish() and changeVideoSource() report only
     * while this is false, and changeVideoSource() and reset() set it to true.
     */
    public boolean isStopReported;
    /**
     * Wall-clock start written by markPlayStartTime(); renderStartReport(), adSkip() and
     * reportStartUmengAnalytics() subtract it from the current time.
     */
    public long playStartTime;
    /**
     * One-shot flag: markPlayStartTime() sets it, and the first of renderStartReport() or
     * reportStartUmengAnalytics() to run reports the consume time and clears it.
     */
    public boolean isTimingPlayStart;
    public String reportSource;
    public boolean isVipSource;
    /**
     * Subtracted from the play consume in renderStartReport() when it is smaller than that
     * consume; renderStartReport() and errorReport() reset it to 0.
     */
    public long seekOffset;
    public long renderStartTime;
    /**
     * Stage marker for the online VV funnel. Within this class it moves only 1 to 2
     * (reportOnlinePre), 3 to 0 (renderStartReport) and 3 to -1 (errorReport), and release() sets
     * 0. isValidSource needs 1 and isValidSource2 needs 2.
     */
    public int vvStage;
    /**
     * Start of the wait measured by reportCancelTime().
     */
    public long cancelStartTime;
    public boolean isLocalOffline;
    /**
     * Start time written by startPlayerReport() and read by preparedReport() for the third-stage
     * consume.
     */
    public long vvStartTime;
    /**
     * Once true, it suppresses the stage, continue, cancel and first play-event reports that
     * describe a video still loading.
     */
    public boolean isVideoShown;
    /**
     * Set by the details page for the VV report: the page refs (abt) and the entry it was opened
     * from (sobody).
     */
    public String lastDefinition;
    public String lastSource;

    public FenvaRaReporter playReporter;
    public BigDataReporter bigDataReporter;
    public MediaPlayReporter statsReporter;
    public OtherReporter otherReporter;

    public VodBigDataReportHelper bigDataHelper;
    public VodCDNReportHelper cdnHelper;
    public VodOtherReportHelper otherHelper;
    public RequestParamsBuilder authHelper;

    public PlayerInfo player;
    public boolean isPvReady;
    /**
     * Retry count passed to the CDN helpers. Note that buildRequestReport and buildStatusReport
     * take retryCounter before retryCount, while buildPlayErrorReport and buildCdnReport take
     * retryCount first.
     */
    public int retryCount;
    public String cpn;
    public String fpn;
    public String fpa;
    public int dataType;
    public boolean isSecondVod;
    public String sessionId;
    public String uuidSnap;
    /**
     * Per-instance count of intraday checks in onPlayTick, capped at 5.
     */
    public int intradayCount = 0;
    /**
     * Position captured in onErrorRetryLastOne and reused by onPlayError and onVideoWarning error
     * payloads.
     */
    public int lastPlayPosition = 0;
    /**
     * Set to 3 by onErrorRetryNotLastOne once the first frame has rendered; release() zeroes it.
     */
    public int retryCounter = 0;
    public boolean isAutoAd = true;
    public String emptyText = "";
    public int playMode;
    public int cdnRetry;
    public String playType;
    public String pageName;
    public String vodType;

    /**
     * Reporters are built first so otherReporter exists when its play type is set to "0" below;
     * the string fields start as "v_play" and "vod".
     */
    public VodReportManager() {
        initReporters();
        this.playMode = 4;
        this.cdnRetry = 1;
        this.playType = "v_play";
        this.pageName = "v_play";
        this.vodType = "vod";
        if (otherReporter != null) {
            otherReporter.setPlayType("0");
        }
    }

    /**
     * Double-checked locking on the class object, so concurrent first callers share one
     * construction.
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
     * The manager's CDN report helper, for the error runnable it posts.
     */
    public static VodCDNReportHelper getCdnHelper(VodReportManager manager) {
        return manager.cdnHelper;
    }

    /**
     * Replaces every reporter and helper, discarding any state the old ones held.
     */
    public void initReporters() {
        playReporter = new FenvaRaReporter();
        bigDataReporter = new BigDataReporter();
        statsReporter = new MediaPlayReporter();
        otherReporter = new OtherReporter();

        bigDataHelper = new VodBigDataReportHelper();
        cdnHelper = new VodCDNReportHelper();
        otherHelper = new VodOtherReportHelper();
        authHelper = new RequestParamsBuilder();
    }

    /**
     * Builds a page-view event from the video info and reports it under "v_play". The full-screen
     * flag is 1 or 0 from KEY_IS_FULLSCREEN, which defaults to false. The play-type code comes
     * from playPriority. data must be non-null because its fields are read directly.
     */
    @WithTryCatchRuntime
    public void sendPvData(PlayerInfoEntity.VideoInfo data, String fpa, String dataType) {
        if (bigDataReporter != null) {
            PvEventBuilder builder = new PvEventBuilder();
            builder.setVideoId(data.videoId).setFstlvlId(data.fstlvlId).setClipId(data.clipId).setDataType(dataType)
                    .setFpa(fpa).setShowMode(String.valueOf(data.showMode))
                    .setPlayType(VodReportCommonHelper.getPlayTypeCode(data.playPriority)).setPlId(data.plId)
                    .setSeriesId(data.seriesId)
                    .setFullScreen(String.valueOf(VodPlayerState.getMoonbox()
                            .getOr("KEY_IS_FULLSCREEN", Boolean.FALSE).booleanValue() ? 1 : 0))
                    .setPageParam(pageParam);
            bigDataReporter.reportPv("v_play", builder.build());
            MGDCManager.getInstance().onEvent("page");
        }
    }

    /**
     * Subscribes the current video to ReportManager, passing videoId as both the second and fourth
     * argument; nothing happens when KEY_VIDEO_INFO is absent.
     */
    @WithTryCatchRuntime
    public void subscribe() {
        PlayerInfoEntity.VideoInfo info = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
        if (info != null) {
            ReportManager reportManager = ReportManager.getInstance();
            String videoId = info.videoId;
            try {
                reportManager.subscribe("v_play", videoId, info.clipId, videoId);
            } catch (Throwable thrown) {
                // sneakyThrow rethrows the original Throwable unchanged, checked ones included,
                // without wrapping.
                throw sneakyThrow(thrown);
            }
        }
    }

    /**
     * Starts any pending source report first, then sends the page-view source: cpn "60" plus a
     * cache-list click report on the cache page, or "v_play" otherwise.
     */
    @WithTryCatchRuntime
    public void onResume() {
        sendSourceReport();
        if (isCachePage) {
            sendPVsource("60");
            ReportManager.getInstance().reportCv("c_huancunliebiao", pageName, null);
        } else {
            sendPVsource("v_play");
        }
        // PlayStatParams.isFirstPlay is a static flag, so clearing it here stops later resumes
        // from repeating the first-play PV until something sets it again.
        if (PlayStatParams.isFirstPlay) {
            statsReporter.statisticsReporter.reportPvFirst(1);
            PlayStatParams.isFirstPlay = false;
        }
    }

    /**
     * Uses the session's player id as the fourth-slot value and empty strings for the others.
     */
    @WithTryCatchRuntime
    public void sendPVsource(String cpn) {
        sendPVSource(cpn, "", AppSession.getInstance().getPlayerId(), "");
    }

    @WithTryCatchRuntime
    public void sendPVSource(String cpn, String fpa, String fpaNew, String dateNo) {
        bigDataReporter.sendPlayerPVData();
    }

    /**
     * Flushes the play reporter, then sends PV parameters. The first argument is true when the
     * start info carries download info. The last flag is the inverse of isPortrait().
     */
    @WithTryCatchRuntime
    public void onPlayFinish() {
        playReporter.flushReport();
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        bigDataReporter.sendPvParams(info.mDownloadInfo != null,
                bigDataHelper.createHeartBeatParams(playType, dataType, !isPortrait()),
                bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playType, !isPortrait()));
    }

    /**
     * Ends the play report, passing whether P2P is enabled.
     */
    @WithTryCatchRuntime
    public void onStop() {
        playReporter.endReport(VodReportCommonHelper.isP2pEnabled());
    }

    /**
     * Reports the player info before stopping the "hb" heartbeat; playReporter is null-checked
     * because release() may already have run.
     */
    @WithTryCatchRuntime
    public void onDestroy() {
        if (playReporter != null) {
            playReporter.reportPlayerInfoOnStart(player);
        }
        MGDCManager.getInstance().stopHeartBeat("hb");
    }

    /**
     * Emits "out-download" for a downloaded play or "out" otherwise, only if no stop or change was
     * reported yet. The PV source is cleared either way.
     */
    @WithTryCatchRuntime
    public void finish() {
        if (!isStopReported) {
            if (isDownloadPlay) {
                statsReporter.reportEvent("out-download");
            } else {
                statsReporter.reportEvent("out");
            }
        }
        bigDataReporter.clearPvSource();
    }

    /**
     * Unlike onPlayFinish, this also flushes player info and stops the "hb" heartbeat after
     * submitting the PV parameters.
     */
    @WithTryCatchRuntime
    public void onPlayCompletion() {
        playReporter.reportPlayerInfoAndFlush(player);
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        bigDataReporter.submitPvParams(info.mDownloadInfo != null,
                bigDataHelper.createHeartBeatParams(playType, dataType, !isPortrait()),
                bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playType, !isPortrait()));
        MGDCManager.getInstance().stopHeartBeat("hb");
    }

    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, String playerType) {
        otherReporter.reportErrorIfAllowed(what != 1 && player != null,
                otherHelper.getErrorRetryLastOneImplData("21.", what, "" + extra, playerType, "", lastPlayPosition));
        boolean started = player != null && !player.isBeforeFirstFrame();
        playReporter.reportEndWithCode(started, VodReportCommonHelper.isP2pEnabled(), what, extra,
                cdnHelper.buildStatusReport(cpn, retryCounter, retryCount));
        // Codes 300001 to 300004 and any error after the PV is ready skip the request report. For
        // example, what = 300002 skips it, while 500 with isPvReady false sends it.
        if (!isPvReady && what != 300001 && what != 300002 && what != 300003 && what != 300004) {
            statsReporter.reportRequest(player != null, authHelper.buildPlayerErrorParams(what, extra, playerType, 0));
        }
        // Ends with the stop report, which itself only fires if something was played.
        actStopPlay();
    }

    @WithTryCatchRuntime
    public void onErrorRetryNotLastOne(int what, int extra) {
        playReporter.reportPendingWithCode(what, extra, cdnHelper.buildStatusReport(cpn, retryCounter, retryCount),
                VodReportCommonHelper.isP2pEnabled());
        if (player != null && !player.isBeforeFirstFrame()) {
            retryCounter = 3;
        }
    }

    /**
     * Records player version and decoder info, captures the current position into lastPlayPosition
     * (0 without a player), and sends can-not-play statistics only for local files.
     */
    @WithTryCatchRuntime
    public void onErrorRetryLastOne(int what, int extra, String playerType) {
        if (player != null) {
            VodReportCommonHelper.reportPlayerParams(player.getPlayerVersion(), VodReportCommonHelper.getDecoderType(),
                    MGCommonPlayer.getH264Decoder(), 2);
        }
        lastPlayPosition = 0;
        if (player != null) {
            lastPlayPosition = player.getCurrentPosition();
        }
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        // A non-null mLocalPath is enough here, so even an empty path sends the statistic.
        if (info != null && info.mLocalPath != null) {
            otherReporter.reportErrorIfAllowed(player != null,
                    otherHelper.buildCanNotPlayStatistics(what, extra, playerType, lastPlayPosition));
        }
    }

    @WithTryCatchRuntime
    public void actStopPlay() {
        // only report the stop once something has actually been played
        if (player != null && (player.isCompletion() || player.getCurrentPosition() != 0)) {
            playReporter.reportPlayerInfo(player);
            PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
            bigDataReporter.reportPvParams(info.mDownloadInfo != null,
                    bigDataHelper.createHeartBeatParams(playType, dataType, !isPortrait()),
                    bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playType, !isPortrait()));
            MGDCManager.getInstance().stopHeartBeat("hb");
        }
    }

    /**
     * Runs only when start info exists and the PV is ready. It closes the previous play, resets PV
     * state for this video, posts a VV and triggers the duration reporter.
     */
    @WithTryCatchRuntime
    public void onPlayStart() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info == null) {
            return;
        }
        if (isPvReady) {
            statsReporter.reportPlayEnd();
            bigDataReporter.resetPvState(info.mVideoId);
            // Downloaded plays always post a VV. Online plays post one only when the network is
            // connected, so offline online plays skip the VV but still update the data source and
            // flush.
            if (info.mDownloadInfo != null) {
                fillVvReport(info);
                bigDataReporter.postStaticsVv(bigDataHelper.buildDownloadPlayData(info, fpa, fpn, isSecondVod, !isPortrait()));
                MGDCManager.getInstance().onEvent("vv");
            } else if (NetworkUtils.isNetworkConnected()) {
                fillVvReport(info);
                bigDataReporter.postStaticsVv(bigDataHelper.buildPlayData(info, playType, fpa, fpn, isSecondVod,
                        dataType, extraParam, !isPortrait()));
                MGDCManager.getInstance().onEvent("vv");
            }
            MGDCManager.getInstance().updateDSource("play_vv", "play_vv_time");
            Map<String, String> event = new HashMap<>();
            event.put("play_type", "0");
            event.put("video_id", info.mVideoId);
            MGDCManager.getInstance().flushEvent("vv");
            // The duration reporter is marked ready, tagged with the video id and ended, in that
            // order.
            ReportConstants.PlayDurationReporter.reportReady();
            ReportConstants.PlayDurationReporter.setVideoId(info.mVideoId);
            ReportConstants.PlayDurationReporter.endReport();
        }
    }

    /**
     * Only buffer type 1 after the first frame counts as a rebuffer. Buffering before the first
     * frame is part of startup and is not reported here.
     */
    @WithTryCatchRuntime
    public void onPlayStartBuffer(int type) {
        if (type == 1) {
            if (player != null && !player.isBeforeFirstFrame()) {
                playReporter.reportBufferStart(VodReportCommonHelper.isP2pEnabled());
            }
        }
    }

    /**
     * Uses the player's last buffer duration, or 0 when there is no player or no buffer record.
     * The dispatch flag is true only for a positive duration.
     */
    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
        long bufferTime;
        if (player != null && player.getLastBufferTime() != null) {
            bufferTime = player.getLastBufferTime().lastTimeMs;
        } else {
            bufferTime = 0L;
        }
        bigDataReporter.reportDispatch(bufferTime > 0L,
                bigDataHelper.createBufferParams(bufferTime, type, playType, dataType, !isPortrait()));
    }

    /**
     * Reports a drag at the position where the seek began; onPlayChangeEnd only records the
     * landing position.
     */
    @WithTryCatchRuntime
    public void onPlayChangeStart(int position) {
        bigDataReporter.reportDragEvent(bigDataHelper.buildDragLogParams(position, playType, !isPortrait()));
    }

    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position) {
        bigDataReporter.setContentTime(position);
    }

    /**
     * Called on each player tick. Every 300th tick, while fewer than 5 checks have run, the stored
     * day stamp is compared with today.
     */
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickCount, int tickDelay) {
        statsReporter.countIntradayReport(position, tickCount);
        if (tickCount % 300 == 0 && intradayCount < 5) {
            int intradayReportCounter = PrefsKeys.getInt("intradayReportCounter", 0);
            // When no "reporttime" is stored, the default 0L is the epoch, so the first check
            // takes the new-day branch: it zeroes the stored counter, stores the current time and
            // counts the check.
            if (TimeUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(PrefsKeys.getLong("reporttime", 0L)))) {
                // On the same day, the check counts only while the stored counter is below 100;
                // this method never increments that stored counter.
                if (intradayReportCounter < 100) {
                    intradayCount++;
                }
            } else {
                PrefsKeys.putInt("intradayReportCounter", 0);
                PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                intradayCount++;
            }
        }
        // The heartbeat and offline heartbeat payloads are sent on every tick, whatever the
        // intraday branch did.
        bigDataReporter.reportTick(
                bigDataHelper.getBigDataHeartBeatData(playType, dataType, !isPortrait()),
                bigDataHelper.getBigDataOfflineHeartBeatData(dataType, playType, !isPortrait()),
                position, tickCount
        );

        try {
            MGDCManager.getInstance().onHeartBeatTick("hb", "video", position, tickCount, tickDelay);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the pending full report with CDN start data, then, if a URL entity exists, refreshes
     * the VV entity and starts the play report at the current position.
     */
    @WithTryCatchRuntime
    public void onPlayRenderStart() {
        playReporter.reportPendingFull(VodReportCommonHelper.isP2pEnabled(),
                cdnHelper.buildStartReport(cpn, retryCounter, retryCount));

        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info != null && info.mUrlEntity != null) {
            fillVvReport(info);
            // The position is widened to long before scaling by 1000, so a large int position
            // cannot overflow. An empty string is sent when there is no player.
            String now = this.player != null ? String.valueOf((long) this.player.getCurrentPosition() * 1000) : "";
            playReporter.startReport(VodReportCommonHelper.isP2pEnabled(),
                    info.mUrlEntity.info,
                    false,
                    retryCount,
                    info.getCurrentDefinition(),
                    now,
                    String.valueOf(VodReportCommonHelper.getReportPlayType()));
        }
    }

    /**
     * Reports a skipped TS segment URL with its error codes to the CDN channel.
     */
    @WithTryCatchRuntime
    public void onVideoTsSkip(String tsUrl, int what, int extra) {
        playReporter.reportCdnCode(VodReportCommonHelper.isP2pEnabled(), tsUrl, what, extra);
    }

    /**
     * Looks up the next video only when the playing category's dataType is 8.
     */
    @WithTryCatchRuntime
    public void playNext() {
        if (VodPlayerState.getMoonbox().getOr("KEY_PLAYING_CATEGORY", new CategoryBean()).dataType == 8) {
            PlayerVideoSubBean nextVideo = VodPlayerState.getMoonbox()
                    .getOr("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        }
    }

    /**
     * Reports only when the helper builds non-null recommend data.
     */
    @WithTryCatchRuntime
    public void sendRecommendSeries(Object entity, CategoryBean category, PlayerVideoSubBean dataBean, int pose) {
        RecommendReportData recommendInfo = otherHelper.buildRecommendInfoAny(entity, category, dataBean, pose);
        if (recommendInfo != null) {
            otherReporter.reportRecommend(recommendInfo);
        }
    }

    /**
     * Missing start or video info falls back to freshly constructed objects, so the report still
     * goes out with their default field values. autoPlay, pay, istry and cf are stringified.
     */
    @WithTryCatchRuntime
    public void sendVodSeriesPlay(String cpn, String fpn, String cpa) {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo info2 = VodPlayerState.getMoonbox()
                .getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        bigDataReporter.reportPlayInfo(
                cpn, fpn, cpa, info.mVideoId, info2.plId, info2.clipId,
                info2.seriesId, info2.fstlvlId, String.valueOf(this.autoPlay),
                VodReportCommonHelper.getPlayTypeCode(info2.playPriority),
                String.valueOf(info2.pay), String.valueOf(info2.istry), String.valueOf(info2.cf),
                "", Integer.toString(info2.showMode), AppSession.getInstance().cpf
        );
    }

    /**
     * The first call after a reset or an earlier change sends nothing. Otherwise it reports the
     * change, marks the stop as reported and clears isDownloadPlay. Unless isFirst, it also sends
     * the stop report and finishes the CDN report.
     */
    @WithTryCatchRuntime
    public void changeVideoSource(boolean isFirst) {
        if (!isStopReported) {
            statsReporter.reportChange(quitReason, isDownloadPlay);
            isStopReported = true;
            isDownloadPlay = false;
        }
        if (!isFirst) {
            actStopPlay();
            endCdnReport();
        }
    }

    /**
     * Builds the request report with status 200 and the given error string, sends it if non-null,
     * then always reports code 20001.
     */
    @WithTryCatchRuntime
    public void authSuccess(String error) {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult reportResult = cdnHelper.buildRequestReport(info, info.mAuthRequestInfo, cpn, retryCounter,
                retryCount, 200, error);
        if (reportResult != null) {
            playReporter.reportPlaySuccess(reportResult);
        }
        statsReporter.reportErrorCode(20001, true, "");
    }

    @WithTryCatchRuntime
    public void authError() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = info.mAuthEntity;
        if (authEntity != null) {
            PlayReportResult reportResult = cdnHelper.buildRequestReport(
                    info, info.mAuthRequestInfo, cpn, retryCounter, retryCount, 200, "105000");

            if (reportResult != null) {
                playReporter.reportPlayResult(
                        reportResult, info.mAuthEntity != null
                );
            }
        } else {
            PlayReportResult reportResult =
                    cdnHelper.buildRequestReport(info, info.mAuthRequestInfo, cpn, retryCounter, retryCount, 200, "102000");

            if (reportResult != null) {
                playReporter.reportPlayResult(reportResult, info.mAuthEntity != null);
            }
        }
        statsReporter.reportPlayStarted(info.mAuthEntity != null);
    }

    /**
     * Passes the failure details to netSniffer unchanged.
     */
    @WithTryCatchRuntime
    public void authFailed(int httpCode, boolean isLast, Throwable throwable) {
        netSniffer(httpCode, isLast, throwable);
    }

    @WithTryCatchRuntime
    private void netSniffer(final int httpCode, final boolean isLast, final Throwable throwable) {
        ThreadManager.execute(new VodReportManager$1(this, throwable, httpCode, isLast));
    }

    @WithTryCatchRuntime
    public void changeDefinitionClick() {
        bigDataReporter.reportDefinitionChange();
    }

    /**
     * Reports a play event with code 0 and the time since markPlayStartTime(); the source tag is
     * "2" for VIP sources and "1" otherwise.
     */
    @WithTryCatchRuntime
    public void adSkip() {
        PlayEventReporter.reportPlayEvent(
                ((PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mVideoId,
                "", isVipSource ? "2" : "1", reportSource, 0, System.currentTimeMillis() - playStartTime, isVipSource);
    }

    /**
     * Reports an empty route list as request code "102000", then sends the video id with the video
     * info serialized to JSON.
     */
    @WithTryCatchRuntime
    public void routerEmptyList() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult reportResult = cdnHelper.buildRequestReport(info, info.mAuthRequestInfo, cpn, retryCounter,
                retryCount, 200, "102000");
        if (reportResult != null) {
            playReporter.reportWithoutParam(reportResult, true);
        }
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox()
                .getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        otherReporter.reportEmptyUrl(info.mVideoId, videoInfo != null ? JsonUtils.toJson(videoInfo) : "");
    }

    @WithTryCatchRuntime
    public void getPlayUrlFail(int httpCode, Throwable throwable, boolean isLast) {
        String errorCode = "201" + httpCode;
        if (httpCode == 200) {
            errorCode = "204000";
        } else if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                errorCode = "203000";
            }
            else if (throwable instanceof HttpFormatException) {
                errorCode = "202000";
            }
        }

        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult cdnResult = cdnHelper.buildPlayErrorReport(info, info.mCdnRequestInfo, cpn, retryCount,
                retryCounter, errorCode, "", httpCode);
        playReporter.reportPlayFail(cdnResult, isLast);
    }

    /**
     * Records the stage using cdnRetry (1 after construction), then reports the URL fetch as
     * status 200 with empty error fields and marks it pending.
     */
    @WithTryCatchRuntime
    public void getPlayUrlSuccess() {
        statsReporter.reportStage(cdnRetry);

        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult reportResult = cdnHelper.buildPlayErrorReport(info, info.mCdnRequestInfo,
                cpn, retryCount, retryCounter, "", "", 200);
        playReporter.reportAndMarkPending(reportResult);
    }

    /**
     * Reports a pause only when asked to; otherwise nothing is sent.
     */
    @WithTryCatchRuntime
    public void CDNReady(boolean report) {
        if (report) {
            statsReporter.reportPause();
        }
    }

    /**
     * Only the final retry reports a quit; the error code, message and HTTP status are not used in
     * the report.
     */
    @WithTryCatchRuntime
    public void retryRouter(int errorCode, String errmsg, boolean isMaxRetry, int httpCode) {
        if (isMaxRetry) {
            statsReporter.reportQuit();
        }
    }

    /**
     * Remembers the position at the start of a speed change, or 0 without a player.
     */
    @WithTryCatchRuntime
    public void onPlaySpeedStart() {
        int position = this.player != null ? this.player.getCurrentPosition() : 0;
        bigDataReporter.startSpeedReport(position);
    }

    @WithTryCatchRuntime
    public void onPlaySpeedEndForTouch(boolean isSpeedForward) {
        bigDataReporter.reportSpeedSeek(isSpeedForward, bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));
    }

    /**
     * Matches exact float values: 0.5, 1.25, 1.5, 2.0 and 0.25 each map to their own report. All
     * five are exactly representable, so == is reliable; 1.0 or any other speed reports nothing.
     */
    @WithTryCatchRuntime
    public void onPlaySpeedEndForClick(float speed) {
        if (speed == 0.5f) {
            bigDataReporter.reportSpeedZero(bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));

        } else if (speed == 1.25f) {
            bigDataReporter.reportSpeedOne(bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));

        } else if (speed == 1.5f) {
            bigDataReporter.reportSpeedTwo(bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));

        } else if (speed == 2.0f) {
            bigDataReporter.reportSpeedThree(bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));

        } else if (speed == 0.25f) {
            bigDataReporter.reportSpeedFour(bigDataHelper.getPlaySpeedEndData(playType, !isPortrait()));
        }
    }

    /**
     * Marking the stop as reported makes the next finish() and changeVideoSource() skip their exit
     * and change reports.
     */
    @WithTryCatchRuntime
    public void reset() {
        isStopReported = true;
    }

    /**
     * A final failure also reports a quit. The CDN report uses a fixed retry counter of 4 and
     * carries the router's error code, message and HTTP status.
     */
    @WithTryCatchRuntime
    public void asyncRouterFailed(String errorCode, String errmsg, boolean isLast, int httpCode) {
        if (isLast) {
            statsReporter.reportQuit();
        }
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult result = cdnHelper.buildCdnReport(info, info.mAsyncRequestInfo, cpn, retryCount, 4,
                errorCode, errmsg, httpCode);
        playReporter.reportErrorCode(result, errorCode, errmsg, isLast);
    }

    /**
     * The route type is recorded as the stage, and the success report uses the same fixed counter
     * of 4 with status 200.
     */
    @WithTryCatchRuntime
    public void asyncRouterSuccess(int routeType) {
        statsReporter.reportStage(routeType);
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult result = cdnHelper.buildCdnReport(info, info.mAsyncRequestInfo, cpn, retryCount, 4, "", "", 200);
        playReporter.reportNormal(result);
    }

    /**
     * Only the final retry sends can-not-play statistics, and only when what is not 1 and a player
     * exists. The status report always goes out with counter 4.
     */
    @WithTryCatchRuntime
    public void onAsyncErrorRetry(int what, int extra, String playerType, boolean isLast) {
        if (isLast) {
            int position = player != null ? player.getCurrentPosition() : 0;
            otherReporter.reportErrorIfAllowed(what != 1 && player != null,
                    otherHelper.buildCanNotPlayStatistics(what, extra, playerType, position));
        }
        playReporter.reportWithCodeAndFlag(cdnHelper.buildStatusReport(cpn, 4, retryCount),
                VodReportCommonHelper.isP2pEnabled(), isLast, what, extra);
    }

    /**
     * Needs KEY_VIDEO_INFO; without it nothing is reset. The start info may fall back to a fresh
     * object, which supplies its default video id.
     */
    @WithTryCatchRuntime
    public void resetPVReportParams() {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
        if (videoInfo == null) return;
        String ppCode = VodReportCommonHelper.getPlayTypeCode(videoInfo.playPriority);
        String showMode = Integer.toString(videoInfo.showMode);

        bigDataReporter.resetPVReportParams(ppCode, showMode, this.playType, info.mVideoId);
    }

    /**
     * The fpa value is stored as the session's player id, which sendPVsource later reads.
     */
    @WithTryCatchRuntime
    public void setReportFpa(String fpa) {
        AppSession.getInstance().setPlayerId(fpa);
    }

    @WithTryCatchRuntime
    public void reportKbbIn() {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        bigDataReporter.kbbReporter.reportEvent(info.mVideoId);
    }

    /**
     * The KPI methods below send nothing when KEY_PLAY_START_INFO is missing.
     */
    @WithTryCatchRuntime
    public void sendKpiPv() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info == null) return;

        statsReporter.requestReporter.reportPageView(info.mVideoId);
    }

    @WithTryCatchRuntime
    public void sendKpiAs() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info == null) return;

        statsReporter.requestReporter.reportAdStart(info.mVideoId);
    }

    @WithTryCatchRuntime
    public void sendKpiAe() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info == null) return;

        statsReporter.requestReporter.reportAdEnd(info.mVideoId);
    }

    /**
     * Sends the warning through the last-retry error path, using vodType as the player type and
     * the position captured by the last final retry.
     */
    @WithTryCatchRuntime
    public void onVideoWarning(int what, String extra, String msg) {
        if (otherReporter != null) {
            otherReporter.onErrorRetryLastOneImpl(what != 1 && player != null,
                    otherHelper.getErrorRetryLastOneImplData("21.", what, "" + extra, vodType, "", lastPlayPosition));
        }
    }

    /**
     * Called once rendering starts. It closes the third online stage, reports startup and render
     * consume times, and sends the first play events if the video was not shown yet.
     */
    @WithTryCatchRuntime
    public void renderStartReport() {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());

        int newShow;
        // Only an online play at stage 3 counts as newly shown, and the stage then drops to 0, so
        // a second call reports no new VV.
        if (TextUtils.isEmpty(info.mLocalPath) && vvStage == 3) {
            vvStage = 0;
            newShow = 1;
        } else {
            newShow = 0;
        }

        long consume = System.currentTimeMillis() - playStartTime;
        if (isTimingPlayStart) {
            // Example: a 4500 ms startup is reported, while 31000 ms is dropped; either way the
            // one-shot timing flag is cleared.
            if (consume <= 30000L) {
                if (isPortrait()) {
                    ReportEvents.VodPlayConsumeReport.reportConsume("VOD-Consume", (int) consume);
                }
                else {
                    ReportEvents.VodPlayConsumeReport.reportConsume("VOD-Portrait-Consume", (int) consume);
                }
            }
            isTimingPlayStart = false;
        }

        // Render consume counts from renderStartTime; it is reported every time, and the
        // millisecond difference is cast to int.
        long renderConsume = System.currentTimeMillis() - renderStartTime;
        ReportEvents.VodConsumeReport.report("VOD-PlayerRender-consume", (int) renderConsume);

        if (newShow != 0 && !isVideoShown) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-VV", "play");
            }
            else {
                ReportEvents.VodReport.reportType("VOD-Portrait-VV", "play");
            }
        }

        if (!TextUtils.isEmpty(info.mLocalPath)
                && isLocalOffline) {
            ReportEvents.VodReport.reportType("VOD-Offline", "play");
        }

        if (!isVideoShown) {
            PlayEventReporter.reportPlayEvent(info.mVideoId, "", isVipSource ? "2" : "0", reportSource, 7, renderConsume,
                    isVipSource);
            // the seek time is left out of the play start time
            long playConsume = consume > seekOffset ? consume - seekOffset : consume;
            PlayEventReporter.reportPlayEvent(info.mVideoId, "", isVipSource ? "2" : "0", reportSource, 0, playConsume,
                    isVipSource);
        }
        // Reset so the next render does not inherit this play's seek offset or offline flag.
        seekOffset = 0L;
        isLocalOffline = false;
    }

    /**
     * Reports how long an online load waited before cancel, only if no ad is running and the video
     * is not shown yet. The metric name is chosen by stage 1, 2 or 3; other stages and
     * non-positive times send nothing.
     */
    @WithTryCatchRuntime
    public void reportCancelTime() {
        if (TextUtils.isEmpty(VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)
                && !VodPlayerState.getMoonbox().getFlag("KEY_IS_AD_RUNNING") && !isVideoShown) {
            int cancelTime = (int) (System.currentTimeMillis() - cancelStartTime);
            if (cancelTime > 0) {
                int stage = vvStage;
                if (stage == 1) {
                    ReportEvents.VodConsumeReport.report("Api-vodSource-Cancel", cancelTime);
                } else if (stage == 2) {
                    ReportEvents.VodConsumeReport.report("Api-vod2-Cancel", cancelTime);
                } else if (stage == 3) {
                    ReportEvents.VodConsumeReport.report("Api-vod3-Cancel", cancelTime);
                }
            }
        }
    }

    /**
     * Sends a continue event only during the first online stage with nothing shown, no ad running
     * and the VIP recommend layer inactive.
     */
    @WithTryCatchRuntime
    public void reportContinue() {
        if (TextUtils.isEmpty(((PlayStartInfo) VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mLocalPath)
                && !isVideoShown && !VodPlayerState.getMoonbox().getFlag("KEY_IS_AD_RUNNING")
                && !VipRecommendLayer.vipRecommendRunning && vvStage == 1) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-Continue", "back");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-Continue", "back");
            }
        }
    }

    /**
     * For an online play at stage 3 it reports a third-stage error and sets the stage to -1, which
     * no stage check accepts. For a local play flagged offline it reports an offline error.
     */
    @WithTryCatchRuntime
    public void errorReport() {
        if (TextUtils.isEmpty(VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)) {
            if (vvStage == 3) {
                vvStage = -1;
                if (isPortrait()) {
                    ReportEvents.VodReport.reportType("VOD-VV", "error-3");
                } else {
                    ReportEvents.VodReport.reportType("VOD-Portrait-VV", "error-3");
                }
            }
        } else if (isLocalOffline) {
            ReportEvents.VodReport.reportType("VOD-Offline", "error");
        }
        seekOffset = 0L;
        isLocalOffline = false;
    }

    /**
     * Stamps vvStartTime for preparedReport() and, for online plays only, reports the third-stage
     * start.
     */
    @WithTryCatchRuntime
    public void startPlayerReport() {
        vvStartTime = System.currentTimeMillis();

        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (TextUtils.isEmpty(info.mLocalPath)) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-VV", "start-3");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-VV", "start-3");
            }
        }
    }

    /**
     * Report type 0 gives an orientation-specific ad-finish event, 1 gives the offline ad event,
     * and any other value sends nothing.
     */
    @WithTryCatchRuntime
    public void playVideoForNormalUser(int reportType) {
        if (reportType == 0) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-AD", "finish");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-AD", "finish");
            }
        } else if (reportType == 1) {
            ReportEvents.VodReport.reportType("OFFLINE-AD", "finish");
        }
    }

    @WithTryCatchRuntime
    public void reportAdPv(int reportType) {
        if (reportType == 0) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-AD", "start");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-AD", "start");
            }
        } else if (reportType == 1) {
            ReportEvents.VodReport.reportType("OFFLINE-AD", "start");
        }
    }

    /**
     * The consume is the time since requestTime, cast to int. The ad-finish event follows the same
     * type rules as playVideoForNormalUser, and a play event with code 3 closes it.
     */
    @WithTryCatchRuntime
    public void playVideoForVip(int reportType, long requestTime) {
        int consume = (int) (System.currentTimeMillis() - requestTime);
        ReportEvents.VodConsumeReport.report("FAD-Skip-Consume", consume);
        if (reportType == 0) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-AD", "finish");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-AD", "finish");
            }
        } else if (reportType == 1) {
            ReportEvents.VodReport.reportType("OFFLINE-AD", "finish");
        }
        PlayEventReporter.reportPlayEvent(
                ((PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mVideoId,
                "0", "", reportSource, 3, consume, isVipSource);
    }

    /**
     * Same play event code 3 as the VIP path, but with an empty second field and the ad-request
     * metric.
     */
    @WithTryCatchRuntime
    public void playAdQt(long requestTime) {
        int consume = (int) (System.currentTimeMillis() - requestTime);
        ReportEvents.VodConsumeReport.report("Api-ad-consume", consume);
        PlayEventReporter.reportPlayEvent(
                ((PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mVideoId,
                "", "", reportSource, 3, consume, isVipSource);
    }

    @WithTryCatchRuntime
    public void playNoAd(long requestTime) {
        int consume = (int) (System.currentTimeMillis() - requestTime);
        ReportEvents.VodConsumeReport.report("FAD-Skip-Consume", consume);
        PlayEventReporter.reportPlayEvent(
                ((PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo())).mVideoId,
                "0", "", reportSource, 3, consume, isVipSource);
    }

    /**
     * The consume counts from vvStartTime, so startPlayerReport() must run first or the difference
     * is taken from 0. Online plays report the third-stage completion, and an event with code 5
     * goes out while the first frame is pending.
     */
    @WithTryCatchRuntime
    public void preparedReport() {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        int consume = (int) (System.currentTimeMillis() - vvStartTime);
        if (TextUtils.isEmpty(info.mLocalPath)) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-VV", "complete-3");
                ReportEvents.VodConsumeReport.report("Api-vod3-consume", consume);
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-VV", "complete-3");
                ReportEvents.VodConsumeReport.report("Api-VOD-Portrait-3-Consume", consume);
            }
        }
        if (player != null && player.isBeforeFirstFrame()) {
            PlayEventReporter.reportPlayEvent(info.mVideoId, "", "", reportSource, 5, consume, isVipSource);
        }
    }

    /**
     * Reports the dialog view under the clip id, or under plId + "_" + videoId when the clip id is
     * empty; for example "p1" and "v9" give "p1_v9". The orientation event is sent only for a
     * valid first-stage source.
     */
    @WithTryCatchRuntime
    public void reportPreview() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        VipBehaviorTracker.create(AppContext.getContext()).reportDialogPv(
                !TextUtils.isEmpty(info.mClipId) ? info.mClipId : info.mPlId + "_" + info.mVideoId, 3, "I");
        if (!isValidSource(info)) {
            return;
        }
        if (isPortrait()) {
            ReportEvents.VodReport.reportType("VOD", "preview");
        } else {
            ReportEvents.VodReport.reportType("VOD-Portrait", "preview");
        }
    }

    /**
     * Reports the auth consume first, then, for a valid source, an error event chosen by the auth
     * entity's screenMode (1 selects the portrait name) plus an API failure.
     */
    @WithTryCatchRuntime
    public void reportFail() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        reportAuthFailed();
        if (!isValidSource(info)) {
            return;
        }
        PlayAuthEntity authEntity = info.mAuthEntity;
        if (authEntity != null && authEntity.screenMode == 1) {
            ReportEvents.VodReport.reportType("VOD-Portrait", "error");
        } else {
            ReportEvents.VodReport.reportType("VOD", "error");
        }
        ReportEvents.ApiReport.reportType("Api-vodSource", "fail");
    }

    /**
     * Sends the auth request's costTime under a name chosen by screenMode. The screenMode 1 branch
     * also reports a start event. Needs both an auth request record and a valid first-stage
     * source.
     */
    @WithTryCatchRuntime
    public void reportAuthFailed() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (info != null && info.mAuthRequestInfo != null) {
            if (!isValidSource(info)) {
                return;
            }
            PlayAuthEntity authEntity = info.mAuthEntity;
            if (authEntity != null && authEntity.screenMode == 1) {
                ReportEvents.VodConsumeReport.report("Api-VOD-Portrait-Source-Consume", info.mAuthRequestInfo.costTime);
                ReportEvents.VodReport.reportType("VOD-Portrait", "start");
            } else {
                ReportEvents.VodConsumeReport.report("Api-vodSource-consume", info.mAuthRequestInfo.costTime);
            }
        }
    }

    /**
     * The orientation auth event skips preview ("just look") plays. The error is always forwarded
     * with code "310001", the HTTP status and a message that includes code and info.
     */
    @WithTryCatchRuntime
    public void reportErrorAuth(int httpStatus, int code, String info) {
        PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (isValidSource(startInfo) && !startInfo.mIsInJustLook) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD", "auth");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait", "auth");
            }
        }
        UeecReporterUtil.reportErrorWithLob(httpStatus,
                "\u70b9\u64ad\u4e00\u5c42getSource\u4e1a\u52a1\u5f02\u5e38code:" + code + " info:" + info,
                "310001", UeecReporterUtil.vodLob());
    }

    /**
     * Sends play event code 1 with the time since startTime, only while the first frame is
     * pending.
     */
    @WithTryCatchRuntime
    public void reportAuthPostExecute(long startTime) {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (player != null && player.isBeforeFirstFrame()) {
            PlayEventReporter.reportPlayEvent(info.mVideoId, "", "", reportSource, 1,
                    System.currentTimeMillis() - startTime, isVipSource);
        }
    }

    @WithTryCatchRuntime
    public void reportAuthSuccessCheckBefore() {
        if (isValidSource((PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo()))) {
            ReportEvents.ApiReport.reportType("Api-vodSource", "complete");
        }
    }

    /**
     * For a valid first-stage source this opens the API and VOD start events and starts both the
     * duration and loaded reporters. The duration reporter is tagged with play type "0" and the
     * loaded reporter with the video id.
     */
    @WithTryCatchRuntime
    public void reportAuthPre() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (isValidSource(info)) {
            ReportEvents.ApiReport.reportType("Api-vodSource", "start");
            ReportEvents.VodReport.reportType("VOD", "start");
            ReportConstants.PlayDurationReporter.startReport();
            ReportConstants.PlayDurationReporter.setPlayType("0");
            ReportConstants.PlayLoadedReporter.startReport();
            ReportConstants.PlayLoadedReporter.setVideoId(info == null ? "" : info.mVideoId);
        }
    }

    /**
     * Expects mAuthRequestInfo to be set on the start info, since its costTime is read directly in
     * both branches.
     */
    @WithTryCatchRuntime
    public void reportAuthSuccess() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (!isValidSource(info)) {
            return;
        }
        if (isPortrait()) {
            ReportEvents.VodReport.reportType("VOD", "complete");
            ReportEvents.VodConsumeReport.report("Api-vodSource-consume", info.mAuthRequestInfo.costTime);
        } else {
            ReportEvents.VodReport.reportType("VOD-Portrait", "start");
            ReportEvents.VodReport.reportType("VOD-Portrait", "complete");
            ReportEvents.VodConsumeReport.report("Api-VOD-Portrait-Source-Consume", info.mAuthRequestInfo.costTime);
        }
    }

    @WithTryCatchRuntime
    public void reportFailedEvent() {
        if (!isValidSource(VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo()))) {
            return;
        }
        ReportEvents.ApiReport.reportType("Api-vodSource", "complete");
    }

    /**
     * Reads and clears the timing fields of the singleton returned by getInstance(), so it shares
     * the one-shot flag with renderStartReport().
     */
    @WithTryCatchRuntime
    public void reportStartUmengAnalytics(String eventName) {
        if (getInstance().isTimingPlayStart) {
            ReportEvents.VodPlayConsumeReport.reportConsume(eventName,
                    (int) (System.currentTimeMillis() - getInstance().playStartTime));
            getInstance().isTimingPlayStart = false;
        }
    }

    /**
     * Moves the funnel from stage 1 to 2 before the check, so a call at stage 1 reports the
     * second-stage start at once.
     */
    @WithTryCatchRuntime
    public void reportOnlinePre() {
        if (vvStage == 1) {
            vvStage = 2;
        }
        if (isValidSource2()) {
            if (isPortrait()) {
                ReportEvents.VodReport.reportType("VOD-VV", "start-2");
            } else {
                ReportEvents.VodReport.reportType("VOD-Portrait-VV", "start-2");
            }
        }
    }

    /**
     * The consume goes through reportOnlineConsume, which sends only at stage 2. A play event with
     * code 4 is added while the first frame is pending.
     */
    @WithTryCatchRuntime
    public void reportOnlinePostExecute(long startTime) {
        PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        int consume = (int) (System.currentTimeMillis() - startTime);
        reportOnlineConsume(consume);
        if (player != null && player.isBeforeFirstFrame()) {
            PlayEventReporter.reportPlayEvent(info.mVideoId, "", "", reportSource, 4, consume, isVipSource);
        }
    }

    @WithTryCatchRuntime
    public void playerTimeReport() {
        bigDataReporter.reportPlayerTime();
    }

    @WithTryCatchRuntime
    public void reportOnlineSuccess() {
        if (!isValidSource2()) {
            return;
        }
        if (isPortrait()) {
            ReportEvents.VodReport.reportType("VOD-VV", "complete-2");
        } else {
            ReportEvents.VodReport.reportType("VOD-Portrait-VV", "complete-2");
        }
    }

    @WithTryCatchRuntime
    public void reportOnlineFail() {
        if (!isValidSource2()) {
            return;
        }
        if (isPortrait()) {
            ReportEvents.VodReport.reportType("VOD-VV", "error-2");
        } else {
            ReportEvents.VodReport.reportType("VOD-Portrait-VV", "error-2");
        }
    }

    @WithTryCatchRuntime
    public void reportOnlineConsume(int costTime) {
        if (!isValidSource2()) {
            return;
        }
        if (isPortrait()) {
            ReportEvents.VodConsumeReport.report("Api-vod2-consume", costTime);
        } else {
            ReportEvents.VodConsumeReport.report("Api-VOD-Portrait-2-Consume", costTime);
        }
    }

    /**
     * Skipping the ad goes through the same VV path as a normal play start, so isPvReady still
     * gates it.
     */
    @WithTryCatchRuntime
    public void onVipSkipAd() {
        onPlayStart();
    }

    /**
     * Clears the singleton and nulls every reporter. After this, calls on this object that use a
     * reporter cannot report, so callers must get a fresh manager from getInstance().
     */
    @WithTryCatchRuntime
    public void release() {
        instance = null;
        playReporter = null;
        bigDataReporter = null;
        statsReporter = null;
        otherReporter = null;
        bigDataHelper = null;
        cdnHelper = null;
        otherHelper = null;
        authHelper = null;
        intradayCount = 0;
        lastPlayPosition = 0;
        isPvReady = false;
        retryCounter = 0;
        retryCount = 0;
        cpn = null;
        fpn = null;
        fpa = null;
        dataType = 0;
        isSecondVod = false;
        isAutoAd = true;
        emptyText = null;
        sessionId = null;
        uuidSnap = null;
        pageParam = null;
        vodSource = null;
        extraSource = null;
        autoPlay = 0;
        isDownloadPlay = false;
        isStopReported = false;
        player = null;
        quitReason = 0;
        playMode = 0;
        cdnRetry = 0;
        playType = null;
        pageName = null;
        vodType = null;
        isCachePage = false;
        playStartTime = 0L;
        isTimingPlayStart = false;
        reportSource = null;
        isVipSource = false;
        seekOffset = 0L;
        renderStartTime = 0L;
        vvStage = 0;
        cancelStartTime = 0L;
        isLocalOffline = false;
        vvStartTime = 0L;
        isVideoShown = false;
    }

    /**
     * Finishes the CDN play report; changeVideoSource calls it when switching away from a
     * non-first source.
     */
    public final void endCdnReport() {
        playReporter.finishReport();
    }

    /**
     * Starts the one-shot startup timer read by renderStartReport() and
     * reportStartUmengAnalytics().
     */
    public void markPlayStartTime() {
        playStartTime = System.currentTimeMillis();
        isTimingPlayStart = true;
    }

    public void updatePlayState(boolean state) {
        bigDataReporter.setPlayState(state);
    }

    /**
     * Starts the "hb" heartbeat stopped by onDestroy(), onPlayCompletion() and actStopPlay().
     */
    public void updatePlayStateAndHeartBeat(boolean state) {
        bigDataReporter.setPlayState(state);
        MGDCManager.getInstance().startHeartBeat("hb");
    }

    /**
     * Writes into the VvReportEntity under KEY_PLAY_VV_INFO. isTry is "1" for preview plays, and
     * playType is "3" for downloads and "0" otherwise. Missing video info falls back to a fresh
     * object for the pay value.
     */
    public final void fillVvReport(PlayStartInfo info) {
        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox()
                .getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        VvReportEntity vvReportEntity = VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_VV_INFO", new VvReportEntity());

        vvReportEntity.isTry = info.mIsInJustLook ? "1" : "0";
        vvReportEntity.suuid = AppSession.getInstance().deviceUuid;
        vvReportEntity.autoPlay = this.autoPlay;
        vvReportEntity.definition = "" + info.getCurrentDefinition();
        vvReportEntity.payPlay = "" + videoInfo.pay;
        vvReportEntity.playType = info.mDownloadInfo != null ? "3" : "0";
    }

    public void reportBigDataEvent(String name, String value, int type) {
        bigDataReporter.reportEvent(name, value, type);
    }

    /**
     * These hooks have empty bodies, so calling them sends no report.
     */
    public final void onReportIdle() {}

    public void onReportPause() {}

    public void onReportResume() {}

    public void onRouterRetry(int errorCode, String errmsg, boolean isLast) {}

    public void onAuthResult(String result) {}

    /**
     * Same start report as onPlayRenderStart, but through startReportIfPending; it needs start
     * info with a URL entity.
     */
    public final void sendSourceReport() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info != null && info.mUrlEntity != null) {
            String now = this.player != null ? String.valueOf((long) this.player.getCurrentPosition() * 1000) : "";
            playReporter.startReportIfPending(VodReportCommonHelper.isP2pEnabled(),
                    info.mUrlEntity.info,
                    false,
                    retryCount,
                    info.getCurrentDefinition(),
                    now,
                    String.valueOf(VodReportCommonHelper.getReportPlayType()));
        }
    }

    public void onPlayUrl(String url) {}

    /**
     * KEY_VIDEO_MODE defaults to 0, so a missing mode counts as true; modes 0 and 1 give true and
     * 2 gives false.
     */
    public final boolean isPortrait() {
        return VodPlayerState.getMoonbox().getOr("KEY_VIDEO_MODE", 0).intValue() <= 1;
    }

    /**
     * True only for an online play (empty local path) at stage 1 that has not been shown; info
     * must be non-null.
     */
    public final boolean isValidSource(PlayStartInfo info) {
        return TextUtils.isEmpty(info.mLocalPath) && !isVideoShown && vvStage == 1;
    }

    /**
     * The second-stage version of isValidSource, reading the start info from the store and
     * requiring stage 2.
     */
    public final boolean isValidSource2() {
        return TextUtils.isEmpty(VodPlayerState.getMoonbox()
                .getOr("KEY_PLAY_START_INFO", new PlayStartInfo()).mLocalPath)
                && !isVideoShown && vvStage == 2;
    }

    /**
     * Type erasure turns the cast to T into an unchecked no-op, so any Throwable is thrown as is
     * without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) so the compiler treats the branch as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
