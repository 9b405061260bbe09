/*
 * A stateless filler that sets a player message's code to the half-screen state value taken from
 * ScreenState. The target and other fields are left as they were.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage

object NBAdLayerOnChanged4_1 : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage
            .setCode(ScreenState.HALF_STATE.state)
    }
}
