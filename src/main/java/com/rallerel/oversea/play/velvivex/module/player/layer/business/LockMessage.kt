/*
 * Puts the locked state into the builder's flag and targets "type_play_fragment", the only message
 * here sent to that target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class LockMessage(
    private val locked: Boolean,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.flag(locked).target("type_play_fragment")
    }
}
