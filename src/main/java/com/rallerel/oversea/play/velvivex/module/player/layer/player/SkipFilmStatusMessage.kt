/*
 * Builds a beacon message for the control layer type that carries the given skip state as its
 * payload.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * The state is fixed at construction, so each invoke writes the same payload.
 */
class SkipFilmStatusMessage(private val state: NBControlStatus.SkipState) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.setLayerType("type_layer_control")
        builder.setPayload(state)
    }
}
