/*
 * Addresses a beacon message builder to the player layer by setting its target. The builder is
 * changed in place and nothing is returned.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object ErrorClickAction : (
    BeaconMessage.Builder<PlayerMessageKeys>
) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setTarget("type_layer_player")
    }
}
