/*
 * Stamps a player message with the wall-clock time, in epoch milliseconds, at the moment invoke
 * runs. It sets nothing else.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

object NBAdLayerOnAdFirstFrame1: (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setTime(System.currentTimeMillis())
    }
}
