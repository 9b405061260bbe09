/*
 * Tags a beacon message builder for the float-business layer and carries the integer type given at
 * construction.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * Each invoke applies the same type value.
 */
class FloatBusinessLayerMessage(
    private val type: Int
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setType(type)
        builder.setLayerType("type_layer_float_business")
    }
}
