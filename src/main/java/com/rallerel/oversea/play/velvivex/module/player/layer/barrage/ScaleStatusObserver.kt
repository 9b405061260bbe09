/*
 * Forwards each player scale status to scaleDanmuViewOf, passing only whether scaling is in
 * progress.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.nbplayer.PlayerScaleStatus

internal class ScaleStatusObserver(private val layer: NBBarrageLayer) :Function1<PlayerScaleStatus,Unit> {
    @Override
    override fun invoke(it: PlayerScaleStatus) {
        scaleDanmuViewOf(layer,it.isScaling)
    }
}
