/*
 * Holds the player page's shared state as keyed values in the base view model, with typed
 * accessors over the names in Keys. Setters either write directly with setValue2 or send a
 * KeyValueEntry intent, which handleIntent stores under its key. handleIntent also turns a
 * launching Intent into InputIntentData and VideoInfoData results. It turns video requests into a
 * startLoadingDataKey value stamped with the current audio mode. Getters fall back to fixed
 * defaults for unset keys, and several ad flags are read under literal keys. A lazily built
 * interceptor manager is cleared with the view model.
 */
package app.player.viewmodel

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import app.extensions.getStringExtraOrNull
import app.extensions.safeIntExtra
import app.http.trace.HttpClient
import app.kv.KeyValueEntry
import app.kv.VideoIntent
import app.nbplayer.PlayerViewState
import app.responsive.DeviceState
import app.util7.Logger2

import com.rallerel.oversea.play.velvivex.module.guide.NBVodInfoGuideData
import com.rallerel.oversea.play.velvivex.module.messages.MessageInterceptorManager
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBVipInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState

import ad3.AdPlaybackState
import ad3.AdStatus

import intent.BaseIntent

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

import video.model.InputIntentData
import video.model.VideoInfoData

import viewmodel.BaseViewModel

class PlayerViewModel : BaseViewModel(){
    /**
     * Source for getGuide, which returns null while no value has been posted.
     */
    val guideLiveData = MutableLiveData<NBVodInfoGuideData>()
    var flagLiveData = MutableLiveData<Boolean>()
    var reportProxy: NBPlayerReportProxy? = null
    var callback: HttpClient? = null


    /**
     * Built on the first read of interceptors. onCleared reads it too, so a view model that never
     * used interceptors creates one just to clear it.
     */
    private val interceptorManager: Lazy<MessageInterceptorManager<PlayerMessages>> = lazy {
        MessageInterceptorManager()
    }
    val interceptors: MessageInterceptorManager<PlayerMessages>
        get() = interceptorManager.value



    object Defaults {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var visible: Boolean = false

        @JvmField
        var height: Int = 0

        @JvmField
        var position: Int = 0


        @JvmField
        var tag = ""

        /**
         * Restores every field to its initial value: false, 0 and the empty tag.
         */
        fun reset() {
            enabled = false
            visible = false
            height = 0
            position = 0
            tag = ""
        }
    }

    /**
     * String keys into the base store. Nothing ties a key to a type, so each getter's cast or
     * default decides what a stored value must be.
     */
    object Keys {
        const val showAiTanStatusKey = "SHOW_AI_TAN_STATUS"
        const val skipStateKey = "SKIP_STATE"
        const val vodGuideDataKey = "VOD_GUIDE_DATA"
        const val deviceStateKey = "DEVICE_STATE"
        const val subtitleListKey = "KEY_SUBTITLE_LIST"
        const val curSubtitleKey = "KEY_CUR_SUBTITLE"
        const val inputDataResultKey = "INPUT_DATA_RESULT"
        const val inputIntentDataKey = "INPUT_INTENT_DATA"
        const val deviceStateChangeKey = "DEVICE_STATE_CHANGE"
        const val enableTipMsgKey = "ENABLE_TIP_MSG"
        const val showMeetGuideKey = "SHOW_MEET_GUIDE"
        const val startLoadingDataKey = "START_LOADING_DATA"
        const val cloudLiveFloatViewKey = "CLOUD_LIVE_FLOAT_VIEW"
        const val playerFragmentHeightKey = "PLAYER_FRAGMENT_HEIGHT"
        const val meetMatchingKey = "MEET_MATCHING"
        const val adNotifyRequestBannerKey = "AD_NOTIFY_REQUEST_BANNER"
        const val floatQuestionnaireShowKey = "FLOAT_QUESTIONNAIRE_SHOW"
        const val audioModeKey = "AUDIO_MODE"
        const val hasMusicInAudioModeKey = "HAS_MUSIC_IN_AUDIO_MODE"
        const val cardOpenWebInfoKey = "CARD_OPEN_WEB_INFO"
        const val screenBrightnessKey = "SCREEN_BRIGHTNESS"
        const val resetDataKey = "RESET_DATA"
        const val changeVideoSourceKey = "CHANGE_VIDEO_SOURCE"
        const val pipSwitchKey = "PIP_SWITCH"
        const val enableShakeMeetKey = "ENABLE_SHAKE_MEET"
        const val dlnaRemoteControlVisibilityKey = "DLNA_REMOTE_CONTROL_VISIBILITY"
        const val isInPipKey = "IS_IN_PIP"
        const val pipStateKey = "PIP_STATE"
        const val disableSeekKey = "DISABLE_SEEK"
        const val vipInfoDataKey = "VIP_INFO_DATA"
        const val allowShowAiTanKey = "ALLOW_SHOW_AI_TAN"
        const val clearScreenKey = "CLEAR_SCREEN"
        const val showControlDisabledKey = "SHOW_CONTROL_DISABLED"
        const val adCountingDownKey = "AD_COUNTING_DOWN"
        const val interactionShowingKey = "INTERACTION_SHOWING"
        const val multiViewKey = "MULTI_VIEW"
    }


    fun getGuide(): NBVodInfoGuideData.Guide? {
        val data: NBVodInfoGuideData = guideLiveData.value ?: return null
        return data.guide
    }

    /**
     * Builds a fresh VideoInfoData starting at position 0 and reuses the InputIntentData stored by
     * handleInputData. The cast throws ClassCastException if that key holds another type. Unlike
     * sendStartLoading, the SwitchVideoDataIntent handling also raises the change-source and reset
     * flags.
     */
    fun sendChangeVideoSource(video: PlayInfoData.Template.Module.Medias.MediaItem){
        var videoInfo = VideoInfoData(video.videoId, video.clipId, video.plId,
            getValue2(Keys.inputIntentDataKey) as InputIntentData?, startPosition = 0,
            audioMode = isAudioMode()
        )
        sendIntent(VideoIntent.SwitchVideoDataIntent(videoInfo))
    }

    /**
     * Stored under deviceStateKey, which is separate from the deviceStateChangeKey read by
     * getScreenState.
     */
    fun setDeviceState(state: DeviceState?) {
        setValue2(Keys.deviceStateKey, state)
    }

    fun getDeviceState(): DeviceState? {
        return getValue2(Keys.deviceStateKey) as DeviceState?
    }

    /**
     * Reads HALF_STATE until a DeviceStateChange intent has been handled.
     */
    fun getScreenState(): ScreenState {
        return getValueOrDefault(Keys.deviceStateChangeKey, ScreenState.HALF_STATE)
    }

    /**
     * Example: with no AD_STATUS stored this is false; with a status present it reports
     * isMidAdRunning.
     */
    fun isAdStatusActive(): Boolean {
        val status: AdStatus = this.adStatus ?: return false
        return status.isMidAdRunning
    }

    fun setShowAiTanStatus(show: Boolean) {
        sendIntent(KeyValueEntry(Keys.showAiTanStatusKey, show))
    }

    /**
    是否正在展示aitan
     */
    fun isShowAiTanStatus(): Boolean {
        // Comparing with true makes an unset key or a non-Boolean value read as false.
        return getValue2<Any>(Keys.showAiTanStatusKey) == true
    }

    fun isAllowShowAiTan(): Boolean {
        return getValue2<Any>(Keys.allowShowAiTanKey) == true
    }

    fun setAllowShowAiTan(allow: Boolean) {
        sendIntent(KeyValueEntry(Keys.allowShowAiTanKey, allow))
    }

    /**
     * Written directly rather than through an intent. The value is read into each VideoInfoData
     * when a load or switch request is built and when it is handled.
     */
    fun setAudioMode(audioMode: Boolean){
        setValue2(Keys.audioModeKey, audioMode)
    }

    fun setEnableTipMsg(enableTipMsg: Boolean){
        sendIntent(KeyValueEntry(Keys.enableTipMsgKey, enableTipMsg))
    }

    fun setCardOpenWebInfo(info: PlayerViewState){
        sendIntent(KeyValueEntry(Keys.cardOpenWebInfoKey, info))
    }


    /**
     * Dispatches on the intent type; intents of any other type are ignored.
     */
    public override fun handleIntent(intent: BaseIntent) {
        when(intent){
            is  VideoIntent.ParseInput ->  {
                // The timestamps logged around the parse bracket its cost in the debug log.
                Logger2.debug("costTime", "sendResult(INPUT_DATA_RESULT, handleInputData(intent)):" + System.currentTimeMillis())
                handleInputData(intent)
                Logger2.debug("costTime", "after sendResult, handleInputData(intent)):" + System.currentTimeMillis())
            }

            is  VideoIntent.DeviceStateChange -> setValue2(Keys.deviceStateChangeKey, intent.screenState)

            is  KeyValueEntry -> {
                val key = intent.key
                val value = intent.value
                setValue2(key, value)
            }

            is  VideoIntent.RequestVideoDataIntent -> {
                // apply sets audioMode on the intent's own VideoInfoData before it is stored,
                // replacing whatever it carried with the current flag.
                val videoInfo = intent.videoInfo.apply { audioMode = isAudioMode() }
                setValue2(Keys.startLoadingDataKey, videoInfo)
            }

            is VideoIntent.SwitchVideoDataIntent -> {
                // Both flags are written before startLoadingDataKey, so by the time the load value
                // is stored they already read true.
                setValue2(Keys.changeVideoSourceKey, true)
                setValue2(Keys.resetDataKey, true)
                val videoInfo = intent.videoInfo.apply { audioMode = isAudioMode() }
                setValue2(Keys.startLoadingDataKey, videoInfo)
            }

            else -> {}
        }
    }

    /**
     * Reads the launching Intent's extras twice: plain getters build the InputIntentData, and the
     * null-safe helpers build the VideoInfoData. Example: START_POSITION 120 gives 120 in both,
     * and with no extra both use 0.
     */
    private fun handleInputData(intent: VideoIntent.ParseInput) {
        var duration: Int
        var intent = intent.intent
        val activityIntent: Intent = intent
        var preview: String? = intent.getStringExtraOrNull("previewType")

        var inputIntentData = InputIntentData(
            activityIntent.getStringExtra("VIDEO_ID"),
            activityIntent.getStringExtra("PLAY_LIST_ID"),
            activityIntent.getStringExtra("CLIP_ID"),
            activityIntent.getIntExtra("START_POSITION", 0)
        )
        // Stored before the result so that later sendChangeVideoSource and sendStartLoading calls
        // can attach the same launch data.
        setValue2(Keys.inputIntentDataKey, inputIntentData)

        val videoId = intent.getStringExtraOrNull("VIDEO_ID")
        val clipId = intent.getStringExtraOrNull("CLIP_ID")
        val plId = intent.getStringExtraOrNull("PLAY_LIST_ID")
        val startTime = intent.safeIntExtra("START_POSITION", 0)
        duration = startTime

        val videoInfo = VideoInfoData(videoId, clipId, plId,inputIntentData,
            duration, previewType = preview)

        // Observers of inputDataResultKey receive the parsed request; nothing here starts loading
        // it.
        setValue2(Keys.inputDataResultKey, videoInfo)
    }

    /**
     * Defaults to true when unset, unlike most flags here.
     */
    fun isEnableShakeMeet(): Boolean {
        return getValueOrDefault(Keys.enableShakeMeetKey, true)
    }

    fun setEnableShakeMeet(aiTan: Boolean) {
        setValue2(Keys.enableShakeMeetKey, aiTan)
    }

    fun setDisableSeek(aiTan: Boolean) {
        setValue2(Keys.disableSeekKey, aiTan)
    }

    fun isDisableSeek(): Boolean {
        return getValueOrDefault(Keys.disableSeekKey, false)
    }

    fun isDlnaRemoteControlVisibility(): Boolean {
        return getValueOrDefault(Keys.dlnaRemoteControlVisibilityKey, false)
    }

    fun setMeetMatching(enable: Boolean) {
        sendIntent(KeyValueEntry(Keys.meetMatchingKey, enable))
    }

    fun isMeetMatching(): Boolean {
        return getValueOrDefault(Keys.meetMatchingKey, false)
    }

    // The control panel layer's page flags, kept as the other page flags are.
    fun isClearScreen(): Boolean = getValueOrDefault(Keys.clearScreenKey, false)

    fun isShowControlDisabled(): Boolean = getValueOrDefault(Keys.showControlDisabledKey, false)

    fun setAdCountingDown(countingDown: Boolean) = sendIntent(KeyValueEntry(Keys.adCountingDownKey, countingDown))

    fun setInteractionShowing(showing: Boolean) = sendIntent(KeyValueEntry(Keys.interactionShowingKey, showing))

    fun setHasMusicInAudioMode(hasMusic: Boolean) {
        setValue2(Keys.hasMusicInAudioModeKey, hasMusic)
    }

    /**
     * The base cleanup runs first, then every registered interceptor is dropped. Reading
     * interceptors here forces the lazy manager to exist.
     */
    public override fun onCleared() {
        super.onCleared()
        interceptors.clearInterceptors()
    }


    fun setPipSwitch(pipSwitch: Boolean) {
        setValue2(Keys.pipSwitchKey, pipSwitch)
    }

    fun isPipSwitch(): Boolean {
        return getValueOrDefault(Keys.pipSwitchKey, false)
    }

    fun setPlayerFragmentHeight(height: Int) {
        sendIntent(KeyValueEntry(Keys.playerFragmentHeightKey, height))
    }

    /**
     * Returns 0 until a height has been stored; this value is separate from Defaults.height.
     */
    fun getPlayerFragmentHeight(): Int {
        return getValueOrDefault(Keys.playerFragmentHeightKey, 0)
    }


    fun setFloatQuestionnaireShow(floatQuestionnaireShow: Boolean) {
        sendIntent(KeyValueEntry(Keys.floatQuestionnaireShowKey, floatQuestionnaireShow))
    }

    fun isFloatQuestionnaireShow(): Boolean {
        return getValueOrDefault(Keys.floatQuestionnaireShowKey, false)
    }

    fun setScreenBrightness(screenBrightness: Float) {
        sendIntent(KeyValueEntry(Keys.screenBrightnessKey, screenBrightness))
    }

    fun setShowMeetGuide(showMeetGuide: Boolean) {
        sendIntent(KeyValueEntry(Keys.showMeetGuideKey, showMeetGuide))
    }

    fun isShowMeetGuide(): Boolean {
        return getValueOrDefault(Keys.showMeetGuideKey, false)
    }

    fun isAudioMode(): Boolean{
        return getValueOrDefault(Keys.audioModeKey, false)
    }

    fun isEnableTipMsg(): Boolean{
        return getValueOrDefault(Keys.enableTipMsgKey, false)
    }

    /** Whether the page shows several views at once; the land control bar then hides its extras. */
    fun isMultiView(): Boolean {
        return getValueOrDefault(Keys.multiViewKey, false)
    }


    /**
     * Read under the literal key AD_STATUS and null when unset; isAdStatusActive and isAdPaused
     * both derive from it.
     */
    val adStatus: AdStatus?
        get() = getValueOrDefault<AdStatus?>("AD_STATUS", null)



    val isAdPaused: Boolean
        get() {
            // Absence of a status means not paused. Otherwise this reports the status's paused
            // flag.
            val status: AdStatus = adStatus ?: return false
            return status.isAdPaused
        }


    fun getCardOpenWebInfo(): PlayerViewState? {
        return getValueOrDefault<PlayerViewState?>(Keys.cardOpenWebInfoKey, null)
    }

    /**
     * Builds the same VideoInfoData as sendChangeVideoSource but sends it as a
     * RequestVideoDataIntent. Its handling stores only the load value, without the change-source
     * and reset flags.
     */
    fun sendStartLoading(video: PlayInfoData.Template.Module.Medias.MediaItem) {
        val videoInfo = VideoInfoData(video.videoId, video.clipId, video.plId,
            getValue2(Keys.inputIntentDataKey) as InputIntentData?, startPosition = 0,
            audioMode = isAudioMode()
        )
        sendIntent(VideoIntent.RequestVideoDataIntent(videoInfo))
    }

    /**
     * Reads the endAdRunning key defined by AdPlaybackState.AdKeys, false when unset.
     */
    val isEnableFlag: Boolean
        get() = getValueOrDefault(AdPlaybackState.AdKeys.endAdRunning, false)


    /**
     * Null when unset; the cast throws if another type is stored.
     */
    fun getVipInfoData(): NBVipInfoData? {
        return getValue2(Keys.vipInfoDataKey) as NBVipInfoData?
    }

    val hasMusicInAudioMode: Boolean
        get() = getValueOrDefault(Keys.hasMusicInAudioModeKey, false)

    val skipState: NBControlStatus.SkipState
        get() {
            // A stored null or an unset key falls back to NONE; a value of another type throws
            // ClassCastException.
            var obj = getValue2<Any>(Keys.skipStateKey)
            return obj as NBControlStatus.SkipState? ?: NBControlStatus.SkipState.NONE
        }

    fun setSkipState(skipState: NBControlStatus.SkipState) {
        sendIntent(KeyValueEntry(Keys.skipStateKey, skipState))
    }

    val isPreAdRunning: Boolean
        get() = getValueOrDefault("IS_PRE_AD_RUNNING", false)

    /**
     * Defaults to true when unset, unlike the other ad flags.
     */
    val isAdAtmosphereStickerBarrage: Boolean
        get() = getValueOrDefault("AD_ATMOSPHERE_STICKER_BARRAGE", true)
    val isAdRunning: Boolean
        get() = getValueOrDefault("IS_AD_RUNNING", false)

    val isAdPreOff: Boolean
        get() = getValueOrDefault("AD_OFF_PRE", false)
}
