/*
 * Reloads danmaku when new data arrives and triggers a barrage read if none has happened for too
 * long.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.tornedex.TornedexData
import app.log.DanmakuLog

class ReloadDanmakuAction(
    private val data: TornedexData,
    private val layer: NBBarrageLayer,
) : () -> Unit {

    override fun invoke() {
        // ignore if count is zero
        if (data.count == 0) {
            return
        }
        // The steps run in this order: store the count, load from the current video position, then
        // seek. sourceReady is cleared only when the seek reports that data must be loaded.
        layer.setDanmakuCount(data.count)
        layer.danmakuLoader?.loadFrom(layer.videoPosition)
        val needLoadData = layer.seekDanmakuOf()
        if (needLoadData){
            layer.sourceReady = false
        }
        if (layer.danmakuController != null) {
            layer.loadDanmakusOf()
            if (layer.isReadEnabled) { // only read barrage when reading is enabled
                val now = System.currentTimeMillis()
                // Integer division turns milliseconds into whole seconds, so 1999ms counts as 1.
                val delta = (now - layer.lastActivityTime) / 1000
                if (layer.lineInterval <= 0) {
                    DanmakuLog.log("NBBarrageLayer.tick: wrong interval, newInterval=" + layer.lineInterval + " >> 60")
                    layer.lineInterval = 60
                }
                // For example, a lineInterval of 60 at videoSpeed 2.0 gives 30, so a gap of 31
                // seconds triggers readBarrageOf.
                val expected : Float = layer.lineInterval / layer.videoSpeed
                if (delta > expected) {
                    DanmakuLog.log("NBBarrageLayer.tick: System did't read barrage too long time! delta=$delta, threshold=$expected")
                    layer.readBarrageOf()
                }
            }
        }
    }
}
