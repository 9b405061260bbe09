/*
 * Fills in a beacon message builder with the given PlayInfo as its object and the main-activity
 * type, handing the pay details to whichever receiver handles that type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.PlayInfo

internal class NBAdLayerSendMessageVipPay2(
    private val payInfo: PlayInfo
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.obj(payInfo).type("type_main_activity")
    }
}
