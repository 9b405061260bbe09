/*
 * Holds the player page's shared state as values under the PlayerKeys strings and turns incoming
 * intents into playback, source-switch, float delivery and dynamic-entry requests. handleIntent
 * routes each intent by type. A video source request marks the page as loading, resets the
 * dependency counter and posts to a VideoUrlRequestService. That service runs on a lazily created
 * HandlerThread, and its results come back to handlePlayerEvent or handleSmoothRequestEvent, which
 * store auth data, play data, errors, ad data and other values. Float delivery and dynamic-entry
 * requests go through the shared HttpClient, and the nested callbacks store their results. Most
 * setters hand a KeyValueEntry to sendIntent, which handleIntent writes with setValue2, while
 * getters cast the stored value back and fall back to a default.
 */
package app.preview

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cast.live.CastManager2
import app.core.AppContext
import app.extensions.convertToStringMap
import app.extensions.runBlockOnMainThread
import app.extensions.runSafely
import app.http.trace.HttpClient
import app.kv.KeyEntry
import app.kv.KeyValueEntry
import app.log4.LogController
import app.model2.AudioSourcesItem
import app.model2.AuthInfo2
import app.model2.CommonResource
import app.model2.CubeResource
import app.model2.VideoAuthRespData
import app.model2.VideoFloatDeliveryResp
import app.model2.VideoSourcesItem
import app.nbplayer.PlayerScaleStatus
import app.nbplayer.PlayerStatus
import app.nbplayer.PlayerTick
import app.player.state2.PlayerStateHolder
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.PrefsKeys
import app.util7.TimeUtil
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.play.velvivex.module.player.data.uistates.PageState
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBBusinessReleaseManager
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBDropToast
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.FirstFrameTimer
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy
import com.rallerel.oversea.play.velvivex.module.report.PlayerReportDispatcher
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.entity.HdrEntity
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.rallerel.oversea.lansaza.external.data.request.VideoFloatDeliveryRequestData
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import com.rallerel.oversea.report.ReportEvents
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.task.http.HttpParams
import java.util.concurrent.atomic.AtomicInteger
import intent.BaseIntent
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import playback.videourl.VideoUrlRequestService
import app.request.PlaybackRequest.RequestFloatsDelivery
import app.request.PlaybackRequest.RequestUrlSource
import app.request.PlaybackRequest.RequestVideoSource
import app.request.PlaybackRequest.RetryUrlSource
import report.PlayerTimeReport
import video.model.AdRequestData
import video.model.AudioPlayData
import video.model.AudioSwitchVideoData
import video.model.PlayData
import video.model.ShowFreeData
import video.model.VideoAuthResultData
import video.model.VideoInfoData
import video.model.VideoPlayErrorData
import video.model.VideoPlayFinalData
import video.protect.VideoProtectData
import viewmodel.BaseViewModel
import vip.view.VideoErrorInfo

/**
 * View model of the player page: keeps player state values under the keys of [PlayerKeys]
 * and issues the playback, float delivery and HDR source requests.
 */
class PlayerViewModel : BaseViewModel() {

    /**
     * Keys under which state is written with setValue2 and read with getValue2 or
     * getValueOrDefault. Each getter casts to the type its setter stores, so a different type
     * stored under the same key makes that getter's cast fail.
     */
    object PlayerKeys {
        const val uiStateKey = "UI_STATE_KEY"
        const val playerDependTaskClear = "PLAYER_DEPEND_TASK_CLEAR"
        const val videoErrorInfoKey = "VIDEO_ERROR_INFO_KEY"
        const val playerState = "PLAYER_STATE"
        const val playerTick = "PLAYER_TICK"
        const val fullscreen = "FULLSCREEN"
        const val screenLock = "SCREEN_LOCK"
        const val controlShow = "CONTROL_SHOW"
        const val remindViewShow = "REMIND_VIEW_SHOW"
        const val errorViewShow = "ERROR_VIEW_SHOW"
        const val freeViewShow = "FREE_VIEW_SHOW"
        const val loadingViewShow = "LOADING_VIEW_SHOW"
        const val loadingHdrShow = "LOADING_HDR_SHOW"
        const val loadingHdrEndShow = "LOADING_HDR_END_SHOW"
        const val vipViewShow = "VIP_VIEW_SHOW"
        const val replayViewShow = "REPLAY_VIEW_SHOW"
        const val replayFrameBitmap = "REPLAY_FRAME_BITMAP"
        const val pointShareDialogShow = "POINT_SHARE_DIALOG_SHOW"
        const val freeFailedByFlow = "FREE_FAILED_BY_FLOW"
        const val playerViewIsScaling = "PLAYER_VIEW_IS_SCALING"
        const val playerDuration = "PLAYER_DURATION"
        const val screenshotEnable = "SCREENSHOT_ENABLE"
        const val playerPosition = "PLAYER_POSITION"
        const val playerSpeed = "PLAYER_SPEED"
        /**
         * handlePlayerEvent writes this key as the literal string "AUTH_RESP_DATA", so changing
         * the value here also needs that literal changed.
         */
        const val authRespData = "AUTH_RESP_DATA"
        const val authRespErrorData = "AUTH_RESP_ERROR_DATA"
        const val currentSourceData = "CURRENT_SOURCE_DATA"
        const val currentSourceSupportAbr = "CURRENT_SOURCE_SUPPORT_ABR"
        const val currentSourceIsSelectAbr = "CURRENT_SOURCE_IS_SELECT_ABR"
        const val playerPlayUrl = "PLAYER_PLAY_URL"
        const val urlRespData = "URL_RESP_DATA"
        const val videoInfoData = "VIDEO_INFO_DATA"
        const val videoPlayData = "VIDEO_PLAY_DATA"
        const val tordeFenData = "VIDEO_FREE_DATA"
        const val vodOrderedFreeEntity = "VOD_ORDERED_FREE_ENTITY"
        const val videoPreviewData = "VIDEO_PREVIEW_DATA"
        const val currentMaxSpeed = "CURRENT_MAX_SPEED"
        const val audioPlayData = "AUDIO_PLAY_DATA"
        const val audioSwitchVideoData = "AUDIO_SWITCH_VIDEO_DATA"
        const val showFreeData = "SHOW_FREE_DATA"
        const val videoProtectData = "VIDEO_PROTECT_DATA"
        const val businessReleaseData = "BUSINESS_RELEASE_DATA"
        const val playerCurrentStateIsRunning = "PLAYER_CURRENT_STATE_IS_RUNNING"
        /**
         * handlePlayerEvent writes this key as the literal "AD_REQUEST_DATA" rather than through
         * this constant.
         */
        const val adRequestData = "AD_REQUEST_DATA"
        const val floatDeliveryData = "FLOAT_DELIVERY_DATA"
        const val pausedIsTopPlayer = "paused_is_top_player"
        /**
         * Written by handlePlayerEvent, under the literal "DLNA_AD_SKIP", with the result of
         * isDlnaPlaying() at the moment auth data arrives. It is read by isDlnaAdSkip.
         */
        const val dlnaAdSkip = "DLNA_AD_SKIP"
        const val realStartPlayTime = "REAL_START_PLAY_TIME"
        const val dlnaPlaying = "DLNA_PLAYING"
        const val audioNotifyData = "AUDIO_NOTIFY_DATA"
        const val audioLayerShow = "AUDIO_LAYER_SHOW"
        const val skipPreAdByUserChange = "SKIP_PRE_AD_BY_USER_CHANGE"
        const val incentiveAdEntity = "INCENTIVE_AD_ENTITY"
        const val floatWidgetShow = "FLOAT_WIDGET_SHOW"
        const val rootViewLayoutParams = "ROOT_VIEW_LAYOUT_PARAMS"
        const val urlSmoothRequestFail = "URL_SMOOTH_REQUEST_FAIL"
        const val vipHdrSource = "VIP_HDR_SOURCE"
        const val longPressState = "LONG_PRESS_STATE"
        const val offlineVideoList = "OFFLINE_VIDEO_LIST"
        const val playerDisableSeek = "PLAYER_DISABLE_SEEK"
        const val onlyTa = "ONLY_TA"
        const val onlyTaList = "ONLY_TA_LIST"
        const val onlyTaTip = "ONLY_TA_TIP"
        const val playerIsSmoothChangingDef = "PLAYER_IS_SMOOTH_CHANGING_DEF"
        const val playerSeekBarStatus = "PLAYER_SEEK_BAR_STATUS"
        const val playerPauseByUser = "PLAYER_PAUSE_BY_USER"
        const val floatDeliverySelect = "FLOAT_DELIVERY_SELECT"
        const val castStatus = "CAST_STATUS"
        const val castDuration = "CAST_DURATION"
        const val castPosition = "CAST_POSITION"
    }

    /**
     * One client shared by requestDeliveryInfo and requestDynamicEntry. Each of them sets
     * setHttpWholeResponse on this shared instance right before its own request, because the two
     * need opposite settings.
     */
    val dispatcher: HttpClient = HttpClient(null)
    /**
     * Number of pending tasks that playback waits on. A decrement that lands exactly on zero
     * stores playerDependTaskClear true. resetDependency swaps in a fresh counter at zero, which
     * is why this is a var.
     */
    private var dependencyCount = AtomicInteger()
    /**
     * Created at most once by initBusinessReleaseManager. setBusinessReleaseManager can still
     * replace it or set it to null.
     */
    private var businessReleaseManager: NBBusinessReleaseManager? = null
    /**
     * The thread is only created here; createUrlRequestService starts it the first time the
     * service is needed.
     */
    private val requestThreadLazy: Lazy<HandlerThread> = lazy { createRequestThread() }
    /**
     * First access starts the request thread and binds the service to its looper. reportProxy is
     * read only at that moment, so a proxy set afterwards is never attached as the service's
     * reporter.
     */
    private val urlRequestServiceLazy: Lazy<VideoUrlRequestService> =
        lazy { createUrlRequestService() }
    private var videoPlayerView: VideoPlayerView? = null
    private var touchListener: View.OnTouchListener? = null
    private var fragmentManager: FragmentManager? = null
    private var reportProxy: NBPlayerReportProxy? = null

    /**
     * getRequestThread goes through the lazy, so a view model that never made a request creates an
     * unstarted thread here. Calling quit on an unstarted HandlerThread returns false and has no
     * effect.
     */
    override fun onCleared() {
        super.onCleared()
        getRequestThread().quit()
    }

    /**
     * Stored by postPlayData and set back to null by clearPlaybackData.
     */
    fun getVideoPlayData(): VideoPlayFinalData? {
        return getValue2(PlayerKeys.videoPlayData) as VideoPlayFinalData?
    }

    fun setTouchListener(onTouchListener: View.OnTouchListener?) {
        touchListener = onTouchListener
    }

    /**
     * While casting, the position comes from castPosition instead of the local player position.
     * Either value may be stored as any Number and is converted with toInt; for example, a stored
     * Long 125000 gives 125000, and a missing value gives 0.
     */
    fun getPlayerPosition(): Int {
        return if (isCasting()) {
            (getValueOrDefault<Number>(
                PlayerKeys.castPosition,
                0
            )).toInt()
        } else {
            (getValueOrDefault<Number>(
                PlayerKeys.playerPosition,
                0
            )).toInt()
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun getVideoPlayer(): VideoPlayerView? {
        return videoPlayerView
    }

    /**
     * Read back by isPlayerPausedByUser, which returns false while nothing is stored.
     */
    fun setPausedByUser(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.playerPauseByUser,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    /**
     * Does nothing when there is no auth data. Otherwise it builds the request from the auth
     * info's media primary type, clip id, video id and media type; any field missing from info is
     * passed as null.
     */
    fun requestDeliveryInfo(videoAuthRespData: VideoAuthRespData?) {
        if (videoAuthRespData != null) {
            val data =
                VideoFloatDeliveryRequestData(
                    videoAuthRespData.info?.mediaPrimaryTypeValue,
                    videoAuthRespData.info?.clipInfo?.clipIdValue,
                    videoAuthRespData.info?.videoValue?.videoIdValue,
                    videoAuthRespData.info?.mediaTypeValue,
                    StringBuilder().append(VideoFloatDeliveryRequestData.DeliveryType.RELEASE_TYPE_EXPAND.state).toString(),
                    12
                )
            // Whole-response mode is switched off on the shared client; requestDynamicEntry
            // switches it on for its own request.
            val httpClient = dispatcher.setHttpWholeResponse(false)
            val requestUrl = data.pullReleaseInfoUrl
            val imgoHttpParams = ImgoHttpParams()
            imgoHttpParams.setMethod("POST")
            // Every field of the request data becomes a string body parameter of the POST request.
            data.convertToStringMap().let {
                imgoHttpParams.putParams(
                    it,
                    HttpParams.Type.BODY
                )
            }
            // The callback is built with smoothRequest false, so the result is stored on whatever
            // thread the HTTP library calls back on, without a hop to the main thread.
            httpClient.request(
                requestUrl,
                imgoHttpParams,
                HttpDeliveryCallback(
                    false,
                    this
                )
            )
        }
    }

    fun setReportProxy(nBPlayerReportProxy: NBPlayerReportProxy?) {
        reportProxy = nBPlayerReportProxy
    }

    /**
     * Starts a fresh play for videoInfoData. The service may deliver several PlayData results for
     * one request, such as auth, ad data and the final play data, and each of them goes through
     * handlePlayerEvent.
     */
    fun handleVideoSourceRequest(videoInfoData: VideoInfoData) {
        Logger2.debug(
            "costTime",
            "handleVideoSourceRequest:" + System.currentTimeMillis()
        )
        // The loading state is stored before anything is posted, so the page shows loading while
        // results are pending.
        setValue2(PlayerKeys.uiStateKey, PageState.LOADING)
        setValue2(PlayerKeys.videoInfoData, videoInfoData)
        scheduleVideoStartReport(videoInfoData)
        // Dependency counts from the previous video must not carry over. After this,
        // playerDependTaskClear stays false until this play's own dependents decrement back to
        // zero.
        resetDependency()
        getUrlRequestService().postVideoSourceRequest(videoInfoData) { playData ->
            handlePlayerEvent(
                playData
            )
        }
    }

    fun setRootLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.rootViewLayoutParams,
                layoutParams
            )
        )
    }

    fun setPointShareDialogShow(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.pointShareDialogShow,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    /**
     * The flag z is the smooth-definition choice taken from RequestUrlSource. It is handed
     * unchanged to handleSmoothRequestEvent, which decides on it how a failure is reported.
     */
    fun requestSourceSwitch(
        videoSourcesItem: VideoSourcesItem?,
        z: Boolean
    ) {
        getUrlRequestService().postVideoRequest(
            videoSourcesItem,
            z
        ) { playData -> handleSmoothRequestEvent(z, playData) }
    }

    /**
     * Called from handleVideoSourceRequest before the request is posted to the other thread, so
     * the report session is set up before any result for the new video can arrive.
     */
    fun scheduleVideoStartReport(videoInfoData: VideoInfoData) {
        runSafely { reportVideoStart(videoInfoData) }
    }

    /**
     * Successful play data takes the same path as a normal play. On an error with z true only the
     * urlSmoothRequestFail flag is set; with z false a VideoErrorInfo is stored, with a null tip
     * or error replaced by "" and a missing exception by a new Exception. Any other PlayData type
     * is ignored here.
     */
    private fun handleSmoothRequestEvent(
        z: Boolean,
        playData: PlayData?
    ) {
        if (playData is VideoPlayFinalData) {
            postVideoPlayData(playData)
        } else if (playData is VideoPlayErrorData) {
            if (z) {
                setValue2(
                    PlayerKeys.urlSmoothRequestFail,
                    java.lang.Boolean.valueOf(true)
                )
            } else {
                setValue2(
                    PlayerKeys.videoErrorInfoKey,
                    VideoErrorInfo(
                        playData.tag,
                        playData.tip ?: "",
                        playData.error ?: "",
                        playData.exception ?: Exception(),
                        false
                    )
                )
            }
        }
    }

    /**
     * 视频开始播放上报
     */
    private fun reportVideoStart(videoInfoData: VideoInfoData) {
        // A new report session starts unless this is a retry of auth within a session that still
        // exists. For example, a first play (isRetryAuth false) resets the start times, while a
        // retry with a non-empty session keeps them so timing continues across the retry.
        PlayerTimeReport.retryAuth = videoInfoData.isRetryAuth
        if (!videoInfoData.isRetryAuth || PlayerTimeReport.isSessionEmpty()) {
            PlayerTimeReport.newSession()
            PlayerTimeReport.playStartTime = 0L
            PlayerTimeReport.lastReportTime = 0L
            FirstFrameTimer.markStart(System.currentTimeMillis())
        }
        ReportEvents.VodReport.reportType("VOD", "start")
        reportProxy?.setSessionUuid(videoInfoData.suuid)
        reportProxy?.setBufferCount(0)
        // The session id joins "VOD_", the device MAC and the formatted current time, so each
        // start gets a new id.
        reportProxy?.setSessionId("VOD_" + DeviceInfo.getMac() + "_" + TimeUtil.formatTime(System.currentTimeMillis()))
        reportProxy?.flushBigData()
        reportProxy?.setErrorCode(0)
        // Audio mode is reported as 5, and video mode as 0.
        reportProxy?.setPlayModeChange(if (videoInfoData.audioMode) 5 else 0)
        reportProxy?.onLeaveSession(videoInfoData.isFirstPlay)
        reportProxy?.setAd(false)
    }

    /**
     * Later calls keep the first manager even when they pass another messenger or lifecycle owner.
     */
    fun initBusinessReleaseManager(
        pageMessenger: BeaconSender<PlayerMessages>,
        lifecycleOwner: LifecycleOwner
    ) {
        if (businessReleaseManager == null) {
            businessReleaseManager = NBBusinessReleaseManager(pageMessenger, lifecycleOwner)
        }
    }

    fun setFloatDeliverySelect(interactive: CubeResource) {
        setValue2(PlayerKeys.floatDeliverySelect, interactive)
    }

    fun isAudioLayerShow(): Boolean {
        return (getValue2(PlayerKeys.audioLayerShow) as Boolean?) ?: false
    }

    fun setSkipPreAdByUserChange(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.skipPreAdByUserChange,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    /**
     * Each task that playback must wait for calls this once and later calls
     * decrementVideoPlayDependency once.
     */
    fun incrementVideoPlayDependency() {
        dependencyCount.addAndGet(1)
    }

    /**
     * Either an active DLNA session or a busy CastManager2 counts as casting; getPlayerPosition
     * uses this to choose between the cast position and the local position.
     */
    fun isCasting(): Boolean {
        return DLNAManager.getInstance().isActiveState() || CastManager2.getInstance(
            AppContext.getContext()
        ).isBusy()
    }

    fun setVideoPlayer(videoPlayerView: VideoPlayerView?) {
        this.videoPlayerView = videoPlayerView
    }

    /**
     * Goes through setReplayFrame, so the bitmap currently stored is recycled before the key is
     * cleared.
     */
    fun clearReplayFrame() {
        setReplayFrame(null)
    }

    fun isControlShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.controlShow, false
        ) as Boolean
    }

    fun resetDependency() {
        dependencyCount = AtomicInteger()
        setValue2(
            PlayerKeys.playerDependTaskClear,
            java.lang.Boolean.valueOf(false)
        )
    }

    fun isDlnaPlaying(): Boolean {
        return getValueOrDefault(
            PlayerKeys.dlnaPlaying, false
        ) as Boolean
    }

    /**
     * The flag is set only when the count reaches exactly zero. For example, after a reset, two
     * increments and two decrements go 1, 2, 1, 0 and set the flag true. A decrement with no
     * matching increment takes the count to -1 and leaves the flag false.
     */
    fun decrementVideoPlayDependency() {
        val incrementAndGet = dependencyCount.decrementAndGet()
        LogController.logInfo("00", "[NBPlayerLayer]", "decreaseVideoPlayDependency num:$incrementAndGet")
        if (incrementAndGet == 0) {
            setValue2(
                PlayerKeys.playerDependTaskClear,
                java.lang.Boolean.valueOf(true)
            )
        }
    }

    fun isPlayerSeekDisabled(): Boolean {
        return (getValue2(PlayerKeys.playerDisableSeek) as Boolean?) ?: false
    }

    val isNotSupported: Boolean
        get() = false

    fun isDlnaAdSkip(): Boolean {
        return getValueOrDefault(
            PlayerKeys.dlnaAdSkip, false
        ) as Boolean
    }

    /**
     * Returns false without stored auth data. With no shadow entry, an ad exists when the shadow
     * sources list any ts or m3u8 stream; with a shadow entry, only a flag equal to 1 counts. For
     * example, a null shadow, empty ts and one m3u8 entry count as an ad, but the result is still
     * false when the DLNA global preference is off, age restriction applies or the screen is
     * locked.
     */
    fun isAdAvailable(): Boolean {
        val videoAuthRespData = getAuthRespData() ?: return false
        // Without a shadow entry, ads exist when the shadow sources list any stream
        val hasAd = if (videoAuthRespData.shadow == null) {
            !videoAuthRespData.shadowSources?.ts.isNullOrEmpty() || !videoAuthRespData.shadowSources?.m3u8.isNullOrEmpty()
        } else {
            videoAuthRespData.shadow?.flag == 1
        }
        // readDlnaGlobalFlag reads the preference once per process, so later changes to it are not
        // seen here.
        return readDlnaGlobalFlag() && hasAd && !AgeDataModel.getInstance().isRestricted() &&
            !isScreenLock()
    }

    fun isFreeViewShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.freeViewShow,
            false
        ) as Boolean
    }

    /**
     * Returns only the nested audio source item, or null when no audio play data is stored.
     */
    fun getAudioPlayData(): AudioSourcesItem? {
        return (getValue2(PlayerKeys.audioPlayData) as AudioPlayData?)?.audioSourcesItem
    }

    fun isFullscreen(): Boolean {
        return getValueOrDefault(PlayerKeys.fullscreen, false) as Boolean
    }

    fun getAuthRespData(): VideoAuthRespData? {
        return getValue2(PlayerKeys.authRespData) as VideoAuthRespData?
    }

    /**
     * Both conditions are needed: auth data must be stored and it must have preview enabled.
     */
    fun isAuthRespValid(): Boolean {
        val value2 = getValue2(PlayerKeys.authRespData) as VideoAuthRespData?
        return value2 != null && value2.isPreviewEnabled
    }

    fun getBusinessReleaseManager(): NBBusinessReleaseManager? {
        return businessReleaseManager
    }

    fun isLongPressState(): Boolean {
        return (getValue2(PlayerKeys.longPressState) as Boolean?) ?: false
    }

    fun isOnlyTaTip(): Boolean {
        return getValueOrDefault(
            PlayerKeys.onlyTaTip, false
        ) as Boolean
    }

    /**
     * Returns the resourceUrl of the first click-action release whose resourceUrl is not empty.
     * The result starts as "" and is replaced only when such a URL is found, so missing float
     * delivery data gives "" rather than null.
     */
    fun getFirstNonEmptyTitle(): String? {
        var str: String? = ""
        runSafely {
            findFirstNonEmptyTitle()?.let { str = it }
        }
        return str
    }

    private fun findFirstNonEmptyTitle(): String? {
        return getFloatDeliveryData()?.clickActionReleases?.firstOrNull {
            !it.resourceUrl.isNullOrEmpty()
        }?.resourceUrl
    }

    fun isPlayerPausedByUser(): Boolean {
        return (getValue2(PlayerKeys.playerPauseByUser) as Boolean?) ?: false
    }

    /**
     * Takes isPlaying from the stored PlayerStatus, and false when no status is stored.
     */
    fun isPlayerStateRunning(): Boolean {
        return ((getValue2(PlayerKeys.playerState) as PlayerStatus?)?.isPlaying
            ?: false) as Boolean
    }

    /**
     * Runs the same search as getFirstNonEmptyTitle but returns the whole resource, or null when
     * none matches.
     */
    fun getFirstNonEmptyItem(): CommonResource? {
        var commonResource: CommonResource? = null
        runSafely {
            findFirstNonEmptyItem()?.let { commonResource = it }
        }
        return commonResource
    }

    private fun findFirstNonEmptyItem(): CommonResource? {
        return getFloatDeliveryData()?.clickActionReleases?.firstOrNull { !it.resourceUrl.isNullOrEmpty() }
    }

    fun isPointShareDialogShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.pointShareDialogShow, false
        ) as Boolean
    }

    fun isRemindViewShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.remindViewShow,
            false
        ) as Boolean
    }

    fun getCurrentSourceData(): VideoSourcesItem? {
        return getValue2(PlayerKeys.currentSourceData) as VideoSourcesItem?
    }

    fun isReplayViewShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.replayViewShow, false
        ) as Boolean
    }

    fun getDependencyCount(): Int {
        return dependencyCount.get()
    }

    fun isSkipPreAdByUserChange(): Boolean {
        return (getValue2(PlayerKeys.skipPreAdByUserChange) as Boolean?) ?: false
    }

    /**
     * Written by setSeekBarStatus; 0 while nothing is stored.
     */
    fun getSeekBarStatus(): Int {
        return (getValueOrDefault(
            PlayerKeys.playerSeekBarStatus,
            0
        ) as Number).toInt()
    }

    fun isScreenshotEnabled(): Boolean {
        return getValueOrDefault(
            PlayerKeys.screenshotEnable,
            false
        ) as Boolean
    }

    fun getFloatDeliveryData(): VideoFloatDeliveryResp? {
        return getValue2(PlayerKeys.floatDeliveryData) as VideoFloatDeliveryResp?
    }

    fun isVipViewShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.vipViewShow,
            false
        ) as Boolean
    }

    fun isFloatWidgetShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.floatWidgetShow, false
        ) as Boolean
    }

    /**
     * The thread is only constructed here; createUrlRequestService starts it.
     */
    fun createRequestThread(): HandlerThread {
        return HandlerThread("VideoUrlRequestService")
    }

    fun getIncentiveAdEntity(): PlayerStateHolder? {
        return getValueOrDefault(
            PlayerKeys.incentiveAdEntity, null
        ) as PlayerStateHolder?
    }

    /**
     * The thread must be started before its looper is read, because HandlerThread.getLooper
     * returns null for a thread that is not alive. This must run only through
     * urlRequestServiceLazy: a second call would start the same thread again, and Thread.start
     * rejects that with IllegalThreadStateException.
     */
    fun createUrlRequestService(): VideoUrlRequestService {
        getRequestThread().start()
        val videoUrlRequestService =
            VideoUrlRequestService(Handler(getRequestThread().looper))
        // The reporter is attached only if a report proxy is already set when the service is first
        // created.
        reportProxy?.let {
            videoUrlRequestService.setReporter(PlayerReportDispatcher(it))
        }
        return videoUrlRequestService
    }

    fun isLoadingViewShow(): Boolean {
        return getValueOrDefault(
            PlayerKeys.loadingViewShow, false
        ) as Boolean
    }

    /**
     * Does nothing without stored auth data. Otherwise it posts an audio request for that data,
     * and only AudioPlayData results are acted on.
     */
    fun refreshAuthData() {
        val value2 = getValue2(PlayerKeys.authRespData) as VideoAuthRespData?
        if (value2 == null) {
            return
        }
        getUrlRequestService().postAudioRequest(value2, false) { playData ->
            this@PlayerViewModel.handleAudioEvent(playData)
        }
    }

    fun isScreenLock(): Boolean {
        return getValueOrDefault(
            PlayerKeys.screenLock,
            false
        ) as Boolean
    }

    private fun handleAudioEvent(playData: PlayData?) {
        if (playData is AudioPlayData) {
            handleAudioPlayEvent(playData)
        }
    }

    fun isPlayerSmoothChangingDefinition(): Boolean {
        return getValueOrDefault(
            PlayerKeys.playerIsSmoothChangingDef, false
        ) as Boolean
    }

    /**
     * Passing the bitmap that is already stored does nothing, so it is never recycled while still
     * in use. Otherwise the previous bitmap is recycled before the new one is stored, so callers
     * must stop drawing the old bitmap once they replace it.
     */
    fun setReplayFrame(bitmap: Bitmap?) {
        val value2 = getValue2(PlayerKeys.replayFrameBitmap) as Bitmap?
        if (value2 === bitmap) {
            return
        }
        if (value2 != null && !value2.isRecycled) {
            value2.recycle()
        }
        sendIntent(
            KeyValueEntry(
                PlayerKeys.replayFrameBitmap,
                bitmap
            )
        )
    }

    fun isPausedTopPlayer(): Boolean {
        return getValueOrDefault(
            PlayerKeys.pausedIsTopPlayer, false
        ) as Boolean
    }

    fun setScreenshotEnabled(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.screenshotEnable,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    fun getRequestThread(): HandlerThread {
        return requestThreadLazy.value
    }

    fun setPlayerDuration(i: Int) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.playerDuration,
                Integer.valueOf(i)
            )
        )
    }

    fun getTouchListener(): View.OnTouchListener? {
        return touchListener
    }

    fun setPlayerPosition(i: Int) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.playerPosition,
                Integer.valueOf(i)
            )
        )
    }

    fun getFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    /**
     * Sends a dynamic-entry request with device fields and the requested source. video_id is taken
     * from the auth data's userName and clip_id from its infoName, and both are null when no auth
     * data is stored.
     */
    fun requestDynamicEntry(str: String) {
        val httpParams = HttpParams()
        httpParams.put("source", str)
        httpParams.put("uuid", DeviceInfo.getUuid())
        httpParams.put("mac", DeviceInfo.getMac())
        httpParams.put("invoker", "mobile-android")
        httpParams.put("version", DeviceInfo.getVersionName())
        httpParams.put("abroad", PlayerSettings.getSoftLimitText())
        httpParams.put("src", DeviceInfo.getSrc())
        val authRespData = getAuthRespData()
        httpParams.put("video_id", authRespData?.userName)
        httpParams.put("clip_id", authRespData?.infoName)
        // Whole-response mode is on for this request. The callback stores the result under
        // vipHdrSource, tagged with the source string str.
        dispatcher.setHttpWholeResponse(true)
            .request(
                "https://dynamic.api.example/client/dynamic_entry",
                httpParams,
                HdrSourceCallback(
                    str,
                    this
                )
            )
    }

    /**
     * Exactly one branch runs, the first whose type matches; intent types not listed are ignored.
     * KeyValueEntry is the path through which the sendIntent-based setters store their values, and
     * KeyEntry triggers a dynamic-entry request that uses its key as the source.
     */
    override fun handleIntent(baseIntent: BaseIntent) {
        // 1. 请求播放信息
        if (baseIntent is RequestVideoSource) {
            handleVideoSourceRequest(baseIntent.videoInfoData)
            // 2. 重试 地址请求
        } else if (baseIntent is RetryUrlSource) {
            // The retry keeps the audio-series choice of the stored audio data, and uses false
            // when none is stored.
            val audioPlayData = getValue2(PlayerKeys.audioPlayData) as AudioPlayData?
            getUrlRequestService().postRequest(
                baseIntent.url,
                baseIntent.isAudioMode,
                audioPlayData?.isAudioSeries ?: false,
                baseIntent.source
            )
        } else if (baseIntent is KeyValueEntry) {
            setValue2(baseIntent.key, baseIntent.value)
            // 3. 切换清晰度
        } else if (baseIntent is RequestUrlSource) {
            requestSourceSwitch(
                baseIntent.source,
                baseIntent.isSmoothGetDefinition
            )
            // 4. 请求投放信息
        } else if (baseIntent is RequestFloatsDelivery) {
            requestDeliveryInfo(baseIntent.authResData)
        } else if (baseIntent is KeyEntry) {
            requestDynamicEntry(baseIntent.key)
        }
    }

    fun getUrlRequestService(): VideoUrlRequestService {
        return urlRequestServiceLazy.value
    }

    /**
     * Clears only auth data, video play data, audio play data and the only-TA list, and resets the
     * only-TA tip to false. Other keys, such as urlRespData, the error info and the ad request
     * data, keep their values.
     */
    fun clearPlaybackData() {
        setValue2(
            PlayerKeys.authRespData,
            null as Any?
        )
        setValue2(
            PlayerKeys.videoPlayData,
            null as Any?
        )
        setValue2(
            PlayerKeys.audioPlayData,
            null as Any?
        )
        setValue2(
            PlayerKeys.onlyTaList,
            null as Any?
        )
        setValue2(
            PlayerKeys.onlyTaTip,
            java.lang.Boolean.valueOf(false)
        )
    }

    fun getOfflineVideoList(): PlayInfoData.Template.Module? {
        return getValue2(PlayerKeys.offlineVideoList) as PlayInfoData.Template.Module?
    }

    private fun handleAudioPlayEvent(audioPlayData: AudioPlayData) {
        runSafely { }
    }

    fun getReportProxy(): NBPlayerReportProxy? {
        return reportProxy
    }

    /** The page is in front again: its play reports resume (the player page view goes out again). */
    fun onPageResume() {
        reportProxy?.onResume()
    }

    /**
     * Falls back to MATCH_PARENT in both directions while nothing is stored, with a new default
     * instance on each call.
     */
    fun getRootLayoutParams(): ViewGroup.LayoutParams {
        return getValueOrDefault(
            PlayerKeys.rootViewLayoutParams,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ) as ViewGroup.LayoutParams
    }

    /**
     * Shared entry point for final play data from both the normal path and the smooth-switch path.
     */
    fun postVideoPlayData(videoPlayFinalData: VideoPlayFinalData) {
        runSafely { postPlayData(videoPlayFinalData) }
    }

    /**
     * urlRespData is written before videoPlayData, so an observer reacting to new play data
     * already finds the matching URL response stored.
     */
    private fun postPlayData(videoData: VideoPlayFinalData) {
        setValue2(
            PlayerKeys.urlRespData,
            videoData.videoUrlRespData
        )
        setValue2(PlayerKeys.videoPlayData, videoData)
    }

    fun getPlayerViewScaling(): PlayerScaleStatus? {
        return getValueOrDefault(
            PlayerKeys.playerViewIsScaling, null
        ) as PlayerScaleStatus?
    }

    fun isPlayerViewScaling(): Boolean {
        return (getPlayerViewScaling()?.isScaling ?: false) as Boolean
    }

    fun setAudioLayerShow(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.audioLayerShow,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    /**
     * The stored value is cast to Float, so a speed stored as another number type would fail the
     * cast. 1.0f is returned while nothing is stored.
     */
    fun getPlayerSpeed(): Float {
        return (getValue2(PlayerKeys.playerSpeed) as Float?) ?: 1.0f
    }

    fun setBusinessReleaseManager(nBBusinessReleaseManager: NBBusinessReleaseManager?) {
        businessReleaseManager = nBBusinessReleaseManager
    }

    fun getPlayerState(): PlayerStatus? {
        return getValue2(PlayerKeys.playerState) as PlayerStatus?
    }

    /**
     * A null status is passed through and stored as is.
     */
    fun setCastStatus(integer: Int?) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.castStatus,
                integer
            )
        )
    }

    /**
     * Returns -1 while nothing is stored, which tells an unset start time apart from a real start
     * at 0.
     */
    fun getRealStartPlayTime(): Int {
        return (getValueOrDefault(
            PlayerKeys.realStartPlayTime,
            -1
        ) as Number).toInt()
    }

    fun setCurrentSourceData(videoSourcesItem: VideoSourcesItem?) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.currentSourceData,
                videoSourcesItem
            )
        )
    }

    fun getReplayFrameBitmap(): Bitmap? {
        return getValue2(PlayerKeys.replayFrameBitmap) as Bitmap?
    }

    fun setPlayerDisableSeek(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.playerDisableSeek,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    fun getFloatDeliverySelect(): CubeResource? {
        return getValue2(PlayerKeys.floatDeliverySelect) as CubeResource?
    }

    /**
     * Unlike most setters here, this one writes directly with setValue2 instead of going through
     * sendIntent.
     */
    fun setSeekBarStatus(i: Int) {
        setValue2(
            PlayerKeys.playerSeekBarStatus,
            Integer.valueOf(i)
        )
    }

    /**
     * Server code of the ErrorInfo that handlePlayerEvent stores from a failed auth result, or
     * null when no error is stored.
     */
    fun getAuthRespErrorCode(): Int? {
        return (getValue2(PlayerKeys.authRespErrorData) as ErrorInfo?)?.serverCode
    }

    fun setFloatWidgetShow(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.floatWidgetShow,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    fun getSpeedItems(): List<SpeedItem>? {
        return getAuthRespData()?.config?.speed
    }

    fun setIncentiveAdEntity(playerStateHolder: PlayerStateHolder) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.incentiveAdEntity,
                playerStateHolder
            )
        )
    }

    /**
     * Tick of the stored PlayerTick, or 0 when none is stored.
     */
    fun getPlayerTick(): Int {
        return (getValue2(PlayerKeys.playerTick) as PlayerTick?)?.tick ?: 0
    }

    fun setPlayerSmoothChanging(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.playerIsSmoothChangingDef,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    fun getPlayerDuration(): Int {
        return (getValueOrDefault(
            PlayerKeys.playerDuration,
            0
        ) as Number).toInt()
    }

    fun setLongPressState(z: Boolean) {
        sendIntent(
            KeyValueEntry(
                PlayerKeys.longPressState,
                java.lang.Boolean.valueOf(z)
            )
        )
    }

    /**
     * Stores each result of a video source request according to its PlayData subtype; types not
     * listed are ignored. A play error keeps the VIP-auth error flag of the data, unlike the
     * smooth-switch path, which always passes false.
     */
    private fun handlePlayerEvent(playData: PlayData?) {
        if (playData is VideoPlayFinalData) {
            Logger2.debug(
                "costTime",
                "VideoPlayFinalData:" + System.currentTimeMillis()
            )
            postVideoPlayData(playData)
        } else if (playData is VideoPlayErrorData) {
            putValue(
                PlayerKeys.videoErrorInfoKey,
                VideoErrorInfo(
                    playData.tag,
                    playData.tip ?: "",
                    playData.error ?: "",
                    playData.exception ?: Exception(),
                    playData.isVipAuthError
                )
            )
        } else {
            // 1. 鉴权
            if (playData is VideoAuthResultData) {
                // The data and the error of one auth result are handled independently, so a result
                // carrying both stores both values.
                val resultValue: Result2<out Any> =
                    playData.result
                val videoAuthRespData: VideoAuthRespData? =
                    resultValue.data as VideoAuthRespData?
                if (videoAuthRespData != null) {
                    Logger2.debug(
                        "costTime",
                        " set VideoAuthRespData before:" + System.currentTimeMillis()
                    )
                    // The DLNA ad-skip state is captured together with each new auth response.
                    setValue2("AUTH_RESP_DATA", videoAuthRespData)
                    setValue2("DLNA_AD_SKIP", isDlnaPlaying())
                    Logger2.debug(
                        "costTime",
                        " set VideoAuthRespData after:" + System.currentTimeMillis()
                    )
                    val authInfo: AuthInfo2? = videoAuthRespData.authInfo
                    if (authInfo != null) {
                        // Avatars are preloaded only when the auth response carries auth info.
                        NBDropToast.Companion.preloadAvatars(authInfo)
                    }
                }
                val error: Any? = resultValue.error
                if (error is ErrorInfo) {
                    setValue2(PlayerKeys.authRespErrorData, error)
                }
            } else {
                // 2. 非 会员, 则配置播放器的广告信息
                if (playData is AdRequestData) {
                    // For online play the ad request is stored only when auth data is present and
                    // the user is not a member; when it is missing nothing is stored. Offline ad
                    // requests are always stored.
                    if (!playData.playOffline) {
                        playData.authRespData?.let {
                            if (!it.isUserMember) {
                                setValue2("AD_REQUEST_DATA", playData)
                            }
                        }
                    } else {
                        setValue2("AD_REQUEST_DATA", playData)
                    }
                    // 3. 音频配置
                } else if (playData is AudioPlayData) {
                    handleAudioPlayEvent(playData)
                    // 4. 音频切换跳转视频
                } else if (playData is AudioSwitchVideoData) {
                    setValue2(
                        PlayerKeys.audioSwitchVideoData,
                        playData
                    )
                } else {
                    if (playData is ShowFreeData) {
                        // The current source goes through sendIntent, while the show-free data is
                        // written directly.
                        setCurrentSourceData(playData.videoSourcesItem)
                        setValue2(
                            PlayerKeys.showFreeData,
                            playData
                        )
                    } else if (playData is VideoProtectData) {
                        setValue2(
                            PlayerKeys.videoProtectData,
                            playData
                        )
                    }
                }
            }
        }
    }

    /**
     * Private, but the nested callback classes call it through their view model reference to store
     * their results.
     */
    private fun putValue(propKey: String, obj: Any?) {
        setValue2(propKey, obj)
    }

    /**
     * Stores the result of a dynamic-entry request under vipHdrSource, tagged with the source
     * string it was requested for.
     */
    class HdrSourceCallback(
        private val source: String,
        private val viewModel: PlayerViewModel
    ) : ImgoHttpCallBack<HdrEntity?>() {
        override fun previewCache(hdrEntity: HdrEntity?) {}
        /**
         * A response with no entity or with null data stores nothing, so the last stored value
         * stays.
         */
        override fun success(hdrEntity: HdrEntity?) {
            if (hdrEntity?.data == null) {
                return
            }
            hdrEntity.source = this.source
            viewModel.putValue(PlayerKeys.vipHdrSource, hdrEntity)
        }

        override fun failed(
            hdrEntity: HdrEntity?,
            httpCode: Int,
            serverCode: Int,
            msg: String?,
            th: Throwable?
        ) {
            super.failed(hdrEntity, httpCode, serverCode, msg, th)
            // Even on failure an empty HdrEntity is stored, so observers of vipHdrSource still
            // receive a value.
            viewModel.putValue(PlayerKeys.vipHdrSource, HdrEntity())
        }
    }

    /**
     * When smoothRequest is true, both success and failure are stored on the main thread through
     * runBlockOnMainThread; when it is false, they are stored on the callback's own thread.
     * requestDeliveryInfo always passes false.
     */
    class HttpDeliveryCallback(
        private val smoothRequest: Boolean,
        private val viewModel: PlayerViewModel
    ) :
        ImgoHttpCallBack<VideoFloatDeliveryResp>() {
        /**
         * The response is wrapped as Result2.Success, and its data is stored under
         * floatDeliveryData, even when that data is null.
         */
        override fun success(videoFloatDeliveryResp: VideoFloatDeliveryResp?) {
            if (smoothRequest) {
                runBlockOnMainThread(this@HttpDeliveryCallback) {
                    val result: Result2<out VideoFloatDeliveryResp?> =
                        Result2.Success(videoFloatDeliveryResp)
                    if (result.isSuccess()) {
                        viewModel.putValue(
                            PlayerKeys.floatDeliveryData,
                            result.data as VideoFloatDeliveryResp?
                        )
                    } else {
                        viewModel.putValue(
                            PlayerKeys.floatDeliveryData,
                            VideoFloatDeliveryResp()
                        )
                    }
                }
            } else {
                val result: Result2<out VideoFloatDeliveryResp?> = Result2.Success(
                    videoFloatDeliveryResp
                )
                if (result.isSuccess()) {
                    viewModel.putValue(
                        PlayerKeys.floatDeliveryData,
                        result.data as VideoFloatDeliveryResp?
                    )
                } else {
                    viewModel.putValue(
                        PlayerKeys.floatDeliveryData,
                        VideoFloatDeliveryResp()
                    )
                }
            }
        }

        override fun failed(
            videoFloatDeliveryResp: VideoFloatDeliveryResp?,
            httpCode: Int,
            serverCode: Int,
            msg: String?,
            th: Throwable?
        ) {
            // Collects the callback's error type with the HTTP code, server code, message and
            // throwable of the failed request.
            val errorInfo = ErrorInfo().apply {
                httpErrorType = this@HttpDeliveryCallback.errorType
                this.throwable = th
                this.httpCode = httpCode
                this.serverCode = serverCode
                errorMsg = msg
            }
            val result: Result2<VideoFloatDeliveryResp> =
                Result2.Failure(videoFloatDeliveryResp, errorInfo)
            if (smoothRequest) {
                runBlockOnMainThread(this@HttpDeliveryCallback) {
                    val mainThreadResult: Result2<out Any> =
                        Result2.Failure<VideoFloatDeliveryResp>(
                            videoFloatDeliveryResp, errorInfo
                        )
                    if (mainThreadResult.isSuccess()) {
                        viewModel.putValue(
                            PlayerKeys.floatDeliveryData,
                            mainThreadResult.data as VideoFloatDeliveryResp?
                        )
                    } else {
                        viewModel.putValue(
                            PlayerKeys.floatDeliveryData,
                            VideoFloatDeliveryResp()
                        )
                    }
                }
            } else {
                if (result.isSuccess()) {
                    viewModel.putValue(
                        PlayerKeys.floatDeliveryData,
                        result.data
                    )
                } else {
                    viewModel.putValue(
                        PlayerKeys.floatDeliveryData,
                        VideoFloatDeliveryResp()
                    )
                }
            }
        }
    }

    /**
     * The DLNA global flag belongs to the class, not to an instance, so every view model reads the
     * same value once it has been loaded.
     */
    companion object {
        private val dlnaGlobalEnabledLazy = lazy { loadDlnaGlobalFlag() }

        fun readDlnaGlobalFlag(): Boolean {
            return dlnaGlobalEnabledLazy.value
        }

        private fun loadDlnaGlobalFlag(): Boolean {
            // Reads the boolean preference stored under pref_key_dlna_global; because of the lazy
            // above, this runs at most once per process.
            return PrefsKeys.getBooleanOrFalse(
                "pref_key_dlna_global",
            )
        }
    }
}
