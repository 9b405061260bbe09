/*
 * Abstract base for playback statistics callbacks. It keeps many public per-play fields that
 * callers fill through setters and read through getters. Its event methods (start, progress, seek,
 * auth, play-URL results, errors, messages) have empty bodies, so each subclass overrides only
 * what it needs. resolveStreamType and buildReportParams read the player attached by a constructor
 * or setPlayerHost; when it is null they return 4 and null. WeakReportHandler forwards Handler
 * messages to onHandleMessage while holding the reporter only weakly.
 */
package app.report5;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.play.report.callback.BaseReportCallback;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import com.rallerel.oversea.lansaza.p2p.P2pManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.util7.DeviceInfo;

import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.model2.VideoUrlRespData;

import app.data2.DownloadTaskInfo;

import player3.PlayerInfo;

import video.model.PlayerSourceInfo;

/**
 * 播放统计数据回调基类，保存上报所需的播放信息
 */
public abstract class PlayReporter extends BaseReportCallback {
    /**
     * Player state codes 1 to 5. playerState is a plain int, so setPlayerState also accepts values
     * outside this set.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ERROR = 5;

    public int playMode;
    /**
     * Starts at 4, the value of STATE_PAUSED, until setPlayerState is called.
     */
    public int playerState = 4;
    public String liveFlag;
    /**
     * Starts as an empty string, as do pageTitle, sourceUrl and extraInfo, so these read non-null
     * unless null is assigned.
     */
    public String titleInfo = "";
    public String pageSource;
    public boolean preview = false;
    public String shareUrl;
    public String groupId;
    public String statCode;
    public int playOrder = 1;
    public int definitionType;
    public int netType;
    public String subtitle;
    public boolean justLookVip = false;
    /**
     * Defaults to true, as do progressReport, pageTitleRaw, hasNextEpisode, showTips, autoPlay and
     * adEnabled; every other boolean field here starts false.
     */
    public boolean subtitleEnabled = true;
    public String title;
    public boolean progressReport = true;
    public int bufferLevel;
    public boolean controlsVisible = false;
    public boolean keepScreenOn = false;
    public int retryCount;
    public int loopEnabled;
    public String language;
    public boolean cacheDisabled = false;
    public boolean fullScreen = false;
    public String category;
    public VideoSourcesItem sourceInfo;
    public boolean ad;
    /**
     * setRecommendations stores the caller's map object itself, so later changes the caller makes
     * to it show up here. setVideoRecommendations does the same for videoRecommendations.
     */
    public Map<CategoryBean, PlayerRecommendEntity> recommendations;
    public String pageTitle = "";
    public int quality;
    public String videoId;
    public String source;
    public boolean pageTitleRaw = true;
    public String channel;
    public String playName;
    public String adPosition;
    public VideoAuthRespData sourceDetail;
    public boolean looping = false;
    public String urlPath;
    public int streamType;
    public String refer;
    public String sourceName;
    public PlayerSourceInfo playInfo;
    public boolean hasNextEpisode = true;
    public int seekOffset;
    public int speed = 0;
    public boolean backgroundPlay = false;
    public boolean seeking;
    public String sourceUrl = "";
    public String playId;
    public PlayerSourceEntity sourceEntity;
    public boolean buffering;
    public int sourceInfoRaw;
    public boolean showTips = true;
    public boolean autoPlay = true;
    public String extraInfo = "";
    public String categoryTag;
    public DownloadTaskInfo trackInfo;
    public PlayerUrlEntity playerUrl;
    public boolean sessionId2;
    public long videoDurationMs;
    public boolean pauseOnSeek;
    public PlayerInfoEntity.VideoInfo videoInfo;
    public Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> videoRecommendations;
    public int networkCode;
    public boolean loading;
    public CategoryBean categoryBean;
    public boolean adEnabled = true;
    public PlayerSourceRouterEntity routerEntity;
    public VideoUrlRespData playStats;
    public boolean shareInfo = false;
    public int frameDrops;
    public int skipCount;
    /**
     * Starts at -1, unlike definitionType, which defaults to 0 and is the field setDefinitionType
     * writes.
     */
    public int definitionTypeValue = -1;
    public String playerType = "vod";
    public boolean cornerAdEnabled;
    public boolean openPlay;
    public int optionState;
    public int playError;
    public String playType;
    public boolean playTypeFlag;
    public int playerStatus;
    public int screenState;
    public int surface;
    public boolean vipCardEnabled;

    /**
     * Holds its reporter through a WeakReference, so queued messages do not keep a discarded
     * reporter reachable. The no-argument Handler constructor binds to the creating thread's
     * Looper, so build it on a thread that has one.
     */
    public static class WeakReportHandler extends Handler {
        public WeakReference<PlayReporter> callbackRef;

        public WeakReportHandler(PlayReporter reporter) {
            callbackRef = new WeakReference<>(reporter);
        }

        @Override
        public void handleMessage(Message msg) {
            // callbackRef is public and can be cleared; once it is null, every later message is
            // dropped.
            if (callbackRef == null) {
                return;
            }

            PlayReporter reporter = callbackRef.get();
            // The reporter has already been garbage collected, so the message is discarded rather
            // than delivered.
            if (reporter == null) {
                return;
            }

            // Runs on the handler's Looper thread. The base onHandleMessage is empty, so only a
            // subclass override acts on the message.
            reporter.onHandleMessage(msg);
        }
    }

    /**
     * Starts with no player: until setPlayerHost attaches one, resolveStreamType returns 4 and
     * buildReportParams returns null.
     */
    public PlayReporter() {
        setPlayerHost(null);
    }

    /**
     * Same result as the no-argument constructor followed by setPlayerHost(player).
     */
    public PlayReporter(PlayerInfo player) {
        setPlayerHost(player);
    }

    // 组装播放上报的公共参数
    private RequestParams buildReportParams(String isAd, int time) {
        // With no attached player there is no stream info or player version to read, so nothing is
        // built and the caller gets null.
        if (player == null)
            return null;

        RequestParamsBuilder builder = new RequestParamsBuilder();

        // time
        if (time != -1) {
            // Any time other than -1 moves the timestamp forward by time + 1 ms: time 0 gives now
            // + 1, time 499 gives now + 500. The sum time + 1 is computed in int before being
            // added to the long.
            builder.putString("time", String.valueOf(System.currentTimeMillis() + (time + 1)));
        } else {
            builder.putString("time", String.valueOf(System.currentTimeMillis()));
        }

        // device_id
        builder.putString("device_id", DeviceInfo.getDeviceId());
        // oaid
        builder.putString("oaid", DeviceInfo.getOaid());

        // mf
        builder.putString("mf", DeviceInfo.getManufacturer());

        // mod
        builder.putString("mod", DeviceInfo.getModel());

        // os
        builder.putString("os", "android");

        // sdk_version
        builder.putString("sdk_version", Build.VERSION.SDK_INT + "");

        // os_version
        builder.putString("os_version", DeviceInfo.getOsVersion());

        // mp_type
        builder.putString("mp_type", String.valueOf(2));

        // app_version
        builder.putString("app_version", DeviceInfo.getAppVersion());

        // is_soft
        builder.putInt("is_soft", getDecodeType());

        // mp_version
        builder.putString("mp_version", player.getPlayerVersion());

        // decoder_type
        builder.putString("decoder_type", ImgoPlayer.getH264Decoder());

        // chip
        builder.putString("chip", DeviceInfo.getChip());

        // is_vod
        builder.putString("is_vod", "1");

        // is_ad
        builder.putString("is_ad", isAd);

        // resolution
        PlayerInfo.StreamInfo streamInfo = player.getStreamInfo();
        // If the player has no stream info yet, resolution, bit_rate and fps are all sent as empty
        // strings. Otherwise, for example, a 1920 by 1080 stream gives "1920*1080".
        builder.putString("resolution", (streamInfo == null) ? "" : streamInfo.videoWidth + "*" + streamInfo.videoHeight);

        // bit_rate
        builder.putObject("bit_rate", (streamInfo == null) ? "" : streamInfo.bitrate);

        // fps
        builder.putObject("fps", (streamInfo == null) ? "" : streamInfo.fps);

        // is_proxy
        if (isAd.equals("0")) {
            // is_proxy is added only when isAd is exactly "0", and isAd must be non-null because
            // equals is called on it. The value copies the global AppConstants.proxyEnabled flag
            // as "1" or "0".
            if (AppConstants.proxyEnabled) {
                builder.putString("is_proxy", "1");
            } else {
                builder.putString("is_proxy", "0");
            }
        }

        return builder.getParams();
    }

    public String getPageSource() {
        return pageSource;
    }

    /**
     * Like onStart, onProgress, onSeek, the auth and play-URL callbacks, onError and the other
     * empty methods here, this does nothing until a subclass overrides it.
     */
    public void sendPlayerPVData(String agsp, String module, String videoId, String url) {

    }

    /**
     * adEnabled starts true, so it stays enabled unless this is called with false.
     */
    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public void onStart() {

    }

    public int getSeekOffset() {
        return seekOffset;
    }

    public void onProgress(int progress) {

    }

    public void onPause2() {

    }

    public void onPrepared() {

    }

    public void setPageTitleRaw(boolean title) {
        pageTitleRaw = title;
    }

    public void onSeek(String seekTime) {
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void authError(String url, PlayerSourceInfo source) {
    }

    public void onTag(String tag) {
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public void onPlayerEvent(String source, String eventType, int errorCode, int position, PlayerSourceInfo playerSourceInfo) {

    }

    public String getTitle() {
        return title;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getBufferLevel() {
        return bufferLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isJustLookVip() {
        return justLookVip;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getCategory() {
        return category;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getChannel() {
        return channel;
    }

    public void setDefinitionType(int definitionType) {
        this.definitionType = definitionType;
    }

    public int getQuality() {
        return quality;
    }

    public void setBufferLevel(int bufferLevel) {
        this.bufferLevel = bufferLevel;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setSessionId2(boolean pageSource) {
        sessionId2 = pageSource;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void onDefinitionChanged(int definitionType) {

    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Picks a stream type code from the attached player in a fixed order. With yuvEnabled false,
     * the source module closed and accurate seek on, the checks fall through to 31.
     */
    public int resolveStreamType(boolean yuvEnabled) {
        // With no player the fallback is 4, the same code given to a player with neither the
        // source module nor accurate seek.
        if (player == null) {
            return 4;
        }

        // P2P is checked first, so when it applies it wins over the source-module codes. The &&
        // short-circuits, so getInstance2 is not called at all when yuvEnabled is false.
        if (yuvEnabled && P2pManager.getInstance2().isImgoP2p()) {
            return 41;
        }

        // Source module open gives 32 with accurate seek and 30 without.
        if (player.isImgoSourceModuleOpen()) {
            return player.isAccurateSeekEnable() ? 32 : 30;
        }
        // Neither P2P nor the source module applies: 31 with accurate seek, otherwise 4.
        return player.isAccurateSeekEnable() ? 31 : 4;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setShareInfo(boolean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Replaces the player that resolveStreamType and buildReportParams read; passing null detaches
     * it, and both then take their fallback paths.
     */
    public void setPlayerHost(PlayerInfo player) {
        this.player = player;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        this.backgroundPlay = backgroundPlay;
    }

    public boolean isAdPlaying() {
        return ad;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTrackInfo(DownloadTaskInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Target of WeakReportHandler.handleMessage. It is empty here, so delivered messages have no
     * effect unless a subclass overrides it.
     */
    public void onHandleMessage(Message msg) {

    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void onVideoBean(PlayerVideoBean bean, int type) {

    }

    public void setPlayInfo(PlayerSourceInfo playInfo) {
        this.playInfo = playInfo;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setRecommendations(Map<CategoryBean, PlayerRecommendEntity> recommendations) {
        this.recommendations = recommendations;
    }

    public void setPreviewMode(boolean preview) {
        this.preview = preview;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    public void setHasNextEpisode(boolean hasNextEpisode) {
        this.hasNextEpisode = hasNextEpisode;
    }

    public void authSuccess(String url, String newUrl, PlayerSourceInfo playerSourceInfo) {

    }

    public void authFailed(int errorType, int errorCode, String message, boolean isFatal, Throwable throwable, PlayerSourceInfo playerSourceInfo) {

    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setLooping(boolean enabled) {
        looping = enabled;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public void onError(int p1, String p2, boolean p3) {

    }

    public void setFrameDrops(int frameDrops) {
        this.frameDrops = frameDrops;
    }

    public void setRefer(String source) {
        refer = source;
    }

    public void setSubtitleEnabled(boolean subtitleEnabled) {
        this.subtitleEnabled = subtitleEnabled;
    }

    public void setVideoInfo(PlayerInfoEntity.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setSkipCount(int count) {
        this.skipCount = count;
    }

    public void setVideoRecommendations(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> videoRecommendationMap) {
        videoRecommendations = videoRecommendationMap;
    }

    public void setNetworkCode(int status) {
        this.networkCode = status;
    }

    public void setPlayModeValue(int playMode) {
        this.playMode = playMode;
    }

    public void getPlayUrlFail(int errorType, Throwable throwable, long arg2, boolean arg3) {

    }

    public void getPlayUrlNull(String url, PlayerSourceInfo playerSourceInfo) {

    }

    public void getPlayUrlSuccess(int arg7, PlayerSourceInfo playerSourceInfo) {

    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setSourceDetail(VideoAuthRespData sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public void setCategoryBean(CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSourceUrl(String url) {
        sourceUrl = url;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }

    public void setPlayerUrl(PlayerUrlEntity playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setPlayStats(VideoUrlRespData playStats) {
        this.playStats = playStats;
    }

    public void setUrlPath(String path) {
        this.urlPath = path;
    }

    public void setRouterEntity(PlayerSourceRouterEntity routerEntity) {
        this.routerEntity = routerEntity;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setCurrentVideoDefinition(int playOrder) {
        this.playOrder = playOrder;
    }

    public void setCurrentVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setJustLookVIP(boolean justLookVip) {
        this.justLookVip = justLookVip;
    }

    public void setVideoUrlData(PlayerSourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    public void setSourceInfo(VideoSourcesItem sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    public void setCacheDisabled(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setSeekOffset(int offset) {
        this.seekOffset = offset;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setLoopEnabled(boolean playLoop) {
        progressReport = playLoop;
    }

    public void reportPayStart() {

    }

    public void setCornerAdEnabled(boolean cornerAdEnabled) {
        this.cornerAdEnabled = cornerAdEnabled;
    }

    public void setOpenPlay(boolean openPlay) {
        this.openPlay = openPlay;
    }

    public void setOptionState(int optionState) {
        this.optionState = optionState;
    }

    public void setPlayError(int playError) {
        this.playError = playError;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPlayTypeFlag(boolean playTypeFlag) {
        this.playTypeFlag = playTypeFlag;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public void setSurface(int surface) {
        this.surface = surface;
    }

    public void setVipCardEnabled(boolean vipCardEnabled) {
        this.vipCardEnabled = vipCardEnabled;
    }
}
