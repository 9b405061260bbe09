/*
 * Shows a try-look tip and a VIP-open button over a live player, and times the free preview.
 * Observers on the view models record the preview flag, the control-bar flag, the source entity
 * and the camera-stand flag. The layer message MSG_INIT_PREVIEW fills the texts from the source
 * entity's pay info and has InnerHandler schedule two main-thread messages. One hides the tip and
 * swaps in the playing-phase button text, and the other ends the preview by posting MSG_SHOW_VIP
 * and MSG_PREVIEW_END. MSG_REFRESH_SOURCE undoes this by hiding the top view and dropping both
 * pending messages.
 */
package com.rallerel.oversea.live.erlang.layer

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.rallerel.oversea.live.databinding.LayerErlLiveIconBinding
import com.rallerel.oversea.live.erlang.layer.player.BusinessSource
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.utils.ErlangLiveVipHelper
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import app.beacon.LayersMessage
import app.beacon.SharedMessage
import extensions.onSingleClick
import app.log4.LogController
import app.util7.CollectionUtils
import app.util7.ScreenUtil
import vip.VipJumpRequest
import notch.NotchHelper.NotchInfo
import res.R
import java.lang.ref.WeakReference

class ErlangLiveSpecialIconLayer(key : String) : ErlangBaseBindingLayer<LayerErlLiveIconBinding>(key) {


    private var sourceEntity: ErlangLiveSourceEntity? = null
    private var handler: InnerHandler? = null
    private var safeRange = 0
    /**
     * Set from the activity view model; when true the tip is not shown at preview start and the
     * hide delay is zero.
     */
    private var cameraStand = false
    /**
     * The nullable flags are compared with == true or == false, so a null matches neither branch
     * in handlePreviewVisible.
     */
    private var isPreview : Boolean? = false
    private var isControlShow: Boolean? = false
    /**
     * Gates handlePreviewVisible, so observer updates that arrive before MSG_INIT_PREVIEW, or
     * after a refresh, never show the top view.
     */
    private var previewStarted: Boolean? = false

    companion object {
        const val MSG_HIDE_TIP = 1
        const val MSG_TRY_LOOK_END = 2
        const val TAG = "TAG_TRY_LOOK"
    }

    /**
     * On a successful VIP jump, asks for a source refresh tagged as a user-info change; it keeps a
     * strong reference to the layer.
     */
    private class VipJumpCallback(val layer: ErlangLiveSpecialIconLayer) : ErlangLiveVipHelper.ResultCallback {
        override fun onSuccess() {
            LogController.logDebug("170", "[ErlangLivePlayLayer]", " requestSource : MSG_REFRESH_SOURCE cause SpecialIcon initPreview")
            layer.layerMessenger.post(
                    BeaconBuilder.create(LayersMessage::class.java, "MSG_REFRESH_SOURCE")
                            .apply { setObject(BusinessSource.BUSINESS_USER_INFO_CHANGE) }
                            .build()
            )
        }
    }

    /**
     * Holds the layer weakly, so a delayed message never keeps it alive; a message that fires
     * after the layer is collected does nothing.
     */
    class InnerHandler(layer: ErlangLiveSpecialIconLayer, looper: Looper) : Handler(looper){
        var layerRef : WeakReference<ErlangLiveSpecialIconLayer>? = WeakReference(layer)

        fun scheduleHide() {
            // Drops any pending delayed hide so the tip is not hidden twice, then hides it at
            // once.
            removeMessages(MSG_HIDE_TIP)
            sendEmptyMessage(MSG_HIDE_TIP)
        }

        @RunCatching
        fun handleTryLook(tipDelayMills : Long, vipDelayMills : Long?) {
            // Both messages are cleared first, so a repeated init restarts the timers instead of
            // adding a second pair.
            removeMessages(MSG_HIDE_TIP)
            removeMessages(MSG_TRY_LOOK_END)
            sendEmptyMessageDelayed(MSG_HIDE_TIP, tipDelayMills)
            // A null preview length ends the try-look at once.
            sendEmptyMessageDelayed(MSG_TRY_LOOK_END, vipDelayMills ?: 0)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_HIDE_TIP -> {
                    layerRef?.get()?.delayHideLookVipTipView()
                }
                MSG_TRY_LOOK_END -> {
                    layerRef?.get()?.tryLookEnd()
                }
            }
        }

    }

    private fun logTryLook(msg : String) {
        LogController.logInfo("00", TAG, msg)
    }

    @RunCatching
    fun getActivityId(): String {
        // A missing value gives an empty string, not null.
        return livePlayViewModel.getValue2<String>("ERLANG_PLAY_ACTIVITYID") ?: ""
    }

    @RunCatching
    fun getCameraId(): String {
        return livePlayViewModel.getValue2<String>("ERLANG_PLAY_CAMERAID") ?: ""
    }

    @RunCatching
    override fun initData() {
        super.initData()
        initSafeRange()
        // The handler is null until this runs, so the handler?. calls made earlier are skipped;
        // the main looper keeps the view updates on the UI thread.
        handler = InnerHandler(this, Looper.getMainLooper())
    }

    @RunCatching
    override fun initObservers() {
        super.initObservers()
        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_IS_PREVIEW") { isPreview: Boolean ->
            this.isPreview = isPreview
            handlePreviewVisible()
        }

        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_CONTROL_SHOW") { isShow: Boolean ->
            this.isControlShow = isShow
            handlePreviewVisible()
        }

        livePlayViewModel.observeData(lifeCycleOwner, "SOURCE_DATA") { sourceData: ErlangLiveSourceEntity? ->
            sourceEntity = sourceData
        }

        livePlayViewModel.observeData(lifeCycleOwner, "ERLANG_PLAY_IS_MAIN") { isMain: Boolean ->
            binding.root.visibility = if (isMain) View.VISIBLE else View.GONE
        }

        activityViewModel.observeData(lifeCycleOwner,
                "ERLANG_SPECIAL_CAMERA_STAND_CHANGE",
                true) { isChange: Boolean ->
            this.cameraStand = isChange
            // Only a change to true hides the tip early; a change back to false leaves it as it
            // is.
            if (cameraStand) {
                handler?.scheduleHide()
            }
        }

    }

    /**
     * 观察层的 Message
     */
    @RunCatching
    override fun onChanged(message: LayersMessage?) {
        if (message == null) {
            return
        }
        when (message.key) {
            "MSG_INIT_PREVIEW" -> {
                initPreview()
            }
            "MSG_REFRESH_SOURCE" -> {
                // Resets the preview: later observer updates cannot reshow the top view, and a
                // null token removes every pending hide and end message.
                previewStarted = false
                binding.lookUpTopView.visibility = View.GONE
                handler?.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onChangedForActivity(message: SharedMessage?) {
    }

    @RunCatching
    override fun onStateChange(isLandscape: Boolean, screenState: ScreenState) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending messages so neither callback touches views after destroy.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onSetAssistantCameraStand() {

    }

    override fun onSetMainCameraStand() {

    }

    override fun observerType(): String {
        return "TYPE_LIVE_LAYER_ICON"
    }

    @RunCatching
    private fun getPayInfo(sourceDataEntity : ErlangLiveSourceEntity ?) : ErlangLiveSourceEntity.AuthInfo.PayInfo?{
        return sourceDataEntity?.auth_info?.pay_info
    }

    @RunCatching
    private fun handlePreviewVisible() {
        if (previewStarted == false) return
        // For example, preview true and controls hidden gives VISIBLE; once the controls show, the
        // view is GONE.
        binding.lookUpTopView.visibility = if (isPreview == true && isControlShow == false)
            View.VISIBLE else View.GONE
    }

    @RunCatching
    private fun initSafeRange() {
        // Computed once: the larger of the notch height and width, or 15dp in pixels when there is
        // no notch.
        if (safeRange == 0) {
            val notchHeight = NotchInfo.notchHeight.coerceAtLeast(NotchInfo.notchWidth)
            safeRange = if (!NotchInfo.hasNotch) {
                ScreenUtil.toPixelsFromDp(context, 15.0F)
            } else notchHeight
        }
    }

    @RunCatching
    private fun initPreview() {
        previewStarted = true
        // Set before handlePreviewVisible and before any click, because justLookAction picks its
        // component by this visibility.
        binding.tvTips.visibility = if (cameraStand) View.GONE else View.VISIBLE
        handlePreviewVisible()
        //初始化启播前按钮文本
        val map = preJustLookText(sourceEntity)
        // Key 0 is the title and key 1 is the button text; a missing key falls back to the default
        // string resources.
        binding.tvTips.text = map[0] ?: context.getString(R.string.erlang_try_look_tips_default)
        binding.vipButtonTxt.text = map[1] ?: context.getString(R.string.erlang_vip_open)

        //监听vip开通点击
        binding.vipButtonTxt.onSingleClick {
            sourceEntity?.let {
                //跳转VIP开通
                var jumpRequest = VipJumpRequest().apply {
                    setAction(justLookAction(it))
                    setTryLook(true)
                }
                //跳转VIP开通
                ErlangLiveVipHelper(activity, VipJumpCallback(this@ErlangLiveSpecialIconLayer), getCameraId(), getActivityId()).vipJump(jumpRequest)
            }
        }

        //开启倒计时
        sourceEntity?.let {
            // For example, no camera stand and preview_range 30 gives a tip hide at 10000 ms and a
            // preview end at 30000 ms.
            val tipDelayMills = if (cameraStand) 0L else 10 * 1000L
            // Nothing is scheduled when there is no source entity, so the preview then never ends
            // from this layer.
            handler?.handleTryLook(tipDelayMills, it.preview_range * 1000L)
        }
    }

    @RunCatching
    fun preJustLookText(sourceDataEntity : ErlangLiveSourceEntity ?) : Map<Int, String> {
        val map = HashMap<Int, String>()
        // Returns a map with none, one or both keys, depending on which components pass the
        // checks.
        getPayInfo(sourceDataEntity)?.preview_starting?.components?.run {
            if (!CollectionUtils.isEmpty(this)) {
                get(0)?.run {
                    // The first component counts only if its code is "title" and its text is
                    // non-empty.
                    if ("title" == code && !TextUtils.isEmpty(text)) {
                        map[0] = text
                    }
                }
                // The second component is read only when a second one exists, and it must be a
                // "button" with text.
                if (size > 1) {
                    get(1)?.run {
                        if ("button" == code && !TextUtils.isEmpty(text)) {
                            map[1] = text
                        }
                    }
                }
            }
        }
        return map
    }

    @RunCatching
    fun inJustLookText(sourceDataEntity : ErlangLiveSourceEntity?): String? {
        // Returns the first preview_playing component's text when it is a "button" with non-empty
        // text; otherwise it returns an empty string.
        getPayInfo(sourceDataEntity)?.preview_playing?.run {
            if (components?.isNotEmpty() == true) {
                val component = components[0]
                if ("button" == component.code && !TextUtils.isEmpty(component.text)) {
                    return component.text
                }
            }
        }
        return ""
    }

    @RunCatching
    fun justLookAction(sourceDataEntity : ErlangLiveSourceEntity?) : ErlangLiveSourceEntity.AuthInfo.PayInfo.Info.Component.Action? {
        getPayInfo(sourceDataEntity)?.run {
            // A visible tip means the starting phase, whose button is the second component; its
            // text is not checked. A hidden tip means the playing phase, whose button is the first
            // component and needs non-empty text.
            if (binding.tvTips.visibility == View.VISIBLE) {
                preview_starting?.components?.run {
                    if (size >= 2) {
                        get(1)?.run {
                            if ("button" == code) {
                                return action
                            }
                        }
                    }
                }
            } else {
                preview_playing?.components?.run {
                    if (isNotEmpty()) {
                        get(0)?.run {
                            if ("button" == code && !TextUtils.isEmpty(text)) {
                                return action
                            }
                        }
                    }
                }
            }
        }
        // Null when there is no pay info or no component matches.
        return null
    }

    @RunCatching
    private fun delayHideLookVipTipView(){
        // Does nothing without a source entity; the button text changes only if the playing-phase
        // text is non-empty.
        sourceEntity?.run {
            binding.tvTips.visibility = View.GONE
            val str = inJustLookText(this)
            if (!TextUtils.isEmpty(str)) {
                binding.vipButtonTxt.text = str
            }
        }
    }

    @RunCatching
    fun tryLookEnd() {
        // Asks for the VIP prompt with the flag set to true, then announces the end of the
        // preview, in that order.
        layerMessenger.post(BeaconBuilder.create(LayersMessage::class.java, "MSG_SHOW_VIP").setFlag(true).build())
        layerMessenger.post(BeaconBuilder.create(LayersMessage::class.java, "MSG_PREVIEW_END").build())
    }
}
