/*
 * Builds PlayReportResult records for on-demand playback: request outcomes, play errors, CDN
 * errors, and start and status events. Each builder reads a PlayStartInfo and the shared player
 * held by VodReportManager. The PlayStartInfo is either passed in or fetched from VodPlayerState's
 * moonbox under KEY_PLAY_START_INFO. Each builder writes a query-style params string with tid, a
 * fixed sid, the device uuid, hc and a duration, then copies the definition, url and the auth
 * entity's DRM flag. CDN sid values come from the gsid query parameter through two getCdnSid
 * wrappers whose bodies run inside LibTryCatchRuntimeAspect. The static block must register their
 * join points before either wrapper runs.
 */
package com.rallerel.oversea.play.vod.report;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;
import org.aspectj.lang.JoinPoint;
import app.vod.VodPlayerState;
import reportdata.PlayReportResult;
import weaving.JoinPointFactory;

public class VodCDNReportHelper {
    /**
     * Static parts for the one-url and the info-plus-url getCdnSid wrappers, set once by
     * ajc$preClinit and read each time a wrapper builds its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs at class load, so both static parts exist before any getCdnSid wrapper reads them.
        ajc$preClinit();
    }

    // Registers the join points of the methods wrapped by the try-catch aspect.
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("VodCDNReportHelper.java", VodCDNReportHelper.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getCdnSid", "com.rallerel.oversea.play.vod.report.VodCDNReportHelper", "java.lang.String", "finalUrl", "", "java.lang.String"), 181);
        ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getCdnSid", "com.rallerel.oversea.play.vod.report.VodCDNReportHelper", "com.rallerel.oversea.lansaza.entity.PlayStartInfo:java.lang.String", "info:finalUrl", "", "java.lang.String"), 194);
    }

    /**
     * Returns "" when VodReportManager holds no player. Only the start and status reports use this
     * value; the request, error and CDN reports set cdnIp to "".
     */
    public final String getLastCdnIp() {
        if (VodReportManager.getInstance().player != null) {
            return VodReportManager.getInstance().player.getCdnLastIP();
        }
        return "";
    }

    /**
     * Builds the type 1 request report with source 2 and playType -1, and returns null if either
     * input is null. du carries the request's requestTime, so tid "t1", hc 200 and requestTime 350
     * give "tid=t1&sid=2&uuid=<uuid>&hc=200&du=350".
     */
    public PlayReportResult buildRequestReport(PlayStartInfo playStartInfo, ReportPlayerRequestInfo reportPlayerRequestInfo, String tid, int step, int code, int hc, String detail) {
        if (reportPlayerRequestInfo == null || playStartInfo == null) {
            return null;
        }
        PlayReportResult playReportResult = new PlayReportResult();
        String uuid = DeviceInfo.getUuid();
        long requestTime = reportPlayerRequestInfo.requestTime;
        playReportResult.type = 1;
        playReportResult.code = code;
        playReportResult.detail = detail;
        // The sid prefers the auth entity's video source urls and reads finalUrl only when the
        // auth entity or its source list is missing.
        playReportResult.cdnSid = getCdnSid(playStartInfo, reportPlayerRequestInfo.finalUrl);
        playReportResult.params = "tid=" + tid + "&sid=2&uuid=" + uuid + "&hc=" + hc + "&du=" + requestTime;
        playReportResult.step = step;
        playReportResult.definition = playStartInfo.getCurrentDefinition();
        playReportResult.url = reportPlayerRequestInfo.finalUrl;
        playReportResult.retry = false;
        playReportResult.playType = -1;
        playReportResult.source = 2;
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        // Without an auth entity the DRM flag falls back to 0.
        playReportResult.drmFlag = playAuthEntity != null ? playAuthEntity.drmFlag : 0;
        playReportResult.cdnIp = "";
        return playReportResult;
    }

    /**
     * Builds the type 2 play-error report with source 1. playStartInfo must be non-null.
     * reportPlayerRequestInfo may be null, in which case du is 0 and the sid can come only from
     * auth sources.
     */
    public PlayReportResult buildPlayErrorReport(PlayStartInfo playStartInfo, ReportPlayerRequestInfo reportPlayerRequestInfo, String tid, int code, int step, String detail, String errorMsg, int hc) {
        PlayReportResult playReportResult = new PlayReportResult();
        String routerUrl = "";
        if (playStartInfo.mCurrentRouterInfo != null) {
            StringBuilder sb = new StringBuilder();
            String curDomain = playStartInfo.mCurDomain;
            if (curDomain == null) {
                curDomain = routerUrl;
            }
            sb.append(curDomain);
            sb.append(playStartInfo.mCurrentRouterInfo.url);
            sb.append(VodReportManager.getInstance().emptyText);
            routerUrl = sb.toString();
        }
        long requestTime = 0;
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("tid=");
        paramsBuilder.append(tid);
        paramsBuilder.append("&sid=4&uuid=");
        paramsBuilder.append(DeviceInfo.getUuid());
        paramsBuilder.append("&hc=");
        paramsBuilder.append(hc);
        paramsBuilder.append("&du=");
        if (reportPlayerRequestInfo != null) {
            requestTime = reportPlayerRequestInfo.requestTime;
        }
        paramsBuilder.append(requestTime);
        // errorMsg is appended as given, and only when non-empty, so "timeout" adds
        // "&errorMsg=timeout".
        if (!TextUtils.isEmpty(errorMsg)) {
            paramsBuilder.append("&errorMsg=");
            paramsBuilder.append(errorMsg);
        }
        playReportResult.type = 2;
        playReportResult.code = code;
        playReportResult.detail = detail;
        playReportResult.params = paramsBuilder.toString();
        playReportResult.step = step;
        playReportResult.definition = playStartInfo.getCurrentDefinition();
        playReportResult.cdnSid = getCdnSid(playStartInfo, reportPlayerRequestInfo != null ? reportPlayerRequestInfo.finalUrl : null);
        playReportResult.url = routerUrl;
        playReportResult.retry = false;
        playReportResult.playType = VodReportCommonHelper.getReportPlayType();
        playReportResult.source = 1;
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        playReportResult.drmFlag = playAuthEntity != null ? playAuthEntity.drmFlag : 0;
        playReportResult.cdnIp = "";
        return playReportResult;
    }

    /**
     * Builds a type 2 CDN report. Unlike buildPlayErrorReport, its url and sid come from
     * playStartInfo.mCdnRequestInfo; the passed reportPlayerRequestInfo supplies only the du
     * value.
     */
    public PlayReportResult buildCdnReport(PlayStartInfo playStartInfo, ReportPlayerRequestInfo reportPlayerRequestInfo, String tid, int code, int step, String detail, String errorMsg, int hc) {
        PlayReportResult playReportResult = new PlayReportResult();
        int currentDefinition = playStartInfo.getCurrentDefinition();
        long requestTime = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("tid=");
        sb.append(tid);
        sb.append("&sid=4&uuid=");
        sb.append(DeviceInfo.getUuid());
        sb.append("&hc=");
        sb.append(hc);
        sb.append("&du=");
        if (reportPlayerRequestInfo != null) {
            requestTime = reportPlayerRequestInfo.requestTime;
        }
        sb.append(requestTime);
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append("&errorMsg=");
            sb.append(errorMsg);
        }
        playReportResult.type = 2;
        playReportResult.code = code;
        playReportResult.detail = detail;
        playReportResult.params = sb.toString();
        playReportResult.step = step;
        playReportResult.definition = currentDefinition;
        ReportPlayerRequestInfo cdnRequestInfo = playStartInfo.mCdnRequestInfo;
        String finalUrl = "";
        // Passes "" instead of null when there is no CDN request info. With no auth sources,
        // getCdnSid then parses "" and yields "".
        playReportResult.cdnSid = getCdnSid(playStartInfo, cdnRequestInfo != null ? cdnRequestInfo.finalUrl : finalUrl);
        ReportPlayerRequestInfo cdnRequestInfo2 = playStartInfo.mCdnRequestInfo;
        if (cdnRequestInfo2 != null) {
            finalUrl = cdnRequestInfo2.finalUrl;
        }
        playReportResult.url = finalUrl;
        playReportResult.retry = false;
        playReportResult.playType = VodReportCommonHelper.getReportPlayType();
        playReportResult.source = 1;
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        playReportResult.drmFlag = playAuthEntity != null ? playAuthEntity.drmFlag : 0;
        playReportResult.cdnIp = "";
        return playReportResult;
    }

    /**
     * Builds the type 3 start report (startFlag 1, source 2). It uses a fresh PlayStartInfo as the
     * getOr fallback, leaves the sid empty and takes the url from the url entity's info text.
     */
    public PlayReportResult buildStartReport(String tid, int step, int code) {
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult playReportResult = new PlayReportResult();
        PlayerUrlEntity playerUrlEntity = playStartInfo.mUrlEntity;
        String emptySid = "";
        String urlInfo = playerUrlEntity != null ? playerUrlEntity.info : emptySid;
        long costTime = 0;
        // du is the player's costMs only while the first frame has not yet been reached; otherwise
        // it stays 0.
        if (VodReportManager.getInstance().player != null && VodReportManager.getInstance().player.isBeforeFirstFrame()) {
            costTime = VodReportManager.getInstance().player.getTimeCostInfo().costMs;
        }
        String params = "tid=" + tid + "&sid=5&uuid=" + DeviceInfo.getUuid() + "&hc=" + "&du=" + costTime;
        String lastCdnIp = getLastCdnIp();
        playReportResult.type = 3;
        playReportResult.startFlag = 1;
        playReportResult.code = code;
        playReportResult.params = params;
        playReportResult.step = step;
        playReportResult.definition = playStartInfo.getCurrentDefinition();
        playReportResult.cdnSid = emptySid;
        playReportResult.url = urlInfo;
        playReportResult.retry = false;
        playReportResult.playType = VodReportCommonHelper.getReportPlayType();
        playReportResult.source = 2;
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        playReportResult.drmFlag = playAuthEntity != null ? playAuthEntity.drmFlag : 0;
        playReportResult.cdnIp = lastCdnIp;
        return playReportResult;
    }

    /**
     * Builds the type 3 status report (startFlag 0) with the same params as buildStartReport. It
     * also records the decoding mode and derives the sid from auth sources.
     */
    public PlayReportResult buildStatusReport(String tid, int step, int code) {
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportResult playReportResult = new PlayReportResult();
        PlayerUrlEntity playerUrlEntity = playStartInfo.mUrlEntity;
        // Soft decoding is assumed when no player is attached.
        int softDecode = 1;
        String urlInfo = playerUrlEntity != null ? playerUrlEntity.info : "";
        long costTime = 0;
        if (VodReportManager.getInstance().player != null && VodReportManager.getInstance().player.isBeforeFirstFrame()) {
            costTime = VodReportManager.getInstance().player.getTimeCostInfo().costMs;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("tid=");
        sb.append(tid);
        sb.append("&sid=5&uuid=");
        sb.append(DeviceInfo.getUuid());
        sb.append("&hc=");
        sb.append("&du=");
        sb.append(costTime);
        String params = sb.toString();
        String lastCdnIp = getLastCdnIp();
        if (VodReportManager.getInstance().player != null) {
            // softDecode becomes 1 for a software decoder and 0 for hardware.
            softDecode = !VodReportManager.getInstance().player.isHardware() ? 1 : 0;
        }
        playReportResult.type = 3;
        playReportResult.startFlag = 0;
        playReportResult.code = code;
        playReportResult.params = params;
        playReportResult.step = step;
        playReportResult.definition = playStartInfo.getCurrentDefinition();
        // Passing null means a missing auth source list yields "" rather than parsing a request
        // url.
        playReportResult.cdnSid = getCdnSid(playStartInfo, null);
        playReportResult.url = urlInfo;
        playReportResult.retry = false;
        playReportResult.playType = VodReportCommonHelper.getReportPlayType();
        playReportResult.softDecode = softDecode;
        playReportResult.source = 2;
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        playReportResult.drmFlag = playAuthEntity != null ? playAuthEntity.drmFlag : 0;
        playReportResult.cdnIp = lastCdnIp;
        return playReportResult;
    }

    /**
     * Hands this instance, the url and a join point built on ajc$tjp_0 to
     * LibTryCatchRuntimeAspect.excuteWithTryCatch and casts its result. Anything thrown is
     * rethrown unchanged through sneakyThrow.
     */
    @WithTryCatchRuntime
    private String getCdnSid(String finalUrl) {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnLookupAspect(new Object[]{this, finalUrl, JoinPointFactory.makeSingleArgJoinPoint(ajc$tjp_0, this, this, finalUrl)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same wrapping as the one-url form, using ajc$tjp_1. This is the form every builder that
     * needs a sid calls.
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayStartInfo playStartInfo, String finalUrl) {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CdnInfoAspect(new Object[]{this, playStartInfo, finalUrl, JoinPointFactory.makeTwoArgJoinPoint(ajc$tjp_1, this, this, playStartInfo, finalUrl)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Extracts the gsid query value from the url.
    public static final String getCdnSid_aroundBody0(VodCDNReportHelper vodCDNReportHelper, String finalUrl, JoinPoint joinPoint) {
        if (finalUrl == null) {
            return "";
        }
        // The split on "gsid=" must give exactly two parts: "h/a?gsid=ab&x=1" yields "ab&x=1", cut
        // at the first "&" to "ab". A url without gsid, with two gsid markers, or ending in
        // "gsid=" (split drops the trailing empty part) gives "".
        String[] split = finalUrl.split("gsid=");
        return split.length == 2 ? split[1].split("&")[0] : "";
    }

    // Prefers the gsid of the first usable auth video source, falling back to the request url.
    public static final String getCdnSid_aroundBody2(VodCDNReportHelper vodCDNReportHelper, PlayStartInfo playStartInfo, String finalUrl, JoinPoint joinPoint) throws Throwable {
        if (playStartInfo == null) {
            return "";
        }
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        // A non-null request url is parsed only when the auth entity or its source list is
        // missing. A present but empty source list returns "" without looking at finalUrl.
        if ((playAuthEntity == null || playAuthEntity.videoSources == null) && finalUrl != null) {
            return vodCDNReportHelper.getCdnSid(finalUrl);
        }
        if (playAuthEntity == null || playAuthEntity.videoSources == null || playAuthEntity.videoSources.size() <= 0) {
            return "";
        }
        // A null first url is split as "", which leaves one part and so gives "".
        String firstUrl = playStartInfo.mAuthEntity.videoSources.get(0).url;
        String[] split = (firstUrl != null ? firstUrl : "").split("gsid=");
        // If the first source url is empty and a second source exists, the second url is parsed
        // instead; sources ["", "x?gsid=k"] give "k".
        if (TextUtils.isEmpty(playStartInfo.mAuthEntity.videoSources.get(0).url) && playStartInfo.mAuthEntity.videoSources.size() > 1) {
            split = playStartInfo.mAuthEntity.videoSources.get(1).url.split("gsid=");
        }
        return split.length == 2 ? split[1].split("&")[0] : "";
    }

    /**
     * Rethrows any Throwable without declaring it, since T is inferred as an unchecked type at
     * each call site. Callers write throw sneakyThrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
