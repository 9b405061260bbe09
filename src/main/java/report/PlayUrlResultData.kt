package report

import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import app.model2.VideoUrlRespData
import net.elrarix.Result2
import video.model.PlayerSourceInfo

/**
 * 播放地址（二层）请求的上报数据：请求地址，请求耗时、最终地址与响应，所请求的清晰度，请求结果，
 * 是否快起（一层已带回地址，未发二层请求），以及本次播放的鉴权数据。
 */
data class PlayUrlResultData(
    val requestUrl: String?,
    val videoInfo: PlayerSourceInfo,
    val source: VideoSourcesItem?,
    val result: Result2<VideoUrlRespData>,
    val isQuick: Boolean,
    val request: VideoAuthRespData?,
)
