package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.tornedex.ScaleStatus

/**
 * Forwards each scale status change, passing only whether scaling is in progress.
 */
internal class ScaleStatusObserver(private val layer: NBBarrageLayer) :Function1<ScaleStatus,Unit> {
    @Override
    override fun invoke(it: ScaleStatus) {
        scaleDanmuViewOf(layer,it.isScalingState)
    }
}
