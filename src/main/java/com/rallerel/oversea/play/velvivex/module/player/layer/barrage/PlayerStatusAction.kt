/*
 * Syncs danmaku playback with one player status snapshot.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.nbplayer.PlayerStatus

class PlayerStatusAction(
    private val status: PlayerStatus,
    private val layer: NBBarrageLayer,
) : () -> Unit {
    override fun invoke() {
        // When playback is not active, messages with what 1 are cleared from the layer's handler.
        if (!status.isPlaying) {
            layer.handler?.removeMessages(1)
        }
        if (status.isError) {
            layer.resetDanmakuOf(false)
        }
        // An error that is also not playing ends in reset, then pause.
        if (status.isPlaying) {
            layer.resumeDanmakuOf()
        } else {
            layer.pauseDanmakuOf()
        }
    }

}
