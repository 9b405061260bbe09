package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.vip.NBVipViewParams

/**
 * checkTryWatch
 */
internal object CheckTryWatchVip : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    /**
     * Attaches NBVipViewParams built with false as the object; no target is set here.
     */
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(NBVipViewParams(false))
    }
}
