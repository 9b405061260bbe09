/*
 * Attaches a PreShowState as data and routes the message to "type_layer_ad", the target
 * LandPageMessage uses, instead of the main activity.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import app.tornedex.PreShowState
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class PreShowTouchMessage(
    private val webViewInfo: PreShowState,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.data(webViewInfo)
        builder.target("type_layer_ad")
    }

}
