/*
 * Singleton callback that sets the type "type_layer_player" on a message builder and chains a true
 * boolean argument onto the result of that call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object InitObserversCallback : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.type("type_layer_player")
            .boolArg(true)
    }

}
