/*
 * Applies a barrage height percentage: the layer recomputes its lines, the new values are pushed
 * into the danmaku controller, and the percentage is saved under pref_barrage_view_height.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import danmaku2.DanmakuConstants
import logging.Logger
import app.util7.PrefsKeys

internal class SetDanmakuLinesAction(
    private val percent: Int,
    private val layer: NBBarrageLayer
) : () -> Unit {
    override fun invoke() {
        Logger.d("0", "NBBarrageLayer", "setDanmakuLines--percent--$percent--mLines--${layer.displayLines()}")
        // This must run before the controller calls below, because they read displayLines() and
        // linesCount().
        NBBarrageLayer@ layer.computeLines(percent)
        val danmakuController = layer.danmakuController()
        // Each chain is null-safe, so a missing controller skips these calls.
        danmakuController?.n()?.l()?.n(layer.displayLines())
        danmakuController?.n()?.l()?.o(DanmakuConstants.lineHeight())
        danmakuController?.n()?.h()?.k(layer.linesCount())
        danmakuController?.n()?.n()?.k(layer.linesCount())
        PrefsKeys.putInt("pref_barrage_view_height", percent)
    }
}
