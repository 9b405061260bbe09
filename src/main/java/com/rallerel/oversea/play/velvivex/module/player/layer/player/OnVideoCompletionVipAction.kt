package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.vip.NBVipViewParams

/**
 * onVideoCompletion
 */
internal object OnVideoCompletionVipAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    /**
     * Same payload as CheckTryWatchVip: NBVipViewParams built with false, with no target set.
     */
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(NBVipViewParams(false))
    }
}
