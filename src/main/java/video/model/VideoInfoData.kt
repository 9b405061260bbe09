/*
 * Describes which video, clip and playlist a playback targets, along with the start position,
 * audio mode and source module context. Clip ids that are empty or "0" count as absent everywhere.
 * For those ids the lookup and parsing return null, and isClipChanged treats two absent ids as the
 * same clip.
 */
package video.model

import android.text.TextUtils
import app.extensions.runSafely
import app.data2.DownloadTaskInfo
import app.route2.PlayProvider
import com.alibaba.android.arouter.launcher.ARouter
import video.clip.ClipInfo
import video.parse.ClipParser

data class VideoInfoData(
    var videoId: String?,
    val clipId: String?,
    val plId: String?,
    val inputIntentData: InputIntentData?,
    val startPosition: Int? = 0,
    var audioMode: Boolean = false,
    val fromCliId: String? = null,
    val fromPlId: String? = null,
    val fromModuleId: String? = null,
    val toModuleId: String? = null,
    val platType: Int? = null,
    val previewType: String? = null,
    var isFirstPlay: Boolean = true,
    var isRetryAuth: Boolean = false,//是否已经重试权限
) : IntHolder() {

    var shareUrl: String? = ""

    var authRetryCount: Int = 1
    var isAllowed = true

    var videoTitle: String? = ""
    var clipTitle: String? = ""

    //startPosition 不参与构造，起始位置固定为0
    constructor(
        videoId: String?,
        plId: String?,
        startPosition: Int?
    ) : this(
            videoId,
        "",
        plId,
        null,
        0,
        false,
        "",
        "",
        "",
        "",
        0,
        "",
        true,
        false
    )

    /**
     * 根据clipId获取最新的下载记录（播放过的剧集 id 与观看时长），clipId为空或为"0"时返回null
     */
    fun getPlayData(): DownloadTaskInfo? {
        val id = clipId?.takeIf { it.isNotEmpty() && it != "0" } ?: return null
        // The provider is looked up through ARouter on every call, and a missing or
        // non-PlayProvider result yields null.
        val provider = ARouter.getInstance().build("/play/provider").navigation() as? PlayProvider
        return provider?.findDownloadTaskById(id)
    }

    /**
     * 获取片段信息
     */
    fun getClipInfo(): ClipInfo? {
        // Stays null unless clipId is present and ClipParser.parse assigns it inside runSafely.
        var info: ClipInfo? = null
        runSafely {
            clipId?.takeIf { it.isNotEmpty() && it != "0" }?.apply {
                info = ClipParser.parse(this)
            }
        }
        return info
    }

    //片段是否已经改变
    fun isClipChanged(ocliId: String?): Boolean {
        // The first play always reports a change, whatever the two ids are.
        if (isFirstPlay) return true
        var isChanged = false
        runSafely {
            val ncliId = clipId
            // When both ids are present, the clip changed only if they differ, so "12" vs "13"
            // gives true.
            if (!TextUtils.isEmpty(ocliId) && ocliId != "0" &&
                !TextUtils.isEmpty(ncliId) && ncliId != "0"
            ) {
                isChanged = ocliId != ncliId
            } else {
                // Otherwise at most one id is present, and it counts as changed unless both are
                // absent: "0" vs "12" is true, "" vs "0" is false.
                isChanged = !((TextUtils.isEmpty(ocliId) || ocliId == "0")
                    && (TextUtils.isEmpty(ncliId) || ncliId == "0"))
            }
        }
        return isChanged
    }
}
