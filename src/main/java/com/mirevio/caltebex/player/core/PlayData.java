/*
 * Holds everything gathered while loading one video: the chosen source, auth and url responses
 * with their timings, the final play and m3u8 urls, error fields and reporting identifiers.
 * AuthTask fills it step by step, and isReady tells whether a source and at least one url are
 * present. Report parameters are built on demand from these fields, with a lazily created session
 * id kept in step with the ReportParams object.
 */
package com.mirevio.caltebex.player.core;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;
import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.bean.UrlRespData;
import com.mirevio.caltebex.player.utils.FlowReporterHelper;

import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.UrlUtils;

import java.util.Map;
import java.util.UUID;

/**
 * 数据类定义
 */
public class PlayData {

    public String videoId;
    public String suuid;                       // 唯一ID，上报使用。
    public String videoSession;
    public VodPlayDataEntity vodEntity;
    public ReportParams reportParams;
    public int fileSourceType;
    public int definition;
    public int errorType;
    public String errorCode;
    public String errorMessage;
    public String playUrl;
    public String m3u8Url;
    public AuthRespData.VideoSources videoSource;
    public AuthRespData authData;
    public UrlRespData urlData;
    public long authElapsed;
    public long urlElapsed;
    public String sessionChain;     // 串播IP列表
    public String ugcId;

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlayUrl(String loanUrl) {
        // Empty or null urls are stored as given, with no parameters added.
        if (TextUtils.isEmpty(loanUrl)) {
            this.playUrl = loanUrl;
            return;
        }
        // Adds the device id, oaid and suuid as query parameters, then wraps the result as a
        // third-layer url. suuid should be set first, or the value put here is null.
        Map<String, String> params = new ArrayMap<>(3);
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("suuid", suuid);
        loanUrl = UrlUtils.setParams(loanUrl, params);
        this.playUrl = FlowReporterHelper.packThirdLayerUrl(loanUrl);
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setVideoSource(AuthRespData.VideoSources videoSource) {
        this.videoSource = videoSource;
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
    }

    public void setFileSourceType(int fileSourceType) {
        this.fileSourceType = fileSourceType;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public void setUrlData(UrlRespData urlData) {
        this.urlData = urlData;
    }

    public void setUrlElapsed(long time) {
        this.urlElapsed = time;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVodEntity(VodPlayDataEntity vodEntity) {
        this.vodEntity = vodEntity;
    }

    public String appendSessionId(String ip) {
        // The first call stores the address alone and later calls append with a comma, so "a" then
        // "b" gives "a,b"; the full chain is returned.
        if (TextUtils.isEmpty(this.sessionChain)) {
            this.sessionChain = ip;
        } else {
            this.sessionChain = this.sessionChain + "," + ip;
        }
        return this.sessionChain;
    }

    public AuthRespData getAuthData() {
        return authData;
    }

    public long getAuthElapsed() {
        return authElapsed;
    }

    public int getDefinition() {
        return definition;
    }

    public int getVideoFtime() {
        // Returns 0 when there is no source; otherwise ftime is parsed with 0 as the fallback.
        return videoSource != null ? ParseUtils.parseIntOrDefault(videoSource.ftime, 0) : 0;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getFileHash() {
        // Prefers a non-empty fmd5 from the url response, then the auth source's file hash, and
        // otherwise an empty string.
        if (urlData != null && !TextUtils.isEmpty(urlData.fmd5)) {
            return urlData.fmd5;
        } else if (videoSource != null) {
            return videoSource.fileHash;
        }
        return "";
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AuthRespData.VideoSources getVideoSource() {
        return videoSource;
    }

    public ReportParams buildReportParams() {
        // Reuses one ReportParams across calls but rewrites these fields each time, so each call
        // reflects the current definition and file hash.
        if (reportParams == null) {
            reportParams = new ReportParams();
        }
        reportParams.setVideoSession(getVideoSession());
        reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
        reportParams.setVid(videoId);
        reportParams.setDef(String.valueOf(definition));
        // The flag is true only for definition code 2.
        reportParams.setIsNewDefName(definition == 2);
        reportParams.setLastErrorCodeExtra(0);
        reportParams.setProxyType(ReportParams.ProxyType.NO_PROXY);
        reportParams.setVideoType(ReportParams.VideoType.TREASURE_FEED);
        reportParams.setFileHash(getFileHash());
        return reportParams;
    }

    public String getVideoSession() {
        // Creates a session id on first use and keeps it; later calls return the same value until
        // generateVideoSession runs again.
        if (TextUtils.isEmpty(videoSession)) {
            return generateVideoSession();
        }
        return videoSession;
    }

    public String getSessionChain() {
        return sessionChain;
    }

    public String getUgcId() {
        return ugcId;
    }

    public UrlRespData getUrlData() {
        return urlData;
    }

    public long getUrlElapsed() {
        return urlElapsed;
    }

    public String getVideoId() {
        return videoId;
    }

    public VodPlayDataEntity getVodEntity() {
        return vodEntity;
    }

    public boolean isFileSourceType(int sourceType) {
        return this.fileSourceType == sourceType;
    }

    /**
     * 视频源是否准备就绪
     */
    public boolean isReady() {
        // Requires a chosen source plus either a play url or an m3u8 url.
        return videoSource != null && (!TextUtils.isEmpty(playUrl) || !TextUtils.isEmpty(m3u8Url));
    }

    public String generateVideoSession() {
        // Each call replaces the session with a new random UUID and pushes it into an existing
        // ReportParams so the two stay equal.
        videoSession = UUID.randomUUID().toString();
        if (reportParams != null) {
            reportParams.setVideoSession(videoSession);
        }
        return videoSession;
    }

    public void setAuthData(AuthRespData authData) {
        this.authData = authData;
    }

    public void setAuthElapsed(long time) {
        this.authElapsed = time;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
