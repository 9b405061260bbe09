/*
 * Only sets the builder's target to "type_layer_player"; no code, flag, value or data is added,
 * and the single instance holds no state.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object ChangeToHdrMessage : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.target("type_layer_player")
    }
}
