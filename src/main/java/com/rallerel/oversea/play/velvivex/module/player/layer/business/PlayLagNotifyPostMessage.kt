/*
 * Holds a float and, when invoked on a Beacon message builder, writes it as the float value with a
 * fixed player-layer type.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 发送卡搓提示至Beacon
 */
private class PlayLagNotifyPostMessage(
    private val value: Float
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setFloatValue(this.value)
        // The type is a constant string, so every instance tags its message the same way.
        postMessage.setType("type_layer_player")
    }
}
