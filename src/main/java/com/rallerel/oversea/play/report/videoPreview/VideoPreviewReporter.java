/*
 * Builds and sends playback statistics for a preview player: a view (VV) record on start, timed
 * heartbeats as ticks arrive, buffer-end records, and CDN, auth and quality reports through a
 * per-player report helper. Callers set the player and PlayStartInfo first, then call onStart,
 * which resets the shared counters and posts the VV once. onTick then sends heartbeats at fixed
 * cumulative tick marks, and onPlayCompletion sends a single end heartbeat and flushes and
 * releases the helper. Heartbeat, buffer and VV requests all share the fields merged by
 * addCommonParams and the extra parameters held in ReportConfig2.
 */
package com.rallerel.oversea.play.report.videoPreview;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.BigDataRequester;
import com.rallerel.mpdt.statistics.bigdata.DispatchReporter;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import channel.AppSession;
import app.player.ContextComponent;
import player3.PlayerInfo;
import app.report7.FenvaRaReporter;
import reportdata.PlayReportResult;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.TimeUtil;

import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 试看页播放器输出
 */

public class VideoPreviewReporter extends ContextComponent {
    public static final String TAG = VideoPreviewReporter.class.getName();
    /**
     * In onError, either this player code or ERROR_EXTRA_CODE as the extra value marks the report
     * helper as pending before the error itself is reported.
     */
    public static final int ERROR_PLAYER_CODE = 100002;
    public static final int ERROR_EXTRA_CODE = 100701;

    public String vid;// 	视频ID
    public String fpName;
    public String fpId;
    public String fpa;
    /**
     * Sent as "ap" 1/0 in heartbeats and common parameters, and as both "ap" and "acp" in the VV
     * data.
     */
    public boolean autoPlay = false;
    public String cpn;
    public boolean isAd;
    public String columnId = "";
    @Nullable
    public BigDataRequester bufferReporter;    // buffer 上报
    @Nullable
    public DispatchReporter heartbeatReporter; // 心跳上报
    @Nullable
    public FenvaRaReporter reportHelper;
    public VodCDNReportHelper cdnReportHelper;
    /**
     * Supplies auth fields (fstlvlId, plId, clipId, seriesId), the router URL and the CDN host;
     * heartbeat, common-parameter and VV building check it and its mAuthEntity for null and fall
     * back to "0" or empty strings.
     */
    public PlayStartInfo playStartInfo;
    /**
     * Starts from the config's VV flag; onStart clears it after posting, so later onStart calls
     * post no VV until setNeedPostVV(true) is called again.
     */
    public boolean needPostVV;
    @Nullable
    public OfflineVvReporter playReporter;     // vv上报
    /**
     * Only onTick's check every 300 ticks raises this, and that check runs only while it is below
     * 5, so it never exceeds 5 for an instance.
     */
    public int dailyReportCount = 0;
    public PlayerInfo player;
    /**
     * Sent as "idx" in buffer-end reports; onStart resets it to 0 and onEndBuffer raises it after
     * each request it builds.
     */
    public int bufferIndex;
    public String sourceId;
    /**
     * Reset to 0 when setPlayer creates a report helper, and passed to every CDN report builder.
     */
    public int playMode;
    public int sourceFlag;
    public int streamType = 0;
    /**
     * Sent as "idx" in heartbeats, including the end heartbeat; onStart resets it and each
     * heartbeat sent raises it by one.
     */
    public int reportIndex;
    /**
     * Appended to the router URL in the VV data and passed to the router reports on the URL
     * success and failure paths.
     */
    public String urlSuffix = "";
    public boolean pendingFlush = false;//标记是否有需要刷新的数据
    /**
     * Sent as "istry" 1/0 by addCommonParams.
     */
    public boolean tryPlay = false;
    public int pendingTicks;           // 等待上报的ticks
    public int accumulatedTicks;       // 累积上报的ticks
    public int definition = 1;
    /**
     * Only the value 5 changes output: addCommonParams then sends "cf" as 2, otherwise 1, so the
     * default 4 gives 1.
     */
    public int channelType = 4;

    @NonNull
    public ReportConfig2 reportConfig;

    /**
     * Copied from the config once in the constructor; false makes onEndBuffer return at once,
     * though onStartBuffer is not gated by it.
     */
    public boolean bufferReportEnabled;
    /**
     * Copied from the config once in the constructor; false makes onTick return before any
     * counting, so pendingTicks stops advancing too.
     */
    public boolean tickReportEnabled;
    /**
     * Starts true, so an onPlayCompletion before any onStart sends no end heartbeat; onStart sets
     * it false to allow exactly one.
     */
    public boolean bigDataCompleteSent = true;

    /**
     * Passing a null config enables all three reporters through the two-argument constructor.
     */
    public VideoPreviewReporter(String cpn) {
        this(cpn, null);
    }

    public VideoPreviewReporter(String cpn, @Nullable ReportConfig2 reportConfig) {
        // A null config turns on VV, heartbeat and buffer reporting. Each reporter is created only
        // when its flag is set, and a non-empty tag replaces its URL.
        if (reportConfig == null) {
            this.reportConfig = new ReportConfig2(true, true, true);
        } else {
            this.reportConfig = reportConfig;
        }

        bufferReportEnabled = this.reportConfig.bufferEnabled;
        if (bufferReportEnabled) {
            bufferReporter = BigDataRequester.create(context);
            String tag = this.reportConfig.bufferTag;
            if (tag != null) {
                bufferReporter.setUrl(tag);
            }
        }

        tickReportEnabled = this.reportConfig.tickEnabled;
        if (tickReportEnabled) {
            heartbeatReporter = DispatchReporter.create(context);
            String tag = this.reportConfig.heartbeatTag;
            if (tag != null) {
                heartbeatReporter.setCustomUrl(tag);
            }
        }

        needPostVV = this.reportConfig.postVVEnabled;
        if (needPostVV) {
            playReporter = OfflineVvReporter.getInstance(context);
            String tag = this.reportConfig.playTag;
            if (tag != null) {
                playReporter.setCustomUrl(tag);
            }
        }
        this.cpn = cpn;
    }

    public String getFpa() {
        return fpa;
    }

    public String getFpId() {
        return fpId;
    }

    public String getFpName() {
        return fpName;
    }

    /**
     * Returns 0 without a player, so addCommonParams then sends "ct" and "vts" as 0 and the VV
     * data gets position 0.
     */
    public int getCurrentPosition() {
        if (player != null) return player.getCurrentPosition();
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Returns 0 without a player, which makes onEndBuffer skip its report because it requires a
     * value above 0.
     */
    public long getLastBufferTime() {
        if (player != null) {
            return player.getLastBufferTime().lastTimeMs;
        }
        return 0;
    }

    public void setBufferIndex(int bufferIndex) {
        this.bufferIndex = bufferIndex;
    }

    public void setBigDataCompleteSent(boolean bigDataCompleteSent) {
        this.bigDataCompleteSent = bigDataCompleteSent;
    }

    public void setReportIndex(int reportIndex) {
        this.reportIndex = reportIndex;
    }

    public void setAccumulatedTicks(int accumulatedTicks) {
        this.accumulatedTicks = accumulatedTicks;
    }

    public void setPendingTicks(int pendingTicks) {
        this.pendingTicks = pendingTicks;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setFpId(String fpId) {
        this.fpId = fpId;
    }

    public void setFpName(String fpName) {
        this.fpName = fpName;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    /**
     * Switches the backup-target flag on each reporter that was created; reporters disabled by the
     * config are skipped.
     */
    public void setReportDebug(boolean debug) {
        if (heartbeatReporter != null) {
            heartbeatReporter.sendToBackup = debug;
        }

        if (bufferReporter != null) {
            bufferReporter.useBackupUrl = debug;
        }

        if (playReporter != null) {
            playReporter.sendToBackup = debug;
        }
    }

    /**
     * Always returns 0, so every heartbeat carries "isfull" 0.
     */
    public int isFull() {
        return 0;
    }

    public void setPendingFlush(boolean pendingFlush) {
        this.pendingFlush = pendingFlush;
    }

    /**
     * With a player, the result comes only from its report params (false if they are null);
     * without one, P2P must be enabled globally and the live flag set.
     */
    public boolean isP2p2() {
        boolean p2p = AppConstants.isP2pEnabled && PlayerFlags.sIsLive;
        return player != null ? player.getReportParams() != null && player.getReportParams().isP2p() : p2p;
    }

    public final String getCpn() {
        return cpn;
    }

    /**
     * Writes the barrage switch as "switcher" and its rendering state as "submit", each 1 or 0;
     * every heartbeat calls it after its other fields.
     */
    public final void addSwitcherParams(RequestParams params) {
        int barrageSwitch = ConfigManager.getInstance().isSwitcherOn() ? 1 : 0;
        int barrageShow = ConfigManager.getInstance().isBarrageRenderingOn() ? 1 : 0;
        params.put("switcher", barrageSwitch);
        params.put("submit", barrageShow);
    }

    public void setNeedPostVV(boolean needPostVV) {
        this.needPostVV = needPostVV;
    }

    /**
     * Creates the report helper and CDN helper together, and only when no helper exists yet, so
     * calling it again while a helper is live just swaps the player. After onPlayCompletion nulls
     * the helper, the next call with a non-null player creates both again and resets playMode to
     * 0.
     */
    public void setPlayer(PlayerInfo player) {
        this.player = player;
        if (reportHelper == null && player != null) {
            reportHelper = new FenvaRaReporter();
            playMode = 0;
            reportHelper.setCdnLevel(7);
            reportHelper.setExtraParam("&playtype=autoplay");
            cdnReportHelper = new VodCDNReportHelper();
        }
    }

    public void setPlayStartInfo(PlayStartInfo info) {
        this.playStartInfo = info;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * Resets buffer and heartbeat counters and the completion flag before posting the VV, then
     * clears needPostVV so the VV goes out once per enable. The CDN URL report runs only when
     * setPlayer has created the helpers.
     */
    @WithTryCatchRuntime
    public void onStart() {
        Logger2.info(TAG, "onStart" + "   mNeedPostVV:" + needPostVV);
        setBufferIndex(0);
        setReportIndex(0);
        setPendingTicks(0);
        setAccumulatedTicks(0);
        setBigDataCompleteSent(false);
        setPendingFlush(false);
        reportVodPlay();
        setNeedPostVV(false);
        if (reportHelper != null && cdnReportHelper != null) {
            reportHelper.setQualityEnabled(true);
            reportHelper.reportPendingFull(isP2p2(), cdnReportHelper.buildCdnUrlReport(playStartInfo, player, sourceId, streamType, playMode));
        }
    }

    /**
     * Called once per tick with the player's tick count; heartbeat marks are chosen from
     * accumulatedTicks plus tickcount, and each call adds one to pendingTicks.
     */
    @WithTryCatchRuntime
    public void onTick(int position, int tickcount, int tickDelay) {
        if (!tickReportEnabled) return;
        Logger2.info(TAG, "onTick postion:" + position + " tickcount:" + tickcount + " tickdelay:" + tickDelay);
        int totalCounter;
        // Every 300th tick, while dailyReportCount is below 5, reads the stored daily counter and
        // report time. A new calendar day resets the stored counter and stamps the current time,
        // while the same day counts only when the stored counter is below 100; either way the
        // stored counter itself is not raised here.
        if (tickcount % 300 == 0 && dailyReportCount < 5) {
            totalCounter = PrefsKeys.getInt("intradayReportCounter", 0);
            long currentTime = System.currentTimeMillis();
            long reportTime = PrefsKeys.getLong("reporttime", 0L);
            Logger2.debug(TAG, "当天上报总次数：" + totalCounter);
            if (!TimeUtil.isSameDay(new Date(currentTime), new Date(reportTime))) {
                PrefsKeys.putInt("intradayReportCounter", 0);
                PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                dailyReportCount++;
                Logger2.debug(TAG, "非同一天-----totalCounter=" + dailyReportCount);
            } else {
                if (totalCounter < 100) {
                    dailyReportCount++;
                    Logger2.debug(TAG, "同一天-----totalCounter=" + dailyReportCount);
                }
            }
        }
        RequestParams params = new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getAppVersion()).getRequestParams();
        params = addCommonParams(params);
        params.put("isfull", isFull());
        params.put("ap", autoPlay ? 1 : 0);//是否自动播放
        // Extra parameters go in after the common fields, so they replace any common key of the
        // same name, but "idx", "ht", "cid" and the switcher fields put later replace them in
        // turn.
        if (!reportConfig.getExtraParams().isEmpty()) {
            Set<Map.Entry<String, String>> set = reportConfig.getExtraParams().entrySet();
            for (Map.Entry<String, String> entry : set) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // A pending flush moves the ticks counted since the last flush into accumulatedTicks, so
        // counting continues across a player restart instead of starting over; for example, 20
        // accumulated plus 10 pending gives 30, and tick count 15 then yields counter 45.
        if (pendingFlush) {
            accumulatedTicks += pendingTicks;
            pendingTicks = 0;
            pendingFlush = false;
        }
        // For example, with 0 accumulated ticks, tick count 3 sends "ht" 0, 5 sends 1, 15 sends 3,
        // 45 sends 4, 60 sends 5, and any other count sends nothing.
        int counter = accumulatedTicks + tickcount;
        Logger2.debug(TAG, accumulatedTicks + "||" + tickcount + "||" + counter);
        if (counter == 3) {
            params.put("idx", reportIndex);
            params.put("ht", 0);
            String cid = "0";
            // Falls back to "0" when no auth entity is known; this replaces the empty cid that
            // addCommonParams wrote in that case.
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        } else if (counter == 5) {
            params.put("idx", reportIndex);
            params.put("ht", 1);
            String cid = "0";
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        } else if (counter == 15) {
            params.put("idx", reportIndex);
            params.put("ht", 3);
            String cid = "0";
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            Logger2.info(TAG, "3 心跳开始");

            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        } else if (counter == 45) {

            params.put("idx", reportIndex);
            params.put("ht", 4);
            String cid = "0";
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            Logger2.info(TAG, "4 心跳开始");

            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        } else if (counter == 60) {
            params.put("idx", reportIndex);
            params.put("ht", 5);
            String cid = "0";
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            Logger2.info(TAG, "5 心跳开始");

            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        } else if ((counter - 60) % 120 == 0) {
            params.put("idx", reportIndex);
            params.put("ht", 6);
            String cid = "0";
            if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
                cid = playStartInfo.mAuthEntity.fstlvlId;
            }
            params.put("cid", cid);
            addSwitcherParams(params);
            Logger2.info(TAG, "6 心跳开始");

            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        }
        // Raised on every call past the enable check, whether or not a heartbeat was sent; a later
        // pending flush folds it into accumulatedTicks.
        pendingTicks += 1;
    }

    /**
     * Stores the pair in the config's map, replacing any earlier value for the key; it affects
     * every request built afterwards.
     */
    public void addExtraParam(String key, String value) {
        reportConfig.addExtraParam(key, value);
    }

    /**
     * Sends the end heartbeat ("ht" 2) only if none was sent since the last onStart, then hands
     * the final player info to the report helper, flushes it and releases it.
     */
    @WithTryCatchRuntime
    public void onPlayCompletion() {
        Logger2.info(TAG, "  onCompletion" + "   isBigDataCompleteSend:" + bigDataCompleteSent);
        if (!bigDataCompleteSent) {
            Logger2.info(TAG, "  心跳结束  ");
            RequestParams params = addCommonParams(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getAppVersion()).getRequestParams());
            params.put("ht", 2);
            params.put("idx", reportIndex);
            params.put("cid", (playStartInfo != null && playStartInfo.mAuthEntity != null) ? playStartInfo.mAuthEntity.fstlvlId : "0");
            params.put("isfull", isFull());
            params.put("ap", autoPlay ? 1 : 0);//是否自动播放
            if (!reportConfig.getExtraParams().isEmpty()) {
                Set<Map.Entry<String, String>> set = reportConfig.getExtraParams().entrySet();
                for (Map.Entry<String, String> entry : set) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            addSwitcherParams(params);
            if (heartbeatReporter != null) {
                heartbeatReporter.report(params);
            }
            reportIndex += 1;
        }
        // Set even when nothing was sent, so repeated completion calls never resend the end
        // heartbeat.
        setBigDataCompleteSent(true);
        if (reportHelper != null) {
            reportHelper.reportPlayerInfoOnStart(player);
            reportHelper.flushReport();
            // With the helper gone, error, buffer-start, resume and auth reports do nothing until
            // setPlayer creates a new one.
            reportHelper = null;
        }

    }

    /**
     * Marks a pending report for the two known codes, then reports the error with the CDN URL
     * report and finally reports the stop state through actStopPlay. Nothing is reported without a
     * helper.
     */
    @WithTryCatchRuntime
    public void onError(int what, int extra, boolean isLast) {
        Logger2.info(TAG, " error:" + what + " extra " + extra);
        if (what == ERROR_PLAYER_CODE || extra == ERROR_EXTRA_CODE){
            if (reportHelper != null) {
                reportHelper.setPendingReport(true);
            }
        }
        if (reportHelper != null) {
            // The last error uses stream type 4 instead of streamType and also passes the isLast
            // flag; other errors go out as pending reports with the current streamType.
            if (isLast) {
                reportHelper.reportWithCodeAndFlag(cdnReportHelper.buildUrlReport(playStartInfo, player, sourceId, 4, playMode), isP2p2(), isLast, what, extra);
            } else {
                reportHelper.reportPendingWithCode(what, extra, cdnReportHelper.buildUrlReport(playStartInfo, player, sourceId, streamType, playMode), isP2p2());
            }
            actStopPlay();
        }
    }

    @WithTryCatchRuntime
    public void onStartBuffer(int type) {
        if (reportHelper != null) {
            reportHelper.reportBufferStart(isP2p2());
        }
    }

    /**
     * Maps the player's buffer type to "bftype": 0 to 1, 1 to 2, 2 to 3, and any other value,
     * negative ones included, to 4.
     */
    @WithTryCatchRuntime
    public void onEndBuffer(int type) {
        if (!bufferReportEnabled) return;
        int tp;
        if (type == 0) {
            tp = 1;
        } else if (type == 1) {
            tp = 2;
        } else if (type == 2) {
            tp = 3;
        } else {
            tp = 4;
        }
        long td = getLastBufferTime();
        // Skips the report when no player is set or the last buffer time is not above 0, and then
        // bufferIndex is not raised.
        if (td > 0) {
            RequestParams params = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getAppVersion()).getRequestParams(context);
            params = addCommonParams(params);
            params.put("idx", bufferIndex);
            params.put("bftype", tp);
            params.put("td", td);
            // Replaces the auth-based cid written by addCommonParams with an empty value.
            params.put("cid", "");//暂时无数据
            if (!reportConfig.getExtraParams().isEmpty()) {
                Set<Map.Entry<String, String>> set = reportConfig.getExtraParams().entrySet();
                for (Map.Entry<String, String> entry : set) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            if (bufferReporter != null) {
                bufferReporter.sendRequest(params);
            }
            // Raised whenever a request is built, even if no buffer reporter exists to send it.
            bufferIndex += 1;
        }
    }

    @WithTryCatchRuntime
    public void onBufferUpdate(String netSpeed) {
        Logger2.info(TAG, "  onBufferUpdate" + " netSpeed:" + netSpeed);
    }

    /**
     * Restarts helper reporting only when the helper, PlayStartInfo and its URL entity all exist;
     * without a player the position is sent as an empty string.
     */
    @WithTryCatchRuntime
    public void onResume() {
        if (reportHelper != null && playStartInfo != null && playStartInfo.mUrlEntity != null) {
            // Casting to long before multiplying keeps large positions from overflowing int; for
            // example, 3,000,000 becomes 3,000,000,000, which int cannot hold.
            String position = player != null ? String.valueOf((long) player.getCurrentPosition() * 1000) : "";
            reportHelper.startReport(isP2p2(), playStartInfo.mUrlEntity.info, false, playMode, playStartInfo.getCurrentDefinition(), position, String.valueOf(cdnReportHelper.getReportType(player)));
        }
    }

    /**
     * Builds the report with HTTP 200 and an empty error code, but sends it only when an auth
     * entity was returned.
     */
    @WithTryCatchRuntime
    public void authSuccess(PlayAuthEntity entity, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null) {
            reportHelper.setQualityEnabled(true);
            PlayReportResult report = cdnReportHelper.buildReport(playStartInfo, requestInfo, sourceId, streamType, playMode, 200, "", null);
            if (entity != null) {
                reportHelper.reportPlaySuccess(report);
            }
        }
    }

    /**
     * The report always carries 200 and "105000" whatever httpCode and errorCode are, and is sent
     * only when an entity was returned.
     */
    @WithTryCatchRuntime
    public void onAuthError(int httpCode, int errorCode, String errorMsg, PlayAuthEntity entity, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null) {
            PlayReportResult report = cdnReportHelper.buildReport(playStartInfo, requestInfo, sourceId, streamType, playMode, 200, "105000", null);
            if (entity != null) {
                reportHelper.reportPlayResult(report, playStartInfo.mAuthEntity != null);
            }
        }
    }

    /**
     * Builds the failure report from PlayStartInfo's own auth request info together with httpCode
     * and the throwable.
     */
    @WithTryCatchRuntime
    public void onAuthFailed(int httpCode, int errorCode, String errorMsg, Throwable throwable, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null) {
            reportHelper.reportPlayFail(cdnReportHelper.buildErrorReport(playStartInfo, playStartInfo.mAuthRequestInfo, sourceId, streamType, playMode, httpCode, throwable), true);
        }
    }

    /**
     * Marks the helper pending and turns off the P2P CDN switch before reporting, passing the
     * numeric error code as a string together with the message.
     */
    @WithTryCatchRuntime
    public void onGetPlayUrlError(int httpCode, int errorCode, String errorMsg, PlayerUrlEntity entity, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null) {
            reportHelper.setPendingReport(true);
            reportHelper.setCdnSwitchForP2pReport(false);
            PlayAuthRouterEntity playauth = new PlayAuthRouterEntity();
            playauth.url = requestInfo.finalUrl;
            reportHelper.reportError(cdnReportHelper.buildCdnReport(player, playStartInfo, requestInfo, sourceId, playMode, streamType, "", errorMsg, httpCode), errorCode+"", errorMsg);
        }
    }

    @WithTryCatchRuntime
    public void onGetPlayUrlFailed(int httpCode, int errorCode, String errorMsg, Throwable throwable, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null) {
            PlayAuthRouterEntity playauth = new PlayAuthRouterEntity();
            playauth.url = requestInfo.finalUrl;
            reportHelper.setPendingReport(true);
            reportHelper.setCdnSwitchForP2pReport(false);
            // Picks the error code: HTTP 200 gives "204000", a socket timeout "203000", a format
            // error "202000", and anything else "201" plus the code, so 404 becomes "201404".
            String ecode = "201"+httpCode;
            if (httpCode == 200){
                ecode = "204000";
            }else {
                if (throwable != null){
                    if (throwable instanceof SocketTimeoutException){
                        ecode = "203000";
                    }else if (throwable instanceof HttpFormatException){
                        ecode = "202000";
                    }
                }
            }
            PlayReportResult result = cdnReportHelper.buildRouterReport(player, playStartInfo, requestInfo, sourceId, playMode, streamType, ecode, "", httpCode, urlSuffix);
            reportHelper.reportAbnormal(result, true);
        }
    }

    /**
     * Does nothing when requestInfo is null. A missing entity, missing info or a status other than
     * "ok" is reported as abnormal with "204000" and no suffix; an "ok" status with info is
     * reported as normal with urlSuffix.
     */
    @WithTryCatchRuntime
    public void onGetPlayUrlSuccess(PlayerUrlEntity entity, ReportPlayerRequestInfo requestInfo){
        if (reportHelper != null && requestInfo != null) {
            PlayAuthRouterEntity playauth = new PlayAuthRouterEntity();
            playauth.url = requestInfo.finalUrl;
            reportHelper.setPendingReport(true);
            reportHelper.setCdnSwitchForP2pReport(false);
            if (entity != null){
                if (entity.info == null || !"ok".equals(entity.status)){
                    PlayReportResult result = cdnReportHelper.buildRouterReport(player, playStartInfo, playStartInfo.mCdnRequestInfo, sourceId, playMode, streamType, "204000", "", 200, "");
                    reportHelper.reportAbnormal(result, true);
                }else if ("ok".equals(entity.status)){
                    PlayReportResult result = cdnReportHelper.buildRouterReport(player, playStartInfo, playStartInfo.mCdnRequestInfo, sourceId, playMode, streamType, "", "", 200, urlSuffix);
                    reportHelper.reportNormal(result);
                }
            } else {
                PlayReportResult result = cdnReportHelper.buildRouterReport(player, playStartInfo, playStartInfo.mCdnRequestInfo, sourceId, playMode, streamType, "204000", "", 200, "");
                reportHelper.reportAbnormal(result, true);
            }
        }
    }

    /**
     * Reports player info only when the player has completed or its position is not 0, so a stop
     * at position 0 before completion reports nothing.
     */
    @WithTryCatchRuntime
    public void actStopPlay(){
        if (reportHelper != null && player != null && (player.isCompletion() || player.getCurrentPosition() != 0)) {
            reportHelper.reportPlayerInfo(player);
        }
    }

    /**
     * Writes the fields shared by heartbeat, end-heartbeat and buffer requests into the given
     * params and returns that same object.
     */
    public final RequestParams addCommonParams(RequestParams params) {
        int tryPlayParam = tryPlay ? 1 : 0;
        params.put("vid", vid);
        params.put("pay", 0);
        // Position and duration are divided by 1000 with integer division, so 125,400 becomes 125.
        params.put("ct", getCurrentPosition() / 1000);
        params.put("istry", tryPlayParam);
        params.put("pt", 0);
        params.put("cf", channelType == 5 ? 2 : 1);
        params.put("vts", getDuration() / 1000);
        params.put("def", definition);
        params.put("ap", autoPlay ? 1 : 0);//是否自动播放
        // Read from the shared session, so refreshSuuid changes the "suuid" sent by every later
        // report.
        params.put("suuid", (AppSession.getInstance()).deviceUuid);
        // Auth fields map as plId to "bdid", fstlvlId to "cid", clipId to "plid" and seriesId to
        // "bsid", with empty strings when no auth entity is known.
        if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
            params.put("bdid", playStartInfo.mAuthEntity.plId);
            params.put("cid", playStartInfo.mAuthEntity.fstlvlId);
            params.put("plid", playStartInfo.mAuthEntity.clipId);
            params.put("bsid", playStartInfo.mAuthEntity.seriesId);
        } else {
            params.put("bdid", "");
            params.put("cid", "");
            params.put("plid", "");
            params.put("bsid", "");
        }
        params.put("cpn", getCpn());
        params.put("tk", "");
        params.put("recid", "");
        params.put("oaid", DeviceInfo.getOaid());
        return params;
    }

    /**
     * Replaces the session-wide UUID with a new random one.
     */
    public void refreshSuuid() {
        AppSession.getInstance().deviceUuid = UUID.randomUUID().toString();
    }

    /**
     * Builds one VV record from the current player, PlayStartInfo and fields and sends it at once;
     * it returns early unless needPostVV is set.
     */
    public final void reportVodPlay() {
        if (!needPostVV) {
            return;
        }
        // With a player, P2P holds only when its report params exist and report state 1 or 2;
        // without one, the global P2P flag is used.
        boolean p2p = AppConstants.isP2pEnabled;
        if (player != null) {
            p2p = player.getReportParams() != null
                    && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        }
        VodAPlayData data = new VodAPlayData(p2p);
        data.setVid(vid);
        data.setBid("55.1.1.0");
        data.setFpid(fpId);
        data.setFpn(fpName);
        data.setSuuid(AppSession.getInstance().deviceUuid);
        // The URL is the current router URL plus urlSuffix, and the CDN IP field gets the host of
        // the URL entity's info; either is empty when its source is missing.
        data.setUrl((playStartInfo != null && playStartInfo.mCurrentRouterInfo != null) ? playStartInfo.mCurrentRouterInfo.url + urlSuffix : "");
        data.setCdnip((playStartInfo != null && playStartInfo.mUrlEntity != null) ? StringUtils2.getHost(playStartInfo.mUrlEntity.info) : "");
        data.setAp(autoPlay ? 1 : 0);
        data.setAcp(autoPlay ? 1 : 0);
        data.setPt(0);
        data.setDef(definition);
        data.setCh(DeviceInfo.getChannel());
        if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
            data.setPlid(playStartInfo.mAuthEntity.clipId);
            data.setCid(playStartInfo.mAuthEntity.fstlvlId);
        }
        data.setCt(getCurrentPosition());
        data.setFpa(StringUtils2.toStringSafe(getFpa()));
        String plid = "";
        String bolId = "";
        if (playStartInfo != null && playStartInfo.mAuthEntity != null) {
            plid = playStartInfo.mAuthEntity.plId;
            bolId = playStartInfo.mAuthEntity.seriesId;
        }
        data.setCpn(getCpn());
        // Matches the common parameters: "bdid" takes plId and "bsid" takes seriesId, both empty
        // without an auth entity.
        data.setBdid(plid);
        data.setBsid(bolId);
        data.setIsad(isAd ? 1 : 0);
        data.setColid(columnId);
        Map<String, String> m = reportConfig.getExtraParams();
        if (!m.isEmpty()) {
            Set<Map.Entry<String, String>> set = m.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Only the "lob" extra parameter reaches the VV data; all other extra keys are
                // ignored here.
                if (TextUtils.equals(entry.getKey(), "lob")) {
                    data.setLob(entry.getValue());
                }
            }
        }
        if (playReporter != null) {
            // Anything the send throws, checked exceptions included, is rethrown unchanged through
            // sneakyThrow, so callers see the original throwable.
            try {
                playReporter.sendVvImmediately(data);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }
    }

    /**
     * Casting to the type variable lets a checked throwable be thrown from a method that declares
     * none; the cast has no effect at runtime, so the original object propagates.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the three enable flags, the optional custom URLs for the play, heartbeat and buffer
     * reporters, and the extra parameters merged into requests.
     */
    public static class ReportConfig2 {
        public boolean postVVEnabled;
        public boolean tickEnabled;
        public boolean bufferEnabled;

        public String playTag;
        public String sessionTag;
        public String heartbeatTag;
        public String bufferTag;
        /**
         * Later puts with the same key replace earlier values.
         */
        public HashMap<String, String> extraParams = new HashMap<>();

        public ReportConfig2(boolean vv, boolean tick, boolean buffer) {
            postVVEnabled = vv;
            tickEnabled = tick;
            this.bufferEnabled = buffer;
        }

        public void addExtraParam(String key, String value) {
            extraParams.put(key, value);
        }

        /**
         * Returns the live map, so changes made through it affect every request built afterwards.
         */
        public HashMap<String, String> getExtraParams() {
            return extraParams;
        }
    }
}
