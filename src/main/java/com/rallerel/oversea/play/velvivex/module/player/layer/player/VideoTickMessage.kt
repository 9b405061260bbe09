/*
 * Sets a beacon message's data to the title of the layer's current media item, read when invoked.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

class VideoTickMessage(private val layer: NBPlayerLayer) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        // The !! throws if the layer has no current media item.
        builder.setData(layer.currentMediaItem!!.titleValue)
    }
}
