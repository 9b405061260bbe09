/*
 * Shows ads over a live room. It builds an ad request from the current source entity, hands it to
 * the Mgmi SDK loader and answers the SDK's player queries through the AdPlayerCallback methods.
 * requestAd finishes any earlier controller, fills an AdRequest2, wires the shared
 * LiveAdListenerImpl back to this layer and keeps the new controller. The lifecycle handlers and
 * handleScreenChange then drive that controller. Screen changes pass through LayerHandler, which
 * delays them and then asks the play layer for its render size and tells the controller whether
 * the screen is full or half. gotoPay builds a purchase page address from LiveStorage values and
 * routes to a web activity.
 */
package com.rallerel.oversea.live.erlang.layer.ad

import ads.loader.AdPlayerController
import ads.loader.AdsRequest2
import app.ads3.AdPlayerCallback
import ad.vast.AdRequest2
import ads.sdk.MgmiSdk
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import channel.AppSession
import com.rallerel.imgo.base.RootFragment
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.widget.ExceptionDialog
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder
import com.rallerel.oversea.business.manager.area.AreaManager
import com.rallerel.oversea.live.databinding.LayerErlLiveAdBinding
import com.rallerel.oversea.live.erlang.layer.ErlangBaseBindingLayer
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.session.global.SessionManager
import com.rallerel.oversea.xweb.XWebViewFragment
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.aop.RunCatching
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.core.AppContext
import app.log4.LogController
import app.beacon.LayersMessage
import app.beacon.SharedMessage
import com.rallerel.oversea.live.erlang.layer.player.ErlangPlayerStatus
import res.R
import route.Router
import live.scene.storage.LiveStorage
import app.util7.DeviceInfo
import app.util7.StringUtils2
import app.util7.UrlUtils
import app.vip.report.VipPlayReporter
import java.lang.ref.WeakReference

/**
 * Serves both as a binding layer and as the AdPlayerCallback the listener reports to; callbacks
 * with empty bodies accept the SDK's notice and do nothing with it.
 */
class ErlangLiveAdLayer(key: String): ErlangBaseBindingLayer<LayerErlLiveAdBinding>(key),AdPlayerCallback {

    var screenState: ScreenState? = null

    var handler: LayerHandler? = null

    var adLoaded = false
    override fun setControlsVisible(visible: Boolean) {
    }

    /**
     * Returns the stored render height, not a playback position; the listener's getVideoHeight
     * reads this value, and it stays 0 until a render size arrives.
     */
    override fun getCurrentPosition() = videoHeight ?: 0

    /**
     * Returns the stored render width; LiveAdListenerImpl.getVideoWidth reads it through this
     * method, so a render size of 1920x1080 gives 1920 here.
     */
    override fun getDuration() = videoWidth ?: 0

    override fun reportProgress(progress: Long, type: Int, recordType: String) {
    }

    override fun isFullScreen() = activityViewModel.getScreenState().isFull

    /**
     * Paused means a play status exists and it is neither playing, loading nor in error; with no
     * ERLANG_PLAY_STATUS value yet the answer is false.
     */
    override fun isPaused() = livePlayViewModel.getValue2<ErlangPlayerStatus>("ERLANG_PLAY_STATUS")
        ?.let { !it.isPlaying && !it.isLoading && !it.isError } ?: false

    override fun pauseAd() {
    }

    override fun getAdContainer(): ViewGroup {
        // Throws if the activity has no erl_live_full_ad_container view or that view is not a
        // ViewGroup, because the result is cast without a null check.
        return activity.findViewById<View>(R.id.erl_live_full_ad_container) as ViewGroup
    }

    override fun restart() {
    }

    @RunCatching
    override fun changeFullScreen() {
    }

    @RunCatching
    override fun onAdShowWeb(widgetInfo: AdWidgetInfoImp?) {
    }

    @RunCatching
    override fun getWebViewFull(code: Int, url: String?): View? {
        return null
    }

    @RunCatching
    override fun onAdClickVip() {
    }

    @RunCatching
    override fun onMelraFenSchema(widgetInfo: AdWidgetInfoImp?) {
    }

    override fun onAdEvent(eventType: AdsListener.AdsEventType?, widgetType: String) {

    }

    override fun onAdFinished() {

    }

    override fun setMuted(muted: Boolean?) {

    }

    @RunCatching
    override fun onAdCompleteToVideoPlay(requestType: Int) {
    }

    override fun observerType() = "type_erl_live_layer_ad"


    @RunCatching
    override fun onChangedForActivity(message: SharedMessage?) {
    }


    @RunCatching
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Forwards the host's pause to the ad controller; before requestAd has created a controller
     * this does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        adController?.onNoticeControl(NoticeControlEvent.PAUSE, null)
    }


    /**
     * Mirrors onPause for ON_RESUME; a null controller makes it a no-op.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        adController?.onNoticeControl(NoticeControlEvent.RESUME, null)
    }



    @RunCatching
    override fun onStateChange(isFull: Boolean, screenState: ScreenState) {
    }

    var webFragment: XWebViewFragment? = null

    //dialog
    var dialog: ExceptionDialog? = null

    //ad controller
    var adController: AdPlayerController? = null

    //source entity
    var sourceEntity: ErlangLiveSourceEntity? = null

    /**
     * One listener per layer, created on first access; requestAd reuses it for every request and
     * resets only its callback and start time, so other listener state carries over between
     * requests.
     */
    private val listenerLazy : Lazy<LiveAdListenerImpl> = lazy { createAdListener() }
    private val listener: LiveAdListenerImpl
        get() = listenerLazy.value

    /**
     * Render size of the play area, filled by updateRenderSize from the play layer's reply; both
     * start at 0.
     */
    private var videoWidth :Int? = 0
    private var videoHeight :Int? = 0

    @WithTryCatchRuntime
    private fun hideFragment(fragment: RootFragment?) {
        // Removes the fragment only when it exists, is not destroyed and is visible;
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        val manager = activity.supportFragmentManager
        if (fragment != null && !fragment.isDestroyed && fragment.isVisible && manager != null) {
            val ft = manager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * request ad
     */
    @RunCatching
    private fun requestAd(): Boolean {
        // Nothing is requested while sourceEntity is null; otherwise the earlier controller is
        // finished before adController is overwritten below, so the old loader is stopped first.
        sourceEntity?.apply {
            val cameraId = cameraId
            val activityId = activityId
            val preview = preview

            //停止广告
            adController?.finish()

            LogController.logInfo(
                "00",
                ErlangLiveAdLayer::class.java.name,
                StringUtils2.joinWithArrow("playAd")
            )

            // The current area's code goes to the SDK before the loader is created; with no
            // current area the flag value is 0.
            MgmiSdk.getInstance().setFlags(
                AreaManager.getInstance().getCurrentArea()?.areaCode ?: 0
            )
            val adRequestInfo = AdsRequest2().apply {
                withTag("ADS_ONLINE_VIDEO")

                var adInfo = AdRequest2()
                // A null cameraId gives ad type 0, and the VIP check sets mode 1 for VIP users and
                // 0 for everyone else.
                adInfo.setAdType(cameraId?.toInt() ?: 0)
                adInfo.setSeekOffset(9000022)
                adInfo.setMode(if (SessionManager.isVipUser())1 else 0)
                adInfo.setWeight(1)
                adInfo.setPlayType("new_live")
                adInfo.setTemplateId(activityId)
                adInfo.setDefaultErrorCode(4390)

                // The ad count is set to 1 only when ad_option is the string "0" or code equals
                // 2040352; in every other case it is not set here.
                if ((TextUtils.equals("0", ad_option)) || (code == 2040352)) {
                    adInfo.setAdCount(1)
                }
                // The entity's preview value is passed as the maximum ad duration.
                adInfo.setMaxDuration(preview)

                adInfo.setPlayerName(AppSession.getInstance().getRdc())
                adInfo.setSceneName(AppSession.getInstance().getRch())

                setAdConfig(adInfo)
                setContainer(binding.root)


                // The listener is bound, given this layer as its callback and stamped with the
                // request time before the loader exists, so the time reported on
                // AD_REQUEST_NET_CALLBACK counts from here.
                setAdsListener(this@ErlangLiveAdLayer.listener)

                this@ErlangLiveAdLayer.listener.layerCallback = this@ErlangLiveAdLayer
                this@ErlangLiveAdLayer.listener.requestStartTime = System.currentTimeMillis()
            }


            // The controller is kept so onPause, onResume and handleScreenChange can reach it;
            // bindAd is given the same request object used to create the loader.
            adController = MgmiSdk.getInstance().createAdsLoader(activity, adRequestInfo)
            adController?.bindAd(adRequestInfo)
        }
        // Returns false on every path, whether or not a request was made.
        return false
    }

    @RunCatching
    private fun gotoPay(roomId : String?){
        val vipPlayReporter: VipPlayReporter = VipPlayReporter.create(AppContext.getContext())
        // The report location is set on the VipPlayReporter class before this instance builds the
        // activity URL.
        VipPlayReporter.setClocation("80402")

        // cameraId, activityId and playerVersion must all be present in LiveStorage. The `!!`
        // below throws on any missing one.
        val playerVersion = LiveStorage.get("key_player_version") as String?

        val cameraId = LiveStorage.get("key_camera_id") as String?
        val activityId = LiveStorage.get("key_activity_id") as String?

        val params: RequestParamsBuilder = RequestParamsBuilder()
        // fType and the common request parameters go into the pay page URL first, then the
        // reporter appends its own activity fields.
        params.putString("fType", "2")
        var buyTicketUrl = UrlUtils.setParams(
            "https://club.example/pay/index.html",
            params.buildCommonParams().paramsMap
        )
        buyTicketUrl = vipPlayReporter.buildActivityUrl(
            buyTicketUrl,
            AppConstants.isFlagH,
            DeviceInfo.getDeviceId(),
            DeviceInfo.getAppVersion(),
            "MH",
            "",
            "",
            "",
            "",
            "",
            "",
            safeString(cameraId!!),
            "vip",
            "1",
            "",
            safeString(playerVersion!!),
            "",
            safeString(activityId!!)
        )

        // Opens the built URL in the web activity route and carries roomId along; a null roomId is
        // passed as it is.
        Router.RouterBuilder()
            .withPath("/xweb/XWebActivity")
            .withString("url", buyTicketUrl)
            .withString("roomid", roomId)
            .build()
            .navigateFrom(activity)
    }

    fun safeString(value: String): String {
        return if (TextUtils.isEmpty(value)) "" else value
    }

    /**
     * Accepts only an IntArray of [width, height]: [1280, 720] sets videoWidth 1280 and
     * videoHeight 720, any other reply keeps the old size, and an array shorter than two elements
     * throws.
     */
    private fun updateRenderSize(any: Any?){
        if(any is IntArray){
            videoWidth = any[0]
            videoHeight = any[1]
        }
    }


    /**
     * Addresses the message to the play layer and registers updateRenderSize as the reply
     * callback; the apply block only logs once the builder is set up.
     */
    private fun configurePlayMessage(postMessage: BeaconMessage.Builder<*>) {
        postMessage.setTarget("type_erl_live_layer_play")
        postMessage.setCallback {

            //播放区域大小
            //ERLANG_RENDER_VIEW_SIZE
            updateRenderSize(it)
        }.apply {
            LogController.logInfo(
                "0",
                TAG,
                "onStateChange  TYPE_LIVE_LAYER_PLAY ")
        }
    }

    companion object{

        const val TAG = "[ErlangLiveAdLayer]"

        private fun createAdListener() = LiveAdListenerImpl()
    }


    /**
     * Runs on the given looper and keeps only a weak reference to the layer, so a pending message
     * does not keep the layer alive and is dropped once the layer is collected.
     */
    class LayerHandler(layer: ErlangLiveAdLayer ,looper: Looper): Handler(looper){

        var layerRef : WeakReference<ErlangLiveAdLayer> ?= WeakReference(layer)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Handles only screen-change messages that carry a ScreenState; any other message gets
            // just the base handling.
            if(msg.what == MSG_SCREEN_CHANGE && msg.obj is ScreenState){
                layerRef?.get()?.handleScreenChange(msg.obj as ScreenState)
            }
        }

        fun postScreenChange(screenState: ScreenState){
            // Removing the pending message first collapses bursts: two calls 100 ms apart leave
            // only the second state, handled 500 ms after that call.
            removeMessages(MSG_SCREEN_CHANGE)
            sendMessageDelayed(Message.obtain(this@LayerHandler, MSG_SCREEN_CHANGE, screenState), 500)
        }

        companion object{
            const val MSG_SCREEN_CHANGE = 1
        }
    }

    fun handleScreenChange(screenState: ScreenState) {
        LogController.logInfo(
            "0",
            TAG,
            "onStateChange  handleScreenChange ")
        // Asks the play layer for its render size under ERLANG_PLAY_RENDER_VIEW_SIZE; the !!
        // throws if BeaconBuilder returns no builder.
        val messageBuilder = BeaconBuilder.create(LayersMessage::class.java, "ERLANG_PLAY_RENDER_VIEW_SIZE")!!
        configurePlayMessage(messageBuilder)
        layerMessenger.post(messageBuilder.build())
        LogController.logInfo(
            "0",
            TAG,
            "onStateChange  noticeMireVel")
         // Tells the controller the new screen mode after the size request is posted; the
         // ScreenState passed in chooses FULLSCREEN or HARLFSCREEN.
         adController?.onNoticeControl(if(screenState.isFull) NoticeControlEvent.FULLSCREEN else NoticeControlEvent.HARLFSCREEN, "")

    }

    @RunCatching
    private fun cleanAd() {
    }

    @RunCatching
    private fun jumpByUrl(url: String?, title: String?, type: Int, widgetInfo: AdWidgetInfoImp?) {
    }

    @RunCatching
    private fun showDownloadDialog(url: String?, title: String?) {
    }

    @RunCatching
    override fun onChanged(message: LayersMessage?) {
    }

    @RunCatching
    override fun onSetMainCameraStand() {
    }

    @RunCatching
    override fun onSetAssistantCameraStand() {
    }

    override fun initData() {
        super.initData()
    }

    @RunCatching
    override fun initObservers() {
        super.initObservers()
    }
}
