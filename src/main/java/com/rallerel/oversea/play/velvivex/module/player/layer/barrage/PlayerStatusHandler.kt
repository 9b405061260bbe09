/*
 * Adapts player status callbacks by wrapping each status in a PlayerStatusAction and running it
 * through MainThreadRunner, rather than inline in the caller.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.nbplayer.PlayerStatus
import app.thread.MainThreadRunner

class PlayerStatusHandler(
    val layer: NBBarrageLayer,
) : (PlayerStatus) -> Unit {
    override fun invoke(status: PlayerStatus) {
        MainThreadRunner.run(PlayerStatusAction(status, layer))
    }
}
