package dorvivex

import com.rallerel.oversea.lansaza.utils.PlayerUtil
import net.elrarix.ErrorInfo
import video.model.VideoInfoData

/** 离线播放决策结果。 */
data class DorviVexOutputData(
    var videoInfoData: VideoInfoData,
    var localVideoInfo: PlayerUtil.LocalVideoInfo? = null,
    var playOffline: Boolean = false,
    var errorInfo: ErrorInfo? = null,
    var isSourceDownloaded: Boolean = false,
)
