/*
 * When show is true, marks danmaku ready, starts the barrage, and then clears all danmakus. False
 * does nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

class ShowDanmakuHandler(
    private val layer: NBBarrageLayer,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            layer.setDanmakuReady(true)
            layer.startBarrage()
            layer.removeAllDanmakusOf()
        }
    }
}
