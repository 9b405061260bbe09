/*
 * Addresses a beacon message builder to "type_layer_player" and sets its code to 1; it differs
 * from AfterCloseMessage only in that number.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object AutoClosePausePlayMessage : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.target("type_layer_player").code(1)
    }
}
