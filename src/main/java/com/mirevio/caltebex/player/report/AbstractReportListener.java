/*
 * Collects the latest playback facts pushed by player components into public fields, so concrete
 * report listeners can read them when they build a report. Each component callback overwrites one
 * field with its argument. The injected PlayerInfoProvider lets subclasses query the player
 * directly. The lifecycle hooks are empty, so subclasses override only the ones they need. The
 * context and session are taken from the global singletons when the object is created.
 */
package com.mirevio.caltebex.player.report;

import android.content.Context;

import channel.AppSession;
import app.core.AppContext;
import playstate.PlayStateEvent;

import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.bean.UrlRespData;

import java.util.Map;

public abstract class AbstractReportListener implements PlayerEventListener {
    /**
     * Both are resolved once when the listener is constructed and are never reassigned.
     */
    public final Context context = AppContext.getContext();
    public final AppSession config = AppSession.getInstance();
    public PlayerInfoProvider player;
    public boolean isReported = false;
    public String mode = "";
    public String url;
    public String playUrl;
    public String video;
    public String type;
    public String videoId;
    public String definition;
    /**
     * Starts as an empty string instead of null, so readers see "" until onEpisodeChanged runs; a
     * null argument there replaces it with null.
     */
    public String episode = "";
    public String adUrl;
    public String subtitle;
    public String title;
    /**
     * Starts at 1 and changes only through onPositionSeek.
     */
    public int position = 1;
    public boolean hasError = false;
    public PlayStateEvent engine;
    public int quality;
    public AuthRespData authData;
    public UrlRespData urlData;
    public String vodId;
    public AuthRespData.VideoSources videoSources;
    public String token;
    public String format;
    public int bitrate;
    public int sourceType;
    public int lastP;
    public String clipId;
    public boolean isLive;
    public boolean isVip;
    public boolean isFullScreen;
    public String cdnIp;
    public int retryCount;
    public int duration;
    public boolean isAutoPlay;
    public boolean isTrial;
    public Map<String, String> extras;
    public String sessionId = "";
    // Read by PlayerReporter's reports; no callback sets them.
    public String pageUrl;
    public String paidId;
    public String albumId;
    public String tag;
    public String lastPath;
    public String format2;
    public int playMode;
    public int volume;

    // 各个组件监听：

    @Override
    public void onMediaUrl(String mediaUrl) {
        // There is no null check: every component callback stores its argument as is, so a null
        // argument clears the previously cached value.
        this.url = mediaUrl;
    }

    @Override
    public void onExtraInfo(Map<String, String> extraInfo) {
        // Keeps the caller's map reference, so later changes the caller makes to that map show up
        // here.
        this.extras = extraInfo;
    }

    @Override
    public void onCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public void onVideoIdChanged(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onVideoChanged(String video) {
        this.video = video;
    }

    @Override
    public void onDefinitionChanged(String definition) {
        this.definition = definition;
    }

    @Override
    public void onSubtitleChanged(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void onAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public void onEpisodeChanged(String episode) {
        this.episode = episode;
    }

    @Override
    public void onTitleChanged(String title) {
        this.title = title;
    }

    @Override
    public void onPositionSeek(int position) {
        this.position = position;
    }

    @Override
    public void onAuthResult(AuthRespData authResult) {
        this.authData = authResult;
    }

    @Override
    public void onUrlResult(UrlRespData urlResp) {
        this.urlData = urlResp;
    }

    @Override
    public void onVideoSourcesResult(AuthRespData.VideoSources sources) {
        this.videoSources = sources;
    }

    // 注入player获取数据：

    @Override
    public void setPlayer(PlayerInfoProvider player) {
        // When this listener belongs to a ReportListenerGroup, the group calls this when the
        // listener is added and again whenever the group's own player changes.
        this.player = player;
    }

    // 播放器生命周期：

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }
}
