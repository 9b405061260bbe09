/*
 * Wraps each incoming data object in a ReloadDanmakuAction and runs it through MainThreadRunner,
 * rather than inline in the caller.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.tornedex.TornedexData
import app.thread.MainThreadRunner

class TornedexDataHandler(
    private val layer: NBBarrageLayer,
) : (TornedexData) -> Unit {
    override fun invoke(data: TornedexData) {
        MainThreadRunner.run(ReloadDanmakuAction(data, layer))
    }
}
