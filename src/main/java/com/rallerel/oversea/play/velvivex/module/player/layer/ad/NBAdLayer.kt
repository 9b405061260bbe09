/*
 * Connects the ad playback component to the rest of the player page. initData creates the shared
 * AdPlaybackState and an NBAdProcessImpl. initObservers then registers this layer as content
 * player and callback, and subscribes to view-model data and network changes. Page messages
 * arriving in onChanged, along with lifecycle events, become calls on the ad player, while ad
 * callbacks become BeaconMessages posted to other layers by observer type (player, control,
 * barrage, float business, main activity). Several handlers read and write the same
 * mNBAdStatusImpl flags, sizes and container, and initData must run before initObservers or any
 * message because both lateinit fields are assigned there.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.rallerel.media.widget.IVideoView
import com.rallerel.oversea.architecture.extensions.postMessage
import com.rallerel.oversea.play.databinding.LayerAdBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.report.FirstFrameTimer
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.xweb.XWebViewFragment
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.HideAdReason
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconMessage
import player.callback.AdPlayerCallback
import player.callback.PlayerInfo
import player.callback.SnapshotListener
import ad3.AdPlaybackState
import ads.offline.BarrageAdView
import app.nbplayer.AdWidgetData
import app.nbplayer.PlayerViewState as NBOpenWebViewInfo
import app.nbplayer.PlayInfoEntity
import app.nbplayer.PlayerScaleStatus
import app.nbplayer.PlayerSettings
import app.nbplayer.PlayerTick
import app.extensions.runSafely
import app.kv.VideoIntent
import app.kv.KeyValueEntry
import app.log4.LogController
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import video.model.AdRequestData
import app.network.NetworkListener
import app.network.NetworkMonitor
import app.util7.NetworkUtils
import report.PlayerTimeReport
import app.vip.report.VipPlayReporter
import app.util7.Logger2
import app.util7.ScreenUtil

/**
 * Acts as PlayerInfo, so the ad component can query content playback, and as AdPlayerCallback, so
 * it receives ad events; observerType reports type_layer_ad, the name other layers use to target
 * it.
 */
class NBAdLayer : NBBaseBindingLayer<LayerAdBinding>(), PlayerInfo, AdPlayerCallback {
    /**
     * Built from the activity and the binding's adLayer; getAdPlayer() may return null, so every
     * ad player call below is null-safe and silently skipped without a player.
     */
    internal lateinit var mAdProcessImpl: NBAdProcessImpl
    /**
     * Shared ad state; startAd and MSG_RESET_DATA reset it, and most handlers read or update its
     * flags.
     */
    internal lateinit var mNBAdStatusImpl: AdPlaybackState
    /**
     * Each loadUrlByImgoWeb call overwrites this with the fragment it creates.
     */
    private var webFragment: XWebViewFragment? = null
    /**
     * The same instance added to NetworkMonitor is kept here so onDestroy can remove exactly that
     * one.
     */
    private var networkListener: NetworkListener? = null

    /**
     * The state is created first so its adStatus can be published under AD_STATUS and then handed
     * to the processor; setAdStatus would receive an uninitialised field if the order were
     * swapped.
     */
    override fun initData() {
        mNBAdStatusImpl = AdPlaybackState(activityVM)
        activityVM.sendIntent(KeyValueEntry("AD_STATUS", mNBAdStatusImpl.adStatus))

        mAdProcessImpl = NBAdProcessImpl(activity, binding2.adLayer)
        mAdProcessImpl.setAdStatus(mNBAdStatusImpl)
    }

    override fun initObservers() {
        mAdProcessImpl.setContentPlayer(this)
        mAdProcessImpl.setCallback(this)

        // The listener just forwards each network code to handleNetworkChanged.
        networkListener = NetworkListener { handleNetworkChanged(it) }
        NetworkMonitor.getInstance().addListener(networkListener)

        playerFragmentVM.observeData(lifecycleOwner, "AD_REQUEST_DATA") { data: AdRequestData ->
            Logger2.debug("costTime", "observeData<AdRequestData>:" + System.currentTimeMillis())
            // A request starts an ad unless either the DLNA skip or the user-change skip is set.
            if (!playerFragmentVM.isDlnaAdSkip() && !playerFragmentVM.isSkipPreAdByUserChange()) {
                startAd(data)
                LogController.log_d("00", "type_layer_ad", "start ad")
            } else {
                // Runs whenever a request is skipped, so the user-change skip affects at most the
                // one request that follows it.
                playerFragmentVM.setSkipPreAdByUserChange(false)
                LogController.log_d("00", "type_layer_ad", "skip ad")
            }
            Logger2.debug("costTime", "after observeData<AdRequestData>:" + System.currentTimeMillis())
        }

        // A status sent by this layer itself (from equals type_layer_ad) only updates the float
        // cover; status from any other sender drives the scale animation instead.
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_VIEW_IS_SCALING") { status: PlayerScaleStatus ->
            if (TextUtils.equals("type_layer_ad", status.from)) {
                mAdProcessImpl.updateFloatCover(status.isScaling)
            } else {
                mAdProcessImpl.startScaleAnimation(status.isScaling)
            }
        }

        // Only locking hides the ad, with the video-bar reason; unlocking leaves it alone.
        playerFragmentVM.observeData(lifecycleOwner, "SCREEN_LOCK") { locked: Boolean ->
            if (locked) {
                mAdProcessImpl.getAdPlayer()?.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR)
            }
        }
        playerFragmentVM.observeData(lifecycleOwner, "CONTROL_SHOW") { shown: Boolean ->
            if (shown) {
                // Lays the ad out again in whatever adContainer currently holds; that value is
                // only set by msg_ad_seek_bar_container in onChanged.
                mAdProcessImpl.getAdPlayer()?.layoutAd(mNBAdStatusImpl.adContainer, 0)
            }
        }

        activityVM.observeData(lifecycleOwner, "IS_AD_RUNNING") { _: Boolean -> }

        activityVM.observeData(lifecycleOwner, "IS_AD_CORNER") { _: Boolean -> }

        // Entering and leaving picture-in-picture are forwarded as PIP_ENTER and PIP_QUIT with no
        // text.
        activityVM.observeData(lifecycleOwner, "PIP_STATE") { inPip: Boolean ->
            when (inPip) {
                true -> mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.PIP_ENTER, null)
                false -> mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.PIP_QUIT, null)
            }
        }
    }

    /**
     * With isUser true, adPaused is cleared and the ad resumes regardless of anything else. With
     * false or null, adPaused is left untouched and resume is sent only when shouldHideAd() holds;
     * for example onResume passes false, so a manual pause flag survives returning to the page.
     */
    fun resumeAd(isUser: Boolean?) {
        if (isUser ?: false) {
            mNBAdStatusImpl.adPaused = false

            mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.RESUME, "")
        } else if (shouldHideAd()) {
            mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.RESUME, "")
        }
    }

    /**
     * Copies request fields into PlayerSettings; missing auth data leaves url null and count 0,
     * and count is parsed from the current quality string, so a non-numeric value also yields 0.
     */
    fun startAd(request: AdRequestData) {
        // Ad state is reset before the new ad is played.
        mNBAdStatusImpl.reset()
        mAdProcessImpl.playAd(
            PlayerSettings().apply {
                url = request.authRespData?.adParams
                enabled = request.playOffline
                index = request.localVideoInfo?.videoId ?: 0
                count = request.authRespData?.streamQuality?.currentQuality?.toIntOrNull() ?: 0
            }
        )
    }

    /**
     * The first matching when branch wins: a playing ad handles codes 0, 1 and 2 and ignores the
     * rest, so the second branch is only reached when no ad is playing. There, code 1 matters only
     * when no ad has started and the content player is both running and loading.
     */
    fun handleNetworkChanged(i: Int) {
        LogController.log_d("00", "type_layer_ad", "onNetworkChanged: $i")
        // All network codes are ignored while no network is available.
        if (!NetworkUtils.isNetworkAvailable()) {
            return
        }
        when {
            mAdProcessImpl.getAdPlayer()?.isPlaying() == true -> {
                when (i) {
                    // A pause is sent only when the processor reports no valid duration; otherwise
                    // code 2 does nothing.
                    2 -> {
                        if (!mAdProcessImpl.hasValidDuration()) {
                            mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "")
                        }
                    }

                    // Code 1 ticks with 0, asks the remind layer to hide its free view while
                    // content runs, makes the ad container visible and resumes ad playback.
                    1 -> {
                        mAdProcessImpl.getAdPlayer()?.onProgressTick(0)
                        if (playerFragmentVM.isPlayerStateRunning()) {
                            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_HIDE_FREE_VIEW").apply {
                                target("type_layer_remind")
                            }.build())
                        }

                        mAdProcessImpl.getBinding()?.adLayerMainContainer?.visibility = View.VISIBLE
                        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "")
                    }

                    0 -> {
                        // Like code 2, code 0 acts only without a valid duration, but it ticks
                        // with 1 and resumes instead of pausing.
                        if (!mAdProcessImpl.hasValidDuration()) {
                            mAdProcessImpl.getAdPlayer()?.onProgressTick(1)
                            mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "")
                        }
                    }
                }
            }

            // Before any ad has started, the play fragment is asked to redo auth and the ad
            // container is shown, so the pending ad can appear once the request comes back.
            !mNBAdStatusImpl.adStarted && i == 1 && playerFragmentVM.isPlayerStateRunning() && playerFragmentVM.getPlayerState()?.isLoading == true -> {
                pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_VIDEO_AUTH").apply {
                    target("type_play_fragment")
                }.build())

                mAdProcessImpl.getBinding()?.adLayerMainContainer?.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    override fun observerType() = "type_layer_ad"

    @RunCatching
    fun setAiContainer(frameLayout: FrameLayout) {
        // Hands the container to the processor only; mNBAdStatusImpl.adContainer, used by the
        // CONTROL_SHOW observer, is not changed here.
        mAdProcessImpl.setAdContainer(frameLayout)
    }

    /**
     * The whole list goes to the barrage layer under barrage_first_ad_view, while onAdInfo below
     * sends single views under barrage_ad_view.
     */
    override fun onAdList(barrageListAdView: List<BarrageAdView>) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "barrage_first_ad_view").apply {
            data(barrageListAdView)
            target("type_layer_barrage")
        }.build())
    }

    override fun onAdInfo(barrageAdView: BarrageAdView) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "barrage_ad_view").apply {
            data(barrageAdView)
            target("type_layer_barrage")
        }.build())
    }

    /**
     * Clears the user pause-resume flag, tells the page to start content with the from code as
     * arg, then clears adStarted so a later network code 1 can again trigger the re-auth branch in
     * handleNetworkChanged.
     */
    override fun onAdCompleteToVideoPlay(from: Int) {
        LogController.logInfo("00", "NBAdProcessImpl", "onAdCompleteToVideoPlay: from=$from")
        mNBAdStatusImpl.updatePauseResumeFromUser(false)
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "ad_complete_start_video").apply {
            arg(from)
        }.build())

        mNBAdStatusImpl.adStarted = false
    }

    /**
     * Three cases are tried in order. A non-fullscreen request goes to portrait half screen. If
     * the layer is already fullscreen, adFullscreen is set and the orientation container reverses
     * its state, publishing the result as a DeviceStateChange. Otherwise enterFullAd is queued on
     * the container and dropped if the activity is destroyed by then; without a container nothing
     * is queued.
     */
    override fun onAdShowChanged(isFullScreen: Boolean, builder: AdWidgetInfoImp?) {
        when {
            !isFullScreen -> enterPortraitHalfScreen(builder)

            isFullScreen2() -> {
                mNBAdStatusImpl.adFullscreen = true
                getOrientationContainer2()?.reverseScreenState { state: ScreenState ->
                    activityVM.sendIntent(VideoIntent.DeviceStateChange(state))
                }
            }

            else -> getOrientationContainer2()?.post {
                if (!(activity as Activity).isDestroyed) {
                    enterFullAd()
                }
            }
        }
    }

    override fun onAdStart() {
    }

    override fun onAdError(errorMsg: String) {
    }

    /**
     * Asks the page to switch to FULL_STATE, which later reaches onStateChange.
     */
    override fun onAdFullScreenRequested() {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "CHANGE_SCREEN_ORIENTATION").apply {
            arg(ScreenState.FULL_STATE.state)
        }.build())
    }

    override fun onAdFinish() {
        pageMessenger.send(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_TO_BACK").build())
    }

    /**
     * If the player layer answers with a PLAYER_VIEW_IS_SCALING status whose from is
     * type_layer_ad, the observer in initObservers routes it to updateFloatCover rather than the
     * scale animation.
     */
    override fun setAdLoading(isScaling: Boolean) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "SCALE_PLAYER_BY_OUTSIDE").apply {
            flag(isScaling).sender("type_layer_ad").target("type_layer_player")
        }.build())
    }

    /**
     * Reports the adPaused flag, which MSG_SET_AD_PAUSED_MANUALLY sets and resumeAd(true) clears.
     */
    override fun isLive(): Boolean = mNBAdStatusImpl.adPaused

    override fun isFullScreen2() = isFullScreen()

    /**
     * Reads the content player's state; null when no state is stored.
     */
    override fun isAdPlaying(): Boolean? = playerFragmentVM.getPlayerState()?.isPlaying

    /**
     * Answers with the barrage rendering switch from ConfigManager.
     */
    override fun isPlayingState(): Boolean = ConfigManager.getInstance().isBarrageRenderingOn

    override fun getPlaySpeed(): Float? = playerFragmentVM.getPlayerSpeed()

    /**
     * Latest stored PLAYER_TICK value, or 0 before any tick has been stored.
     */
    override fun getPlayPosition(): Int = playerFragmentVM.getValueOrDefault<PlayerTick?>("PLAYER_TICK", null)?.tick ?: 0

    override fun getContentDuration() = playerFragmentVM.getPlayerDuration()

    override fun onAdProgress(flag: Long, percent: Int, isAd: String) {
        PlayerTimeReport.reportQinglang(playerFragmentVM.getAuthRespData()?.vid ?: "", isAd, "", percent, flag.toFloat(), true)
    }

    override fun onAdReady() {
        activityVM.sendIntent(KeyValueEntry("AD_NOTIFY_REQUEST_BANNER", true))
    }

    /**
     * Returns adIndex, which render-size replies fill from element 1 of the array.
     */
    override fun getVideoHeight() = mNBAdStatusImpl.adIndex

    /**
     * Returns nextAdIndex, filled from element 0 of the render-size array.
     */
    override fun getVideoWidth() = mNBAdStatusImpl.nextAdIndex

    /**
     * The source's videoWidth string is parsed; a missing or non-numeric value gives null.
     */
    override fun getVideoQuality(): Int? = playerFragmentVM.getCurrentSourceData()?.videoWidth?.toIntOrNull()

    /**
     * Case-sensitive match: H264 maps to 0, H265 to 1, and any other or missing format to null.
     */
    override fun getVideoFormat(): Int? = playerFragmentVM.getCurrentSourceData()?.videoFormat?.let {
        when {
            TextUtils.equals("H264", it) -> 0
            TextUtils.equals("H265", it) -> 1
            else -> null
        }
    }

    override fun getVideoView(): IVideoView? = playerFragmentVM.getVideoPlayer()?.getVideoView()

    override fun captureSnapshot(width: Int, height: Int, snapshotListener: SnapshotListener) {
        // Without a video view the listener is never called, so callers must not wait on it
        // indefinitely.
        getVideoView()?.getSnapshotAsync(width, height) { bitmap -> snapshotListener.onSnapshot(bitmap) }
    }

    /**
     * The hard cast requires the inherited orientationContainer to be a VideoOrientationContainer
     * whenever it is non-null.
     */
    override fun getOrientationContainer2(): VideoOrientationContainer? {
        if (orientationContainer != null) {
            return orientationContainer as VideoOrientationContainer
        }
        return null
    }

    /**
     * Called at the end of the portrait half-screen animation so the ad knows its show-time
     * transition finished.
     */
    fun notifyShowTimeAnimEnd() {
        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.SHOW_TIME_ANIM_END, "")
    }

    @RunCatching
    override fun loadUrlByImgoWeb(id: Int, url: String?) {
        // Without a fragment manager nothing happens. Otherwise a new XWebViewFragment replaces
        // the view with the given id and goes on the back stack; commitAllowingStateLoss lets the
        // commit go through even after state is saved, and executePendingTransactions applies it
        // right away.
        playerFragmentVM.getFragmentManager()?.let { fm ->
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("half_webview", false)
            args.putBoolean("isad", true)
            args.putBoolean("force_hide_titlebar", true)
            args.putBoolean("webview_transparent", true)
            fm.beginTransaction()
                .apply {
                    val wf = XWebViewFragment()
                    webFragment = wf
                    wf.arguments = args
                    replace(id, wf)
                    addToBackStack(null)
                    commitAllowingStateLoss()
                }
            fm.executePendingTransactions()
        }
    }

    /**
     * Runs on each screen state change. The render-size query and the full or half notice are
     * queued on the ad container, so they run after the current UI work rather than inside it.
     */
    override fun onStateChange(currentState: ScreenState) {
        updateMagicCubeVisibility(currentState)

        val isFull = currentState == ScreenState.FULL_STATE
        mAdProcessImpl.getBinding()?.adLayerMainContainer?.post {
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_PLAYER_RENDER_VIEW_SIZE").apply {
                target("type_layer_player")
                callback {
                    if (it is IntArray) {
                        // Element 0 goes to nextAdIndex and element 1 to adIndex, the same split
                        // as onChanged and postRenderViewSize.
                        mNBAdStatusImpl.nextAdIndex = it[0]
                        mNBAdStatusImpl.adIndex = it[1]
                    }
                }
            }.build())
            val event = if (isFull) NoticeControlEvent.FULLSCREEN else NoticeControlEvent.HARLFSCREEN
            mAdProcessImpl.getAdPlayer()?.onNoticeControl(event, "")
        }

        // A flag left set by onAdShowChanged makes the full ad be re-entered 300 ms later. The
        // flag is checked again at that time and cleared before enterFullAd, which sets it back to
        // true.
        if (mNBAdStatusImpl.adFullscreen) {
            getOrientationContainer2()?.postDelayed({
                if (!(activity as Activity).isDestroyed && mNBAdStatusImpl.adFullscreen) {
                    mNBAdStatusImpl.adFullscreen = false
                    enterFullAd()
                }
            }, 300)
        }
    }

    /**
     * True only when the ad is not showing, content is not running and content is not loading; a
     * missing player state counts as not loading.
     */
    fun shouldHideAd(): Boolean =
        !mNBAdStatusImpl.adStatus.isAdStateShowing() && !playerFragmentVM.isPlayerStateRunning() && playerFragmentVM.getPlayerState()?.isLoading != true

    override fun onAdMuteChanged(isShow: Boolean?) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_HIDE_CONTROL").apply {
            // The flag is added whenever isShow is non-null, whatever its value; with null the
            // message goes out without a flag.
            if (isShow != null) {
                flag(true)
            }

            target("type_layer_control")
        }.build())
    }

    /**
     * Every landing callback records the ad first-frame time and hides the loading view. Only
     * ADS_ONLINE_VIDEO widgets also send MSG_PRE_AD_FIRST_FRAME and report the first-frame delay.
     */
    override fun onAdLandPage(adWidgetInfoImp: AdWidgetInfoImp?) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "ad_first_frame_render").apply {
            setTime(System.currentTimeMillis())
        }.build())

        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_HIDE_LOADING_VIEW").apply {
            target("type_layer_remind")
        }.build())

        if (adWidgetInfoImp?.widgetType == "ADS_ONLINE_VIDEO") {
            pageMessenger.send(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_PRE_AD_FIRST_FRAME").build())

            FirstFrameTimer.reportFirstFrameDelay(System.currentTimeMillis(), "FAD-Consume")
        }
    }

    override fun onAdResult(type: Int?, widgetData: AdWidgetData?) {
        // Compares against enum ordinals; a null type or any unlisted ordinal does nothing.
        when (type) {
            AdsListener.AdsEventType.JUMP_VIP.ordinal -> {
                VipPlayReporter.setClocation("80201")
                showVipPay()
            }

            AdsListener.AdsEventType.JUMP_SCHEMA.ordinal -> {
                // In picture-in-picture a schema click is dropped before anything is posted.
                if (activityVM.getValueOrDefault("PIP_STATE", false)) {
                    return
                }
                pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_click").apply {
                    data(widgetData)
                    target("type_main_activity")
                }.build())
            }

            // Opens the half web unscaled; the show-time variant below differs only in scaled
            // being true.
            AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.ordinal -> {
                val viewState = NBOpenWebViewInfo()
                viewState.scaled = false
                viewState.adWidgetInfo = (widgetData?.widgetInfo)
                viewState.sourceId = widgetData?.url
                showHalfWeb(viewState)
            }

            // The landscape web goes to the float business layer instead of the main activity,
            // with extras from buildWebBundle and the half flag set to true.
            AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA.ordinal -> {
                val viewState = NBOpenWebViewInfo()
                viewState.sourceId = widgetData?.url
                viewState.screenState = ScreenState.FULL_STATE.state
                viewState.extras = buildWebBundle(widgetData?.url, widgetData?.widgetInfo, true)
                pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_landscape_show_web").apply {
                    data(viewState)
                    target("type_layer_float_business")
                }.build())
            }

            // Hides the half web with scaled true, whereas onAdClose hides it with scaled false
            // and also hides the landscape web.
            AdsListener.AdsEventType.AD_REQUEST_CLOSE_CLICKURL.ordinal -> {
                val viewState = NBOpenWebViewInfo()
                viewState.scaled = true
                hideHalfWeb(viewState)
            }

            AdsListener.AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA.ordinal -> {
                val viewState = NBOpenWebViewInfo()
                viewState.scaled = true
                viewState.adWidgetInfo = (widgetData?.widgetInfo)
                viewState.sourceId = widgetData?.url
                showHalfWeb(viewState)
            }
        }
    }

    override fun onAdSkip() {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_notify_skip_focus_view").apply {
            target("type_layer_control")
        }.build())
    }

    override fun onAdEvent(type: AdsListener.AdsEventType?) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_notify_shake").apply {
            data(type).target("type_main_activity")
        }.build())
    }

    override fun onAdResume(widgetType: String) {
        // Back-video widgets end through the player layer's completion message; every other widget
        // type resumes content with ad_resume_video.
        if ("ADS_TYPE_BACK_VIDEO" == widgetType) {
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_completion_finish").apply {
                target("type_layer_player")
            }.build())
            return
        }
        pageMessenger.send(BeaconMessage.obtain(PlayerMessages::class.java, "ad_resume_video").build())
    }

    override fun onAdClose() {
        val viewState = NBOpenWebViewInfo()
        viewState.scaled = false
        hideHalfWeb(viewState)
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_landscape_hide_web").apply {
            target("type_layer_float_business")
        }.build())
    }

    override fun setAdFullScreen(visible: Boolean) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_countdown").apply {
            flag(visible)
            target("type_layer_control")
        }.build())
    }

    override fun onAdPause() {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY").apply {
            arg(1)
            flag(false)
        }.build())
    }

    /**
     * Long.toInt keeps only the low 32 bits, so positions beyond Int.MAX_VALUE do not reach the
     * player intact.
     */
    override fun seekTo(position: Long) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_SEEK_TO").apply {
            arg(position.toInt())
            flag(false)
            target("type_layer_player")
        }.build())
    }

    override fun onAdEventMessage(type: AdsListener.AdsEventType?, widgetType: String) {
    }


    /**
     * Null messages and unlisted keys are ignored.
     */
    override fun onChanged(message: PlayerMessages?) {
        if (message == null) {
            return
        }
        when (message.key) {
            "MSG_PLAYER_RENDER_VIEW_SIZE" -> {
                // fails fast when the size array is missing
                message.intArray?.size!!
                // An array shorter than two elements throws on the reads below.
                mNBAdStatusImpl.nextAdIndex = message.intArray?.get(0) ?: -1
                mNBAdStatusImpl.adIndex = message.intArray?.get(1) ?: -1
            }

            "MSG_PLAYER_RENDER_FIRST_FRAME" -> {
                // The progress tick is sent only while barrage rendering is on, but
                // CONTENT_FIRST_FRAME is always sent.
                if (ConfigManager.getInstance().isBarrageRenderingOn) {
                    mAdProcessImpl.getAdPlayer()?.onProgressTick(1)
                }
                mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTENT_FIRST_FRAME, "")
            }

            "msg_ad_resume" -> {
                // The container is made visible before resume so the resumed ad is not drawn into
                // a hidden view.
                mAdProcessImpl.getBinding()?.adLayerMainContainer?.visibility = View.VISIBLE
                mAdProcessImpl.getAdPlayer()?.resume()
            }

            "msg_ad_pause" -> mAdProcessImpl.getAdPlayer()?.pause()
            "msg_ad_finish" -> {
                mAdProcessImpl.getAdPlayer()?.finish()
                // Unlike MSG_RESET_DATA, this finishes the ad first and clears the completion flag
                // after.
                mNBAdStatusImpl.adStatus.setAdCompleted(false)
            }

            "msg_ad_customer" -> {
                // A true flag hides the ad with the video-bar reason and false shows it again.
                when (message.flag) {
                    true -> mAdProcessImpl.getAdPlayer()?.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR)

                    false -> mAdProcessImpl.getAdPlayer()?.onAdShow()
                }
            }

            "ad_update_vip_txt" -> {
                mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.UPDATE_VIP_TXT, message.text)
            }

            "msg_ad_seek_bar_container" -> {
                val payload = message.payload
                // Payloads that are not a FrameLayout are ignored, and the previous container
                // stays in place.
                if (payload is FrameLayout) {
                    mNBAdStatusImpl.adContainer = payload
                }
            }

            "msg_ad_update_bullet" -> {
                mAdProcessImpl.updateBullet(message.text)
            }

            "msg_ad_update_remote" -> {
                mAdProcessImpl.updateRemote(message.text)
            }

            "msg_ad_fullscreen" -> {
                mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.SHOW_TIME_CLICK_FULL_SCREEN, "")
            }

            "notice_ad_control" -> {
                // A payload that is not a NoticeControlEvent ends the handler. RESUME goes through
                // resumeAd with the message flag as isUser, while every other event, CONTENT_ONEND
                // included, is forwarded unchanged with empty text.
                val evt = (message.payload as? NoticeControlEvent) ?: return
                when (evt) {
                    NoticeControlEvent.RESUME -> resumeAd(message.flag)
                    NoticeControlEvent.CONTENT_ONEND -> {
                        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTENT_ONEND, "")
                    }

                    else -> mAdProcessImpl.getAdPlayer()?.onNoticeControl(evt, "")
                }
            }

            "MSG_SET_AD_PAUSED_MANUALLY" -> {
                // Once set, onResume's resumeAd(false) does not clear it; only resumeAd(true)
                // does.
                runSafely { mNBAdStatusImpl.adPaused = true }
            }

            "MSG_FULL_SCREEN_SWITCH" -> {
                // Queued on the container so postRenderViewSize reads sizes after the switch is
                // applied.
                mAdProcessImpl.getBinding()?.adLayerMainContainer?.post { postRenderViewSize() }
            }

            "MSG_CHECK_BARRAGE_SWITCH" -> {
                // Tick 2 is sent only when barrage rendering is on and the message flag is true.
                if (ConfigManager.getInstance().isBarrageRenderingOn) {
                    if (message.flag) {
                        mAdProcessImpl.getAdPlayer()?.onProgressTick(2)
                    }
                }
            }

            "MSG_MUTE_AD_PLAYER" -> {
                runSafely {
                    if (message.flag) {
                        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_MUTE, "")
                    } else {
                        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_UNMUTE, "")
                    }
                }
            }

            "MSG_PRE_SHOW_SCREEN_CHANGE_HALF" -> {
                runSafely {
                    // The page is asked for HALF_STATE first, and the half web is then shown only
                    // when the payload is a view-state object.
                    pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "CHANGE_SCREEN_ORIENTATION").apply {
                        arg(ScreenState.HALF_STATE.state)
                    }.build())

                    val payload = message.payload
                    if (payload is NBOpenWebViewInfo) {
                        showHalfWeb(payload)
                    }
                }
            }

            "MSG_PRE_SHOW_LAND_OPEN_FAIL" -> preShowOpenFail()

            "MSG_PRE_SHOW_LAND_FULL_SCREEN" -> preShowTouchLandFull()

            "MSG_RESET_DATA" -> {
                // Under a DLNA ad skip the ad is neither marked incomplete nor finished, but the
                // state reset below always runs.
                if (!playerFragmentVM.isDlnaAdSkip()) {
                    mNBAdStatusImpl.adStatus.setAdCompleted(false)
                    mAdProcessImpl.getAdPlayer()?.finish()
                }
                mNBAdStatusImpl.reset()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        mAdProcessImpl.finishAdPlayer()
        val listener = networkListener
        if (listener != null) {
            NetworkMonitor.getInstance().removeListener(listener)
        }
        networkListener = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mAdProcessImpl.pauseAdPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeAd(false)
    }

    /**
     * Asks the play fragment to lock (true) or unlock (false) the screen.
     */
    private fun lockOrNot(lock: Boolean) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_LOCK_OR_NOT").apply {
            flag(lock).target("type_play_fragment")
        }.build())
    }

    /**
     * Forces portrait, leaves system fullscreen and animates the container height over 600 ms to
     * 16:9 of the width, capped at half the screen height. For example, width 1080 gives 1080*9/16
     * = 607, below a cap of 1200 on a 2400-high screen; on a 1000-high screen the cap of 500
     * applies instead.
     */
    fun enterPortraitHalfScreen(portraitAdHalfInfo: AdWidgetInfoImp?) {
        mNBAdStatusImpl.adFullscreen = false
        (activity as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ScreenUtil.setFullScreen(activity as Activity, false)
        // Needs an orientation container; with none, this cast to a non-null type throws before
        // anything animates.
        val normalWidth = getOrientationContainer2()?.layoutParams as ViewGroup.LayoutParams
        // A root width of zero or less, such as MATCH_PARENT (-1), falls back to the screen width.
        val width = playerFragmentVM.getRootLayoutParams().width.let { if (it > 0) it else ScreenUtil.getScreenWidth(activity) }
        val height = ScreenUtil.getScreenHeight(activity)
        val oldHeight = getOrientationContainer2()?.measuredHeight ?: height.coerceAtLeast(ScreenUtil.getScreenWidth(activity))
        var newHeight = width * 9 / 16
        val maxHeight = height * 0.5f
        if (newHeight > maxHeight) {
            newHeight = maxHeight.toInt()
        }
        Logger2.debug("testdev", "portraitAdHalfScreen normalHeight:$newHeight")
        val valueAnimator = ValueAnimator.ofInt(oldHeight, newHeight)
        valueAnimator.duration = 600
        valueAnimator.interpolator = AccelerateInterpolator(1.0f)
        // Each frame writes the height into the same params object and assigns it back, and that
        // assignment is what triggers a new layout.
        valueAnimator.addUpdateListener {
            normalWidth.height = it.animatedValue as Int
            getOrientationContainer2()?.layoutParams = normalWidth
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A finishing activity gets no unlock or web page.
                if ((activity as Activity).isFinishing) {
                    return
                }

                notifyShowTimeAnimEnd()
                // Null info and info that is not autoLand both unlock at once. An autoLand ad with
                // a click URL opens the half web 500 ms later and unlocks then, and any other case
                // just unlocks.
                when {
                    portraitAdHalfInfo != null && !portraitAdHalfInfo.autoLand() -> lockOrNot(false)

                    !TextUtils.isEmpty(portraitAdHalfInfo?.clickUrl) -> {
                        val viewState = NBOpenWebViewInfo()
                        viewState.sourceId = portraitAdHalfInfo?.clickUrl
                        viewState.scaled = true
                        viewState.fullscreen = true
                        viewState.adWidgetInfo = (portraitAdHalfInfo)
                        getOrientationContainer2()?.postDelayed({
                            showHalfWeb(viewState)
                            lockOrNot(false)
                        }, 500)
                    }

                    else -> lockOrNot(false)
                }
            }
        })
        valueAnimator.start()
    }

    /**
     * Without a container, only the flag and system fullscreen change; the container stretch and
     * the lock need one.
     */
    fun enterFullAd() {
        mNBAdStatusImpl.adFullscreen = true
        ScreenUtil.setFullScreen(activity as Activity, true)
        val view = getOrientationContainer2()
        if (view != null) {
            val normalWidth = view.layoutParams as ViewGroup.LayoutParams
            normalWidth.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = normalWidth
            lockOrNot(true)
        }
    }

    /**
     * Same keys as loadUrlByImgoWeb except the half flag, which is stored under half_webfragment.
     * A missing info or awayAppType stores 0.
     */
    fun buildWebBundle(url: String?, info: AdWidgetInfoImp?, isHalf: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putBoolean("half_webfragment", isHalf)
        bundle.putBoolean("isad", true)
        bundle.putBoolean("force_hide_titlebar", true)
        bundle.putBoolean("webview_transparent", true)
        bundle.putInt("away_app_type", info?.awayAppType?.ordinal ?: 0)
        return bundle
    }

    /**
     * Sizes are stored and DISPLAY_TYPE_FULL_VIDEO is sent only when the reply is an IntArray; any
     * other reply changes nothing.
     */
    private fun postRenderViewSize() {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessages::class.java, "MSG_PLAYER_RENDER_VIEW_SIZE")
                .target("type_layer_player")
                .callback {
                    if (it is IntArray) {
                        mNBAdStatusImpl.nextAdIndex = it[0]
                        mNBAdStatusImpl.adIndex = it[1]
                        mAdProcessImpl.getAdPlayer()?.onNoticeControl(
                            NoticeControlEvent.DISPLAY_TYPE_FULL_VIDEO,
                            ""
                        )
                    }
                }
                .build()
        )
    }

    @RunCatching
    private fun preShowOpenFail() {
        Logger2.debug("NBAdLayer", "PRE_SHOW_LAND_OPEN_FAIL")
        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.PRE_SHOW_LAND_OPEN_FAIL, "")
    }

    @RunCatching
    private fun preShowTouchLandFull() {
        Logger2.debug("NBAdLayer", "PRE_SHOW_LAND_FULL_SCREEN")
        mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.PRE_SHOW_LAND_FULL_SCREEN, "")
    }

    /**
     * The auth fields are filled only when auth data exists, and any null step in a nested chain
     * leaves that field null.
     */
    fun showVipPay() {
        val info =
            PlayInfoEntity().apply {
                type = "vip"
                level = "1"
                val authData = playerFragmentVM.getAuthRespData()
                if (authData != null) {
                    vid = authData.info?.videoValue?.videoIdValue
                    playId = authData.info?.clipInfo?.clipName
                    extra = authData.info?.clipInfo?.clipIdValue
                    channelId = authData.info?.playlistValue?.playlistIdAlias
                }
            }
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_go_vip_pay").apply {
            data(info)
            target("type_main_activity")
        }.build())
    }

    /**
     * Opening goes out with send, while hideHalfWeb below uses post; both target the main
     * activity.
     */
    fun showHalfWeb(playerViewState: NBOpenWebViewInfo) {
        pageMessenger.send(
            BeaconMessage.obtain(PlayerMessages::class.java, "show_ad_half_web")
                .data(playerViewState)
                .target("type_main_activity")
                .build()
        )
    }

    fun hideHalfWeb(viewState: NBOpenWebViewInfo) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "hide_ad_half_web").apply {
            data(viewState)
            target("type_main_activity")
        }.build())
    }

    @RunCatching
    override fun autoShowLandPage(adWidgetInfoImp: AdWidgetInfoImp?) {
        Logger2.debug(
            "NBAdLayer",
            "autoShowLandPage landDuration :  ${adWidgetInfoImp?.landDuration}"
        )
        if (adWidgetInfoImp != null && !adWidgetInfoImp.clickUrl.isNullOrEmpty() && isFullScreen()) {
            val viewState = NBOpenWebViewInfo()
            viewState.tag = "PRE_SHOW_LAND_AUTO"
            viewState.fullscreen = true
            viewState.adWidgetInfo = (adWidgetInfoImp)
            viewState.scaled = true
            viewState.sourceId = adWidgetInfoImp.clickUrl
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_AD_PRE_SHOW_LANDING_PAGE").apply {
                data(viewState)
                target("type_layer_float_business")
            }.build())
        }
    }
}
