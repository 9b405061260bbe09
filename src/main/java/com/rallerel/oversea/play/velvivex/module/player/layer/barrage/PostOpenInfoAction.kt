/*
 * Fills a beacon message builder with the given pre-show state as its payload and tags it with
 * type type_layer_float_business, so it can be passed wherever a builder-configuring function is
 * expected.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.PreShowState

internal class PostOpenInfoAction(private val openInfo: PreShowState) :(BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    @Override
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setPayload(openInfo)
        postMessage.setType("type_layer_float_business")
    }
}
