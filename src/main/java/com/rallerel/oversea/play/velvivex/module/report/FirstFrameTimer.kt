/*
 * Measures first-frame delay and routes VOD report events, all through state kept in the companion
 * object and shared by every caller. A caller calls markStart, then markFirstFrame, then
 * reportFirstFrameDelay. markFirstFrame arms reporting, and reportFirstFrameDelay sends at most
 * one consume report per arming before it disarms.
 */
package com.rallerel.oversea.play.velvivex.module.report

import app.model2.VideoAuthRespData
import com.rallerel.oversea.report.ReportEvents

class FirstFrameTimer {

    companion object FirstFrameHelper {
        var startTime: Long = 0L
        var endTime: Long = 0L
        var enabled: Boolean = false

        /**
         * Only an explicit member flag picks the portrait name. A null authInfo or a false flag
         * reports eventName. A member call that leaves out eventNamePortrait reports the empty
         * default.
         */
        fun reportEvent(
            authInfo: VideoAuthRespData?,
            eventName: String,
            eventType: String,
            eventNamePortrait: String = ""
        ) {
            if (authInfo?.isUserMember == true) {
                ReportEvents.VodReport.reportType(eventNamePortrait, eventType)
            } else {
                ReportEvents.VodReport.reportType(eventName, eventType)
            }
        }

        fun markStart(value: Long) {
            startTime = value
        }

        fun markFirstFrame(now: Long) {
            endTime = now
            enabled = true
        }

        fun reportFirstFrameDelay(now: Long, eventName: String) {
            if (enabled) {
                var infoSpend = 0L
                var delaySpend = 0L
                // Example: start=1000, end=1600, now=2100 gives infoSpend 600 and delaySpend 500,
                // so spend is 1100. Clearing startTime means a later arming counts only the delay
                // unless markStart runs again.
                if (startTime > 0) {
                    infoSpend = if (endTime - startTime > 0) {
                        endTime - startTime
                    } else 0L
                    startTime = 0
                }

                // Negative gaps, such as a clock going backwards, are clamped to 0.
                delaySpend = if (now - endTime > 0) now - endTime else 0

                val spend = infoSpend + delaySpend
                // 首帧耗时超过30秒不上报
                if (spend.toInt() <= 30000) {
                    ReportEvents.VodPlayConsumeReport.reportConsume(
                        eventName,
                        spend.toInt()
                    )
                }
                enabled = false
            }
        }
    }
}
