/*
 * Keeps the video player page's state in a keyed value store and drives the requests that fill it.
 * Loading a source, changing definition and retrying all go to a URL request service that runs on
 * its own handler thread. Its results come back as typed objects that are stored under the Keys
 * constants, where UI layers read them through the typed getters. Simple setters wrap a value in a
 * KeyValueIntent and send it, and handleIntent turns that into putValue. A dependency counter
 * raises PLAYER_DEPEND_TASK_CLEAR once every registered pre-play task has finished, and two HTTP
 * requests fill the float-delivery and HDR-source entries.
 */
package com.rallerel.oversea.play.velvivex.module.player.viewmodel

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.rallerel.imgo.global.AbroadConfig
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.data.uistates.PageState
import com.rallerel.oversea.play.velvivex.module.player.layer.ad.incentive.IncentiveAdCallback
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBBusinessReleaseManager
import com.rallerel.oversea.play.velvivex.module.player.layer.core.VideoPlayerView
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBDropToast
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy
import com.rallerel.oversea.play.velvivex.module.report.ReportTimeHolder
import com.rallerel.oversea.play.velvivex.module.report.VideoUrlRequestReporterWrapper
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.entity.HdrEntity
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager
import com.rallerel.oversea.lansaza.external.data.AdRequestData
import com.rallerel.oversea.lansaza.external.data.AudioPlayData
import com.rallerel.oversea.lansaza.external.data.AudioSwitchVideoData
import com.rallerel.oversea.lansaza.external.data.ShowFreeData
import com.rallerel.oversea.lansaza.external.data.VideoAuthData
import video.model.VideoInfoData
import com.rallerel.oversea.lansaza.external.data.VideoPlayData
import com.rallerel.oversea.lansaza.external.data.VideoRequestError
import com.rallerel.oversea.lansaza.external.data.request.VideoFloatDeliveryRequestData
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import com.rallerel.oversea.lansaza.external.service.VideoUrlRequestService
import com.rallerel.oversea.report.ReportEvents
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.task.http.HttpParams
import cg.ProtectData
import de.VvReporter
import f3.LogUtil
import jw.PlayerCore
import net.elrarix.ErrorInfo
import l5.HttpResult
import m5.ParamConverter
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import intent.BaseIntent
import ni.AudioInfo
import ni.ClickEffectItem
import ni.FloatDeliveryData
import ni.FloatDeliverySelect
import ni.VideoDefinition
import ni.VideoUrlData
import od.KeyValueIntent
import od.RequestDynamicEntryIntent
import p3.DeviceInfo
import p3.Logger
import p3.PreferenceUtils
import p3.TimeUtils
import viewmodel.BaseViewModel
import rd.ViewModelIntents
import xd.PlayerStatus
import xd.ScalingState
import xd.TickInfo
import xg.CastManager
import yd.VideoErrorInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * View model for the player fragment; the view, listener, fragment manager and report proxy fields
 * are assigned from outside and are read back by other code.
 */
class NBPlayerFragmentViewModel : BaseViewModel() {
    companion object {
        /**
         * DLNA全局开关，读取自本地配置
         */
        fun isDlnaGlobalOpen(): Boolean {
            return isOpenDLNAGlobal
        }

        /**
         * The preference is read once, on first access, and cached for the rest of the process, so
         * later changes to it are not seen until restart.
         */
        private val isOpenDLNAGlobal: Boolean by lazy {
            PreferenceUtils.getBoolean("pref_key_dlna_global")
        }
    }

    var businessReleaseManager: NBBusinessReleaseManager? = null

    var videoPlayerView: VideoPlayerView? = null

    var touchListener: View.OnTouchListener? = null

    var fragmentManager: FragmentManager? = null

    var reportProxy: NBPlayerReportProxy? = null

    /**
     * Builds HTTP task starters for the float-delivery and dynamic-entry requests; it is called
     * with false for the first and true for the second.
     */
    private val valueStore = PlayerCore(null)
    /**
     * Counts the tasks that must finish before playback, as a public var that
     * resetVideoPlayDependency replaces with a fresh zero counter.
     */
    var playDependencyCount = AtomicInteger()

    /**
     * Created lazily and started only when the request service is first used.
     */
    private val mDispatchThread by lazy { HandlerThread("VideoUrlRequestService") }
    /**
     * The reporter is attached only if reportProxy is already set on first use, so reportProxy
     * must be assigned before the first request for URL requests to be reported.
     */
    private val mVideoUrlRequestService by lazy {
        mDispatchThread.start()
        val service = VideoUrlRequestService(Handler(mDispatchThread.getLooper()))
        reportProxy?.let {
            service.setReporter(VideoUrlRequestReporterWrapper(it))
        }
        return@lazy service
    }

    /**
     * String keys for the value store; each key holds one kind of value, written by putValue or a
     * KeyValueIntent and read with getValue or getValueOrDefault.
     */
    object Keys {

        //当前清晰度源信息
        const val CURRENT_SOURCE_DATA = "CURRENT_SOURCE_DATA"

        //当前清晰度是否支持动态码流
        const val CURRENT_SOURCE_SUPPORT_ABR = "CURRENT_SOURCE_SUPPORT_ABR"

        //当前是否是动态码流状态
        const val CURRENT_SOURCE_IS_SELECT_ABR = "CURRENT_SOURCE_IS_SELECT_ABR"

        //播放地址
        const val PLAYER_PLAY_URL = "PLAYER_PLAY_URL"

        //视频真实信息
        const val VIDEO_INFO_DATA = "VIDEO_INFO_DATA"

        //播放地址返回信息
        const val URL_RESP_DATA = "URL_RESP_DATA"

        //播放页展示信息
        const val VIDEO_PLAY_DATA = "VIDEO_PLAY_DATA"

        //视频免流信息
        const val VIDEO_FREE_DATA = "VIDEO_FREE_DATA"

        const val VOD_ORDERED_FREE_ENTITY = "VOD_ORDERED_FREE_ENTITY"

        //视频试看片段信息
        const val VIDEO_PREVIEW_DATA = "VIDEO_PREVIEW_DATA"

        //当前最大可切换倍速信息
        const val CURRENT_MAX_SPEED = "CURRENT_MAX_SPEED"

        const val AUDIO_PLAY_DATA = "AUDIO_PLAY_DATA"

        const val AUDIO_SWITCH_VIDEO_DATA = "AUDIO_SWITCH_VIDEO_DATA"

        const val SHOW_FREE_DATA = "SHOW_FREE_DATA"

        const val VIDEO_PROTECT_DATA = "VIDEO_PROTECT_DATA"

        const val BUSINESS_RELEASE_DATA = "BUSINESS_RELEASE_DATA"

        //播放器是否正在播放状态
        const val PLAYER_CURRENT_STATE_IS_RUNNING = "PLAYER_CURRENT_STATE_IS_RUNNING"

        const val AD_REQUEST_DATA = "AD_REQUEST_DATA"

        const val FLOAT_DELIVERY_DATA = "FLOAT_DELIVERY_DATA"

        const val PAUSED_IS_TOP_PLAYER = "paused_is_top_player"

        /**
         * 是否跳过前贴片广告
         */
        const val DLNA_AD_SKIP = "DLNA_AD_SKIP"

        const val REAL_START_PLAY_TIME = "REAL_START_PLAY_TIME"

        const val DLNA_PLAYING = "DLNA_PLAYING"

        const val AUDIO_NOTIFY_DATA = "AUDIO_NOTIFY_DATA"

        //是否显示边听边刷层
        const val AUDIO_LAYER_SHOW = "AUDIO_LAYER_SHOW"

        const val SKIP_PRE_AD_BY_USER_CHANGE = "SKIP_PRE_AD_BY_USER_CHANGE"

        const val INCENTIVE_AD_ENTITY = "INCENTIVE_AD_ENTITY"

        //播放器页面中的唯一UI State Key
        const val UI_STATE_KEY = "UI_STATE_KEY"

        const val FLOAT_WIDGET_SHOW = "FLOAT_WIDGET_SHOW"

        const val PLAYER_DEPEND_TASK_CLEAR = "PLAYER_DEPEND_TASK_CLEAR"

        const val ROOT_VIEW_LAYOUT_PARAMS = "ROOT_VIEW_LAYOUT_PARAMS"

        const val VIDEO_ERROR_INFO_KEY = "VIDEO_ERROR_INFO_KEY"

        // 平滑切换清晰度时地址请求失败
        const val URL_SMOOTH_REQUEST_FAIL = "URL_SMOOTH_REQUEST_FAIL"

        const val PLAYER_STATE = "PLAYER_STATE"

        const val VIP_HDR_SOURCE = "VIP_HDR_SOURCE"

        const val PLAYER_TICK = "PLAYER_TICK"

        const val LONG_PRESS_STATE = "LONG_PRESS_STATE"

        const val FULLSCREEN = "FULLSCREEN"

        const val OFFLINE_VIDEO_LIST = "OFFLINE_VIDEO_LIST"

        const val SCREEN_LOCK = "SCREEN_LOCK"

        const val PLAYER_DISABLE_SEEK = "PLAYER_DISABLE_SEEK"

        const val CONTROL_SHOW = "CONTROL_SHOW"

        const val ONLY_TA = "ONLY_TA"

        const val REMIND_VIEW_SHOW = "REMIND_VIEW_SHOW"

        const val ONLY_TA_LIST = "ONLY_TA_LIST"

        const val ERROR_VIEW_SHOW = "ERROR_VIEW_SHOW"

        const val ONLY_TA_TIP = "ONLY_TA_TIP"

        const val FREE_VIEW_SHOW = "FREE_VIEW_SHOW"

        const val PLAYER_IS_SMOOTH_CHANGING_DEF = "PLAYER_IS_SMOOTH_CHANGING_DEF"

        const val LOADING_VIEW_SHOW = "LOADING_VIEW_SHOW"

        const val PLAYER_SEEK_BAR_STATUS = "PLAYER_SEEK_BAR_STATUS"

        const val LOADING_HDR_SHOW = "LOADING_HDR_SHOW"

        const val PLAYER_PAUSE_BY_USER = "PLAYER_PAUSE_BY_USER"

        const val LOADING_HDR_END_SHOW = "LOADING_HDR_END_SHOW"

        const val FLOAT_DELIVERY_SELECT = "FLOAT_DELIVERY_SELECT"

        const val VIP_VIEW_SHOW = "VIP_VIEW_SHOW"

        const val CAST_STATUS = "CAST_STATUS"

        const val REPLAY_VIEW_SHOW = "REPLAY_VIEW_SHOW"

        const val CAST_DURATION = "CAST_DURATION"

        const val POINT_SHARE_DIALOG_SHOW = "POINT_SHARE_DIALOG_SHOW"

        const val CAST_POSITION = "CAST_POSITION"

        const val FREE_FAILED_BY_FLOW = "FREE_FAILED_BY_FLOW"

        const val PLAYER_VIEW_IS_SCALING = "PLAYER_VIEW_IS_SCALING"

        const val PLAYER_DURATION = "PLAYER_DURATION"

        const val SCREENSHOT_ENABLE = "SCREENSHOT_ENABLE"

        const val PLAYER_POSITION = "PLAYER_POSITION"

        const val PLAYER_SPEED = "PLAYER_SPEED"

        const val AUTH_RESP_DATA = "AUTH_RESP_DATA"

        const val AUTH_RESP_ERROR_DATA = "AUTH_RESP_ERROR_DATA"
    }

    /**
     * Called at the start of each source load, so the counts from the previous video are dropped
     * and the clear flag goes back to false.
     */
    fun resetVideoPlayDependency() {
        playDependencyCount = AtomicInteger()
        putValue(Keys.PLAYER_DEPEND_TASK_CLEAR, false)
    }

    fun increaseVideoPlayDependency() {
        playDependencyCount.addAndGet(1)
    }

    /**
     * Only the exact step down to 0 sets the flag. For example, two increases and then two
     * decreases set it on the second decrease, while one more decrease gives -1 and stores
     * nothing.
     */
    fun decreaseVideoPlayDependency() {
        val num = playDependencyCount.decrementAndGet()
        LogUtil.i("00", "[NBPlayerLayer]", "decreaseVideoPlayDependency num:$num")
        if (num == 0) {
            putValue(Keys.PLAYER_DEPEND_TASK_CLEAR, true)
        }
    }

    fun getVideoPlayDependency() = playDependencyCount.get()

    val authRespData: VideoUrlData?
        get() = getValue(Keys.AUTH_RESP_DATA)

    /**
     * False when no auth response has been stored yet, as well as when the stored one is disabled.
     */
    fun isAuthRespEnabled(): Boolean {
        val authResp = getValue<VideoUrlData?>(Keys.AUTH_RESP_DATA)
        return authResp != null && authResp.isEnabled()
    }

    fun setPlayerPosition(position: Int) {
        sendIntent(KeyValueIntent(Keys.PLAYER_POSITION, position))
    }

    fun setPlayerDuration(duration: Int) {
        sendIntent(KeyValueIntent(Keys.PLAYER_DURATION, duration))
    }

    val authRespErrorCode: Int?
        get() = getValue<ErrorInfo?>(Keys.AUTH_RESP_ERROR_DATA)?.errorCode

    /**
     * Falls back to normal speed, 1f, when no speed has been stored.
     */
    val playerSpeed: Float
        get() = getValue<Float?>(Keys.PLAYER_SPEED) ?: 1f

    val audioPlayInfo: AudioInfo?
        get() = getValue<AudioPlayData?>(Keys.AUDIO_PLAY_DATA)?.getAudioInfo()

    val speedItems: List<SpeedItem>?
        get() = authRespData?.getSpeedInfo()?.getSpeedList()

    val videoPlayData: VideoPlayData?
        get() = getValue(Keys.VIDEO_PLAY_DATA)

    /**
     * Both writes run in one task posted to TaskRunner, with URL_RESP_DATA written before
     * VIDEO_PLAY_DATA, so a reader reacting to the play data finds the URL response already in
     * place.
     */
    fun savePlayData(data: VideoPlayData) {
        TaskRunner.post {
            putValue(Keys.URL_RESP_DATA, data.getUrlRespData())
            putValue(Keys.VIDEO_PLAY_DATA, data)
        }
    }

    /**
     * Routes view intents either to request methods or to plain store writes; a KeyValueIntent
     * becomes putValue, which is how all the sendIntent setters in this class take effect.
     */
    override fun handleIntent(intent: BaseIntent) {
        when (intent) {
            is ViewModelIntents.LoadSource -> {
                handleVideoSourceRequest(intent.getVideoInfo())
            }
            is ViewModelIntents.RetryWithSource -> {
                // The retry is sent in video mode (false) when no audio play data is stored.
                val audioData = getValue<AudioPlayData?>(Keys.AUDIO_PLAY_DATA)
                mVideoUrlRequestService.postRetryWithSource(
                    intent.getSourceData(),
                    intent.getReason(),
                    audioData?.isAudioMode() ?: false,
                    intent.getExtra()
                )
            }
            is KeyValueIntent<*> -> putValue(intent.key, intent.value)
            is ViewModelIntents.ChangeDefinition -> {
                handleVideoUrlRequest(intent.getDefinition(), intent.isSmoothGetDefinition())
            }
            is ViewModelIntents.ReleaseAudio -> {
            }
            is ViewModelIntents.RequestFloatDelivery -> {
                handleFloatDeliveryRequest(intent.getAuthData())
            }
            is RequestDynamicEntryIntent -> {
                requestDynamicEntry(intent.source)
            }
        }
    }

    /**
     * Runs on TaskRunner and prepares the reporting state for a new play session.
     */
    fun setReportData(videoInfo: VideoInfoData) {
        TaskRunner.post {
            VvReporter.retryAuth = videoInfo.isRetryAuth
            // A fresh play, or a retry whose reporter session has expired, resets the reporter and
            // the start time, while a retry that has not expired keeps the current session timing.
            if (!videoInfo.isRetryAuth || VvReporter.isExpired()) {
                VvReporter.reset()
                VvReporter.refresh()
                VvReporter.duration = 0L
                ReportTimeHolder.setStartTime(System.currentTimeMillis())
            }
            ReportEvents.Tracker.track("VOD", "start")
            reportProxy?.setVideoId(videoInfo.getVideoId())
            reportProxy?.setPlayType(0)
            // Session id is "VOD_", then the device MAC, then "_" and the formatted current time.
            reportProxy?.setSessionId("VOD_" + DeviceInfo.getMac() + "_" + TimeUtils.formatTime(System.currentTimeMillis()))
            reportProxy?.resetReportState()
            reportProxy?.setBufferCount(0)
            // Play mode 5 is passed in audio mode and 0 otherwise.
            reportProxy?.setPlayMode(if (videoInfo.isAudioMode) 5 else 0)
            reportProxy?.setFirstPlay(videoInfo.isFirstPlay)
            reportProxy?.setAd(false)
        }
    }

    /**
     * Starts loading a video: it sets the page to LOADING, stores the info, resets reporting and
     * the dependency counter, then asks the service, whose callback may deliver several result
     * types.
     */
    private fun handleVideoSourceRequest(videoInfo: VideoInfoData) {
        Logger.log("costTime", "handleVideoSourceRequest:" + System.currentTimeMillis())
        // Set before the request is posted, so the UI shows loading even if the callback returns
        // quickly.
        putValue(Keys.UI_STATE_KEY, PageState.LOADING)
        putValue(Keys.VIDEO_INFO_DATA, videoInfo)
        setReportData(videoInfo)
        resetVideoPlayDependency()
        // Each result type is written to its own key; types not listed are ignored.
        mVideoUrlRequestService.postVideoInfo(videoInfo) {
            when (it) {
                is VideoPlayData -> {
                    Logger.log("costTime", "VideoPlayFinalData:" + System.currentTimeMillis())
                    savePlayData(it)
                }
                is VideoRequestError -> {
                    // Null fields are replaced with "" or a new Exception, so the stored
                    // VideoErrorInfo never holds nulls for them.
                    putValue(
                        Keys.VIDEO_ERROR_INFO_KEY, VideoErrorInfo(
                            it.getErrorType(),
                            it.getErrorCode() ?: "",
                            it.getErrorMsg() ?: "",
                            it.getThrowable() ?: Exception(),
                            it.isAuthError()
                        )
                    )
                }
                is VideoAuthData -> {
                    // When the result carries no VideoUrlData, auth data is left unchanged, but
                    // any error below is still stored.
                    val authRespData = it.getResult().data as VideoUrlData?
                    authRespData?.let { data ->
                        Logger.log(
                            "costTime",
                            " set VideoAuthRespData before:" + System.currentTimeMillis()
                        )
                        putValue(Keys.AUTH_RESP_DATA, data)
                        // Copies the current DLNA playing flag into DLNA_AD_SKIP at the moment
                        // auth data arrives.
                        putValue(Keys.DLNA_AD_SKIP, isDlnaPlaying)
                        Logger.log(
                            "costTime",
                            " set VideoAuthRespData after:" + System.currentTimeMillis()
                        )
                        data.getDropToastInfo()?.let { tip -> NBDropToast.show(tip) }
                    }
                    // Only an ErrorInfo error is stored; errors of any other type are dropped.
                    it.getResult().error?.let { info ->
                        if (info is ErrorInfo) {
                            putValue(Keys.AUTH_RESP_ERROR_DATA, info)
                        }
                    }
                }
                is AdRequestData -> {
                    // Stored when forced, or when auth data exists and says it is not ad free.
                    // With no auth data the comparison is false and nothing is stored unless
                    // forced.
                    if (it.isForceRequest() || it.getAuthData()?.isAdFree() == false) {
                        putValue(Keys.AD_REQUEST_DATA, it)
                    }
                }
                is AudioPlayData -> {
                    saveAudioData(it)
                }
                is AudioSwitchVideoData -> {
                    putValue(Keys.AUDIO_SWITCH_VIDEO_DATA, it)
                }
                is ShowFreeData -> {
                    // The definition is sent through sendIntent before the free data is stored
                    // directly.
                    setCurrentSourceData(it.getDefinition())
                    putValue(Keys.SHOW_FREE_DATA, it)
                }
                is ProtectData -> {
                    putValue(Keys.VIDEO_PROTECT_DATA, it)
                }
            }
        }
    }

    /**
     * Requests a URL for another definition; results other than play data or an error are ignored.
     */
    private fun handleVideoUrlRequest(definition: VideoDefinition?, smoothGetDefinition: Boolean) {
        mVideoUrlRequestService.postChangeDefinition(definition, smoothGetDefinition) {
            when (it) {
                is VideoPlayData -> {
                    savePlayData(it)
                }
                is VideoRequestError -> {
                    // A smooth switch that fails only raises URL_SMOOTH_REQUEST_FAIL, so playback
                    // of the current definition is not replaced by an error page.
                    if (smoothGetDefinition) {
                        putValue(Keys.URL_SMOOTH_REQUEST_FAIL, true)
                    } else {
                        putValue(
                            Keys.VIDEO_ERROR_INFO_KEY, VideoErrorInfo(
                                it.getErrorType(),
                                it.getErrorCode() ?: "",
                                it.getErrorMsg() ?: "",
                                it.getThrowable() ?: Exception(),
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates the manager only once; later calls keep the first messenger and lifecycle owner.
     */
    fun initBusinessReleaseManager(pageMessenger: BeaconSender<PlayMessage>, lifecycleOwner: LifecycleOwner) {
        if (businessReleaseManager == null) {
            businessReleaseManager = NBBusinessReleaseManager(pageMessenger, lifecycleOwner)
        }
    }

    val seekBarStatus: Int get() = getValueOrDefault(Keys.PLAYER_SEEK_BAR_STATUS, 0)

    fun setSeekBarStatus(status: Int) {
        putValue(Keys.PLAYER_SEEK_BAR_STATUS, status)
    }

    val isPlayerRunning: Boolean get() = getValue<PlayerStatus?>(Keys.PLAYER_STATE)?.isRunning() ?: false

    val playerState: PlayerStatus?
        get() = getValue(Keys.PLAYER_STATE)

    /**
     * While a DLNA or Cast device is connected, the position reported by the cast device is
     * returned instead of the local player position.
     */
    val playerPosition: Int
        get() = when {
            isCasting() -> getValueOrDefault(Keys.CAST_POSITION, 0)
            else -> getValueOrDefault(Keys.PLAYER_POSITION, 0)
        }

    /**
     * Defaults to -1 rather than 0 so that an unset value can be told apart from a start at
     * position 0.
     */
    val realStartPlayTime: Int
        get() = getValueOrDefault(Keys.REAL_START_PLAY_TIME, -1)

    val isLongPressing: Boolean get() = getValue(Keys.LONG_PRESS_STATE) ?: false

    val isFullscreen: Boolean get() = getValueOrDefault(Keys.FULLSCREEN, false)

    val playerDuration: Int
        get() = getValueOrDefault(Keys.PLAYER_DURATION, 0)

    val offlineVideoModule: PlayInfoData.Template.Module?
        get() = getValue(Keys.OFFLINE_VIDEO_LIST)

    val isPlayerDisableSeek: Boolean
        get() = getValue<Boolean>(Keys.PLAYER_DISABLE_SEEK) ?: false

    val isControlShown: Boolean
        get() = getValueOrDefault(Keys.CONTROL_SHOW, false)

    val isRemindViewShown: Boolean
        get() = getValueOrDefault(Keys.REMIND_VIEW_SHOW, false)

    val isReplayViewShown: Boolean
        get() = getValueOrDefault(Keys.REPLAY_VIEW_SHOW, false)

    val isFreeViewShown: Boolean get() = getValueOrDefault(Keys.FREE_VIEW_SHOW, false)

    val isVipViewShown: Boolean get() = getValueOrDefault(Keys.VIP_VIEW_SHOW, false)

    val isSmoothChangingDefinition: Boolean
        get() = getValueOrDefault(Keys.PLAYER_IS_SMOOTH_CHANGING_DEF, false)

    val isOnlyTaTip: Boolean
        get() = getValueOrDefault(Keys.ONLY_TA_TIP, false)

    fun setPlayerDisableSeek(disable: Boolean) {
        sendIntent(KeyValueIntent(Keys.PLAYER_DISABLE_SEEK, disable))
    }

    val isLoadingViewShown: Boolean get() = getValueOrDefault(Keys.LOADING_VIEW_SHOW, false)

    /**
     * Decides whether the VIP tip should show, based on the auth response and the page conditions.
     */
    fun shouldShowVipTip(): Boolean {
        val authData = authRespData ?: return false
        // A notice, if present, decides on its own through its type equal to 1. Without a notice,
        // tip items or tip tags decide. For example, with no notice, empty items and one tag,
        // showVipTips is true.
        val showVipTips: Boolean = if (authData.getNoticeInfo() == null) {
            if (authData.getTipInfo()?.getItems()?.isNotEmpty() == true) {
                true
            } else {
                authData.getTipInfo()?.getTags()?.isNotEmpty() ?: false
            }
        } else {
            authData.getNoticeInfo()?.getType() == 1
        }
        // Even when a tip is wanted, it is shown only if the DLNA global switch is open, teenager
        // mode is off and the orientation container is not showing.
        val showVipDlg = isDlnaGlobalOpen() && showVipTips && !AgeDataModel.getInstance()
            .isTeenagerMode() && !VideoOrientationContainer.isShowing()
        return showVipDlg
    }

    val isScreenLocked: Boolean
        get() = getValueOrDefault(Keys.SCREEN_LOCK, false)

    /**
     * ONLY_TA_TIP is reset to false while the other entries become null.
     */
    fun clearAuthData() {
        putValue(Keys.AUTH_RESP_DATA, null)
        putValue(Keys.VIDEO_PLAY_DATA, null)
        putValue(Keys.AUDIO_PLAY_DATA, null)
        putValue(Keys.ONLY_TA_LIST, null)
        putValue(Keys.ONLY_TA_TIP, false)
    }

    val isPausedByUser: Boolean
        get() = getValue(Keys.PLAYER_PAUSE_BY_USER) ?: false

    fun setPausedByUser(paused: Boolean) {
        sendIntent(KeyValueIntent(Keys.PLAYER_PAUSE_BY_USER, paused))
    }

    val playerTick: Int get() = getValue<TickInfo?>(Keys.PLAYER_TICK)?.getTick() ?: 0

    /**
     * Returns the first non-empty click-effect URL among the common resources, or the initial
     * empty string, not null, when there is no delivery data or no match.
     */
    fun getClickEffectData(): String? {
        var clickEffectUrl: String? = ""
        floatDeliveryData?.getCommonResources()?.firstOrNull {
            !it.getClickEffectUrl().isNullOrEmpty()
        }?.let {
            clickEffectUrl = it.getClickEffectUrl()
        }
        return clickEffectUrl
    }

    /**
     * Same search as getClickEffectData, but returns the whole item, and null when there is no
     * match.
     */
    fun getClickEffectDataCommonResource(): ClickEffectItem? {
        var item: ClickEffectItem? = null
        floatDeliveryData?.getCommonResources()?.firstOrNull {
            !it.getClickEffectUrl().isNullOrEmpty()
        }?.let {
            item = it
        }
        return item
    }

    val isUnsupported: Boolean
        get() {
            return false
        }

    fun saveAudioData(data: AudioPlayData?) {
        TaskRunner.post {
        }
    }

    val isAudioLayerShown: Boolean get() = getValue(Keys.AUDIO_LAYER_SHOW) ?: false

    fun setAudioLayerShown(shown: Boolean) {
        sendIntent(KeyValueIntent(Keys.AUDIO_LAYER_SHOW, shown))
    }

    val isDlnaAdSkip: Boolean get() = getValueOrDefault(Keys.DLNA_AD_SKIP, false)

    val isDlnaPlaying: Boolean
        get() = getValueOrDefault(Keys.DLNA_PLAYING, false)

    fun setFloatWidgetShown(shown: Boolean) {
        sendIntent(KeyValueIntent(Keys.FLOAT_WIDGET_SHOW, shown))
    }

    val isFloatWidgetShown: Boolean
        get() = getValueOrDefault(Keys.FLOAT_WIDGET_SHOW, false)

    fun setSkipPreAdByUserChange(skip: Boolean) {
        sendIntent(KeyValueIntent(Keys.SKIP_PRE_AD_BY_USER_CHANGE, skip))
    }

    val isSkipPreAdByUserChange: Boolean
        get() = getValue<Boolean>(Keys.SKIP_PRE_AD_BY_USER_CHANGE) ?: false

    fun setIncentiveAdEntity(data: IncentiveAdCallback) {
        sendIntent(KeyValueIntent(Keys.INCENTIVE_AD_ENTITY, data))
    }

    fun getIncentiveAdEntity(): IncentiveAdCallback? {
        return getValueOrDefault(Keys.INCENTIVE_AD_ENTITY, null)
    }

    val currentSourceData: VideoDefinition?
        get() = getValue(Keys.CURRENT_SOURCE_DATA)

    fun setCurrentSourceData(data: VideoDefinition?) {
        sendIntent(KeyValueIntent(Keys.CURRENT_SOURCE_DATA, data))
    }

    /**
     * When nothing is stored, each read builds new MATCH_PARENT by MATCH_PARENT params.
     */
    val rootViewLayoutParams: ViewGroup.LayoutParams
        get() = getValueOrDefault(
            Keys.ROOT_VIEW_LAYOUT_PARAMS,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

    fun setRootViewLayoutParams(params: ViewGroup.LayoutParams) {
        sendIntent(KeyValueIntent(Keys.ROOT_VIEW_LAYOUT_PARAMS, params))
    }

    val isScreenshotEnabled: Boolean
        get() = getValueOrDefault(Keys.SCREENSHOT_ENABLE, false)

    fun setScreenshotEnabled(enabled: Boolean) {
        sendIntent(KeyValueIntent(Keys.SCREENSHOT_ENABLE, enabled))
    }

    fun setLongPressState(pressed: Boolean) {
        sendIntent(KeyValueIntent(Keys.LONG_PRESS_STATE, pressed))
    }

    fun setSmoothChangingDefinition(changing: Boolean) {
        sendIntent(KeyValueIntent(Keys.PLAYER_IS_SMOOTH_CHANGING_DEF, changing))
    }

    val playerViewScaling: ScalingState?
        get() = getValueOrDefault(Keys.PLAYER_VIEW_IS_SCALING, null)

    /**
     * False when no scaling state has been stored.
     */
    val isPlayerViewScaling: Boolean
        get() = (playerViewScaling?.isScaling() ?: false)

    fun setCastStatus(status: Int?) {
        sendIntent(KeyValueIntent(Keys.CAST_STATUS, status))
    }

    fun isPausedTopPlayer(): Boolean {
        return getValueOrDefault(Keys.PAUSED_IS_TOP_PLAYER, false)
    }

    val pointShareDialogShow: Boolean
        get() = getValueOrDefault(Keys.POINT_SHARE_DIALOG_SHOW, false)

    fun setPointShareDialogShown(shown: Boolean) {
        sendIntent(KeyValueIntent(Keys.POINT_SHARE_DIALOG_SHOW, shown))
    }

    /**
     * True if either the DLNA manager or the Cast manager reports a connection.
     */
    fun isCasting(): Boolean {
        return DLNAManager.getInstance().isConnected() ||
                CastManager.getInstance(AppContextHolder.getContext()).isConnected()
    }

    /**
     * Quitting the dispatch thread's looper ends the handler that the URL request service posts
     * to.
     */
    override fun onCleared() {
        super.onCleared()
        mDispatchThread.quit()
    }

    /**
     * Does nothing until auth data is stored; audio results are passed to saveAudioData.
     */
    fun performAudioUrlRequest() {
        val authResp = getValue<VideoUrlData?>(Keys.AUTH_RESP_DATA)
        if (authResp != null) {
            mVideoUrlRequestService.postAudioRequest(authResp, false) {
                if (it is AudioPlayData) {
                    saveAudioData(it)
                }
            }
        }
    }

    // 请求浮层投放数据，失败时写入空的投放数据
    fun handleFloatDeliveryRequest(authData: VideoUrlData?) {
        // A null authData sends no request and leaves FLOAT_DELIVERY_DATA unchanged.
        authData?.let { safeVideoInfo ->
            val releaseType = StringBuilder()
                .append(VideoFloatDeliveryRequestData.DeliveryType.RELEASE_TYPE_EXPAND.state)
                .toString()
            val data = VideoFloatDeliveryRequestData(
                safeVideoInfo.getVideoDetail()?.getPlayType(),
                safeVideoInfo.getVideoDetail()?.getSourceTag()?.getName(),
                safeVideoInfo.getVideoDetail()?.getCoverInfo()?.getUrl(),
                safeVideoInfo.getVideoDetail()?.getPlayMode(),
                releaseType,
                12
            )
            // False is passed here, unlike requestDynamicEntry, which passes true.
            val taskStarter = valueStore.setHttpWholeResponse(false)
            val url = data.getRequestUrl()
            val params: HttpParams = ImgoHttpParams()
            params.setMethod("POST")
            // The request data is converted to a map and sent as the POST body; a null map sends
            // no body parameters.
            val bodyParams = ParamConverter.toMap(data)
            if (bodyParams != null) {
                params.putParams(bodyParams, HttpParams.Type.BODY)
            }
            taskStarter.startTask(
                url,
                params,
                object : ImgoHttpCallBack<FloatDeliveryData>() {
                    override fun failed(
                        resultData: FloatDeliveryData?,
                        status: Int,
                        errorCode: Int,
                        message: String?,
                        throwable: Throwable?
                    ) {
                        // Error details are collected from the callback, and the one from the
                        // cache flag comes from isFromCache.
                        val errorInfo = ErrorInfo()
                        errorInfo.fromCache = isFromCache()
                        errorInfo.throwable = throwable
                        errorInfo.status = status
                        errorInfo.errorCode = errorCode
                        errorInfo.message = message
                        val result = HttpResult.Failure(resultData, errorInfo)
                        // If the result is not a success, an empty FloatDeliveryData is stored, so
                        // readers receive a value after a failed request too.
                        if (result.isSuccess()) {
                            putValue(Keys.FLOAT_DELIVERY_DATA, result.value)
                        } else {
                            putValue(Keys.FLOAT_DELIVERY_DATA, FloatDeliveryData())
                        }
                    }

                    // The value is stored when the result reports success; otherwise an empty
                    // FloatDeliveryData is stored, as in failed.
                    override fun success(resultData: FloatDeliveryData?) {
                        val result = HttpResult.Success(resultData)
                        if (result.isSuccess()) {
                            putValue(Keys.FLOAT_DELIVERY_DATA, result.value)
                        } else {
                            putValue(Keys.FLOAT_DELIVERY_DATA, FloatDeliveryData())
                        }
                    }
                }
            )
        }
    }

    fun getFloatDeliverySelect(): FloatDeliverySelect? {
        return this.getValue(Keys.FLOAT_DELIVERY_SELECT)
    }

    fun setFloatDeliverySelect(interactive: FloatDeliverySelect) {
        this.putValue(Keys.FLOAT_DELIVERY_SELECT, interactive)
    }

    /**
     * Callback for the dynamic entry request that writes the HDR entity to VIP_HDR_SOURCE, tagged
     * with the source name it was requested for.
     */
    class HdrSourceCallback(
        private val sourceName: String,
        private val model: NBPlayerFragmentViewModel
    ) : ImgoHttpCallBack<HdrEntity>() {
        override fun previewCache(resultData: HdrEntity) {
        }

        /**
         * A response without data stores nothing, so the previous VIP_HDR_SOURCE value stays in
         * place.
         */
        override fun success(resultData: HdrEntity) {
            if (resultData.data == null) {
                return
            }
            resultData.source = sourceName
            model.putValue(Keys.VIP_HDR_SOURCE, resultData)
        }

        /**
         * After the base failure handling, an empty HdrEntity is stored so readers get a value.
         */
        override fun failed(entity: HdrEntity?, i: Int, i1: Int, s: String?, e: Throwable?) {
            super.failed(entity, i, i1, s, e)
            //请求失败时下发空的HdrEntity
            model.putValue(Keys.VIP_HDR_SOURCE, HdrEntity())
        }
    }

    /**
     * Posts the dynamic entry request with device and video parameters, and its reply goes through
     * HdrSourceCallback to VIP_HDR_SOURCE.
     */
    fun requestDynamicEntry(source: String) {
        val params = HttpParams().apply {
            put("source", source)
            put("uuid", DeviceInfo.getUuid())
            put("mac", DeviceInfo.getMac())
            put("invoker", "mobile-android")
            put("version", DeviceInfo.getVersion())
            put("abroad", AbroadConfig.getAbroad())
            put("src", DeviceInfo.getSrc())
            // When auth data is not yet stored, video_id and clip_id are passed as null.
            put("video_id", authRespData?.getVideoId())
            put("clip_id", authRespData?.getClipId())
        }
        valueStore.setHttpWholeResponse(true).startTask(
            "https://dynamic.service.example/client/dynamic_entry",
            params,
            HdrSourceCallback(source, this)
        )
    }

    /**
     * Filled only by handleFloatDeliveryRequest, and null until the first response arrives.
     */
    val floatDeliveryData: FloatDeliveryData?
        get() = getValue(Keys.FLOAT_DELIVERY_DATA)

}
