/*
 * Fills a beacon message builder with code 2 and addresses it to "type_layer_player"; one shared,
 * stateless instance serves every caller.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object AfterCloseMessage : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.code(2)
        builder.target("type_layer_player")
    }
}
