package video.model

import app.model2.VideoAuthRespData

/**
 * 鉴权信息
 */
class AuthInfo2(
        val authRespData: VideoAuthRespData? = null,
): PlayData
