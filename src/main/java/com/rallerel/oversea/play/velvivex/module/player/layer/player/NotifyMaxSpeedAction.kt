/*
 * Builder step that copies the constructor's maximum supported speed into the message's float
 * argument; it sets no target or object.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NotifyMaxSpeedAction(private val supportMaxSpeed: Float) :
    (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setFloatArg(supportMaxSpeed)
    }
}
