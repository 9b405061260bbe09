/*
 * Tags a beacon message with the play-fragment layer type and nothing else, the same tag the retry
 * URL message sets.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object SwitchAudioModeMessage : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setLayerType("type_play_fragment")
    }
}
