/*
 * Builder step that only sets the message target to "type_layer_remind", adding no object or
 * arguments to the message.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * requestVipConfigData
 */
internal object RequestVipConfigDataAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setTarget("type_layer_remind")
    }
}
