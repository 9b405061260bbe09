/*
 * Relays subtitle load results for an NBPlayerLayer: failure shows a toast, success posts
 * VOD_SET_SUBTITLE_SUCCESS on the layer's page messenger.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.media.player.subtitle.SubtitleSource
import com.rallerel.media.widget.ISubtitle
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import playres.R
import app.device.ToastUtil

internal class SubtitleListener(private val layer: NBPlayerLayer) : ISubtitle.SubtitleCallback {
    /**
     * The source argument is ignored in both callbacks and may be null.
     */
    override fun onError(source: SubtitleSource?) {
        ToastUtil.show(R.string.player_subtitle_failed)
    }

    override fun onSuccess(source: SubtitleSource?) {
        layer.pageMessenger.post(BeaconMessage.create(PlayerMessageKeys::class.java, "VOD_SET_SUBTITLE_SUCCESS").build())
    }
}
