/*
 * Turns request, response and playback outcomes into statistics reports, all sent through one
 * CdnInfoReporter built from the application context. Public methods pick a status string and
 * forward to one of three private senders: error reports (sid 2), alarm reports (sid 4) and
 * playback reports (sid 5). Each sender builds a remark query string with the device uuid, sets
 * the reporter's enabled flag and then calls reportInfo. Every sender reads reportType when it
 * sends, so that field must be set before the reports that should carry it.
 */
package cdn.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.cyvenor.task.http.HttpFormatException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import app.core.AppContext;
import app.util7.DeviceInfo;
import player3.PlayerInfo;

public class CdnReporter {
    public final CdnInfoReporter cdnStatistics;
    /**
     * This is 0 after construction and after reset, 1 after setReportTypeVod, and 2 after
     * setReportTypeStream.
     */
    public int reportType = 0;

    public CdnReporter() {
        cdnStatistics = CdnInfoReporter.create(AppContext.getContext());
    }

    public void reportFailure(@NonNull String url, int httpResponseCode, int statusCode, @Nullable Throwable throwable) {
        String status = String.valueOf(statusCode);
        // The HTTP response code travels in the timeCostForReport slot and becomes calledTime,
        // while hc in the remark is fixed at 200.
        sendErrorReport(0, status, "", url, true, 200, httpResponseCode, throwable);
    }

    public void reportException(int statusCode, String url, boolean isVodStreamMethod, @Nullable Throwable throwable, int timeCost) {
        boolean canReport = true;
        String mcode = "";
        // This default holds when no branch matches, and also for a null throwable: statusCode 404
        // gives "101404".
        String afterStatus = "101" + statusCode;

        // Branch order matters. SocketTimeoutException is an InterruptedIOException,
        // SSLHandshakeException is an SSLException, and these and the two host and connect
        // exceptions are all IOExceptions. Each specific check must therefore come first, or a
        // timeout would go unreported and SSL errors would get the generic 104000.
        if (throwable instanceof SocketTimeoutException) {
            afterStatus = "103000";
        } else if (throwable instanceof UnknownHostException) {
            afterStatus = "103001";
        } else if (throwable instanceof ConnectException) {
            afterStatus = "103000";
        } else if (throwable instanceof JSONException || throwable instanceof HttpFormatException) {
            afterStatus = "102000";
        } else if (throwable instanceof SSLHandshakeException) {
            afterStatus = "104000.1";
        } else if (throwable instanceof SSLException) {
            afterStatus = "104000.2";
        } else if (throwable instanceof InterruptedIOException || throwable instanceof InterruptedException) {
            // Interrupted requests are not reported.
            canReport = false;
        } else if (throwable instanceof IOException) {
            afterStatus = "104000";
        }

        if (canReport) {
            // statusCode lands in the timeCost slot, so the remark's hc carries it, and timeCost
            // becomes calledTime.
            sendErrorReport(-1, afterStatus, mcode, url, isVodStreamMethod, statusCode, timeCost, throwable);
        }
    }

    public void reportSuccess(@NonNull String url, int timeCost) {
        // Event type 0 with an empty status marks a success; hc is fixed at 200.
        sendErrorReport(0, "", "", url, true, 200, timeCost, null);
    }

    public void resetReportType() {
        this.reportType = 0;
    }

    public void reportHttpError(@NonNull String url, int timeCost, int responseCode, @Nullable String message, @Nullable Throwable throwable) {
        // A null throwable, and any throwable other than a timeout or HttpFormatException,
        // produces "201" plus the code: 500 gives "201500". responseCode feeds hc and timeCost
        // feeds calledTime.
        if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                sendAlarmReport(url, timeCost, -1, "203000", message, 1, responseCode);
            } else if (throwable instanceof HttpFormatException) {
                sendAlarmReport(url, timeCost, -1, "202000", message, 1, responseCode);
            } else {
                sendAlarmReport(url, timeCost, -1, "201" + responseCode, message, 1, responseCode);
            }
        } else {
            sendAlarmReport(url, timeCost, -1, "201" + responseCode, message, 1, responseCode);
        }
    }

    public void reportEmptyResponse(@NonNull String url, int timeCost) {
        sendAlarmReport(url, timeCost, -1, "204000", "", 1, 200);
    }

    public void reportOk(@NonNull String url, int timeCost) {
        // Sends event type 0 with an empty status, unlike the -1 that the failure alarms use.
        sendAlarmReport(url, timeCost, 0, "", "", 1, 200);
    }

    public void setReportTypeStream() {
        this.reportType = 2;
    }

    public void setReportTypeVod() {
        this.reportType = 1;
    }

    public void reportStart(@Nullable String stream, boolean isVod, int statusCode, int timeCost, String misCode, @NonNull PlayerInfo info) {
        int timeCostForReport = 1;
        // A missing or non-digit stream leaves 1, as does a digit string beyond int range, such
        // as "99999999999".
        if (!TextUtils.isEmpty(stream) && TextUtils.isDigitsOnly(stream)) {
            try {
                timeCostForReport = Integer.parseInt(stream);
            } catch (NumberFormatException e) {
                timeCostForReport = 1;
            }
        }
        // statusCode 5 and timeCost 1200 give "3.5.1200". misCode goes into the sender's url slot.
        String status = "3." + statusCode + "." + timeCost;
        sendPlaybackReport(-1, status, 1, misCode, timeCostForReport, isVod, info);
    }

    public void reportPlayback(@Nullable String stream, boolean isVod, String misCode, @NonNull PlayerInfo info) {
        int timeCostForReport = 1;
        // Parses the same way as reportStart: only an all-digit string within int range replaces
        // the default of 1.
        if (!TextUtils.isEmpty(stream) && TextUtils.isDigitsOnly(stream)) {
            try {
                timeCostForReport = Integer.parseInt(stream);
            } catch (NumberFormatException e) {
                timeCostForReport = 1;
            }
        }

        sendPlaybackReport(0, "", 1, misCode, timeCostForReport, isVod, info);
    }

    private void sendErrorReport(int http, @NonNull String status, @NonNull String msg, @NonNull String url, boolean isVodStreamMethod, int timeCost, int timeCostForReport, @Nullable Throwable throwable) {
        StringBuffer remark = new StringBuffer();
        // Both branches start with "&sid=2&uuid=...&hc=" and then timeCost. When there is a
        // throwable, its class name (not its message) is added as errormsg.
        if (throwable == null) {
            remark.append("&sid=").append(2).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=").append(timeCost);
        } else {
            remark.append("&sid=").append(2).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=").append(timeCost).append("&errormsg=").append(throwable.getClass().getName());
        }
        boolean isOpenCdn = AppConstants.isOpenCdn;
        // The enabled flag is copied from the global isOpenCdn on every call, so a change to that
        // setting is picked up on the next report.
        cdnStatistics.setEnabled(isOpenCdn);
        int flag = isVodStreamMethod ? 1 : 0;
        int statusValue = 1;
        int eventType = http;
        int actionType = 7;

        int vodStreamMode = reportType;

        int calledTime = timeCostForReport;
        cdnStatistics.reportInfo(statusValue, eventType, actionType, status, remark.toString(), flag, vodStreamMode, calledTime, msg, url, false, -1, 0, 0, "");
    }

    private void sendAlarmReport(@NonNull String url, int responseCodeForReport, int eventType, @Nullable String status, @Nullable String msg, int statusValue, int timeCost) {
        StringBuffer remark = new StringBuffer();
        remark.append("&sid=").append(4).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=").append(timeCost);
        // errorMsg is added only for a non-empty message, so null and "" send the same remark.
        if (!TextUtils.isEmpty(msg)) {
            remark.append("&errorMsg=").append(msg);
        }
        cdnStatistics.setEnabled(AppConstants.isOpenCdn);
        String mcode = "";
        boolean isVodStreamMethod = false;
        int type = 6;
        int actionType = 1;
        // Whatever its name says, this parameter receives the callers' timeCost and sends it as
        // calledTime, while the timeCost parameter feeds hc.
        int calledTime = responseCodeForReport;
        cdnStatistics.reportInfo(2, eventType, 7, status, remark.toString(), statusValue, reportType, calledTime, mcode, url, isVodStreamMethod, type, actionType, 0, "");
    }

    private void sendPlaybackReport(int eventType, @NonNull String status, int statusValue, @NonNull String url, int timeCostForReport, boolean isVodStreamMethod, @Nullable PlayerInfo info) {
        StringBuffer remark = new StringBuffer();
        long playbackUseTime = 0;
        // du stays 0 when there is no info or when isBeforeFirstFrame is false; otherwise it is
        // the cost in milliseconds from the time-cost info.
        if (info != null && info.isBeforeFirstFrame()) {
            playbackUseTime = info.getTimeCostInfo().costMs;
        }
        boolean isEnable = false;
        // hc is left without a value here, for example "&sid=5&uuid=...&hc=&du=350".
        remark.append("&sid=").append(5).append("&uuid=").append(DeviceInfo.getUuid()).append("&hc=").append("&du=").append(playbackUseTime);
        // Unlike the other senders, this one ignores isOpenCdn. Reporting is enabled only for an
        // ONLY_P2P proxy type with p2ps 1 or 2; in every other case it is disabled, including when
        // info or its params are null.
        if (info != null && info.getReportParams() != null) {
            if (info.getReportParams().getProxyType() == ReportParams.ProxyType.ONLY_P2P && (info.getReportParams().getP2ps() == 1 || info.getReportParams().getP2ps() == 2)) {
                isEnable = true;
            }
        }
        cdnStatistics.setEnabled(isEnable);
        String fname = "";
        if (info != null) {
            fname = info.getCdnLastIP();
        }
        int type = 6;
        cdnStatistics.reportInfo(3, eventType, 7, status, remark.toString(), statusValue, reportType, timeCostForReport, "", url, isVodStreamMethod, type, 2, 0, fname);
    }
}
