/*
 * Stateless builder step that tags a beacon message with the remind layer type; it sets no data or
 * payload.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object SmoothSwitchSuccessMessage : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setLayerType("type_layer_remind")
    }
}
