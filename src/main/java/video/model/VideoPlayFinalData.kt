/*
 * Carries everything one playback needs: the auth and URL responses, the source item, download
 * info, offline flags, DRM info and switch or mode markers. Every field has a default, so callers
 * pass only what they have. drmInfo is the only mutable field and can be filled in after
 * construction. getPlayableUrl picks the string that is played.
 */
package video.model

import android.text.TextUtils
import app.data2.DownloadTaskInfo
import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import app.model2.VideoUrlRespData

data class VideoPlayFinalData constructor(
    val videoAuthRespData: VideoAuthRespData? = null,
    val videoUrlRespData: VideoUrlRespData? = null,
    val videoUrl: String? = null,
    val sourceItem: VideoSourcesItem? = null,
    val downloadInfo: DownloadTaskInfo? = null,
    val playOfflineNoNet: Boolean = false,
    val playOffline: Boolean = false,
    var drmInfo: DrmInfo? = null,
    val hasLocalSource: Boolean = false,
    /**
     * 扩展字段：标记是否需要平滑切换
     */
    val isSmoothSwitch: Boolean = false,
    /**
     * 扩展字段：记录URL请求的路径来源
     */
    val urlRequestPath: String? = null,
    /** 快速模式标记 */
    val isFastMode: Boolean = false,
) : PlayData {

    // 获取最终播放地址：优先使用 videoUrlRespData 的地址，否则使用 sourceItem 的地址
    fun getPlayableUrl(): String {
        // If videoUrlRespData is null or its getFmd5Text is null or empty, sourceItem.fileHash is
        // used instead. If that is null too, the result is "", so the method never returns null.
        return if (TextUtils.isEmpty(videoUrlRespData?.getFmd5Text())) {
            sourceItem?.fileHash ?: ""
        } else
            videoUrlRespData?.getFmd5Text() ?: ""
    }
}
