/*
 * Marks a player message as sent from the ad layer to the player layer. The scale choice is
 * carried in its flag, set through chained builder calls.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnAdRequestPlayerScale(private val isScale: Boolean): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage
            .setFlag(isScale)
            .sender("type_layer_ad")
            .setTarget("type_layer_player")
    }
}
