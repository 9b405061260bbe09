package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import vip.view.VipViewParams

/**
 * onVideoCompletion
 */
internal object OnVideoCompletionVipAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    /**
     * Same payload as CheckTryWatchVip: VipViewParams built with false, with no target set.
     */
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(VipViewParams(false))
    }
}
