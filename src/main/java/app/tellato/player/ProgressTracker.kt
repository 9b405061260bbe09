/*
 * Decides when a video's position is written to PlayPositionStore. Throttled saves are dropped
 * within 3 s of the last save, while final saves ignore the interval but still restart it.
 * markEnded blocks all later saves and deletes the stored position until reset.
 */
package app.tellato.player

import app.util7.Logger2

/**
 * 播放进度追踪与落盘管理器
 * 高优先级落盘：不受落盘间隔限制
 * 低优先级落盘：定时（3s）落盘
 */
class ProgressTracker(
    private val videoId: String,
    startPosition: Int
) {

    private var lastReportTime = System.currentTimeMillis()
    /**
     * Negative start points are clamped to 0.
     */
    private var startPosition: Int = startPosition.coerceAtLeast(0)
    private var ended = false
    private var skipLogged = false

    companion object {
        const val REPORT_INTERVAL_MS = 3000L
    }

    /** 校验位置是否可落盘（未结束且不早于起播点） */
    fun isPositionValid(position: Int): Boolean {
        if (ended) return false
        if (position < startPosition) {
            if (!skipLogged) {
                skipLogged = true
                Logger2.debug("TellaToPlayer", "跳过落盘：位置未到起播点 videoId=$videoId position=${position}ms 起播点=${startPosition}ms")
            }
            return false
        }
        return true
    }

    /** 高优先级落盘：不受落盘间隔限制 */
    fun saveFinalProgress(position: Int) {
        if (!isPositionValid(position)) return
        lastReportTime = System.currentTimeMillis()
        PlayPositionStore.savePosition(videoId, position)
        Logger2.debug("TellaToPlayer", "落盘进度 videoId=$videoId position=${position}ms（收尾）")
    }

    /** 标记播放完成，清除进度记录 */
    fun markEnded() {
        ended = true
        PlayPositionStore.clearPosition(videoId)
    }

    /** 低优先级落盘：距上次落盘不足 3 秒时跳过 */
    fun saveProgressThrottled(position: Int) {
        if (!isPositionValid(position)) return
        val now = System.currentTimeMillis()
        // E.g. with the last save at 10000 ms, a call at 12500 ms is skipped (2500 < 3000) but one
        // at 13000 ms is saved.
        if (now - lastReportTime < REPORT_INTERVAL_MS) return
        lastReportTime = now
        PlayPositionStore.savePosition(videoId, position)
    }

    /** 重置状态 */
    fun reset() {
        ended = false
        // Clearing the start point lets any position be saved again.
        startPosition = 0
        lastReportTime = System.currentTimeMillis()
    }
}
