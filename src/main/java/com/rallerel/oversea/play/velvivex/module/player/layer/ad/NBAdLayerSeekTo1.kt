/*
 * Builds a player-layer seek message with the target position in arg1 and its flag set to false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerSeekTo1(
    private val seekPosition: Long
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        // toInt keeps only the low 32 bits, so a position above Int.MAX_VALUE wraps around; for
        // example, 3,000,000,000 becomes -1,294,967,296.
        builder.arg1(seekPosition.toInt())
        builder.flag(false)
        builder.type("type_layer_player")
    }
}
