/*
 * Builder step that attaches NoticeControlEvent.PAUSE as the object and targets "type_layer_ad";
 * OnChangedResumeAdAction is its counterpart sending RESUME to the same target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 通知广告层暂停
 */
internal object OnChangedPauseAdAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(NoticeControlEvent.PAUSE)
        postMessage.setTarget("type_layer_ad")
    }
}
