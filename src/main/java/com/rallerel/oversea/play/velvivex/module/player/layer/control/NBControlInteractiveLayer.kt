/*
 * Runs an interactive player control panel with a seek bar, position and duration text, a
 * play/pause button and a magic cube icon that can show a timed bubble. initData calls initLayer,
 * wires the seek bar, then sets the icon click handler. showControls and hide toggle the bottom
 * shader and icon and send CONTROL_SHOW true or false to the player view model. Cube messages
 * arrive through onChanged; a bubble fades in over 500 ms, its listener then posts message 16
 * after the bubble's show time, and handleLayerMessage hides it. The bubbleShowing flag is shared
 * by showCubeBubble, handleLayerMessage and hide so hiding the controls does not hide the icon
 * under a visible bubble.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Point
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.rallerel.oversea.architecture.extensions.postMessage
import com.rallerel.oversea.play.databinding.LayerControlInteractivePannelBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.control.cube.CubeMiniAppBubble
import com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar
import com.cyvenor.imagelib.ImageLoader
import app.log4.LogController
import app.extensions.runSafely
import extensions.setThrottledClickListener
import app.util7.ScreenUtil
import app.model2.PointItem
import app.nbplayer.PlayerStatus
import app.kv.KeyValueEntry
import controls.notifyControlHidden
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import json.JsonUtils
import com.cyvenor.mgfp.beacon.BeaconMessage

class NBControlInteractiveLayer : NBBaseControlLayer<LayerControlInteractivePannelBinding>() {

    /**
     * Set true once a parsed, non-empty bubble is shown and back to false only when message 16 is
     * handled.
     */
    private var bubbleShowing = false

    override fun initLayer() {
        super.initLayer()
        mControlStatus.playerViewModel = playerFragmentVM
        mControlStatus.activityVm = activityVM
        // Copied from the seek bar's max once, at init, so later changes to that max are not seen
        // here.
        mControlStatus.durationLimit = binding2.seekBar.max
    }

    override fun initData() {
        initLayer()
        setupSeekBar()
        // Tapping the icon clears isFirstEnter and isNeedRefreshData on the current float delivery
        // selection and writes it back; with no selection the tap does nothing.
        binding2.ivMagicCubeIcon.setOnClickListener { v ->
            val resource = playerFragmentVM.getFloatDeliverySelect()
            if(resource != null) {
                resource.isFirstEnter = false
                resource.isNeedRefreshData = false
                playerFragmentVM.setFloatDeliverySelect(resource)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        val ivPlayPause = binding2.ivPlayPause
        // Taps within 500 ms of the last handled one are dropped, so a fast double tap sends one
        // CHANGE_PAUSE_PLAY message, tagged with the player layer type, and one report event.
        ivPlayPause.setThrottledClickListener(500L) {
            pageMessenger.post(BeaconMessage.obtain(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY").apply {
                booleanValue(true).setLayerType("type_layer_player")
            }.build())
            NBCommonReporter.reportEvent351()
        }
    }

    fun setupSeekBar() {
        runSafely {
            // 10 dp is converted to pixels for the current display, then used as equal left and
            // right padding.
            val paddingPx = ScreenUtil.toPixelsFromDp(activity, 10f)
            binding2.seekBar.setPadding(paddingPx, 0, paddingPx, 0)
            binding2.seekBar.setOnSeekBarChangeListener(seekBarListener)
            binding2.seekBar.setEnableTouch(true)
        }
    }

    override fun getFullSeekBar(): NBPlayerSeekBar? {
        return binding2.seekBar
    }

    /**
     * This layer only exposes the full seek bar; the main and trapezoid seek bar getters return
     * null.
     */
    override fun getMainSeekBar(): NBPlayerSeekBar? {
        return null
    }

    override fun bindPlayInfo(point: PointItem) {}

    override fun updateProgressAsync() {
        runSafely {
            // The base progress update runs first, then the position and duration texts are
            // refreshed.
            super.updateProgressAsync()
            updatePositionAndDuration()
        }
    }

    override fun showSeekPreview(position: Long, durationStr: String) {
        // The Long position is narrowed to Int before formatting, so only values in Int range
        // format as given.
        val positionStr = PlayerUtil.formatShortTime(position.toInt())
        binding2.curPos.text = positionStr
        binding2.tvDuration.text = durationStr
    }

    override fun onDestroy() {
        LogController.logDebug("00", tag, "onDestroy()")
        super.onDestroy()
        NBDualScreenMagicCubeHelper.getInstance().setListener(null)
    }

    override fun setMode(mode: Int) {
        // Forwards the mode to the preview window's error state; with no window this does nothing.
        runSafely { updateSeekPreview(mode) }
    }

    override fun getTrapezoidSeekBar(): NBPlayerTrapezoidSeekBar? {
        return null
    }

    override fun setControlsVisible(shown: Boolean, fromManual: Boolean) {
        // Arguments are passed crosswise: fromManual becomes the preview flag and shown decides
        // whether the duration is set.
        runSafely { showSeekPreview(fromManual, shown) }
    }

    override fun isSeekLocked(): Boolean {
        // Seeking counts as locked whenever the layer is not in the magic cube state.
        return !isInMagicCubeState()
    }

    override fun showControls() {
        // The guard stops CONTROL_SHOW and the 5000 ms hide from being re-sent while controls are
        // already shown.
        if (!isControlShow()) {
            binding2.playerControllerBottomShader.visibility = View.VISIBLE
            binding2.ivMagicCubeIcon.visibility = View.VISIBLE
            playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", true))
            updateProgressAsync()
            scheduleHide(5000L)
        }
    }

    override fun hideControls() {
        hide(5000L)
    }

    override fun onStateChange(currentState: ScreenState) {
        // Picture-in-picture visibility is updated for the new state before the controls are
        // hidden.
        updatePipVisibility(currentState)
        hideControls()
    }

    override fun setLocked(locked: Boolean) {
        runSafely { dismissSeekPreview() }
    }

    override fun onChanged(t: PlayerMessages?) {
        runSafely { handleCubeMessage(t) }
    }

    private fun handleCubeMessage(t: PlayerMessages?) {
        if (t == null) return
        when (t.action) {
            "MSG_CUBE_SHOW_BUBBLE" -> {
                // Bubbles are ignored outside magic cube mode; a null string becomes empty, which
                // showCubeBubble rejects.
                if (NBDualScreenMagicCubeHelper.getInstance().isInMagicCube()) {
                    val showBubble = t.mStringValue
                    showCubeBubble(showBubble ?: "")
                }
            }

            "MSG_CUBE_CHANGE_FULL_SCREEN" -> {
                val cutResource = playerFragmentVM.getFloatDeliverySelect()
                // The icon is reloaded and shown only when the selection has a non-empty URL;
                // otherwise its visibility is left unchanged.
                if (cutResource != null && !cutResource.resourceUrl.isNullOrEmpty()) {
                    ImageLoader.loadImage(binding2.ivMagicCubeIcon, cutResource.resourceUrl)
                    binding2.ivMagicCubeIcon.visibility = View.VISIBLE
                }
            }

            "MSG_CUBE_EXIT_FULL_SCREEN" -> {
                // This does not reset bubbleShowing or drop a pending message 16; that message
                // still clears the flag later.
                binding2.ivMagicCubeIcon.visibility = View.GONE
                binding2.llMagicCubeBubbleView.visibility = View.GONE
            }
        }
    }

    override fun handleLayerMessage(msg: Message) {
        // 16 is sent once the bubble's show time has elapsed
        if (msg.what == 16) {
            bubbleShowing = false
            binding2.llMagicCubeBubbleView.visibility = View.GONE
            // While controls are shown the icon stays, since showControls made it visible.
            if (!isControlShow()) {
                binding2.ivMagicCubeIcon.visibility = View.GONE
            }
        }
    }

    private fun showCubeBubble(bubbleText: String) {
        if (NBDualScreenMagicCubeHelper.getInstance().isInMagicCube() && !TextUtils.isEmpty(bubbleText)) {
            try {
                val miniAppBubble = JsonUtils.fromJson<CubeMiniAppBubble>(
                    bubbleText,
                    CubeMiniAppBubble::class.java
                )
                // A null or empty bubble returns before bubbleShowing is set, leaving the current
                // view as it is.
                if (miniAppBubble == null || miniAppBubble.isEmpty) return

                bubbleShowing = true

                if (TextUtils.isEmpty(miniAppBubble.image)) {
                    binding2.ivMagicCubeBubbleImg.visibility = View.GONE
                } else {
                    binding2.ivMagicCubeBubbleImg.visibility = View.VISIBLE
                    ImageLoader.loadImage(binding2.ivMagicCubeBubbleImg, miniAppBubble.image)
                }
                binding2.tvMagicCubeBubbleText.text = miniAppBubble.text
                // Dropping a pending 16 stops an earlier bubble's timer from hiding this one
                // early; the new timer starts when the fade ends.
                messageHandler.removeMessages(16)

                binding2.llMagicCubeBubbleView.visibility = View.VISIBLE
                binding2.ivMagicCubeIcon.visibility = View.VISIBLE

                // Fades the bubble's alpha from 0 to 1; the animator runs for 500 ms.
                val animator: Animator = ObjectAnimator.ofFloat(
                    binding2.llMagicCubeBubbleView,
                    "alpha",
                    0.0f,
                    1.0f
                )
                animator.setDuration(500)
                animator.addListener(BubbleHideListener(miniAppBubble, this))
                animator.start()
            } catch (tx: Throwable) {
                tx.printStackTrace()
            }
        }
    }

    /**
     * Holds the bubble and the layer so, once the fade ends, it can post the hide message on the
     * layer's handler.
     */
    private class BubbleHideListener constructor(
        private val bubble: CubeMiniAppBubble, private val layer: NBControlInteractiveLayer
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animation.cancel()
            val time = bubble.showTime
            // showTime is in seconds: showTime 3 gives 3000 ms, and null keeps 5000 ms, so the
            // bubble hides about 500 ms plus that delay after it starts.
            var duration = 5000L
            if (time != null) duration = time * 1000L

            val hiDelayed = Message.obtain()
            hiDelayed.what = 16
            layer.messageHandler.sendMessageDelayed(hiDelayed, duration)
        }
    }

    override fun updatePlayerState(playStatus: PlayerStatus) {
        // The button's playing state mirrors isPlaying from each status update.
        binding2.ivPlayPause.setPlaying(playStatus.isPlaying)
    }

    override fun applySubtitleOffset(point: Point) {

    }

    private fun hideView() {
        // Emptying the container removes any preview window currently attached.
        binding2.seekPreviewContainer.removeAllViews()
    }

    fun hide(delay: Long) {
        LogController.logDebug("00", tag, "hide()")
        binding2.playerControllerBottomShader.visibility = View.GONE
        // INVISIBLE keeps the icon's layout space; only message 16 or a cube exit sets it GONE.
        if (!bubbleShowing) binding2.ivMagicCubeIcon.visibility = View.INVISIBLE
        messageHandler.removeMessages(3)
        messageHandler.removeMessages(4)

        // CONTROL_SHOW false is sent only while controls are still reported as shown, so repeated
        // hides send it at most once.
        if (isControlShow()) {
            playerFragmentVM.sendIntent(KeyValueEntry("CONTROL_SHOW", false))
        }

        notifyControlHidden()
    }

    /**
     * Each call throws away the attached preview and builds a new window bound with no info, then
     * resets auto hide with false.
     */
    private fun showSeekPreview(seekPreview: Boolean, hideDelay: Boolean) {
        hideView()
        seekPreviewWindow = NBSeekPreviewWindow(activity)
        seekPreviewWindow?.let {
            it.bindPreviewInfo(null, null, seekPreview)
            ViewUtils.addFullView(binding2.seekPreviewContainer, seekPreviewWindow)
            resetAutoHide(false)
            if (hideDelay) {
                // The player duration is set on the window only when hideDelay is true.
                it.setDuration(playerFragmentVM.getPlayerDuration())
            }
        }
    }

    private fun updateSeekPreview(mode: Int) {
        seekPreviewWindow?.let {
            it.setNormal(true)
            it.showErrorState(mode)
        }
    }

    private fun dismissSeekPreview() {
        seekPreviewWindow?.let {
            // Only a visible window is removed and released; a hidden one keeps its reference.
            if (it.visibility == View.VISIBLE) {
                hideView()
                resetAutoHide(true)
                seekPreviewWindow = null
            }
        }
    }

    fun updatePositionAndDuration() {
        runSafely {
            // While the control status is locked the texts keep their last values.
            if (mControlStatus.locked) return@runSafely
            // The player position goes through adjustSeekTarget first, so the shown time can
            // differ from the raw player position.
            val positionStr = PlayerUtil.formatShortTime(mControlStatus.adjustSeekTarget(playerFragmentVM.getPlayerPosition()))
            val durationStr = PlayerUtil.formatShortTime(playerFragmentVM.getPlayerDuration())
            binding2.tvDuration.text = durationStr
            binding2.curPos.text = positionStr
            // These video view values are used only for the log line and are null when there is no
            // player or view.
            val positionStrPlayerVideoView = playerFragmentVM
                .getVideoPlayer()?.getVideoView()?.let { PlayerUtil.formatShortTime(it.currentPosition) }
            val durationStrPlayerVideoView = playerFragmentVM.getVideoPlayer()?.getVideoView()?.let { PlayerUtil.formatShortTime(it.duration) }

            val positionStrController = PlayerUtil.formatShortTime(mControlStatus.currentPosition)


            LogController.logInfo("00", tag, "updatePositionAndDuration:" +
                    " position=" + positionStr
                    + " ,duration=" + durationStr
                    + " ,lastPosition=" +positionStrController
                    + " ,playerPosition=" +positionStrPlayerVideoView
                    + " ,playerDuration=" +durationStrPlayerVideoView)
        }
    }

}
