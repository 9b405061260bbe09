/*
 * Holds the mutable state of a player control layer: touch and seek positions, visibility and lock
 * flags, and ad and seek-disable flags. Derived properties such as isControlsAvailable combine
 * these flags so callers can ask one question. Player position and duration are read live from
 * playerViewModel. Seek bar updates and seek disabling are pushed back to it, so each of those
 * calls does nothing until playerViewModel is set.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import app.log4.LogController
import app.preview.PlayerViewModel
import app.player.viewmodel.PlayerViewModel as ActivityViewModel

class NBControlStatus {
    var startScale = -1f
    var scaleValue = -1f
    var screenOrientation = -1
    // ======= Playback State =======
    var playerViewModel: PlayerViewModel? = null
    var adPlaying = false
    var skipping = false
    var cachedCount = 0
        private set
    var controlsLocked = false

    // ======= Touch / Seek State =======
    var touchStartX = 0f
    var dragStartX = 0f
    var initialTouchX = 0f
    var seekTarget = 0    // 目标快进的播放位置
    var mediaIndex = 0
    /**
     * adjustSeekTarget keeps showing seekTarget while the player is at most this many ms behind
     * it. With seekTarget 30000 and actual 27000, diff is 3000, so 30000 is shown. With actual
     * 31000, diff is -1000, so the target is cleared and 31000 is shown.
     */
    val seekWindow = 4000 // seek 偏移容差 4s

    var currentDirection: Int = -1

    // ======= Position / Duration =======
    var videoDuration = 0 // 视频时长
    var currentPosition = 0
    var scaledPosition = 0 // 按比例对齐positon，用来展示
    var durationLimit = 10 * 1000 // 快进进度条时长 10s 基数
    var seekStartPosition = 0 // 快入开始点
    var dragPosition = 0f  //  拖动进度条位置

    /**
     * Returns 0 both when playerViewModel is null and when its call yields null; playerDuration
     * below works the same way.
     */
    val playerPosition: Int
        get() {
            if (null == playerViewModel) {
                return 0
            }
            return playerViewModel?.getPlayerPosition() ?: 0
        }

    val playerDuration: Int
        get() {
            if (null == playerViewModel) {
                return 0
            }
            return playerViewModel?.getPlayerDuration() ?: 0
        }
    // ======= Mid Ad State =======
    var seekDisabled: Boolean = false

    /**
     * Stores the flag, logs it and forwards it to the player view model. reset() clears only the
     * local flag and does not forward it.
     */
    fun setDisableSeek(seekDisabled: Boolean) {
        this.seekDisabled = seekDisabled
        LogController.logDebug(
            "00",
            "NBControlPanelLayer",
            "[MidAd]setDisableSeek: " + this.seekDisabled
        )
        playerViewModel?.setPlayerDisableSeek(seekDisabled)
    }

    var nearEnd = false

    var touchEnabled = false  //  true 允许触摸 false 禁触，全屏模式无用
    var lastClickTime = 0L
    var timedOut = false

    var pendingRestore = false
    var unlockPending = false
    var lockedUi = false
    var panelShowing = false
    var barsVisible = false         // bar是否正在显示

    var seekLocked = false
    var popupShowing = false
    var activityVm: ActivityViewModel? = null
    var fullscreen = false          // 全屏
    var controlsHidden = false
    var locked = false
    var interactionBlocked = false          // true 禁止一切交互
        get() {
            return field
        }
        set(hidden) {
            field = hidden
        }

    var sliding = false    // 正在拖动seekbar

    var adShowing = false
    var orientationLocked = false
    var longPressActive = false     // 长按倍速中
    var pointerHidden = false


    // 返回 adjusted 用于当前显示的 position
    fun adjustSeekTarget(actualPosition: Int): Int {
        // 检查 target 是否有效（值为 0 表示无效，或不在前序范围内）
        if (seekTarget == 0) {
            // seekTarget 无效，直接返回 actualPosition
            return actualPosition
        }

        // 计算差值
        val diff = seekTarget - actualPosition

        // 检查 diff 是否在 0 到 seekWindow 范围内
        return if (diff in 0..seekWindow) {
            // diff 在范围内，返回 seekTarget
            seekTarget
        } else {
            // diff 不在范围内，清空 seekTarget，然后返回 actualPosition
            seekTarget = 0
            actualPosition
        }
    }


    // ============== State Reset ==============

    fun reset() {
        // Pushes the seek bar to 0 before clearing the fields. Touch fields such as initialTouchX
        // and dragPosition are left as they are.
        seekPlayerTo(0)
        seekTarget = 0
        seekStartPosition = 0
        scaledPosition = 0
        panelShowing = false
        sliding = false
        barsVisible = false
        seekDisabled = false
        currentDirection = -1
        skipping = false
        controlsLocked = false
    }

    /**
     * In fullscreen, input follows controlsHidden only; otherwise it follows touchEnabled.
     */
    fun isInputAllowed(): Boolean = if (fullscreen) !controlsHidden else touchEnabled

    val isLockVisible: Boolean
        get() = adPlaying && !lockedUi && !locked

    val isControlsShown: Boolean
        get() = !interactionBlocked && barsVisible

    val isControlsAvailable: Boolean
        get() = isInputAllowed() && !interactionBlocked && !isPlayerBusy && !lockedUi && !sliding && !controlsHidden

    /**
     * The range is inclusive, so 0 and duration both count; a negative duration makes the range
     * empty and gives false.
     */
    fun isDragInRange(duration: Int): Boolean = dragPosition in 0f..duration.toFloat()

    /**
     * A click less than 300 ms after the last recorded one sets timedOut and returns
     * isControlsShown. It does not update lastClickTime, so every tap within 300 ms of the first
     * counts. Otherwise the time is recorded and false is returned.
     */
    fun isDoubleTap(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastClickTime < 300) {
            timedOut = true
            isControlsShown
        } else {
            timedOut = false
            lastClickTime = now
            false
        }
    }

    /**
     * Records the start only while initialTouchX is 0f; later calls return false until it is set
     * back to 0f. A first touch at exactly x = 0 leaves it at 0f, so the next call records again.
     * Returns false in audio mode.
     */
    fun initTouchPosition(startX: Float): Boolean {
        if (initialTouchX == 0f) {
            initialTouchX = startX
            touchStartX = startX
        } else {
            return false
        }
        return !isPlayerBusy
    }

    val isNotHidden: Boolean
        get() = !controlsHidden

    /**
     * False when activityVm is null, because null == true is false.
     */
    val isPlayerBusy: Boolean
        get() = activityVm?.isAudioMode() == true
    /**
     * When the position is less than 1000 ms past seekStartPosition, including before it, the
     * start moves to 1000 ms before the position. With position 5000 and start 4500, the start
     * becomes 4000. Near 0 the start can go negative.
     */
    fun adjustSeekStart() {
        val positionDur = playerPosition - seekStartPosition
        if (positionDur < 1000) {
            seekStartPosition = playerPosition - 1000
        }
    }

    /**
     * Compares in Float. With videoDuration 60000, nearEnd is true for dragStartX in (0, 30000).
     */
    fun checkNearEnd() {
        nearEnd = dragStartX > 0 && dragStartX < videoDuration * 0.5f
    }

    // 进度条移动
    fun seekPlayerTo(scaledPos: Int) {
        playerViewModel?.setSeekBarStatus((scaledPos))
    }

    /**
     * The Long multiply keeps the product from overflowing Int. With durationLimit 10000,
     * playerDuration 120000 and playerPosition 60000, the result is 5000. A zero divisor gives 0.
     */
    fun updateScaledPosition() {
        val pos = playerPosition
        scaledPosition = if (playerDuration > 0) {
            (durationLimit.toLong() * pos / playerDuration).toInt()
        } else {
            0
        }
    }

    companion object {
        const val INVALID_STATE = -1
        const val STATE_PAUSED = 17
        const val STATE_BUFFERING = 27
        const val STATE_ERROR = 37
        const val STATE_COMPLETED = 47
        const val STATE_PLAYING = 1
        const val STATE_PREPARED = 2
        const val STATE_IDLE = 3
        const val STATE_STARTED = 4
        const val STATE_STOPPED = 5
        const val STATE_SEEKING = 7
        const val STATE_LOADING = 9
        const val STATE_DRAGGING = 16
    }

    enum class SkipState {
        SKIP_START,
        SKIP_END,
        NONE
    }
}
