/*
 * Turns play-start state into PlayReportResult records. Each builder writes a query string of the
 * form "tid=..&sid=..&uuid=..&hc=..&du=.." and fills the result fields from PlayStartInfo, the
 * request info and PlayerInfo. buildErrorReport maps an exception to an error code and hands off
 * to buildReport, and getReportType derives playType from player flags. cdnSid comes from the two
 * private getCdnSid overloads, which run through LibTryCatchRuntimeAspect with join points that
 * the static initializer creates. resolveCdnSid and extractGsid take those overloads' arguments
 * plus a JoinPoint and return the text between "gsid=" and the next '&'.
 */
package com.rallerel.oversea.play.report.videoPreview;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import weaving.JoinPointFactory;

import reportdata.PlayReportResult;

import java.net.SocketTimeoutException;

import app.videopreview.VodCdnReportCall;
import app.videopreview.VodCdnStartCall;

import app.util7.DeviceInfo;

import org.aspectj.lang.JoinPoint;

import player3.PlayerInfo;

/**
 * Builds PlayReportResult records for the play-report stages. Each builder fixes its own sid,
 * type and source.
 */
public class VodCDNReportHelper {
    /**
     * Returns null when requestInfo is null, since buildReport does. The report carries hc=-1 and
     * gsid "", so its cdnSid is "" and no lookup runs.
     */
    public PlayReportResult buildErrorReport(PlayStartInfo startInfo
            , ReportPlayerRequestInfo requestInfo
            , String tid
            , int type
            , int channel
            , int hc
            , Throwable e) {
        String cec = "";
        // SocketTimeoutException gives "103000" and HttpFormatException gives "102000". Any other
        // exception, or none at all, gives "101".
        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                cec = "103000";
            } else if (e instanceof HttpFormatException) {
                cec = "102000";
            } else {
                cec = "101";
            }
        } else {
            cec = "101";
        }
        PlayReportResult errorReportResult = buildReport(startInfo
                , requestInfo
                , tid
                , type
                , channel
                , -1
                , cec
                , "");
        return errorReportResult;
    }

    public final String getCdnLastIp(PlayerInfo playerInfo){
        // Gives "" for a null player, otherwise whatever the player reports, which may be null.
        return null != playerInfo ? playerInfo.getCdnLastIP() : "";
    }

    /**
     * 获取上报类型
     */
    public int getReportType(PlayerInfo playerInfo) {
        // A null player gives 4. A p2p report gives 41. With the source module open, accurate seek
        // gives 32 and no accurate seek gives 30. Otherwise accurate seek gives 31 and no accurate
        // seek gives 4: a non-p2p player with the module closed and accurate seek on gives 31.
        if (playerInfo != null) {
            final boolean p2p = AppConstants.isP2pEnabled && PlayerFlags.sIsLive;
            if (null != playerInfo ? playerInfo.getReportParams().isP2p() : p2p) {
                return 41;
            } else {
                if (null != playerInfo && playerInfo.isImgoSourceModuleOpen()) {
                    return playerInfo.isAccurateSeekEnable() ? 32 : 30;
                } else {
                    return playerInfo.isAccurateSeekEnable() ? 31 : 4;
                }
            }
        } else {
            return 4;
        }
    }

    /**
     * A null response gives null, but startInfo is dereferenced without a check and must be
     * non-null. errorType is written as hc: tid "t1" with errorType -1 gives
     * "tid=t1&sid=2&uuid=<uuid>&hc=-1&du=<requestTime>".
     */
    public PlayReportResult buildReport(PlayStartInfo startInfo
            , ReportPlayerRequestInfo response
            , String tid
            , int type
            , int channel
            , int errorType
            , String errorCode
            , String gsid) {
        if (null == response)
            return  null;

        StringBuilder params = new StringBuilder();
        PlayReportResult reportResult = new PlayReportResult();

        params.append("tid=").append(tid)
                .append("&sid=").append(2)
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=").append(errorType)
                .append("&du=").append(response.requestTime);
        reportResult.type = 1;
        reportResult.code = channel;
        reportResult.detail = errorCode;
        // Only a null gsid triggers a lookup from startInfo and the response URL. Any non-null
        // gsid, "" included, is used as it is.
        reportResult.cdnSid = null == gsid ? getCdnSid(startInfo, response.finalUrl) : gsid;
        reportResult.params = params.toString();
        reportResult.step = type;
        reportResult.definition = startInfo.getCurrentDefinition();
        reportResult.url = response.finalUrl;
        reportResult.retry = false;
        reportResult.playType = -1;
        reportResult.source = 2;
        // With no auth entity, drmFlag defaults to 0. Every builder here repeats this rule.
        reportResult.drmFlag = startInfo.mAuthEntity != null ? startInfo.mAuthEntity.drmFlag : 0;
        reportResult.cdnIp = "";
        return reportResult;
    }

    /**
     * Router report with sid=4, type 2 and source 1. startInfo must be non-null, but
     * response may be null, giving du=0 and a cdnSid resolved with "" as the URL.
     */
    public PlayReportResult buildRouterReport(PlayerInfo playerInfo
            , PlayStartInfo startInfo
            , ReportPlayerRequestInfo response
            , String tid
            , int channel
            , int type
            , String cec
            , String errorMsg
            , int hc
            , String from) {
        PlayReportResult reportResult = new PlayReportResult();
        String domain = "";

        // url becomes the current domain (null read as "") followed by the router URL and then
        // from, only when router info exists. Otherwise it stays "".
        if (startInfo.mCurrentRouterInfo != null) {
            String domainTry = startInfo.mCurDomain == null ? "" : startInfo.mCurDomain;
            domain = domainTry + startInfo.mCurrentRouterInfo.url + from;
        }

        StringBuilder params = new StringBuilder();

        params.append("tid=").append(tid)
                .append("&sid=").append(4)
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(response == null ? 0 : response.requestTime);

        // The message is appended unencoded, and only when it is non-empty.
        if (!TextUtils.isEmpty(errorMsg)) {
            params.append("&errorMsg=").append(errorMsg);
        }
        reportResult.type = 2;
        reportResult.code = channel;
        reportResult.detail = cec;
        reportResult.params = params.toString();
        reportResult.step = type;
        reportResult.definition = startInfo.getCurrentDefinition();
        reportResult.cdnSid = getCdnSid(startInfo, response != null ? response.finalUrl : "");
        reportResult.url = domain;
        reportResult.retry = false;
        reportResult.playType = getReportType(playerInfo);
        reportResult.source = 1;
        reportResult.drmFlag = startInfo.mAuthEntity != null ? startInfo.mAuthEntity.drmFlag : 0;
        reportResult.cdnIp = "";

        return reportResult;
    }

    /**
     * response only supplies du, which is 0 when response is null. Both cdnSid and url come from
     * startInfo.mCdnRequestInfo.finalUrl, with "" when that request info is absent. startInfo must
     * be non-null.
     */
    public PlayReportResult buildCdnReport(PlayerInfo playerInfo
            , PlayStartInfo startInfo
            , ReportPlayerRequestInfo response
            , String tid
            , int channel
            , int type
            , String cec
            , String errorMsg
            , int hc) {
        PlayReportResult reportResult = new PlayReportResult();
        int definition = startInfo.getCurrentDefinition();

        StringBuilder queryParams = new StringBuilder();
        queryParams.append("tid=").append(tid)
                .append("&sid=").append(4)
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=").append(hc)
                .append("&du=").append(null == response ? 0 : response.requestTime);

        if (!TextUtils.isEmpty(errorMsg)) {
            queryParams.append("&errorMsg=").append(errorMsg);
        }
        reportResult.type = 2;
        reportResult.code = channel;
        reportResult.detail = cec;
        reportResult.params = queryParams.toString();
        reportResult.step = type;
        reportResult.definition = definition;
        reportResult.cdnSid = getCdnSid(startInfo
                , null != startInfo.mCdnRequestInfo ? startInfo.mCdnRequestInfo.finalUrl : "");
        reportResult.url = null != startInfo.mCdnRequestInfo ? startInfo.mCdnRequestInfo.finalUrl : "";
        reportResult.retry = false;
        reportResult.playType = getReportType(playerInfo);
        reportResult.source = 1;
        reportResult.drmFlag = startInfo.mAuthEntity != null ? startInfo.mAuthEntity.drmFlag : 0;
        reportResult.cdnIp = "";

        return reportResult;
    }

    /**
     * URL report with sid=5 and startFlag 1. hc is left empty, giving "...&hc=&du=...". cdnSid is
     * always "", and cdnIp is the player's last CDN IP.
     */
    public PlayReportResult buildUrlReport(PlayStartInfo startInfo, PlayerInfo playerInfo
            , String tid
            , int type
            , int channel) {
        PlayReportResult result = new PlayReportResult();

        // url is the URL entity's info text, or "" when there is no URL entity.
        String duid = startInfo.mUrlEntity != null ? startInfo.mUrlEntity.info : "";
        // du holds the player's start time cost only while the first frame has not yet appeared.
        // Otherwise, or with a null player, it is 0.
        long startTimeCost = playerInfo != null && playerInfo.isBeforeFirstFrame() ? playerInfo.getTimeCostInfo().costMs : 0l;

        StringBuilder params = new StringBuilder();

        params.append("tid=").append(tid)
                .append("&sid=").append(5)
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=")
                .append("&du=").append(startTimeCost);

        // Stored as cdnIp; it is "" for a null player.
        String p2pBackDomain = getCdnLastIp(playerInfo);

        result.type = 3;
        result.startFlag = 1;
        result.code = channel;
        result.params = params.toString();
        result.step = type;
        result.definition = startInfo.getCurrentDefinition();
        result.cdnSid = "";
        result.url = duid;
        result.retry = false;
        result.playType = getReportType(playerInfo);

        result.source = 2;
        result.drmFlag = startInfo.mAuthEntity != null ? startInfo.mAuthEntity.drmFlag : 0;
        result.cdnIp = p2pBackDomain;

        return result;
    }

    /**
     * Differs from buildUrlReport in three ways: startFlag is 0, cdnSid is resolved from startInfo
     * alone, and softDecode is set.
     */
    public PlayReportResult buildCdnUrlReport(PlayStartInfo startInfo
            , PlayerInfo playerInfo
            , String tid
            , int type
            , int channel) {
        PlayReportResult result = new PlayReportResult();

        String duid = startInfo.mUrlEntity != null ? startInfo.mUrlEntity.info : "";
        long startTimeCost = playerInfo != null && playerInfo.isBeforeFirstFrame() ? playerInfo.getTimeCostInfo().costMs : 0l;

        StringBuilder params = new StringBuilder();

        params.append("tid=").append(tid)
                .append("&sid=").append(5)
                .append("&uuid=").append(DeviceInfo.getUuid())
                .append("&hc=")
                .append("&du=").append(startTimeCost);

        String p2pBackDomain = getCdnLastIp(playerInfo);

        result.type = 3;
        result.startFlag = 0;
        result.code = channel;
        result.params = params.toString();
        result.step = type;
        result.definition = startInfo.getCurrentDefinition();
        // A null finalUrl leaves the result to the auth entity's video sources; without them the
        // result is "".
        result.cdnSid = getCdnSid(startInfo, null);
        result.url = duid;
        result.retry = false;
        result.playType = getReportType(playerInfo);
        // A null player counts as software decoding (1); otherwise the value is 0 exactly when
        // isHardware() is true.
        result.softDecode = playerInfo == null || !playerInfo.isHardware() ? 1 : 0;

        result.source = 2;
        result.drmFlag = startInfo.mAuthEntity != null ? startInfo.mAuthEntity.drmFlag : 0;
        result.cdnIp = p2pBackDomain;

        return result;
    }

    @WithTryCatchRuntime
    private String getCdnSid(PlayStartInfo startInfo, String finalUrl) {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodCdnStartCall(new Object[]{this, startInfo, finalUrl, JoinPointFactory.makeJoinPoint(getCdnSidInfoJoinPoint, this, this, startInfo, finalUrl)}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null startInfo gives "". With no auth entity or no source list and a non-null finalUrl,
     * the value is extracted from finalUrl through getCdnSid(String). Otherwise the first video
     * source URL is used. "v.m3u8?a=1&gsid=abc&b=2" splits into two parts and gives "abc".
     */
    public static final String resolveCdnSid(VodCDNReportHelper helper, PlayStartInfo startInfo, String finalUrl , JoinPoint joinPoint) throws Throwable {
        if(startInfo == null) {
            return "";
        } else if((startInfo.mAuthEntity == null || startInfo.mAuthEntity.videoSources == null) && finalUrl != null) {
            return helper.getCdnSid(finalUrl);
        } else {
            if(startInfo.mAuthEntity != null && startInfo.mAuthEntity.videoSources != null && startInfo.mAuthEntity.videoSources.size() > 0) {
                String firstUrl = startInfo.mAuthEntity.videoSources.get(0).url;
                // A null first URL gives an empty array, so the length check below fails and "" is
                // returned.
                String[] info = firstUrl == null ? new String[0] : firstUrl.split("gsid=");
                // The second source is consulted only when the first URL is empty and more than
                // one source exists. An empty sole source gives "".
                if(!TextUtils.isEmpty(startInfo.mAuthEntity.videoSources.get(0).url) || startInfo.mAuthEntity.videoSources.size() <= 1) {
                    // Exactly two parts are needed: split drops trailing empty strings, so
                    // "x?gsid=" gives one part, and two "gsid=" occurrences give three parts. Both
                    // cases fall through to "".
                    if(info.length == 2) {
                        return info[1].split("&")[0];
                    }
                } else {
                    info = startInfo.mAuthEntity.videoSources.get(1).url.split("gsid=");
                    if(info.length == 2) {
                        return info[1].split("&")[0];
                    }
                }
            }

            return "";
        }
    }

    @WithTryCatchRuntime
    private String getCdnSid(String finalUrl) {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodCdnReportCall(new Object[]{this, finalUrl, JoinPointFactory.makeJoinPoint(getCdnSidJoinPoint, this, this, finalUrl)}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A null URL gives "". "a=1&gsid=xyz" gives "xyz". A URL without "gsid=", or with it twice,
     * gives "".
     */
    public static final String extractGsid(VodCDNReportHelper helper, String finalUrl , JoinPoint joinPoint) {
        if(finalUrl == null) {
            return "";
        } else {
            String[] info = finalUrl.split("gsid=");
            if(info.length == 2) {
                return info[1].split("&")[0];
            } else {
                return "";
            }
        }
    }

    static {
        // Sets both static parts when the class loads, before any getCdnSid call builds a join
        // point.
        initJoinPoints();
    }

    /**
     * Each static part records one getCdnSid overload by its parameter types and names. Running
     * this again replaces both.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("VodCDNReportHelper.java", VodCDNReportHelper.class);
        getCdnSidJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("2", "getCdnSid"
                , "com.rallerel.oversea.play.report.videoPreview.VodCDNReportHelper"
                , "java.lang.String",
                "finalUrl", "", "java.lang.String")
                , 185
        );
        getCdnSidInfoJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("2", "getCdnSid"
                , "com.rallerel.oversea.play.report.videoPreview.VodCDNReportHelper"
                , "com.rallerel.oversea.lansaza.entity.PlayStartInfo:java.lang.String",
                "info:finalUrl", "", "java.lang.String")
                , 198
        );
    }
    public static JoinPoint.StaticPart getCdnSidJoinPoint;
    public static JoinPoint.StaticPart getCdnSidInfoJoinPoint;
}
