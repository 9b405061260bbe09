/*
 * Auth response callback bound to the activity; invoke takes the response data and does no work
 * with it.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import app.model2.VideoAuthRespData
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class VideoAuthCallback(private var rtActivity: MGVideoPlayActivity) : Function1<VideoAuthRespData, Unit> {
    @WithTryCatchRuntime
    override fun invoke(videoAuthRespData: VideoAuthRespData) {
    }
}
