package video.parse

import video.clip.ClipInfo

/**
 * 片段 id 的解析。
 */
object ClipParser {

    /**
     * 把片段 id 解析为片段信息；不是数字的 id 抛出 [NumberFormatException]，调用方按无片段处理。
     */
    @JvmStatic
    fun parse(clipId: String): ClipInfo = ClipInfo(clipId.trim().toLong())
}
