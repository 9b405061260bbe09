package com.rallerel.oversea.play.velvivex.module.player.layer.barrage


internal class SetDanmakuViewAlphaAction(
    private val isControlShow: Boolean,
    private val layer: NBBarrageLayer
) : () -> Unit {
    override fun invoke() {
        // While the controls are shown, alpha comes from minOf with 0.2f and the layer alpha;
        // otherwise the layer alpha is used as is.
        val danmakuAlpha = if (isControlShow) {
            minOf(0.2f, layer.danmakuAlpha())
        } else layer.danmakuAlpha()
        layer.dataBinding.danmakuView.alpha = danmakuAlpha
    }
}
