/*
 * Sets a beacon message builder's target to the control layer. ControlBackClickAction applies it
 * before building and sending its back-notification message.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NotifyControlBackAction : (
    BeaconMessage.Builder<PlayerMessageKeys>
) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setTarget("type_layer_control")
    }

}
