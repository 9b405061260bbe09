/*
 * Shows at most one overlay at a time (VIP, loading, mobile-data warning, error or definition
 * picker) in the layer's container, and can start a share. Messages that reach onChanged are sent
 * to show/hide pairs. Every show first calls hideView, which detaches the current overlay and
 * clears the ERLANG_SHOW_* flags, so the slot never stacks views. Screen-state and camera-stand
 * callbacks call changeState, which rebuilds the current overlay with the new fullscreen,
 * main-stand and special-stand flags. The observers set up in initObservers cache the source,
 * definition, special-stand and camera-list data that the views read later.
 */
package com.rallerel.oversea.live.erlang.layer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.beacon.LayersMessage
import app.beacon.SharedMessage
import app.brightness.FlipUtil
import app.log4.LogController
import app.util7.AnimUtils
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.webconfig.PlaySettings
import provider.ShareProvider
import vip.VipJumpRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.mpdt.data.MobileDataParams
import com.rallerel.oversea.live.databinding.LayerErlLiveRemindBinding
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangLiveHotChatFragment
import com.rallerel.oversea.live.erlang.layer.player.BusinessSource
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveCameraListEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils
import com.rallerel.oversea.live.erlang.remind.view.ErlangLiveDefinitionView
import com.rallerel.oversea.live.erlang.remind.view.ErlangLiveErrorView
import com.rallerel.oversea.live.erlang.remind.view.ErlangLiveFreeView
import com.rallerel.oversea.live.erlang.remind.view.ErlangLiveLoadingView
import com.rallerel.oversea.live.erlang.remind.view.ErlangLiveVipView
import com.rallerel.oversea.live.erlang.utils.ErlangLiveVipHelper
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.rallerel.oversea.live.scene.utils.ViewUtils
import com.rallerel.oversea.share.view.ShareLandClassicDialog
import com.rallerel.oversea.share_api.bean.ShareInfo
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import app.report7.PageViewReporter
import java.lang.ref.WeakReference
import res.R
import app.common.NetworkSpeed

/**
 * The layer passes itself as the callback to the VIP, error, free and definition views it builds,
 * so their buttons come back here through reload, stopPlay, continueVideo, changeDefinition and
 * vipJump.
 */
class ErlangLiveRemindLayer(key: String) : ErlangBaseBindingLayer<LayerErlLiveRemindBinding>(key), ErlangLivePlayControl {

    /**
     * True only for FULL_STATE or FULL_STATE_FOLD. isPlaying reports it, and the definition picker
     * and share open only while it is true.
     */
    private var isFullScreen = false
    private var shareDialogVisible = false
    /**
     * Updated by the ERLANG_SPECIAL_CAMERA_STAND_CHANGE observer and passed to the VIP, loading
     * and free views when they are built.
     */
    private var isSpecialCameraStand = false
    private var sourceData: ErlangLiveSourceEntity? = null
    private var cameraListData: ErlangLiveCameraListEntity? = null

    /**
     * Last definition received from SOURCE_PLAY_DATA, handed to the definition view when it opens.
     */
    private var definitionName: String? = null
    private var freeView: ErlangLiveFreeView? = null
    /**
     * The overlay now in flContainer. hideView resets it to defaultView, and the hide* methods and
     * changeState decide what to do from its runtime type.
     */
    private var currentView: View? = null
    /**
     * Taken from the loading view when that view is created. InnerHandler writes the live speed
     * into it.
     */
    private var speedTipsView: TextView? = null
    private var loadingView: ErlangLiveLoadingView? = null
    /**
     * Kept so that changeState can rebuild the error view with the same text after a screen or
     * stand change.
     */
    private var errorMessage: String? = null
    private var errorView: ErlangLiveErrorView? = null
    private var definitionView: ErlangLiveDefinitionView? = null
    private var defaultView: View? = null
    private var shareDialog: ShareLandClassicDialog? = null

    /**
     * The same code is used to post the speed refresh and to remove it in hideView, so both must
     * use this value.
     */
    private val refreshMessageWhat = 0x111
    private var handler: InnerHandler? = InnerHandler(this)
    private var reporter: PageViewReporter? = PageViewReporter()
    private var shareProvider: ShareProvider? = ARouter.getInstance().build("/share/provider").navigation() as ShareProvider

    /**
     * Runs on the main looper and holds the layer only weakly. A message that arrives after the
     * layer has been collected is dropped and not re-sent, which ends the loop.
     */
    class InnerHandler(layer: ErlangLiveRemindLayer?) : Handler(Looper.getMainLooper()) {

        val layerRef = WeakReference(layer)

        @RunCatching
        override fun handleMessage(msg: Message) {
            val layer = layerRef.get()
            if (null != layer) {
                when (msg.what) {
                    layer.refreshMessageWhat -> {
                        layer.speedTipsView?.text = NetworkSpeed.formatCurrentSpeed()
                        // Re-posts itself, so the speed text refreshes every 800 ms until hideView
                        // removes the pending message.
                        sendEmptyMessageDelayed(layer.refreshMessageWhat, 800)
                    }
                }
            }
        }
    }

    override fun observerType(): String {
        return "type_erl_live_layer_remind"
    }

    /**
     * Rebuilds the overlay, then records whether a blocking overlay (VIP, free or error) is
     * showing. A loading view or definition view counts as false.
     */
    override fun onSetMainCameraStand() {
        changeState()
        if (currentView is ErlangLiveVipView || currentView is ErlangLiveFreeView || currentView is ErlangLiveErrorView) {
            activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", true)
        } else {
            activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", false)
        }
    }

    override fun onSetAssistantCameraStand() {
        changeState()
    }

    override fun isPlaying(): Boolean {
        return isFullScreen
    }

    override fun onChangedForActivity(message: SharedMessage?) {

    }

    /**
     * Each MSG_SHOW_* action uses boolValue to choose between show and hide. Unknown actions are
     * ignored.
     */
    @RunCatching
    override fun onChanged(messages: LayersMessage?) {
        if (null == messages) {
            return
        }
        // A null action ends the call with no effect.
        when (messages.mAction ?: return) {
            "MSG_SHOW_FREE_VIEW" -> {
                if (messages.boolValue) {
                    showFreeView()
                } else {
                    hideFreeView()
                }
            }
            "MSG_SHOW_DEFINITION" -> {
                if (messages.boolValue) {
                    showDefinitionView()
                } else {
                    // Hides the picker at once, without the slide-out animation.
                    hideDefinitionView(true)
                }
            }
            "MSG_SHOW_LOADING" -> {
                if (messages.boolValue) {
                    showLoadingView()
                } else {
                    hideLoadingView()
                }
            }
            "MSG_SHOW_ERROR" -> {
                if (messages.boolValue) {
                    showErrorView(messages.stringValue)
                } else {
                    hideErrorView()
                }
            }
            "MSG_SHOW_SHARE" -> {
                if (messages.boolValue) {
                    showShareDialog()
                } else {
                    hideShareDialog()
                }
            }
            "MSG_SHOW_VIP" -> {
                if (messages.boolValue) {
                    showVipView()
                } else {
                    hideVipView()
                }
            }
        }
    }

    @RunCatching
    override fun onStateChange(isClick: Boolean, screenState: ScreenState) {
        isFullScreen = screenState == ScreenState.FULL_STATE || screenState == ScreenState.FULL_STATE_FOLD
        changeState()
    }

    @RunCatching
    override fun reload() {
        // Does nothing while offline. Otherwise it asks the player layers to refresh the source
        // (reason BUSINESS_ERROR) and then asks the activity to refresh the room data.
        if (!NetworkUtils.isNetworkConnected()) return
        val message = BeaconBuilder.obtain(LayersMessage::class.java, "MSG_REFRESH_SOURCE")!!
        message.setData(BusinessSource.BUSINESS_ERROR)
        layerMessenger.post(message.build())
        //刷新房间数据
        val activityMessage = BeaconBuilder.obtain(SharedMessage::class.java, "MSG_REFRESH_DATA")!!
        activityMessage.setTarget("activity")
        activityMessenger.post(activityMessage.build())
    }

    @RunCatching
    override fun stopPlay() {
        // Finishing is left to the activity, which receives MSG_FINISH_ACTIVITY.
        val message = BeaconBuilder.obtain(SharedMessage::class.java, "MSG_FINISH_ACTIVITY")!!
        message.setTarget("activity")
        activityMessenger.post(message.build())
    }

    @RunCatching
    override fun continueVideo() {
        // Once this flag is saved, isShowFreeView returns false, so the mobile-data warning stays
        // hidden for this activity view model until the flag is reset.
        activityViewModel.saveValue("ERLANG_FREE_CONTINUE", true)
        hideFreeView()
        val message = BeaconBuilder.obtain(LayersMessage::class.java, "MSG_FREE_CONTINUE_PLAY")!!
        layerMessenger.post(message.build())
    }

    @RunCatching
    override fun getCameraId(): String {
        // Returns an empty string when no camera id is stored. getCameraImg compares camera ids
        // against this value.
        return livePlayViewModel.getValueOrDefault("ERLANG_PLAY_CAMERAID", "")
    }

    @RunCatching
    fun getActivityId(): String {
        return livePlayViewModel.getValueOrDefault("ERLANG_PLAY_ACTIVITYID", "")
    }

    @RunCatching
    override fun initObservers() {
        // Null entities are ignored, so sourceData keeps the last non-null value.
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_DATA", true) { entity: ErlangLiveSourceEntity? ->
            if (entity != null) {
                sourceData = entity
            }
        }
        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_PLAY_DATA", true) { data: ErlangLiveItemSourceEntity ->
            definitionName = data.definition
        }
        // A stand change re-renders the current overlay right away, so views that depend on the
        // flag update.
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_SPECIAL_CAMERA_STAND_CHANGE", true) { isSpecial: Boolean ->
            isSpecialCameraStand = isSpecial
            changeState()
        }
        //监听是否切相机
        activityViewModel.observeData(lifeCycleOwner, "ERLANG_CAMERA_DATA", true) { entity: ErlangLiveCameraListEntity? ->
            if (null != entity) {
                // Only the latest non-null camera list is kept. getCameraImg searches it.
                cameraListData = entity
            }
        }
    }

    /**
     * 通过viewModel的状态判断是否显示全屏状态
     */
    @RunCatching
    private fun changeState() {
        // A missing ERLANG_PLAY_IS_MAIN value counts as false. Each show* below calls hideView
        // first, so the overlay is replaced by a fresh one built with the current flags. After the
        // first match currentView has the same type again, so the later checks fail and only one
        // rebuild happens.
        val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        if (null != currentView && currentView is ErlangLiveVipView) {
            showVipView()
        }
        // The loading view is reused rather than recreated (see showLoadingView).
        if (null != currentView && currentView is ErlangLiveLoadingView) {
            showLoadingView()
        }
        // If the free-view conditions no longer hold, showFreeView does nothing and the old free
        // view stays in place.
        if (null != currentView && currentView is ErlangLiveFreeView) {
            showFreeView()
        }
        if (null != currentView && currentView is ErlangLiveErrorView) {
            showErrorView(errorMessage)
        }
        // The definition picker and share are not rebuilt. They are closed whenever the player is
        // not fullscreen or not on the main stand.
        if (!isFullScreen || !isMainState) {
            hideDefinitionView(true)
            hideShareDialog()
        }
    }

    @RunCatching
    private fun showVipView() {
        hideView()
        val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        val vipView = ErlangLiveVipView(context)
        vipView.setVipCallback(this)
        // The camera name comes from the cached source data, and the image comes from the matching
        // entry in the camera list.
        vipView.showVipView(isMainState, isSpecialCameraStand, isFullScreen, false,
            sourceData?.cameraName, getCameraImg())
        currentView = vipView
        addFullView()
        // Other layers read ERLANG_SHOW_VIP. hideView resets it to false.
        livePlayViewModel.saveValue("ERLANG_SHOW_VIP", true)
        // Only the main stand publishes ERLANG_SHOW_REMIND_MAIN, so an assistant stand's overlay
        // never sets it.
        if (isMainState) {
            activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", true)
        }
    }

    @RunCatching
    private fun hideVipView() {
        if (null != currentView && currentView is ErlangLiveVipView) {
            hideView()
        }
    }

    @RunCatching
    private fun getConfigEntity(): LiveConfigEntity? {
        // Reads the live config straight from the activity view model each time, so share always
        // uses the latest value.
        return activityViewModel.getValue2("ERLANG_LIVE_CONFIG") as LiveConfigEntity?
    }

    @RunCatching
    private fun getSourceEntity(): ErlangLiveSourceEntity? {
        return livePlayViewModel.getValue2("SOURCE_DATA") as ErlangLiveSourceEntity?
    }

    @RunCatching
    private fun showLoadingView() {
        hideView()
        val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        // Only the loading view is cached between shows, so speedTipsView stays bound to the view
        // that is displayed. The other overlays are created new on every show.
        if (null == loadingView) {
            loadingView = ErlangLiveLoadingView(context)
            speedTipsView = loadingView?.getSpeedTips()
        }
        loadingView?.showLoading(isMainState, isSpecialCameraStand, isFullScreen)
        currentView = loadingView
        // The speed text is shown only when connected and on the main stand. It starts with the
        // average speed, then InnerHandler switches it to the current speed after 800 ms.
        if (NetworkUtils.isNetworkConnected() && isMainState) {
            speedTipsView?.text = NetworkSpeed.formatAverageSpeed()
            handler?.sendEmptyMessageDelayed(refreshMessageWhat, 800)
        }
        addFullView()
        livePlayViewModel.saveValue("ERLANG_SHOW_LOADING", true)
    }

    @RunCatching
    private fun hideLoadingView() {
        if (null != currentView && currentView is ErlangLiveLoadingView) {
            hideView()
            // Dropping the instance makes the next showLoadingView build a new view and a new
            // speedTipsView.
            loadingView = null
        }
    }

    @RunCatching
    private fun showErrorView(message: String?) {
        hideView()
        val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        // Stored before the view is built so that changeState can replay the same message.
        errorMessage = message
        errorView = ErlangLiveErrorView(context)
        errorView?.setErrorCallback(this)
        errorView?.showError(message, isMainState, isFullScreen)
        currentView = errorView
        addFullView()
        livePlayViewModel.saveValue("ERLANG_SHOW_ERROR", true)
        if (isMainState) {
            activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", true)
        }
    }

    @RunCatching
    private fun hideErrorView() {
        if (null != currentView && currentView is ErlangLiveErrorView) {
            hideView()
            errorView = null
        }
    }

    @RunCatching
    private fun showFreeView() {
        // Shows only when mobile data is available, the non-Wi-Fi warning setting is on and the
        // user has not chosen to continue. Otherwise the current overlay is left untouched.
        if (isShowFreeView()) {
            hideView()
            val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
            freeView = ErlangLiveFreeView(context)
            freeView?.setFreeCallback(this)
            freeView?.showView(isMainState, isSpecialCameraStand, isFullScreen)
            currentView = freeView
            addFullView()
            livePlayViewModel.saveValue("ERLANG_SHOW_FREE", true)
            if (isMainState) {
                activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", true)
            }
            // Records a dialog page view with the camera id and the mobile operator each time the
            // warning is actually shown.
            reporter?.reportDialogPv(getCameraId(), 4, MobileDataParams.getOperator(),
                "app_dialogpv_watch_buyshow_tv")
        }
    }

    @RunCatching
    private fun hideFreeView() {
        if (null != currentView && currentView is ErlangLiveFreeView) {
            hideView()
            freeView = null
        }
    }

    @RunCatching
    private fun isShowFreeView(): Boolean {
        // Any one false condition suppresses the warning. For example, on Wi-Fi without mobile
        // data it is never shown.
        return NetworkUtils.isMobileAvailable() &&
                PlaySettings.isPlayWarnNonWifi() && !activityViewModel.getValueOrDefault("ERLANG_FREE_CONTINUE", false)
    }

    @RunCatching
    private fun showDefinitionView() {
        // Returns before hideView, so outside fullscreen on the main stand the existing overlay
        // stays.
        if (!isFullScreen || livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") != true) {
            return
        }
        hideView()
        definitionView = ErlangLiveDefinitionView(context)
        definitionView?.setDefinitionCallback(this)
        definitionView?.attachDefinition(definitionName, sourceData)
        currentView = definitionView
        addFullView()
        // Slides in horizontally over 400 ms from one screen width away (from x = 1080 to 0 on a
        // 1080-pixel-wide screen). The start is negative in right-to-left layouts, so the picker
        // enters from the left.
        definitionView?.startAnimation(if (FlipUtil.isRtl(null)) {
            AnimUtils.translateAnimation(
                -(ScreenUtil.getScreenWidth(context).toFloat()), 0f, 0f, 0f, 400, null)
        } else {
            AnimUtils.translateAnimation(
                ScreenUtil.getScreenWidth(context).toFloat(), 0f, 0f, 0f, 400, null)
        })
    }


    @RunCatching
    private fun hideDefinitionView(immediately: Boolean) {
        // Does nothing unless the picker is the current overlay, so it cannot remove another view.
        if (null != currentView && currentView is ErlangLiveDefinitionView) {
            if (immediately) {
                hideView()
                definitionView = null
            } else {
                currentView?.startAnimation(if (FlipUtil.isRtl(null)) {
                    AnimUtils.translateAnimation(0f,
                        -(ScreenUtil.getScreenWidth(context).toFloat()),
                        0f,
                        0f,
                        object : AnimUtils.AnimCallback() {
                            override fun animationEnd() {
                                hideView()
                                definitionView = null
                            }
                        })
                } else {
                    AnimUtils.translateAnimation(0f,
                        ScreenUtil.getScreenWidth(context).toFloat(),
                        0f,
                        0f,
                        object : AnimUtils.AnimCallback() {
                            override fun animationEnd() {
                                hideView()
                                definitionView = null
                            }
                        })
                })
            }
        }
    }

    @RunCatching
    private fun showShareDialog() {
        // Uses the same gate as the definition picker: fullscreen and on the main stand.
        if (!isFullScreen || livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") != true) {
            return
        }
        //上报点击
        getSourceEntity()?.let { entity ->
            ErlangLiveClickEvent.reportShare(entity.cameraId, entity.activityId)
        }
        //分享
        getConfigEntity()?.let { entity: LiveConfigEntity ->
            entity.share?.let { share ->
                if (TextUtils.isEmpty(share.img)) {
                    share.img = ErlangSceneLiveUtils.getUriStrFromDrawableResId(context,
                        R.drawable.erl_share_ic_launcher)
                }
                // The share info is built from the config's image, title, URL and description. The
                // type list comes from the same config.
                val info = ShareInfo(share.img, share.title, share.url, share.desc)
                info.value = "4"
                info.setTypeList(ErlangLiveHotChatFragment.getShareList(getConfigEntity()))
                shareProvider?.goShare(context, info, 7, null)
            }
        }
    }

    @RunCatching
    private fun hideShareDialog() {
        // Closes only when a dialog reference exists and it is marked visible.
        if (shareDialog != null && shareDialogVisible) {
            shareDialog?.close()
        }
    }

    @RunCatching
    private fun hideView() {
        // Removing a loading view stops its animation, clears the speed text and cancels the
        // pending refresh, which ends the InnerHandler loop.
        var wasLoading = false
        if (null != currentView && currentView is ErlangLiveLoadingView) {
            (currentView as ErlangLiveLoadingView).stopAnim()
            speedTipsView?.text = ""
            handler?.removeMessages(refreshMessageWhat)
            wasLoading = true
        }
        currentView?.clearAnimation()
        // Detaches the overlay before currentView is replaced, otherwise the old view would stay
        // in flContainer without a reference.
        ViewUtils.removeView(binding.flContainer, currentView)
        currentView = defaultView
        // All four show flags are cleared whichever view was removed, because every show sets its
        // own flag again after calling hideView.
        livePlayViewModel.saveValue("ERLANG_SHOW_FREE", false)
        livePlayViewModel.saveValue("ERLANG_SHOW_VIP", false)
        livePlayViewModel.saveValue("ERLANG_SHOW_ERROR", false)
        livePlayViewModel.saveValue("ERLANG_SHOW_LOADING", false)
        // Removing a loading view leaves ERLANG_SHOW_REMIND_MAIN as it is. Loading never sets that
        // flag.
        if (wasLoading) {
            return
        }
        val isMainState = livePlayViewModel.getValue2<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        // Only the main stand resets ERLANG_SHOW_REMIND_MAIN, which matches the shows that set it.
        if (isMainState) {
            activityViewModel.saveValue("ERLANG_SHOW_REMIND_MAIN", false)
        }
    }

    @RunCatching
    private fun addFullView() {
        // Adds the view only when it has no parent. Android throws when a view that already has a
        // parent is added again. The view fills the container in both directions.
        if (null != currentView && currentView?.parent == null) {
            binding.flContainer.addView(currentView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    @RunCatching
    override fun changeDefinition(entity: ErlangLiveItemSourceEntity?) {
        // Closes the picker immediately, then passes the chosen entry (possibly null) to the
        // player layers.
        hideDefinitionView(true)
        val message = BeaconBuilder.obtain(LayersMessage::class.java, "MSG_CHANGE_DEFINITION")!!
        message.setData(entity)
        layerMessenger.post(message.build())
        // For a pay-required entry ("1"), a type 2 drop toast keyed CHANGE_DEF_BEFORE is also
        // posted with the same entry.
        if (entity != null && TextUtils.equals("1", entity.needPay)) {
            val messageToast = BeaconBuilder.obtain(LayersMessage::class.java, "MSG_SHOW_DROP_TOAST")!!
            messageToast.setFlag(true)
            messageToast.setType(2)
            messageToast.setText("CHANGE_DEF_BEFORE")
            messageToast.setData(entity)
            layerMessenger.post(messageToast.build())
        }
    }

    @RunCatching
    override fun vipJump(action: ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action?, v: View) {
        val currentTime = System.currentTimeMillis()
        // ignore repeated clicks within one second
        var lastJumpTime = v.tag
        // Uses the view's tag as the last click time. A click at 2200 ms after one at 1500 ms
        // gives 700 < 1000 and is ignored. A tag that is not a Long, as on the first click, lets
        // the click through.
        if (lastJumpTime is Long && currentTime - lastJumpTime < 1000) {
            return
        }
        lastJumpTime = currentTime
        v.tag = lastJumpTime
        val request = VipJumpRequest()
        request.setAction(action)
        // On success the VIP overlay is removed and the player layers refresh the source with
        // reason BUSINESS_USER_INFO_CHANGE, so the new user rights take effect.
        ErlangLiveVipHelper(activity, object : ErlangLiveVipHelper.ResultCallback {
            override fun onSuccess() {
                hideVipView()
                LogController.logDebug("170", "[ErlangLivePlayLayer]", " requestSource : MSG_REFRESH_SOURCE cause vipJump")
                val message = BeaconBuilder.obtain(LayersMessage::class.java, "MSG_REFRESH_SOURCE")!!
                message.setData(BusinessSource.BUSINESS_USER_INFO_CHANGE)
                layerMessenger.post(message.build())
            }
        }, getCameraId(), getActivityId()).vipJump(request)
    }

    @RunCatching
    override fun getPayInfo(): ErlangLiveSourceEntity.AuthInfo.PayInfo? {
        // Returns null when sourceData, its auth info or its pay info is missing.
        return sourceData?.auth_info?.pay_info
    }

    override fun release() {
        // Only the definition picker is dismissed on release, and it uses the animated path.
        hideDefinitionView(false)
    }

    @RunCatching
    private fun getCameraImg() : String? {
        // Returns an empty string when there is no camera list or the list is empty.
        if (cameraListData == null) return ""
        if (cameraListData?.cameras == null || cameraListData?.cameras?.size?:0 <= 0) return  ""
        cameraListData?.cameras?.forEach{
            // Returns the image of the first camera whose non-empty id equals the current camera
            // id. If no camera matches, the method falls through to an empty string.
            if (it != null && it.cameraId?.isNotEmpty() == true && it.cameraId == getCameraId()) {
                return it.cameraImage
            }
        }
        return ""
    }
}
