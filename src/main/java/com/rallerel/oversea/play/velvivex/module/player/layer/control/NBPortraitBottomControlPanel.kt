/*
 * A bottom control bar for the portrait player: it inflates its layout when constructed, wires the
 * play/pause and orientation buttons, and loads the play/pause button's background image. Button
 * clicks become beacon messages posted through pageMessenger, followed by an analytics report. The
 * owner must assign pageMessenger for any message to go out. The owner also drives the bar's
 * visibility through updateVisibility and setControlHidden, and shows playback state through
 * updatePlayStatus.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import app.player.viewmodel.PlayerViewModel as PlayerActivityViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallerel.oversea.play.databinding.LayerControlPortraitBottomBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus.SkipState
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import extensions.clicks
import app.preview.PlayerViewModel as PlayerFragmentViewModel
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds

class NBPortraitBottomControlPanel : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Declared before the init block, so the binding already exists when init attaches the click
     * handlers.
     */
    var binding: LayerControlPortraitBottomBinding = LayerControlPortraitBottomBinding.bind(View.inflate(context, ResourceIds.LayoutIds.layer_control_portrait_bottom, this))

    var mPlayerFragmentVM: PlayerFragmentViewModel? = null
    var mActivityVM: PlayerActivityViewModel? = null
    /**
     * While this is null, clicks post nothing, but the report calls still run.
     */
    var pageMessenger: BeaconSender<PlayerMessages>? = null
    /**
     * Starts as NONE; nothing shown here assigns a new value.
     */
    private var skipState: SkipState = SkipState.NONE
    var mContext : Context? = context

    init {
        // Play/pause passes 500 ms to clicks, while the orientation button uses the default that
        // clicks provides.
        binding.llPlayPause.clicks(500L) { onPlayPauseClicked() }
        binding.llBtnLeft.clicks { onOrientationClicked() }
        loadBlurBg()
    }



    private fun updateSkipState(newState: SkipState) {
    }

    @RunCatching
    private fun loadBlurBg() {
        binding.ivPlayPauseBg.alpha = 0.98f
        // Uses the disk cache, skips the memory cache and sets a frame limit of 500.
        val opt = ImageRequestOptions.OptionsBuilder()
            .withDiskCache(true)
            .withSkipMemory(true)
            .withFrameLimit(500)
            .build()
        ImageLoader.loadResource(binding.ivPlayPauseBg, ResourceIds.DrawableIds.bg_nb_play_pause_btn, opt, null)
    }

    fun updateVisibility(isEnable: Boolean, isFullscreen: Boolean, isVideoPortrait: Boolean, newSkipState: SkipState) {
        // The bar shows only when it is enabled and the video is not portrait. For example,
        // isEnable=true with isVideoPortrait=true gives GONE, and the skip state is left alone.
        val isShow = isEnable && !isVideoPortrait
        visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            updateSkipState(newSkipState)
        }
    }

    private fun onPlayPauseClicked() {
        // 通知播放层切换暂停/播放
        pageMessenger?.let {
            val msg: BeaconMessage.Builder<PlayerMessages>? = BeaconBuilder.obtain(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY")
            // Sets the bool arg to true and the target to "type_layer_player" on the builder
            // before building and posting it.
            it.post(msg?.apply(::setLayerPlayerTarget)!!.build())
        }

        // Reported whether or not a message was posted.
        NBCommonReporter.reportEvent351()
    }

    private fun setLayerPlayerTarget(msg: BeaconMessage.Builder<PlayerMessages>) {
        msg.setBoolArg(true)
            .setTarget("type_layer_player")
    }
    private fun setFullScreenState(msg: BeaconMessage.Builder<PlayerMessages>) {
        // The message's arg carries the numeric state of ScreenState.FULL_STATE.
        msg.arg(ScreenState.FULL_STATE.state)
    }
    @RunCatching
    fun updatePlayStatus(isPlaying: Boolean) {
        binding.ivPlayPause.setPlaying(isPlaying)
    }

    fun setControlHidden(ms: Int, show: Boolean) {
        // show=true hides the bar (GONE) and show=false makes it VISIBLE; ms has no effect here.
        visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun onOrientationClicked(){
        pageMessenger?.let {
            // Unlike play/pause, this message sets no target, only the full-screen arg.
            val msg : BeaconMessage.Builder<PlayerMessages>? = BeaconBuilder.obtain(PlayerMessages::class.java, "CHANGE_SCREEN_ORIENTATION")
            it.post(msg?.apply(::setFullScreenState)!!.build())
        }
        // 上报数据
        NBCommonReporter.reportEvent9()
    }



}
