/*
 * Play data describing a playback failure, with its message, cause and VIP flag.
 */
package video.model

data class VideoPlayErrorData(
    var tag: Int = 0,
    var tip: String? = null,
    var error: String? = null,
    var exception: Throwable? = null,
    //是否是vip资源开通错误
    var isVipAuthError: Boolean = false

) : PlayData
