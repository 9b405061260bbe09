/*
 * Turns a percentage of the layer's maxLines into a whole display-line count, with a floor of one.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

class ComputeLinesAction(
    private val isFromFloatWindow: Boolean,
    private val layer: NBBarrageLayer,
    private val percent: Int,
) : () -> Unit {
    override fun invoke() {
        if (isFromFloatWindow) {
            layer.setFromFloatWindow(false)
        }

        // The fractional result is truncated. For example, maxLines 7.4 at 50% gives 3.7 and
        // becomes 3, while at 10% it gives 0.74, which becomes 0 and is raised to 1 below.
        layer.displayLines = (layer.maxLines * percent / 100).toInt()
        if (layer.displayLines < 1) {
            layer.displayLines = 1
        }
    }
}
