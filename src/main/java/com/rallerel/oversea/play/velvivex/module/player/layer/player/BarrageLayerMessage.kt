/*
 * Fills a beacon message builder by tagging it with the barrage layer type; it sets no data,
 * payload or type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object BarrageLayerMessage : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setLayerType("type_layer_barrage")
    }
}
