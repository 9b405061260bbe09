/*
 * Works out how many danmaku lines fit in the view and stores that on the layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.device.ScreenUtils
import dimens.BarrageSizes
import logging.Logger

class CalculateMaxLinesAction(
    private val layer: NBBarrageLayer,
    private val immediately: Boolean,
) : () -> Unit{
    override fun invoke() {
        // The 10dp margin is converted to pixels, and the result stays fractional. For example,
        // height 400px, margin 30px and line height plus spacing 50 give 370/50 = 7.4.
        layer.maxLines = (layer.dataBinding.danmakuView.height - ScreenUtils.dpToPx(layer.activity, 10f)).toFloat() / (BarrageSizes.getLineHeight() + BarrageSizes.lineSpacing)
        Logger.e("0", "BarrageLayer", "calculateMaxLines mMaxLines--" + layer.maxLines)

        // Only then are the display lines applied at once.
        if (immediately) {
            layer.setDanmakuLinesAutoOf()
        }
    }
}
