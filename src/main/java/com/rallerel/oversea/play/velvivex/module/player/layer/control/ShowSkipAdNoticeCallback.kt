/*
 * Singleton callback that sets only the type "type_layer_float_business" on the builder it
 * receives and attaches no arguments.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object ShowSkipAdNoticeCallback : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(messageBuilder: BeaconMessage.Builder<PlayerMessageKeys>) {
        messageBuilder.type("type_layer_float_business")
    }
}
