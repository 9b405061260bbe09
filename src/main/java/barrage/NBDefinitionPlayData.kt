/*
 * Holds definition state: the current and available video sources, ABR flags, and the video and
 * clip ids.
 */
package barrage

import app.model2.VideoSourcesItem

data class NBDefinitionPlayData(
    var isSupportAbrDefinition: Boolean = false,
    var isAbrSelected: Boolean = false,
    var currentSourceItem: VideoSourcesItem? = null,
    var videoSources: MutableList<VideoSourcesItem>? = null,
    val videoId: String?,
    val clipId: String?
)
