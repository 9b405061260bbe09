/*
 * Sends statistics for audio live requests and playback through one shared StatisticsReporter.
 * Three private senders each build an extra query fragment with its own sid (2 for request errors,
 * 4 for play results, 5 for player info) and call sendInfo with a leading type of 1, 2 or 3. The
 * public methods turn an outcome or exception into an error code and pick a sender. Every sender
 * reads the static phase, which resetPhase, markPhaseOne and markPhaseTwo set, so the phase must
 * be marked before reporting and the last value set is what all later reports carry.
 */
package com.cyvenor.ui.audioroom.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.report.StatisticsReporter;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.ui.audioroom.player.scene.mvp.LiveAudioPlayer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

/**
 * @Description 错误上报类
 */

public class LiveAudioErrorReport {
    /**
     * Created once at class load with the application context; the request and play senders set
     * the current token on it before each send.
     */
    private static final StatisticsReporter statsReporter = StatisticsReporter.getInstance(AppContextHolder.getContext());
    /**
     * Starts at 0 before any mark call.
     */
    private static int phase;

    public static void resetPhase() {
        phase = 0;
    }

    public static void markPhaseOne() {
        phase = 1;
    }

    public static void markPhaseTwo() {
        phase = 2;
    }

    /**
     * Every parameter lands in a fixed sendInfo slot; isStart becomes 1 or 0, and extra starts
     * with '&' so it can be appended to another query.
     */
    private static void sendReport(int what, @NonNull String errorCode, @NonNull String hc,@NonNull String url,
                                   boolean isStart, int httpCode, int status, @Nullable Throwable e) {
        StringBuffer extra = new StringBuffer();
        if (e == null) {
            extra.append("&sid=2")
                    .append("&uuid=")
                    .append(DeviceUtil.getUuid())
                    .append("&hc=")
                    .append(httpCode);
        } else {
            // With an exception, only its class name is added as errormsg; the message text is not
            // sent.
            extra.append("&sid=2")
                    .append("&uuid=")
                    .append(DeviceUtil.getUuid())
                    .append("&hc=")
                    .append(httpCode)
                    .append("&errormsg=")
                    .append(e.getClass().getName());
        }

        // Read on every call, so a token changed in GlobalConfig is picked up by the next report.
        statsReporter.setToken(GlobalConfig.token);

        statsReporter.sendInfo(
                1,
                what,
                7,
                errorCode,
                extra.toString(),
                isStart ? 1 : 0,
                phase,
                status,
                hc,
                url,
                false,
                -1,
                0);

    }

    public static void reportErrorCode(int status, String url,
                                       boolean isP2P, @Nullable Throwable e, int isCdnHit) {
        // Default when no exception overrides it: "101" followed by the status, so status 404
        // gives "101404".
        String errorCode = "101" + status;
        boolean doReport = true;
        // Order matters because these are subclasses of each other: SocketTimeoutException is an
        // InterruptedIOException, and UnknownHost, Connect and SSL exceptions are IOExceptions, so
        // the plain IOException check must come last. Any other exception keeps the "101" code.
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                errorCode = "103000";
            } else if (e instanceof UnknownHostException) {
                errorCode = "103001";
            } else if (e instanceof ConnectException) {
                errorCode = "103000";
            } else if (e instanceof JSONException || e instanceof HttpFormatException) {
                errorCode = "102000";
            } else if (e instanceof SSLHandshakeException) {
                errorCode = "104000.1";
            } else if (e instanceof SSLException) {
                errorCode = "104000.2";
            } else if (e instanceof InterruptedIOException || e instanceof InterruptedException) {
                // interrupted requests are not reported
                doReport = false;
            } else if (e instanceof IOException) {
                errorCode = "104000";
            }
        }
        if (doReport) {
            // Slots as the code passes them: isP2P fills isStart, status becomes the httpCode
            // shown as hc=, isCdnHit becomes status, and the hc slot is empty.
            sendReport(-1, errorCode, "", url, isP2P, status, isCdnHit, e);
        }
    }

    public static void reportErrorWithCode(@NonNull String hc, int status, int what,
                                           @Nullable Throwable e) {
        // The error code is what as text, so what 3 gives "3"; httpCode is fixed at 200, and hc is
        // passed in the url slot.
        sendReport(0, String.valueOf(what), "", hc, true, 200, status, e);
    }

    public static void reportError(@NonNull String hc, int status) {
        sendReport(0, "", "", hc, true, 200, status, null);
    }

    /**
     * SocketTimeoutException gives "203000" and HttpFormatException "202000"; any other exception,
     * or none, gives "201" plus what, so what 5 gives "2015". what is also passed as isCdnHit, so
     * it appears after hc= in extra.
     */
    public static void reportErrorMessage(@NonNull String hc, int status, int what, @Nullable String message , @Nullable Throwable e) {
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                sendPlayReport(hc, status, -1, "203000", message ,1, what);
            } else if (e instanceof HttpFormatException) {
                sendPlayReport(hc, status, -1, "202000", message ,1, what);
            } else {
                sendPlayReport(hc, status, -1, "201"+what, message ,1, what);
            }
        } else {
            sendPlayReport(hc, status, -1, "201"+what, message ,1, what);
        }
    }

    /**
     * Success uses result 0, an empty error code and message, and 200 in the hc= field.
     */
    public static void reportSuccess(@NonNull String hc, int status) {
        sendPlayReport(hc, status, 0, "", "", 1, 200);
    }

    public static void reportCode204(@NonNull String hc, int status) {
        sendPlayReport(hc, status, -1, "204000", "" , 1, 200);
    }

    private static void sendPlayReport(@NonNull String hc, int status, int result, @Nullable String errorCode,
                                       @Nullable String errorMsg, int cdn, int isCdnHit) {
        // sid=4 marks play reports, and isCdnHit is written after hc=.
        StringBuffer extra = new StringBuffer();
        extra.append("&sid=4")
                .append("&uuid=")
                .append(DeviceUtil.getUuid())
                .append("&hc=")
                .append(isCdnHit);
        // The message is appended only when non-empty and is not URL-encoded.
        if (!TextUtils.isEmpty(errorMsg)) {
            extra.append("&errorMsg=")
                    .append(errorMsg);
        }

        statsReporter.setToken(GlobalConfig.token);

        statsReporter.sendInfo(
                2,
                result,
                7,
                errorCode,
                extra.toString(),
                cdn,
                phase,
                status,
                "",
                hc,
                false,
                6,
                1);
    }

    private static void sendPlayerReport(int status, @NonNull String version, int dataFrom,
                                         @NonNull String hc, int isP2P, boolean isMix, @Nullable LiveAudioPlayer player) {
        // Load cost stays 0 unless there is a player that reports itself prepared.
        long loadCost = 0;
        if (player != null && player.isPrepared()) {
            loadCost = player.getTimeCostInfo().duration;
        }
        StringBuffer extra = new StringBuffer();
        // hc= is left empty here, and du carries the load cost.
        extra.append("&sid=5")
                .append("&uuid=")
                .append(DeviceUtil.getUuid())
                .append("&hc=")
                .append("&du=")
                .append(loadCost);

        // True only for a player whose report params use the ONLY_P2P proxy type with p2ps of 1 or
        // 2; the flag is set on the shared reporter before this send.
        boolean isAver = player != null
                && player.getReportParams() != null
                && player.getReportParams().getProxyType() == ReportParams.ProxyType.ONLY_P2P
                && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        statsReporter.setAverFlag(isAver);

        statsReporter.sendInfo(
                3,
                status,
                7,
                version,
                extra.toString(),
                dataFrom,
                phase,
                isP2P,
                "",
                hc,
                isMix,
                6,
                2);
    }

    public static void reportPlayerVersion(@Nullable String urlPort, boolean isMix,
                                           int major, int minor, @NonNull LiveAudioPlayer player) {
        // For example, major 2 and minor 7 give "3.2.7".
        String version = "3." + major + "." + minor;
        int isP2P = 1;
        // isP2P stays 1 unless urlPort is a non-empty digits-only string, so "0" gives 0 and "8a"
        // keeps 1; a digits-only value beyond int range makes parseInt throw.
        if (!TextUtils.isEmpty(urlPort) && TextUtils.isDigitsOnly(urlPort)) {
            isP2P = Integer.parseInt(urlPort);
        }
        // player must not be null here, since its play URL is read directly.
        sendPlayerReport(-1, version, 1, player.getPlayUrl(), isP2P, isMix, player);
    }

    public static void reportPlayer(@Nullable String urlPort, boolean isMix, @Nullable LiveAudioPlayer player) {
        int isP2P = 1;
        if (!TextUtils.isEmpty(urlPort) && TextUtils.isDigitsOnly(urlPort)) {
            isP2P = Integer.parseInt(urlPort);
        }
        // A null player sends an empty URL, a load cost of 0 and an aver flag of false.
        sendPlayerReport(0, "", 1, player != null ? player.getPlayUrl() : "", isP2P, isMix, player);
    }
}
