/*
 * A stateless builder filler that only addresses a player message to the reminder layer. It sets
 * no data, flag or code.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object NBAdLayerHandleNetWorkChanged1: (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage
            .setTarget("type_layer_remind")
    }
}
