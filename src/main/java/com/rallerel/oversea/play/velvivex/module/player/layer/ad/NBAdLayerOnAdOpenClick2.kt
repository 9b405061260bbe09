/*
 * Attaches the pre-show state as message data and addresses it to the floating business layer.
 * This is the same payload type and target that the auto-show filler uses.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.PreShowState

internal class NBAdLayerOnAdOpenClick2(private val openInfo: PreShowState): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setData(openInfo)
        postMessage.setTarget("type_layer_float_business")
    }
}
