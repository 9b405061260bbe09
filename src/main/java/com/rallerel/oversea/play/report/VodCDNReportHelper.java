/*
 * Builds CdnReportData records that describe on-demand playback events: a CDN request, request
 * errors, play start and decoder type. The request-based builders read a PlayStartInfo and a
 * ReportPlayerRequestInfo supplied by the caller. The play-start and decoder builders instead
 * fetch the PlayStartInfo from GlobalDataStore under KEY_PLAY_START_INFO and query the player held
 * by VodReportManager. Each builder writes a params query string of tid, sid, uuid, hc and du. The
 * CDN session id is read from a gsid query parameter through the getCdnSid overloads. The shared
 * player in VodReportManager is checked for null before each use.
 */
package com.rallerel.oversea.play.report;

import android.text.TextUtils;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import datastore.GlobalDataStore;
import reportdata.CdnReportData;
import utils.DeviceInfo;

public class VodCDNReportHelper {
    /**
     * Takes the text between "gsid=" and the next "&", or up to the end of the string. The split
     * must give exactly two parts, so a URL without gsid, or with it twice, yields an empty
     * string. For example, "a?x=1&gsid=ab12&y=2" splits into "a?x=1&" and "ab12&y=2", which gives
     * "ab12". A null URL also yields an empty string.
     */
    @WithTryCatchRuntime
    private String getCdnSid(String finalUrl) throws Throwable {
        String cdnSid = "";
        if (finalUrl != null) {
            String[] strs = finalUrl.split("gsid=");
            if (strs.length == 2) {
                String[] strs2 = strs[1].split("&");
                cdnSid = strs2[0];
            }
        }
        return cdnSid;
    }

    /**
     * Prefers the auth entity's video sources over the request URL. The URL is parsed only when
     * there is no auth entity or no source list. With sources, it uses the first source's URL, or
     * the second source's when the first URL is empty and a second source exists. The same
     * exactly-two-parts gsid rule applies. An empty source list, or a null URL with no sources,
     * yields an empty string.
     */
    @WithTryCatchRuntime
    private String getCdnSid(PlayStartInfo info, String finalUrl) throws Throwable {
        String cdnSid = "";
        if (info == null) {
            return cdnSid;
        }
        PlayAuthEntity authEntity = info.mAuthEntity;
        if ((authEntity == null || authEntity.videoSources == null) && finalUrl != null) {
            cdnSid = getCdnSid(finalUrl);
        } else if (info.mAuthEntity != null && info.mAuthEntity.videoSources != null && info.mAuthEntity.videoSources.size() > 0) {
            // An empty first URL gives zero parts, so it can only produce a sid if the second
            // source replaces it below.
            String[] strs = TextUtils.isEmpty(info.mAuthEntity.videoSources.get(0).url)
                    ? new String[0] : info.mAuthEntity.videoSources.get(0).url.split("gsid=");
            if (TextUtils.isEmpty(info.mAuthEntity.videoSources.get(0).url) && info.mAuthEntity.videoSources.size() > 1) {
                strs = info.mAuthEntity.videoSources.get(1).url.split("gsid=");
            }
            if (strs.length == 2) {
                String[] strs2 = strs[1].split("&");
                cdnSid = strs2[0];
            }
        }
        return cdnSid;
    }


    /**
     * Returns the CDN IP the shared player last reported, or an empty string while no player is
     * registered.
     */
    public final String getLastCdnIp() {
        return VodReportManager.getInstance().player != null ? VodReportManager.getInstance().player.getCdnLastIP() : "";
    }

    /**
     * Returns null unless both the request info and the play info are present. Produces a type-1
     * report with status 2 and sid 2 in params, where du is the request's requestTime. cdnIp is
     * left empty, and playType is fixed at -1 instead of coming from getReportPlayType.
     */
    public CdnReportData buildCdnReport(PlayStartInfo playStartInfo, ReportPlayerRequestInfo requestInfo,
                        String traceId, int complete, int responseCode, int cdnMode, String ruid) throws Throwable {
        if (requestInfo == null || playStartInfo == null) {
            return null;
        }
        CdnReportData entity = new CdnReportData();
        String uuid = DeviceInfo.getUuid();
        final long time = requestInfo.requestTime;
        entity.reportType = 1;
        entity.responseCode = responseCode;
        entity.ruid = ruid;
        entity.cdnSid = getCdnSid(playStartInfo, requestInfo.finalUrl);
        // With traceId "t1", uuid "u", cdnMode 1 and requestTime 350, this gives
        // "tid=t1&sid=2&uuid=u&hc=1&du=350".
        entity.params = "tid=" + traceId + "&sid=" + 2 + "&uuid=" + uuid + "&hc=" + cdnMode + "&du=" + time;
        entity.complete = complete;
        entity.definition = playStartInfo.getCurrentDefinition();
        entity.url = requestInfo.finalUrl;
        entity.isRetry = false;
        entity.playType = -1;
        entity.status = 2;
        // Without an auth entity the DRM flag is reported as 0.
        entity.drmFlag = playStartInfo.mAuthEntity != null ? playStartInfo.mAuthEntity.drmFlag : 0;
        entity.cdnIp = "";
        return entity;
    }

    /**
     * Produces a type-2 report with status 1 and sid 4. playInfo is dereferenced directly, so it
     * must not be null. The request info may be null, in which case du is 0 and the sid can only
     * come from the auth sources. The URL is rebuilt from the current domain, the router path and
     * the manager's urlSuffix rather than taken from the request.
     */
    public CdnReportData buildErrorReport(PlayStartInfo playInfo, ReportPlayerRequestInfo reportPlayerRequestInfo,
                          String traceId, int responseCode, int complete, String ruid, String msg, int cdnMode) throws Throwable {
        final int sid = 4;
        final String spsid = "";
        CdnReportData entity = new CdnReportData();
        String url = "";
        // Without router info the URL stays empty. A null domain adds nothing, so the URL then
        // starts at the router path.
        if (playInfo.mCurrentRouterInfo != null) {
            url = (playInfo.mCurDomain == null ? "" : playInfo.mCurDomain) +
                    playInfo.mCurrentRouterInfo.url + VodReportManager.getInstance().urlSuffix;
        }
        String ckv = spsid;
        String line = "tid=" + traceId + "&sid=" + sid + "&uuid=" + DeviceInfo.getUuid() + "&hc=" +
                cdnMode + "&du=" + (null != reportPlayerRequestInfo ? reportPlayerRequestInfo.requestTime : 0);
        // CK就是空
        if (!TextUtils.isEmpty(msg)) {
            // A null or empty message adds no errorMsg key.
            line = line + "&errorMsg=" + msg;
        }
        entity.reportType = 2;
        entity.responseCode = responseCode;
        entity.ruid = ruid;
        entity.params = line;
        entity.complete = complete;
        entity.definition = playInfo.getCurrentDefinition();
        entity.cdnSid = getCdnSid(playInfo, reportPlayerRequestInfo != null ? reportPlayerRequestInfo.finalUrl : null);
        entity.url = url;
        entity.isRetry = false;
        entity.playType = VodReportCommonHelper.getReportPlayType();
        entity.status = 1;
        entity.drmFlag = playInfo.mAuthEntity != null ? playInfo.mAuthEntity.drmFlag : 0;
        entity.cdnIp = ckv;
        return entity;
    }

    /**
     * Uses the same sid, status and params layout as buildErrorReport. Here the request argument
     * supplies only du, while the URL and the sid source come from playInfo.mCdnRequestInfo.
     */
    public CdnReportData buildCdnRequestReport(PlayStartInfo playInfo, ReportPlayerRequestInfo requestInfo,
                               String traceId, int responseCode, int complete, String ruid, String msg, int cdnMode) throws Throwable {
        final int sid = 4;
        final String spsid = "";
        CdnReportData entity = new CdnReportData();
        int currentDefinition = playInfo.getCurrentDefinition();
        String line = ""
                + "tid=" + traceId
                + "&sid=" + sid + "&uuid=" + DeviceInfo.getUuid()
                + "&hc=" + cdnMode
                + "&du=" + (requestInfo != null ? requestInfo.requestTime : 0);

        // CK就是空
        if (!TextUtils.isEmpty(msg)) {
            line = line + "&errorMsg=" + msg;
        }

        entity.reportType = 2;
        entity.responseCode = responseCode;
        entity.ruid = ruid;
        entity.params = line;
        entity.complete = complete;
        entity.definition = currentDefinition;
        // When mCdnRequestInfo is null, an empty (not null) URL is passed. With no auth sources
        // getCdnSid parses it and returns an empty sid.
        entity.cdnSid = getCdnSid(playInfo, playInfo.mCdnRequestInfo != null ? playInfo.mCdnRequestInfo.finalUrl : "");
        entity.url = playInfo.mCdnRequestInfo != null ? playInfo.mCdnRequestInfo.finalUrl : "";
        entity.isRetry = false;
        entity.playType = VodReportCommonHelper.getReportPlayType();
        entity.status = 1;
        entity.drmFlag = playInfo.mAuthEntity != null ? playInfo.mAuthEntity.drmFlag : 0;
        entity.cdnIp = spsid;
        return entity;
    }

    /**
     * Type-3 report with subType 1. The PlayStartInfo comes from the global store, with a new
     * instance passed as the default. The method always returns a report, with hc and cdnSid left
     * empty.
     */
    public CdnReportData buildPlayStartReport(String traceId, int complete, int responseCode) {
        final int type = 1;
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        CdnReportData entity = new CdnReportData();
        final String info = playStartInfo.mUrlEntity != null ? playStartInfo.mUrlEntity.info : "";
        final String spsid = "";

        // du is the first-frame cost only while the player says it is still before the first
        // frame. Otherwise, or with no player, du is 0.
        final long beforeFirstFrameDuration =
                (VodReportManager.getInstance().player != null && VodReportManager.getInstance().player.isBeforeFirstFrame()) ?
                        (VodReportManager.getInstance().player.getTimeCostInfo().firstFrameCost) : 0;
        String uuid = DeviceInfo.getUuid();
        // The last CDN IP is reported in the cdnIp field, not in params.
        String ckv = getLastCdnIp();

        String line = ""
                + "tid=" + traceId
                + "&sid=" + 5 + "&uuid=" + uuid
                + "&hc=" + ""
                + "&du=" + beforeFirstFrameDuration;

        entity.reportType = 3;
        entity.subType = type;
        entity.responseCode = responseCode;
        entity.params = line;
        entity.complete = complete;
        entity.definition = playStartInfo.getCurrentDefinition();
        entity.cdnSid = spsid;
        entity.url = info;
        entity.isRetry = false;
        entity.playType = VodReportCommonHelper.getReportPlayType();
        entity.status = 2;
        entity.drmFlag = playStartInfo.mAuthEntity != null ? playStartInfo.mAuthEntity.drmFlag : 0;
        entity.cdnIp = ckv;
        return entity;
    }


    /**
     * 硬解码、软解码上报
     */
    public CdnReportData buildHardwareReport(String traceId, int complete, int responseCode) throws Throwable {
        // Built like buildPlayStartReport, but with subType 0 and a softDecode flag. cdnSid can
        // come only from the auth video sources, because a null URL is passed to getCdnSid.
        final int type = 0;
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        CdnReportData entity = new CdnReportData();
        final String info = playStartInfo.mUrlEntity != null ? playStartInfo.mUrlEntity.info : "";

        //播放到第一帧的耗时
        final long beforeFirstFrameDuration =
                (VodReportManager.getInstance().player != null && VodReportManager.getInstance().player.isBeforeFirstFrame()) ?
                        (VodReportManager.getInstance().player.getTimeCostInfo().firstFrameCost) : 0;

        String uuid = DeviceInfo.getUuid();
        String ckv = getLastCdnIp();
        // 无播放器时按软解上报
        final int ismp = VodReportManager.getInstance().player != null
                ? (VodReportManager.getInstance().player.isHardware() ? 0 : 1) : 1;

        String line = ""
                + "tid=" + traceId
                + "&sid=" + 5 + "&uuid=" + uuid
                + "&hc=" + "" + "&du=" + beforeFirstFrameDuration;

        entity.reportType = 3;
        entity.subType = type;
        entity.responseCode = responseCode;
        entity.params = line;
        entity.complete = complete;
        entity.definition = playStartInfo.getCurrentDefinition();
        entity.cdnSid = getCdnSid(playStartInfo, null);
        entity.url = info;
        entity.isRetry = false;
        entity.playType = VodReportCommonHelper.getReportPlayType();
        entity.softDecode = ismp;
        entity.status = 2;
        entity.drmFlag = playStartInfo.mAuthEntity != null ? playStartInfo.mAuthEntity.drmFlag : 0;
        entity.cdnIp = ckv;
        return entity;
    }

}
