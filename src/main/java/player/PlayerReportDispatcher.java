/*
 * Fans playback reporting state out to five child reporters: nearly every setter first stores the
 * value in the inherited PlayReporter field, then hands that same value to the CDN, big-data,
 * statistics, other and state reporters. The reporters are built in initReporters from the
 * inherited player, so player must be set first, and the forwarding setters assume all five fields
 * are non-null. A few values reach only some reporters: the ad flag and seek offset go to the
 * big-data reporter alone, the recommendation maps to the other reporter alone, and the category
 * bean skips the CDN reporter. Getters read the dispatcher's own copy, never a reporter's.
 */
package player;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoEntity;
import com.rallerel.oversea.play.report.reporter.OtherReporterNew;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import app.data2.DownloadTaskInfo;
import player3.PlayerInfo;
import app.report5.PlayReporter;
import app.report7.PlayStateReporter;

import java.util.Map;

/**
 * 播放器打点统计
 */
public abstract class PlayerReportDispatcher extends PlayReporter {
    /**
     * Short string codes for play source categories; INTERACTIVE_TYPE and INTERACTIVE_PLAY_TYPE
     * hold the same value "I", so an incoming code cannot tell those two apart.
     */
    public static final String INTERACTIVE_TYPE = "I";
    public static final String VIP_CHANNEL_TYPE = "VIP_C";
    public static final String DRAMA_TYPE = "D";
    public static final String DRAMA_PREVIEW_TYPE = "D_P";
    public static final String ACTIVITY_DETAIL_TYPE = "ACT_D";
    public static final String MOVIE_HOME_TYPE = "MH";
    public static final String VIP_MOVIE_TYPE = "VM";
    public static final String VIP_TAB_TYPE = "VIP_TAB";
    public static final String INTERACTIVE_PLAY_TYPE = "I";
    public static final String VIP_SKIN_TYPE = "VIP_SKIN";
    public static final String VIP_SCREEN_TYPE = "VIP_SCREEN";
    public static final String HDJ_TYPE = "HDJ";
    public static final String LIVE_TYPE = "l";
    public static final String VIP_QIYI_TYPE = "VIP_QY";
    public static final String SPECIAL_CHANNEL_TYPE = "S_C";
    public static final String TYPE_CODE_3 = "3";
    public static final String TYPE_CODE_36 = "36";

    /**
     * Each of these five reporter fields is null until initReporters runs, and every forwarding
     * setter dereferences it without a check.
     */
    public CDNReporter cdnReporter;

    public BigDataReporter bigDataReporter;

    /**
     * Holds the PlayerStatisticsReporter; setControllerEnabled toggles this instance.
     */
    public PlayerStatisticsReporter controller;

    public OtherReporterNew otherReporter;

    public PlayStateReporter statReporter;

    /**
     * Numbered 0, 1, 3 and 5; 2 and 4 have no named constant here.
     */
    public static final int STATE_IDLE2 = 0;
    public static final int STATE_PLAYING2 = 1;
    public static final int STATE_PAUSED2 = 3;
    public static final int STATE_ENDED = 5;

    /**
     * super(info) runs before any reporter exists, so if the superclass constructor called one of
     * the overridden forwarding setters it would hit a null reporter field.
     */
    public PlayerReportDispatcher(PlayerInfo info) {
        super(info);
        // Must be assigned before initReporters, because each reporter is constructed from
        // player.
        player = info;
        initReporters();
    }

    public PlayerReportDispatcher() {
        // No info is passed in here, so the reporters are built from player as the superclass
        // left it.
        initReporters();
    }

    /**
     * Each reporter is constructed from player; calling this again replaces all five, and values
     * already pushed through setters are not replayed into the new instances, even though the
     * dispatcher's own fields still hold them.
     */
    public void initReporters() {
        cdnReporter = new CDNReporter(player);
        bigDataReporter = new BigDataReporter(player);
        controller = new PlayerStatisticsReporter(player);
        otherReporter = new OtherReporterNew(player);
        statReporter = new PlayStateReporter(player);
    }


    /**
     * Most setters below follow this shape: store into the inherited field, then forward in the
     * fixed order CDN, big data, statistics, other, state.
     */
    @Override
    public void setPlayTypeFlag(boolean playType) {
        playTypeFlag = playType;
        cdnReporter.setPlayTypeFlag(playTypeFlag);
        bigDataReporter.setPlayTypeFlag(playTypeFlag);
        controller.setPlayTypeFlag(playTypeFlag);
        otherReporter.setPlayTypeFlag(playTypeFlag);
        statReporter.setPlayTypeFlag(playTypeFlag);
    }


    /**
     * No range check: 0, negative or any other int is stored and forwarded unchanged.
     */
    @Override
    public void setPlayError(int playError) {
        this.playError = playError;
        cdnReporter.setPlayError(this.playError);
        bigDataReporter.setPlayError(this.playError);
        controller.setPlayError(this.playError);
        otherReporter.setPlayError(this.playError);
        statReporter.setPlayError(this.playError);
    }

    /**
     * A null title info is stored and forwarded as null; no default is substituted.
     */
    @Override
    public void setTitleInfo(String value) {
        titleInfo = value;
        cdnReporter.setTitleInfo(titleInfo);
        bigDataReporter.setTitleInfo(titleInfo);
        controller.setTitleInfo(titleInfo);
        otherReporter.setTitleInfo(titleInfo);
        statReporter.setTitleInfo(titleInfo);
    }

    /**
     * Any string is forwarded, including values outside the type-code constants above.
     */
    @Override
    public void setPlayType(String value) {
        playType = value;
        cdnReporter.setPlayType(playType);
        bigDataReporter.setPlayType(playType);
        controller.setPlayType(playType);
        otherReporter.setPlayType(playType);
        statReporter.setPlayType(playType);
    }


    /**
     * After the first line speed and this.speed are equal, so mixing them in the calls below sends
     * one value.
     */
    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
        cdnReporter.setSpeed(this.speed);
        bigDataReporter.setSpeed(speed);
        controller.setSpeed(this.speed);
        otherReporter.setSpeed(this.speed);
        statReporter.setSpeed(this.speed);
    }

    /**
     * The dispatcher passes one PlayerUrlEntity reference to all five reporters and makes no copy
     * itself.
     */
    @Override
    public void setPlayerUrl(PlayerUrlEntity playerUrl) {
        this.playerUrl = playerUrl;
        cdnReporter.setPlayerUrl(playerUrl);
        bigDataReporter.setPlayerUrl(playerUrl);
        controller.setPlayerUrl(playerUrl);
        otherReporter.setPlayerUrl(playerUrl);
        statReporter.setPlayerUrl(playerUrl);
    }

    /**
     * This stored value is what getUrlPath returns.
     */
    @Override
    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
        cdnReporter.setUrlPath(urlPath);
        bigDataReporter.setUrlPath(urlPath);
        controller.setUrlPath(urlPath);
        otherReporter.setUrlPath(urlPath);
        statReporter.setUrlPath(urlPath);
    }

    /**
     * Passing null clears the dispatcher's router entity and hands null to each reporter.
     */
    @Override
    public void setRouterEntity(PlayerSourceRouterEntity routerEntity) {
        this.routerEntity = routerEntity;
        cdnReporter.setRouterEntity(routerEntity);
        bigDataReporter.setRouterEntity(routerEntity);
        controller.setRouterEntity(routerEntity);
        otherReporter.setRouterEntity(routerEntity);
        statReporter.setRouterEntity(routerEntity);
    }

    /**
     * Storage is left to the superclass setAd, and only the big-data reporter is told; the other
     * four reporters never receive the ad flag from here.
     */
    @Override
    public void setAd(boolean ad) {
        super.setAd(ad);
        bigDataReporter.setAd(ad);
    }

    @Override
    public void setCurrentVideoDefinition(int currentVideoDefinition) {
        // Stored in playOrder, not a definition field: after setCurrentVideoDefinition(2) and
        // setDefinitionType(1), playOrder is 2, definitionType is 1, and getSourceIndex returns 1.
        playOrder = currentVideoDefinition;
        cdnReporter.setCurrentVideoDefinition(playOrder);
        bigDataReporter.setCurrentVideoDefinition(playOrder);
        controller.setCurrentVideoDefinition(playOrder);
        otherReporter.setCurrentVideoDefinition(playOrder);
        statReporter.setCurrentVideoDefinition(playOrder);
    }

    /**
     * The id goes into the inherited videoId field, then to each reporter.
     */
    @Override
    public void setCurrentVideoId(String currentVideoId) {
        this.videoId = currentVideoId;
        cdnReporter.setCurrentVideoId(videoId);
        bigDataReporter.setCurrentVideoId(videoId);
        controller.setCurrentVideoId(videoId);
        otherReporter.setCurrentVideoId(videoId);
        statReporter.setCurrentVideoId(videoId);
    }

    @Override
    public void setJustLookVIP(boolean justLookVIP) {
        // Field justLookVip and parameter justLookVIP hold the same boolean, so the mixed
        // arguments below all send one value.
        this.justLookVip = justLookVIP;
        cdnReporter.setJustLookVIP(this.justLookVip);
        bigDataReporter.setJustLookVIP(justLookVIP);
        controller.setJustLookVIP(this.justLookVip);
        otherReporter.setJustLookVIP(this.justLookVip);
        statReporter.setJustLookVIP(this.justLookVip);
    }

    @Override
    public void setVideoUrlData(PlayerSourceEntity data) {
        // Kept in the inherited sourceEntity field; all five reporters receive the same
        // PlayerSourceEntity reference.
        this.sourceEntity = data;
        cdnReporter.setVideoUrlData(data);
        bigDataReporter.setVideoUrlData(data);
        controller.setVideoUrlData(data);
        otherReporter.setVideoUrlData(data);
        statReporter.setVideoUrlData(data);
    }

    @Override
    public void setCacheDisabled(boolean cacheDisabled) {
        // Stored, then forwarded to all five reporters like the other boolean flags.
        this.cacheDisabled = cacheDisabled;
        cdnReporter.setCacheDisabled(this.cacheDisabled);
        bigDataReporter.setCacheDisabled(this.cacheDisabled);
        controller.setCacheDisabled(this.cacheDisabled);
        otherReporter.setCacheDisabled(this.cacheDisabled);
        statReporter.setCacheDisabled(this.cacheDisabled);
    }

    @Override
    public void setControlsVisible(boolean controlsVisible) {
        // Forwarded to every reporter, with no link to any other visibility setting here.
        this.controlsVisible = controlsVisible;
        cdnReporter.setControlsVisible(this.controlsVisible);
        bigDataReporter.setControlsVisible(this.controlsVisible);
        controller.setControlsVisible(this.controlsVisible);
        otherReporter.setControlsVisible(this.controlsVisible);
        statReporter.setControlsVisible(this.controlsVisible);
    }

    /**
     * Only the big-data reporter receives the seek offset; the CDN, statistics, other and state
     * reporters keep whatever they already had.
     */
    @Override
    public void setSeekOffset(int seekOffset) {
        this.seekOffset = seekOffset;
        bigDataReporter.setSeekOffset(seekOffset);
    }

    /**
     * Returns the dispatcher's copy as last written by setUrlPath, not a value read back from a
     * reporter.
     */
    @Override
    public String getUrlPath() {
        return urlPath;
    }

    @Override
    public void setSource(String source) {
        // Kept apart from sourceName and sourceUrl, each of which has its own setter.
        this.source = source;
        cdnReporter.setSource(this.source);
        bigDataReporter.setSource(this.source);
        controller.setSource(this.source);
        otherReporter.setSource(this.source);
        statReporter.setSource(this.source);
    }

    @Override
    public void setLoopEnabled(boolean loop) {
        // Stored in progressReport. setLooping writes the separate looping field, so
        // setLoopEnabled(true) with setLooping(false) leaves progressReport true and looping
        // false.
        progressReport = loop;
        cdnReporter.setLoopEnabled(loop);
        bigDataReporter.setLoopEnabled(loop);
        controller.setLoopEnabled(loop);
        otherReporter.setLoopEnabled(loop);
        statReporter.setLoopEnabled(loop);

    }

    @Override
    public void setAdEnabled(boolean inScreenAd) {
        // Independent of setAd and setCornerAdEnabled, which write other fields; unlike setAd,
        // this one reaches all five reporters.
        adEnabled = inScreenAd;
        cdnReporter.setAdEnabled(adEnabled);
        bigDataReporter.setAdEnabled(adEnabled);
        controller.setAdEnabled(adEnabled);
        otherReporter.setAdEnabled(adEnabled);
        statReporter.setAdEnabled(adEnabled);
    }


    @Override
    public void setPageTitleRaw(boolean pageTitle) {
        // A boolean flag held apart from the pageTitle string that setPageTitle writes.
        pageTitleRaw = pageTitle;
        cdnReporter.setPageTitleRaw(pageTitleRaw);
        bigDataReporter.setPageTitleRaw(pageTitleRaw);
        controller.setPageTitleRaw(pageTitleRaw);
        otherReporter.setPageTitleRaw(pageTitleRaw);
        statReporter.setPageTitleRaw(pageTitleRaw);
    }

    @Override
    public void setCornerAdEnabled(boolean cornerADEnabled) {
        // Corner-ad flag, forwarded to all five reporters.
        cornerAdEnabled = cornerADEnabled;
        cdnReporter.setCornerAdEnabled(cornerAdEnabled);
        bigDataReporter.setCornerAdEnabled(cornerAdEnabled);
        controller.setCornerAdEnabled(cornerAdEnabled);
        otherReporter.setCornerAdEnabled(cornerAdEnabled);
        statReporter.setCornerAdEnabled(cornerAdEnabled);
    }

    @Override
    public void setShareUrl(String shareUrl) {
        // A null share URL is stored and forwarded unchanged.
        this.shareUrl = shareUrl;
        cdnReporter.setShareUrl(this.shareUrl);
        bigDataReporter.setShareUrl(this.shareUrl);
        controller.setShareUrl(this.shareUrl);
        otherReporter.setShareUrl(this.shareUrl);
        statReporter.setShareUrl(this.shareUrl);
    }


    @Override
    public void setTitle(String headerTitle) {
        // Stored in title, apart from titleInfo and pageTitle.
        title = headerTitle;
        cdnReporter.setTitle(title);
        bigDataReporter.setTitle(title);
        controller.setTitle(title);
        otherReporter.setTitle(title);
        statReporter.setTitle(title);
    }

    @Override
    public void setPlayName(String name) {
        // The name is stored in playName before it is forwarded.
        playName = name;
        cdnReporter.setPlayName(playName);
        bigDataReporter.setPlayName(playName);
        controller.setPlayName(playName);
        otherReporter.setPlayName(playName);
        statReporter.setPlayName(playName);
    }

    @Override
    public void setPageTitle(String pageTitle) {
        // Every reporter receives the same string, whether the call passes the field or the
        // parameter.
        this.pageTitle = pageTitle;
        cdnReporter.setPageTitle(this.pageTitle);
        bigDataReporter.setPageTitle(this.pageTitle);
        controller.setPageTitle(this.pageTitle);
        otherReporter.setPageTitle(this.pageTitle);
        statReporter.setPageTitle(pageTitle);
    }

    @Override
    public void setDefinitionType(int mDefinitionType) {
        // This is the value getSourceIndex returns, unrelated to the playOrder written by
        // setCurrentVideoDefinition.
        this.definitionType = mDefinitionType;
        cdnReporter.setDefinitionType(mDefinitionType);
        bigDataReporter.setDefinitionType(mDefinitionType);
        controller.setDefinitionType(mDefinitionType);
        otherReporter.setDefinitionType(mDefinitionType);
        statReporter.setDefinitionType(mDefinitionType);
    }

    @Override
    public void setBufferLevel(int bufferLevel) {
        // No bounds check; the int is stored and forwarded as given.
        this.bufferLevel = bufferLevel;
        cdnReporter.setBufferLevel(this.bufferLevel);
        bigDataReporter.setBufferLevel(bufferLevel);
        controller.setBufferLevel(this.bufferLevel);
        otherReporter.setBufferLevel(this.bufferLevel);
        statReporter.setBufferLevel(bufferLevel);

    }

    @Override
    public void setSessionId2(boolean sessionId2) {
        // A boolean despite its name, stored and forwarded like the other flags.
        this.sessionId2 = sessionId2;
        cdnReporter.setSessionId2(this.sessionId2);
        bigDataReporter.setSessionId2(this.sessionId2);
        controller.setSessionId2(this.sessionId2);
        otherReporter.setSessionId2(this.sessionId2);
        statReporter.setSessionId2(this.sessionId2);
    }

    @Override
    public void setStatCode(String statCode) {
        // Any status string, null included, is stored and passed to each reporter.
        this.statCode = statCode;
        cdnReporter.setStatCode(statCode);
        bigDataReporter.setStatCode(statCode);
        controller.setStatCode(statCode);
        otherReporter.setStatCode(statCode);
        statReporter.setStatCode(statCode);
    }

    @Override
    public void setShareInfo(boolean isShareInfo) {
        // The parameter isShareInfo is stored in shareInfo, then that field is forwarded.
        this.shareInfo = isShareInfo;
        cdnReporter.setShareInfo(shareInfo);
        bigDataReporter.setShareInfo(shareInfo);
        controller.setShareInfo(shareInfo);
        otherReporter.setShareInfo(shareInfo);
        statReporter.setShareInfo(shareInfo);
    }

    @Override
    public void setVipCardEnabled(boolean vipCardEnabled) {
        // All five reporters receive the flag.
        this.vipCardEnabled = vipCardEnabled;
        cdnReporter.setVipCardEnabled(vipCardEnabled);
        bigDataReporter.setVipCardEnabled(vipCardEnabled);
        controller.setVipCardEnabled(vipCardEnabled);
        otherReporter.setVipCardEnabled(vipCardEnabled);
        statReporter.setVipCardEnabled(vipCardEnabled);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Stored, then forwarded to each reporter in the fixed order.
        this.autoPlay = autoPlay;
        cdnReporter.setAutoPlay(this.autoPlay);
        bigDataReporter.setAutoPlay(this.autoPlay);
        controller.setAutoPlay(this.autoPlay);
        otherReporter.setAutoPlay(this.autoPlay);
        statReporter.setAutoPlay(this.autoPlay);
    }

    @Override
    public void setTrackInfo(DownloadTaskInfo trackInfo) {
        // One DownloadTaskInfo reference is stored and shared with all five reporters.
        this.trackInfo = trackInfo;
        cdnReporter.setTrackInfo(this.trackInfo);
        bigDataReporter.setTrackInfo(this.trackInfo);
        controller.setTrackInfo(this.trackInfo);
        otherReporter.setTrackInfo(this.trackInfo);
        statReporter.setTrackInfo(this.trackInfo);

    }

    @Override
    public void setStreamType(int streamType) {
        // Any int is accepted; nothing here validates it against a set of stream kinds.
        this.streamType = streamType;
        cdnReporter.setStreamType(this.streamType);
        bigDataReporter.setStreamType(this.streamType);
        controller.setStreamType(this.streamType);
        otherReporter.setStreamType(this.streamType);
        statReporter.setStreamType(this.streamType);
    }

    @Override
    public void setPlayId(String playId) {
        // Stored, then forwarded; a null play id reaches every reporter unchanged.
        this.playId = playId;
        cdnReporter.setPlayId(this.playId);
        bigDataReporter.setPlayId(this.playId);
        controller.setPlayId(this.playId);
        otherReporter.setPlayId(this.playId);
        statReporter.setPlayId(this.playId);
    }

    /**
     * The superclass keeps the map and only otherReporter is given it; the dispatcher passes the
     * same Map instance and does not copy it.
     */
    @Override
    public void setRecommendations(Map<CategoryBean, PlayerRecommendEntity> recommendations) {
        super.setRecommendations(recommendations);
        otherReporter.setRecommendations(recommendations);
    }

    @Override
    public void setPreviewMode(boolean isPreview) {
        // Stored in the inherited preview field.
        preview = isPreview;
        cdnReporter.setPreviewMode(preview);
        bigDataReporter.setPreviewMode(preview);
        controller.setPreviewMode(preview);
        otherReporter.setPreviewMode(preview);
        statReporter.setPreviewMode(preview);
    }

    @Override
    public void setSourceName(String sourceName) {
        // Stored apart from source and sourceUrl.
        this.sourceName = sourceName;
        cdnReporter.setSourceName(sourceName);
        bigDataReporter.setSourceName(sourceName);
        controller.setSourceName(sourceName);
        otherReporter.setSourceName(sourceName);
        statReporter.setSourceName(sourceName);
    }


    @Override
    public void setHasNextEpisode(boolean hasNextEpisode) {
        // Stored, then forwarded to all five reporters.
        this.hasNextEpisode = hasNextEpisode;
        cdnReporter.setHasNextEpisode(this.hasNextEpisode);
        bigDataReporter.setHasNextEpisode(this.hasNextEpisode);
        controller.setHasNextEpisode(this.hasNextEpisode);
        otherReporter.setHasNextEpisode(this.hasNextEpisode);
        statReporter.setHasNextEpisode(this.hasNextEpisode);
    }


    @Override
    public void setRetryCount(int retryCount) {
        // No clamping: a negative count is stored and forwarded as is.
        this.retryCount = retryCount;
        cdnReporter.setRetryCount(retryCount);
        bigDataReporter.setRetryCount(this.retryCount);
        controller.setRetryCount(this.retryCount);
        otherReporter.setRetryCount(this.retryCount);
        statReporter.setRetryCount(this.retryCount);
    }


    @Override
    public void setLooping(boolean looping) {
        // Writes looping, not the progressReport field that setLoopEnabled writes.
        this.looping = looping;
        cdnReporter.setLooping(this.looping);
        bigDataReporter.setLooping(this.looping);
        controller.setLooping(this.looping);
        otherReporter.setLooping(this.looping);
        statReporter.setLooping(this.looping);
    }


    @Override
    public void setPlayerState(int playerState) {
        // Any int is forwarded; nothing maps it onto the STATE_ constants or rejects the unnamed
        // values 2 and 4. setPlayerStatus writes a separate field.
        this.playerState = playerState;
        cdnReporter.setPlayerState(playerState);
        bigDataReporter.setPlayerState(this.playerState);
        controller.setPlayerState(this.playerState);
        otherReporter.setPlayerState(this.playerState);
        statReporter.setPlayerState(this.playerState);
    }

    @Override
    public void setFrameDrops(int frameDrops) {
        // The count replaces the previous value rather than adding to it.
        this.frameDrops = frameDrops;
        cdnReporter.setFrameDrops(this.frameDrops);
        bigDataReporter.setFrameDrops(this.frameDrops);
        controller.setFrameDrops(this.frameDrops);
        otherReporter.setFrameDrops(this.frameDrops);
        statReporter.setFrameDrops(this.frameDrops);
    }

    @Override
    public void setRefer(String refer) {
        // Stored, then forwarded to each reporter.
        this.refer = refer;
        cdnReporter.setRefer(this.refer);
        bigDataReporter.setRefer(this.refer);
        controller.setRefer(this.refer);
        otherReporter.setRefer(this.refer);
        statReporter.setRefer(this.refer);
    }

    @Override
    public void setSubtitleEnabled(boolean subtitleEnabled) {
        // Stored, then forwarded to all five reporters.
        this.subtitleEnabled = subtitleEnabled;
        cdnReporter.setSubtitleEnabled(this.subtitleEnabled);
        bigDataReporter.setSubtitleEnabled(this.subtitleEnabled);
        controller.setSubtitleEnabled(this.subtitleEnabled);
        otherReporter.setSubtitleEnabled(this.subtitleEnabled);
        statReporter.setSubtitleEnabled(this.subtitleEnabled);
    }

    @Override
    public void setVideoInfo(PlayerInfoEntity.VideoInfo videoInfo) {
        // The nested VideoInfo reference is stored and shared with all five reporters.
        this.videoInfo = videoInfo;
        cdnReporter.setVideoInfo(this.videoInfo);
        bigDataReporter.setVideoInfo(this.videoInfo);
        controller.setVideoInfo(this.videoInfo);
        otherReporter.setVideoInfo(this.videoInfo);
        statReporter.setVideoInfo(this.videoInfo);

    }

    @Override
    public void setSkipCount(int skipCount) {
        // Like setFrameDrops, this overwrites the count instead of accumulating it.
        this.skipCount = skipCount;
        cdnReporter.setSkipCount(this.skipCount);
        bigDataReporter.setSkipCount(this.skipCount);
        controller.setSkipCount(this.skipCount);
        otherReporter.setSkipCount(this.skipCount);
        statReporter.setSkipCount(this.skipCount);

    }

    @Override
    public void setVideoRecommendations(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> videoRecommendations) {
        // Same split as setRecommendations: the superclass stores the map and only otherReporter
        // receives it.
        super.setVideoRecommendations(videoRecommendations);
        otherReporter.setVideoRecommendations(videoRecommendations);
    }

    @Override
    public void setSurface(int surface) {
        // Stored as an int and forwarded unchanged.
        this.surface = surface;
        cdnReporter.setSurface(this.surface);
        bigDataReporter.setSurface(this.surface);
        controller.setSurface(this.surface);
        otherReporter.setSurface(this.surface);
        statReporter.setSurface(this.surface);
    }


    @Override
    public void setNetworkCode(int status) {
        // Stored in networkCode, separate from netType, which setNetType writes.
        networkCode = status;
        cdnReporter.setNetworkCode(networkCode);
        bigDataReporter.setNetworkCode(networkCode);
        controller.setNetworkCode(networkCode);
        otherReporter.setNetworkCode(networkCode);
        statReporter.setNetworkCode(networkCode);

    }

    @Override
    public void setPlayModeValue(int modeValue) {
        // Stored in playMode; the CDN reporter gets the parameter and the rest get the field,
        // which hold the same value.
        playMode = modeValue;
        cdnReporter.setPlayModeValue(modeValue);
        bigDataReporter.setPlayModeValue(playMode);
        controller.setPlayModeValue(playMode);
        otherReporter.setPlayModeValue(playMode);
        statReporter.setPlayModeValue(playMode);
    }

    @Override
    public void setPlayerStatus(int playerStatus) {
        // Separate from playerState; the two setters do not update each other.
        this.playerStatus = playerStatus;
        cdnReporter.setPlayerStatus(this.playerStatus);
        bigDataReporter.setPlayerStatus(this.playerStatus);
        controller.setPlayerStatus(this.playerStatus);
        otherReporter.setPlayerStatus(this.playerStatus);
        statReporter.setPlayerStatus(this.playerStatus);
    }

    @Override
    public void setNetType(int state) {
        // Stored in netType, with no link to networkCode.
        netType = state;
        cdnReporter.setNetType(netType);
        bigDataReporter.setNetType(netType);
        controller.setNetType(netType);
        otherReporter.setNetType(netType);
        statReporter.setNetType(netType);

    }

    @Override
    public void setErrorCode(int error) {
        // Stored in errorCode, which is separate from the playError written by setPlayError.
        errorCode = error;
        cdnReporter.setErrorCode(errorCode);
        bigDataReporter.setErrorCode(errorCode);
        controller.setErrorCode(errorCode);
        otherReporter.setErrorCode(errorCode);
        statReporter.setErrorCode(errorCode);
    }


    /**
     * Reaches four reporters, not the CDN reporter, and in a different order from the other
     * setters, with the statistics reporter last.
     */
    @Override
    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
        bigDataReporter.setCategoryBean(categoryBean);
        otherReporter.setCategoryBean(categoryBean);
        statReporter.setCategoryBean(categoryBean);
        controller.setCategoryBean(categoryBean);
    }


    /**
     * The only method that null-checks a reporter: before initReporters has run, controller is
     * null and the call does nothing. It affects the statistics reporter alone.
     */
    public void setControllerEnabled(boolean enabled) {
        if (controller != null) {
            controller.setEnabled(enabled);
        }
    }

    @Override
    public void setScreenState(int screenState) {
        this.screenState = screenState;
        cdnReporter.setScreenState(this.screenState);
        bigDataReporter.setScreenState(this.screenState);
        controller.setScreenState(this.screenState);
        otherReporter.setScreenState(this.screenState);
        statReporter.setScreenState(this.screenState);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        cdnReporter.setFullScreen(fullScreen);
        bigDataReporter.setFullScreen(fullScreen);
        controller.setFullScreen(fullScreen);
        otherReporter.setFullScreen(fullScreen);
        statReporter.setFullScreen(fullScreen);
    }


    /**
     * Returns the current instance, so callers can use methods the dispatcher does not forward;
     * after a later initReporters call, an earlier returned reference no longer matches this
     * field.
     */
    public BigDataReporter getBigDataReporter() {
        return bigDataReporter;
    }

    @Override
    public void setOpenPlay(boolean isOpenPlay) {
        // Stored in openPlay, then forwarded to every reporter.
        openPlay = isOpenPlay;
        cdnReporter.setOpenPlay(openPlay);
        bigDataReporter.setOpenPlay(openPlay);
        controller.setOpenPlay(openPlay);
        otherReporter.setOpenPlay(openPlay);
        statReporter.setOpenPlay(openPlay);
    }

    /**
     * Returns definitionType as set by setDefinitionType; it does not read playOrder.
     */
    public int getSourceIndex() {
        return definitionType;
    }

    @Override
    public void setOptionState(int state) {
        // Any int state is stored and forwarded unchanged.
        optionState = state;
        cdnReporter.setOptionState(optionState);
        bigDataReporter.setOptionState(optionState);
        controller.setOptionState(optionState);
        otherReporter.setOptionState(optionState);
        statReporter.setOptionState(optionState);
    }

    @Override
    public void setSourceUrl(String sourceUrl) {
        // Stored apart from urlPath, so getUrlPath does not reflect this value.
        this.sourceUrl = sourceUrl;
        cdnReporter.setSourceUrl(sourceUrl);
        bigDataReporter.setSourceUrl(sourceUrl);
        controller.setSourceUrl(sourceUrl);
        otherReporter.setSourceUrl(sourceUrl);
        statReporter.setSourceUrl(sourceUrl);
    }

}
