/*
 * Stateless builder callback that writes a single true boolean into a beacon message, the opposite
 * of BarrageDialogDismissAction's false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object BarrageDialogShowAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putBoolean(true)
    }
}
