/*
 * Fills a beacon message builder for dismissing the barrage keyword float: it sets the
 * float-business layer type and puts a false flag.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NBLandBottomControlPanelBarrageKeywordDismiss : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setType("type_layer_float_business")
        // The false flag is what separates this from the show builder, which puts true.
        postMessage.putBoolean(false)
    }
}
