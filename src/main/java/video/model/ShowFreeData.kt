/*
 * Play data that carries an optional video auth response and video source item, both null by
 * default.
 */
package video.model

import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem

data class ShowFreeData(
    val videoAuthResp: VideoAuthRespData? = null,
    val videoSourcesItem: VideoSourcesItem? = null
) : PlayData {
    companion object {
        const val FREE_NO_MORE_NOTIFY_KEY = "KEY_FREE_NO_MORE_NOTIFY"
    }
}
