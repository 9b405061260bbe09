/*
 * Writes a fixed layer-type string and then false into a beacon message, the same pair as
 * BarrageDialogShowTypeAction but with the flag inverted.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object BarrageDialogDismissTypeAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putString("type_layer_float_business")
        builder.putBoolean(false)
    }
}
