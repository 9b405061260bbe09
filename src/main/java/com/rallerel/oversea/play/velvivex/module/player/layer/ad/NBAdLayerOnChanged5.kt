/*
 * Runs with no arguments and maps the message's flag to a mute or unmute notice on the layer's ad
 * player; when getAdPlayer returns null, nothing happens.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.teltenix.ads.api.NoticeControlEvent

/**
 * 音量发生变化
 */
internal class NBAdLayerOnChanged5(
    private val message: PlayerMessageKeys,
    private val layer: NBAdLayer
) : () -> Unit {
    override fun invoke() {
        //处理广告静音
        if (message.flag) {
            // A true flag mutes and a false flag unmutes, and both send an empty string as the
            // notice payload.
            layer.mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_MUTE, "")

        } else {
            layer.mAdProcessImpl.getAdPlayer()?.onNoticeControl(NoticeControlEvent.CONTROL_AD_UNMUTE, "")

        }
    }


}
