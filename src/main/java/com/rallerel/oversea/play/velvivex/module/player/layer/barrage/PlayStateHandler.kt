/*
 * Maps a has-data flag to the layer. With data it marks danmaku ready and starts the barrage;
 * without data it calls showDanmakuOf.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

class PlayStateHandler(
    private val layer: NBBarrageLayer,
) : (Boolean) -> Unit {
    override fun invoke(hasData: Boolean) {
        if (hasData) {
            layer.setDanmakuReady(true)
            layer.startBarrage()
        } else {
            layer.showDanmakuOf()
        }
    }

}
