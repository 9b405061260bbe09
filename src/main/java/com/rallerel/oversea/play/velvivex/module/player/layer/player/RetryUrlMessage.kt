/*
 * Builds a beacon message for the play-fragment layer type whose data is the retry URL given at
 * construction.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class RetryUrlMessage(private val retryUrl: String): (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setData(retryUrl)
        builder.setLayerType("type_play_fragment")
    }
}
