/*
 * Builder setup for SHOW_SPEED_VIEW that is created on each click with the speed read at that
 * moment.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder

/**
 * 选择倍速
 */
internal class SpeedMessageInit(private val currentSpeed: Float?) : (Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(it: Builder<PlayerMessageKeys>) {
        with(it) {
            // A null speed falls back to 1f, so the message always carries a float.
            floatValue(currentSpeed ?: 1f)
            setLayerType("type_layer_float_business")
        }
    }
}
