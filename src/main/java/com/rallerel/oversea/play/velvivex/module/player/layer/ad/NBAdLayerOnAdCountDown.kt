/*
 * Copies the countdown start value into the message flag and addresses the message to the control
 * layer in two separate builder calls.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnAdCountDown(private val start: Boolean): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setFlag(start)
        postMessage.setTarget("type_layer_control")
    }
}
