/*
 * Routes a beacon message to "type_layer_ad" rather than to the player layer, and sets no other
 * field on the builder.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object LandPageMessage : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.target("type_layer_ad")
    }

}
