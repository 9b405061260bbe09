/*
 * Sends per-event CDN reports through a CdnInfoReporter and runs one FenvaRaReport quality report
 * at a time. Event methods fill code, startFlag and detail on the caller's PlayReportResult, then
 * send it forced, gated by sendEnabled, or with an explicit enable flag; each send appends
 * extraParam to params. startReport and startReportIfPending open a quality report only while
 * needsNewReport is true. The stop, end and retry paths set needsNewReport back to true, so the
 * next start replaces the report. pendingReport holds back one follow-up report, which the pending
 * methods send and then clear.
 */
package app.report7;

import android.text.TextUtils;

import app.player.ContextComponent;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;
import player3.PlayerInfo;
import reportdata.PlayReportResult;

/**
 * 负责 cdn 上报 及 质量上报
 */
public class FenvaRaReporter extends ContextComponent {

    /**
     * Created in the constructor so every send path can use it; setCdnLevel is the only method
     * that checks it for null.
     */
    public CdnInfoReporter cdnStatistics;

    /*
     * 设置是否开启质量上报
     * */
    public boolean qualityEnabled = false;
    /*
     * 上报cdn-----------------开始
     * */
    public boolean waitingPlayStart = false;
    /**
     * Set by reportAndMarkPending or setPendingReport. reportEndWithCode, reportPendingWithCode
     * and reportPendingFull send one report only while it is set, then clear it.
     */
    public boolean pendingReport = false;
    /**
     * The running quality report. Cancelling or stopping leaves it in place, and no method here
     * sets it back to null.
     */
    public FenvaRaReport report;
    /**
     * Starts true so the first startReport opens a report, and is cleared once one is opened.
     */
    public boolean needsNewReport = true;
    /**
     * Appended verbatim to prr.params on each send when it is non-empty; the text after a leading
     * '&' becomes cdnParam.
     */
    public String extraParam = "";
    /**
     * Handed to the quality report as extra params and on stop; only setExtraParam changes it.
     */
    public String cdnParam = "";

    /**
     * 为 false 时发送上报
     */
    public boolean sendEnabled = true;
    /*
     * 上报cdn-----------------结束
     * */

    public FenvaRaReporter() {
        super();
        cdnStatistics = CdnInfoReporter.create(context);
    }

    /**
     * With force, enables cdnStatistics from the global flag and always sends. Without force,
     * sends only when sendEnabled is false and then sets it back to true. So
     * setCdnSwitchForP2pReport(false) lets one unforced report through: the next reportNormal
     * sends and the one after it does not.
     */
    public final void sendReportIfNeeded(PlayReportResult prr, boolean force) {
        if (force) {
            cdnStatistics.setEnabled(AppConstants.isFlagH);
            sendReport(prr);
        } else {
            /**
             * false发送cdn上报
             * true不发送cdn上报
             */
            if (!sendEnabled) {
                cdnStatistics.setEnabled(AppConstants.isFlagH);
                sendReport(prr);
            }
            sendEnabled = true;
        }
    }

    public void sendReport(PlayReportResult prr) {
        // Appends to prr.params on every call, so sending the same prr twice appends extraParam
        // twice.
        if (!TextUtils.isEmpty(this.extraParam)) {
            prr.params += this.extraParam;
        }
        cdnStatistics.reportInfo(prr.type, prr.code, prr.step, prr.detail, prr.params, prr.startFlag, prr.softDecode, prr.definition, prr.cdnSid, prr.url, prr.retry, prr.playType, prr.source, prr.drmFlag, prr.cdnIp);
    }

    public final void sendReportWithFlag(PlayReportResult prr, boolean isEnabled) {
        cdnStatistics.setEnabled(isEnabled);
        sendReport(prr);
    }

    public void sendReportWithGlobal(PlayReportResult prr) {
        cdnStatistics.setEnabled(AppConstants.isFlagH);
        sendReport(prr);
    }

    /**
     * Appends extraParam by the same rule as sendReport, but sends the detail form with isSpeed
     * and prr.speed and leaves the enable state as it is.
     */
    public void sendFullReport(boolean isSpeed, PlayReportResult prr) {
        if (!TextUtils.isEmpty(this.extraParam)) {
            prr.params += this.extraParam;
        }
        cdnStatistics.reportDetail(isSpeed, prr.type, prr.code, prr.step, prr.detail, prr.params, prr.startFlag, prr.softDecode, prr.definition, prr.cdnSid, prr.url, prr.retry, prr.playType, prr.speed, prr.source, prr.drmFlag, prr.cdnIp);
    }

    public void setPendingReport(boolean flag) {
        pendingReport = flag;
    }

    public void setExtraParam(String param) {
        extraParam = param;
        // cdnParam is replaced only when param starts with '&' and has more after it: "&a=1&b=2"
        // gives "a=1&b=2". "a=1", "&" or an empty param leave cdnParam as it was.
        if (!TextUtils.isEmpty(param) && TextUtils.equals(extraParam.substring(0, 1), "&") && extraParam.length() > 1) {
            cdnParam = extraParam.substring(1);
        }
    }

    public void setQualityEnabled(boolean newQualityEnabled) {
        qualityEnabled = newQualityEnabled;
        // A report already running takes the new flag and the current cdnParam at once; reports
        // opened later copy qualityEnabled in startReport.
        if (report != null) {
            report.reportFlag = newQualityEnabled;
            report.setExtraParams(cdnParam);
        }
    }

    public void setCdnSwitch(boolean cdnSwitch) {
        cdnStatistics.setEnabled(cdnSwitch);
    }

    /**
     * A smooth definition switch puts another stream under the running quality report, which
     * belongs to one definition: the next startReport flushes it and opens one for the new stream.
     */
    public void setSmoothSwitch(boolean smoothSwitch) {
        if (smoothSwitch) {
            needsNewReport = true;
        }
    }

    public void setCdnSwitchForP2pReport(boolean cdnSwitch) {
        // false arms sendReportIfNeeded for one unforced send; true blocks unforced sends.
        sendEnabled = cdnSwitch;
    }

    public void setCdnLevel(int type) {
        if (cdnStatistics != null) {
            cdnStatistics.setSourceType(type);
        }
    }

    /**
     * 结束当前质量上报，带上播放器的 p2p 及缓冲信息
     */
    public void reportPlayerInfo(PlayerInfo playerInfo) {
        if (report == null) {
            return;
        }
        if (playerInfo != null) {
            // p2ps values 1 and 2 count as P2P; any other value, or missing report params, counts
            // as not P2P.
            boolean hasP2p = false;
            if (playerInfo.getReportParams() != null) {
                int p2p = playerInfo.getReportParams().getP2ps();
                if (p2p == 1 || p2p == 2) {
                    hasP2p = true;
                }
            }
            MgtvMediaPlayer.PlayerExtraInfo playerExtraInfo = playerInfo.getPlayerExtraInfo();
            if (playerExtraInfo == null)
                report.stopWithBufferInfo(cdnParam, hasP2p, 0L, 0L);
            else {
                //buftimeMs：毫秒;/1000 变成秒
                long duration = playerExtraInfo.buftimeMs / 1000;
                long bufsizeBytes = playerExtraInfo.bufsizeByte;
                report.stopWithBufferInfo(cdnParam, hasP2p, duration, bufsizeBytes);
            }
        } else {
            // Without player info the report stops with false and no buffer data.
            report.stop(cdnParam, false);
        }
        // Reached on every path that stopped the report, so the next startReport opens a fresh
        // one.
        needsNewReport = true;
    }


    public void reportPlayResult(PlayReportResult prr, boolean isSuccess) {
        if (isSuccess) {
            // Both outcomes set startFlag 1; only failure clears cdnSid.
            prr.code = 0;
            prr.startFlag = 1;
        } else {
            prr.code = -1;
            prr.startFlag = 1;
            prr.cdnSid = "";
        }
        sendReportWithGlobal(prr);
    }

    /**
     * 播放失败上报
     */
    public void reportPlayFail(PlayReportResult prr, boolean isCdnEnabled) {
        prr.code = -1;
        // startFlag is 1 when isCdnEnabled is true and 0 otherwise; sendReportWithGlobal enables
        // the send from the global flag.
        prr.startFlag = isCdnEnabled ? 1 : 0;
        sendReportWithGlobal(prr);
    }

    public void reportPlaySuccess(PlayReportResult prr) {
        if (prr == null) {
            return;
        }
        prr.code = 0;
        prr.startFlag = 1;
        sendReportWithGlobal(prr);
    }

    public void endReport(boolean b) {
        if (report != null) {
            // Stops the report with the caller's flag and only then asks for a new one; with no
            // report nothing changes.
            report.stop(cdnParam, b);
            needsNewReport = true;
        }
    }


    public void startReport(boolean s2p, String vNodevalue, boolean isP2P, int bufferSeconds, int bufferNum, String videoId, String mid) {
        // Does nothing while the current report is still wanted, so repeated calls within one
        // definition keep one report.
        if (needsNewReport) {
            // Cancels the previous report before it is replaced.
            flushReport();
            report = new FenvaRaReport(vNodevalue, isP2P, bufferSeconds, bufferNum, videoId, "", mid);
            report.reportFlag = qualityEnabled;
            report.setExtraInfo("");
            report.setExtraParams(cdnParam);
            // Both numeric start arguments are zero here and in startReportIfPending.
            report.start(s2p, 0L, 0L);
            needsNewReport = false;
        }
    }

    public void reportAbnormal(PlayReportResult prr, boolean isCdnEnabled) {
        prr.code = -1;
        prr.startFlag = isCdnEnabled ? 1 : 0;
        // Goes through the unforced path, so it is dropped unless sendEnabled is false.
        sendReportIfNeeded(prr, false);
    }

    public void reportNormal(PlayReportResult prr) {
        sendReportIfNeeded(prr, false);
    }

    public void reportAndMarkPending(PlayReportResult prr) {
        prr.code = 0;
        prr.startFlag = 1;
        sendReportIfNeeded(prr, false);
        // Marked pending whether or not the unforced send went out.
        pendingReport = true;
    }

    public void reportWithoutParam(PlayReportResult prr, boolean isCdnSend) {
        prr.code = -1;
        prr.startFlag = isCdnSend ? 1 : 0;
        // Clears cdnSid like the failure branch of reportPlayResult, but startFlag follows
        // isCdnSend.
        prr.cdnSid = "";
        sendReportWithGlobal(prr);
    }

    public void finishReport() {
        if (report != null) {
            // Cancels without setting needsNewReport, so a following startReport keeps the
            // cancelled report unless another path set the flag.
            report.cancel();
        }
    }

    /**
     * Passes isSpeed false, so startFlag becomes 0; pcid is not used.
     */
    public void reportQuiet(PlayReportResult prr, String s, String s1, int pcid) {
        reportErrorCode(prr, s, s1, false);
    }

    public void reportEndWithCode(boolean isSpeed, boolean isSub, int errNum, int subErrNum, PlayReportResult prr) {
        if (report != null) {
            // On a speed error, records retry code "9.<errNum>.<subErrNum>" on the report (errNum
            // 3 and subErrNum 1 give "9.3.1"), cancels it and asks for a new one.
            if (isSpeed) {
                report.reportRetry("9." + errNum + "." + subErrNum, isSub);
                flushReport();
                needsNewReport = true;
            }
        }
        // Independently of the quality report, a held-back report goes out with detail
        // "3.<errNum>.<subErrNum>" ("3.3.1" for the same numbers), with cdnStatistics enabled by
        // isSub.
        if (pendingReport) {
            prr.detail = "3." + errNum + "." + subErrNum;
            prr.startFlag = 1;
            sendReportWithFlag(prr, isSub);
            pendingReport = false;
        }
    }

    public void reportPendingWithCode(int errNum, int subErrNum, PlayReportResult prr, boolean isCdnEnabled) {
        if (pendingReport) {
            prr.detail = "3." + errNum + "." + subErrNum;
            prr.startFlag = 1;
            sendReportWithFlag(prr, isCdnEnabled);
            pendingReport = false;
        }
    }

    public void reportPlayerInfoAndFlush(PlayerInfo playerInfo) {
        reportPlayerInfo(playerInfo);
        // Cancels the report that reportPlayerInfo has just stopped.
        flushReport();
    }

    public void reportPlayerInfoOnStart(PlayerInfo playerInfo) {
        reportPlayerInfo(playerInfo);
        // Arms startReportIfPending to reopen the quality report at the next play start.
        waitingPlayStart = true;
    }

    public void reportPendingFull(boolean isSend, PlayReportResult prr) {
        if (pendingReport) {
            prr.detail = "";
            prr.startFlag = 1;
            sendFullReport(isSend, prr);
            pendingReport = false;
        }
    }

    /**
     * The player started buffering: the running quality report counts the stall.
     */
    public void reportBufferStart(boolean isP2P) {
        if (report != null) {
            report.startBuffer(isP2P);
        }
    }

    public void setCdnFlag(boolean flag) {
        if (null != report) {
            // Forwards the flag to the running report; ignored when there is none.
            report.setPeerId(flag);
        }
    }

    public void flushReport() {
        if (report != null) {
            report.cancel();
        }
    }

    public void startReportIfPending(boolean isSP2P, String vNodevalue, boolean isP2P, int bufferSeconds, int bufferNum, String videoId, String mid) {
        // Needs both the play-start wait set by reportPlayerInfoOnStart and a request for a new
        // report.
        if (waitingPlayStart && needsNewReport) {
            // Only replaces an existing report. With none, no report is opened, but the wait is
            // still cleared.
            if (report != null) {
                flushReport();
                report = new FenvaRaReport(vNodevalue, isP2P, bufferSeconds, bufferNum, videoId, "", mid);
                report.reportFlag = qualityEnabled;
                report.setExtraInfo("");
                report.setExtraParams(cdnParam);
                report.start(isSP2P, 0L, 0L);
                needsNewReport = false;
            }
            waitingPlayStart = false;
        }
    }

    public void reportCdnCode(boolean b, String cdnCode, int errNum, int subErrNum) {
        if (report != null) {
            // Records a segment skip with a "9.<errNum>.<subErrNum>" code on the running report;
            // dropped when there is no report.
            report.reportTsSkip(cdnCode, "9." + errNum + "." + subErrNum, b);
        }
    }

    public void reportWithCodeAndFlag(PlayReportResult prr, boolean isSpeed, boolean isCdnSend, int errNum, int subErrNum) {
        // Sends unconditionally: startFlag comes from isCdnSend and the enable state from isSpeed,
        // with detail built as in reportEndWithCode.
        prr.detail = "3." + errNum + "." + subErrNum;
        prr.startFlag = isCdnSend ? 1 : 0;
        sendReportWithFlag(prr, isSpeed);
    }

    /**
     * 上报时的错误码转换
     */
    public void convertAndReportError(PlayReportResult prr, String s, String s1, boolean isSpeed) {
        // Maps "02.100001" to detail "22.2000" and "02.100003" to "204000", and passes any other
        // code through as the detail; s1 is not read. Every case sends forced, and a null s throws
        // NullPointerException at the switch.
        switch (s) {
            case "02.100001":
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = "22.2000";
                sendReportIfNeeded(prr, true);
                break;
            case "02.100003":
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = "204000";
                sendReportIfNeeded(prr, true);
                break;
            default:
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = s;
                sendReportIfNeeded(prr, true);
                break;
        }
    }


    public void reportError(PlayReportResult prr, String s, String s1) {
        // Passes isSpeed true, so startFlag becomes 1.
        reportErrorCode(prr, s, s1, true);
    }

    /**
     * 上报时的错误码转换
     */
    public final void reportErrorCode(PlayReportResult prr, String s, String s1, boolean isSpeed) {
        // Same mapping and forced send as convertAndReportError; reportError and reportQuiet
        // differ only in the isSpeed they pass.
        switch (s) {
            case "02.100001":
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = "22.2000";
                sendReportIfNeeded(prr, true);
                break;
            case "02.100003":
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = "204000";
                sendReportIfNeeded(prr, true);
                break;
            default:
                prr.code = -1;
                prr.startFlag = isSpeed ? 1 : 0;
                prr.detail = s;
                sendReportIfNeeded(prr, true);
                break;
        }
    }


    /**
     * A forced success report with an empty detail.
     */
    public void reportEmpty(PlayReportResult prr) {
        prr.code = 0;
        prr.startFlag = 1;
        prr.detail = "";
        sendReportIfNeeded(prr, true);
    }

}
