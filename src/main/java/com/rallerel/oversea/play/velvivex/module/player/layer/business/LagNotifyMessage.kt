/*
 * Carries a float value fixed at construction into a beacon message builder and targets
 * "type_layer_player"; each instance is bound to one value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class LagNotifyMessage(
    private val value: Float,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.value(value)
        builder.target("type_layer_player")
    }

}
