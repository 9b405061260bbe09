package com.rallerel.oversea.play.velvivex.module.player.layer.control.listener

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import app.brightness.ScreenBrightness
import app.extensions.runSafely
import app.log4.LogController
import app.player.control.PlayerControls
import app.util7.ScreenUtil
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.lansaza.widget.GestureTipsBar
import com.cyvenor.aop.RunCatching
import kotlin.math.abs

class NBGestureTouchListener(root: View, context: Context) : View.OnTouchListener {

    var player: PlayerControls? = null
    var root: View = root
    private val tag = "NBGestureTouchListener"

    var context: Context = context

    // 手势方向：-1 未定，17 音量，27 亮度，37 进度
    private lateinit var mStatus: NBControlStatus
    val hideDelayMs = 4000
    var minMoveDistance = ScreenUtil.toPixelsFromDp(context, 4f)
    var swipeThreshold = ScreenUtil.toPixelsFromDp(context, 10f)

    var edgeThreshold = ScreenUtil.toPixelsFromDp(context, 30f)

    //音量控制相关
    var audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    var brightnessIncreasing: Boolean = false

    fun postSyncPlayerState() {
        runSafely { player?.setDisplayMode(mStatus.getPlayerDuration()) }
    }

    fun postSeekToCurrent() {
        runSafely { player?.seekTo(mStatus.getSeekStartPosition(), false) }
    }

    fun postShowPlayerControls() {
        runSafely { player?.setControlsVisible(true, true) }
    }


    fun postApplyVolume(factor: Float) {
        runSafely { player?.setSpeed(factor) }
    }

    fun postNotifySeek() {
        runSafely { player?.setMode(mStatus.getSeekStartPosition()) }
    }

    fun postHideControls() {
        runSafely { player?.setLocked(true) }
    }

    //显示或隐藏控制展示面板
    @RunCatching
    private fun toggleControlVisible() {
        LogController.logDebug("00", tag,"toggleControlVisible(),isPlayerOK=${mStatus.isBarsVisible()}")
        if (mStatus.isBarsVisible()) {
            player?.hideOverlay()
        }
    }

    fun canShowControls(): Boolean {
        return !mStatus.isInteractionBlocked() && mStatus.isBarsVisible()
    }


    fun adjustBrightness(distanceY: Float) {
        player?.removeMessages(5)
        // Brightness needs an Activity window; pending message 5 is removed even when this returns
        // early.
        val host = context as? Activity ?: return
        val window = host.window
        val lp = window.getAttributes()
        var bar = GestureTipsBar.find(context)
        // A negative value means no start brightness has been captured for this drag;
        // finishGesture sets it back to -1. Android reports a negative window brightness when the
        // window follows the system setting, hence the fallbacks to system brightness and then
        // 0.5.
        if (mStatus.getScaleValue() < 0f) {
            mStatus.setScaleValue(lp.screenBrightness)
            if (mStatus.getScaleValue() < 0f || mStatus.getScaleValue() > 1f) {
                mStatus.setScaleValue(ScreenBrightness.getCurrentBrightness(host))
            }
            if (mStatus.getScaleValue() < 0f) {
                mStatus.setScaleValue(0.5f)
            }
            if (mStatus.getScaleValue() < 0.01f) {
                mStatus.setScaleValue(0.01f)
            }
            // A bar left in volume mode is replaced so that brightness progress is not drawn on
            // it.
            if (bar == null || bar.isVolumeMode) {
                bar?.remove()
                bar = GestureTipsBar(context)
            }
            bar.postShow(2)
        }

        // The result is clamped to [0.01, 1], so the screen never goes fully dark.
        val brightness = mStatus.getScaleValue() + distanceY
        lp.screenBrightness = brightness
        if (lp.screenBrightness > 1f) {
            lp.screenBrightness = 1f
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f
        }
        window.setAttributes(lp)
        // Converts to a rounded percentage; for example, 0.456 gives 46.
        bar?.setProgress((lp.screenBrightness * 100 + 0.5).toInt())
        player?.setVolume(lp.screenBrightness)
        brightnessIncreasing = distanceY > 0
    }

    fun adjustVolume(distanceY: Float) {
        // 0 means the maximum has not been read yet. If the audio service is missing it stays 0,
        // the start fraction becomes 0, and the computed volume is always 0.
        if (mStatus.getMediaIndex() == 0) {
            mStatus.setMediaIndex(getMaxVolume())
        }

        // -1 marks the start of a drag; the starting volume fraction is captured once and reset in
        // finishGesture.
        if (mStatus.getStartScale() == -1f) {
            if (mStatus.getMediaIndex() != 0) {
                val current: Float = getCurrentVolume() * 1f
                mStatus.setStartScale(current / mStatus.getMediaIndex())
            }
            if (mStatus.getStartScale() < 0f) {
                mStatus.setStartScale(0f)
            }
            if (mStatus.getStartScale() > 1f) {
                mStatus.setStartScale(1f)
            }
        }

        // Rounds to the nearest step and clamps to [0, max]; for example, start 0.5, drag 0.2 and
        // 15 steps gives (0.7 × 15 + 0.5) = 11.
        var v = ((mStatus.getStartScale() + distanceY) * mStatus.getMediaIndex() + 0.5f).toInt()
        if (v > mStatus.getMediaIndex()) {
            v = mStatus.getMediaIndex()
        } else if (v < 0) {
            v = 0
        }

        // The stream volume is set only when the player answers false; with no player, nothing
        // changes.
        if (player?.isSupported(v) == false) {
            audioManager?.let {
                it.setStreamVolume(AudioManager.STREAM_MUSIC, v, AudioManager.FLAG_SHOW_UI)
            }
        }
    }


    fun notifySeekGesture(x: Int, y: Int) {
        player?.setSize(x,y)
    }

    fun notifyScreenMode() {
        if (mStatus.isInteractionBlocked()) {
            return
        }
        player?.setProgress(if (mStatus.isNearEnd()) 1 else 0)
    }

    fun setStatus(status: NBControlStatus) {
        this.mStatus = status
    }

    fun notifyGestureStart() {
        player?.toggleControls()
    }

    /**
     * Returns true only when the volume is 0 with no ad showing, after showing the tip for 2 s.
     */
    fun handleFirstTap(): Boolean {
        val current = getCurrentVolume()
        if (current == 0 && !mStatus.isAdShowing()) {
            var bar = GestureTipsBar.find(context)
            // A brightness-mode bar is replaced by a fresh one before the zero-volume tip is
            // shown.
            if (bar != null && bar.isBrightnessMode) {
                bar.remove()
                bar = GestureTipsBar(context)
            }
            bar?.setProgress(0)
            bar?.postShow(1)
            bar?.postHideDelay(2000L)
            return true
        }
        mStatus.setAdShowing(true)
        return false
    }






    fun handleGestureEnd(action: Int, x: Float, y: Float) {
        // The sliding flag is cleared here at most once per gesture; when the player intercepts,
        // nothing else in the end handling runs.
        if (consumeTouchLock()) return
        if (mStatus.isLockedUi()) {
            if (mStatus.isControlsShown()) {
                if (mStatus.getCurrentDirection() == 37 && x != -1f) {
                    if (mStatus.isSeekable()) {
                        mStatus.setPanelShowing(false)
                        mStatus.adjustSeekStart()
                        postSeekToCurrent()
                        mStatus.setInitialTouchX(0f)
                        mStatus.seekPlayerTo(2)
                    }
                }
                if (mStatus.getCurrentDirection() == 17 && y != -1f) {
                    // The drag is positive when the finger moved up, and it is divided by root
                    // height, so a full-height upward drag adds the whole range.
                    val delta = mStatus.getDragPosition() - y
                    val normalized = delta / mStatus.getCurrentPosition()
                    adjustVolume(normalized)
                    NBCommonReporter.reportStatusEvent360(normalized > 0)
                }
            }
            postHideControls()
            return
        }

        if (action == MotionEvent.ACTION_UP) {
            if (!mStatus.isInteractionBlocked()) {
                player?.removeMessages(1)
                player?.removeMessages(2)
                if (!mStatus.isTimedOut()) {
                    if (!mStatus.isUnlockPending()) {
                        player?.setTime(1, 300)
                    }
                    notifySeekGesture(x.toInt(),y.toInt())
                }
            } else {
                if (!mStatus.isUnlockPending()) {
                    toggleControlVisible()
                }
                notifySeekGesture(x.toInt(),y.toInt())
            }
        }
        postHideControls()
    }

    //通知点触位置
    fun notifyTouchPosition(x:Float,y:Float){
        player?.setPanOffset(x,y)
    }

    fun finishGesture() {
        if (mStatus.isInteractionBlocked()) {
            return
        }
        mStatus.setStartScale(-1f)
        mStatus.setScaleValue(-1f)
        when (mStatus.getCurrentDirection()) {
            37 -> {
                mStatus.seekPlayerTo(2)
                if (mStatus.isBarsVisible()) {
                    postHideControls()
                }

            }
            27 -> {
                player?.resetPlayer()
                NBCommonReporter.reportStatusEvent361(brightnessIncreasing)
            }
        }
        mStatus.setCurrentDirection(-1)
    }

    fun consumeTouchLock(): Boolean {
        val dismissReplay = mStatus.isSliding()
        if (dismissReplay) {
            mStatus.setSliding(false)
        }
        return player?.interceptTouch(dismissReplay) ?: false
    }

    fun handleSwipeGesture(
        currentX: Float,
        currentY: Float,
        deltaX: Float,
        deltaY: Float,
        videoDuration: Int,
        currentPosition:Int
    ) {
        when (mStatus.getCurrentDirection()) {
            17 -> {
                if (deltaY > minMoveDistance) {
                    mStatus.setLockedUi(true)
                    mStatus.setLocked(true)
                    adjustVolume((mStatus.getDragPosition() - currentY) / currentPosition)
                }
            }
            27 -> {
                if (deltaY > minMoveDistance) {
                    if (mStatus.isNotHidden()) {
                        mStatus.setLockedUi(true)
                        mStatus.setLocked(true)
                        adjustBrightness((mStatus.getDragPosition() - currentY) / currentPosition)
                    }
                }
            }
            -1, 37 -> {
                // A horizontal seek starts only after X travel exceeds 10 dp and only when seeking
                // is allowed; it then fixes the direction to 37.
                if (!mStatus.isSeekable() || deltaX <= swipeThreshold) {
                    return
                }
                mStatus.setCurrentDirection(37)
                mStatus.setLockedUi(true)
                mStatus.setLocked(true)
                mStatus.setPanelShowing(true)
                if (mStatus.initTouchPosition(currentX)) {
                    postShowPlayerControls()
                }
                // touchStartX is moved to currentX afterwards, so each move applies only the
                // increment since the previous move, as a fraction of root width.
                val deltaPct = (currentX - mStatus.getTouchStartX()) / videoDuration
                val seekFactor = deltaPct * calcScaleFactor(mStatus.getPlayerPosition())
                postNotifySeek()
                postApplyVolume(seekFactor)
                mStatus.setTouchStartX(currentX)
                mStatus.seekPlayerTo(1)
            }
        }
    }

    /**
     * Caps the span at step + 60 s relative to factorMs; for example, 300 000 gives min(300 000,
     * 180 000) / 300 000 = 0.6, and 2 000 000 gives 540 000 / 2 000 000 = 0.27. Any span at or
     * below its cap gives 1.
     */
    fun calcScaleFactor(factorMs: Int): Float {
        val elapsed = factorMs.toLong()
        val step = when {
            elapsed < 600_000L -> 120_000L
            elapsed < 1_200_000L -> 240_000L
            else -> 480_000L
        }
        return elapsed.coerceAtMost(step + 60_000L) * 1f / elapsed
    }


    fun handleVerticalGesture(currentY: Float, deltaY: Float, videoHeight: Int) {
        if (deltaY <= minMoveDistance) {
            return
        }
        when (mStatus.getCurrentDirection()) {
            17 -> {
                mStatus.setLockedUi(true)
                mStatus.setLocked(true)
                adjustVolume((mStatus.getDragPosition() - currentY) / videoHeight)
            }
            27 -> {
                if (mStatus.isNotHidden()) {
                    mStatus.setLockedUi(true)
                    mStatus.setLocked(true)
                    adjustBrightness((mStatus.getDragPosition() - currentY) / videoHeight)
                }
            }
            -1 -> {
                mStatus.setLockedUi(true)
                mStatus.setLocked(true)
                // Brightness or volume is chosen from the near-end flag computed in ACTION_DOWN by
                // checkNearEnd.
                if (mStatus.isNearEnd()) {
                    if (mStatus.isNotHidden()) {
                        mStatus.setCurrentDirection(27)
                        adjustBrightness((mStatus.getDragPosition() - currentY) / videoHeight)
                    }
                } else {
                    mStatus.setCurrentDirection(17)
                    adjustVolume((mStatus.getDragPosition() - currentY) / videoHeight)
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // root width and height are reread on every event so that drag distances are normalised
        // against the current layout; the setter names stay as they are.
        mStatus.setVideoDuration(root.width)
        mStatus.setCurrentPosition(root.height)

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                mStatus.setLocked(false)
                mStatus.setPanelShowing(false)
                mStatus.setOrientationLocked(false)
                // This runs before finishGesture, because finishGesture resets the direction to -1
                // and handleGestureEnd still reads it.
                handleGestureEnd(event.action,event.rawX,event.rawY)

                finishGesture()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                mStatus.setUnlockPending(true)
                consumeTouchLock()
                finishGesture()
            }

            MotionEvent.ACTION_CANCEL -> {
                consumeTouchLock()
                finishGesture()
            }

            MotionEvent.ACTION_DOWN -> {
                // 中插广告状态下，不允许做任何滑动
                if (mStatus.isSeekDisabled()) {
                    LogController.logDebug("00",
                        tag,"[MidAd]onTouch: 手势被中插广告禁用")
                    return false
                }
                mStatus.setUnlockPending(false)
                mStatus.setLockedUi(false)
                mStatus.setOrientationLocked(true)

                mStatus.setCurrentDirection(-1)
                mStatus.setDragStartX(event.rawX) // 缓存拖动开始X坐标
                mStatus.setDragPosition(event.rawY) // 缓存拖动开始Y坐标

                mStatus.updateScaledPosition()
                mStatus.checkNearEnd()
                postSyncPlayerState()

                // 双击上报点击位置
                if (mStatus.isDoubleTap()) {
                    notifyTouchPosition(event.rawX, event.rawY)
                }

                // Direction 47 matches no branch in the move handlers, so swipes do nothing until
                // the next ACTION_DOWN.
                if (mStatus.isAdPlaying()) {
                    if (mStatus.isDragInRange(getSeekOffset())) {
                        mStatus.setCurrentDirection(47)
                    }
                }

                if (mStatus.getCurrentDirection() != 47) {
                    notifyScreenMode()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // ACTION_DOWN sets orientation-locked and ACTION_UP clears it, so moves without a
                // preceding accepted down are swallowed.
                if (!mStatus.isOrientationLocked() || mStatus.isSliding()) return true

                // ACTION_POINTER_DOWN sets unlock-pending, so once a second finger has touched,
                // single-finger handling stays off until the next ACTION_DOWN.
                if (event.pointerCount == 1 && !mStatus.isUnlockPending()) {
                    val currentX = event.rawX
                    val currentY = event.rawY
                    val deltaX = abs(mStatus.getDragStartX() - currentX)
                    val deltaY = abs(mStatus.getDragPosition() - currentY)

                    val controlsShown = mStatus.isControlsShown()
                    if (controlsShown) {
                        // The dominant axis of total travel since the down decides between the
                        // vertical and horizontal handlers.
                        if (deltaX < deltaY) {
                            // 垂直滑动
                            handleVerticalGesture(currentY, deltaY,mStatus.getCurrentPosition())
                        } else {
                            // 水平滑动
                            val videoDuration = mStatus.getVideoDuration()
                            handleSwipeGesture(currentX, currentY, deltaX, deltaY,videoDuration, mStatus.getCurrentPosition())
                        }
                    }
                }


                if (event.pointerCount == 2) {
                    // 处理多指操作
                    val isLocked =  mStatus.isLockVisible()
                    if (isLocked) {
                        val deltaX = abs(mStatus.getDragStartX() - event.rawX)
                        val deltaY = abs(mStatus.getDragPosition() - event.rawY)

                        if (mStatus.isControlsShown() && deltaX < deltaY && deltaY > edgeThreshold) {
                            mStatus.setLocked(true)
                            notifyGestureStart()
                        }
                        // While the lock is visible, every two-finger move is consumed here.
                        return true // 锁定状态下消费所有事件
                    }
                }
            }

        }
        return true
    }

    fun getMaxVolume(): Int {
        // This is 0 when the audio service is unavailable.
        val max =  audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?:0
        return max.toInt()
    }

    fun getSeekOffset(): Int {
        // Half of the player's reported position plus 15 dp; 0 is used when there is no player.
        return (player?.getCurrentPosition() ?: 0) / 2 +ScreenUtil.toPixelsFromDp(context,15f)
    }

    fun getCurrentVolume(): Int {
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?:0
    }
}
