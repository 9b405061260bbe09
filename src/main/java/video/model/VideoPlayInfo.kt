/*
 * Mutable holder for one video's play request and auth result. Its helpers treat empty strings,
 * "0" ids, and an error code of -1 or null as absent. The main and alternate URLs are read from
 * fields of authInfo and fall back to an empty string.
 */
package video.model

import android.text.TextUtils
import app.model2.Action

class VideoPlayInfo {
    //视频id
    var videoId: String? = null

    //鉴权信息
    var authInfo: Action? = null

    //剧集id
    var plId: String? = null

    //片段id
    var clipId: String? = null

    //视频源id
    var sourceId: String? = null

    //错误码
    var errorCode: Int? = -1

    //起始播放时间毫秒
    var startPosition: Int? = null

    //秒
    val startSecondsText: String
        get() = if (startPosition != null) {
            (startPosition!! / 1000).toString() + ""
        } else {
            ""
        }

    var autoPlay = false

    //保存播放来源id
    var fromModuleId: String? = null
        private set

    //是否是预览
    var previewType: String? = "0"
    var payType: String? = "vip"

    val playUrl: String
        get() = authInfo?.coupon_desc ?: ""

    //备用地址
    val altPlayUrl: String
        get() = authInfo?.tag_ext ?: ""

    fun hasVideoId(): Boolean {
        return !TextUtils.isEmpty(videoId) && videoId != "0"
    }

    fun hasPlayUrl(): Boolean {
        // Checks the raw authInfo field, so a null authInfo gives false.
        return !TextUtils.isEmpty(authInfo?.coupon_desc)
    }

    fun hasErrorCode(): Boolean {
        // Both null and the default -1 mean there is no error.
        return if (errorCode == null) false else errorCode != -1
    }

    fun hasAltPlayUrl(): Boolean {
        return !TextUtils.isEmpty(altPlayUrl)
    }

    fun hasClipId(): Boolean {
        return !TextUtils.isEmpty(clipId) && clipId != "0"
    }
}
