/*
 * Builder callback that puts the progress value given at construction into a beacon message as one
 * int, unchanged and unchecked.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class BarrageSpeedAction(private val progress: Int) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putInt(progress)
    }
}
