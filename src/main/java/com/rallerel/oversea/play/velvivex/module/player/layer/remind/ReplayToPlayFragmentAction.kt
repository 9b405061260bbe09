/*
 * Addresses a beacon message builder to the play fragment by setting its target. It changes only
 * the builder and returns nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object ReplayToPlayFragmentAction : (
    BeaconMessage.Builder<PlayerMessageKeys>
) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setTarget("type_play_fragment")
    }
}
