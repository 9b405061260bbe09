/*
 * An immutable bundle of the video source, its IDs, the HDR entity and a playing flag; only code
 * in the same module can construct it.
 */
package vod.hdr

import app.model2.VideoSourcesItem
import com.rallerel.oversea.play.vod.entity.HdrEntity

data class HDRIntroduceInfo
internal constructor(
    val sourcesItem: VideoSourcesItem?,
    val source: String,
    val videoId: String?,
    val clipId: String?,
    val plId: String?,
    val hdrEntity: HdrEntity?,
    val isPlaying: Boolean,
)
