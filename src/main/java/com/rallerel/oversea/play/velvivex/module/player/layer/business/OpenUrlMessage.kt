/*
 * Attaches a PreShowState as data and targets "type_main_activity"; PreShowTouchMessage sends the
 * same kind of data, but to "type_layer_ad" instead.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import app.tornedex.PreShowState
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class OpenUrlMessage(
    private val openWebInfo: PreShowState,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.data(openWebInfo)
        builder.target("type_main_activity")
    }

}
