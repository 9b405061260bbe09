package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.common.NetworkSpeed
import app.kv.KeyValueEntry
import app.model2.Action
import app.model2.PayInfo
import app.preview.PlayerViewModel
import app.ad.callback.AdPanelListener
import app.ad.callback.AdPlayListener
import app.ad.callback.AdWidgetListener
import app.util7.ScreenUtil
import app.vip.NBErrorViewParams
import app.vip.NBLoadingViewParams
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.play.databinding.LayerRemindBinding
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBErrorView
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBLoadingView
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBReplayView
import com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget.NBVipView
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.vod.views.HDRLoadingEndView
import com.rallerel.oversea.play.vod.views.HDRLoadingView
import com.rallerel.imgo.base.RootActivity
import com.teltenix.ads.api.AdWidgetInfoImp
import res.R
import vip.view.VipViewParams

/**
 * The player's remind layer: the loading, error, pay (VIP), replay and HDR loading views, one at a
 * time, full size over the video. It hears the page's messages for its target
 * ([TYPE_LAYER_REMIND]) through [OnChangedAction], and its views call back into it (the error
 * view's retry and counter, the replay button, the pay view's buttons).
 */
class NBRemindLayer : NBBaseBindingLayer<LayerRemindBinding>(), AdWidgetListener, AdPlayListener, AdPanelListener {

    private var currentView: View? = null
    private var loadingView: NBLoadingView? = null
    private var loadingText: TextView? = null
    private var errorView: NBErrorView? = null
    private var errorParams: NBErrorViewParams? = null
    private var vipParams: VipViewParams? = null
    private var adProcessing: Boolean? = false
    private var fullScreen = false
    private var remindShown = false
    private var fullViewAdded: Boolean? = false

    /** Refreshes the loading view's speed text every 800 ms and ends the HDR loading views. */
    private val innerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_TEXT_UPDATE -> loadingText?.let {
                    it.text = NetworkSpeed.formatCurrentSpeed()
                    sendEmptyMessageDelayed(MSG_TEXT_UPDATE, 800)
                }
                MSG_HIDE_HDR_LOADING -> forHideHdrLoadingAnimated()
                MSG_HIDE_HDR_END -> if (currentView is HDRLoadingEndView) forHideView()
            }
        }
    }

    override fun observerType() = TYPE_LAYER_REMIND

    override fun initData() {
        binding2.ivBack.setOnClickListener { ControlBackClickAction(this).invoke(it) }
    }

    override fun initObservers() {
    }

    override fun onChanged(message: PlayerMessageKeys?) {
        message ?: return
        OnChangedAction(message, this).invoke()
    }

    override fun onStateChange(targetState: ScreenState) {
        updatePipVisibility(targetState)
        ScreenStateChangeAction(targetState, this).invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        errorView?.resumeErrorCounter()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        errorView?.pauseErrorCounter()
    }

    override fun onDestroy() {
        innerHandler.removeCallbacksAndMessages(null)
        errorView?.cancelErrorCounter()
        super.onDestroy()
    }

    // ---- the views

    fun forGetActivity(): RootActivity = activity
    fun forGetBinding(): LayerRemindBinding = binding2
    fun forGetBeacon(): BeaconSender<PlayerMessageKeys> = pageMessenger
    fun forGetPlayerViewModel(): PlayerViewModel = playerFragmentVM
    fun forGetInnerHandler(): Handler? = innerHandler
    fun forGetMsgTextUpdate(): Int = MSG_TEXT_UPDATE
    fun forGetCurrentView(): View? = currentView
    fun forSetCurrentView(view: View?) { currentView = view }
    fun forGetLoadingView(): NBLoadingView? = loadingView
    fun forSetLoadingView(view: NBLoadingView?) { loadingView = view }
    fun forGetLoadingText(): TextView? = loadingText
    fun forSetLoadingText(text: TextView?) { loadingText = text }
    fun forGetErrorView(): NBErrorView? = errorView
    fun forGetErrorParams(): NBErrorViewParams? = errorParams
    fun forSetErrorParams(params: NBErrorViewParams?) { errorParams = params }
    fun forGetAdProcessing(): Boolean? = adProcessing
    fun forSetAdProcessing(processing: Boolean) { adProcessing = processing }
    fun forSetFullScreen(full: Boolean) { fullScreen = full }
    fun forSetRemindShown(shown: Boolean) { remindShown = shown }
    fun forGetFullViewAdded(): Boolean? = fullViewAdded
    /** The web widget over the player: none is opened in this layer, so there is none to close. */
    fun forGetWebView(): PlayerWidget? = null

    fun forIsPipOrState(state: ScreenState): Boolean =
        state == ScreenState.PIP_STATE || state.isMagicCubeState()

    fun getVideoTitle(): String? = infoShareVM.getPlayInfoData()?.info?.video?.videoName

    /** Adds the current view over the whole layer and shows the back icon with it. */
    fun forAddFullView() {
        ViewUtils.addFullView(binding2.flContainer, currentView)
        fullViewAdded = true
        binding2.ivBack.visibility = if (forIsPipOrState(screenState)) View.GONE else View.VISIBLE
        forUpdateBackIconMargin(isFullScreen())
    }

    /** Takes the current view off; the state store hears that no remind view shows. */
    fun forHideView() {
        ViewUtils.removeViewIfPresent(binding2.flContainer, currentView)
        if (currentView === loadingView) {
            loadingView?.stopAnim()
            innerHandler.removeMessages(MSG_TEXT_UPDATE)
        }
        currentView = null
        fullViewAdded = false
        remindShown = false
        binding2.ivBack.visibility = View.GONE
        playerFragmentVM.sendIntent(KeyValueEntry("LOADING_VIEW_SHOW", false))
        playerFragmentVM.sendIntent(KeyValueEntry("VIP_VIEW_SHOW", false))
    }

    fun forUpdateBackIconMargin(full: Boolean) {
        val params = binding2.ivBack.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = if (full) ScreenUtil.dip2px(activity, 20f) else 0
        binding2.ivBack.layoutParams = params
    }

    fun forShowLoadingParams(params: NBLoadingViewParams) {
        if (currentView is HDRLoadingView) return
        ShowLoadingViewAction(params, this).invoke()
    }

    fun forRefreshLoadingAd() {
        val info = infoShareVM.getPlayInfoData()
        loadingView?.refreshLoadingAd(info?.videoId, info?.clipId)
    }

    fun forHideLoading() {
        if (currentView is HDRLoadingView) {
            innerHandler.sendEmptyMessageDelayed(MSG_HIDE_HDR_LOADING, 1000)
            return
        }
        if (currentView === loadingView) forHideView()
    }

    fun forOnFirstFrameRendered() {
        forHideLoading()
        forHideReplay()
    }

    fun forShowErrorView(params: NBErrorViewParams) {
        // While a pre-roll plays, the error waits until the ad hands back to the video.
        errorParams = params
        if (adProcessing == true) return
        forHideView()
        val view = errorView ?: NBErrorView(activity).also {
            it.setErrorCallback(this)
            errorView = it
        }
        view.loadErrorView(params.tag, params.title, params.error, params.throwable)
        currentView = view
        forAddFullView()
    }

    fun forHideErrorView() {
        errorView?.cancelErrorCounter()
        if (currentView is NBErrorView) forHideView()
    }

    fun forShowErrorCounter() { errorView?.showErrorCounter() }
    fun forHideErrorCounter() { errorView?.hideErrorCounter() }
    fun resumeErrorCounterAsync() { innerHandler.post { errorView?.resumeErrorCounter() } }

    fun forShowVip(params: VipViewParams) {
        vipParams = params
        ShowVipAction(params, this).invoke()
    }

    fun forHideVipView() {
        if (currentView is NBVipView) forHideView()
    }

    fun forRefreshVipView() {
        vipParams?.let { if (currentView is NBVipView) forShowVip(it) }
    }

    fun forEmptyHook() {
    }

    fun forShowReplay() {
        forHideView()
        val view = NBReplayView(activity)
        view.setCallback(this)
        currentView = view
        forAddFullView()
        playerFragmentVM.sendIntent(KeyValueEntry("REPLAY_VIEW_SHOW", true))
    }

    fun forHideReplay() {
        if (currentView is NBReplayView) {
            forHideView()
            playerFragmentVM.sendIntent(KeyValueEntry("REPLAY_VIEW_SHOW", false))
        }
    }

    /** Starts the video again from its start: the player layer plays what it played last. */
    fun replay() {
        forHideReplay()
        pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_VIDEO_PLAY").setTarget(TYPE_LAYER_PLAYER).build())
    }

    fun forShowHdrLoading() {
        forHideView()
        currentView = HDRLoadingView(activity)
        forAddFullView()
        playerFragmentVM.sendIntent(KeyValueEntry("LOADING_HDR_SHOW", true))
    }

    private fun forHideHdrLoadingAnimated() {
        val view = currentView as? HDRLoadingView ?: return
        val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.hdr_loading_fade)
        fadeOut.setAnimationListener(HideHdrLoadingAnimationListener(this))
        view.startAnimation(fadeOut)
    }

    fun forShowHdrLoadingEnd() {
        currentView = HDRLoadingEndView(activity)
        forAddFullView()
        innerHandler.sendEmptyMessageDelayed(MSG_HIDE_HDR_END, 1000)
    }

    // ---- the views' callbacks

    override fun getAdSubtitle(): String? = infoShareVM.getPlayInfoData()?.clipId
    override fun getAdDescription(): String? = getVideoTitle()
    override fun getVideoId(): String? = infoShareVM.getPlayInfoData()?.videoId
    override fun isAdPlaying(): Boolean = isFullScreen()
    override fun getAdTitle(): String? = getVideoTitle()

    override fun onAdWidgetLoaded(widgetId: String, info: AdWidgetInfoImp?) {
    }

    override fun feedBackClick(item: Any) {
    }

    /** The error view's retry: the play fragment asks for the video's URL again. */
    override fun onAdEvent(event: Any) {
        forHideErrorView()
        pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys::class.java, "MSG_RETRY_VIDEO_URL").setTarget(TYPE_PLAY_FRAGMENT).build())
    }

    /** The error counter ran out: retried as a tap on retry is. */
    override fun onAdClosed() {
        onAdEvent(Unit)
    }

    override fun onAdPlayEnd() {
        replay()
    }

    override fun getPayInfo(): PayInfo? = playerFragmentVM.getAuthRespData()?.authInfo?.payInfoRef
    override fun isAdPanelVisible(): Boolean = currentView is NBVipView
    override fun onAdPanelShow() {
    }
    override fun getAdPanelText(): String? = null
    override fun onAdPanelHide() {
    }
    override fun onAdPanelBind(action: Action?, view: View) {
    }

    override fun onAdPanelAction(text: String) {
    }

    companion object {
        const val MSG_TEXT_UPDATE = 1
        const val MSG_HIDE_HDR_LOADING = 2
        const val MSG_HIDE_HDR_END = 3
    }
}
