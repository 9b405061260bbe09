/*
 * Static helpers that turn playback, HTTP and event outcomes into calls on one shared
 * CdnInfoReporter. Each public report method maps a case or exception type to a string error code
 * and passes it to sendCdnReport, sendErrorLog or sendStatEvent. Each of those senders hands
 * reportInfo a different record kind (1, 2 or 3) together with the shared reportMode, which stays
 * 0 until selectV2Mode sets it to 2.
 */
package app.video.preview;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.cdn.CdnInfoReporter;
import com.cyvenor.task.http.HttpFormatException;

import app.core.AppContext;
import app.util7.DeviceInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class CdnReportHelper {
    /**
     * Created once when the class loads; each sender sets its enabled flag right before calling
     * reportInfo.
     */
    public static final CdnInfoReporter cdnStatistics = CdnInfoReporter.create(AppContext.getContext());
    public static int reportMode;

    public static void reportPlayError(String cdn, int uuid, int errorCode) {
        // Error 10022 is sent as result 0 with code 105000, and any other error as -1 with 102000;
        // both use bizCode 200 and first-CDN set.
        if (errorCode == 10022) {
            sendCdnReport(0, "105000", "", cdn, true, 200, uuid);
        } else {
            sendCdnReport(-1, "102000", "", cdn, true, 200, uuid);
        }
    }

    public static void reportException(int bizCode, String cdn, boolean isFirstCdn, Throwable e, int uuid) {
        // This is the fallback code when no branch below matches, e.g. bizCode 500 gives "101500".
        String errorCodeForGetDetail = "101" + bizCode;
        boolean canReport = true;
        // Order matters: SocketTimeoutException is an InterruptedIOException, and
        // UnknownHostException and ConnectException are IOExceptions, so they must be tested
        // before the broader branches below.
        if ((e instanceof SocketTimeoutException)) {
            errorCodeForGetDetail = "103000";
        } else if ((e instanceof UnknownHostException)) {
            errorCodeForGetDetail = "103001";
        } else if ((e instanceof ConnectException)) {
            errorCodeForGetDetail = "103000";
        } else if (((e instanceof JSONException)) || ((e instanceof HttpFormatException))) {
            errorCodeForGetDetail = "102000";
        } else if ((e instanceof SSLHandshakeException)) {
            errorCodeForGetDetail = "104000.1";
        } else if ((e instanceof SSLException)) {
            errorCodeForGetDetail = "104000.2";
        } else if (((e instanceof InterruptedIOException)) || ((e instanceof InterruptedException))) {
            canReport = false;
        } else if ((e instanceof IOException)) {
            errorCodeForGetDetail = "104000";
        }
        if (canReport) {
            sendCdnReport(-1, errorCodeForGetDetail, "", cdn, isFirstCdn, bizCode, uuid);
        }
    }

    public static void reportSuccess(String cdn, int uuid) {
        sendCdnReport(0, "", "", cdn, true, 200, uuid);
    }

    public static void reportHttpFailure(String cdn, int uuid, int bizCode, String msg, Throwable e, boolean isFirstCdn) {
        // With a throwable the first-CDN flag is passed through; with none it is always sent as 1,
        // with code 201 plus bizCode.
        if (e != null) {
            if ((e instanceof SocketTimeoutException)) {
                sendErrorLog(cdn, uuid, -1, "203000", msg, isFirstCdn ? 1 : 0, bizCode);
            } else if ((e instanceof HttpFormatException)) {
                sendErrorLog(cdn, uuid, -1, "202000", msg, isFirstCdn ? 1 : 0, bizCode);
            } else {
                sendErrorLog(cdn, uuid, -1, "201" + bizCode, msg, isFirstCdn ? 1 : 0, bizCode);
            }
        } else {
            sendErrorLog(cdn, uuid, -1, "201" + bizCode, msg, 1, bizCode);
        }
    }

    public static void reportEmptyResult(String cdn, int uuid) {
        sendErrorLog(cdn, uuid, -1, "204000", "", 1, 200);
    }

    public static void reportStart(String testUrl, int uuid) {
        sendErrorLog(testUrl, uuid, 0, "", "", 1, 200);
    }

    public static void selectV2Mode() {
        reportMode = 2;
    }

    public static void reportVersionedEvent(int eventCode, boolean success, int codeType, int upgradeType, String eventCause, boolean strictReport, String url) {
        // The type is built as "3.<codeType>.<upgradeType>", e.g. codeType 1 and upgradeType 2
        // give "3.1.2"; eventCode goes in the uuid slot, eventCause as cid and url as msg.
        sendStatEvent(-1, "3." + codeType + "." + upgradeType, strictReport ? 1 : 0, eventCause, eventCode, success, url);
    }

    public static void reportPlainEvent(int eventCode, boolean success, String eventCause, String url) {
        sendStatEvent(0, "", 1, eventCause, eventCode, success, url);
    }

    public static void sendCdnReport(int nRet, String errorCode, String msg, String cdn, boolean isFirstCdn, int bizCode, int uuid) {
        // The extras form a query-style fragment, e.g. "&sid=2&uuid=<device>&hc=404" for bizCode
        // 404.
        StringBuffer extras = new StringBuffer();
        extras.append("&sid=2");
        extras.append("&uuid=").append(DeviceInfo.getUuid());
        extras.append("&hc=").append(bizCode);

        // The flag is read from AppConstants on every call, so a change to it applies from the
        // next report.
        cdnStatistics.setEnabled(AppConstants.cdnReportEnabled);
        cdnStatistics.reportInfo(1, nRet, 0, errorCode, extras.toString(),
                isFirstCdn ? 1 : 0, reportMode, uuid, msg, cdn, false, -1, 0, 0, "");
    }

    public static void sendErrorLog(String cdn,
                                    int uuid,
                                    int from,
                                    String errorCode,
                                    String msg, int finalCdn, int responseCode) {
        StringBuffer extras = new StringBuffer();
        extras.append("&sid=4");
        extras.append("&uuid=").append(DeviceInfo.getUuid());
        extras.append("&hc=").append(responseCode);

        // TextUtils.isEmpty treats null and "" alike, so errorMsg is appended only when there is
        // text.
        if (!TextUtils.isEmpty(msg)) {
            extras.append("&errorMsg=").append(msg);
        }
        cdnStatistics.setEnabled(AppConstants.cdnReportEnabled);
        cdnStatistics.reportInfo(2, from, 0, errorCode, extras.toString(),
                finalCdn, reportMode, uuid, "", cdn, false, 3, 1, 0, "");
    }

    public static void sendStatEvent(int failType, String type, int isNetworkEvent, String cid, int uuid, boolean success, String msg) {
        // Event records are sent with the reporter disabled; the next sendCdnReport or
        // sendErrorLog call sets the flag back to the AppConstants value.
        cdnStatistics.setEnabled(false);
        cdnStatistics.reportInfo(3, failType, 0, type, "", isNetworkEvent, reportMode,
                uuid, "", cid, success, 3, 2, 0, msg);
    }

    public static void notifyCdnStatus(int from) {
        if (cdnStatistics != null) {
            cdnStatistics.setSourceType(from);
        }
    }

}
