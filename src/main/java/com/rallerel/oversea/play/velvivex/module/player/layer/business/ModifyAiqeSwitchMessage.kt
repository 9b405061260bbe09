/*
 * Sets the builder's flag to the opened state fixed at construction and addresses the message to
 * "type_layer_player"; code and data stay untouched.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class ModifyAiqeSwitchMessage(
    private val opened: Boolean,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.flag(opened)
        builder.target("type_layer_player")
    }
}
