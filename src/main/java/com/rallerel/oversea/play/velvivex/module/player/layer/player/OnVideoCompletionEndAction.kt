/*
 * Builder step that attaches NoticeControlEvent.CONTENT_ONEND as the object; it sets no target,
 * unlike the pause and resume ad steps.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.teltenix.ads.api.NoticeControlEvent
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * onVideoCompletion
 */
internal object OnVideoCompletionEndAction : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setObj(NoticeControlEvent.CONTENT_ONEND)
    }
}
