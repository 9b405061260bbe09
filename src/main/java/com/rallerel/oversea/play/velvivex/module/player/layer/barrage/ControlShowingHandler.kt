/*
 * Forwards a control-visibility flag to the layer, which changes the danmaku view's alpha for it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

class ControlShowingHandler(
    private val layer: NBBarrageLayer,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        layer.setDanmakuViewAlphaWhenShowControlOf(show)
    }
}
