/*
 * Attaches a PlayInfo as data and targets "type_main_activity"; PayVipClickAction applies it to a
 * "msg_go_vip_pay" builder before building and sending.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import app.tornedex.PlayInfo
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class VipPayClickMessage(
    private val payInfo: PlayInfo,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.data(payInfo)
        builder.target("type_main_activity")
    }
}
