/*
 * Singleton callback that sets only the type "type_play_fragment"; the lock-state callback uses
 * the same type but adds a boolean.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object ShowCallback : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.type("type_play_fragment")
    }

}
