/*
 * Builds the parameter maps used for HTTP request statistics and sends two kinds of statistic
 * events through one shared StatisticsReporter. The error, code and success builders go through
 * buildCommonParams, and the detailed, ok and fail builders go through buildDetailedParams. Both
 * helpers set the reporter token from the test-environment flag just before calling
 * buildParamsMap. buildErrorParams picks the error text from the throwable's type and returns null
 * for interrupted work. reportWithCodes and reportSimple skip the maps: they call sendInfo
 * directly through sendStatistic.
 */
package com.cyvenor.ui.interactvod;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.statistics.report.StatisticsReporter;
import com.cyvenor.task.http.HttpFormatException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class HttpErrorStats {
    /**
     * Fetched when the class loads, using the application context, so that context must already be
     * set when this class is first used.
     */
    private static final StatisticsReporter statistics = StatisticsReporter.getInstance(AppContextHolder.getContext());
    /**
     * This static is passed into every map built and every event sent here. Inside
     * buildCommonParams a parameter of the same name hides it, so the build call there uses the
     * class-qualified name to reach this field.
     */
    private static int reportType;

    /**
     * The reference string is the device uuid followed by the error code, so errorCode 500 gives
     * the uuid with "500" appended. The boolean b is sent as 1 or 0.
     */
    private static HashMap<String, String> buildCommonParams(int reportType, String errorHead, String errorBody, String extra, boolean b, int errorCode, int stepId) {
        String uuid = DeviceInfo.getUuid();
        statistics.setToken(AppConstants.USE_TEST_ENV);
        return statistics.buildParamsMap(1, reportType, 0, errorHead, "" + uuid + "" + errorCode, b ? 1 : 0, HttpErrorStats.reportType, stepId, errorBody, extra, false, -1, 0);
    }

    /**
     * errorHead starts as the numeric code and is replaced for known exception types. If t is null
     * or of an unlisted type, no branch matches, so errorCode 404 keeps errorHead "404".
     */
    public static HashMap<String, String> buildErrorParams(int errorCode, String extra, boolean b, Throwable t, int stepId) {
        String errorHead = "" + errorCode;
        boolean enbale = true;

        // SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested
        // before the interrupted branch or timeouts would be dropped instead of reported.
        if (t instanceof SocketTimeoutException) {
            errorHead = "";
        } else if (t instanceof UnknownHostException) {
            errorHead = "";
        } else if (t instanceof ConnectException) {
            errorHead = "";
        } else if (t instanceof JSONException || t instanceof HttpFormatException) {
            errorHead = "";
        } else if (t instanceof SSLHandshakeException) {
            errorHead = "";
        } else if (t instanceof SSLException) {
            errorHead = "";
        } else if (t instanceof InterruptedIOException || t instanceof InterruptedException) {
            enbale = false;
        } else if (t instanceof IOException) {
            errorHead = "";
        }

        if (enbale) {
            return buildCommonParams(-1, errorHead, "", extra, b, errorCode, stepId);
        }

        return null;
    }

    /**
     * Only result 10022 is passed as result type 0. Every other value is passed as -1. Both use
     * code 200 with the flag set.
     */
    public static HashMap<String, String> buildCodeParams(String extra, int stepId, int result) {
        if (result == 10022) {
            return buildCommonParams(0, "", "", extra, true, 200, stepId);
        } else {
            return buildCommonParams(-1, "", "", extra, true, 200, stepId);
        }
    }

    public static HashMap<String, String> buildSuccessParams(String extra, int stepId) {
        return buildCommonParams(0, "", "", extra, true, 200, stepId);
    }

    /**
     * A timeout or HttpFormatException sends an empty result text. Any other cause, and also a
     * null cause, sends the status as a string, so status 503 gives "503".
     */
    public static void reportError(
            String extra, int stepId, int status, String urlHead, Throwable cause) {
        if (cause != null) {
            if (cause instanceof SocketTimeoutException) {
                buildDetailedParams(extra, stepId, -1, "", urlHead, 1, status);
            } else if (cause instanceof HttpFormatException) {
                buildDetailedParams(extra, stepId, -1, "", urlHead, 1, status);
            } else {
                buildDetailedParams(extra, stepId, -1, "" + status, urlHead, 1, status);
            }
        } else {
            buildDetailedParams(extra, stepId, -1, "" + status, urlHead, 1, status);
        }
    }

    public static HashMap<String, String> buildOkParams(String extra, int stepId) {
        return buildDetailedParams(extra, stepId, 0, "", "", 1, 200);
    }

    /**
     * Package-private. It uses the same fixed values as buildOkParams except for result type -1.
     */
    static HashMap<String, String> buildFailParams(String extra, int stepId) {
        return buildDetailedParams(extra, stepId, -1, "", "", 1, 200);
    }

    /**
     * The reference string is the uuid, then the status, then ref. For status 500 and ref "h" the
     * uuid is followed by "500h".
     */
    private static HashMap<String, String> buildDetailedParams(
            String extra,
            int step,
            int resultType,
            String resultInfo,
            String ref,
            int repeat,
            int status) {
        StringBuilder sb = new StringBuilder();
        sb.append("").append(DeviceInfo.getUuid());
        sb.append("").append(status);
        // TextUtils.isEmpty treats null as empty, so a null ref is skipped here rather than
        // appended as "null".
        if (!TextUtils.isEmpty(ref)) {
            sb.append("").append(ref);
        }
        statistics.setToken(AppConstants.USE_TEST_ENV);
        return statistics.buildParamsMap(2, resultType, 0, resultInfo,
                sb.toString(), repeat, reportType, step, "", extra, false, 3, 1);
    }

    /**
     * The average flag is cleared before every sendInfo call made from this method.
     */
    private static void sendStatistic(
            int resultType,
            String resultInfo,
            int stepId,
            String ref,
            int code, boolean sampling) {
        statistics.setAverFlag(false);
        statistics.sendInfo(3, resultType, 0, resultInfo, "", stepId, reportType, code, "", ref, sampling, 3, 2);
    }

    public static void reportWithCodes(
            int errorCode, boolean b, int value, int value1, String extra) {
        // The two values are joined as text, not added: 3 and 7 become "37". The step is fixed at
        // 1.
        sendStatistic(-1, "" + value + "" + value1, 1, extra, errorCode, b);
    }

    public static void reportSimple(
            int errorCode, boolean b, String extra) {
        sendStatistic(0, "", 1, extra, errorCode, b);
    }

    /**
     * Forwards the value to the shared reporter's start type, which then applies to every later
     * build and send.
     */
    public static void setStatus(int status) {
        statistics.setStartType(status);
    }
}
