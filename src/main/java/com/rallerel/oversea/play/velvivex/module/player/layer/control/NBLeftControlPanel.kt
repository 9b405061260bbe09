/*
 * Shows a left-side panel in the landscape player controls, inflated from layer_control_land_left
 * and reached through binding. Its working part is the lock icon ivLock: visibility, selection, a
 * throttled click handler and a start margin. isLockHintAllowed asks both view models whether the
 * hint may show. mPlayerViewModel, mActivityVM and mBeacon are assigned from outside, and each
 * call that uses them checks for null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.play.databinding.LayerControlLandLeftBinding
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.VideoFloatDeliveryResp
import app.preview.PlayerViewModel
import res.R
import app.util7.Logger2
import app.player.viewmodel.PlayerViewModel as ActivityViewModel

class NBLeftControlPanel : SkinnableRelativeLayout {

    val TAG = "NBLeftControlPanel"
    var mContext: Context? = null
    var binding: LayerControlLandLeftBinding? = null
    /**
     * Channel for sendHideControl; while null, nothing is sent.
     */
    var mBeacon: BeaconSender<PlayerMessages>? = null
    private var hasAiTan = false

    private var isMeetMatchShowing = false
    var mPlayerViewModel: PlayerViewModel? = null
    var mActivityVM: ActivityViewModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor is used. The layout is inflated into this view, and binding
     * wraps the returned root.
     */
    init {
        this.mContext = getContext()
        val inflate = View.inflate(getContext(), R.layout.layer_control_land_left, this)
        binding = LayerControlLandLeftBinding.bind(inflate)
    }

    /**
     * Posts MSG_HIDE_CONTROL with type type_layer_control and zero delay.
     */
    private fun sendHideControl() {
        mBeacon?.send(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_HIDE_CONTROL")
                .type("type_layer_control")
                .delay(0L)
                .build()
        )
    }

    //显隐AI锁
    fun updateVisibility(isShow: Boolean, forceUpdate: Boolean, isFullscreen: Boolean) {
        Logger2.debug(TAG, "isShow : $isShow ; isFullscreen : $isFullscreen")
        // A forced update ignores isShow: lock visibility follows isFullscreen alone, and the
        // panel is made visible.
        if (forceUpdate) { //强制更新
            setLockVisibility(isFullscreen)
            this.visibility = View.VISIBLE
            postHideLock(false)
            return
        }
        if (isShow && isFullscreen) {
            binding?.ivLock?.visibility = View.VISIBLE
            this.visibility = View.VISIBLE
            postHideLock(true)
        }else {
            //隐藏AI锁
            binding?.ivLock?.visibility = View.GONE
        }
    }

    fun updateTips(title: CharSequence?, content: CharSequence?) {
        runSafely { }
    }

    fun onPlayerReset() {

    }

    fun onPlayerReady(){

    }

    private fun postHideLock(isLocked:Boolean) {
        runSafely {
            isLockHintAllowed()
        }
    }

    /**
     * True only when all three checks hold; a null view model makes its check false, since null
     * compares unequal to both true and false.
     */
    fun isLockHintAllowed() = mActivityVM?.isAllowShowAiTan() == true &&
            mActivityVM?.isAudioMode() == false &&
            mPlayerViewModel?.isScreenshotEnabled() == true


    //设置AiTan图标点击事件回调
    fun setAiTanViewClick(onClickDelayAction: (view:View)->Unit) {
    }

    fun setMeetMatchFloatShowing(isShowing: Boolean) {
    }

    fun setLockMargin(marginStart: Int) {
        var startMargin = marginStart
        // In a small window the margin is always 0.
        if (VideoOrientationContainer.isSmallWindow()) {
            startMargin = 0
        }

        val lp = binding?.root?.layoutParams
        // The margin is applied only for MarginLayoutParams. Reassigning layoutParams requests a
        // new layout.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.marginStart = startMargin
            binding?.root?.layoutParams = lp
        }
    }

    fun setLockSelected(isSelected: Boolean) {
        binding?.ivLock?.isSelected = isSelected
    }

    //设置点击锁的动作
    fun setLockViewClick(onClickDelayAction: (view:View)->Unit) {
        // Passes a 200 ms interval to ViewClickUtils.setIntervalClick; nothing is set while
        // binding or ivLock is null.
        binding?.ivLock?.let { ViewClickUtils.setIntervalClick(it, 200L, onClickDelayAction) }
    }

    fun setLockVisibility(isLockVisibility: Boolean) {
        binding?.ivLock?.visibility = if(isLockVisibility){View.VISIBLE}else{View.GONE}
    }

    fun setAiTanData(data: VideoFloatDeliveryResp) {
    }

    @RunCatching
    fun onStateChange(currentState: ScreenState) {
        // Any screen state change clears the lock's selected state.
        setLockSelected(false)
    }

    fun toggleOrientationLock(){
        VideoOrientationContainer.isSmallWindow()
    }
}
