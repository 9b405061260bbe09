/*
 * Applies a video playback speed to the barrage. The speed is stored on the layer, the danmaku
 * controller is rescaled, barrages are read again, and the speed is published to ConfigManager in
 * thousandths.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.log.DanmakuLog
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager

internal class SetScrollSpeedFactorAction(
    private val speedRatio: Float,
    private val layer: NBBarrageLayer
) : () -> Unit {
    override fun invoke() {
        DanmakuLog.log("BarrageLayer setScrollSpeedFactorByVideo() : $speedRatio")
        NBBarrageLayer@ layer.setVideoSpeed(speedRatio)
        val danmakuController = layer.danmakuController()
        // The speed is passed as a percentage, so a ratio of 1.5 becomes 150.
        danmakuController?.n()?.i()?.o((100 * speedRatio).toInt())
        // The duration is divided by videoSpeed times scrollSpeedFactor and truncated, so 8000 at
        // speed 2 and factor 1 gives 4000.
        danmakuController?.n()?.l()?.r((layer.danmakuDuration() / (layer.videoSpeed() * layer.scrollSpeedFactor())).toLong())

        NBBarrageLayer@ layer.readBarrage()
        // For example, a stored speed of 1.25 becomes 1250.
        ConfigManager.videoSpeed = (1000 * layer.videoSpeed()).toInt()
    }
}
