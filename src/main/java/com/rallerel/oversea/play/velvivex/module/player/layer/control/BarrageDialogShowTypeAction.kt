/*
 * Writes the fixed layer-type string first and then true into a beacon message;
 * BarrageDialogDismissTypeAction writes the same string followed by false.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object BarrageDialogShowTypeAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putString("type_layer_float_business")
        builder.putBoolean(true)
    }
}
