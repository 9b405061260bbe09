/*
 * Fills in a beacon message builder with the given PreShowState as its object and the
 * main-activity type, so receivers of that type get the state.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.PreShowState

internal class NBAdLayerOnHideHalfWebView1(
    private val info: PreShowState
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.obj(info).type("type_main_activity")
    }
}
