/*
 * Drives a video player's control overlay by keeping the main, full-screen and trapezoid seek bars
 * in step with playback, turning drags and gestures into seeks, and showing or hiding the controls
 * on timers. Timed work runs through one main-looper MessageHandler keyed by integer codes, so
 * scheduling means removing a code and sending it again. Code 1 toggles the controls, 2 shifts
 * subtitles in full screen, 3 auto-hides, 4 refreshes progress and re-queues itself, 5 hides
 * gesture tips, 7 starts the long-press speed-up, and any other code goes to handleLayerMessage.
 * Other layers are reached by posting BeaconBuilder messages on pageMessenger. initLayer must run
 * first, because mControlStatus and gestureListener are lateinit and almost every path reads them.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import app.extensions.runSafely
import app.log4.LogController
import app.model2.AuthInfo2
import app.model2.PointItem
import app.model2.VideoAuthRespData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.nbplayer.PlayerStatus
import app.player.control.PlayerControls
import app.player.control2.PipStatus
import app.util7.PrefsKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.NBBaseBindingLayer
import com.rallerel.oversea.play.velvivex.module.player.layer.control.listener.NBGestureTouchListener
import com.rallerel.oversea.play.velvivex.module.player.layer.control.view.NBSeekPreviewWindow
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.widget.GestureTipsBar
import com.rallerel.oversea.lansaza.widget.NBPlayerTrapezoidSeekBar
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import java.lang.ref.WeakReference

/**
 * 播放器控制层基类：进度条、手势与控制栏显示/隐藏
 */
abstract class NBBaseControlLayer<VB : ViewBinding> : NBBaseBindingLayer<VB>(), PlayerControls {

    val tag = javaClass.simpleName
    /**
     * Holds the drag, long-press, lock and visibility flags. It is created in initLayer and handed
     * to the gesture listener, so both sides read and write the same object.
     */
    lateinit var mControlStatus: NBControlStatus
    lateinit var gestureListener: NBGestureTouchListener
    var duration = 10000
    /**
     * Created on first use. It holds the layer only weakly, so queued delayed messages can outlive
     * the layer without keeping it alive.
     */
    private val _messageHandler: MessageHandler by lazy { MessageHandler(this) }
    var seekPreviewWindow: NBSeekPreviewWindow? = null

    /**
     * Any of the three bars may be null, and every progress update skips the missing ones.
     */
    abstract fun getMainSeekBar(): NBPlayerSeekBar?


    abstract fun getTrapezoidSeekBar(): NBPlayerTrapezoidSeekBar?


    abstract fun getFullSeekBar(): NBPlayerSeekBar?


    class MessageHandler(
        baseControlLayer: NBBaseControlLayer<*>
    ) : Handler(Looper.getMainLooper()) {

        val layerRef: WeakReference<NBBaseControlLayer<*>> = WeakReference(baseControlLayer)

        override fun handleMessage(msg: Message) {
            // If the layer has been collected, pending messages are dropped silently.
            val layer: NBBaseControlLayer<*> = layerRef.get() ?: return
            when (msg.what) {
                // 切换控制栏显示
                1 -> layer.hideOverlay()
                // Code 2 carries a Point in obj. It is applied only when the type matches and the
                // player is full screen; otherwise it is ignored.
                2 -> {
                    val point = msg.obj
                    if (point is Point && layer.isFullScreen()) {
                        layer.applySubtitleOffset(point)
                    }
                }
                // 自动隐藏控制栏
                3 -> {
                    // Auto-hide only acts if the controls are still up, so a manual hide in
                    // between leaves nothing to do.
                    if (layer.mControlStatus.isNotHidden) {
                        layer.hideControls()
                    }
                }
                // 刷新进度
                4 -> {
                    // handleMsgProgress re-queues code 4 on both of its branches, so one send
                    // keeps the refresh running until removeMessages(4) is called.
                    layer.handleMsgProgress()
                }
                // 隐藏手势提示条
                5 -> {
                    val bar: GestureTipsBar? = GestureTipsBar.find(layer.activity)
                    // Only brightness-mode tips are hidden here; tips in other modes stay.
                    if (bar != null && bar.isBrightnessMode()) {
                        bar.postHide()
                    }
                }
                // 长按倍速
                7 -> {
                    layer.apply {
                        // Code 7 is sent by setProgress after 400, with the value passed there
                        // carried in arg1. If controls aren't available when it fires, the long
                        // press is dropped without touching the status.
                        if (mControlStatus.isControlsAvailable) {
                            mControlStatus.longPressActive = true
                            mControlStatus.pointerHidden = true
                            postPlayerLongPress(true, msg.arg1)
                        }
                    }
                }
                else -> layer.handleLayerMessage(msg)
            }
        }


    }


    val messageHandler: MessageHandler get() = _messageHandler

    open fun initLayer() {
        mControlStatus = NBControlStatus()
        // Order matters: the status exists before the listener receives it, and the listener is
        // registered with the view model only after it is wired to this layer.
        gestureListener = NBGestureTouchListener(binding2.root, activity)
        gestureListener.player = this
        gestureListener.setStatus(mControlStatus)
        playerFragmentVM.setTouchListener(gestureListener)
    }

    override fun onStateChange(currentState: ScreenState) {
        LogController.logInfo("00", tag, "onStateChange:" + currentState.state)
        updateMagicCubeVisibility(currentState)
        updateScreenState(currentState)
        // adPlaying is true only for FULL_STATE and is reset to false on every other state.
        mControlStatus.adPlaying = currentState == ScreenState.FULL_STATE

        // 确保触摸监听器存在
        if (playerFragmentVM.getTouchListener() == null) {
            playerFragmentVM.setTouchListener(gestureListener)
        }
    }

    override fun observerType(): String {
        return "type_layer_control"
    }

    fun isInPip(): Boolean {
        // A missing PipStatus counts as not being in picture-in-picture.
        return activityVM.getValue2<PipStatus>("IS_IN_PIP")?.isPipEnabled() == true
    }

    fun refreshPlayInfoConfig(width: Int, height: Int) {
        val data = infoShareVM.getPlayInfoData()
        data?.config?.refresh()
    }

    override fun initObservers() {
        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_STATE") { state: PlayerStatus ->
            updatePlayerState(state)
            // Gestures are enabled only while the state reports playing.
            mControlStatus.touchEnabled = state.isPlaying

            if (state.isPlaying && isControlShow()) {
                // Every playing update while controls are visible restarts the 5000 hide timer
                // through scheduleHide, which also kicks off a progress refresh.
                scheduleHide(5000L)
            }
        }

        playerFragmentVM.observeData(lifecycleOwner, "PLAYER_CURRENT_STATE_IS_RUNNING") { isRunning: Boolean ->
            mControlStatus.barsVisible = isRunning
        }

        playerFragmentVM.observeData(lifecycleOwner, "DLNA_PLAYING") { isDlnaPlaying: Boolean ->
            mControlStatus.controlsHidden = isDlnaPlaying
        }
    }

    abstract fun updatePlayerState(state: PlayerStatus)

    fun isJumpTtEnabled(): Boolean {
        return PrefsKeys.getBoolean("me_setting_play_jump_tt", true)
    }

    fun getVideoId(): String? {
        val playInfoData = infoShareVM.getPlayInfoData()
        // With no play info this returns "0"; otherwise it returns videoId as is, which may be
        // null.
        return if (playInfoData != null) playInfoData.videoId else "0"
    }


    override fun requestFullscreen(fullscreen: Boolean): Boolean {
        // Cancels a long press still pending from setProgress, so it can't fire after the switch.
        messageHandler.removeMessages(7)
        if (fullscreen) {
            sendAccelerateSpeed(false)
            // Entering full screen posts speed-up off and long press off, then returns true.
            // Leaving full screen posts nothing and returns false.
            postPlayerLongPress(false, -1)
            return true
        }
        return false
    }

    override fun setSpeed(delta: Float) {
        runSafely {
            if (isFullScreen()) {
                // Moves the scaled position by a fraction of durationLimit. With a limit of 1000,
                // a delta of 0.05 adds 50, while a delta of -0.3 from 200 gives -100, which the
                // check below turns into 1.
                mControlStatus.scaledPosition = mControlStatus.scaledPosition + (mControlStatus.durationLimit * delta).toInt()

            } else {
                mControlStatus.scaledPosition = mControlStatus.scaledPosition + (mControlStatus.durationLimit * delta).toInt()
            }
            if (mControlStatus.scaledPosition < 0) {
                mControlStatus.scaledPosition = 1
            }

            getMainSeekBar()?.let { bar ->
                bar.progress = mControlStatus.scaledPosition
                // Secondary progress treats the player tick as a percent of durationLimit, so a
                // tick of 40 with a limit of 1000 gives 400. Long math keeps the product from
                // overflowing Int.
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }
            getFullSeekBar()?.let { bar ->
                bar.progress = mControlStatus.scaledPosition
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }
            getTrapezoidSeekBar()?.let { bar ->
                bar.progress = mControlStatus.scaledPosition
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }
            // 计算新位置（带边界保护）
            val targetPosition = (playerFragmentVM.getPlayerDuration().toLong() * mControlStatus.scaledPosition / mControlStatus.durationLimit).toInt()
            // Maps the scaled position back to player time and caps it at the duration: duration
            // 120000, scaled 250 and limit 1000 give 30000. Only seekStartPosition is set; no seek
            // is sent here.
            val adjustedPosition = if (targetPosition > playerFragmentVM.getPlayerDuration()) {
                playerFragmentVM.getPlayerDuration()
            } else {
                targetPosition
            }
            mControlStatus.seekStartPosition = adjustedPosition
        }
    }

    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun setPanOffset(xOffset: Float, yOffset: Float) {
        // Reports the event, then posts both offsets addressed to the float business layer type.
        NBCommonReporter.reportEvent359()
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_DOUBLE_SEEK_VIEW")
                .setFloats(*floatArrayOf(xOffset, yOffset))
                .setType("type_layer_float_business")
                .build()
        )
    }

    override fun setLocked(locked: Boolean) {

    }



    override fun resetPlayer() {
        // Debounces code 5: each call pushes the tip hiding back, so it fires 1000 after the last
        // call.
        messageHandler.removeMessages(5)
        messageHandler.sendEmptyMessageDelayed(5, 1000L)
    }

    override fun setTime(messageType: Int, delayMs: Long) {
        // Sends the code with no de-duplication; a caller that wants only one pending copy must
        // call removeMessages first.
        messageHandler.sendEmptyMessageDelayed(messageType, delayMs)
    }

    abstract fun handleLayerMessage(msg: Message)

    override fun setSize(width: Int, height: Int) {

    }

    /**
     * True if any pre-ad, active-ad or ad pre-off state holds, or if seeking is disabled in the
     * control status.
     */
    fun isControlLocked(): Boolean = activityVM.isPreAdRunning ||
            activityVM.isAdStatusActive() ||
            activityVM.isAdPreOff ||
            mControlStatus.seekDisabled

    @RunCatching
    private fun handleMsgProgress() {
        val msg_progress = messageHandler.obtainMessage(4)
        // Refreshes only when all of these hold: not dragging, controls shown, player running or
        // casting, and position non-negative.
        if (!mControlStatus.sliding &&
            isControlShow() &&
            (playerFragmentVM.isPlayerStateRunning() || playerFragmentVM.isCasting()) &&
            playerFragmentVM.getPlayerPosition() >= 0
        ) {
            updateProgressAsync()
            // Aligns the next tick to the next whole 1000 of position. At 12345 it waits 655,
            // landing near 13000; at an exact multiple it waits the full 1000.
            val remaining: Int = 1000 - (playerFragmentVM.getPlayerPosition() % 1000)
            sendDelayedMessage(msg_progress, remaining.toLong())

        } else {
            // Even when the refresh is skipped, it polls again after 1000, so the chain does not
            // stop on its own.
            sendDelayedMessage(msg_progress, 1000L)
        }
    }

    fun sendDelayedMessage(msg: Message, delayMs: Long): Boolean {
        return messageHandler.sendMessageDelayed(msg, delayMs)
    }

    abstract fun isSeekLocked(): Boolean


    override fun setMode(mode: Int) {

    }

    override fun setDisplayMode(position: Int) {

    }

    fun sendAccelerateSpeed(state: Boolean) {
        pageMessenger.post(
            BeaconBuilder
                .create(PlayerMessages::class.java, "ACCELERATE_SPEED_VIEW")
                .setFlag(state)
                .setType("type_layer_float_business")
                .build()
        )
    }

    open fun updateProgressAsync() {
        runSafely {
            // 调整播放位置
            val adjustedPosition = mControlStatus.adjustSeekTarget(playerFragmentVM.getPlayerPosition())
            val playerDuration = playerFragmentVM.getPlayerDuration()

            // 计算进度
            val progress = if (playerDuration > 0) {
                // Scales position to the bar range: limit 1000, position 30000 and duration 120000
                // give 250. A zero or negative duration gives 0 instead of dividing by zero.
                mControlStatus.durationLimit.toLong() * adjustedPosition / playerDuration
            } else {
                0L
            }

            // 更新进度条
            getMainSeekBar()?.let { bar ->
                bar.progress = progress.toInt()
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }

            // 更新梯形进度条（如果存在）
            getTrapezoidSeekBar()?.let { bar ->
                bar.progress = progress.toInt()
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }

            getFullSeekBar()?.let { bar ->
                bar.progress = progress.toInt()
                bar.secondaryProgress = (playerFragmentVM.getPlayerTick().toLong() * mControlStatus.durationLimit / 100).toInt()
            }
        }
    }

    val seekBarListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                runSafely {
                    // Only user drags update the preview; progress set by the refresh code returns
                    // early.
                    if (!fromUser) return@runSafely

                    // Converts bar progress to player time using the bar's own max: duration
                    // 120000, progress 500 and max 1000 give 60000.
                    val newPosition = (playerFragmentVM.getPlayerDuration() * progress.toLong() / seekBar.max)

                    // The text passed is the total duration, formatted; the drag position goes
                    // separately as newPosition.
                    val timeText = PlayerUtil.formatShortTime(playerFragmentVM.getPlayerDuration())!!
                    showSeekPreview(newPosition, timeText)

                    // setMode is no-op
                    setMode(newPosition.toInt())
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                runSafely {
                    // The one-hour delay keeps the controls up during the drag. scheduleHide also
                    // queues a code 4, which the removeMessages(4) below cancels, so progress
                    // refresh stops while dragging.
                    scheduleHide(3600000L)

                    // 更新控制状态
                    mControlStatus.sliding = true
                    mControlStatus.seekPlayerTo(1)
                    setDisplayMode((playerFragmentVM.getPlayerDuration() * seekBar.progress.toLong() / seekBar.max).toInt())
                    messageHandler.removeMessages(4)
                    // In audio mode, showing the controls and setting the preview duration are
                    // skipped.
                    if (!activityVM.isAudioMode()) {
                            setControlsVisible(true, false)
                            seekPreviewWindow?.setDuration(playerFragmentVM.getPlayerDuration())
                    }
                }
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                runSafely {
                    // Clears sliding before the seek, and scheduleHide then restarts both the 5000
                    // hide and the refresh chain, which resumes now that sliding is false.
                    mControlStatus.sliding = false
                    mControlStatus.seekPlayerTo(2)
                    scheduleHide(5000L)
                    setLocked(false)
                    // Uses the same progress-to-time mapping as during the drag, and the seek is
                    // sent as exact.
                    val seekPosition = (playerFragmentVM.getPlayerDuration() * seekBar.progress.toLong() / seekBar.max).toInt()
                    seekTo(seekPosition, true)
                }

            }
        }

    val pointListener: NBPlayerSeekBar.PointCallback =
        NBPlayerSeekBar.PointCallback { point ->
            if (point != null) {
                bindPlayInfo(point)
            }
        }

    abstract fun showSeekPreview(newPosition: Long, timeText: String)

    override fun removeMessages(messageType: Int) {
        messageHandler.removeMessages(messageType)
    }

    override fun seekTo(position: Int, exact: Boolean) {
        // A disabled seek is logged and dropped, and seekTarget and the view model position stay
        // unchanged.
        if (mControlStatus.seekDisabled) {
            LogController.logInfo("00", tag, "seekTo: SEEK 被禁用，不生效 position=$position")
            return
        }
        // Records the target, posts MSG_SEEK_TO with the exact flag, and then also sets the view
        // model position directly.
        mControlStatus.seekTarget = position
        // 播放器位置 — 已按照用户选择快进位置执行快进跳转操作
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_SEEK_TO")
                .setArg(position)
                .setFlag(exact)
                .build()
        )
        playerFragmentVM.setPlayerPosition(position)
        LogController.logInfo("00", tag, "seekTo position=" + PlayerUtil.formatShortTime(position))
    }

    override fun toggleControls() {
        // Posts only when barrage rendering is on; otherwise the call does nothing.
        if (ConfigManager.getInstance().isBarrageRenderingOn()) {
            pageMessenger.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_POST_BARRAGE")
                    .setFlag(false)
                    .build()
            )
        }
    }



    abstract fun showControls()
    abstract fun hideControls()

    override fun hideOverlay() {
        // Flips visibility based on isControlShow, then reports and notifies the barrage layer
        // type whichever way it went.
        if (isControlShow()) {
            hideControls()
        } else {
            showControls()
        }
        NBCommonReporter.reportEvent358()
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_TOGGLING_CONTROL")
                .setType("type_layer_barrage")
                .build()
        )
    }

    fun scheduleHide(delayMilliseconds: Long) {
        // 锁定状态下拒绝调度隐藏消息
        if (isSeekLocked()) {
            return
        }
        // Removing before sending keeps one pending copy of each code: progress refreshes now, and
        // any older hide timer is replaced by the new delay.
        messageHandler.removeMessages(4)
        messageHandler.sendEmptyMessage(4)
        messageHandler.removeMessages(3)
        messageHandler.sendEmptyMessageDelayed(3, delayMilliseconds)
    }

    fun resetAutoHide(autoHide: Boolean) {
        // Always cancels the pending hide. With autoHide false, the controls stay up until
        // something else hides them.
        messageHandler.removeMessages(3)
        if (autoHide) {
            messageHandler.sendEmptyMessageDelayed(3, 5000L)
        }
    }

    override fun setVolume(volume: Float) {
        // The volume value is applied as screen brightness.
        activityVM.setScreenBrightness(volume)
    }

    override fun isSupported(volume: Int): Boolean {
        // During DLNA playback the volume is forwarded and true is returned; otherwise nothing is
        // posted and the result is false.
        if (playerFragmentVM.isDlnaPlaying()) {
            pageMessenger.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_UPDATE_VOLUME_FOR_DLNA")
                    .setArg(volume)
                    .build()
            )
            return true
        }
        return false
    }

    fun postPlayerLongPress(show: Boolean, arg: Int) {
        pageMessenger.post(
            BeaconBuilder.create(PlayerMessages::class.java, "PLAYER_LONG_PRESS")
                .setArg(arg)
                .setFlag(show)
                .setType("type_layer_player")
                .build()
        )
         // Only the start of a long press is reported; its end is not.
         if (show) {
             NBCommonReporter.reportStatusEvent362(true)
         }
    }

    override fun setProgress(progressValue: Int) {
        // arg1 carries progressValue to the code 7 handler. Because of the 400 delay, a press must
        // last that long unless removeMessages(7) or requestFullscreen cancels it first.
        val msg: Message = messageHandler.obtainMessage(
            7,
            progressValue,
            0
        )
        messageHandler.sendMessageDelayed(msg, 400L)
    }

    abstract fun applySubtitleOffset(point: Point)

    override fun setControlsVisible(visible: Boolean, isLive: Boolean) {

    }

    abstract fun bindPlayInfo(position: PointItem)

    /** The page's config holds server values only; nothing in it depends on the view's size. */
    private fun PlayInfoData.ThemeInfo.refresh() = Unit


    /**
     * 获取认证响应数据
     */
    fun getAuthResponseData(): AuthInfo2? {
        // The stored value must be a VideoAuthRespData or null, since a plain cast throws on any
        // other type. A missing entry yields null.
        return (playerFragmentVM.getValue2("AUTH_RESP_DATA") as VideoAuthRespData?)?.authInfo
    }


}
