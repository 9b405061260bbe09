/*
 * Defines the closed set of playback intents, each a data class carrying what one step needs: a
 * source to resolve, a URL to retry, video info, or an optional auth response.
 */
package app.request

import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import video.model.VideoInfoData
import intent.BaseIntent

sealed class PlaybackRequest : BaseIntent {

    data class RequestUrlSource(val source: VideoSourcesItem?, val isSmoothGetDefinition: Boolean) : PlaybackRequest()

    /**
     * url defaults to an empty string, not null, yet still accepts null.
     */
    data class RetryUrlSource(var url: String? = "", val isAudioMode:Boolean, val source: VideoSourcesItem?) : PlaybackRequest()

    data class RequestVideoSource(val videoInfoData: VideoInfoData): PlaybackRequest()

    data class RequestFloatsDelivery(var authResData: VideoAuthRespData?): PlaybackRequest()

    data class RequestOnlyTa(var authResData: VideoAuthRespData?): PlaybackRequest()
}
