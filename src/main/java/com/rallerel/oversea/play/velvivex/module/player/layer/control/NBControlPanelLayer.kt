/*
 * Runs the player's control overlay: it shows, hides and locks the portrait and landscape control
 * panels, the seek preview, the portrait picture-in-picture guide, the ad marker above the seek
 * bar and the free-data icon. initData gives every sub-panel the same page messenger and view
 * models and builds mControlVM before the landscape panels receive it; only then are the seek-bar
 * listeners bound and initLayer run. View-model keys are observed in initObservers, and page
 * messages are routed by key in onChanged. Both paths go through showControls and
 * hideControlsWithDelay, which read and write the shared mControlStatus. Delayed work goes through
 * messageHandler; message 9 is scheduled in the locked hide path and handled in
 * handleLayerMessage.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.graphics.Point
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import ad3.AdPlaybackState
import app.http.trace.HttpClient
import controls.notifyControlHidden
import app.core.AppContext
import app.extensions.runSafely
import extensions.setThrottleClickListener
import app.kv.KeyValueEntry
import backpress.BackPressedHost
import app.log4.LogController
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import notch.NotchHelper.NotchInfo
import app.nbplayer.PlayerStatus
import app.nbplayer.PlayerScaleStatus
import app.model2.VideoSourcesItem
import app.model2.VideoFloatDeliveryResp
import video.model.VideoPlayFinalData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.preview.PreviewThumbnailViewModel
import preview.PreviewInfo
import barrage.NBSelectionPlayData
import app.player.config.PlayerSettings
import app.util7.NetworkUtils
import app.util7.ParseUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils
import app.util7.VibratorUtils
import app.tordefen.TordeFenOutputData
import app.model2.PointItem
import app.model2.VideoAuthRespData
import app.webconfig.PlaySettings
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.architecture.extensions.postMessage
import com.rallerel.oversea.play.R
import com.rallerel.oversea.play.databinding.LayerControlPannelBinding
import com.rallerel.oversea.play.velvivex.module.guide.NBCubeEntryGuideRecord
import com.rallerel.oversea.play.velvivex.module.guide.NBPortraitPipGuideView
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.SelectionHelper
import com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBDropToast
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity
import com.rallerel.oversea.lansaza.external.constants.VodConstants
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar
import com.rallerel.oversea.session.global.SessionManager
import com.rallerel.oversea.share_api.bean.Screenshot
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * Also serves as the landscape top panel's PanelCallback, because initData sets that panel's
 * mCallback to this layer.
 */
class NBControlPanelLayer : NBBaseControlLayer<LayerControlPannelBinding>(), NBLandTopControlPanel.PanelCallback {

    /**
     * Created in initData from the activity and used only to build mControlVM; because it is
     * lateinit, reading it before initData throws.
     */
    private lateinit var controlHelper: HttpClient
    /**
     * Shared with the landscape top and bottom panels. It supplies the preview-thumbnail cache,
     * the segment lookup for seek previews, the seek-bar points and the first and second indices
     * drawn on both seek bars.
     */
    private lateinit var mControlVM: PreviewThumbnailViewModel
    /**
     * Non-null from getOrCreatePipGuideView until hideControlPanelOptional clears it.
     * isPipGuideShown checks the view's parent rather than this field, because the guide is only
     * shown once it has been added to the container.
     */
    private var pipGuideView: NBPortraitPipGuideView? = null

    /**
     * Created on first use; initData passes its bottomItems to the portrait top panel's list.
     */
    val topControlDataSource: NBTopControlDataSource by lazy {
        NBTopControlDataSource()
    }

    /**
     * Passed to every NBSeekPreviewWindow that setControlsVisible creates. A click on a null point
     * is ignored, and a non-null point seeks through onPlayPointChanged; the window's landscape
     * query is answered with the full-screen state.
     */
    val seekPointListener: NBSeekPreviewWindow.OnPointClickListener =
        object : NBSeekPreviewWindow.OnPointClickListener {
            override fun onPointClick(point: PointItem?) {
                if (point != null) {
                    onPlayPointChanged(point)
                }
            }

            override fun isLandscape(): Boolean {
                return isFullScreen()
            }
        }

    /**
     * The order matters: mControlVM must exist before the landscape panels receive it. initLayer
     * runs last, after the panels are wired, because it reads the portrait seek bar's max.
     */
    override fun initData() {
        controlHelper = HttpClient(activity)
        mControlVM = PreviewThumbnailViewModel(controlHelper)

        binding2.portraitTopControlPanel.apply {
            setList(topControlDataSource.bottomItems)
            this.pageMessenger = this@NBControlPanelLayer.pageMessenger
            this.mPlayerFragmentVM = playerFragmentVM
            this.mActivityVM = activityVM
        }

        binding2.landTopControlPanel.apply {
            this.pageMessenger = this@NBControlPanelLayer.pageMessenger
            this.mPlayerFragmentVM = this@NBControlPanelLayer.playerFragmentVM
            this.mActivityVM = this@NBControlPanelLayer.activityVM
            this.mControlVM = this@NBControlPanelLayer.mControlVM
            this.mCallback = this@NBControlPanelLayer
        }

        // 横屏底部控制栏
        binding2.landBottomControlPanel.apply {
            this.pageMessenger = this@NBControlPanelLayer.pageMessenger
            this.mPlayerFragmentVM = this@NBControlPanelLayer.playerFragmentVM
            this.mInfoShareVM = this@NBControlPanelLayer.infoShareVM
            this.mActivityVM = this@NBControlPanelLayer.activityVM
            this.mControlVM = this@NBControlPanelLayer.mControlVM
            // Called inside apply, so it runs on the landscape bottom panel after its messenger
            // and view models have been assigned.
            createCubeLogic()
        }

        binding2.leftControlPanel.apply {
            mBeacon = this@NBControlPanelLayer.pageMessenger
            mActivityVM = this@NBControlPanelLayer.activityVM
            mPlayerViewModel = this@NBControlPanelLayer.playerFragmentVM
            // Runs only after the left panel has its messenger and view models, since it is called
            // after they are assigned.
            toggleOrientationLock()
        }

        // 竖屏顶部控制栏
        binding2.portraitTopControlPanel.pageMessenger = this.pageMessenger

        // 竖屏底部控制栏
        binding2.portraitBottomControlPanel.apply {
            pageMessenger = this@NBControlPanelLayer.pageMessenger
            mPlayerFragmentVM = this@NBControlPanelLayer.playerFragmentVM
            mActivityVM = this@NBControlPanelLayer.activityVM
        }

        binding2.rightControlPanel.apply {
            mBeacon = this@NBControlPanelLayer.pageMessenger
            mPlayerViewModel = this@NBControlPanelLayer.playerFragmentVM
            mActivityViewModel = this@NBControlPanelLayer.activityVM
        }

        // Also hands adSeekContainer to the ad layer by message before the seek bars get their
        // listeners.
        bindSeekBarListeners()
        initPanelHeight()
        initLayer()
    }

    /**
     * durationLimit is copied from the portrait seek bar's max, so that max must already be set
     * when initData calls this method.
     */
    override fun initLayer() {
        super.initLayer()
        mControlStatus.durationLimit = binding2.portraitBottomControlPanel.binding.seekBar.max
        mControlStatus.playerViewModel = playerFragmentVM
        mControlStatus.activityVm = activityVM
    }

    /**
     * 控制栏相关展示的ui状态刷新
     *
     * @param isShow 控制栏展示
     * @param isCube 是否是魔方
     */
    fun refreshControlsVisible(isShow: Boolean, isCube: Boolean) {
        // Each sub-panel gets the same show, cube and full-screen flags; the bottom panels also
        // get the current skip state.
        val skipState = activityVM.skipState
        log("refreshVisible mSkipState : $skipState")
        val isFullScreen = isFullScreen()
        binding2.portraitBottomControlPanel.updateVisibility(
            isShow,
            isCube,
            isFullScreen,
            skipState
        )
        binding2.landBottomControlPanel.refreshVisible(
            isShow,
            isCube,
            isFullScreen,
            skipState
        )

        binding2.portraitTopControlPanel.updateLayerState(
            isShow,
            isCube,
            isFullScreen,
            activityVM.getScreenState()
        )

        binding2.landTopControlPanel.updateVisibility(isShow, isCube, isFullScreen)
        binding2.rightControlPanel.updateVisibility(isShow, isCube, isFullScreen)
        // This reads the landscape bottom panel's visibility after that panel's refresh above, so
        // the ad marker follows the panel's new state.
        binding2.adSeekContainer.visibility = binding2.landBottomControlPanel.visibility
        binding2.ivFreeIcon.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * 监听相关
     */
    override fun initObservers() {
        super.initObservers()
        // The page's back press takes the layer's back (handleBackPress), as the cast layer's does.
        (activity as? BackPressedHost)?.registerBackPressedConsumer { handleBackPress() }

        // Only a true value acts: the guide is dismissed and the controls are hidden. A false
        // value changes nothing.
        activityVM.observeData(lifecycleOwner, "AD_OFF_PRE") { it: Boolean ->
            if (it) {
                hideControlPanelOptional()
                hideControls()
            }
        }
        // The flag is passed to setBackVisible, which only uses it in full screen; in other states
        // the back button stays visible unless a seek lock is active.
        activityVM.observeData(lifecycleOwner, "IS_PRE_AD_RUNNING") { it: Boolean ->
            setBackVisible(it)
            if (it) {
                hideControlPanelOptional()
            }
        }

        activityVM.observeData(lifecycleOwner, AdPlaybackState.AdKeys.adRunningKey) { it: Boolean ->
            setBackVisible(it)
            if (it) {
                hideControlPanelOptional()
                hideControls()
            }
        }

        // The scaling flag selects the scale-in or scale-up animation for the ad marker.
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_VIEW_IS_SCALING") { it: PlayerScaleStatus ->
            animateAdSeek(it.isScaling)
        }

        playerFragmentVM.observeData(lifecycleOwner, "AUTH_RESP_DATA") { it: VideoAuthRespData ->
            onVideoResourceChange(it)
        }

        // The new speed value goes to the landscape top panel; the bottom panel refreshes its
        // speed label.
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_SPEED") { it: Float ->
            binding2.landBottomControlPanel.changePlaySpeed()
            binding2.landTopControlPanel.hideSpeedView(it)
        }

        playerFragmentVM.observeData(lifecycleOwner, "CURRENT_SOURCE_DATA") { it: VideoSourcesItem ->
            binding2.landBottomControlPanel.changeDefinition(it)
        }


        // A single delivery response feeds three panels: the top panel gets the list, the left
        // panel the AI-tan entry and the bottom panel the cube release.
        playerFragmentVM.observeData(lifecycleOwner, "FLOAT_DELIVERY_DATA") { it: VideoFloatDeliveryResp ->
            binding2.landTopControlPanel.handleDeliveryList(it)
            binding2.leftControlPanel.setAiTanData(it)
            binding2.landBottomControlPanel.setExpandResource(it.rubicRelease)
        }

        // A null module is passed through as well, together with panelHeight, so the right panel
        // can clear its recommendation.
        infoShareVM.observeDataNullable(
            lifecycleOwner,
            "RECOMMEND_4_FULLSCREEN_MODULE"
        ) { it: PlayInfoData.Template.Module? ->
            binding2.rightControlPanel.onTemplateModule(
                it,
                panelHeight
            )
        }

        playerFragmentVM.observeDataNullable(lifecycleOwner, "VIDEO_FREE_DATA") { it: TordeFenOutputData? ->
            updateFreeIcon(it)
        }

        // The audio and picture-in-picture buttons are refreshed only while the controls are
        // visible. Turning audio mode on dismisses the guide and then shows the controls.
        activityVM.observeData(lifecycleOwner, "AUDIO_MODE") { it: Boolean ->
            if (isControlShow()) {
                binding2.portraitTopControlPanel.updateAudioAndPip()
            }
            if (it) {
                hideControlPanelOptional()
                showControls()
            }
        }

        activityVM.observeData(lifecycleOwner, "PIP_STATE") { it: Boolean ->
            if (it) {
                hideControlPanelOptional()
            }
        }

        playerFragmentVM.observeData(lifecycleOwner, "REMIND_VIEW_SHOW") { it: Boolean ->
            if (it) {
                binding2.landTopControlPanel.dismissPopup()
            }
        }

        // The landscape title changes only when the play data carries auth data.
        playerFragmentVM.observeData(lifecycleOwner, "VIDEO_PLAY_DATA") { it: VideoPlayFinalData ->
            val mData = it.videoAuthRespData
            if (mData != null) {
                binding2.landTopControlPanel.setMainTitle(mData.infoName)
            }
        }

        binding2.back.setThrottleClickListener {
            onBackToMain()
        }

        // isSelected is the lock state before the click, so the new state is its opposite. The
        // device vibrates for 500 ms only when the controls become locked.
        binding2.leftControlPanel.setLockViewClick {
            val isSelected = it.isSelected
            val isLock = !isSelected
            onLockChanged(isLock)
            binding2.leftControlPanel.setLockSelected(isLock)
            if (!isSelected) {
                VibratorUtils.vibrate(AppContext.getContext(), 500L)
            }
        }
        binding2.leftControlPanel.setAiTanViewClick {
            // A delay of 0 means that, while locked, message 9 hides the lock button right away
            // instead of after 5 s.
            hideControlsWithDelay(0L)
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_PLAYER_VOD_AI_TAN").apply {
                setType("type_layer_player").setFlag(true)
            }.build())
                        reportAiTanClick()
        }
        binding2.ivFreeIcon.setThrottleClickListener {
            handleFreeIconClick()
        }
        // The landscape bottom panel always gets the casting flag; the guide is dismissed only
        // when casting starts.
        playerFragmentVM.observeData(lifecycleOwner, "DLNA_PLAYING") { it: Boolean ->
            binding2.landBottomControlPanel.updateElementsByCast(it)
            if (it) {
                hideControlPanelOptional()
            }
        }
    }

    /**
     * The scale-in animation keeps its end state through fill-after, so the marker stays scaled;
     * the scale-up animation uses the default fill. Load failures are contained by runSafely.
     */
    fun animateAdSeek(isScaling: Boolean) {
        runSafely {
            val animation = AnimationUtils.loadAnimation(
                activity,
                if (isScaling) R.anim.anim_player_scale_in else R.anim.anim_player_scale_up
            )
            if (isScaling) {
                animation.setFillEnabled(true)
                animation.setFillBefore(false)
                animation.setFillAfter(true)
            }
            binding2.adSeekContainer.startAnimation(animation)
        }
    }

    /**
     * 画中画引导
     */
    fun showPipGuide() {
        // When the guide must not show, any guide that is already open is dismissed. The guide
        // needs both the activity container and the anchor, and it is added only when it has no
        // parent, because adding a view that already has a parent throws.
        if (!shouldShowPipGuide()) {
            hideControlPanelOptional()
            return
        }
        val container: ViewGroup = vodGuideContainer ?: return
        val anchor = binding2.portraitTopControlPanel.pipAnchorView ?: return
        val guideView = getOrCreatePipGuideView()
        if (guideView.parent == null) {
            container.addView(
                guideView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
        guideView.visibility = View.VISIBLE
        guideView.attachToAnchor(anchor)
        NBCommonReporter.reportPipNewGuideExposure()
        // The shown flag is stored right after the exposure report, before the animation and
        // countdown start.
        PlayerSettings.setPortraitPipGuideShown(true)

        guideView.startGuideAnimation()
        guideView.startCountdown()
    }

    fun isPipGuideShown(): Boolean {
        return pipGuideView?.parent != null
    }

    /**
     * With no guide, postAction runs at once. Otherwise the field is cleared first, so a call made
     * while the dismiss animation plays finds no guide and does not dismiss it twice. Removal and
     * postAction run immediately when immediate is true or the guide is already detached;
     * otherwise they run after the dismiss animation.
     */
    fun hideControlPanelOptional(
        immediate: Boolean = false,
        postAction: (() -> Unit)? = null
    ) {
        val guide = pipGuideView ?: run {
            postAction?.invoke()
            return
        }
        guide.cancelCountdown()
        pipGuideView = null
        val completion = {
            guide.stopGuideAnimation()
            guide.release()
            (guide.parent as? ViewGroup)?.removeView(guide)
            guide.visibility = View.GONE
            postAction?.invoke()
        }
        if (immediate || guide.parent == null) {
            completion()
        } else {
            guide.playDismissAnimation(completion)
        }
    }

    /**
     * Returns the cached guide or builds a new one and caches it. The action button first removes
     * the guide and then posts MSG_PANEL_PICTURE from the completion; the close button reports an
     * event before removing it.
     */
    fun getOrCreatePipGuideView(): NBPortraitPipGuideView {
        pipGuideView?.let {
            return it
        }
        return NBPortraitPipGuideView(activity).apply {
            setOnActionClickListener {
                hideControlPanelOptional {
                    pageMessenger.post(
                        BeaconBuilder.create(
                            PlayerMessages::class.java,
                            "MSG_PANEL_PICTURE"
                        ).build()
                    )
                }
            }
            setOnCloseClickListener {
                NBCommonReporter.reportPipNewGuideEvent()
                hideControlPanelOptional()
            }
        }.also {
            pipGuideView = it
        }
    }

    /**
     * Checks run from the cheapest down: the setting, half-screen state, lock and cube states,
     * picture-in-picture, mid-ad seek disable, float widget, clear screen, casting, the
     * picture-in-picture switch and control visibility. Last come the anchor, which must exist and
     * be shown, and the guide container, which must be found.
     */
    fun shouldShowPipGuide(): Boolean {
        if (!PlayerSettings.shouldShowPortraitPip()) return false
        if (screenState != ScreenState.HALF_STATE) return false
        if (mControlStatus.controlsLocked
            || isFullScreen()
            || isSeekLocked()
            || isInPip()
            || mControlStatus.seekDisabled
            || playerFragmentVM.isFloatWidgetShow()
            || activityVM.isClearScreen()
            || playerFragmentVM.isCasting()
        ) {
            return false
        }
        if (!activityVM.isPipSwitch()) return false
        if (!isControlShow()) return false
        val anchor = binding2.portraitTopControlPanel.pipAnchorView ?: return false
        return anchor.isShown && vodGuideContainer != null
    }

    /**
     * hideControlsWithDelay sends true when it hides visible controls, and showControls sends
     * false when it first shows them.
     */
    fun setAdCustomerMessage(flag: Boolean) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_customer").apply {
            setFlag(flag)
        }.build())
    }

    @RunCatching
    private fun reportAiTanClick() {
        // One click report is sent for each AI_TAN entry in fcReleases, so duplicate entries are
        // reported more than once.
        val deliveryData = playerFragmentVM.getFloatDeliveryData()
        if (deliveryData != null) {
            deliveryData.fcReleases?.let {
                for (data in it) {
                    if (data.businessId == VodConstants.DeliveryType.AI_TAN_BID.state) {
                        NBCommonReporter.reportDeliveryClick(data.businessId.toString(), data.lob)
                    }
                }
            }
        }
    }

    /**
     * Returns early unless at least one flag is set and delivery data exists. The three banner
     * flags trigger an exposure report for every release whose businessId is AI_TAN, VIP_FREE_FLOW
     * or VIP_BENEFITS. In the shown code, the only caller passes false for all three banner flags
     * and the release-container visibility as isCubeExist.
     */
    @RunCatching
    private fun reportCv2(
        isTanshuExposure: Boolean,
        isFreeBannerExposure: Boolean,
        isVipBannerExposure: Boolean,
        isCubeExist: Boolean
    ) {
        if (!isTanshuExposure && !isFreeBannerExposure && !isCubeExist && !isVipBannerExposure) {
            return
        }
        val deliveryData = playerFragmentVM.getFloatDeliveryData()
        if (deliveryData == null) {
            return
        }
        if (isTanshuExposure || isFreeBannerExposure || isVipBannerExposure) {
            deliveryData.fcReleases?.let {
                for (data in it) {
                    if (data.businessId == VodConstants.DeliveryType.AI_TAN_BID.state) {
                        NBCommonReporter.reportDeliveryExposure(data.lob)
                    }
                    if (data.businessId == VodConstants.DeliveryType.VIP_FREE_FLOW.state) {
                        NBCommonReporter.reportDeliveryExposure(data.lob)
                    }
                    if (data.businessId == VodConstants.DeliveryType.VIP_BENEFITS.state) {
                        NBCommonReporter.reportDeliveryExposure(data.lob)
                    }
                }
            }
        }
        // The cube exposure needs a non-empty cubeArray, isCubeExist set and a rubicRelease
        // businessId that is not CUBE_ENTRANCE. Only the first cube's lob is reported; for
        // example, a CUBE_ENTRANCE release returns here without a report.
        if (!deliveryData.rubicRelease?.cubeArray.isNullOrEmpty()) {
            val filter = deliveryData.rubicRelease
            val isNotCubeEntrance =
                filter == null || filter.businessId != VodConstants.DeliveryType.CUBE_ENTRANCE.state
            if (!isCubeExist || !isNotCubeEntrance) {
                return
            }

            deliveryData.rubicRelease?.cubeArray?.get(0)?.let {
                NBCommonReporter.reportDeliveryExposure(it.lob)
            }
        }
    }

    /**
     * 设置锁屏状态
     */
    fun setLockStatus(isLock: Boolean) {
        mControlStatus.controlsLocked = isLock
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_LOCK_OR_NOT").apply {
            setType("type_play_fragment").setFlag(isLock)
        }.build())
    }

    /**
     * The back press is always consumed, so the page never applies its own default back handling
     * while this consumer is registered.
     */
    override fun handleBackPress(): Boolean {
        onBackToMain()
        return true
    }

    /**
     * A locked layer is unlocked, and its lock button deselected, before MSG_TO_BACK is posted, so
     * the lock does not carry over when leaving.
     */
    fun onBackToMain() {
        if (mControlStatus.controlsLocked) {
            setLockStatus(false)
            binding2.leftControlPanel.setLockSelected(false)
        }
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_TO_BACK").apply {
            setType("type_main_activity")
        }.build())
    }

    /**
     * Locking hides the controls and unlocking shows them, after the new state has been recorded.
     */
    fun onLockChanged(isInteractionControl: Boolean) {
        setLockStatus(isInteractionControl)
        if (isInteractionControl) {
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * Returns without hiding while the portrait guide is shown, while the cube guide is open in
     * full screen, or in cube mode. The delay is used only on the locked path, for message 9:
     * hideControls passes 5000, so the lock button disappears 5 s later, while the rest hides at
     * once.
     */
    fun hideControlsWithDelay(delay: Long) {
        LogController.logDebug("00", tag, "hide()")
        if (isPipGuideShown()) {
            LogController.logDebug("00", tag, "竖屏正在展示画中画引导，不隐藏控制栏")
            return
        }
        val isFullScreen = isFullScreen()
        if (NBCubeEntryGuideRecord.instance.isShowing() && isFullScreen) {
            LogController.logDebug("00", tag, "横屏正在显示互动魔方引导，不隐藏控制栏")
            return
        }
        if (isSeekLocked()) {
            LogController.logDebug("00", tag, "互动魔方模式下此控制层已被隐藏，监听不处理")
            return
        }

        binding2.playerControllerTopShader.visibility = View.GONE
        // Any pending messages 3 and 4 are removed so they cannot fire after this hide.
        messageHandler.removeMessages(3)
        messageHandler.removeMessages(4)
        refreshControlsVisible(false, false)
        // When locked, only the left panel's lock button stays up. Message 9 is removed before it
        // is re-sent, so exactly one delayed lock hide is pending.
        if (mControlStatus.controlsLocked) {
            playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", false))
            binding2.leftControlPanel.updateVisibility(false, true, isFullScreen)
            setBackVisible(if (isFullScreen) isControlLocked() else true)
            // 9: 魔方工具栏延迟隐藏
            messageHandler.removeMessages(9)
            messageHandler.sendEmptyMessageDelayed(9, delay)
            binding2.landTopControlPanel.dismissPopup()
        } else {
            // The hidden intent and the ad message are sent only if the controls were visible, so
            // repeated hides do not send them again.
            if (isControlShow()) {
                playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", false))
                setAdCustomerMessage(true)
            }
            setBackVisible(if (isFullScreen) isControlLocked() else true)
            binding2.leftControlPanel.updateVisibility(false, false, isFullScreen)
            notifyControlHidden()
            NBDropToast.updateVisibility(activity, if (isInPip()) 2 else 1)
            binding2.landTopControlPanel.dismissPopup()
        }
    }

    /**
     * The 5 s delay applies only to the lock button on the locked path.
     */
    override fun hideControls() {
        hideControlsWithDelay(5000L)
    }

    /**
     * Returns early when a mid-roll ad disables seeking, in cube mode, during AI-tan or when
     * showing is disabled. When locked, only the lock button is shown, with a back button in
     * portrait, and the method returns before the preview cleanup. Otherwise the panels are
     * refreshed and an auto-hide is scheduled only if the controls were hidden.
     */
    override fun showControls() {
        LogController.logDebug("00", tag, "show()")
        if (mControlStatus.seekDisabled) {
            LogController.logDebug("00", tag, "[MidAd]show: 控制栏被中插广告禁用")
            return
        }
        if (isSeekLocked()) {
            LogController.logDebug("00", tag, "互动魔方模式下此控制层已被隐藏，监听不处理")
            return
        }

        if (activityVM.isShowAiTanStatus()) {
            LogController.logDebug("00", tag, "ai探物中，不显示控制栏")
            return
        }
        if (activityVM.isShowControlDisabled()) {
            return
        }

        // The top shade is left hidden in clear-screen mode.
        if (!activityVM.isClearScreen()) binding2.playerControllerTopShader.visibility = View.VISIBLE
        val isFullScreen = isFullScreen()
        if (mControlStatus.controlsLocked) {
            refreshControlsVisible(false, true)
            playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", false))
            binding2.leftControlPanel.updateVisibility(true, true, isFullScreen)
            // 竖屏的时候一定有返回按钮
            setBackVisible(!isFullScreen)
            scheduleHide(5000L)
            return
        }
        if (!isControlShow()) {
            refreshControlsVisible(true, false)
            playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", true))
            binding2.leftControlPanel.updateVisibility(true, false, isFullScreen)
            setBackVisible(true)
            setAdCustomerMessage(false)
            updateProgressAsync()
            scheduleHide(5000L)
            reportControlExposure()
        }
        clearSeekPreview()
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_HIDE_FULLSCREEN_MEET_HALL").apply {
            setType("type_play_fragment")
        }.build())

        // Both posts run after the next layout pass, so the ad marker and guide use the positions
        // and visibility of the panels that were just shown.
        binding2.adSeekContainer.post {
            updateAdSeekPosition()
        }
        binding2.portraitTopControlPanel.post { showPipGuide() }

        NBDropToast.updateVisibility(activity, 2)
    }

    /**
     * Removes the current seek preview views and stops the ad marker's animation.
     */
    fun clearSeekPreview() {
        binding2.seekPreviewContainer.removeAllViews()
        binding2.adSeekContainer.clearAnimation()
    }

    /**
     * 控制栏曝光上报
     */
    private fun reportControlExposure() {
        val isShowQi =
            binding2.landBottomControlPanel.binding.releaseContainer.visibility == View.VISIBLE
        val isShowDanmu = binding2.landBottomControlPanel.binding.danmuSwitch.visibility == View.VISIBLE
        NBCommonReporter.reportControlLayerCv(false, false, false, false, false, false, isShowQi, isShowDanmu)
        reportCv2(false, false, false, isShowQi)
    }

    /**
     * Only message 9 is handled here; hideControlsWithDelay schedules it to hide the lock button
     * while locked.
     */
    override fun handleLayerMessage(msg: Message) {
        if (msg.what == 9) {
            // 魔方专用隐藏消息
            binding2.leftControlPanel.setLockVisibility(false)
        }
    }

    /**
     * The container is looked up in the activity on each read. A null result makes showPipGuide
     * return and shouldShowPipGuide answer false.
     */
    val vodGuideContainer: FrameLayout?
        get() = activity.findViewById(R.id.vodGuideContainer)

    /**
     * The base update runs first, then the time labels and the ad marker, all inside runSafely.
     */
    override fun updateProgressAsync() {
        runSafely {
            super.updateProgressAsync()
            updatePositionAndDuration()
            updateAdSeekPosition()
        }
    }

    /**
     * Skipped while a panel is showing, so its labels are not overwritten. The position passes
     * through adjustSeekTarget, and each text goes to three labels across the panels; the last
     * position and the video view's own values are read only for the log line.
     */
    private fun updatePositionAndDuration() {
        runSafely {
            if (mControlStatus.panelShowing) {
                return@runSafely
            }
            val fmtCurrent =
                PlayerUtil.formatShortTime(mControlStatus.adjustSeekTarget(playerFragmentVM.getPlayerPosition()))
            val fmtDuration = PlayerUtil.formatShortTime(playerFragmentVM.getPlayerDuration())
            binding2.portraitBottomControlPanel.binding.curPos.text = fmtCurrent
            binding2.landBottomControlPanel.binding.curPos.text = fmtCurrent
            binding2.landBottomControlPanel.binding.curPosPortrait.text = fmtCurrent
            binding2.portraitBottomControlPanel.binding.tvDuration.text = fmtDuration
            binding2.landBottomControlPanel.binding.tvDuration.text = fmtDuration
            binding2.landBottomControlPanel.binding.tvDurationPortrait.text = fmtDuration
            val lastPosition = PlayerUtil.formatShortTime(mControlStatus.currentPosition)
            val playerPosition = playerFragmentVM.getVideoPlayer()
                ?.getVideoView()?.let { PlayerUtil.formatShortTime(it.currentPosition) }
            val playerDuration = playerFragmentVM.getVideoPlayer()
                ?.getVideoView()?.let { PlayerUtil.formatShortTime(it.duration) }

            LogController.logInfo(
                "00",
                tag,
                "updatePositionAndDuration: position=$fmtCurrent ,duration=$fmtDuration" +
                    " ,lastPosition=$lastPosition" +
                    " ,playerPosition=$playerPosition" +
                    " ,playerDuration=$playerDuration"
            )
        }
    }

    /**
     * Dispatches on the message key; a null message matches no branch.
     */
    override fun onChanged(value: PlayerMessages?) {
        when (value?.key) {
            "MSG_HIDE_CONTROL" -> {
                // A non-negative longValue is used as the hide delay; a negative one, such as -1,
                // falls back to hideControls and its 5000 ms default.
                val delay = value.longValue
                if (delay >= 0L) {
                    hideControlsWithDelay(delay)
                    return
                }
                hideControls()
            }

            "MSG_SHOW_REPLAY_VIEW" -> {
                mControlStatus.interactionBlocked = true
                hideControls()
            }

            "VOD_START_DLNA_FOR_CTL", "VOD_RESUME_DLNA_FOR_CTL" -> {
                // Casting start or resume shows the playing state on both bottom panels without
                // scheduling an auto-hide.
                resetAutoHide(false)
                updatePlayerState(PlayerStatus(isPlaying = true))
            }

            "MSG_PLAYER_RENDER_FIRST_FRAME" -> onVideoRenderStart()

            "MSG_BARRAGE_SWITCH_UPDATE" -> binding2.landBottomControlPanel.updateBarrageView()

            "VOD_ENABLE_SUBTITLE_FLAG" -> {
                binding2.landTopControlPanel.setSubtitleEnable(value.flag)
                binding2.portraitTopControlPanel.subtitleEnable = value.flag
            }

            "MSG_TOGGLE_CONTROL" -> {
                // Toggles the controls: visible controls are hidden, and hidden ones are shown.
                if (isControlShow()) {
                    hideControls()
                    return
                }
                showControls()
            }

            "msg_ad_countdown" -> {
                // The countdown flag blocks interaction, is mirrored into activityVM and closes
                // any open popup.
                mControlStatus.interactionBlocked = value.flag
                activityVM.setAdCountingDown(value.flag)
                binding2.landTopControlPanel.dismissPopup()
            }

            "MSG_BITMAP_SCREEN_SHOT" -> {
                // The message data is cast straight to Screenshot and handed to the right panel's
                // share layout.
                val screenshot = value.data as Screenshot
                binding2.rightControlPanel.showShareLayout(screenshot)
            }

            "MSG_SHOW_MEET_MATCH_VIEW" -> {
            }

            "ad_first_frame_render" -> {}
            "MSG_SHOW_SELECTION_BUTTON" -> {
                // The video, clip and play ids can each be null; the bottom panel's selection
                // button shows only when SelectionHelper finds selectable items.
                runSafely {
                    val data = infoShareVM.getPlayInfoData()
                    val request = NBSelectionPlayData(
                        data?.videoId,
                        data?.clipId,
                        data?.plid,
                        infoShareVM.getTemplateInfo()
                    )
                    val isShow = SelectionHelper.hasSelectableItems(request)
                    binding2.landBottomControlPanel.setChangeSelectionVisible(isShow)
                }
            }

            "VOD_PAUSE_DLNA_FOR_CTL" -> {
                resetAutoHide(false)
                updatePlayerState(PlayerStatus(isPlaying = false))
            }

            "msg_cocos_click_event" -> {
                // Events from the cocos view are replayed into the gesture listener as touches on
                // the root view; data that is not a MotionEvent is ignored.
                val event = value.data as? MotionEvent
                if (event != null) {
                    gestureListener.onTouch(binding2.root, event)
                }
            }

            "MSG_BUSINESS_RELEASE_DATA" -> onBusinessReleaseData()

            "VOD_SET_SUBTITLE_SUCCESS" -> {
                // The subtitle now stored in activityVM becomes the title in both top panels.
                val bean = activityVM.getValue2<PlayerSubtitleEntity.TitleBean>("KEY_CUR_SUBTITLE")
                binding2.portraitTopControlPanel.setSubtitleTitle(bean)
                binding2.landTopControlPanel.binding?.caption?.updateCaption(bean)
            }

            "MSG_SHOW_CONTROL" -> showControls()

            "MSG_PLAYER_VOD_SKIP_FILM_STATUS" -> {
                // Only SkipState data is acted on; other payloads are ignored.
                val state = value.data
                if (state is NBControlStatus.SkipState) {
                    showSkipFilm(state)
                }
            }

            "MSG_NOTIFY_CONTROL_BACK" -> onBackToMain()

            "msg_ad_notify_skip_focus_view" -> {
                // Clearing touchEnabled here makes the next onVideoRenderStart show the render
                // tips again.
                mControlStatus.touchEnabled = false
                showRenderTips()
            }

            "MSG_RESET_DATA" -> {
                // The controls are hidden before mControlStatus is reset, so the hide runs with
                // the old lock and visibility state. After that, every ad, interaction, AI-tan,
                // skip, popup, priority, release and guide state returns to its start.
                hideControls()
                mControlStatus.reset()
                activityVM.setAdCountingDown(false)
                activityVM.setInteractionShowing(false)
                activityVM.setShowAiTanStatus(false)
                activityVM.setSkipState(NBControlStatus.SkipState.NONE)
                binding2.landTopControlPanel.dismissPopup()
                binding2.landBottomControlPanel.resetPriority()
                playerFragmentVM.getBusinessReleaseManager()?.resetShown()
                binding2.rightControlPanel.resetRecommendState(panelHeight)
                NBCubeEntryGuideRecord.instance.reset()
            }
        }
    }

    /**
     * With jumping disabled, the skip state is forced to NONE. Otherwise it is stored, and any
     * state other than NONE shows the controls so the skip control appears.
     */
    @RunCatching
    private fun showSkipFilm(state: NBControlStatus.SkipState) {
        if (PlaySettings.isPlayJumpEnabled()) {
            log("refreshSkipFilm state : $state")
            activityVM.setSkipState(state)
            if (state != NBControlStatus.SkipState.NONE) {
                showControls()
            }
        } else {
            activityVM.setSkipState(NBControlStatus.SkipState.NONE)
        }
    }

    /**
     * pointStartValue is in seconds and the preview takes milliseconds; for example, 90 becomes
     * 90000. Message 3 is scheduled 5 s later.
     */
    override fun bindPlayInfo(point: PointItem) {
        runSafely {
            hideControls()
            seekPreviewWindow?.setNormal(false)
            seekPreviewWindow?.setPoint(point)
            val msecond = point.pointStartValue
            if (msecond != null) {
                showSeekPreviewAt(msecond * 1000)
            }
            messageHandler.sendEmptyMessageDelayed(3, 5000L)
        }
    }

    /**
     * Each call removes the old preview views and creates a new window from the current thumbnail
     * cache. In normal mode the trapezoid seek bar replaces the landscape or portrait bottom
     * panel, depending on full screen.
     */
    override fun setControlsVisible(isNormalMode: Boolean, isCubeMode: Boolean) {
        runSafely {
            hideView()
            seekPreviewWindow = NBSeekPreviewWindow(activity)
            val window = seekPreviewWindow
            if (window != null) {
                window.bindPreviewInfo(
                    PreviewInfo().apply {
                        isEnabled = mControlVM.cache.isReady
                        images = mControlVM.cache.files
                        imageSizes = mControlVM.cache.imageSizes
                    },
                    seekPointListener,
                    isCubeMode
                )
                ViewUtils.addFullView(binding2.seekPreviewContainer, seekPreviewWindow)
                resetAutoHide(false)
                if (isNormalMode) {
                    window.setDuration(playerFragmentVM.getPlayerDuration())
                    if (isFullScreen()) {
                        binding2.trapezoidSeekbar.visibility = View.VISIBLE
                        binding2.landBottomControlPanel.binding.rootContainer.visibility = View.GONE
                    } else {
                        binding2.trapezoidSeekbar.visibility = View.VISIBLE
                        binding2.portraitBottomControlPanel.binding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Acts only while a preview window is visible. It drops the window and restores the bottom
     * panel unless isKeepBottomHidden is set.
     */
    override fun setLocked(isKeepBottomHidden: Boolean) {
        runSafely {
            val window = seekPreviewWindow
            if (window != null && window.visibility == View.VISIBLE) {
                hideView()
                resetAutoHide(true)
                seekPreviewWindow = null
                if (isFullScreen()) {
                    binding2.trapezoidSeekbar.visibility = View.GONE
                    if (!isKeepBottomHidden) {
                        binding2.landBottomControlPanel.binding.rootContainer.visibility = View.VISIBLE
                    }
                } else {
                    binding2.trapezoidSeekbar.visibility = View.GONE
                    if (!isKeepBottomHidden) {
                        binding2.portraitBottomControlPanel.binding.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * progress is in milliseconds and the segment lookup takes seconds; for example, 65400 becomes
     * 65. A load state of 1 shows loading, 2 loads the segment's image at the row position and 3
     * shows an error; any other state leaves the window as it is. A thrown exception also shows
     * the error state.
     */
    fun showSeekPreviewAt(progress: Int) {
        try {
            if (seekPreviewWindow == null) {
                return
            }
            val pointPosition: Int = mControlVM.findSegmentIndex(progress / 1000)
            if (pointPosition == -1) {
                // 预览关闭或未找到对应图片
                seekPreviewWindow?.showErrorState(progress)
                return
            }
            // 预览图状态
            val statusMap: IntArray? = mControlVM.cache.loadStates
            if (statusMap != null) {
                when (statusMap[pointPosition]) {
                    1 -> seekPreviewWindow?.showLoadingState(progress)

                    2 -> {
                        val position: Int =
                            mControlVM.searchInRow(
                                progress / 1000,
                                pointPosition
                            )
                        val previewImages = mControlVM.cache.files
                        previewImages?.get(pointPosition)?.let {
                            seekPreviewWindow?.loadSuccess(
                                it.absolutePath,
                                position,
                                progress
                            )
                        }
                    }

                    3 -> seekPreviewWindow!!.showErrorState(progress)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            seekPreviewWindow?.showErrorState(progress)
        }
    }

    /**
     * Does the same cleanup as clearSeekPreview, for the preview window paths.
     */
    private fun hideView() {
        binding2.seekPreviewContainer.removeAllViews()
        binding2.adSeekContainer.clearAnimation()
    }

    /**
     * Both seek bars get a fresh progress drawable, but the old bounds are copied over so it draws
     * at the same size before the next layout. The start point is set only when 0 ≤ first <
     * duration, and the end point only when 0 < second ≤ duration. Points are drawn only for
     * videos that are not portrait.
     */
    private fun refreshSeekBars() {
        runSafely {
            binding2.portraitBottomControlPanel.binding.seekBar.reset()
            binding2.landBottomControlPanel.binding.seekbarLandscape.reset()
            val drawableOfSeekBar =
                binding2.portraitBottomControlPanel.binding.seekBar.progressDrawable.bounds
            val drawableOfSeekBarLandScape =
                binding2.landBottomControlPanel.binding.seekbarLandscape.progressDrawable.bounds
            binding2.portraitBottomControlPanel.binding.seekBar.progressDrawable =
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.bg_player_seekbar_progress,
                    null
                )
            binding2.landBottomControlPanel.binding.seekbarLandscape.progressDrawable =
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.bg_player_seekbar_progress,
                    null
                )
            binding2.portraitBottomControlPanel.binding.seekBar.progressDrawable.bounds =
                drawableOfSeekBar
            binding2.landBottomControlPanel.binding.seekbarLandscape.progressDrawable.bounds =
                drawableOfSeekBarLandScape
            binding2.portraitBottomControlPanel.binding.seekBar.setDuration(playerFragmentVM.getPlayerDuration())
            binding2.landBottomControlPanel.binding.seekbarLandscape.setDuration(playerFragmentVM.getPlayerDuration())
            if (mControlVM.getFirstIndex() >= 0 && mControlVM.getFirstIndex() < playerFragmentVM.getPlayerDuration()) {
                binding2.portraitBottomControlPanel.binding.seekBar
                    .setStartPoint(mControlVM.getFirstIndex())
                binding2.landBottomControlPanel.binding.seekbarLandscape
                    .setStartPoint(mControlVM.getFirstIndex())
            }
            if (mControlVM.getSecondIndex() > 0 && mControlVM.getSecondIndex() <= playerFragmentVM.getPlayerDuration()) {
                binding2.portraitBottomControlPanel.binding.seekBar
                    .setEndPoint(mControlVM.getSecondIndex())
                binding2.landBottomControlPanel.binding.seekbarLandscape
                    .setEndPoint(mControlVM.getSecondIndex())
            }
            if (!VideoOrientationContainer.isPortraitVideoFlag()) {
                binding2.landBottomControlPanel.binding.seekbarLandscape.setPoints(
                    mControlVM.getItems()
                )
            }
            binding2.portraitBottomControlPanel.binding.seekBar.invalidate()
            binding2.landBottomControlPanel.binding.seekbarLandscape.invalidate()
        }
    }

    /**
     * For a landscape video in full screen, the back button goes 22 dp from the top and
     * panelHeight from the left; every other case uses the portrait margins.
     */
    fun updateBackPosition(screenState: ScreenState) {
        updateFreeIconPosition()
        val isFullScreen = screenState.state == ScreenState.FULL_STATE.state
        if (isFullScreen && !VideoOrientationContainer.isPortraitVideoFlag()) {
            (binding2.back.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = ScreenUtil.toPixelsFromDp(
                    activity,
                    22F
                )
                leftMargin = panelHeight
            }
        } else {
            updatePortraitBack(screenState, isFullScreen)
        }
    }

    /**
     * Both margins default to 15 dp. In split state, a notch raises the top margin to the larger
     * of the notch height and the status-bar inset, and the start margin becomes 20 dp. A portrait
     * video in full screen overrides the top margin: with panelHeight 200 px and 16 dp at 48 px,
     * it becomes 152 px.
     */
    @RunCatching
    private fun updatePortraitBack(screenState: ScreenState, isFullScreen: Boolean) {
        var marginTop = ScreenUtil.toPixelsFromDp(activity, 15F)
        var marginStart = ScreenUtil.toPixelsFromDp(activity, 15F)
        if (screenState.state == ScreenState.SPLIT_STATE.state) {
            if (NotchInfo.hasNotch) {
                marginTop = NotchInfo.notchHeight.coerceAtLeast(NotchInfo.statusBarInset)
            }
            marginStart = ScreenUtil.toPixelsFromDp(activity, 20F)
        }
        if (VideoOrientationContainer.isPortraitVideoFlag() &&
            isFullScreen
        ) {
            marginTop = panelHeight - ScreenUtil.toPixelsFromDp(
                activity,
                16F
            )
        }
        binding2.back.layoutParams =
            (binding2.back.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = marginTop
                leftMargin = marginStart
            }
    }

    /**
     * Both seek bars share seekBarListener, but only the landscape one accepts touch and reports
     * point clicks to pointListener.
     */
    private fun bindSeekBarListeners() {
        runSafely {
            postAdSeekContainer(binding2.adSeekContainer)
            binding2.portraitBottomControlPanel.binding.seekBar
                .setOnSeekBarChangeListener(seekBarListener)
            binding2.landBottomControlPanel.binding.seekbarLandscape
                .setOnSeekBarChangeListener(seekBarListener)
            binding2.landBottomControlPanel.binding.seekbarLandscape.setEnableTouch(true)
            binding2.landBottomControlPanel.binding.seekbarLandscape
                .setCallback(pointListener)
        }
    }

    /**
     * In half-screen state the trapezoid seek bar gets no side margins, whatever value is passed.
     */
    fun updateTrapezoidMargin(trapezoidMargin: Int) {
        val adjustedMargin =
            if (screenState == ScreenState.HALF_STATE) 0 else trapezoidMargin
        val layoutParams = binding2.trapezoidSeekbar.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.marginStart = adjustedMargin
            layoutParams.marginEnd = adjustedMargin
            binding2.trapezoidSeekbar.layoutParams = layoutParams
        }
    }

    /**
     * The top margin is 50 dp, or panelHeight plus 10 dp for a portrait video in full screen.
     */
    fun updateFreeIconPosition() {
        var marginTop = ScreenUtil.toPixelsFromDp(activity, 50F)
        if (VideoOrientationContainer.isPortraitVideoFlag() && isFullScreen()) {
            marginTop = panelHeight + ScreenUtil.toPixelsFromDp(
                activity,
                10F
            )
        }
        val indicator = binding2.ivFreeIcon
        val params = indicator.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            params.topMargin = marginTop
        }
    }

    /**
     * Portrait videos map to 1 and all others to 2. The margins are recomputed from panelHeight
     * only when this value changes, so calling again with the same orientation does nothing.
     */
    fun updateVideoType() {
        val videoType = if (VideoOrientationContainer.isPortraitVideoFlag()) 1 else 2
        LogController.logInfo(
            "00", tag, " screen change video type =$videoType"
        )
        if (mControlStatus.screenOrientation == videoType) {
            return
        }
        LogController.logInfo(
            "00", tag, " screen change video resource change"
        )
        mControlStatus.screenOrientation = videoType
        binding2.landTopControlPanel.updateLayoutMargins(panelHeight)
        binding2.landBottomControlPanel.applySafeRange(panelHeight)
        binding2.leftControlPanel.setLockMargin(panelHeight)
        binding2.rightControlPanel.updateMarginEnd(panelHeight)
    }

    /**
     * The flag is used only in full screen. In other states the button is hidden in cube mode and
     * otherwise always visible, whatever the flag says.
     */
    fun setBackVisible(visible: Boolean) {
        LogController.logInfo("00", tag, "updateBackVisible:$visible")
        val visibility = if (visible) View.VISIBLE else View.GONE
        if (isFullScreen()) {
            binding2.back.visibility = visibility
            return
        }
        if (isSeekLocked()) {
            binding2.back.visibility = View.GONE
            return
        }
        binding2.back.visibility = View.VISIBLE
    }

    /**
     * Both bottom panels show the same play state.
     */
    override fun updatePlayerState(status: PlayerStatus) {
        binding2.landBottomControlPanel.setPlayingState(status.isPlaying)
        binding2.portraitBottomControlPanel.updatePlayStatus(status.isPlaying)
    }

    /**
     * The position is truncated to Int before formatting; the duration text is used as passed.
     */
    override fun showSeekPreview(position: Long, durationStr: String) {
        val text = PlayerUtil.formatShortTime(position.toInt())
        binding2.portraitBottomControlPanel.binding.curPos.text = text
        binding2.landBottomControlPanel.binding.curPosPortrait.text = text
        binding2.landBottomControlPanel.binding.curPos.text = text
        binding2.portraitBottomControlPanel.binding.tvDuration.text = durationStr
        binding2.landBottomControlPanel.binding.tvDuration.text = durationStr
        binding2.landBottomControlPanel.binding.tvDurationPortrait.text = durationStr
        updateAdSeekPosition()
    }

    /**
     * After the base update, the current-position labels show the seek start position rather than
     * the playback position.
     */
    override fun setSpeed(progress: Float) {
        runSafely {
            super.setSpeed(progress)
            binding2.portraitBottomControlPanel.binding.curPos.text =
                PlayerUtil.formatShortTime(mControlStatus.seekStartPosition)
            binding2.landBottomControlPanel.binding.curPos.text =
                PlayerUtil.formatShortTime(mControlStatus.seekStartPosition)
            updateAdSeekPosition()
        }
    }

    override fun setSize(width: Int, height: Int) {
        runSafely {
        }
    }

    /**
     * On each screen state change, the guide is dismissed, the back button and margins are laid
     * out again, and the lock is released unless the new state is the cube state. The toast state
     * is then updated and the controls hidden before the left and bottom panels learn of the
     * change.
     */
    override fun onStateChange(currentState: ScreenState) {
        super.onStateChange(currentState)

        hideControlPanelOptional()

        updateBackPosition(currentState)
        updateVideoType()

        if (!currentState.isMagicCubeState()) {
            setLockStatus(false)
        }

        NBDropToast.updateVisibility(activity, 3)
        NBDropToast.updateVisibility(activity, if (currentState == ScreenState.PIP_STATE || !isControlShow()) 2 else 1)

        hideControls()

        binding2.leftControlPanel.onStateChange(currentState)
        binding2.landBottomControlPanel.onStateChange(currentState)
    }

    override fun getMainSeekBar(): NBPlayerSeekBar? = binding2.portraitBottomControlPanel.binding.seekBar

    override fun getTrapezoidSeekBar(): NBPlayerTrapezoidSeekBar? = binding2.trapezoidSeekbar

    override fun getFullSeekBar(): NBPlayerSeekBar? {
        return binding2.landBottomControlPanel.findViewById(R.id.seekbarLandscape)
    }

    override fun getCurrentPosition(): Int {
        return binding2.landTopControlPanel.measuredHeight
    }

    /**
     * Seeking counts as locked exactly while the layer is in the magic cube state.
     */
    override fun isSeekLocked(): Boolean {
        return isInMagicCubeState()
    }

    fun isSeekDisabled(): Boolean {
        return mControlStatus.seekDisabled
    }

    override fun applySubtitleOffset(point: Point) {

    }

    /**
     * The guide is released before the base teardown; hideControlPanelOptional(true) then removes
     * it without playing the dismiss animation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        pipGuideView?.release()
        super.onDestroy()
        hideControlPanelOptional(true)
        binding2.adSeekContainer.clearAnimation()
    }

    /**
     * A new video resource clears the ad and interaction blocks and loads the frame config and
     * points into mControlVM for previews and seek points. The landscape title and the transient
     * states of the bottom and left panels are reset.
     */
    fun onVideoResourceChange(responseBean: VideoAuthRespData) {
        log("onVideoResourceChange")
        mControlStatus.interactionBlocked = false
        activityVM.setAdCountingDown(false)
        mControlVM.setConfig(responseBean.frame)
        mControlVM.updateItems(responseBean.point)
        binding2.landTopControlPanel.setMainTitle(responseBean.infoName)
        binding2.landBottomControlPanel.resetTransientState()
        binding2.leftControlPanel.onPlayerReset()
    }

    /**
     * Switches an open preview window to normal mode and shows the preview for progress in
     * milliseconds.
     */
    override fun setMode(progress: Int) {
        runSafely {
            val window = seekPreviewWindow
            if (window != null) {
                window.setNormal(true)
                showSeekPreviewAt(progress)
            }
        }
    }

    /**
     * Both bottom panels are marked as playing, and CHANGE_PAUSE_PLAY is posted with arg 2 before
     * seeking. The point's start seconds become milliseconds for seekTo, for example 90 becomes
     * 90000. The seek stage is set to 1 now and to 2 after 1.5 s.
     */
    fun onPlayPointChanged(point: PointItem) {
        runSafely {
            notifyControlHidden()
            binding2.portraitBottomControlPanel.updatePlayStatus(true)
            binding2.landBottomControlPanel.setPlayingState(true)
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY").apply {
                setType("type_layer_player").setArg(2)
            }.build())
            mControlStatus.seekPlayerTo(1)
            val msecond = point.pointStartValue
            if (msecond != null) {
                seekTo(msecond * 1000, false)
            }
            scheduleHide(5000L)
            binding2.seekPreviewContainer.postDelayed({
                mControlStatus.seekPlayerTo(2)
            }, 1500L)
        }
    }

    private fun log(message: String) {
        LogController.logInfo("00", tag, message)
    }

    /**
     * interactionBlocked is read before it is cleared. If touch was disabled, the tips come 2 s
     * late after a block, or at once otherwise. touchEnabled then returns to true, so the tips
     * show once per disable.
     */
    private fun onVideoRenderStart() {
        log("onVideoRenderStart")
        val wasInteractionBlocked = mControlStatus.interactionBlocked
        mControlStatus.interactionBlocked = false
        refreshSeekBars()
        hideControls()
        if (!mControlStatus.touchEnabled) {
            if (wasInteractionBlocked) {
                messageHandler.postDelayed({
                    showRenderTips()
                }, 2000L)
            } else {
                showRenderTips()
            }
        }
        mControlStatus.touchEnabled = true
        updateFreeIcon(playerFragmentVM.getValue2<TordeFenOutputData>("VIDEO_FREE_DATA"))
    }

    /**
     * When auth data exists, the definition toast shows once, guarded by popupShowing, and not
     * while casting, long-pressing or in picture-in-picture. Without it, VIP users whose play data
     * holds auth data get the skip-ad tips message instead.
     */
    fun showRenderTips() {
        val data = getAuthResponseData()
        if (data != null) {
            if (!playerFragmentVM.isCasting()
                && !playerFragmentVM.isLongPressState()
                && !mControlStatus.popupShowing
                && !isInPip()
            ) {
                hideControls()
                NBDropToast(activity).applyDefinition(data, 1, null)
                mControlStatus.popupShowing = true
            }
        } else {
            val attr = playerFragmentVM.getVideoPlayData()
            if (attr?.videoAuthRespData != null && SessionManager.isVipUser()) {
                pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_show_skip_ad_tips").apply {
                    setType("type_layer_float_business")
                }.build())
                hideControls()
            }
        }
    }

    /**
     * Example: progress 600 of max 1000 on a bar 1000 px wide with 20 px padding on each side
     * gives progressX 576; minus half of a 40 px thumb, availableWidth is 556. With a root width
     * of 1696 the threshold is 400, so the marker shows and its right edge sits 5 dp before that
     * point. y centres the marker on the seek bar's middle.
     */
    fun updateAdSeekPosition() {
        runSafely {
            if (!isFullScreen()) {
                binding2.adSeekContainer.visibility = View.GONE
                return@runSafely
            }
            val seekBar = binding2.landBottomControlPanel
                .findViewById<NBPlayerSeekBar>(R.id.seekbarLandscape)
            // While the landscape seek bar is hidden, the marker keeps its last state, because the
            // method returns without changing it.
            if (seekBar.visibility != View.VISIBLE || !seekBar.isShown) {
                return@runSafely
            }
            val progressRatio = seekBar.progress * 1F / seekBar.max
            val width = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
            val progressX = progressRatio * width
            val thumbWidth = seekBar.thumb.bounds.right - seekBar.thumb.bounds.left
            val availableWidth = progressX - thumbWidth / 2F
            if (availableWidth < (binding2.root.width * 200F / 848)) {
                binding2.adSeekContainer.visibility = View.GONE
                return@runSafely
            }
            val x = seekBar.left + availableWidth + seekBar.paddingLeft - (binding2.adSeekContainer.layoutParams.width) - ScreenUtil.toPixelsFromDp(
                activity,
                5F
            )
            val y = binding2.landBottomControlPanel.top + seekBar.top + (seekBar.height / 2F) - (binding2.adSeekContainer.layoutParams.height / 2F)
            binding2.adSeekContainer.x = x
            binding2.adSeekContainer.y = y
            binding2.adSeekContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Hands the marker container view to the ad layer as message data, so that layer can fill it.
     */
    fun postAdSeekContainer(adSeekContainer: FrameLayout) {
        pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "msg_ad_seek_bar_container").apply {
            setData(adSeekContainer)
            setType("type_layer_ad")
        }.build())
    }

    /**
     * The icon text counts only when the free-data result succeeded. An empty value, "0" or age
     * mode shows no icon, and text that does not parse to 1–3 clears the icon. The icon is
     * clickable only while an image is set.
     */
    fun updateFreeIcon(outputData: TordeFenOutputData?) {
        val province = if (outputData != null && outputData.isFreeSuccess) {
            outputData.tordeFenIcon
        } else {
            ""
        }
        var iconRes = -1

        if (!province.isNullOrEmpty() && province != "0" && !AgeDataModel.getInstance().isAgeModeOn()) {
            // 1 移动 2 联通 3 电信
            iconRes = when (ParseUtils.parseIntOrDefault(province, -1)) {
                1 -> R.drawable.mobile_icon
                2 -> R.drawable.unicom_icon
                3 -> R.drawable.telecom_icon
                else -> -1
            }
        }

        binding2.ivFreeIcon.let {
            if (iconRes != -1) {
                it.setImageResource(iconRes)
                it.isClickable = true
            } else {
                it.setImageDrawable(null)
                it.isClickable = false
            }
        }
    }

    /**
     * Skipped in age mode. The release manager is created before it is read, and the bottom panel
     * receives it only when it is not null.
     */
    fun onBusinessReleaseData() {
        if (AgeDataModel.getInstance().isAgeModeOn()) {
            return
        }
        playerFragmentVM.initBusinessReleaseManager(pageMessenger, lifecycleOwner)
        val manager = playerFragmentVM.getBusinessReleaseManager()
        if (manager != null) {
            binding2.landBottomControlPanel.setReleaseManager(manager)
        }
    }

    /**
     * 免流icon点击事件
     */
    fun handleFreeIconClick() {
        val p = playerFragmentVM.getValue2<TordeFenOutputData>("VIDEO_FREE_DATA")
        if (p != null && p.tordeFenUrl != null) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showBottomToast(AppContext.getContext().getString(R.string.vod_player_no_network))
                return
            }
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "MSG_FREE_ICON_CLICK").apply {
                setData(p)
                setType("type_main_activity")
            }.build())
        }
    }
}
