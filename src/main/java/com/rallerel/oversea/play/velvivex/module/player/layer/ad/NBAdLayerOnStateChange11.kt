package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnStateChange11(private val layer: NBAdLayer) :
    (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.type("type_layer_player")
        // The reply must be an IntArray with at least two entries, the render view's width
        // first and then its height, as NBAdLayer.onStateChange reads them. Other replies are ignored.
        builder.callback {
            if (it is IntArray) {
                layer.mNBAdStatusImpl.nextAdIndex = it[0]
                layer.mNBAdStatusImpl.adIndex = it[1]
            }

        }
    }

}
