package report

import app.model2.VideoAuthRespData
import net.elrarix.Result2
import video.model.PlayerSourceInfo

/**
 * 播放鉴权（一层）请求的上报数据：请求耗时、最终地址与响应，请求地址，以及请求结果。
 */
data class AuthResultData(
    val videoInfo: PlayerSourceInfo,
    val url: String?,
    val result: Result2<VideoAuthRespData>,
)
