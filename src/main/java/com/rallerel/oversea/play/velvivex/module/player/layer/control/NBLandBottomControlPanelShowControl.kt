/*
 * Tags a beacon message builder with the control layer type. The state-change action uses it to
 * fill the MSG_SHOW_CONTROL message before building it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NBLandBottomControlPanelShowControl : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setType("type_layer_control")
    }
}
