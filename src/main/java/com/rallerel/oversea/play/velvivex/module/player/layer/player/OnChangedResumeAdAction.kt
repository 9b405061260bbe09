/*
 * Builder step that attaches NoticeControlEvent.RESUME as the object and targets "type_layer_ad",
 * mirroring OnChangedPauseAdAction, which sends PAUSE to that same target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 通知广告层恢复
 */
internal object OnChangedResumeAdAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(NoticeControlEvent.RESUME)
        postMessage.setTarget("type_layer_ad")
    }
}
