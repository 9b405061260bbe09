/*
 * Collects live playback telemetry and sends it through several reporters: view-start "aplay"
 * records, periodic and closing heartbeats, a stream quality session, play-URL and auth outcome
 * records, and camera-switch events. One shared, lazily created instance holds the current
 * stream's identity (activity, camera, line id, definition, URLs, page ids), which the update
 * methods fill from source and info entities and which every report reads. Player lifecycle
 * callbacks drive the quality session: onPlayPrepared opens it through reportFenvaRa, ticks,
 * buffering and errors feed it, and pause, stop or completion close it. The needReport and
 * isStopped flags decide whether the next prepare or resume opens a fresh session. The three send
 * helpers build a query-like string of sid, uuid and http code and pass it to CdnInfoReporter
 * together with the current stage.
 */
package com.rallerel.oversea.live.scene.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.LiveAPlayData;
import com.rallerel.mpdt.statistics.bigdata.LiveEventReporter;
import com.rallerel.mpdt.statistics.bigdata.LiveSwitchReporter;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;
import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import app.core.AppContext;

import livereport.LiveReportConstants;

import player3.PlayerInfo;

import channel.AppSession;

import app.util7.DeviceInfo;
import app.util7.ParseUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.UUID;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class LiveVideoReportHelper {
    /**
     * Set by getInstance and cleared by release, so the next getInstance after a release builds a
     * new helper with freshly created reporters.
     */
    public static LiveVideoReportHelper instance;
    public LiveEventReporter liveEventReporter;
    public LiveSwitchReporter liveSwitchReporter;
    public FenvaRaReport fenvaRaReport;
    public CdnInfoReporter cdnInfoReporter;
    public PlayerInfo playerInfo;
    /**
     * Takes 0, 1 or 2 through the setStage methods and goes out as the stage argument of every
     * CdnInfoReporter call.
     */
    public int stage = 0;
    /**
     * Sent with every detailed heartbeat; the aplay record sent from onPlayStart uses a literal 4
     * rather than this field.
     */
    public int pt;
    public int sourceType;
    /**
     * Set to 1 by initReporters and onSwitchCamera, and sent as acp in the aplay record.
     */
    public int actionCode;
    /**
     * While true, the next onPlayStart sends one aplay under a new session uuid and then clears
     * it; onPause also clears it.
     */
    public boolean needVv;
    public int netLevel;
    public String fpn;
    public String fpid;
    /**
     * Session id shared by heartbeats and the aplay record; replaced each time onPlayStart sends
     * an aplay.
     */
    public String sessionUuid;


    /**
     * Handed to the quality report on start and stop; only release assigns it in this class.
     */
    public String extraInfo = "";
    public boolean isStopped = false;//暂停后置为 true，恢复时据此重建质量上报
    public boolean needReport = true;//是否需要上报质量数据
    public boolean isAd;
    public String liveId;
    public String lid;
    public String defaultUrl;
    /**
     * When non-null, reportFenvaRa prefers it over defaultUrl and tells the new report that it did
     * so.
     */
    public String currentUrl;
    public String cpn;
    public int definition;
    /**
     * False between an aplay and its closing heartbeat; pause (ht 2) and completion (ht 3) send
     * that heartbeat only while it is false and then set it, so each session gets at most one
     * closing heartbeat.
     */
    public boolean heartbeatDone = true;//是否已发心跳
    public int payType;//付费类型
    public String activityId;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once an instance exists, and
     * the second test inside the lock keeps two racing threads from both constructing one.
     */
    public static LiveVideoReportHelper getInstance() {
        if (instance == null) {
            synchronized (LiveVideoReportHelper.class) {
                if (instance == null) {
                    instance = new LiveVideoReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reporters are created here, so they stay non-null until release clears them.
     */
    public LiveVideoReportHelper() {
        initReporters();
    }

    public void updateFromItem(LiveItemSourceEntity item) {
        // A null item changes nothing; otherwise the definition string is parsed with
        // ParseUtils.parseInt and the url becomes the fallback URL for quality reports.
        if (item == null) {
            return;
        }
        setDefinition(ParseUtils.parseInt(item.definition));
        setDefaultUrl(item.url);
        lid = item.sid;
    }

    public void updateFromSource(@NonNull LiveSourceEntity source) {
        // Activity and camera ids are copied only from a valid source and only when non-empty, so
        // earlier values survive blanks.
        if (SceneLiveUtils.isVaildLiveSource(source)) {
            if (!TextUtils.isEmpty(source.activityId)) {
                activityId = source.activityId;
            }
            if (!TextUtils.isEmpty(source.cameraId)) {
                liveId = source.cameraId;
            }
        }
        // Page name, page id and cpn are reset even when the source is invalid; onSwitchCamera
        // later replaces fpn and fpid with values from the session.
        fpn = LiveReportConstants.DEFAULT_FPN;
        fpid = LiveReportConstants.DEFAULT_FPID;
        cpn = "7106";
    }

    public void updateFromLiveInfo(@Nullable LiveInfoEntity info) {
        // A null info is ignored; payType is parsed from the camera's payIcon whenever a camera
        // exists, even if its cameraId is empty.
        if (info != null) {
            if (!TextUtils.isEmpty(info.activityId)) {
                activityId = info.activityId;
            }
            if (info.camera != null && !TextUtils.isEmpty(info.camera.cameraId)) {
                liveId = info.camera.cameraId;
            }
            if (info.camera != null) {
                payType = ParseUtils.parseInt(info.camera.payIcon);
            }
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public void setDefaultUrl(@NonNull String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setStage0() {
        stage = 0;
    }

    public void setStage1() {
        stage = 1;
    }

    public void setStage2() {
        stage = 2;
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public final void cancelReport() {
        if (fenvaRaReport != null) {
            fenvaRaReport.cancel();
            fenvaRaReport = null;
        }
    }

    @WithTryCatchRuntime
    public void onPlayCompletion() {
        // The closing heartbeat goes out with ht 3 before the report is stopped.
        if (!heartbeatDone) {
            sendLiveHeartbeat(sessionUuid, pt, 3);
            heartbeatDone = true;
        }
        // Must run before cancelReport, because actStopPlay only acts while the report field is
        // non-null, and cancelReport nulls it.
        actStopPlay();
        cancelReport();
    }

    @WithTryCatchRuntime
    public void onResume() {
        // Only acts after onPause set isStopped, and only when a report is due; actStopPlay sets
        // needReport whenever a report existed at pause time.
        if (isStopped && needReport) {
            if (fenvaRaReport != null) {
                cancelReport();
            }
            String cdnTime = "";
            boolean isP2p = false;
            if (playerInfo != null) {
                isP2p = playerInfo.getReportParams() != null
                        && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2);
                // The current position times 1000 is sent as text, for example position 12 gives
                // "12000".
                cdnTime = String.valueOf(playerInfo.getCurrentPosition() * 1000);
            }

            // Unlike reportFenvaRa, a resumed report always uses defaultUrl and passes false.
            fenvaRaReport = new FenvaRaReport(defaultUrl, false, netLevel, definition, cdnTime, "", String.valueOf(getCdnType()));
            // The flag is set before start, the same order reportFenvaRa and onPlayTick use.
            fenvaRaReport.reportFlag = true;
            MgtvMediaPlayer.PlayerExtraInfo info = playerInfo != null ? playerInfo.getPlayerExtraInfo() : null;
            long dltL = 0, smtL = 0;
            if (info != null) {
                dltL = info.dlt;
                smtL = info.smt;
            }

            fenvaRaReport.start(isP2p, smtL, dltL);
            // Clearing both flags keeps a second onResume or a following onPlayPrepared from
            // opening another report for the same playback.
            needReport = false;
            isStopped = false;
        }
    }

    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, @Nullable String playerType) {
        // Errors are sent only while a report is running and after the first frame; earlier errors
        // pass through here without any report.
        if (fenvaRaReport != null && playerInfo != null && !playerInfo.isBeforeFirstFrame()) {
            boolean isP2p = (playerInfo != null && playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2));
            // Encodes the error pair as a stage, for example what 1 and extra -1004 give
            // "9.1.-1004".
            String stage = "9." + what + "." + extra;
            fenvaRaReport.reportRetry(stage, isP2p);
            cancelReport();
            // Dropping the report and setting needReport makes the next onPlayPrepared open a new
            // session.
            needReport = true;
        }
    }

    @WithTryCatchRuntime
    public void onPlayStart() {
        // A fresh uuid per view-start ties this aplay and its later heartbeats together;
        // heartbeatDone is reset so a closing heartbeat will follow.
        if (needVv) {
            String suuid = UUID.randomUUID().toString();
            sessionUuid = suuid;
            heartbeatDone = false;
            postLiveStaticsVv(sessionUuid, 4);
            needVv = false;
        }
    }

    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickcount) {
        // With one tick per call, tick 60, 120 and so on send a heartbeat with ht 4, and tick 300
        // sends both a heartbeat and a speed sample; tick 0 matches both tests too.
        if (tickcount % 60 == 0) {//心跳
            sendLiveHeartbeat(sessionUuid, pt, 4);
        }

        if (tickcount % 300 == 0) {//质量
            if (fenvaRaReport != null) {
                fenvaRaReport.reportFlag = true;
                MgtvMediaPlayer.PlayerExtraInfo info = playerInfo != null ? playerInfo.getPlayerExtraInfo() : null;
                long dltL = 0, smtL = 0;
                if (info != null) {
                    dltL = info.dlt;
                    smtL = info.smt;
                }
                fenvaRaReport.reportSpeed(smtL, dltL);
            }
        }
    }

    @WithTryCatchRuntime
    public void onVideoTsSkip(@NonNull String tsUrl, int what, int extra) {
        // Skipped segments are recorded with the same "9.what.extra" stage format as play errors.
        if (fenvaRaReport != null) {
            boolean isP2p = (playerInfo != null && playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2));
            fenvaRaReport.reportTsSkip(tsUrl, "9." + what + "." + extra, isP2p);
        }
    }

    @WithTryCatchRuntime
    public void onPlayPrepared() {
        reportFenvaRa();
    }

    @WithTryCatchRuntime
    public void onPlayStartBuffer(int type) {
        // Only buffering of type 1 after the first frame is recorded.
        if (fenvaRaReport != null && type == 1 && playerInfo != null && !playerInfo.isBeforeFirstFrame()) {
            boolean isP2p = (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2));
            fenvaRaReport.startBuffer(isP2p);
        }
    }

    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
    }


    @WithTryCatchRuntime
    public void changeDefinitionClick() {
        if (fenvaRaReport != null) {
            boolean isP2p = (playerInfo != null && playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2));
            // The report is finished but stays in the field. Setting needReport makes the next
            // reportFenvaRa cancel it and start a new one.
            fenvaRaReport.stop(extraInfo, isP2p);
            needReport = true;
        }
    }

    @WithTryCatchRuntime
    public void actStopPlay() {
        // Stops the quality report but leaves it in the field; callers that end playback cancel it
        // afterwards.
        if (fenvaRaReport != null) {
            boolean isP2p = (playerInfo != null && playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2));
            fenvaRaReport.stop(extraInfo, isP2p);
            needReport = true;
        }
    }

    @WithTryCatchRuntime
    public void onLiveSwitch(int pay, String lid, String liveid, String prelid, String preliveid, String activeid, String suuid) {
        liveSwitchReporter.sendSwitch(AppContext.getContext(), pay, lid, liveid, prelid, preliveid, activeid, suuid);
    }

    /**
     * Traced choice: no playerInfo gives 4; P2P gives 41; an open source module gives 32 with
     * accurate seek or 30 without; otherwise 31 with accurate seek or 4 without.
     */
    public int getCdnType() {
        int cdnType = 4;
        if (playerInfo != null) {
            if (isP2p()) {
                if (playerInfo.isAccurateSeekEnable()) {
                    cdnType = 41;
                } else {
                    cdnType = 41;
                }
            } else if (playerInfo.isImgoSourceModuleOpen()) {
                if (playerInfo.isAccurateSeekEnable()) {
                    cdnType = 32;
                } else {
                    cdnType = 30;
                }
            } else {
                if (playerInfo.isAccurateSeekEnable()) {
                    cdnType = 31;
                } else {
                    cdnType = 4;
                }
            }
        }
        return cdnType;
    }

    public boolean isP2p() {
        // Global flags are used only without playerInfo; once playerInfo is set, P2P means p2ps is
        // 1 or 2, whatever the flags say.
        boolean isP2p = AppConstants.p2pEnabled && PlayerFlags.sIsLive;
        if (playerInfo != null) {
            isP2p = (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1
                    || playerInfo.getReportParams().getP2ps() == 2));
        }
        return isP2p;
    }

    public void initReporters() {
        liveEventReporter = LiveEventReporter.create(AppContext.getContext());
        liveSwitchReporter = LiveSwitchReporter.create(AppContext.getContext());
        cdnInfoReporter = CdnInfoReporter.create(AppContext.getContext());
        // Starting with needVv true makes the first onPlayStart send an aplay.
        actionCode = 1;
        needVv = true;
        sessionUuid = UUID.randomUUID().toString();
    }

    @WithTryCatchRuntime
    public void onSwitchCamera() {
        // onPause sends the closing heartbeat, stops and cancels the report and sets isStopped,
        // which lets onResume below open a new quality report on defaultUrl.
        onPause();
        actionCode = 1;
        fpid = AppSession.getInstance().pageId;
        fpn = AppSession.getInstance().cpn;
        // Set after onPause, which clears it, so the next onPlayStart sends an aplay for the new
        // camera.
        needVv = true;
        onResume();
    }

    @WithTryCatchRuntime
    public void onPause() {
        // Cleared first so a playback start that arrives while paused does not open a new aplay
        // session.
        needVv = false;
        if (!heartbeatDone) {
            sendLiveHeartbeat(sessionUuid, pt, 2);
            heartbeatDone = true;
        }
        actStopPlay();
        isStopped = true;
        cancelReport();
    }

    @WithTryCatchRuntime
    public void getPlayUrlSuccess(@NonNull String url, int currentVideoDefinition) {
        sendStatic(url, currentVideoDefinition, 0, "", "", 1, 200);
    }

    @WithTryCatchRuntime
    public void authFailed(int httpCode, String url, boolean isLast, @Nullable Throwable throwable, int currentVideoDefinition) {
        // This local needReport shadows the field and only decides whether this failure is sent.
        boolean needReport = true;
        // Default when no throwable matches, for example httpCode 404 gives "101404".
        String errorType = "101" + httpCode;

        if (throwable != null) {
            // Order matters: SocketTimeoutException is an InterruptedIOException, so it is tested
            // before the interrupt case and is still reported as "103000".
            if (throwable instanceof SocketTimeoutException) {
                errorType = "103000";
            } else if (throwable instanceof UnknownHostException) {
                errorType = "103001";
            } else if (throwable instanceof ConnectException) {
                errorType = "103000";
            } else if (throwable instanceof JSONException || throwable instanceof HttpFormatException) {
                errorType = "102000";
            } else if (throwable instanceof SSLHandshakeException) {
                errorType = "104000.1";
            } else if (throwable instanceof SSLException) {
                errorType = "104000.2";
            } else if (throwable instanceof InterruptedIOException || throwable instanceof InterruptedException) {
                // 请求被中断时不上报
                needReport = false;
            } else if (throwable instanceof IOException) {
                errorType = "104000";
            }
        }
        if (needReport) {
            sendReport(-1, errorType, "", url, isLast, httpCode, currentVideoDefinition, throwable);
        }
    }


    @WithTryCatchRuntime
    public void authSuccess(@NonNull String url, int currentVideoDefinition) {
        // Success uses out type 0, treats the URL as the last one and reports http 200.
        sendReport(0, "", "", url, true, 200, currentVideoDefinition, null);
    }

    @WithTryCatchRuntime
    public void authError(@NonNull String url, int currentVideoDefinition, int code, @Nullable Throwable throwable) {
        // Still out type 0 and http 200; the caller's code becomes the error code text.
        sendReport(0, String.valueOf(code), "", url, true, 200, currentVideoDefinition, throwable);
    }

    @WithTryCatchRuntime
    public void getPlayUrlFail(@NonNull String url, int currentVideoDefinition, int httpCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
        // Timeouts map to "203000" and format errors to "202000"; anything else, with or without a
        // throwable, gives "201" plus the http code, for example 500 gives "201500".
        if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                sendStatic(url, currentVideoDefinition, -1, "203000", errorMsg, 1, httpCode);
            } else if (throwable instanceof HttpFormatException) {
                sendStatic(url, currentVideoDefinition, -1, "202000", errorMsg, 1, httpCode);
            } else {
                sendStatic(url, currentVideoDefinition, -1, "201" + httpCode, errorMsg, 1, httpCode);
            }
        } else {
            sendStatic(url, currentVideoDefinition, -1, "201" + httpCode, errorMsg, 1, httpCode);
        }
    }

    @WithTryCatchRuntime
    public void getPlayUrlNull(@NonNull String url, int currentVideoDefinition) {
        // A missing play URL is a failure with code -1 even though http code 200 is sent.
        sendStatic(url, currentVideoDefinition, -1, "204000", "", 1, 200);
    }

    @WithTryCatchRuntime
    public void reportPlayError(@Nullable String currentVideoDefinition, boolean isFree, int what, int extra, @NonNull MGCommonPlayer player) {
        // Digit-only definitions become the proxy id, for example "3" gives 3; null, empty or
        // non-numeric text gives 1.
        int porxyId = !TextUtils.isEmpty(currentVideoDefinition) && TextUtils.isDigitsOnly(currentVideoDefinition)
                ? Integer.parseInt(currentVideoDefinition) : 1;
        // Play errors use a "3.what.extra" stage, for example what 1 and extra 2 give "3.1.2".
        sendPlayStatic(-1, "3." + what + "." + extra, 1, player.getVideoPath(), porxyId, isFree, player);
    }

    @WithTryCatchRuntime
    public void reportPlayScuccess(@Nullable String currentVideoDefinition, boolean isFree, @NonNull MGCommonPlayer player) {
        int porxyId = !TextUtils.isEmpty(currentVideoDefinition) && TextUtils.isDigitsOnly(currentVideoDefinition)
                ? Integer.parseInt(currentVideoDefinition) : 1;
        sendPlayStatic(0, "", 1, player.getVideoPath(), porxyId, isFree, player);
    }


    @WithTryCatchRuntime
    public void release() {
        // Clearing the static reference makes the next getInstance build a new helper; the field
        // resets below return this object to its initial values.
        instance = null;
        liveEventReporter = null;
        liveSwitchReporter = null;
        fenvaRaReport = null;
        cdnInfoReporter = null;
        playerInfo = null;
        stage = 0;
        extraInfo = "";
        sessionUuid = null;
        pt = 0;
        actionCode = 0;
        needVv = false;
        netLevel = 0;
        fpn = null;
        fpid = null;
        isStopped = false;
        needReport = true;
        isAd = false;
        defaultUrl = null;
        currentUrl = null;
        cpn = null;
        definition = 0;
        heartbeatDone = true;
        payType = 0;
        lid = null;
        liveId = null;
        activityId = null;
    }

    public final void reportFenvaRa() {
        // Runs only when a report is due, and cancels any previous one first, so at most one
        // quality report is held.
        if (needReport) {
            cancelReport();
            boolean isP2p = false;
            String cdnTime = "";
            if (playerInfo != null) {
                cdnTime = String.valueOf(playerInfo.getCurrentPosition() * 1000);
                if (playerInfo.getReportParams() != null) {
                    isP2p = (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2);
                }
            }

            // Example: with currentUrl null, defaultUrl is used and false is passed; once
            // setCurrentUrl has run, that URL is used with true.
            fenvaRaReport = new FenvaRaReport(currentUrl == null ? defaultUrl : currentUrl, currentUrl != null, netLevel, definition, cdnTime, "", String.valueOf(getCdnType()));
            fenvaRaReport.reportFlag = true;
            fenvaRaReport.setExtraInfo(extraInfo);
            MgtvMediaPlayer.PlayerExtraInfo info = playerInfo != null ? playerInfo.getPlayerExtraInfo() : null;
            long dltL = 0, smtL = 0;
            if (info != null) {
                dltL = info.dlt;
                smtL = info.smt;
            }
            fenvaRaReport.start(isP2p, smtL, dltL);
            // Cleared so later prepares do nothing until a stop, error or definition change sets
            // it again.
            needReport = false;
        }
    }

    public final void sendPlayStatic(int code, @NonNull String stage, int actioncode, @NonNull String url, int porxyId, boolean isFree, @Nullable MGCommonPlayer player) {
        long self_ti = 0l;
        // The duration field carries the player's start timestamp only before the first frame;
        // otherwise it stays 0.
        if (player != null && player.isBeforeFirstFrame()) {
            self_ti = player.getTimeCostInfo().startMs;
        }
        StringBuffer suuid = new StringBuffer();
        // Builds a string such as "&sid=5&uuid=<device uuid>&hc=&du=0", with an empty hc value.
        suuid.append("&sid=")
                .append(5)
                .append("&uuid=")
                .append(DeviceInfo.getUuid())
                .append("&hc=")
                .append("&du=")
                .append(self_ti);

        boolean isP2p = false;
        // Stricter than isP2p: the proxy type must be ONLY_P2P and p2ps must be 1 or 2.
        if (player != null && player.getReportParams() != null) {
            if (player.getReportParams().getProxyType() == ReportParams.ProxyType.ONLY_P2P &&
                (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                isP2p = true;
            }
        }
        cdnInfoReporter.setEnabled(isP2p);
        String ip = player != null ? player.getCdnLastIP() : "";
        // this.stage is needed because the stage parameter shadows the field; the parameter goes
        // out as the error stage.
        cdnInfoReporter.reportInfo(3, code, 7, stage, suuid.toString(), actioncode, this.stage, porxyId, "", url, isFree, 6, 2, 0, ip);
    }



    public final void sendReport(int out_type, @NonNull String errorcode, @NonNull String cid, @NonNull String url, boolean isLastIp, int errorcode2, int currentVideoDefinition, @Nullable Throwable throwable) {
        StringBuffer suuid = new StringBuffer();
        // Both branches send sid 2, the device uuid and the http code; with a throwable, its class
        // name, such as java.net.UnknownHostException, is appended as errormsg.
        if (throwable == null) {
            suuid.append("&sid=")
                    .append(2)
                    .append("&uuid=")
                    .append(DeviceInfo.getUuid())
                    .append("&hc=")
                    .append(errorcode2);
        } else {
            suuid.append("&sid=")
                    .append(2)
                    .append("&uuid=")
                    .append(DeviceInfo.getUuid())
                    .append("&hc=")
                    .append(errorcode2)
                    .append("&errormsg=")
                    .append(throwable.getClass().getName());
        }

        cdnInfoReporter.setEnabled(AppConstants.p2pEnabled);
        // isLastIp goes out as 1 or 0, and the stage field is sent with the definition as the
        // proxy id.
        cdnInfoReporter.reportInfo(1, out_type, 7, errorcode, suuid.toString(), isLastIp ? 1 : 0, stage, currentVideoDefinition, cid, url, false, -1, 0, 0, "");
    }

    public final void sendStatic(@NonNull String url, int definition, int code, @Nullable String errorCode, @Nullable String errorMsg, int copy_right, int httpCode) {
        StringBuffer suuid = new StringBuffer();
        // Sent with sid 4; the error message is appended only when non-empty, so success records
        // carry only sid, uuid and hc.
        suuid.append("&sid=")
                .append(4)
                .append("&uuid=")
                .append(DeviceInfo.getUuid())
                .append("&hc=")
                .append(httpCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            suuid.append("&errorMsg=").append(errorMsg);
        }
        cdnInfoReporter.setEnabled(AppConstants.p2pEnabled);
        cdnInfoReporter.reportInfo(2, code, 7, errorCode, suuid.toString(), copy_right, stage, definition, "", url, false, 6, 1, 0, "");
    }

    public void setCurrentUrl(@NonNull String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setNetLevel(@NonNull int netLevel) {
        this.netLevel = netLevel;
    }

    public void setCpn(@NonNull String cpn) {
        this.cpn = cpn;
    }

    // 发送详细心跳
    @WithTryCatchRuntime
    public void sendLiveHeartbeat(String suuid, int pt, int ht) {
        // Flow is the player's interval byte count, or 0 without statistics, and is sent in both
        // flow slots; latency is always 0.
        long flow = 0;
        if (playerInfo != null && playerInfo.getFlowDataStatistic() != null) {
            flow = playerInfo.getFlowDataStatistic().getDynamicIntervalBytes();
        }
        long latency = 0;
        // ht comes from the callers here: 2 on pause, 3 on completion, 4 on the periodic tick.
        liveEventReporter.sendDetailedHeartbeat(payType, lid, liveId, suuid, fpn, fpid, definition, activityId,
                playerInfo != null ? playerInfo.getPlayerVersion() : "", pt, ht, ParseUtils.parseInt(cpn), latency, flow, flow);
    }

    // 发送基本心跳
    @WithTryCatchRuntime
    public void sendLiveHeartbeat(int pay, String lid, String liveid, String suuid, int def) {
        // Takes pay, line, camera and definition from its arguments, but page name and id from the
        // fields.
        liveEventReporter.sendHeartbeat(pay, lid, liveid, suuid, fpn, fpid, def);
    }

    /**
     * aplay上报
     */
    @WithTryCatchRuntime
    public void postLiveStaticsVv(String suuid, int pt) {
        // Every field is copied from the helper's state at call time, so the update methods should
        // run before onPlayStart.
        LiveAPlayData liveAPlayData = new LiveAPlayData();
        liveAPlayData.setPay(payType);
        liveAPlayData.setDef(definition);
        liveAPlayData.setFpid(fpid);
        liveAPlayData.setAp(1);
        liveAPlayData.setBid("55.1.1.1");
        liveAPlayData.setUuid(DeviceInfo.getUuid());
        liveAPlayData.setPt(pt);
        if (playerInfo != null) {
            // Player version is left unset when no playerInfo is attached.
            liveAPlayData.setPver(playerInfo.getPlayerVersion());
        }
        liveAPlayData.setFpn(fpn);
        liveAPlayData.setAct("aplay");
        liveAPlayData.setAcp(actionCode);
        liveAPlayData.setSuuid(suuid);
        liveAPlayData.setCh(DeviceInfo.getChannel());
        liveAPlayData.setLiveid(liveId);
        liveAPlayData.setActiveid(activityId);
        liveAPlayData.setLid(lid);
        // The ad flag is sent as 1 or 0.
        liveAPlayData.isad = isAd ? 1 : 0;
        liveAPlayData.setCpn(ParseUtils.parseInt(cpn));
        // Sends through a newly created LiveEventReporter rather than the field created in
        // initReporters.
        LiveEventReporter.create(AppContext.getContext()).sendAPlay(liveAPlayData);
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

}
