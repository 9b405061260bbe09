/*
 * A top control bar for a landscape video player. It inflates its binding and turns clicks on the
 * setting, caption, DLNA and float-window buttons into named messages. Those messages go out
 * through pageMessenger, with a target string set by small builder extensions. The host drives the
 * bar's visibility and layout through updateVisibility, updateLayoutMargins and
 * updateSpeedAndTimeViews, which read view models the host assigns plus the static landscape flag
 * from VideoOrientationContainer. Messages are dropped while pageMessenger is null, and a null
 * view model counts as false in the visibility checks.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.model2.CommonResource
import app.model2.VideoFloatDeliveryResp
import app.nbplayer.AdWidgetData
import app.nbplayer.PlayerViewState
import app.preview.PlayerViewModel
import app.preview.PreviewThumbnailViewModel
import res.R
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils
import app.player.viewmodel.PlayerViewModel as PlayerActivityViewModel
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.imgo.widget.SafePopupWindow
import com.rallerel.oversea.play.databinding.LayerControlLandTopBinding
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.lansaza.external.constants.VodConstants
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import java.lang.ref.WeakReference
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * 播放器横屏顶部控制面板
 */
class NBLandTopControlPanel : SkinnableRelativeLayout {

    /**
     * Single outlet for every message the panel emits; when null, clicks and delivery actions post
     * nothing but reporting calls still run.
     */
    var pageMessenger: BeaconSender<PlayerMessages>? = null

    /**
     * Supplies DLNA, ad and auth state to updateVisibility; null makes the PIP button hidden and
     * the DLNA button gone.
     */
    var mPlayerFragmentVM: PlayerViewModel? = null
    /**
     * Supplies audio mode, PIP switch and screen state; the caption click only opens the landscape
     * panel when this reports FULL_STATE.
     */
    var mActivityVM: PlayerActivityViewModel? = null
    var mControlVM: PreviewThumbnailViewModel? = null
    var mCallback: PanelCallback? = null

    /**
     * Decides both caption button visibility in updateVisibility and whether a caption click opens
     * a panel or shows the no-subtitle toast.
     */
    private var isSubtitleEnable = false

    private var popupWindow: SafePopupWindow? = null
    /**
     * Created on first access only; the handler holds the panel through a WeakReference, so queued
     * messages do not keep the view alive.
     */
    private val mInnerHandler by lazy {
        createInnerHandler(this)
    }

    var mContext: Context? = null
    var binding: LayerControlLandTopBinding? = null
    /**
     * All three constructors store the context and call initView, so binding and animations exist
     * however the view is created.
     */
    constructor(context: Context) : super(context) {
        mContext = getContext()
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = getContext()
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = getContext()
        initView(context)
    }

    private fun initView(ctx: Context) {
        // Inflating with this as root attaches the layout to the panel, and bind wraps the
        // returned view.
        binding = LayerControlLandTopBinding.bind(inflate(ctx, R.layout.layer_control_land_top, this))
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_in_top)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.nb_slide_out_top)

        // Settings click targets the float business layer rather than the main activity, then
        // reports the event.
        binding?.menuItemSetting?.setOnClickListener {
            this.pageMessenger?.post(
                BeaconBuilder.builder(PlayerMessages::class.java, "MSG_SHOW_SETTING__VIEW").apply {
                    buildFloatBusinessMessage()
                }.build())
            // 上报设置点击
            NBCommonReporter.reportEvent14()
        }
        // The age data singleton is reset every time a panel is built.
        resetAgeData()

        binding?.caption?.setOnClickListener { v -> onSubtitleClick(this, v) }
        binding?.dlna?.setOnClickListener { v -> onDlnaClick(this, v) }
        // The float view is captured so its click handler can read the application context for the
        // PIP permission check.
        binding?.ivFloatWindow?.let { floatView ->
            floatView.setOnClickListener { v -> onFloatWindowClick(floatView, this, v) }
        }
    }

    fun setSubtitleEnable(enable: Boolean) {
        isSubtitleEnable = enable
    }

    /**
     * 跳转广告或专区
     */
    fun postWebOrAdMessage(url: String?, isWeb: Boolean) {
        // Only null is rejected; an empty url is still posted.
        if (url == null) {
            return
        }
        // Web: the url becomes the sourceId of a gesture-enabled PlayerViewState sent to the float
        // business layer. Ad: the url is wrapped in AdWidgetData and sent to the main activity.
        if (isWeb) {
            // 跳转专区
            val stateLandscape = PlayerViewState().apply {
                this.sourceId = url
                this.gestureEnabled = true
            }
            this.pageMessenger?.post(
                BeaconBuilder.builder(PlayerMessages::class.java, "msg_landscape_show_web").apply {
                    buildLandscapeWebMessage(stateLandscape)
                }.build())
        } else {
            // 跳转广告
            val adData = AdWidgetData(url, "",0, null)
            this.pageMessenger?.post(
                BeaconBuilder.builder(PlayerMessages::class.java, "msg_ad_click").apply {
                    buildAdClickMessage(adData)
                }.build())
        }
    }

    fun resetAgeData() {
        AgeDataModel.getInstance().reset()
    }

    // 处理权益
    fun handleVipBenefits(info: CommonResource) {
        // TextUtils.isEmpty treats null as empty, so only a resource with a non-empty jumpUrl
        // resets age data.
        if (!TextUtils.isEmpty(info.jumpUrl)) {
            resetAgeData()
        }
    }

    fun dismissPopup() {
        // Checking isShowing first keeps dismiss from running on a popup that was never shown.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    fun hideSpeedView(displaySpeed: Float) {
        binding?.tvCurSpeed?.visibility = View.GONE
    }

    fun isSubtitleEnabled(): Boolean {
        return isSubtitleEnable
    }

    /**
     * Shows or hides the listed buttons together through ViewClickUtils; a null binding makes this
     * a no-op.
     */
    fun setControlsVisible(visible: Boolean) {
        listOf(
            binding?.menuItemSetting,
            binding?.caption,
            binding?.dlna,
            binding?.caption
        ).forEach { view ->
            view?.let { ViewClickUtils.setVisible(it, visible) }
        }
    }

    /**
     * 点击分享
     */
    fun onShareClick() {
        // The two orientations post different share messages, but both go to the main activity
        // target.
        val message = if (!VideoOrientationContainer.isLandscapeStatus()) {
            "MSG_SHARE_CLICK"
        } else {
            "MSG_LAND_SHARE_CLICK"
        }
        this.pageMessenger?.post(
            BeaconBuilder.builder(PlayerMessages::class.java, message).apply {
                buildMainActivityMessage()
            }.build())
        NBCommonReporter.reportNothing()
    }

    /**
     * 更新字幕按钮状态
     */
    fun updateSubtitleState(enabled: Boolean) {
        // Unlike setSubtitleEnable, this also applies the flag to the caption button at once.
        isSubtitleEnable = enabled
        binding?.caption?.let { ViewClickUtils.setVisible(it, enabled) }
    }

    /**
     * 处理各种投放数据
     */
    fun handleDeliveryList(info: VideoFloatDeliveryResp) {
        // Deliveries are ignored outside landscape, and a null controlReleases list is skipped.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            return
        }
        info.controlReleases?.let { resourceList ->
            for (features in resourceList) {
                handleDeliveryItem(features)
            }
        }
    }

    /**
     * 更新控制栏可见性
     */
    fun updateVisibility(
        playing: Boolean,
        isHighImpactAdShowing: Boolean,
        canShowUI: Boolean
    ) {
        // Nothing to change when paused and already hidden; the return also skips battery-receiver
        // and exposure work.
        if (!playing && this.visibility == GONE) {
            return
        }

        val playerVM = mPlayerFragmentVM
        val isDlnaPlaying = playerVM?.isDlnaPlaying() ?: false
        // The DLNA and caption buttons set here are overwritten a few lines below, so this call
        // only decides the settings button in the end.
        setControlsVisible(!isDlnaPlaying)

        val activityVM = mActivityVM
        // 悬浮按钮（PIP）是否可显示
        val showFloatWindow = !isDlnaPlaying &&
            (activityVM != null && !activityVM.isAudioMode() && activityVM.isPipSwitch()) &&
            (playerVM != null && !playerVM.isAuthRespValid())

        val dlnaBtn = binding?.dlna
        // The DLNA button follows ad availability, not whether casting is active.
        if (playerVM != null && playerVM.isAdAvailable()) {
            dlnaBtn?.visibility = View.VISIBLE
        } else {
            dlnaBtn?.visibility = View.GONE
        }
        binding?.caption?.let { ViewClickUtils.setVisible(it, isSubtitleEnable) }

        // The title is hidden only in portrait when the UI may not show; in landscape it is always
        // visible.
        binding?.title?.visibility =
            if (!VideoOrientationContainer.isLandscapeStatus() && !canShowUI) View.GONE
            else View.VISIBLE

        // Three cases. With canShowUI true, no ad and playing false, the panel hides through the
        // last branch. The same inputs with playing true show it, refresh the clock and report PIP
        // exposure when the float button shows.
        if (!canShowUI || isHighImpactAdShowing) {
            this.visibility = GONE
            // Unregistered directly rather than through togglePowerClock, so it also happens in
            // portrait, where that method returns early.
            binding?.powerClock?.unregisterBatteryReceiver()
            binding?.ivFloatWindow?.visibility = if (showFloatWindow) View.VISIBLE else View.GONE
            updatePipEntryExposure(showFloatWindow && this.visibility==VISIBLE)
        } else if (playing) {
            this.visibility = VISIBLE
            updateCurrentTime()
            togglePowerClock(true)
            // 展示悬浮按钮
            binding?.ivFloatWindow?.visibility = if (showFloatWindow) View.VISIBLE else View.GONE
            updatePipEntryExposure(showFloatWindow)
        } else {
            this.visibility = GONE
            togglePowerClock(false)
            updatePipEntryExposure(false)
        }
    }

    /**
     * 更新顶部栏边距
     */
    fun updateLayoutMargins(padding: Int) {
        // Landscape: end margin is padding, start is padding plus 28dp, top is 0. For example, if
        // 28dp converts to 56px and padding is 40, start is 96 and end is 40.
        var right = padding
        var top = 0
        var start = right + ScreenUtil.toPixelsFromDp(mContext, 28f)

        // Portrait: top is padding minus 20dp, start is a fixed 45dp and end is 0. If 20dp
        // converts to 40px and padding is 60, top is 20.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            top = padding - ScreenUtil.toPixelsFromDp(mContext, 20f)
            start = ScreenUtil.toPixelsFromDp(mContext, 45f)
            right = 0
        }

        // Margins change only when the root's params are MarginLayoutParams; otherwise the call
        // does nothing.
        if (binding?.root?.layoutParams is ViewGroup.MarginLayoutParams) {
            (binding?.root?.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = top
                it.marginStart = start
                it.marginEnd = right
            }
        }
    }

    /**
     * 开关电量
     */
    fun togglePowerClock(enable: Boolean) {
        // In portrait this returns at once, so the battery receiver's registration is left as it
        // was.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            return
        }
        if (enable) {
            binding?.powerClock?.registerBatteryReceiver()
            binding?.powerClock?.visibility = VISIBLE
        } else {
            binding?.powerClock?.unregisterBatteryReceiver()
            binding?.powerClock?.visibility = GONE
        }
    }

    /**
     * 更新速度和时间显示
     */
    fun updateSpeedAndTimeViews() {
        // Portrait shows only the speed text and drops the battery receiver. Landscape shows time
        // and battery but registers nothing; registration happens in togglePowerClock.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            binding?.currentTime?.visibility = GONE
            binding?.powerClock?.visibility = GONE
            binding?.tvCurSpeed?.visibility = VISIBLE
            binding?.powerClock?.unregisterBatteryReceiver()
        } else {
            binding?.tvCurSpeed?.visibility = GONE
            binding?.currentTime?.visibility = VISIBLE
            binding?.powerClock?.visibility = VISIBLE
        }
    }

    var slideInAnimation: Animation? = null
    var slideOutAnimation: Animation? = null

    /**
     * 处理投放数据
     */
    fun handleDeliveryItem(resource: CommonResource?) {
        // Only VIP_BENEFITS leads to action; the other listed types and unmatched ids fall through
        // with no effect.
        if (resource == null) return

        // 获取 businessId 的值
        val businessId = resource.businessId

        when (businessId) {
            VodConstants.DeliveryType.VIP_BENEFITS.state -> handleVipBenefits(resource)
            VodConstants.DeliveryType.MEET_CHAT.state -> {}
            VodConstants.DeliveryType.VIP_FREE_FLOW.state -> {}
        }
    }

    /**
     * 更新时间
     */
    fun updateCurrentTime() {
        // A single snapshot per call, refreshed each time updateVisibility takes the playing
        // branch.
        if (!VideoOrientationContainer.isLandscapeStatus()) {
            return
        }

        val currentTimestamp = System.currentTimeMillis()
        // Formats 24-hour hours and minutes with English symbols; any formatting exception falls
        // back to 00:00.
        val formattedTime = try {
            val dateFormat = SimpleDateFormat("HH:mm").apply {
                dateFormatSymbols = DateFormatSymbols.getInstance(
                    Locale.ENGLISH
                )
            }
            dateFormat.format(Date(currentTimestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            "00:00"
        }
        binding?.currentTime?.apply {
            text = formattedTime
            visibility = VISIBLE
        }
    }

    /**
     * These helpers only set a routing target (and a payload for ads and web) on a builder the
     * caller then builds and posts.
     */
    private fun BeaconMessage.Builder<*>.buildMainActivityMessage() {
        target("type_main_activity")
    }

    private fun BeaconMessage.Builder<*>.buildFloatBusinessMessage() {
        target("type_layer_float_business")
    }

    private fun BeaconMessage.Builder<*>.buildAdClickMessage(adData: AdWidgetData) {
        data(adData)
        target("type_main_activity")
    }

    private fun BeaconMessage.Builder<*>.buildLandscapeWebMessage(state: PlayerViewState) {
        data(state)
        target("type_layer_float_business")
    }

    @RunCatching
    fun noNetToast(): Boolean {
        // Shows the no-network toast and returns true when offline, so click handlers can stop
        // early.
        if (!NetworkUtils.isNetworkConnected()) {
            val noNetTip = AppContext.getContext().resources.getString(
                R.string.player_no_network
            )
            ToastUtils.showBottomToast(noNetTip)
            return true
        }
        return false
    }

    @RunCatching
    fun setMainTitle(title: String?) {
        // A null or empty title hides the view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            binding?.title?.visibility = GONE
            return
        }
        binding?.title?.visibility = VISIBLE
        binding?.title?.text = title
    }

    companion object {
        /**
         * The only message code PanelHandler acts on.
         */
        const val MSG_DISMISS_POPUP = 0x01

        private fun onSubtitleClick(
            panel: NBLandTopControlPanel,
            v: View?
        ) {
            // Order of checks: network first, then subtitle availability, then orientation.
            if (panel.noNetToast()) {
                return
            }
            if (!panel.isSubtitleEnable) {
                val tip = panel.context.resources.getString(R.string.player_no_subtitle)
                ToastUtils.showBottomToast(tip)
                return
            }
            // Portrait always opens the portrait subtitle panel; landscape posts only in
            // FULL_STATE, and other screen states do nothing.
            if (!VideoOrientationContainer.isLandscapeStatus()) {
                panel.pageMessenger?.post(BeaconBuilder.create(PlayerMessages::class.java, "VOD_SHOW_PORT_SUBTITLE_PANEL").build())
            } else {
                if (panel.mActivityVM?.getScreenState() == ScreenState.FULL_STATE) {
                    panel.pageMessenger?.post(BeaconBuilder.create(PlayerMessages::class.java, "VOD_SHOW_LAND_SUBTITLE_PANEL").build())
                }
            }
        }
        private fun onDlnaClick(
            panel: NBLandTopControlPanel,
            view: View?
        ) {
            // Posted with no network or state check.
            panel.pageMessenger?.post(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_SHOW_DLNA_CONTROL").build())
        }

        private fun createInnerHandler(panel: NBLandTopControlPanel): PanelHandler {
            return PanelHandler(WeakReference(panel))
        }

        private fun onFloatWindowClick(
            iv: ImageView,
            panel: NBLandTopControlPanel,
            v: View?
        ) {
            // 上报：点击按钮
            NBCommonReporter.reportPipEntryEvent(
                "1",
                SmallWindowPreUtils.isPipOpAllowed(iv.context.applicationContext)
            )
            panel.pageMessenger?.post(
                BeaconBuilder.builder(PlayerMessages::class.java, "MSG_PANEL_PICTURE").build()
            )
        }
    }

    @RunCatching
    private fun updatePipEntryExposure(isUiVisibleAndShowFloat: Boolean) {
        // Exposure is reported only when the caller passes true; false does nothing.
        if (!isUiVisibleAndShowFloat) return
        NBCommonReporter.reportPipEntryExposure(
            "1",
            SmallWindowPreUtils.isPipOpAllowed(context.applicationContext)
        )
    }

    /**
     * Panel 回调接口
     */
    interface PanelCallback {
        fun handleBackPress(): Boolean
    }

    /**
     * 静态内部类 Handler，避免内存泄漏
     */
    class PanelHandler(
        val panelRef: WeakReference<NBLandTopControlPanel>
    ) : Handler(Looper.getMainLooper()) {
        /**
         * Runs on the main looper, and a message whose panel has been collected is dropped.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val panel = panelRef.get() ?: return

            if (msg.what == MSG_DISMISS_POPUP) {
                panel.dismissPopup()
            }
        }
    }


}
