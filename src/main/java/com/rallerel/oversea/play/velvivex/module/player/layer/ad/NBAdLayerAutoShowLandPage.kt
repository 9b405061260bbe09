/*
 * Fills a player message builder so that it carries the pre-show state given at construction as
 * its data and is addressed to the floating business layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.PreShowState

internal class NBAdLayerAutoShowLandPage(private val webViewInfo: PreShowState): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setData(webViewInfo)
        postMessage.setTarget("type_layer_float_business")
    }
}
