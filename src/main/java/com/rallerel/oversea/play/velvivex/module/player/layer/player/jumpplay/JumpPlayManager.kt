/*
 * Holds one head skip point and one tail skip point for a video. Using the player's position and
 * duration, it either seeks past them or changes the skip state shown by the controls.
 * setSkipSegments loads the points, jumpBeforePlay handles starting or replaying, jumpInPlay
 * handles the current position, and reset clears everything. Point values are seconds while the
 * player reports milliseconds, so each comparison divides by 1000 or multiplies by it.
 * PlaySettings.isPlayJumpEnabled chooses between seeking automatically and only prompting
 * non-members.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player.jumpplay

import app.log4.LogController
import app.model2.PointItem
import app.model2.VideoAuthRespData
import app.player.control2.PlayerControl
import app.webconfig.PlaySettings
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.cyvenor.aop.RunCatching

/**
 * 头尾跳相关管理器
 *
 */
class JumpPlayManager(val playerLayer: PlayerControl) {

    companion object {
        private const val TAG = "[JumpPlayManager]"
    }

    /**
     * 头部跳过的跳转点
     */
    private var skipHeadSegment: PointItem? = null

    /**
     * 尾部跳过的跳转点
     */
    private var skipTailSegment: PointItem? = null

    /**
     * 片头跳过跳转是否结束
     */
    var jumped: Boolean = false

    /**
     * 设置跳转点信息（各部分只有第一段生效）
     */
    fun setSkipSegments(segments: List<PointItem?>?) {
        // An empty list is treated like null and clears both points. Null entries are skipped, and
        // when several points share a type only the first is kept.
        val cleanedSegments = segments?.takeIf { it.isNotEmpty() }
        
        skipHeadSegment = cleanedSegments?.firstOrNull {
            it != null && it.pointTypeValue == 1
        }
        skipTailSegment = cleanedSegments?.firstOrNull {
            it != null && it.pointTypeValue == 2
        }
    }

    /**
     * 判断当前进度是否处于跳尾部的时间段
     */
    fun isNearSkipTail(): Boolean {
        val elapsed = playerLayer.getPosition()
        val duration = playerLayer.getDuration()
        
        // Position and duration are milliseconds. A negative position, non-positive duration or
        // position past the end means no tail window.
        if (elapsed < 0 || duration <= 0 || elapsed > duration) {
            return false
        }
        
        val tailStartSec = skipTailSegment?.pointStartValue ?: 0
        // A missing or zero tail point counts as none. A tail at or past the length in whole
        // seconds is ignored: with a duration of 120500 ms, a tail of 120 is rejected.
        if (tailStartSec == 0 || tailStartSec >= duration / 1000) return false
        // Integer division truncates. With a tail of 90, the window of 89–91 seconds covers
        // positions 89000 through 91999 ms.
        val elapsedSec = elapsed / 1000
        
        // 1秒容错并判断是否在当前时间前后1s之间
        return elapsedSec >= tailStartSec - 1 && elapsedSec <= tailStartSec + 1
    }

    /**
     * 当前是否处于片头跳过播放逻辑中
     */
    fun isWithinSkipHead(): Boolean {
        val headSegment = skipHeadSegment ?: return false
        
        // The head window is inclusive. With a start of 90, a position of 90000 ms is still inside
        // it, while 90001 is not.
        val startTimeSeconds = headSegment.pointStartValue ?: return false
        
        // 判断当前位置是否在片头跳过时间点之前
        return startTimeSeconds > 0 &&
               startTimeSeconds < playerLayer.getDuration() / 1000 &&
               playerLayer.getPosition() <= startTimeSeconds * 1000
    }

    /**
     * 检测是否需要重置为正常状态
     */
    @RunCatching
    fun checkNormalRange(current: NBControlStatus.SkipState) {
        // Only SKIP_START and SKIP_END can be reset to NONE; NONE returns at once.
        if (current == NBControlStatus.SkipState.NONE) {
            return
        }
        
        val elapsed = playerLayer.getPosition()
        val duration = playerLayer.getDuration()
        
        if (elapsed < 0 || duration <= 0 || elapsed > duration) {
            return
        }
        
        // Both points must be positive, with head not after tail. If only one point exists, no
        // reset happens, even for the state that point governs.
        val headStartTime = skipHeadSegment?.pointStartValue ?: 0
        val tailStartTime = skipTailSegment?.pointStartValue ?: 0

        // 时间不对，直接返回
        if (headStartTime <= 0 || tailStartTime <= 0 || headStartTime > tailStartTime) {
            return
        }
        
        val elapsedSeconds = elapsed / 1000
        
        when (current) {
            // With a head of 90, position 91000 ms gives 91 > 90 and resets; 90999 ms truncates to
            // 90 and keeps SKIP_START.
            NBControlStatus.SkipState.SKIP_START -> {
                // 超过头点时间：header 由 SKIP_START 切回 NONE
                if (elapsedSeconds > headStartTime) {
                    playerLayer.onSkipStateChanged(NBControlStatus.SkipState.NONE)
                }
            }
            // With a tail of 1300, position 1299999 ms truncates to 1299 < 1300 and resets to
            // NONE.
            NBControlStatus.SkipState.SKIP_END -> {
                // 时间在尾点之前：footer 由 SKIP_END 切回 NONE
                if (elapsedSeconds < tailStartTime) {
                    playerLayer.onSkipStateChanged(NBControlStatus.SkipState.NONE)
                }
            }
            else -> {}
        }
    }

    /**
     * 判断是否当前显示next下一个的提示
     */
    @RunCatching
    fun checkShowNextVideoNotify(): Boolean {
        // 默认在剩余5s时展示next下一个
        var showStartTime = playerLayer.getDuration() - 5000
        val duration = playerLayer.getDuration()
        
        // 如果尾点存在，以x（所有的是x*1000） – 5000作为显示时间点
        if (PlaySettings.isPlayJumpEnabled()) {
            // Example: a 600000 ms video defaults to showing from 595000. A tail of 580 moves this
            // to 575000. Tails of 5 or less are ignored, so the computed time stays positive.
            val pointStartValue = skipTailSegment?.pointStartValue
            if (pointStartValue != null && pointStartValue > 5) {
                showStartTime = pointStartValue * 1000 - 5000
            }
        }

        // Both ends are excluded: with a start of 575000 and duration 600000, positions 575001 to
        // 599999 return true.
        return isInRange(
            playerLayer.getPosition(),
            showStartTime,
            duration
        )
    }

    /**
     * 检查值是否在指定范围内
     */
    private fun isInRange(value: Int, min: Int, max: Int): Boolean {
        // 开区间
        return value in min + 1 until max
    }

    // ==================== 公共接口方法 ====================

    /**
     * 重置跳转标记
     */
    fun reset() {
        // Clearing both points makes every window check return false until setSkipSegments runs
        // again.
        skipHeadSegment = null
        skipTailSegment = null
        jumped = false
    }
    
    /**
     * 记录日志信息
     */
    private fun logInfo(message: String) {
        LogController.logInfo("00", TAG, message)
    }

    /**
     * 验证片头信息是否有意义
     */
    private fun isValidSegment(segment: PointItem?): Boolean {
        // Uses the same rule as isWithinSkipHead but without the position check, so it accepts a
        // head point anywhere in the video.
        val pointStart = segment?.pointStartValue ?: return false
        return pointStart > 0 && pointStart < playerLayer.getDuration() / 1000
    }

    @RunCatching
    fun jumpBeforePlay(authData: VideoAuthRespData?, isReplay: Boolean) {
        // On a first play, an enabled setting seeks past the head. Otherwise only non-members
        // inside the head window get the SKIP_START prompt.
        if (!isReplay) {
            // 处理片头跳过
            if (PlaySettings.isPlayJumpEnabled()) {
                // 需要跳：在头部范围内时执行自动seek
                if (isWithinSkipHead()) {
                    val seekTime = skipHeadSegment?.pointStartValue ?: return
                    playerLayer.seekTo(seekTime * 1000)
                }
            } else {
                // 不需要跳：在头部范围内时显示提示信息
                if (authData != null && !authData.isUserMember) {
                    if (isWithinSkipHead()) {
                        playerLayer.onSkipStateChanged(NBControlStatus.SkipState.SKIP_START)
                    }
                }
            }
        } else {
            // 重播的时候需要跳：需要seek到片头start，如果没有片头时间点，就seek到0的位置
            val currentPositionSeconds = playerLayer.getPosition() / 1000
            val totalDurationSeconds = playerLayer.getDuration() / 1000
            // Example: 600 s gives a threshold of 597, so position 597500 ms truncates to 597 and
            // counts as the last 3 seconds.
            val threeSecondsBeforeEnd = totalDurationSeconds - 3

            // 当前播放进度是否在结束时3s内
            val isPositionInLast3s = currentPositionSeconds >= threeSecondsBeforeEnd
            if (isPositionInLast3s) {
                logInfo("jumpBeforePlay: 当前进度在最后3s内")
                if (PlaySettings.isPlayJumpEnabled()) {
                    val validSkipHeadSegment = skipHeadSegment?.let { 
                        if (isValidSegment(it)) it else null 
                    }

                    // With jumping on but no valid head point, playback restarts from 0.
                    val startTime = validSkipHeadSegment?.pointStartValue ?: 0
                    // With jumping enabled, a valid head point is the restart position; without
                    // one, playback restarts from 0.
                    playerLayer.seekTo(startTime * 1000)
                } else {
                    // 省略片头逻辑的seek处理，从0s开始播放
                    logInfo("jumpBeforePlay: seek 从0s开始播放")
                    playerLayer.seekTo(0)
                }
            } else {
                // 尾点逻辑处理
                val validSkipTailSegment = skipTailSegment?.pointStartValue?.let { tailStartTime ->
                    val currentSeconds = playerLayer.getPosition() / 1000
                    // 有效区间判断：尾点前1秒 <= 当前位置 <= 尾点后1秒
                    if (currentSeconds >= tailStartTime - 1 && 
                        currentSeconds <= tailStartTime + 1) {
                        // Uses the same ±1 second tail window as isNearSkipTail but skips its
                        // duration and range checks.
                        skipTailSegment
                    } else null
                }

                // 存在尾点且需要跳转时处理
                validSkipTailSegment?.let {
                    // With jumping disabled, a replay inside the tail window does nothing here.
                    if (PlaySettings.isPlayJumpEnabled()) {
                        val validSkipHeadSegment = skipHeadSegment?.let { 
                            if (isValidSegment(it)) it else null 
                        }
                        
                        if (validSkipHeadSegment != null) {
                            logInfo("jumpBeforePlay: seek 从片头点开始播放")
                            val headStartTime = validSkipHeadSegment.pointStartValue ?: return@let
                            playerLayer.seekTo(headStartTime * 1000)
                        } else {
                            logInfo("jumpBeforePlay: seek 无片头点，从0s开始播放")
                            playerLayer.seekTo(0)
                        }
                    }
                }
            }
        }
    }

    @RunCatching
    fun jumpInPlay(authData: VideoAuthRespData?, state: NBControlStatus.SkipState) {
        // Position is read once for the tail check, while checkNormalRange reads it again itself.
        val isNearTail = isNearSkipTail()
        
        if (!PlaySettings.isPlayJumpEnabled()) {
            // 新头尾跳版本关闭
            if (isNearTail) {
                // 在尾点附近时，非会员显示提示
                if (authData != null && !authData.isUserMember) {
                    // Only a non-member near the tail sees SKIP_END; members get no change.
                    playerLayer.onSkipStateChanged(NBControlStatus.SkipState.SKIP_END)
                }
            } else {
                // 当前时间不在尾点范围，进行重置恢复操作
                checkNormalRange(state)
            }
        } else {
            // 新头尾跳版本开启
            if (state != NBControlStatus.SkipState.SKIP_END) {
                // With jumping enabled, the state is set to SKIP_END whenever it is not already,
                // regardless of position. Near the tail, onPlayError is also called.
                playerLayer.onSkipStateChanged(NBControlStatus.SkipState.SKIP_END)
            }
            if (isNearTail) {
                // 在尾点附近时
                playerLayer.onPlayError()
            }
        }
    }
}
