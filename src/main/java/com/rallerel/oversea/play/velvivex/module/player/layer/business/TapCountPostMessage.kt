/*
 * Holds an integer count and, when invoked on a Beacon message builder, writes it as the int
 * value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 发送点击次数至Beacon
 */
private class TapCountPostMessage(
    private val count: Int
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        // Only the int value is set here; unlike the lag message, no type is set on the builder.
        postMessage.setIntValue(count)
    }
}
