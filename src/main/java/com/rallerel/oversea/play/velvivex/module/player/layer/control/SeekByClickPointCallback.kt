/*
 * Singleton callback that sets the type "type_layer_player" on a message builder and chains an
 * integer value of 2 onto the result.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object SeekByClickPointCallback : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.type("type_layer_player")
            .intValue(2)
    }

}
