package video.clip

/**
 * 片段信息：由片段 id 解析得到（见 [video.parse.ClipParser]）。
 */
data class ClipInfo(val clipId: Long)
