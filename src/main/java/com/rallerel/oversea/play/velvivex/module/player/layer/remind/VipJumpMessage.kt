/*
 * Fills a beacon message builder for the main activity: the PlayInfo given at construction becomes
 * the payload, and the type is set to the main-activity type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import app.tornedex.PlayInfo
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class VipJumpMessage(
    private val vipInfo: PlayInfo
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setPayload(vipInfo)
        builder.setType("type_main_activity")
    }
}
