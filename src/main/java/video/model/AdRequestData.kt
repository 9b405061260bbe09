/*
 * Carries the ad module's request inputs as a PlayData: an offline flag, plus an optional auth
 * response and an optional local download record, each defaulting to off or null.
 */
package video.model

import app.data2.DownloadTaskInfo
import app.model2.VideoAuthRespData

/**
 * 用于记录ad模块的请求参数
 */
data class AdRequestData(
        val playOffline: Boolean = false,
        val authRespData: VideoAuthRespData? = null,
        val localVideoInfo: DownloadTaskInfo? = null,
): PlayData {

    override fun toString(): String {
        return "AdRequestData(playOffline=$playOffline, authRespData=$authRespData, localVideoInfo=$localVideoInfo)"
    }
}
