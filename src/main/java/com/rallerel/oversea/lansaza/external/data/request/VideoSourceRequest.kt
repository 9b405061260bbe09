/*
 * Wraps any payload as a PlayerRequest and sends it to the video source endpoint unless another
 * URL is given.
 */
package com.rallerel.oversea.lansaza.external.data.request

class VideoSourceRequest(
    private val source: Any?,
    private val inputUrl: String = "https://stream.video.example/v1/video/source"
) : PlayerRequest {
    override val payload: Any?
        get() = source

    override val url: String
        get() = inputUrl
}
