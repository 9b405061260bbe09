package com.rallerel.mpdt.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.AppContext;

import com.rallerel.mpdt.statistics.bigdata.ChannelAwareReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Static helpers that build "lob" string maps and send them through the shared reporter, together
 * with a message and a six-digit code. Every send method except the two reportAppCrash overloads
 * returns early when its int argument is 100503.
 */
public class UeecReporterUtil {
    public static final int DEFAULT_STATUS = 0;
    /**
     * One reporter instance, created when the class loads, serves every send method below; each
     * send passes the AppContext.getContext() result as its first argument.
     */
    public static final ChannelAwareReporter reporter = ChannelAwareReporter.create();

    /**
     * Codes that the send methods pass as the second string argument (module name) of
     * reportErrorSimple, so callers choose the code by choosing the method.
     */
    public static final class ReportCodes {

        public static final String CODE_601001 = "601001";
        public static final String CODE_601002 = "601002";

        public static final String CODE_602200 = "602200";
        public static final String CODE_602201 = "602201";
        public static final String CODE_602202 = "602202";
        public static final String CODE_602203 = "602203";
        public static final String CODE_602204 = "602204";
        public static final String CODE_602205 = "602205";
        public static final String CODE_602206 = "602206";
        public static final String CODE_602207 = "602207";
        public static final String CODE_602208 = "602208";
        public static final String CODE_602209 = "602209";
        public static final String CODE_602210 = "602210";
        public static final String CODE_602211 = "602211";
        public static final String CODE_603001 = "603001";
        public static final String CODE_603002 = "603002";
        public static final String CODE_603003 = "603003";
        public static final String CODE_603004 = "603004";

        public static final String CODE_310101 = "310101";

        public static final String CODE_604201 = "604201";
        public static final String CODE_604101 = "604101";

    }

    /**
     * Passes null, which the isEmpty check in vodLobWithBlockType skips, so the map holds only
     * scene1=vod.
     */
    public static HashMap<String, String> vodLob() {
        return vodLobWithSubcode(null);
    }

    /**
     * The vod builders end here; a null or empty code or blockType is left out, not stored as
     * empty. Example: ("12", null) gives {scene1=vod, subcode=12}.
     */
    public static HashMap<String, String> vodLobWithBlockType(String code, String blockType) {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "vod");
        if (!TextUtils.isEmpty(code)) {
            lob.put("subcode", code);
        }
        if (!TextUtils.isEmpty(blockType)) {
            lob.put("blocktype", blockType);
        }
        return lob;
    }

    @Deprecated
    public static HashMap<String, String> channelLob() {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "channel");
        return lob;
    }

    /**
     * Passes null, so the map holds only scene1=live.
     */
    public static HashMap<String, String> liveLob() {
        return liveLobWithBlockType(null);
    }

    public static HashMap<String, String> systemLob() {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "system");
        return lob;
    }

    /**
     * A non-positive errorCode yields an empty map with no scene1 key. Otherwise subcode is
     * errorCode's digits followed by httpCode, with 404 used when httpCode is not positive: (5,
     * 500) gives "5500", (7, 0) gives "7404", and errorCode 404 gives just "404".
     */
    public static HashMap<String, String> errorLob(int errorCode, int httpCode, String msg, String url) {
        HashMap<String, String> lob = new HashMap<>();
        if (errorCode <= 0) {
            return lob;
        }
        final int realHttpCode = httpCode > 0 ? httpCode : 404;
        String subcode = String.valueOf(errorCode) + realHttpCode;
        if (errorCode == 404) {
            subcode = String.valueOf(errorCode);
        }
        lob.put("subcode", TextUtils.isEmpty(subcode) ? "" : URLEncoder.encode(subcode));
        // A null or empty msg or url is stored as "", while other values go through
        // single-argument URLEncoder.encode, which uses the platform default charset.
        lob.put("msg", TextUtils.isEmpty(msg) ? "" : URLEncoder.encode(msg));
        lob.put("url", TextUtils.isEmpty(url) ? "" : URLEncoder.encode(url));
        return lob;
    }

    public static HashMap<String, String> downloadLob() {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "download");
        return lob;
    }

    /**
     * Unlike the other builders, this stores subcode and msg exactly as given, null included,
     * without encoding or empty checks.
     */
    public static HashMap<String, String> downloadLobWithMsg(String subcode, String msg) {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "download");
        lob.put("subcode", subcode);
        lob.put("msg", msg);
        return lob;
    }

    /**
     * The blocktype key is added only for a non-empty blockType, so a null blockType gives
     * {scene1=live}.
     */
    public static HashMap<String, String> liveLobWithBlockType(String blockType) {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("scene1", "live");
        if (!TextUtils.isEmpty(blockType)) {
            lob.put("blocktype", blockType);
        }
        return lob;
    }

    public static HashMap<String, String> vodLobWithSubcode(String code) {
        return vodLobWithBlockType(code, null);
    }

    // errors with code 100503 are never reported
    public static void reportError(int reportCode,
            String errorMsg, String moduleName) {
        if (reportCode == 100503) {
            return;
        }
        // reportCode only drives the filter above; the message and moduleName go to the reporter
        // with a null lob.
        reporter.reportErrorSimple(AppContext.getContext(), errorMsg, moduleName, null);
    }

    /**
     * Same as reportError, but forwards the caller's lob, which may be null.
     */
    public static void reportErrorWithLob(int reportCode,
            String errorMsg, String moduleName, HashMap<String, String> lob) {
        if (reportCode == 100503) {
            return;
        }
        reporter.reportErrorSimple(AppContext.getContext(), errorMsg, moduleName, lob);
    }

    /**
     * Skipped when the lob's subcode is "200200".
     */
    public static void reportEvent603001(int errorCode, String errorMsg, @Nullable HashMap<String, String> errLob) {
        if (errorCode == 100503) {
            return;
        }
        if (errLob != null && "200200".equals(errLob.get("subcode"))) {
            return;
        }
        // The callers' errorCode is used only for filtering; the event is always tagged with
        // CODE_603001, and a null errLob is sent as is.
        reporter.reportErrorSimple(AppContext.getContext(), errorMsg, ReportCodes.CODE_603001, errLob);
    }

    /**
     * Skipped when the lob's subcode is "0".
     */
    public static void reportEvent603002(int errorCode, String errorMsg, @Nullable HashMap<String, String> errLob) {
        if (errorCode == 100503) {
            return;
        }
        if (errLob != null && "0".equals(errLob.get("subcode"))) {
            return;
        }
        // Mirrors reportEvent603001 with a different skip subcode and the CODE_603002 tag.
        reporter.reportErrorSimple(AppContext.getContext(), errorMsg, ReportCodes.CODE_603002, errLob);
    }

    /**
     * Has no 100503 filter: it always sends under CODE_601002 with a freshly built systemLob.
     */
    @WithTryCatchRuntime
    public static void reportAppCrash(String edMsg) {
        reporter.reportErrorSimple(AppContext.getContext(), edMsg,
                ReportCodes.CODE_601002, systemLob());
    }

    /**
     * Same code as the overload above, but the caller's lob, possibly null, replaces systemLob.
     */
    @WithTryCatchRuntime
    public static void reportAppCrash(String edMsg, @Nullable HashMap<String, String> lob) {
        reporter.reportErrorSimple(AppContext.getContext(), edMsg,
                ReportCodes.CODE_601002, lob);
    }

    @WithTryCatchRuntime
    public static void reportPageImageError(int httpStatus, String edMsg, @Nullable HashMap<String, String> lob) {
        // httpStatus serves only as the same 100503 filter; the event is tagged CODE_603003.
        if (httpStatus == 100503) {
            return;
        }
        reporter.reportErrorSimple(AppContext.getContext(), edMsg, ReportCodes.CODE_603003, lob);
    }

    @WithTryCatchRuntime
    public static void reportHtmlLoadFailed(int httpStatus, String edMsg, @Nullable HashMap<String, String> lob) {
        if (httpStatus == 100503) {
            return;
        }
        // Same pattern, tagged CODE_603004 for an HTML load failure.
        reporter.reportErrorSimple(AppContext.getContext(), edMsg, ReportCodes.CODE_603004, lob);
    }

    /**
     * 播放点播视频失败
     */
    @WithTryCatchRuntime
    public static void reportVodFailed(int httpStatus, String edMsg, @Nullable HashMap<String, String> lob) {
        if (httpStatus == 100503) {
            return;
        }
        // Sent under CODE_604101.
        reporter.reportErrorSimple(AppContext.getContext(), edMsg, ReportCodes.CODE_604101, lob);
    }

    /**
     * Skipped when the lob's subcode is "200200".
     */
    @WithTryCatchRuntime
    public static void reportTipError(int httpStatus, String edMsg, @Nullable HashMap<String, String> lob) {
        if (httpStatus == 100503) {
            return;
        }
        // The subcode check runs only after the 100503 check, and a null lob skips it and is sent
        // as is under CODE_602200.
        if (lob != null && "200200".equals(lob.get("subcode"))) {
            return;
        }
        reporter.reportErrorSimple(AppContext.getContext(), edMsg, ReportCodes.CODE_602200, lob);
    }

    /**
     * 播放直播视频失败
     */
    @WithTryCatchRuntime
    public static void reportLiveFailed(int httpStatus, String edMsg, @Nullable HashMap<String, String> lob) {
        if (httpStatus == 100503) {
            return;
        }
        // Sent under CODE_604201.
        reporter.reportErrorSimple(AppContext.getContext(), edMsg, ReportCodes.CODE_604201, lob);
    }

    @WithTryCatchRuntime
    public static HashMap<String, String> getTipLob(String subCode, String msg) {
        // Passes empty url and videoId, which the four-argument builder skips, so the map holds
        // only subcode and msg.
        return getTipLob(subCode, msg, "", "");
    }


    @WithTryCatchRuntime
    public static HashMap<String, String> getTipLob(String subCode, String msg, String url,
            String videoId) {
        // subcode and msg are always put, even when null, while video and url are added only when
        // non-empty. Example: ("200200", "x", "", "v1") gives {subcode=200200, msg=x, video=v1},
        // which reportTipError would then drop.
        HashMap<String, String> map = new HashMap<>();
        map.put("subcode", subCode);
        map.put("msg", msg);
        if (!TextUtils.isEmpty(videoId)) {
            map.put("video", videoId);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }
        return map;
    }
}
