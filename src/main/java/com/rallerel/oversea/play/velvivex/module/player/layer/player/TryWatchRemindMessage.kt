/*
 * Tags a beacon message with the remind layer type and nothing else, the same tag the
 * smooth-switch message uses.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object TryWatchRemindMessage : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setLayerType("type_layer_remind")
    }
}
