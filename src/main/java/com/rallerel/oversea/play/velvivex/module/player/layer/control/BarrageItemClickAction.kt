package com.rallerel.oversea.play.velvivex.module.player.layer.control

import barrage.NBBarrageShieldData
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageShieldType
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * Sends the shield type and its flag together as one NBBarrageShieldData object rather than as two
 * separate values.
 */
class BarrageItemClickAction(
    private val type: NBBarrageShieldType,
    private val shield: Boolean
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.putObject(NBBarrageShieldData(type, shield))
    }
}
