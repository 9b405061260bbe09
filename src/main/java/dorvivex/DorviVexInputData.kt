package dorvivex

import net.elrarix.ErrorInfo
import video.model.VideoInfoData

/** 离线播放决策输入。 */
data class DorviVexInputData(
    val videoInfo: VideoInfoData,
    val definition: Int? = null,
    val errorInfo: ErrorInfo? = null,
    val forceMatchDefinition: Boolean = false,
)
