/*
 * Turns touches on a player view into volume, brightness and seek drags plus tap handling,
 * forwarding the results to a nullable PlayerControls. onTouch stores the start point on
 * ACTION_DOWN. On each single-finger ACTION_MOVE it compares the horizontal and vertical travel
 * and fixes a direction code for the rest of the gesture. On ACTION_UP it runs handleGestureEnd
 * and then finishGesture. All gesture state lives in the shared NBControlStatus passed to
 * setStatus, where -1 marks "not yet captured" start values that finishGesture resets between
 * gestures.
 */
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

/**
 * The root view's width and height are re-read on every touch and used as the full-scale distances
 * for drags.
 */
class NBGestureTouchListener(root: View, context: Context) : View.OnTouchListener {

    var player: PlayerControls? = null
    var root: View = root
    private val tag = "NBGestureTouchListener"

    var context: Context = context

    // 手势方向：-1 未定，17 音量，27 亮度，37 进度
    private lateinit var mStatus: NBControlStatus
    val hideDelayMs = 4000
    /**
     * A vertical drag must travel more than this many pixels before volume or brightness changes;
     * handleSwipeGesture also uses it while a vertical direction is already fixed.
     */
    var minMoveDistance = ScreenUtil.toPixelsFromDp(context, 4f)
    /**
     * Horizontal travel must exceed this before a seek drag starts or continues.
     */
    var swipeThreshold = ScreenUtil.toPixelsFromDp(context, 10f)

    /**
     * Vertical travel a two-finger drag needs on the lock screen before notifyGestureStart fires.
     */
    var edgeThreshold = ScreenUtil.toPixelsFromDp(context, 30f)

    //音量控制相关
    var audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    var brightnessIncreasing: Boolean = false

    /**
     * Each post* helper forwards one current mStatus value, or a fixed argument, to the player
     * inside runSafely; when player is null the safe call skips it.
     */
    fun postSyncPlayerState() {
        runSafely { player?.setDisplayMode(mStatus.playerDuration) }
    }

    fun postSeekToCurrent() {
        runSafely { player?.seekTo(mStatus.seekStartPosition, false) }
    }

    fun postShowPlayerControls() {
        runSafely { player?.setControlsVisible(true, true) }
    }


    fun postApplyVolume(factor: Float) {
        runSafely { player?.setSpeed(factor) }
    }

    fun postNotifySeek() {
        runSafely { player?.setMode(mStatus.seekStartPosition) }
    }

    fun postHideControls() {
        runSafely { player?.setLocked(true) }
    }

    //显示或隐藏控制展示面板
    @RunCatching
    private fun toggleControlVisible() {
        // Only hides the overlay when bars are visible; it never shows it.
        LogController.logDebug("00", tag,"toggleControlVisible(),isPlayerOK=${mStatus.barsVisible}")
        if (mStatus.barsVisible) {
            player?.hideOverlay()
        }
    }

    /**
     * Nothing in this listener calls this; it is true only when interaction is not blocked and the
     * bars are visible.
     */
    fun canShowControls(): Boolean {
        return !mStatus.interactionBlocked && mStatus.barsVisible
    }


    fun adjustBrightness(distanceY: Float) {
        // distanceY is the finger's upward travel as a fraction of the root height, added to the
        // brightness captured at the start. For example, a start of 0.4 and a quarter-height drag
        // up give 0.65 and bar progress 65.
        player?.removeMessages(5)
        val host = context as? Activity ?: return
        val window = host.window
        val lp = window.getAttributes()
        var bar = GestureTipsBar.find(context)
        // scaleValue below 0 means a new gesture. Capture the start from the window, which is -1
        // when it follows the system setting, then fall back to the system brightness, then 0.5,
        // and keep it at least 0.01.
        if (mStatus.scaleValue < 0f) {
            mStatus.scaleValue = lp.screenBrightness
            if (mStatus.scaleValue < 0f || mStatus.scaleValue > 1f) {
                mStatus.scaleValue = ScreenBrightness.getCurrentBrightness(host)
            }
            if (mStatus.scaleValue < 0f) {
                mStatus.scaleValue = 0.5f
            }
            if (mStatus.scaleValue < 0.01f) {
                mStatus.scaleValue = 0.01f
            }
            // A tips bar left in volume mode is replaced so the brightness display starts fresh.
            if (bar == null || bar.isVolumeMode) {
                bar?.remove()
                bar = GestureTipsBar(context)
            }
            bar.postShow(2)
        }

        val brightness = mStatus.scaleValue + distanceY
        lp.screenBrightness = brightness
        // The value is clamped to [0.01, 1] so the screen never goes fully dark.
        if (lp.screenBrightness > 1f) {
            lp.screenBrightness = 1f
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f
        }
        window.setAttributes(lp)
        bar?.setProgress((lp.screenBrightness * 100 + 0.5).toInt())
        player?.setVolume(lp.screenBrightness)
        // Only the direction of the last call is kept; finishGesture reports it.
        brightnessIncreasing = distanceY > 0
    }

    fun adjustVolume(distanceY: Float) {
        // A cached maximum of 0 counts as unknown, so it is queried again on every call while the
        // stream reports 0.
        if (mStatus.mediaIndex == 0) {
            mStatus.mediaIndex = getMaxVolume()
        }

        // On the first call of a gesture the start level becomes current/max clamped to [0, 1]. If
        // the maximum is 0 it stays -1 and is then clamped to 0.
        if (mStatus.startScale == -1f) {
            if (mStatus.mediaIndex != 0) {
                val current: Float = getCurrentVolume() * 1f
                mStatus.startScale = current / mStatus.mediaIndex
            }
            if (mStatus.startScale < 0f) {
                mStatus.startScale = 0f
            }
            if (mStatus.startScale > 1f) {
                mStatus.startScale = 1f
            }
        }

        // Rounds to the nearest step and clamps to [0, max]. With max 15, a start of 0.4 and a
        // drag of 0.2: (0.6*15+0.5)=9.5 becomes 9.
        var v = ((mStatus.startScale + distanceY) * mStatus.mediaIndex + 0.5f).toInt()
        if (v > mStatus.mediaIndex) {
            v = mStatus.mediaIndex
        } else if (v < 0) {
            v = 0
        }

        // The system stream changes only when the player answers false; with a null player the
        // comparison is null and nothing is set.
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
        if (mStatus.interactionBlocked) {
            return
        }
        // Passes 1 when the touch started in the nearEnd zone, otherwise 0.
        player?.setProgress(if (mStatus.nearEnd) 1 else 0)
    }

    /**
     * Must be called before any touch arrives, because mStatus is lateinit and every handler reads
     * it.
     */
    fun setStatus(status: NBControlStatus) {
        this.mStatus = status
    }

    fun notifyGestureStart() {
        player?.toggleControls()
    }

    /**
     * Returns true, and shows a volume-mode bar at 0 that hides after 2000 ms, only while the
     * volume is muted and adShowing is false. Otherwise it sets adShowing, so later calls return
     * false until something clears it.
     */
    fun handleFirstTap(): Boolean {
        val current = getCurrentVolume()
        if (current == 0 && !mStatus.adShowing) {
            var bar = GestureTipsBar.find(context)
            if (bar == null || bar.isBrightnessMode) {
                bar?.remove()
                bar = GestureTipsBar(context)
            }
            bar?.setProgress(0)
            bar?.postShow(1)
            bar?.postHideDelay(2000L)
            return true
        }
        mStatus.adShowing = true
        return false
    }






    fun handleGestureEnd(action: Int, x: Float, y: Float) {
        // Stops here when the player handles the pending sliding flag.
        if (consumeTouchLock()) return
        // lockedUi means a drag was recognized. Its final value is applied, and tap handling is
        // skipped.
        if (mStatus.lockedUi) {
            if (mStatus.isControlsShown) {
                if (mStatus.currentDirection == 37 && x != -1f) {
                    if (!mStatus.seekDisabled) {
                        mStatus.panelShowing = false
                        mStatus.adjustSeekStart()
                        postSeekToCurrent()
                        mStatus.initialTouchX = 0f
                        mStatus.seekPlayerTo(2)
                    }
                }
                if (mStatus.currentDirection == 17 && y != -1f) {
                    // Recomputes the final volume from the release point. For example, a start Y
                    // of 800, a release at 500 and a height of 1500 give 0.2, and the report
                    // receives true for an upward drag.
                    val delta = mStatus.dragPosition - y
                    val normalized = delta / mStatus.currentPosition
                    adjustVolume(normalized)
                    NBCommonReporter.reportStatusEvent360(normalized > 0)
                }
            }
            postHideControls()
            return
        }

        // A plain tap. When interaction is allowed, messages 1 and 2 are cleared and a delayed
        // setTime(1, 300) is scheduled, unless a second finger joined the gesture. When
        // interaction is blocked, the overlay may hide instead.
        if (action == MotionEvent.ACTION_UP) {
            if (!mStatus.interactionBlocked) {
                player?.removeMessages(1)
                player?.removeMessages(2)
                if (!mStatus.timedOut) {
                    if (!mStatus.unlockPending) {
                        player?.setTime(1, 300)
                    }
                    notifySeekGesture(x.toInt(),y.toInt())
                }
            } else {
                if (!mStatus.unlockPending) {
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
        // When interaction is blocked the sentinels and direction are left as they are.
        if (mStatus.interactionBlocked) {
            return
        }
        // Resets the -1 sentinels so the next drag captures fresh start values for volume and
        // brightness.
        mStatus.startScale = -1f
        mStatus.scaleValue = -1f
        when (mStatus.currentDirection) {
            37 -> {
                mStatus.seekPlayerTo(2)
                if (mStatus.barsVisible) {
                    postHideControls()
                }

            }
            27 -> {
                player?.resetPlayer()
                NBCommonReporter.reportStatusEvent361(brightnessIncreasing)
            }
        }
        mStatus.currentDirection = -1
    }

    fun consumeTouchLock(): Boolean {
        // Reads and clears sliding in one step, so the player sees a true value once per set;
        // returns false without a player.
        val dismissReplay = mStatus.sliding
        if (dismissReplay) {
            mStatus.sliding = false
        }
        return player?.requestFullscreen(dismissReplay) ?: false
    }

    fun handleSwipeGesture(
        currentX: Float,
        currentY: Float,
        deltaX: Float,
        deltaY: Float,
        videoDuration: Int,
        currentPosition:Int
    ) {
        // A fixed vertical direction keeps adjusting even when the horizontal travel dominates,
        // using the same vertical threshold.
        when (mStatus.currentDirection) {
            17 -> {
                if (deltaY > minMoveDistance) {
                    mStatus.lockedUi = true
                    mStatus.locked = true
                    adjustVolume((mStatus.dragPosition - currentY) / currentPosition)
                }
            }
            27 -> {
                if (deltaY > minMoveDistance) {
                    if (mStatus.isNotHidden) {
                        mStatus.lockedUi = true
                        mStatus.locked = true
                        adjustBrightness((mStatus.dragPosition - currentY) / currentPosition)
                    }
                }
            }
            -1, 37 -> {
                // The seek direction is fixed only after the horizontal threshold is passed.
                if (mStatus.seekDisabled || deltaX <= swipeThreshold) {
                    return
                }
                mStatus.currentDirection = 37
                mStatus.lockedUi = true
                mStatus.locked = true
                mStatus.panelShowing = true
                if (mStatus.initTouchPosition(currentX)) {
                    postShowPlayerControls()
                }
                // The delta is measured from the previous move, because touchStartX is updated
                // below, and divided by the root width. It is then scaled by calcScaleFactor.
                val deltaPct = (currentX - mStatus.touchStartX) / videoDuration
                val seekFactor = deltaPct * calcScaleFactor(mStatus.playerPosition)
                postNotifySeek()
                postApplyVolume(seekFactor)
                mStatus.touchStartX = currentX
                mStatus.seekPlayerTo(1)
            }
        }
    }

    fun calcScaleFactor(factorMs: Int): Float {
        val elapsed = factorMs.toLong()
        // Returns 1 for 0. Otherwise it returns min(elapsed, step + 60000) / elapsed. For example,
        // 300000 gives step 120000, a cap of 180000 and 0.6; 900000 gives a cap of 300000 and
        // about 0.33; 100000 gives 1.
        if (elapsed == 0L) return 1f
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
        // The direction is chosen on the first vertical move and kept until finishGesture. Code
        // 47, set during ads, matches no branch here or in handleSwipeGesture, so drags do
        // nothing.
        when (mStatus.currentDirection) {
            17 -> {
                mStatus.lockedUi = true
                mStatus.locked = true
                adjustVolume((mStatus.dragPosition - currentY) / videoHeight)
            }
            27 -> {
                if (mStatus.isNotHidden) {
                    mStatus.lockedUi = true
                    mStatus.locked = true
                    adjustBrightness((mStatus.dragPosition - currentY) / videoHeight)
                }
            }
            -1 -> {
                mStatus.lockedUi = true
                mStatus.locked = true
                // A start in the nearEnd zone picks brightness, but only when isNotHidden.
                // Otherwise the direction stays -1 while the UI is still locked.
                if (mStatus.nearEnd) {
                    if (mStatus.isNotHidden) {
                        mStatus.currentDirection = 27
                        adjustBrightness((mStatus.dragPosition - currentY) / videoHeight)
                    }
                } else {
                    mStatus.currentDirection = 17
                    adjustVolume((mStatus.dragPosition - currentY) / videoHeight)
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The width goes into videoDuration and the height into currentPosition; they serve as the
        // horizontal and vertical full-scale distances.
        mStatus.videoDuration = root.width
        mStatus.currentPosition = root.height

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                mStatus.locked = false
                mStatus.panelShowing = false
                mStatus.orientationLocked = false
                // handleGestureEnd must run before finishGesture, because it reads the direction
                // that finishGesture resets to -1.
                handleGestureEnd(event.action,event.rawX,event.rawY)

                finishGesture()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger sets unlockPending, which blocks single-finger adjustments for
                // the rest of the gesture, since only ACTION_DOWN clears it.
                mStatus.unlockPending = true
                consumeTouchLock()
                finishGesture()
            }

            MotionEvent.ACTION_CANCEL -> {
                consumeTouchLock()
                finishGesture()
            }

            MotionEvent.ACTION_DOWN -> {
                // 中插广告状态下，不允许做任何滑动
                if (mStatus.seekDisabled) {
                    LogController.logDebug("00",
                        tag,"[MidAd]onTouch: 手势被中插广告禁用")
                    // Returning false on the down event means the view receives no further events
                    // from this gesture.
                    return false
                }
                mStatus.unlockPending = false
                mStatus.lockedUi = false
                mStatus.orientationLocked = true

                mStatus.currentDirection = -1
                mStatus.dragStartX = event.rawX // 缓存拖动开始X坐标
                mStatus.dragPosition = event.rawY // 缓存拖动开始Y坐标

                mStatus.updateScaledPosition()
                mStatus.checkNearEnd()
                postSyncPlayerState()

                // 双击上报点击位置
                if (mStatus.isDoubleTap()) {
                    notifyTouchPosition(event.rawX, event.rawY)
                }

                if (mStatus.adPlaying) {
                    if (mStatus.isDragInRange(getSeekOffset())) {
                        // A down event within getSeekOffset during an ad sets code 47, which
                        // disables drag handling and skips notifyScreenMode.
                        mStatus.currentDirection = 47
                    }
                }

                if (mStatus.currentDirection != 47) {
                    notifyScreenMode()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // orientationLocked is set only on ACTION_DOWN and cleared on ACTION_UP, so moves
                // outside an accepted gesture, or while sliding, are consumed without effect.
                if (!mStatus.orientationLocked || mStatus.sliding) return true

                if (event.pointerCount == 1 && !mStatus.unlockPending) {
                    val currentX = event.rawX
                    val currentY = event.rawY
                    val deltaX = abs(mStatus.dragStartX - currentX)
                    val deltaY = abs(mStatus.dragPosition - currentY)

                    val controlsShown = mStatus.isControlsShown
                    if (controlsShown) {
                        // When the horizontal and vertical travel are equal, the move is treated
                        // as horizontal.
                        if (deltaX < deltaY) {
                            // 垂直滑动
                            handleVerticalGesture(currentY, deltaY,mStatus.currentPosition)
                        } else {
                            // 水平滑动
                            val videoDuration = mStatus.videoDuration
                            handleSwipeGesture(currentX, currentY, deltaX, deltaY,videoDuration, mStatus.currentPosition)
                        }
                    }
                }


                if (event.pointerCount == 2) {
                    // 处理多指操作
                    val isLocked =  mStatus.isLockVisible
                    if (isLocked) {
                        val deltaX = abs(mStatus.dragStartX - event.rawX)
                        val deltaY = abs(mStatus.dragPosition - event.rawY)

                        // Requires the controls to be shown and a mainly vertical two-finger drag
                        // longer than edgeThreshold.
                        if (mStatus.isControlsShown && deltaX < deltaY && deltaY > edgeThreshold) {
                            mStatus.locked = true
                            notifyGestureStart()
                        }
                        return true // 锁定状态下消费所有事件
                    }
                }
            }

        }
        return true
    }

    fun getMaxVolume(): Int {
        val max =  audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?:0
        return max.toInt()
    }

    fun getSeekOffset(): Int {
        // Half of the player's current position plus 15 dp in pixels; without a player this is
        // just the 15 dp.
        return (player?.getCurrentPosition() ?: 0) / 2 +ScreenUtil.toPixelsFromDp(context,15f)
    }

    fun getCurrentVolume(): Int {
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?:0
    }
}
