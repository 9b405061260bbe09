/*
 * Holds the per-play state that player reporting reads, as public fields filled through setters,
 * plus empty event hooks that subclasses of this abstract class override. Either constructor
 * attaches a PlayerInfo, possibly null, through attachPlayer, which also creates a CallbackHandler
 * on the main looper; that handler holds the callback weakly and forwards each message to
 * onHandleMessage. buildReportParams turns the attached player, its stream info and device details
 * into the common request parameters, and getPlayerType maps the player's P2P, source-module and
 * accurate-seek settings to a numeric type. Both depend on the player, so with none attached they
 * fall back to null and 4.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.report.callback.BaseReportCallback;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoEntity;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import com.rallerel.oversea.lansaza.p2p.P2pManager;

import app.data2.DownloadTaskInfo;
import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.model2.VideoUrlRespData;
import app.util7.DeviceInfo;
import player3.PlayerInfo;
import video.model.PlayerSourceInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The player and sessionId fields and getDecodeType used here are not declared in this class; they
 * come from BaseReportCallback.
 */
public abstract class PlayReportCallback extends BaseReportCallback {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;

    public String actValue;
    public long lastPlayTime;
    public int bufferEvents;
    public int currentIndex;
    public int errorCode;
    public int sessionIndex;
    public int errorType;
    public String cpnValue;
    public boolean isDownloading;
    public boolean shouldRetry;
    public boolean isHanded;
    public boolean isCompleted;
    public boolean isEnded;
    public int playCount;
    public String lastUrl;
    public String mpVersion;
    public String decoderInfo;
    public PlayInfoData playInfoData;
    /**
     * Replaced on each attachPlayer call; a message already queued on an earlier handler still
     * reaches this callback, because that handler also holds a reference back to it.
     */
    public CallbackHandler callbackHandler;
    /**
     * Set by setConfig. Several fields here are filled by setters with unrelated names:
     * recommendSource by setPlayerSettings, playerLoader by setOrderInfo, videoSelector by
     * setPlayerListener, previousValue by setPreviousParam.
     */
    public DownloadTaskInfo playerStatus;
    public String previousValue;
    public String playbackUrl;
    public String vodSource;
    public int retryCount;
    /**
     * Set by setXParam and returned by both getChannel and getReportChannel, so the two getters
     * always agree.
     */
    public String channel;
    public String extraInfo;
    public String sourceId;
    public String definitionTag;
    public Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> videoRecommendInfos;
    public Map<CategoryBean, PlayerRecommendEntity> recommendEntities;
    public CategoryBean currentCategory;
    public boolean adFlag;
    public String channelCode;
    public String playTitle;
    public String channelId;
    public String urlTag;
    public int bufferTime;
    public int bufferCount;
    public int trialTime;
    public int speedValue;
    public String videoId;
    public String sourceUrl;
    public VideoAuthRespData recommendSource;
    public int pendingRetry;
    public VideoSourcesItem playerLoader;
    public VideoUrlRespData videoSelector;
    public PlayerSourceInfo accessPlayer;
    public String serverIp;
    public String cdnIp;
    public boolean canPlay;
    public int pendingSeek;
    /**
     * Starts at 1 until setCurrentVideoDefinition replaces it.
     */
    public int currentDefinition = 1;
    public boolean isRecommend = false;
    public boolean isJustLookVip = false;
    public boolean isFirstPlay = true;
    public boolean isFirstScreen = true;
    public boolean isSwitchingDefinition = false;
    /**
     * Starts at 4, the same code getPlayerType returns when no special mode applies; getReportType
     * returns this stored value, so a newly computed getPlayerType result is reported only after a
     * caller passes it to setPlayerType.
     */
    public int playerType = 4;
    public boolean isBuffering = false;
    public boolean isPlayInfoLoaded = true;
    public boolean isPreloaded = true;
    public boolean isSkipAd = false;
    public boolean isLoopPlay = false;
    /**
     * Starts as an empty string rather than null, as do tokenValue, sourceTag, errorDetail,
     * urlPrefix and urlSuffix; setPsParam replaces it.
     */
    public String psidValue = "";
    public String tokenValue = "";
    public int videoQuality = 0;
    public boolean isPaused = false;
    /**
     * Defaults to "vod" and is changed by setPlayType, but buildReportParams sends is_vod as the
     * constant "1" whatever this holds.
     */
    public String videoType = "vod";
    public String sourceTag = "";
    public boolean isSkipped = false;
    public String errorDetail = "";
    public boolean isAutoNext = false;
    public boolean isTrackingEnabled = true;
    public boolean isAutoPlay = true;
    public boolean isReportEnabled = true;
    public int heartBeatIndex = -1;
    /**
     * A cached (offline) play address reported in place of the play URL, and the text put before
     * and after the loader URL in error records.
     */
    public String cachedInfoText;
    public String urlPrefix = "";
    public String urlSuffix = "";
    /**
     * Set by reportPlayEnd(true) when playback finishes; a resume then rebuilds the CDN report.
     */
    public boolean isVisible = false;
    public int errorCount;
    public String streamId;
    public String abt;
    public String moduleId;
    public String videoCode;
    /**
     * Distinct from the inherited sessionId: setSessionId2 writes here, while getReportSession
     * returns sessionId.
     */
    public String sessionId2;
    public String pageSource;
    public String reportDate;
    public int playMode;
    public int lastPosition;
    public boolean justLookEnabled;

    /**
     * Runs on the main looper, so onHandleMessage is called on the main thread whichever thread
     * sends the message.
     */
    public static class CallbackHandler extends Handler {

        public WeakReference<PlayReportCallback> callbackRef;

        public CallbackHandler(PlayReportCallback playReportCallback) {
            super(Looper.getMainLooper());
            // A weak reference, so a message still waiting in the queue does not keep a finished
            // callback from being garbage-collected.
            callbackRef = new WeakReference<>(playReportCallback);
        }

        @Override
        public void handleMessage(Message msg) {
            // callbackRef is public and could be cleared after construction, so it is checked
            // before use.
            if (callbackRef == null) {
                return;
            }

            // Null once the callback has been collected; the message is then dropped silently.
            PlayReportCallback playReportCallback = callbackRef.get();
            if (playReportCallback == null) {
                return;
            }

            playReportCallback.onHandleMessage(msg);
        }
    }

    /**
     * With no player attached, buildReportParams returns null and getPlayerType returns 4 until
     * setPlayerInfo supplies one.
     */
    public PlayReportCallback() {
        attachPlayer(null);
    }

    public PlayReportCallback(PlayerInfo playerInfo) {
        attachPlayer(playerInfo);
    }

    /**
     * This and the other empty hooks below do nothing in this class; only a subclass override
     * gives them behavior.
     */
    public void onSeek(int i) {
    }

    public void onPlayEvent(String str, String str2, int i, int i2, PlayerSourceInfo playerSourceInfo) {
    }

    public void authSuccess(String str, String str2, PlayerSourceInfo playerSourceInfo) {
    }

    public void authError(String str, PlayerSourceInfo playerSourceInfo) {
    }

    public void authFailed(int i, int i2, String str, boolean z, Throwable th, PlayerSourceInfo playerSourceInfo) {
    }

    public void onRequestResult(int i, String str, boolean z) {
    }

    public void onProgressUpdate(int i) {
    }

    public void onVideoSelected(PlayerVideoBean playerVideoBean, int i) {
    }

    public void onPlayStart2() {
    }

    public void onPlayError2(String str) {
    }

    public void onPlayEnd(String str) {
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public void onStop() {
    }

    /**
     * Called by CallbackHandler on the main thread for each message delivered while this callback
     * is still reachable.
     */
    public void onHandleMessage(Message msg) {

    }

    public void onPrepared() {

    }

    public void setCurrentVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCurrentVideoDefinition(int currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public void setCurrentCategory(CategoryBean categoryBean) {
        this.currentCategory = categoryBean;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void getPlayUrlSuccess(int i, PlayerSourceInfo playerSourceInfo) {
    }

    public void getPlayUrlFail(int i, Throwable th, long j, boolean z) {
    }

    public void getPlayUrlNull(String str, PlayerSourceInfo playerSourceInfo) {
    }

    /**
     * Sets the inherited player and builds a fresh CallbackHandler on every call, so setPlayerInfo
     * also swaps the handler.
     */
    private void attachPlayer(PlayerInfo infoMgt) {
        this.player = infoMgt;
        callbackHandler = new CallbackHandler(this);
    }

    /**
     * The constructors attach the player through attachPlayer, which no subclass overrides, so a
     * subclass's setPlayerInfo runs only when a caller sets the player.
     */
    public void setPlayerInfo(PlayerInfo infoMgt) {
        attachPlayer(infoMgt);
    }

    public void setVideoCode(String vcode) {
        this.videoCode = vcode;
    }

    public void setSessionId2(String id) {
        this.sessionId2 = id;
    }

    public void setPageSource(String source) {
        this.pageSource = source;
    }

    public void setReportDate(String dateNo) {
        this.reportDate = dateNo;
    }

    public void setPlayModeChange(int mode) {
        this.playMode = mode;
    }

    public void setLastPosition(int position) {
        this.lastPosition = position;
    }

    public void setStreamId(String id) {
        this.streamId = id;
    }

    public void setAbt(String abt) {
        this.abt = abt;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Returns the value stored by setAbt.
     */
    public String getAbTest() {
        return abt;
    }

    /**
     * The module the play was started from, reported as refmdid.
     */
    public String getRefMdid() {
        return moduleId;
    }

    /**
     * Returns the stored playerType field, not the value getPlayerType(boolean) would compute now.
     */
    public int getReportType() {
        return playerType;
    }

    /**
     * Returns the inherited sessionId, not sessionId2.
     */
    public String getReportSession() {
        return sessionId;
    }

    public String getReportChannel() {
        return channel;
    }

    public String getReportStream() {
        return streamId;
    }

    /**
     * Only stores the flag; nothing is sent from this class.
     */
    public void reportPlayEnd(boolean visible) {
        this.isVisible = visible;
    }

    public void setErrorCount(int count) {
        this.errorCount = count;
    }

    public void setPlayInfo(PlayInfoData playInfoData2) {
        this.playInfoData = playInfoData2;
    }

    public void setActParam(String actValue) {
        this.actValue = actValue;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setMpVersion(String mpVersion) {
        this.mpVersion = mpVersion;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setDecoderInfo(String decoderInfo) {
        this.decoderInfo = decoderInfo;
    }

    public void setUrlType(String urlTag) {
        this.urlTag = urlTag;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setPreviousParam(String previousValue) {
        this.previousValue = previousValue;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setVodSource(String vodSource) {
        this.vodSource = vodSource;
    }

    public void setPlayerSettings(VideoAuthRespData videoAuthRespData) {
        this.recommendSource = videoAuthRespData;
    }

    public void setAccessPlayer(PlayerSourceInfo sourceInfo) {
        this.accessPlayer = sourceInfo;
    }

    public void setOrderInfo(VideoSourcesItem sourcesItem) {
        this.playerLoader = sourcesItem;
    }

    public void setPlayerListener(VideoUrlRespData videoUrlRespData) {
        this.videoSelector = videoUrlRespData;
    }

    public void setConfig(DownloadTaskInfo infoMgt) {
        this.playerStatus = infoMgt;
    }

    public void setPsParam(String psidValue) {
        this.psidValue = psidValue;
    }

    public void setInstParam(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public void setBufferParam(int bufferEvents) {
        this.bufferEvents = bufferEvents;
    }

    public void setBufferTotalTimeParam(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setBufferTotalCountParam(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setSourceIdParam(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Stores sessionIndex, which getSessionIndex returns.
     */
    public void setDColumnParam(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public void setTrialTime(int trialTime) {
        this.trialTime = trialTime;
    }

    public void setXParam(String channel) {
        this.channel = channel;
    }

    /**
     * Stores channelCode, which getChannelCode returns.
     */
    public void setWParam(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setVideoTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public void setSpeedParam(int speedValue) {
        this.speedValue = speedValue;
    }

    public void setCpnParam(String cpnValue) {
        this.cpnValue = cpnValue;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLoopPlay(boolean flag) {
        this.isLoopPlay = flag;
    }

    public void setChannelParam(String channelId) {
        this.channelId = channelId;
    }

    public void setJustLookVIP(boolean flag) {
        this.isJustLookVip = flag;
    }

    public void setCanPlay(boolean flag) {
        this.canPlay = flag;
    }

    public void setDefinitionTag(String definitionTag) {
        this.definitionTag = definitionTag;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setRecommend(boolean flag) {
        this.isRecommend = flag;
    }

    public void setSwitchingDefinition(boolean flag) {
        this.isSwitchingDefinition = flag;
    }

    public void setIsPaused(boolean flag) {
        this.isPaused = flag;
    }

    public void setFirstPlay(boolean flag) {
        this.isFirstPlay = flag;
    }

    public void setFirstScreen(boolean flag) {
        this.isFirstScreen = flag;
    }

    public void setRecommendEntities(Map<CategoryBean, PlayerRecommendEntity> map) {
        this.recommendEntities = map;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setIsPlayInfoLoad(boolean flag) {
        this.isPlayInfoLoaded = flag;
    }

    /**
     * Stores errorDetail, which starts as an empty string.
     */
    public void setDetailErrorParasm(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setPreloaded(boolean flag) {
        this.isPreloaded = flag;
    }

    public void setPlayType(String videoType) {
        this.videoType = videoType;
    }

    public void setTrackingEnabled(boolean b) {
        this.isTrackingEnabled = b;

    }

    public void setSkipped(boolean flag) {
        this.isSkipped = flag;
    }

    public void setAutoNext(boolean flag) {
        this.isAutoNext = flag;
    }

    public void setAutoPlay(boolean flag) {
        this.isAutoPlay = flag;
    }

    public void setReportEnabled(boolean flag) {
        this.isReportEnabled = flag;
    }

    public void setAd(boolean flag) {
        this.adFlag = flag;
    }

    public void setVideoRecommendInfos(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> map) {
        this.videoRecommendInfos = map;
    }

    public void setBuffering(boolean isBuffering) {
        this.isBuffering = isBuffering;
    }

    public void setSkipAd(boolean isSkipAd) {
        this.isSkipAd = isSkipAd;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void sendPlayerPVData(String videoSourceId, String videoId, String videoType, String playIndex){

    }

    // Common player parameters; isAd is "1" or "0", index offsets the timestamp unless it is -1.
    public final RequestParams buildReportParams(String isAd, int index) {
        // Without an attached player no parameters are built; callers get null and must handle it.
        if (this.player == null) {
            return null;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        // The offset keeps records built in the same millisecond distinct and ordered, e.g. index
        // 0 gives now+1 ms and index 2 gives now+3 ms, while -1 sends the plain current time.
        if (index != -1) {
            builder.putString("time", String.valueOf(System.currentTimeMillis() + (index + 1)));
        } else {
            builder.putString("time", String.valueOf(System.currentTimeMillis()));
        }
        builder.putString("device_id", DeviceInfo.getDeviceId());
        builder.putString("oaid", DeviceInfo.getOaid());
        builder.putString("mf", DeviceInfo.getManufacturer());
        builder.putString("mod", DeviceInfo.getModel());
        builder.putString("os", "android");
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK_INT is sent as text, e.g. 33 becomes "33".
        builder.putString("sdk_version", "" + sdkInt);
        builder.putString("os_version", DeviceInfo.getOsVersion());
        builder.putString("mp_type", String.valueOf(2));
        builder.putString("app_version", DeviceInfo.getAppVersion());
        // The decode type comes from the inherited getDecodeType and is stored as an int, unlike
        // most values here.
        builder.putInt("is_soft", getDecodeType());
        // Read from the attached player, not from the mpVersion field set by setMpVersion.
        builder.putString("mp_version", this.player.getPlayerVersion());
        builder.putString("decoder_type", ImgoPlayer.getH264Decoder());
        builder.putString("chip", DeviceInfo.getChip());
        builder.putString("is_vod", "1");
        builder.putString("is_ad", isAd);
        // Stream info may be null before a stream is known; resolution, bit_rate and fps are then
        // sent as empty strings.
        PlayerInfo.StreamInfo streamInfo = this.player.getStreamInfo();
        // Width and height joined with "*", e.g. 1920 and 1080 give "1920*1080".
        builder.putString("resolution", streamInfo == null ? "" : streamInfo.videoWidth + "*" + streamInfo.videoHeight);
        // bit_rate and fps go through putObject as an Integer when known and as "" otherwise.
        builder.putObject("bit_rate", streamInfo == null ? "" : Integer.valueOf(streamInfo.bitrate));
        builder.putObject("fps", streamInfo != null ? Integer.valueOf(streamInfo.fps) : "");
        // is_proxy is added only when isAd is exactly "0"; for "1" the key is absent. isAd must
        // not be null or equals throws.
        if (isAd.equals("0")) {
            if (AppConstants.proxyEnabled) {
                builder.putString("is_proxy", "1");
            } else {
                builder.putString("is_proxy", "0");
            }
        }
        return builder.getParams();
    }

    /**
     * Checks in order: P2P first, e.g. isP2pPlay true with P2P active gives 41 whatever else is
     * set; then an open source module gives 32 with accurate seek or 30 without; accurate seek
     * alone gives 31; otherwise, or with no player, 4.
     */
    public int getPlayerType(boolean isP2pPlay) {
        PlayerInfo playerInfo = this.player;
        if (playerInfo != null) {
            // When isP2pPlay is false the && skips the P2pManager call entirely.
            if (isP2pPlay && P2pManager.getInstance2().isImgoP2p())
                return 41;
            if (playerInfo.isImgoSourceModuleOpen())
                return playerInfo.isAccurateSeekEnable() ? 32 : 30;
            if (playerInfo.isAccurateSeekEnable())
                return 31;
        }
        return 4;
    }

    /**
     * Returns the same field as getReportChannel.
     */
    public String getChannel() {
        return this.channel;
    }

    public int getBufferEvents() {
        return this.bufferEvents;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getDefinitionTag() {
        return this.definitionTag;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getUrlTag() {
        return this.urlTag;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public String getCdnIp() {
        return this.cdnIp;
    }

    public int getSessionIndex() {
        return this.sessionIndex;
    }

    /**
     * Returns playTitle, set by setVideoTitle.
     */
    public String getVideoTitle() {
        return this.playTitle;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public int getErrorType() {
        return this.errorType;
    }

    /**
     * Returns the adFlag set by setAd; buildReportParams does not read it, since its caller passes
     * is_ad as a string.
     */
    public boolean isAd() {
        return this.adFlag;
    }

    public boolean isJustLookVip() {
        return this.isJustLookVip;
    }

    public boolean isFirstPlay() {
        return this.isFirstPlay;
    }

    public boolean isPreloaded() {
        return this.isPreloaded;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public String getCurrentVideoId() {
        return this.videoId;
    }
}
