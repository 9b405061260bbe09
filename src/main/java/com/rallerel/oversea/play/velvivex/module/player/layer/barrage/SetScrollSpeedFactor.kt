/*
 * Passes a video-derived scroll speed factor straight to the layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

class SetScrollSpeedFactor(
    private val layer: NBBarrageLayer,
) : (Float) -> Unit {
    override fun invoke(factor: Float) {
        layer.setScrollSpeedFactorByVideoOf(factor)
    }
}
