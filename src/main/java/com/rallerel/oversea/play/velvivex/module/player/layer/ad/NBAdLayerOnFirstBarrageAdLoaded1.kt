/*
 * Fills in a beacon message builder, attaching the list of barrage ad views as its object and
 * tagging it with the layer-barrage type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import ads.offline.BarrageAdView
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnFirstBarrageAdLoaded1(
    private val barrageListAdView: List<BarrageAdView>
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.obj(barrageListAdView).type("type_layer_barrage")
    }


}
