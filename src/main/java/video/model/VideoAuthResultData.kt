/*
 * Wraps a Result2 of a video auth response as play data.
 */
package video.model

import app.model2.VideoAuthRespData
import net.elrarix.Result2

data class VideoAuthResultData(val result: Result2<VideoAuthRespData>) : PlayData
