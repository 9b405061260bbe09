package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import vip.view.VipViewParams

/**
 * checkTryWatch
 */
internal object CheckTryWatchVip : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    /**
     * Attaches VipViewParams built with false as the object; no target is set here.
     */
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(VipViewParams(false))
    }
}
