/*
 * Singleton callback that sets only the type "type_main_activity" on a message builder, with no
 * arguments, unlike the free-icon callback, which sends that type with data.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object SendPageMessengerBackClickCallback : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.type("type_main_activity")
    }

}
