/*
 * Holds player state shared across one activity's screens as key/value results in the base view
 * model, so each setter stores a value under a Keys constant (or a literal ad key) and the
 * matching getter reads it back, with a fallback when nothing was stored. Incoming intents go
 * through handleIntent: launch data is parsed into input records, device changes and generic
 * key/value intents are stored, and load or source-change requests are stamped with the current
 * audio mode before being published. The two dispatch helpers build a fresh VideoInfoData from an
 * episode item and the stored launch data and send it as an intent. A lazily created message
 * interceptor lives as long as the view model and is released in onCleared.
 */
package com.rallerel.oversea.play.velvivex.module.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rallerel.oversea.play.velvivex.module.guide.NBVodInfoGuideData
import com.rallerel.oversea.play.velvivex.module.messages.MessageInterceptorManager
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.player.layer.ad.AdKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.ad.AdStatus
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBVipInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.lansaza.external.data.InputIntentData
import video.model.VideoInfoData
import jw.PlayerCore
import m5.getIntByKey
import m5.getStringByKey
import intent.BaseIntent
import od.KeyValueIntent
import od.ViewIntent
import p3.Logger
import q5.DeviceState
import viewmodel.BaseViewModel
import xd.CardWebInfo

/**
 * Activity级别的共享ViewModel
 */
class NBActivitySharedViewModel : BaseViewModel() {

    /**
     * 播放器动作拦截器
     */
    private val interceptorManager: MessageInterceptorManager<PlayMessage> by lazy {
        // Created on first access only; onCleared goes through getMessageInterceptor(), so it
        // still builds one just to release it if nothing used it before.
        MessageInterceptorManager<PlayMessage>()
    }

    /**
     * getGuide reads the current value of this, so it returns null until a guide has been posted.
     */
    val guideLiveData = MutableLiveData<NBVodInfoGuideData?>()
    var flagLiveData = MutableLiveData<Boolean?>()

    private var playerCore: PlayerCore? = null
    var reportProxy: NBPlayerReportProxy? = null

    /**
     * Each branch turns an intent into one or more stored key/value results, and intents of any
     * other type are ignored.
     */
    override fun handleIntent(intent: BaseIntent) {
        when (intent) {
            is ViewIntent.InputDataIntent -> {
                // Both timestamps wrap handleInputData so the logs show how long parsing and
                // publishing the launch data took.
                Logger.log("costTime", "sendResult(INPUT_DATA_RESULT, handleInputData(intent)):" + System.currentTimeMillis())
                handleInputData(intent)
                Logger.log("costTime", "after sendResult, handleInputData(intent)):" + System.currentTimeMillis())
            }

            is ViewIntent.DeviceStateIntent -> {
                // The device state is stored under KEY_DEVICE_STATE_CHANGE, the key getScreenState
                // reads, not under KEY_DEVICE_STATE, which only setDeviceState writes.
                sendKeyValueResult(Keys.KEY_DEVICE_STATE_CHANGE, intent.deviceState)
            }

            is KeyValueIntent -> {
                // Generic path behind the setters that post a KeyValueIntent: when such an intent
                // reaches here, its value is stored under its own key unchanged.
                sendKeyValueResult(intent.key, intent.value)
            }

            is ViewIntent.StartLoadingIntent -> {
                // Overwrites whatever audio mode the sender put in, so the published load data
                // always reflects the mode stored at handling time.
                intent.data.audioMode = isAudioMode()
                sendKeyValueResult(Keys.KEY_START_LOADING, intent.data)
            }

            is ViewIntent.ChangeSourceIntent -> {
                // Order matters to listeners: the source-change flag and the reset flag are
                // published before the new load data, so state can be cleared before loading
                // starts.
                sendKeyValueResult(Keys.KEY_CHANGE_VIDEO_SOURCE, true)
                sendKeyValueResult(Keys.KEY_RESET_DATA, true)
                intent.data.audioMode = isAudioMode()
                sendKeyValueResult(Keys.KEY_START_LOADING, intent.data)
            }

            else -> {}
        }
    }

    fun deviceState(): DeviceState? = getKeyValueResult(Keys.KEY_DEVICE_STATE)
    fun setDeviceState(deviceState: DeviceState?) {
        sendKeyValueResult(Keys.KEY_DEVICE_STATE, deviceState)
    }

    fun getScreenState(): ScreenState {
        // Falls back to HALF_STATE when no device-state change has been stored yet.
        return getKeyValueResult(Keys.KEY_DEVICE_STATE_CHANGE, ScreenState.HALF_STATE)
    }

    fun isShowAiTan(): Boolean {
        // Comparing with true makes a missing (null) value count as false.
        return getKeyValueResult<Boolean?>(Keys.KEY_SHOW_AI_TAN_STATUS) == true
    }

    fun setShowAiTanStatus(show: Boolean) {
        sendIntent(KeyValueIntent(Keys.KEY_SHOW_AI_TAN_STATUS, show))
    }

    fun isAllowShowAiTan(): Boolean {
        return getKeyValueResult<Boolean?>(Keys.KEY_ALLOW_SHOW_AI_TAN) == true
    }

    fun setAllowShowAiTan(show: Boolean) {
        sendIntent(KeyValueIntent(Keys.KEY_ALLOW_SHOW_AI_TAN, show))
    }

    /**
     * Reads the launch extras and publishes two results: the raw InputIntentData under
     * KEY_INPUT_INTENT_DATA, then a VideoInfoData under KEY_INPUT_DATA_RESULT that embeds it.
     */
    private fun handleInputData(intent: ViewIntent.InputDataIntent) {
        val bundle = intent.dataIntent
        // A missing START_POSITION extra gives 0, and missing id extras leave those fields null.
        val inputIntentData = InputIntentData(
            bundle.getStringExtra("VIDEO_ID"),
            bundle.getStringExtra("PLAY_LIST_ID"),
            bundle.getStringExtra("CLIP_ID"),
            bundle.getIntExtra("START_POSITION", 0)
        )
        sendKeyValueResult(Keys.KEY_INPUT_INTENT_DATA, inputIntentData)

        // The same extras are read a second time through the key helpers, and previewType is read
        // only here, so only VideoInfoData carries it.
        val vodId = bundle.getStringByKey("VIDEO_ID")
        val clipId = bundle.getStringByKey("CLIP_ID")
        val plId = bundle.getStringByKey("PLAY_LIST_ID")
        val startPosition = bundle.getIntByKey("START_POSITION", 0)
        val previewType =bundle.getStringByKey("previewType")

        val lastVideoData = VideoInfoData(vodId, clipId, plId, inputIntentData, startPosition, previewType = previewType)
        sendKeyValueResult(Keys.KEY_INPUT_DATA_RESULT, lastVideoData)
    }

    /**
     * Defaults to false until setAudioMode has stored a value; the load and source-change paths
     * read this.
     */
    fun isAudioMode() = getKeyValueResult(Keys.KEY_AUDIO_MODE, false)

    fun setAudioMode(isAudioMode: Boolean) {
        sendKeyValueResult(Keys.KEY_AUDIO_MODE, isAudioMode)
    }

    /**
     * 是否有音乐
     */
    fun isHasMusicInAudioMode(): Boolean {
        return getKeyValueResult(Keys.KEY_HAS_MUSIC_IN_AUDIO_MODE, false)
    }

    fun setHasMusicInAudioMode(hasMusic: Boolean) {
        sendKeyValueResult(Keys.KEY_HAS_MUSIC_IN_AUDIO_MODE, hasMusic)
    }

    fun setEnableTipMsg(enableTipMsg: Boolean) {
        // Goes through the intent pipeline rather than storing directly, unlike setDisableSeek or
        // setAudioMode, which call sendKeyValueResult themselves.
        sendIntent(KeyValueIntent(Keys.KEY_ENABLE_TIP_MSG, enableTipMsg))
    }

    fun isEnableTipMsg(): Boolean {
        return getKeyValueResult(Keys.KEY_ENABLE_TIP_MSG, false)
    }

    /**
     * 设置是否禁用seek
     */
    fun setDisableSeek(disableSeek: Boolean) {
        sendKeyValueResult(Keys.KEY_DISABLE_SEEK, disableSeek)
    }

    fun setEnableShakeMeet(enableTipMsg: Boolean) {
        // Writes the key getShakeMeetEnabled reads, whose fallback is true, so shake-meet counts
        // as on until this stores false.
        sendKeyValueResult(Keys.KEY_ENABLE_SHAKE_MEET, enableTipMsg)
    }
    fun isDisableSeek(): Boolean {
        return getKeyValueResult(Keys.KEY_DISABLE_SEEK, false)
    }

    fun isDlnaRemoteControlVisible(): Boolean {
        // No setter here writes this key, so it reads false unless some other code stores it.
        return getKeyValueResult(Keys.KEY_DLNA_REMOTE_CONTROL_VISIBILITY, false)
    }

    fun setPipSwitch(isPipSwitch: Boolean) {
        sendKeyValueResult(Keys.KEY_PIP_SWITCH, isPipSwitch)
    }

    fun isPipSwitchOn(): Boolean {
        return getKeyValueResult(Keys.KEY_PIP_SWITCH, false)
    }

    fun setSkipState(skipState: NBControlStatus.SkipState) {
        sendIntent(KeyValueIntent(Keys.KEY_SKIP_STATE, skipState))
    }

    fun getSkipState(): NBControlStatus.SkipState {
        // An unset skip state is reported as NONE instead of null.
        val result = getKeyValueResult<NBControlStatus.SkipState?>(Keys.KEY_SKIP_STATE) ?: NBControlStatus.SkipState.NONE
        return result
    }

    fun getGuide(): NBVodInfoGuideData.Guide? {
        return guideLiveData.value?.guide
    }

    fun isMeetMatching(): Boolean {
        return getKeyValueResult(Keys.KEY_MEET_MATCHING, false)
    }

    fun setMeetMatching(isMatching: Boolean) {
        sendIntent(KeyValueIntent(Keys.KEY_MEET_MATCHING, isMatching))
    }

    fun setShowMeetGuide(show: Boolean) {
        sendIntent(KeyValueIntent(Keys.KEY_SHOW_MEET_GUIDE, show))
    }

    fun getShakeMeetEnabled(): Boolean {
        return getKeyValueResult(Keys.KEY_ENABLE_SHAKE_MEET, true)
    }

    fun isShowMeetGuide(): Boolean {
        return getKeyValueResult(Keys.KEY_SHOW_MEET_GUIDE, false)
    }

    fun setPlayerFragmentHeight(height: Int) {
        sendIntent(KeyValueIntent(Keys.KEY_PLAYER_FRAGMENT_HEIGHT, height))
    }

    fun getPlayerFragmentHeight(): Int {
        // Returns 0 until a height has been posted, so callers can't tell an unset height from a
        // real 0.
        return getKeyValueResult(Keys.KEY_PLAYER_FRAGMENT_HEIGHT, 0)
    }

    fun getMessageInterceptor(): MessageInterceptorManager<PlayMessage> {
        return interceptorManager
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the interceptor after the base cleanup, when the view model's owner is gone for
        // good.
        getMessageInterceptor().release()
    }

    fun isPreAdRunning(): Boolean {
        // The ad getters use literal string keys instead of Keys constants, so whatever code
        // writes them must use exactly these spellings.
        return getKeyValueResult("IS_PRE_AD_RUNNING", false)
    }

    fun isAdRunning(): Boolean {
        return getKeyValueResult("IS_AD_RUNNING", false)
    }

    fun isAdPaused(): Boolean {
        // A null AdStatus (no ad status stored) makes this false, and isAdShowing handles null the
        // same way.
        return getAdStatus()?.isPaused() == true
    }

    fun isAdShowing(): Boolean {
        return getAdStatus()?.isAdShowing() == true
    }

    fun getAdStatus(): AdStatus? {
        return getKeyValueResult("AD_STATUS", null)
    }

    fun isAdOffPre(): Boolean {
        return getKeyValueResult("AD_OFF_PRE", false)
    }

    /**
     * Loads an episode from the start (position 0), passing along the original launch data and the
     * current audio mode; the handleIntent StartLoadingIntent branch sets the audio mode again
     * before publishing.
     */
    fun dispatchLoadVideo(video: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem) {
        val vodId = video.vodId
        val clipId = video.clipId
        val plId = video.plId
        // Null if handleInputData has not run yet, since that is the only writer of this key here.
        val sendIntentData = getKeyValueResult<InputIntentData?>(Keys.KEY_INPUT_INTENT_DATA)
        val startPosition = 0
        val isAudioMode = isAudioMode()
        val videoData = VideoInfoData(vodId, clipId, plId, sendIntentData, startPosition, audioMode = isAudioMode)
        sendIntent(ViewIntent.StartLoadingIntent(videoData))
    }

    /**
     * Builds the same data as dispatchLoadVideo but sends it as a source change, so the change and
     * reset flags are published before loading.
     */
    fun dispatchChangeVideoSource(video: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem) {
        val vodId = video.vodId
        val clipId = video.clipId
        val plId = video.plId
        val sendIntentData = getKeyValueResult<InputIntentData?>(Keys.KEY_INPUT_INTENT_DATA)
        val startPosition = 0
        val isAudioMode = isAudioMode()
        val videoData = VideoInfoData(vodId, clipId, plId, sendIntentData, startPosition, audioMode = isAudioMode)
        sendIntent(ViewIntent.ChangeSourceIntent(videoData))
    }

    fun setFloatQuestionnaireShow(isShow: Boolean) {
        sendIntent(KeyValueIntent(Keys.KEY_FLOAT_QUESTIONNAIRE_SHOW, isShow))
    }

    fun isFloatQuestionnaireShow(): Boolean {
        return getKeyValueResult(Keys.KEY_FLOAT_QUESTIONNAIRE_SHOW, false)
    }

    fun setScreenBrightness(screenBrightness: Float) {
        sendIntent(KeyValueIntent(Keys.KEY_SCREEN_BRIGHTNESS, screenBrightness))
    }

    fun setCardOpenWebInfo(info: CardWebInfo) {
        sendIntent(KeyValueIntent(Keys.KEY_CARD_OPEN_WEB_INFO, info))
    }

    fun getCardOpenWebInfo(): CardWebInfo? {
        // Null until setCardOpenWebInfo has posted a value.
        return getKeyValueResult(Keys.KEY_CARD_OPEN_WEB_INFO, null)
    }

    fun setPlayerCore(playerCore: PlayerCore?) {
        // Only stores the reference; nothing else here reads it.
        this.playerCore = playerCore
    }

    /**
     * 检测广告Flag是否被设置
     * @return true 表示被设置了，false表示没有被设置被设置
     */
    fun isAdFlagSet(): Boolean {
        // The key is fetched from AdKeys on every call, so this checks whatever key the holder
        // returns at that moment, false if unset.
        return getKeyValueResult(AdKeys.AdKeyHolder.getAdKey(), false)
    }

    fun getVipInfoData(): NBVipInfoData? {
        return getKeyValueResult<NBVipInfoData?>(Keys.KEY_VIP_INFO_DATA)
    }

    fun isAdAtmosphereStickerBarrage(): Boolean {
        // Unlike most flags here, this one defaults to true when no value was stored.
        return getKeyValueResult("AD_ATMOSPHERE_STICKER_BARRAGE", true)
    }


    /**
     * A Kotlin object, so these fields are one global set shared by every view model instance and
     * survive onCleared, which never resets them.
     */
    object SharedState {
        @JvmField
        var isActive: Boolean = false
        @JvmField
        var retryCount: Int = 0
        @JvmField
        var position: Int = 0
        @JvmField
        var isLoaded: Boolean = false
        @JvmField
        var pendingMessage: String = ""

        /**
         * Puts every field back to its declared initial value; callers must call this themselves,
         * as nothing here does.
         */
        fun reset() {
            isActive = false
            retryCount = 0
            position = 0
            isLoaded = false
            pendingMessage = ""
        }
    }

    /**
     * Readers and writers match on the string values, not the constant names, and some differ:
     * KEY_START_LOADING is "START_LOADING_DATA", so code using the literal must use the value.
     */
    object Keys {
        const val KEY_SHOW_AI_TAN_STATUS: String = "SHOW_AI_TAN_STATUS"
        const val KEY_SKIP_STATE: String = "SKIP_STATE"
         const val KEY_VOD_GUIDE_DATA: String = "VOD_GUIDE_DATA"
         const val KEY_DEVICE_STATE: String = "DEVICE_STATE"
         const val KEY_SUBTITLE_LIST: String = "KEY_SUBTITLE_LIST"
         const val KEY_CUR_SUBTITLE: String = "KEY_CUR_SUBTITLE"
         const val KEY_INPUT_DATA_RESULT: String = "INPUT_DATA_RESULT"
        const val KEY_INPUT_INTENT_DATA: String = "INPUT_INTENT_DATA"
         const val KEY_DEVICE_STATE_CHANGE: String = "DEVICE_STATE_CHANGE"
         const val KEY_ENABLE_TIP_MSG: String = "ENABLE_TIP_MSG"
         const val KEY_SHOW_MEET_GUIDE: String = "SHOW_MEET_GUIDE"
         /**
          * Observers of load requests listen on this key; both StartLoadingIntent and
          * ChangeSourceIntent publish their VideoInfoData here.
          */
         const val KEY_START_LOADING: String = "START_LOADING_DATA"
         const val KEY_CLOUD_LIVE_FLOAT_VIEW: String = "CLOUD_LIVE_FLOAT_VIEW"
         const val KEY_PLAYER_FRAGMENT_HEIGHT: String = "PLAYER_FRAGMENT_HEIGHT"
         const val KEY_MEET_MATCHING: String = "MEET_MATCHING"
         const val KEY_AD_NOTIFY_REQUEST_BANNER: String = "AD_NOTIFY_REQUEST_BANNER"
         const val KEY_FLOAT_QUESTIONNAIRE_SHOW: String = "FLOAT_QUESTIONNAIRE_SHOW"
         const val KEY_AUDIO_MODE: String = "AUDIO_MODE"

        /**
         * 是否有音乐
         */
         const val KEY_HAS_MUSIC_IN_AUDIO_MODE: String = "HAS_MUSIC_IN_AUDIO_MODE"

         const val KEY_CARD_OPEN_WEB_INFO: String = "CARD_OPEN_WEB_INFO"

         const val KEY_SCREEN_BRIGHTNESS: String = "SCREEN_BRIGHTNESS"
         /**
          * Published as true only from ChangeSourceIntent, just before the new load data.
          */
         const val KEY_RESET_DATA: String = "RESET_DATA"
         const val KEY_CHANGE_VIDEO_SOURCE: String = "CHANGE_VIDEO_SOURCE"

         const val KEY_PIP_SWITCH: String = "PIP_SWITCH"

         const val KEY_ENABLE_SHAKE_MEET: String = "ENABLE_SHAKE_MEET"

         const val KEY_DLNA_REMOTE_CONTROL_VISIBILITY: String = "DLNA_REMOTE_CONTROL_VISIBILITY"

         const val KEY_IS_IN_PIP: String = "IS_IN_PIP"

         const val KEY_PIP_STATE: String = "PIP_STATE"

         const val KEY_DISABLE_SEEK: String = "DISABLE_SEEK"
         const val KEY_VIP_INFO_DATA: String = "VIP_INFO_DATA"
        /**
         * Read by isAllowShowAiTan and kept separate from KEY_SHOW_AI_TAN_STATUS, so permission to
         * show and the current showing status are stored on their own.
         */
        const val KEY_ALLOW_SHOW_AI_TAN: String = "ALLOW_SHOW_AI_TAN"
    }

}
