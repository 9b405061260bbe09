/*
 * A stateless filler that sets the message code to 1 and the flag to false, leaving the target
 * unset.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object NBAdLayerOnAdRequestPlayerPause : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setCode(1)
        postMessage.setFlag(false)
    }
}
