/*
 * A stateless filler that only addresses a player message to the player layer. It attaches no
 * flag, code or data.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object NBAdLayerOnAdRequestPlayerResume : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setTarget("type_layer_player")
    }
}
