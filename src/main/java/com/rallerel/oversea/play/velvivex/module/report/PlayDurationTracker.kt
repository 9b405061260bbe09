/*
 * Tracks one shared playback session in companion-object state, common to every caller.
 * startTracking stores a start time and arms tracking, and recordPauseTime stores a pause time.
 * reportDuration adds any pause-to-restart gap to the time since start, reports totals up to
 * 30000, then disarms. reportEvent uses the portrait name when the auth data's flag is set.
 */
package com.rallerel.oversea.play.velvivex.module.report

import com.rallerel.oversea.report.ReportManager2
import app.model2.VideoAuthRespData

/**
 * 播放时长埋点
 */
class PlayDurationTracker {

    companion object Reporter {

        /**
         * 记录开始播放时间
         */
        private var startTime = 0L

        /**
         * 记录暂停播放时间
         */
        private var pauseTime = 0L

        /**
         * 记录是否开始记录时间
         */
        private var tracking = false

        fun reportEvent(
            authData: VideoAuthRespData?,
            eventName: String,
            eventType: String,
            eventNamePortrait: String = ""
        ) {
            if (authData != null && authData.isFlagSet()) {
                ReportManager2.EventReporter.report(eventNamePortrait, eventType)
            } else {
                ReportManager2.EventReporter.report(eventName, eventType)
            }
        }

        fun reportDuration(time: Long, eventName: String) {
            if (tracking) {
                var pauseDuration = 0L
                if (pauseTime > 0L) {
                    // The gap counts only if the start is after the pause: pause 1000, start 4000
                    // gives 3000. pauseTime is then cleared so the gap is added once.
                    pauseDuration = if (startTime - pauseTime > 0L) startTime - pauseTime else 0L
                    pauseTime = 0L
                }

                //单次播放时间 > 30秒，不上报
                val currentDuration = if (time - startTime > 0) time - startTime else 0L
                val duration = (pauseDuration + currentDuration).toInt()
                when {
                    // Start 4000 with time 20000 gives 16000; plus a 3000 gap that is 19000, which
                    // is reported. Larger sums are dropped.
                    duration <= 30_000 -> {
                        ReportManager2.DurationReporter.report(eventName, duration)
                    }
                    else -> {}
                }
                // At most one report per startTracking call.
                tracking = false
            }
        }

        fun recordPauseTime(time: Long) {
            pauseTime = time
        }

        fun startTracking(time: Long) {
            startTime = time
            tracking = true
        }
    }
}
