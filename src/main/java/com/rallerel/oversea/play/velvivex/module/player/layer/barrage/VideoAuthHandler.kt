/*
 * On an auth response, resets danmaku with false before passing the data to onGetSourceFinishOf.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.model2.VideoAuthRespData

class VideoAuthHandler(
    private val layer: NBBarrageLayer,
) : (VideoAuthRespData) -> Unit {
    override fun invoke(data: VideoAuthRespData) {
        layer.resetDanmakuOf(false)
        layer.onGetSourceFinishOf(data)
    }
}
