/*
 * Maps auth and play-URL callback results to status and code pairs and sends them through
 * CdnInfoReporter as query-style strings, while player and page events drive the FenvaRaReport
 * lifecycle. A report is built on render start by createCdnReport. It is stopped by actStopPlay,
 * onPlayStart2 or a last retry, and those paths set reportPending so the next render start builds
 * a fresh one; onResume rebuilds an existing one. firstFramePending links getPlayUrlSuccess to the
 * following render start or retry, so at most one first-frame-phase record follows each successful
 * URL fetch. The getCdnSid overloads run through AspectJ join points and LibTryCatchRuntimeAspect,
 * and the static parsers take the value after gsid= from a URL.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import android.text.TextUtils;

import org.aspectj.runtime.reflect.Factory;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;
import app.core.AppContext;
import app.util7.DeviceInfo;
import app.report5.PlayerEventListener;
import app.report7.PageLifecycle;
import org.aspectj.lang.JoinPoint;
import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.model2.VideoUrlRespData;
import player3.PlayerInfo;
import video.model.PlayerSourceInfo;

import java.net.SocketTimeoutException;

/**
 * Turns auth, play-URL and player callbacks into CDN statistics records. It keeps at most one
 * FenvaRaReport timer, and reportPending marks that a new one should be built.
 */
public class NBCDNReporter extends PlayReportCallback implements PlayerEventListener, PageLifecycle {

    /**
     * Must stay non-null, because the send methods call it directly, while the setters below
     * tolerate null; it is rebuilt in the constructor and in setPlayerInfo.
     */
    public CdnInfoReporter cdnStatisticsReporter;

    /**
     * Passed on as the stats reporter's token and the report's sessionId3, and applied again to
     * each new FenvaRaReport at creation.
     */
    public String cdnSource;
    /**
     * Appended verbatim after du=... in every record string, so it is expected to begin with &.
     */
    public String rawExtraParams = "";

    /**
     * The form handed to FenvaRaReport, without the leading separator that rawExtraParams carries.
     */
    public String extraParams = "";

    /**
     * Copied into reportFlag of the current report and of each report built later.
     */
    public boolean p2pEnabled = false;

    /**
     * Matched against the method argument of reportCdnError and reportPlayUrlError, where it is
     * sent as code "22.2000".
     */
    public static final String AUTH_ERROR_CODE = "02.100001";
    /**
     * Matched the same way and sent as "204000", the code getPlayUrlNull also uses.
     */
    public static final String PLAY_URL_ERROR_CODE = "02.100003";  //获取地址为空

    /**
     * releaseCdnReport only cancels this and keeps the reference, so a non-null value does not
     * mean the report is still running.
     */
    public FenvaRaReport fenvaRaReport;
    /**
     * True when the next createCdnReport or onResume should build a new report; it starts true so
     * the first render start builds one.
     */
    public boolean reportPending = true;
    /**
     * Set by getPlayUrlSuccess and cleared by the first render start or retry callback that
     * follows, each of which sends one record.
     */
    public boolean firstFramePending = false;
    /**
     * Set after every record sent through sendCdnErrorRecord.
     */
    public boolean errorReported = false;

    /**
     * The stats reporter is built from the inherited context right after the base constructor
     * runs.
     */
    public NBCDNReporter(PlayerInfo playerInfo) {
        super(playerInfo);
        cdnStatisticsReporter = CdnInfoReporter.create(context);
    }

    public void setRawExtraParams(String rawExtraParams) {
        this.rawExtraParams = rawExtraParams;
        // Only a value longer than one character that starts with & updates extraParams:
        // "&a=1&b=2" gives "a=1&b=2", while null, "a=1" or "&" leave extraParams at its previous
        // value.
        if (!TextUtils.isEmpty(this.rawExtraParams) && TextUtils.equals(this.rawExtraParams.substring(0, 1), "&") && this.rawExtraParams.length() > 1) {
            extraParams = this.rawExtraParams.substring(1);
        }
    }

    public void setP2pEnabled(boolean p2pEnabled) {
        this.p2pEnabled = p2pEnabled;
        // An existing report takes the flag and extraParams at once; a later one gets them in
        // createCdnReport or onResume.
        if (fenvaRaReport != null) {
            fenvaRaReport.reportFlag = p2pEnabled;
            fenvaRaReport.setExtraParams(this.extraParams);
        }
    }

    public void setNetworkType(int type) {
        if (cdnStatisticsReporter != null) {
            cdnStatisticsReporter.setSourceType(type);
        }
    }

    public void setCdnSource(String cdnSource) {
        this.cdnSource = cdnSource;
        if (cdnStatisticsReporter != null) {
            cdnStatisticsReporter.setToken(cdnSource);
        }
        // Reaches only the report that exists now; reports built later read cdnSource themselves.
        if (fenvaRaReport != null) {
            fenvaRaReport.setSessionId3(cdnSource);
        }
    }

    /**
     * Calls the base setter directly, so unlike setPlayerInfo it keeps the current
     * CdnInfoReporter.
     */
    public void rebindPlayer(PlayerInfo playerInfo) {
        super.setPlayerInfo(playerInfo);
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo) {
        super.setPlayerInfo(playerInfo);
        // Each player change replaces the stats reporter with a new one built from the application
        // context.
        cdnStatisticsReporter = CdnInfoReporter.create(AppContext.getContext());
    }

    /**
     * Ends the current report with the player's buffer data when available, or with zeros when the
     * player gives no extra info, and with isP2P false when there is no player; each path then
     * sets reportPending.
     */
    @Override
    public void actStopPlay() {
        if (fenvaRaReport != null) {
            if (player != null) {
                boolean isP2P = isP2p();
                MgtvMediaPlayer.PlayerExtraInfo extraInfo = player.getPlayerExtraInfo();
                if (extraInfo != null) {
                    // buftimeMs is divided by 1000 before sending, while bufsizeByte goes out
                    // unchanged.
                    fenvaRaReport.stopWithBufferInfo(this.extraParams, isP2P, extraInfo.buftimeMs / 1000, extraInfo.bufsizeByte);
                } else {
                    fenvaRaReport.stopWithBufferInfo(this.extraParams, isP2P, 0, 0);
                }
            } else {
                fenvaRaReport.stop(this.extraParams, false);
            }
            reportPending = true;
        }
    }

    /**
     * With a recommended source it sends status 0, code "105000" and the parsed sid, otherwise
     * status -1, "102000" and no sid; both are sent as sync with hc 200.
     */
    @Override
    public void authError(String msg, PlayerSourceInfo accessPlayer) {
        if (accessPlayer == null) {
            return;
        }
        if (recommendSource != null) {
            sendCdnRecord(0, "105000", getCdnSid(recommendSource), accessPlayer.finalUrl, true, 200, accessPlayer.requestTime);
        } else {
            sendCdnRecord(-1, "102000", "", accessPlayer.finalUrl, true, 200, accessPlayer.requestTime);
        }
    }

    @Override
    public void authFailed(int errorCode, int code, String error, boolean isSync, Throwable throwable, PlayerSourceInfo accessPlayer) {
        if (accessPlayer == null) {
            return;
        }
        // Timeouts map to "103000" and HttpFormatException to "102000"; any other throwable, or
        // none, gives "101" plus errorCode, e.g. 404 becomes "101404".
        if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                sendCdnRecord(-1, "103000", "", accessPlayer.finalUrl, isSync, errorCode, accessPlayer.requestTime);
            } else if (throwable instanceof HttpFormatException) {
                sendCdnRecord(-1, "102000", "", accessPlayer.finalUrl, isSync, errorCode, accessPlayer.requestTime);
            } else {
                sendCdnRecord(-1, "101" + errorCode, "", accessPlayer.finalUrl, isSync, errorCode, accessPlayer.requestTime);
            }
        } else {
            sendCdnRecord(-1, "101" + errorCode, "", accessPlayer.finalUrl, isSync, errorCode, accessPlayer.requestTime);
        }
    }

    /**
     * The message is sent as the code with status 0, and the sid comes from the recommended
     * source.
     */
    @Override
    public void authSuccess(String msg, String uri, PlayerSourceInfo accessPlayer) {
        if (accessPlayer == null) {
            return;
        }
        sendCdnRecord(0, msg, getCdnSid(recommendSource), accessPlayer.finalUrl, true, 200, accessPlayer.requestTime);
    }

    @Override
    public void getPlayUrlFail(int errorCode, Throwable throwable, long requestTime, boolean isSync) {
        String code;

        // A 200 response takes precedence over any throwable and gives "204000"; otherwise a
        // timeout gives "203000", HttpFormatException "202000", and anything else "201" plus
        // errorCode, e.g. 500 gives "201500".
        if (errorCode == 200) {
            code = "204000";
        } else if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                code = "203000";
            } else if (throwable instanceof HttpFormatException) {
                code = "202000";
            } else {
                code = "201" + errorCode;
            }
        } else {
            code = "201" + errorCode;
        }

        reportErrorRecord(-1, code, isSync ? 1 : 0, errorCode, requestTime);
    }

    @Override
    public void getPlayUrlNull(String msg, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        // A null playerSourceInfo sends nothing; otherwise the record is sync with hc 200 and the
        // fetch's request time.
        reportErrorRecord(-1, "204000", 1, 200, playerSourceInfo.requestTime);
    }

    @Override
    public void getPlayUrlSuccess(int code, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        // Records success with status 0 and an empty code, then arms firstFramePending so the
        // coming render start or retry sends one record.
        reportErrorRecord(0, "", 1, 200, playerSourceInfo.requestTime);
        firstFramePending = true;
    }

    /**
     * Does nothing unless reportPending; the old report is cancelled before the selector check, so
     * a missing info text leaves no running report and keeps reportPending true for the next
     * attempt.
     */
    public final void createCdnReport() {
        if (!reportPending) {
            return;
        }

        releaseCdnReport();

        if (videoSelector == null || videoSelector.getInfoText() == null) {
            return;
        }

        boolean isP2P = false;
        String curPos = "";
        if (player != null) {
            isP2P = isP2p();
            // The position is multiplied by 1000, e.g. 12 becomes "12000"; without a player it
            // stays "" and isP2P stays false.
            curPos = String.valueOf(player.getCurrentPosition() * 1000);
        }

        // A cached info text takes precedence over the selector's, and the second argument says
        // whether it was used.
        fenvaRaReport = new FenvaRaReport(cachedInfoText == null ? videoSelector.getInfoText() : cachedInfoText, cachedInfoText != null,
                errorCode, currentDefinition, curPos, "", String.valueOf(getPlayerType(isP2P)));

        fenvaRaReport.reportFlag = this.p2pEnabled;
        fenvaRaReport.setSessionId3(cdnSource);
        fenvaRaReport.setExtraParams(this.extraParams);
        fenvaRaReport.setPeerId(isP2P);
        // Cleared last, so repeated render starts reuse this report until a stop path sets the
        // flag again.
        reportPending = false;
    }

    /**
     * Cancels without clearing the field, so later callbacks that check for null still reach the
     * cancelled object.
     */
    public void releaseCdnReport(){
        if (fenvaRaReport != null) {
            fenvaRaReport.cancel();
        }
    }

    /**
     * Returns "" without a player; otherwise whatever the player reports.
     */
    public final String getLastCdnIp() {
        String lastCdnIp = "";
        if (player != null) {
            lastCdnIp = player.getCdnLastIP();
        }
        return lastCdnIp;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Hidden pages skip all work, leaving reportPending as it was.
        if (!isVisible) {
            return;
        }

        // reportPlayEnd(false) below runs whenever a rebuild is pending and a selector exists,
        // even when there was no report to rebuild.
        if (reportPending && videoSelector != null) {
            // Only an existing report is rebuilt here, with the same arguments and setup as
            // createCdnReport.
            if (fenvaRaReport != null) {
                releaseCdnReport();
                boolean isP2P = isP2p();
                String curPos = "";
                if (player != null) {
                    curPos = String.valueOf(player.getCurrentPosition() * 1000);
                }

                fenvaRaReport = new FenvaRaReport(cachedInfoText == null ? videoSelector.getInfoText() : cachedInfoText, cachedInfoText != null,
                        errorCode, currentDefinition, curPos, "", String.valueOf(getPlayerType(isP2P)));

                fenvaRaReport.reportFlag = this.p2pEnabled;
                fenvaRaReport.setSessionId3(cdnSource);
                fenvaRaReport.setExtraParams(this.extraParams);
                fenvaRaReport.setPeerId(isP2P);
                reportPending = false;
            }
            reportPlayEnd(false);
        }
    }
    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Cancels the report without touching reportPending.
        if(fenvaRaReport != null) {
            fenvaRaReport.cancel();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPlayChangeStart(int kind) {

    }

    @Override
    public void onPlayChangeEnd(int kind) {

    }

    @Override
    public void onPlayStartBuffer(int source) {
        // Only buffering with source 1 after the first frame reaches the report; buffering before
        // the first frame is ignored.
        if (fenvaRaReport != null && source == 1 && player != null && !player.isBeforeFirstFrame()) {
            boolean isP2P = isP2p();
            fenvaRaReport.startBuffer(isP2P);
        }
    }

    @Override
    public void onPlayEndBuffer(int source) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayError(int what, int extra, String errorCode) {
    }

    public void reportErrorCount(String method, String cdnIp, int eType, PlayerSourceInfo playerSourceInfo) {
        // Counts every call, even one without source info, and reports the error as async.
        this.errorCount++;
        if (playerSourceInfo == null) {
            return;
        }
        reportCdnError(method, cdnIp, false, eType, playerSourceInfo);
    }

    /**
     * Same path as reportErrorCount, but sent as sync and without touching errorCount.
     */
    public void reportErrorInternal(String method, String cdnIp, int eType, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        reportCdnError(method, cdnIp, true, eType, playerSourceInfo);
    }

    public final void reportCdnError(String method, String errorMsg, boolean isSync, int eCode, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        // method must not be null, since a switch on a null String throws NullPointerException;
        // errorMsg is sent only in the AUTH_ERROR_CODE case, and any unmatched method is sent as
        // the code itself.
        switch (method) {
            case AUTH_ERROR_CODE:
                sendCdnErrorRecord(-1, "22.2000", errorMsg, isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
            case PLAY_URL_ERROR_CODE:
                reportErrorRecord(-1, "204000", isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
            default:
                reportErrorRecord(-1, method, isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
        }
    }

    @Override
    public void onErrorRetryLastOne(int eType, int eCode, String type) {
        // After the first frame, the running report gets a retry entry such as "9.2.105" for eType
        // 2 and eCode 105, is cancelled, and a rebuild is marked pending.
        if (fenvaRaReport != null && player != null && !player.isBeforeFirstFrame()) {
            boolean isP2P = isP2p();
            fenvaRaReport.reportRetry("9." + eType + "." + eCode, isP2P);
            releaseCdnReport();
            reportPending = true;
        }

        // If no render start has come since the URL arrived, the retry is recorded once as
        // "3.eType.eCode" with isSync 1; onErrorRetryNotLastOne sends 0 in that slot.
        if (firstFramePending) {
            sendRetryRecord("3." + eType + "." + eCode, 1);
            firstFramePending = false;
        }
    }

    @Override
    public void onErrorRetryNotLastOne(int eType, int eCode) {
        if (firstFramePending) {
            sendRetryRecord("3." + eType + "." + eCode, 0);
            firstFramePending = false;
        }
    }

    @Override
    public void onPlayCompletion() {
        // Stops and then cancels the report; reportPending is set only if a report existed.
        actStopPlay();
        releaseCdnReport();
    }

    @Override
    public void onPlayFinish() {
        // Stops the report, then calls reportPlayEnd(true), where onResume passes false.
        actStopPlay();
        reportPlayEnd(true);
    }

    @Override
    public void onPlayTick(int min, int secs) {

    }

    @Override
    public void onPlayRenderStart(int inc, int position) {
        if (firstFramePending) {
            // The flag is 1 without a player or with software decoding, and 0 with hardware
            // decoding, since 1 ^ 1 gives 0.
            sendFirstFrameRecord(player==null ? 1 : 1 ^ (player.isHardware() ? 1 : 0));
            firstFramePending = false;
        }
        // Runs after the first-frame record; reportPending decides whether a report is built.
        createCdnReport();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onVideoTsSkip(String old, int type, int eCode) {
        if (fenvaRaReport != null) {
            boolean isP2P = isP2p();
            // Skipped segments are logged with a code such as "9.1.3" for type 1 and eCode 3.
            fenvaRaReport.reportTsSkip(old, "9." + type + "." + eCode, isP2P);
        }
    }

    @Override
    public void onPlayStart2() {
        if (fenvaRaReport != null) {
            boolean isP2P = isP2p();
            // Stops the current report and marks a rebuild, so the next render start creates a
            // fresh one.
            fenvaRaReport.stop(this.extraParams, isP2P);
            reportPending = true;
        }
    }

    public final void reportErrorRecord(int requestStatus, String errorCode, int requestType, int code, long timeStamp) {
        // An error record with no message; sendCdnErrorRecord builds everything else.
        sendCdnErrorRecord(requestStatus, errorCode, "", requestType, code, timeStamp);
    }

    /**
     * Builds tid, sid=2, uuid, hc (eCode) and du (timeStamp), e.g.
     * "tid=s1&sid=2&uuid=u&hc=200&du=350&a=1" with raw extras "&a=1"; the errorCode parameter is
     * the record code, while this.errorCode is the inherited field.
     */
    public final void sendCdnRecord(int status, String errorCode, String sid, String cdnUrl, boolean isSync, int eCode, long timeStamp) {
        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId);
        stringBuilder.append("&sid=").append(2);
        stringBuilder.append("&uuid=").append(DeviceInfo.getUuid());
        stringBuilder.append("&hc=").append(eCode);
        stringBuilder.append("&du=").append(timeStamp);
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        // The enabled state is read from the global flag again before each send.
        cdnStatisticsReporter.setEnabled(AppConstants.isP2pEnabled);
        cdnStatisticsReporter.reportInfo(1, status, this.errorCode, errorCode, stringBuilder.toString(), isSync ? 1 : 0,
                this.bufferCount, this.currentDefinition, sid, cdnUrl, false, -1, 0, recommendSource != null ? recommendSource.getInfoMode() : 0, "");
    }

    public final void sendCdnErrorRecord(int status, String errorCode, String url, int isSync, int eCode, long timeStamp) {

        // startUrl joins an optional prefix, the loader's URL and urlSuffix, and stays "" without
        // a loader; the url parameter is sent only as errorMsg.
        String startUrl = "";
        if (playerLoader != null) {
            startUrl = (urlPrefix != null ? urlPrefix : "") + playerLoader.getUrl() + urlSuffix;
        }

        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId);
        stringBuilder.append("&sid=").append(4);
        stringBuilder.append("&uuid=").append(DeviceInfo.getUuid());
        stringBuilder.append("&hc=").append(eCode);
        stringBuilder.append("&du=").append(timeStamp);
        if (!TextUtils.isEmpty(url)) {
            stringBuilder.append("&errorMsg=").append(url);
        }
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        cdnStatisticsReporter.setEnabled(AppConstants.isP2pEnabled);
        cdnStatisticsReporter.reportInfo(2, status, this.errorCode, errorCode, stringBuilder.toString(), isSync,
                this.bufferCount, this.currentDefinition, getCdnSid(recommendSource), startUrl, false, getPlayerType(AppConstants.isP2pEnabled), 1, recommendSource != null ? recommendSource.getInfoMode() : 0, "");
        errorReported = true;
    }

    /**
     * Like sendCdnErrorRecord, but it reports the given play URL, sends num where bufferCount
     * would go, and uses the video's definition, which is 1 when there is no video; cdnIp is sent
     * as errorMsg.
     */
    public final void sendPlayUrlRecord(String playurl, VideoSourcesItem currentVideo, int num, int status, String errorCode, String cdnIp, int isSync, int eCode, long timeStamp) {
        int def = 1;
        if (currentVideo != null) {
            def = currentVideo.getDefinitionValue();
        }
        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId);
        stringBuilder.append("&sid=").append(4);
        stringBuilder.append("&uuid=").append(DeviceInfo.getUuid());
        stringBuilder.append("&hc=").append(eCode);
        stringBuilder.append("&du=").append(timeStamp);
        if (!TextUtils.isEmpty(cdnIp)) {
            stringBuilder.append("&errorMsg=").append(cdnIp);
        }
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        cdnStatisticsReporter.setEnabled(AppConstants.isP2pEnabled);
        cdnStatisticsReporter.reportInfo(2, status, this.errorCode, errorCode, stringBuilder.toString(), isSync,
                num, def, getCdnSid(recommendSource), playurl, false, getPlayerType(AppConstants.isP2pEnabled), 1, recommendSource != null ? recommendSource.getInfoMode() : 0, "");
    }

    public final void sendFirstFrameRecord(int flag) {
        // The request URL prefers cachedInfoText, then the selector's info text, then "".
        String url = cachedInfoText == null ? (videoSelector != null ? videoSelector.getInfoText() : "") : cachedInfoText;
        // du carries the player's costMs, or 0 without a player, and hc is left empty.
        long startTime = player != null ? player.getTimeCostInfo().costMs : 0;
        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId);
        stringBuilder.append("&sid=").append(5);
        stringBuilder.append("&uuid=").append(DeviceInfo.getUuid());
        stringBuilder.append("&hc=");
        stringBuilder.append("&du=").append(startTime);
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        boolean isP2P = isP2p();
        String cdnip = getLastCdnIp();
        // Sent through reportDetail along with the last CDN IP from the player.
        cdnStatisticsReporter.reportDetail(isP2P, 3, 0, errorCode, "",
                stringBuilder.toString(), 1, this.bufferCount, this.currentDefinition, getCdnSid(recommendSource), url, cachedInfoText != null, getPlayerType(isP2P), flag, 2, recommendSource != null ? recommendSource.getInfoMode() : 0, cdnip);

    }

    /**
     * url holds the retry code such as "3.2.105" and goes in the code slot; no parameter shadows
     * errorCode here, so the inherited field is used.
     */
    public final void sendRetryRecord(String url, int isSync) {
        String curReqUrl = cachedInfoText == null ? (videoSelector != null ? videoSelector.getInfoText() : "") : cachedInfoText;
        // Cost time is sent only while the player is still before its first frame; otherwise du is
        // 0.
        long startTime = player != null && player.isBeforeFirstFrame() ? player.getTimeCostInfo().costMs : 0;
        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId).append("&sid=").append(5).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=");
        stringBuilder.append("&du=").append(startTime);
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        // P2P is read from the player's report params (p2ps 1 or 2) instead of isP2p(), and the
        // same value sets the reporter's enabled state.
        boolean isP2P = player != null && player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        cdnStatisticsReporter.setEnabled(isP2P);
        String cdnip = getLastCdnIp();
        cdnStatisticsReporter.reportInfo(3, -1, errorCode, url, stringBuilder.toString(), isSync,
                this.bufferCount, currentDefinition, "", curReqUrl, cachedInfoText != null, getPlayerType(isP2P), 2, recommendSource != null ? recommendSource.getInfoMode() : 0, cdnip);
    }

    public final void sendPlayRecord(VideoSourcesItem currentVideo, VideoUrlRespData videoSelector, int num, String cdnIp, String errorCode, int isSync) {
        // The videoSelector parameter shadows the inherited field; a non-null cdnIp is used as the
        // play URL in place of its info text.
        String playurl = cdnIp != null ? cdnIp : (videoSelector != null ? videoSelector.getInfoText() : "");

        int def = 1;
        if (currentVideo != null) {
            def = currentVideo.getDefinitionValue();
        }
        long startTime = player != null && player.isBeforeFirstFrame() ? player.getTimeCostInfo().costMs : 0;
        StringBuilder stringBuilder = new StringBuilder(); //扩展参数
        stringBuilder.append("tid=").append(sessionId).append("&sid=").append(5).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=");
        stringBuilder.append("&du=").append(startTime);
        if (!TextUtils.isEmpty(this.rawExtraParams)) {//额外的参数
            stringBuilder.append(this.rawExtraParams);
        }
        boolean isP2P = isP2p();
        cdnStatisticsReporter.setEnabled(isP2P);
        String cdnip = getLastCdnIp();
        cdnStatisticsReporter.reportInfo(3, -1, this.errorCode, errorCode, stringBuilder.toString(), isSync,
                num, def, "", playurl, cachedInfoText != null, getPlayerType(isP2P), 2, recommendSource != null ? recommendSource.getInfoMode() : 0, cdnip);
    }

    /**
     * A null accessPlayer sends nothing; otherwise the caller's code goes out with status -1 and
     * no sid.
     */
    public void reportAuthError(String code, boolean isSync, int eCode, PlayerSourceInfo accessPlayer) {
        if (accessPlayer == null) {
            return;
        }
        sendCdnRecord(-1, code, "", accessPlayer.finalUrl, isSync, eCode, accessPlayer.requestTime);
    }

    public void reportErrorWithVersion(VideoSourcesItem currentVideo, VideoUrlRespData videoSelector, int num, String cdnIp, int major, int minor, boolean isSync) {
        // Builds the code from the version numbers, e.g. major 4 and minor 12 give "3.4.12".
        sendPlayRecord(currentVideo, videoSelector, num, cdnIp, "3." + major + "." + minor, isSync ? 1 : 0);
    }

    public void reportPlayUrlError(String playurl, VideoSourcesItem currentVideo, int num, String method, String errorMsg, boolean isSync, int eCode, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        // Same mapping as reportCdnError, but the record goes through sendPlayUrlRecord, and
        // errorMsg is kept only for AUTH_ERROR_CODE.
        switch (method) {
            case AUTH_ERROR_CODE:
                sendPlayUrlRecord(playurl, currentVideo, num, -1, "22.2000", errorMsg, isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
            case PLAY_URL_ERROR_CODE:
                sendPlayUrlRecord(playurl, currentVideo, num, -1, "204000", "", isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
            default:
                sendPlayUrlRecord(playurl, currentVideo, num, -1, method, "", isSync ? 1 : 0, eCode, playerSourceInfo.requestTime);
                break;
        }
    }

    public void reportPlayUrlSuccess(String playurl, VideoSourcesItem currentVideo, int num, PlayerSourceInfo playerSourceInfo) {
        if (playerSourceInfo == null) {
            return;
        }
        // Success record with status 0, an empty code, sync 1 and hc 200.
        sendPlayUrlRecord(playurl, currentVideo, num, 0, "", "", 1, 200, playerSourceInfo.requestTime);
    }

    /**
     * Static parts for the two getCdnSid join points, filled once by the static initializer before
     * any instance can call getCdnSid.
     */
    public static JoinPoint.StaticPart cdnSidAuthJoinPoint;
    public static JoinPoint.StaticPart cdnSidSourceJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds one method-execution static part per getCdnSid overload with AspectJ's Factory;
     * getCdnSid later pairs each part with this and its argument through makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("NBCDNReporter.java", NBCDNReporter.class);
        String entityClassName = "com.rallerel.oversea.lansaza.external.data.PlayerSourceInfo";
        cdnSidAuthJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCdnSid", "com.rallerel.oversea.play.velvivex.module.report.NBCDNReporter", entityClassName, "entity", "", "java.lang.String"), 622);
        String responseClassName = "com.rallerel.oversea.lansaza.external.data.response.VideoAuthRespData";
        cdnSidSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCdnSid", "com.rallerel.oversea.play.velvivex.module.report.NBCDNReporter", responseClassName, "entity", "", "java.lang.String"), 636);
    }

    /**
     * Packs this, the entity and a new join point into a CdnSidSourceInfoInvoker closure, hands it
     * to LibTryCatchRuntimeAspect and casts the result to String; it declares Throwable, so
     * callers such as parseCdnSidFromPlayUrl must declare it too.
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayerSourceInfo entity) throws Throwable {
        JoinPoint jp = Factory.makeJP(cdnSidAuthJoinPoint, this, this, entity);
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnSidSourceInfoInvoker(new Object[]{this, entity, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the text between gsid= and the next &, e.g. "h/v?gsid=ab12&x=1" gives "ab12"; the
     * result is "" when the entity or its URL is null, or when the URL does not split into exactly
     * two parts, including a URL that ends in gsid=, because String.split drops trailing empty
     * strings.
     */
    public static final String parseCdnSidFromUrl(NBCDNReporter reporter, PlayerSourceInfo entity, JoinPoint jp) {
        String cdnSid = "";
        if (entity != null && entity.finalUrl != null) {
            String[] splits = entity.finalUrl.split("gsid=");
            if (splits.length == 2) {
                cdnSid = splits[1].split("&")[0];
            }
        }
        return cdnSid;
    }

    /**
     * Same routing as the other overload, here with a CdnSidAuthDataInvoker; checked throwables
     * are rethrown through sneakyThrow, so callers such as sendCdnRecord need no throws clause.
     */
    @WithTryCatchRuntime
    private String getCdnSid(VideoAuthRespData entity) {
        try {
            JoinPoint jp = Factory.makeJP(cdnSidSourceJoinPoint, this, this, entity);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnSidAuthDataInvoker(new Object[]{this, entity, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final String parseCdnSidFromPlayUrl(NBCDNReporter reporter, VideoAuthRespData entity, JoinPoint jp) throws Throwable {
        String cdnSid = "";
        // Without a response or a source list, it falls back to the access player's URL through
        // the other overload; with no access player either, the checks below fail and "" is
        // returned.
        if (entity == null || entity.getVideoSources() == null) {
            if (reporter.accessPlayer != null) {
                return reporter.getCdnSid(reporter.accessPlayer);
            }
        }

        // Uses the first source URL, or the second when the first is empty and a second exists; a
        // null first URL is read as "", so ["", "h?gsid=ab12&x=1"] gives "ab12".
        if (entity != null && entity.getVideoSources() != null && entity.getVideoSources().size() > 0) {
            String firstUrl = entity.getVideoSources().get(0).getUrl();
            String[] splits = (firstUrl != null ? firstUrl : "").split("gsid=");
            if (TextUtils.isEmpty(entity.getVideoSources().get(0).getUrl()) && entity.getVideoSources().size() > 1) {
                splits = entity.getVideoSources().get(1).getUrl().split("gsid=");
            }
            if (splits.length == 2) {
                cdnSid = splits[1].split("&")[0];
            }
        }
        return cdnSid;
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
