package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import kotlin.ranges.s_2

internal class SetDanmakuViewAlphaAction(
    private val isControlShow: Boolean,
    private val layer: NBBarrageLayer
) : () -> Unit {
    override fun invoke() {
        // While the controls are shown, alpha comes from s_2.A with 0.2f and the layer alpha;
        // otherwise the layer alpha is used as is.
        val danmakuAlpha = if (isControlShow) {
            s_2.A(0.2f, layer.danmakuAlpha())
        } else layer.danmakuAlpha()
        layer.dataBinding.danmakuView.alpha = danmakuAlpha
    }
}
