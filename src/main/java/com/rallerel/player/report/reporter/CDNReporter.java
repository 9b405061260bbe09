/*
 * Turns player lifecycle, buffering, error and source or CDN request callbacks into statistics
 * reports, using two channels. The shared statisticsReporter sends one-off events, each with an
 * extra query string that holds tid, a fixed sid (2, 4 or 5), uuid, hc, du and then extraParams. A
 * PlaySessionStatistics object tracks one continuous stretch of playback: render start or resume
 * creates it, and stop, definition change or a media error end it. statsPending links the two
 * sides: every method that ends a session sets it, and startStatistics and onResume clear it only
 * after they create a new session. pendingFirstPlay is set by a successful CDN request and lets
 * exactly one first-play report (success, failure or retry) through.
 */
package com.rallerel.player.report.reporter;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.cdn.PlaySessionStatistics;
import com.rallerel.mpdt.statistics.cdn.StatisticsReporterFactory;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.core.BasePlayerReporter;
import com.rallerel.player.core.PlayerErrorListener;
import com.rallerel.player.core.PlayerHost;
import com.rallerel.player.core.PlayerStateListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import java.net.SocketTimeoutException;

public class CDNReporter extends BasePlayerReporter implements PlayerStateListener, PlayerErrorListener {

    /**
     * 两个上报 code 的对外常量
     */
    public static final String CDN_SID_REPORT_CODE_ONE = "02.100001";
    /**
     * Both constants are switch labels in reportWithCode and reportRouterWithCode, where the first
     * is sent on as code 22.2000 together with its message and this one as code 204000.
     */
    public static final String CDN_SID_REPORT_CODE_TWO = "02.100003";
    private String reportUrl;
    /**
     * The report methods append this verbatim right after the du value, so it needs its own
     * leading ampersand to form a separate key.
     */
    private String extraParams = "";  //额外添加的参数
    /**
     * bindPlayer replaces this instance with one obtained from the application context;
     * rebindPlayer does not.
     */
    private StatisticsReporterFactory statisticsReporter = StatisticsReporterFactory.getInstance(reporterType);
    /**
     * extraParams without its leading ampersand, handed to each PlaySessionStatistics through
     * setExtraParams and stop.
     */
    private String extraParamsTail = "";

    /*
     * 上报统计结果数据
     */
    private PlaySessionStatistics playSessionStatistics;
    /**
     * Copied into the enabled flag of every session created later; setReportEnabled also pushes it
     * into the live one.
     */
    private boolean reportEnabled = false;

    public CDNReporter(PlayerHost host) {
        super(host);
    }

    @Override
    public void bindPlayer(PlayerHost host) {
        super.bindPlayer(host);
        // Replaces the reporter built by the field initializer with the instance keyed by the
        // application context.
        statisticsReporter = StatisticsReporterFactory.getInstance(AppContext.getContext());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {

    }

    @Override
    public void finish() {

    }

    public void setReportEnabled(boolean reportEnabled) {
        // Stored so that sessions created later by startStatistics or onResume inherit the flag.
        this.reportEnabled = reportEnabled;
        if (playSessionStatistics != null) {
            playSessionStatistics.enabled = reportEnabled;
            // Re-sends the current tail too, so a live session carries the latest extra params
            // along with the flag.
            playSessionStatistics.setExtraParams(extraParamsTail);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Runs only when a previous session was stopped (statsPending) and a play URL exists;
        // fightReceived is an inherited flag that must also be set.
        if (fightReceived && statsPending && playUrl != null) {
            if (playSessionStatistics != null) {
                //回到前台继续播放时结束之前的统计并重新开始
                releaseStatistics();
                boolean p2pEnabled = false;
                String currentPostion = "";
                if (playerInfo != null) {
                    // A p2ps value of 1 or 2 in the report params counts as P2P; every other
                    // value, or missing params, counts as non-P2P. The same test recurs across
                    // this class.
                    if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                        p2pEnabled = true;
                    }
                    // Multiplied by 1000 before being sent as the session's start position, so a
                    // position of 12 becomes "12000".
                    currentPostion = String.valueOf(playerInfo.getCurrentPosition() * 1000);
                }
                // answerSwitchOn, when set, replaces the play URL and also sets the second
                // argument to true.
                playSessionStatistics = new PlaySessionStatistics(answerSwitchOn != null ? answerSwitchOn : playUrl.info, answerSwitchOn != null,
                        sourceType, playerType, currentPostion, "", String.valueOf(getDuration()));
                playSessionStatistics.enabled = reportEnabled;
                playSessionStatistics.setReportUrl(reportUrl);
                playSessionStatistics.setExtraParams(extraParamsTail);
                playSessionStatistics.start(p2pEnabled);
                statsPending = false;
            }

            // Runs even when no session existed, as long as the guard above held.
            flushReport(false);
        }
    }

    @Override
    public void onDestroy() {
        if (playSessionStatistics != null) {
            // Releases the session but leaves the field set.
            playSessionStatistics.release();
        }
    }

    @Override
    public void onPlayCompletion() {
        // Stopping first records buffer figures into the session; releasing afterwards closes it,
        // so the next render start builds a new one.
        actStopPlay();
        releaseStatistics();
    }

    @Override
    public void onPlayFinish() {
        actStopPlay();
        // Unlike completion, the session is stopped but not released here; flushReport(true) hands
        // the rest to the base class.
        flushReport(true);
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStartBuffer(int type) {
        if (playSessionStatistics != null) {
            // Only buffer type 1 is counted, and only outside a retry, so rebuffering caused by
            // retries is not reported as a stall.
            if (type == 1) {
                boolean p2pEnabled = false;
                if (playerInfo != null) {
                    if (playerInfo != null && !playerInfo.isInRetry()) {
                        if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                            p2pEnabled = true;
                        }
                        playSessionStatistics.onBufferStart(p2pEnabled);
                    }
                }
            }

        }
    }

    @Override
    public void onPlayEndBuffer(int startBuffer) {

    }

    @Override
    public void onPlayTick(int position, int duration) {

    }

    @Override
    public void changeDefinitionClick() {
        if (playSessionStatistics != null) {
            boolean p2pEnabled = false;
            if (playerInfo != null) {
                if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                    p2pEnabled = true;
                }
            }
            // Stops without buffer figures and marks the session as pending, so the render start
            // after the switch opens a fresh session for the new definition.
            playSessionStatistics.stop(extraParamsTail, p2pEnabled);
            statsPending = true;
        }
    }

    @Override
    public void onPlayChangeEnd(int definition) {

    }

    @Override
    public void onPlayError(int errorType, int errorCode, String version) {

    }

    @Override
    public void onMediaError(int errorType, int errorCode, String version) {
        if (playSessionStatistics != null) {
            // Errors raised while the player is retrying are not sent to the session; only a
            // non-retry error ends it.
            if (playerInfo != null && !playerInfo.isInRetry()) {
                boolean p2pEnabled = false;
                if (playerInfo != null) {
                    if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                        p2pEnabled = true;
                    }
                }

                // The error code has the form 9.type.code, so type 1 and code 500 become
                // "9.1.500".
                playSessionStatistics.reportError("9." + errorType + "." + errorCode, p2pEnabled);
                releaseStatistics();
                // Marked pending so that a later render start or resume builds a new session.
                statsPending = true;
            }
        }
        // A media error before the first frame counts as a failed first play, sent once with
        // isFirst 1 and code 3.type.code.
        if (pendingFirstPlay) {
            //首播失败上报,类型 xx，编码 xxx
            reportPlayEvent("3." + errorType + "." + errorCode, 1);
            pendingFirstPlay = false;
        }
    }

    @Override
    public void onRenderStart(int what, int extra) {
        if (pendingFirstPlay) {
            // A replay is sent with isFirst 0; a normal play, or a missing playerInfo, is sent
            // with 1.
            reportFirstPlay(playerInfo != null ? (playerInfo.isReplay() ? 0 : 1) : 1);
            pendingFirstPlay = false;
        }
        // Called on every render start, but startStatistics only builds a session when
        // statsPending is set.
        startStatistics();
    }


    @Override
    public void onVideoTsSkip(String ts, int errType, int errCode) {
        if (playSessionStatistics != null) {
            boolean p2pEnabled = false;
            if (playerInfo != null) {
                if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                    p2pEnabled = true;
                }
            }
            // Reuses the 9.type.code form; skipping a segment does not end the session.
            playSessionStatistics.onTsSkip(ts, "9." + errType + "." + errCode, p2pEnabled);
        }
    }

    @Override
    public void onErrorRetryNotLastOne(int curTimes, int errorCode) {
        // The first retry before the first frame is reported with isFirst 0 and code
        // 3.curTimes.errorCode; clearing the flag also suppresses the first-play report from a
        // later render start or error.
        if (pendingFirstPlay) {
            //首播重试上报，重试次数，错误码
            reportPlayEvent("3." + curTimes + "." + errorCode, 0);
            pendingFirstPlay = false;
        }
    }

    /**
     * Builds sid=2 events sent as report type 1; the force flag becomes 1 or 0 in the slot that
     * reportPlayEvent uses for isFirst.
     */
    private void reportCdnRequest(int formatIndex, String code, String sid, String url, boolean force, int hc, long timecost) {
        StringBuilder extra = new StringBuilder();
        extra.append("tid=").append(tid)
                .append("&sid=2")
                .append("&uuid=").append(DeviceUtil.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(timecost);
        if (!TextUtils.isEmpty(extraParams)) {
            extra.append(extraParams);
        }
        // P2P state here comes from the global constant, not from the current playback's report
        // params.
        statisticsReporter.setP2pEnabled(GlobalConstants.p2pEnabled);
        statisticsReporter.report(1, formatIndex, sourceType, code, extra.toString(), force ? 1 : 0, sourceIndex, playerType, sid, url,
                false, -1, 0);
    }

    /**
     * Builds sid=5 play events sent as report type 3, with an empty hc and the source index,
     * player type and play URL of the current playback.
     */
    private void reportPlayEvent(String code, int isFirst) {
        String playUri = "";
        if (answerSwitchOn != null) {
            playUri = answerSwitchOn;
        } else if (playUrl != null) {
            playUri = playUrl.info;
        }
        long timecost = 0;
        if (playerInfo != null) {
            // du carries the retry cost only while retrying; otherwise it stays 0.
            if (playerInfo != null && playerInfo.isInRetry()) {
                timecost = playerInfo.getTimeCostInfo().retryCost;
            }
        }
        StringBuilder extra = new StringBuilder();
        extra.append("tid=").append(tid)
                .append("&sid=5")
                .append("&uuid=").append(DeviceUtil.getUuid())
                .append("&hc=")
                .append("&du=").append(timecost);
        if (!TextUtils.isEmpty(extraParams)) {
            extra.append(extraParams);
        }
        boolean p2pEnabled = false;
        if (playerInfo != null) {
            if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                p2pEnabled = true;
            }
        }
        statisticsReporter.setP2pEnabled(p2pEnabled);
        statisticsReporter.report(3, -1, sourceType, code, extra.toString(), isFirst, sourceIndex, playerType, "", playUri,
                answerSwitchOn != null, getDuration(), 2);
    }

    /**
     * Works like reportPlayEvent, but uuCode takes the source-index slot, the router entity's
     * definition (default 1) takes the player-type slot, and code takes the isFirst slot.
     */
    public void reportRouterPlayEvent(PlayerSourceRouterEntity psre, PlayerUrlEntity pue, int uuCode, String exchangeUrl, String errType, int code) {
        String uri = "";
        // A non-null exchangeUrl takes priority over the URL entity's info.
        if (exchangeUrl != null) {
            uri = exchangeUrl;
        } else if (pue != null) {
            uri = pue.info;
        }

        int type = 1;
        if (psre != null) {
            type = psre.definition;
        }

        long timecost = 0;
        if (playerInfo != null && playerInfo.isInRetry()) {
            timecost = playerInfo.getTimeCostInfo().retryCost;
        }
        StringBuilder extra = new StringBuilder();
        extra.append("tid=").append(tid)
                .append("&sid=5")
                .append("&uuid=").append(DeviceUtil.getUuid())
                .append("&hc=")
                .append("&du=").append(timecost);
        if (!TextUtils.isEmpty(extraParams)) {
            extra.append(extraParams);
        }
        boolean p2pEnabled = false;
        if (playerInfo != null) {
            if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                p2pEnabled = true;
            }
        }
        statisticsReporter.setP2pEnabled(p2pEnabled);
        statisticsReporter.report(3, -1, sourceType, errType, extra.toString(), code, uuCode, type, "", uri,
                answerSwitchOn != null, getDuration(), 2);
    }

    public void reportRouterRetryEvent(PlayerSourceRouterEntity psre, PlayerUrlEntity pue, int uuCode, String exchangeUrl, int errType, int code, boolean isP2p) {
        // For example, errType 2 and code 404 give "3.2.404"; the P2P flag becomes 1 or 0 in the
        // code argument.
        String errTypeExr = "3." + errType + "." + code;
        reportRouterPlayEvent(psre, pue, uuCode, exchangeUrl, errTypeExr, isP2p ? 1 : 0);
    }

    /**
     * 首次播放成功上报
     */
    private void reportFirstPlay(int isFirst) {
        String playUri = "";
        if (answerSwitchOn != null) {
            playUri = answerSwitchOn;
        } else if (playUrl != null) {
            playUri = playUrl.info;
        }
        long timecost = 0;
        if (playerInfo != null) {
            // du is the first-frame cost, read whenever playerInfo is present, even outside a
            // retry.
            timecost = playerInfo.getTimeCostInfo().firstFrameCost;
        }
        StringBuilder extra = new StringBuilder();
        extra.append("tid=").append(tid)
                .append("&sid=5")
                .append("&uuid=").append(DeviceUtil.getUuid())
                .append("&hc=")
                .append("&du=").append(timecost);
        if (!TextUtils.isEmpty(extraParams)) {
            extra.append(extraParams);
        }
        boolean p2pEnabled = false;
        if (playerInfo != null) {
            if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                p2pEnabled = true;
            }
        }
        // Sent through reportFirstFrame instead of report, with the sid taken from the inherited
        // errorInfo's gsid parameter.
        statisticsReporter.reportFirstFrame(p2pEnabled, 3, 0, sourceType, "", extra.toString(), 1, sourceIndex, playerType, getCdnSid(errorInfo), playUri,
                answerSwitchOn != null, getDuration(), isFirst, 2);
    }

    private void reportCdnError(int formatIndex, String code, int errorReason, int hc, long timecost) {
        // Passes an empty message, so no errorMsg key is added, and it goes through the same
        // once-only gate as reportCdnErrorDetail.
        reportCdnErrorDetail(formatIndex, code, "", errorReason, hc, timecost);
    }

    /**
     * 每次播放只上报一次
     */
    private void reportCdnErrorDetail(int formatIndex, String code, String msg,
                                      int errorReason, int hc, long duration) {
        // topicMsg is set after the first call whether or not a report was sent, and this class
        // never clears it, so onCdnRequestSuccess, onCdnRequestFailed, onCdnRequestError and
        // reportWithCode all share a single report.
        if (!topicMsg) {
            String reportCode = "";
            if (currentUrl != null) {
                // The reported code string is extraData (or empty), then the current URL, then
                // mainPageActivity; it stays empty when currentUrl is null.
                reportCode = (extraData == null ? "" : extraData) + currentUrl.url + mainPageActivity;
            }
            StringBuilder extra = new StringBuilder();
            extra.append("tid=").append(tid)
                    .append("&sid=4")
                    .append("&uuid=").append(DeviceUtil.getUuid())
                    .append("&hc=").append(hc)
                    .append("&du=").append(duration);
            if (!TextUtils.isEmpty(msg)) {
                extra.append("&errorMsg=").append(msg);
            }
            if (!TextUtils.isEmpty(extraParams)) {
                extra.append(extraParams);
            }
            statisticsReporter.setP2pEnabled(GlobalConstants.p2pEnabled);

            statisticsReporter.report(2, formatIndex, sourceType, code, extra.toString(), errorReason, sourceIndex, playerType,
                    getCdnSid(errorInfo), reportCode, false, getDuration(), 1);
        }
        topicMsg = true;
    }

    /**
     * Same sid=4 event as reportCdnErrorDetail, but without the once-only gate; the caller
     * supplies the report URL, and uuCode and the definition replace the source index and player
     * type.
     */
    private void reportCdnRequestDetail(String reportUrl, PlayerSourceRouterEntity psre, int uuCode, int formatIndex, String code, String msg,
                                        int ErrReason, int hc, long timecost) {
        StringBuilder extra = new StringBuilder();
        int type = 1;
        if (psre != null) {
            type = psre.definition;
        }
        extra.append("tid=").append(tid)
                .append("&sid=4")
                .append("&uuid=").append(DeviceUtil.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(timecost);
        if (!TextUtils.isEmpty(msg)) {
            extra.append("&errorMsg=").append(msg);
        }
        if (!TextUtils.isEmpty(extraParams)) {
            extra.append(extraParams);
        }
        statisticsReporter.setP2pEnabled(GlobalConstants.p2pEnabled);
        statisticsReporter.report(2, formatIndex, sourceType, code, extra.toString(), ErrReason, uuCode, type,
                getCdnSid(errorInfo), reportUrl, false, getDuration(), 1);
    }

    /**
     * 玩家动作停止播放
     */
    @Override
    public void actStopPlay() {
        if (playSessionStatistics != null) {
            // With playerInfo the session stops together with buffer figures; without it, it stops
            // plainly and is treated as non-P2P.
            if (playerInfo != null) {
                boolean p2pEnabled = false;
                if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                    p2pEnabled = true;
                }
                MgtvMediaPlayer.PlayerExtraInfo data = playerInfo.getPlayerExtraInfo();
                if (data != null) {
                    // Buffer time is divided by 1000 with integer division, so 2500 becomes 2.
                    playSessionStatistics.stopWithBuffer(extraParamsTail, p2pEnabled, data.buftimeMs / 1000L, data.bufsizeByte);
                } else {
                    playSessionStatistics.stopWithBuffer(extraParamsTail, p2pEnabled, 0L, 0L);
                }
            } else {
                playSessionStatistics.stop(extraParamsTail, false);
            }
            // Set in both branches, so the next render start or resume opens a new session.
            statsPending = true;
        }
    }

    /**
     * 通知开始播放
     */
    private void startStatistics() {
        if (statsPending) {
            // The old session is released even when the new one cannot be built; statsPending then
            // stays true, and the next call tries again.
            releaseStatistics();
            if (playUrl != null && playUrl.info != null) {
                String currentPostion = "";
                boolean p2pEnabled = false;
                if (playerInfo != null) {
                    if (playerInfo.getReportParams() != null && (playerInfo.getReportParams().getP2ps() == 1 || playerInfo.getReportParams().getP2ps() == 2)) {
                        p2pEnabled = true;
                    }
                    currentPostion = String.valueOf(playerInfo.getCurrentPosition() * 1000);
                }
                playSessionStatistics = new PlaySessionStatistics(answerSwitchOn != null ? answerSwitchOn : playUrl.info, answerSwitchOn != null,
                        sourceType, playerType, currentPostion, "", String.valueOf(getDuration()));
                playSessionStatistics.enabled = reportEnabled;
                playSessionStatistics.setReportUrl(reportUrl);
                playSessionStatistics.setExtraParams(extraParamsTail);
                playSessionStatistics.start(p2pEnabled);
                // Cleared only after start, so later render starts in the same stretch of playback
                // do not restart the session.
                statsPending = false;
            }
        }
    }

    /**
     * 结束当前播放统计
     */
    public void releaseStatistics() {
        if (playSessionStatistics != null) {
            playSessionStatistics.release();
        }
    }

    @Override
    public void onSourceRequestFailed(int elapseTime, int uuCode, String adapterType, boolean p2pEnabled, Throwable throwable,
                                      PlayerSourceInfo errorInfo) {
        // Failures without source info are dropped entirely.
        if (errorInfo == null) {
            return;
        }
        if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                // Timeouts map to 103000 and malformed responses to 102000, which also shows a
                // toast. Any other failure, including one with no throwable, becomes "101"
                // followed by the elapsed time, so 500 gives "101500". The elapsed time also fills
                // hc, and the P2P flag fills the force slot.
                reportCdnRequest(-1, "103000", "", errorInfo.url, p2pEnabled, elapseTime, errorInfo.timeCost);
            } else if (throwable instanceof HttpFormatException) {
                reportCdnRequest(-1, "102000", "", errorInfo.url, p2pEnabled, elapseTime, errorInfo.timeCost);
                ToastUtils.show(R.string.invalid_json_string);
            } else {
                reportCdnRequest(-1, "101" + elapseTime, "", errorInfo.url, p2pEnabled, elapseTime, errorInfo.timeCost);
            }
        } else {
            reportCdnRequest(-1, "101" + elapseTime, "", errorInfo.url, p2pEnabled, elapseTime, errorInfo.timeCost);
        }
    }


    @Override
    public void onSourceRequestSuccess(String url, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // The errorInfo parameter shadows the field. A set field means an earlier source is known,
        // so the event is reported as 105000 with that source's sid; otherwise it is 102000 with
        // format index -1 and no sid.
        if (this.errorInfo != null) {
            reportCdnRequest(0, "105000", getCdnSid(this.errorInfo), errorInfo.url, true, 200, errorInfo.timeCost);
        } else {
            reportCdnRequest(-1, "102000", "", errorInfo.url, true, 200, errorInfo.timeCost);
        }
    }

    @Override
    public void onSourceRequestFinished(String url, String cdn, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // The url argument is sent as the report code, and the sid comes from the field rather
        // than from the parameter.
        reportCdnRequest(0, url, getCdnSid(this.errorInfo), errorInfo.url, true, 200, errorInfo.timeCost);
    }

    /**
     * 从 url 的 gsid 参数中取出 sid
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayerSourceInfo info) {
        String sid = "";
        if (info != null) {
            if (info.url != null) {
                // Exactly one "gsid=" must be present: "h/x?gsid=abc&t=1" splits into two parts,
                // and the text before the next ampersand gives "abc". Two occurrences give three
                // parts, and a URL ending in "gsid=" gives one part because split drops trailing
                // empty strings; both yield an empty string.
                String[] code = info.url.split("gsid=");
                if (code.length == 2) {
                    sid = code[1].split("&")[0];
                } else {
                    sid = "";
                }
            } else {
                sid = "";
            }
        } else {
            sid = "";
        }
        return sid;
    }

    /**
     * 取第一个有 url 的视频源中的 gsid，没有视频源时改用当前的源信息
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayerSourceEntity sourceEntity) {
        String sid = "";
        // Falls back to the held sourceEntity only when the argument or its list is missing; an
        // empty list leaves the result empty.
        if ((sourceEntity == null || sourceEntity.videoSources == null) && this.sourceEntity != null) {
            sid = getCdnSid(this.sourceEntity);
        } else {
            if (sourceEntity != null && sourceEntity.videoSources != null && sourceEntity.videoSources.size() > 0) {
                String[] uri = sourceEntity.videoSources.get(0).url.split("gsid=");
                // The first source's URL is split before this check; if that URL is empty and a
                // second source exists, the second one's split is used instead.
                if (TextUtils.isEmpty(sourceEntity.videoSources.get(0).url) && sourceEntity.videoSources.size() > 1) {
                    uri = sourceEntity.videoSources.get(1).url.split("gsid=");
                }
                if (uri.length == 2) {
                    sid = uri[1].split("&")[0];
                } else {
                    sid = "";
                }
            }
        }
        return sid;
    }

    @Override
    public void onCdnRequestSuccess(int code, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // Sent as a success with hc 200. Only the first of the CDN error or success reports gets
        // through the topicMsg gate, and the first-play flag is armed so that the next render
        // start, media error or retry can send its report.
        reportCdnError(0, "", 1, 200, errorInfo.timeCost);
        pendingFirstPlay = true;
    }

    @Override
    public void onCdnRequestFailed(int httpCode, Throwable throwable, long timecost, boolean success) {
        // The default is "201" followed by the HTTP code, so 404 gives "201404". Any 200 response
        // maps to 204000 whatever the throwable is; otherwise a timeout gives 203000 and a format
        // error 202000.
        String code = "201" + httpCode;
        if (httpCode == 200) {
            code = "204000";
        } else if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                code = "203000";
            } else if (throwable instanceof HttpFormatException) {
                code = "202000";
            }
        }
        reportCdnError(-1, code, success ? 1 : 0, httpCode, timecost);
    }

    @Override
    public void onCdnRequestError(String url, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // Treated as 204000 with hc 200, the same code that a 200 response gets in
        // onCdnRequestFailed.
        reportCdnError(-1, "204000", 1, 200, errorInfo.timeCost);
    }

    public void reportCountedEvent(String url, String desc, int formatIndex, PlayerSourceInfo errorInfo) {
        // The counter is raised before the null check, so the request is counted even when no
        // report is sent.
        requestCount = requestCount + 1;
        if (errorInfo == null) {
            return;
        }
        reportWithCode(url, desc, false, formatIndex, errorInfo);
    }

    public void reportSuccessEvent(String url, String desc, int formatIndex, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        reportWithCode(url, desc, true, formatIndex, errorInfo);
    }

    private void reportWithCode(String url, String desc, boolean success, int formatIndex, PlayerSourceInfo info) {
        if (info == null) {
            return;
        }
        // url must not be null, because a switch on a null String throws NullPointerException; the
        // caller's formatIndex ends up in the hc slot while -1 is sent as the format index.
        switch (url) {
            case CDN_SID_REPORT_CODE_ONE:
                reportCdnErrorDetail(-1, "22.2000", desc, success ? 1 : 0, formatIndex, info.timeCost);
                break;
            case CDN_SID_REPORT_CODE_TWO:
                reportCdnError(-1, "204000", success ? 1 : 0, formatIndex, info.timeCost);
                break;
            default:
                reportCdnError(-1, url, success ? 1 : 0, formatIndex, info.timeCost);
                break;
        }
    }

    public void reportRouterWithCode(String url, PlayerSourceRouterEntity psre, int formatIndex, String desc, String msg, boolean success, int httpCode, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // The caller's formatIndex is passed as uuCode and -1 as the format index; desc must not
        // be null for the same switch reason.
        switch (desc) {
            case CDN_SID_REPORT_CODE_ONE:
                reportCdnRequestDetail(url, psre, formatIndex, -1, "22.2000", msg, success ? 1 : 0, httpCode, errorInfo.timeCost);
                break;
            case CDN_SID_REPORT_CODE_TWO:
                reportCdnRequestDetail(url, psre, formatIndex, -1, "204000", "", success ? 1 : 0, httpCode, errorInfo.timeCost);
                break;
            default:
                reportCdnRequestDetail(url, psre, formatIndex, -1, desc, "", success ? 1 : 0, httpCode, errorInfo.timeCost);
                break;
        }
    }

    public void reportRouterSuccess(String url, PlayerSourceRouterEntity psre, int formatIndex, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // Success is sent with format index 0, an empty code, reason 1 and hc 200.
        reportCdnRequestDetail(url, psre, formatIndex, 0, "", "", 1, 200, errorInfo.timeCost);
    }

    public void reportRequestResult(String reportUrl, boolean success, int httpCode, PlayerSourceInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        // Here success becomes the force flag and the HTTP code becomes hc.
        reportCdnRequest(-1, reportUrl, "", errorInfo.url, success, httpCode, errorInfo.timeCost);
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        // Only a value that starts with an ampersand and is longer than one character updates the
        // tail: "&a=1&b=2" gives "a=1&b=2". For any other value, including null or a bare "&", the
        // earlier tail is kept.
        if (!TextUtils.isEmpty(this.extraParams) && TextUtils.equals(this.extraParams.substring(0, 1), "&")
                && this.extraParams.length() > 1) {
            extraParamsTail = extraParams.substring(1, extraParams.length());
        }
    }

    public void setReportUrl(String reportUrl) {
        // Stored so that sessions created later get the URL, and also pushed to the shared
        // reporter and the live session.
        this.reportUrl = reportUrl;
        if (statisticsReporter != null) {
            statisticsReporter.setReportUrl(reportUrl);
        }
        if (playSessionStatistics != null) {
            playSessionStatistics.setReportUrl(reportUrl);
        }
    }

    public void setSourceType(int sourceType) {
        if (statisticsReporter != null) {
            // Only the shared reporter learns the new type; the inherited sourceType that is used
            // in reports and sessions is not changed here.
            statisticsReporter.setSourceType(sourceType);
        }
    }

    public void rebindPlayer(PlayerHost host) {
        // Calls the base bindPlayer directly, so the statisticsReporter set up in this class's
        // bindPlayer stays in place.
        super.bindPlayer(host);
    }
}
