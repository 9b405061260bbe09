/*
 * Sets only the boolean argument of a message builder, taken from the restore flag given at
 * construction; this callback sets no message type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class SendPageMessengerAdCallback(private val isRestore: Boolean) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.boolArg(isRestore)
    }

}
