/*
 * Tracks a preview playback window and decides when playback must stop. setSegments takes the
 * first segment's start and end, scaled by 1000 to match millisecond positions. refreshEndTime can
 * later move the end to the second segment's end. The player feeds each position to
 * handlePosition. It calls the callback shortly before the end and runs the completion lambda once
 * the window is left. reset clears the window, so handlePosition returns false until segments are
 * set again.
 */
package app.player.trywatch

import app.log.Logger
import app.model.PreviewConfigItem
import com.rallerel.oversea.play.velvivex.module.player.layer.player.PlayerControl

/**
 * 试看行为管理类：记录开始是啊健，结束时间戳，当前的播放标题合集
 *
 */
class TryWatchManager(val playerLayer: PlayerControl) {
    fun setCallback(callback: TryWatchCallback) {
        this.callback = callback
    }

    interface TryWatchCallback {
        //试看即将结束回调
        fun onEnd()
    }

    /**
     * 更新试看时间
     */
    fun setSegments(segments: List<PreviewConfigItem?>?) {
        this.segments = segments
        // A null or empty list is stored, but the earlier start and end times stay in place.
        if (segments == null || segments.isEmpty()) {
            return
        }
        val firstTryWatchSegment = segments.firstOrNull() ?: return
        // A null value here leaves the time null, which makes handlePosition return false.
        startTimeMs = firstTryWatchSegment.startTimeValue?.times(1000)
        endTimeMs = firstTryWatchSegment.endTimeValue?.times(1000)
    }

    /**
     * 重新定义endTimeMs
     */
    fun refreshEndTime(){
        val segments = this.segments ?: return
        // Needs at least two segments. The end moves to the second segment's end, while the start
        // stays that of the first.
        if (segments.size <= 1) {
            return
        }
        val firstTryWatchSegment = segments[1] ?: return
        endTimeMs = firstTryWatchSegment.endTimeValue?.times(1000)
        playerLayer.togglePlayPause()
    }


    /**
     * @param currentPosition 播放器中返回的时间戳（单位ms）
     * @return true -> 拦截播放器后续动作
     */
    fun handlePosition(
        currentPosition: Int,
        duration: Int,
        positionRealTime: Boolean,
        tryWatchCompletion: () -> Unit
    ): Boolean {
        // No interception until start, end and segments are all set.
        val startTime = startTimeMs ?: return false
        val endTime = endTimeMs ?: return false
        val segments = this.segments ?: return false
        if (endTime <= 0 || duration <= 0) {
            return false
        }
        // When positionRealTime is set, the position is relative to the preview start. Otherwise
        // it is absolute. For example, start 60000 with relative position 55000 gives realPosition
        // 55000 and showPosition 115000.
        val realPosition: Int = if (positionRealTime) {
            currentPosition
        } else {
            currentPosition - startTime
        }
        var showPosition = currentPosition
        if (positionRealTime) {
            showPosition += startTime
        }
        // This is a 1000 ms band ending 5 s before the end. With end 120000 the callback fires on
        // every call with showPosition from 114000 to 115000.
        if (showPosition >= endTime - 6000 && showPosition <= endTime - 5000) {
            if (callback != null) {
                callback?.onEnd()
            }
        }

        if (realPosition >= duration || showPosition >= endTime) {
            tryWatchCompletion()
            Logger.d("10", TAG, "(realPosition >= duration) || showPosition >= mTryWatchEndTime!!) startTime:" + startTimeMs + ",endTime:" + endTimeMs + ",realPosition:" + realPosition + ",showPosition:" + showPosition)
            return true
        }
        // A position before the preview start also ends the preview.
        if (showPosition < startTime) {
            Logger.d("10", TAG, "showPosition < mTryWatchStartTime!! startTime:" + startTimeMs + ",endTime:" + endTimeMs + ",realPosition:" + realPosition + ",showPosition:" + showPosition)
            tryWatchCompletion()
            return true
        }
        return false
    }


    //试看时间配置
    private var segments: List<PreviewConfigItem?>? = null
    private var startTimeMs: Int? = null
    private var endTimeMs: Int? = null
    private var callback: TryWatchCallback? = null
    /**
     * Returns the second segment's length in unscaled config units. With start 30 and end 90 it
     * returns 60. It returns 0 when there is no second segment or its times are missing,
     * non-positive or reversed.
     */
    fun getSegmentDuration(): Int {
        val static2Segment = segments ?: return 0
        return if (static2Segment.size > 1) {
            val startTime = static2Segment[1]?.startTimeValue
            val endTime = static2Segment[1]?.endTimeValue
            if (endTime != null && endTime > 0 && startTime != null && startTime > 0 && endTime > startTime) {
                endTime - startTime
            } else 0
        } else 0
    }

    fun getStartTime(): Int {
        return startTimeMs ?: 0
    }

    /**
     * The callback is kept.
     */
    fun reset(){
        segments = null
        startTimeMs = null
        endTimeMs = null
    }

    companion object {
        private const val TAG = "[TryWatchManager]"
    }

}
