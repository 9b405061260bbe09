/*
 * Hands a loaded barrage ad view to the barrage layer by putting the view object itself in the
 * message data and setting that layer as the target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import ads.offline.BarrageAdView

internal class NBAdLayerOnBarrageAdLoaded(private val barrageAdView: BarrageAdView): ((BeaconMessage.Builder<PlayerMessageKeys>) -> Unit) {
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setData(barrageAdView)
        postMessage.setTarget("type_layer_barrage")
    }
}
