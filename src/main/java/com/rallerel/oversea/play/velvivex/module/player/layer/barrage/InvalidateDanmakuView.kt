/*
 * Makes a buffered barrage item visible and redraws the danmaku view when the player is known not
 * to be playing; data that is null or not a DanmakuItem is ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.nbplayer.PlayerStatus
import app.view.ViewInvalidator
import danmaku.buffer.BarrageData
import danmaku.DanmakuItem

internal class InvalidateDanmakuView(private val danmakuData: BarrageData?,private val layer: NBBarrageLayer) :() -> Unit {
    @Override
    override fun invoke() {
        danmakuData?.let {
            if (it is DanmakuItem) {
                it.setVisible(true)
                val state = getPlayerViewModel(layer).get<PlayerStatus>(
                    "PLAYER_STATE")
                // A null PLAYER_STATE skips the redraw, as does a playing state.
                if (state != null && state.isPlayingStatus == false) {
                    ViewInvalidator.invalidate(getBinding(layer).danmakuView)
                }
            }
        }
    }
}
