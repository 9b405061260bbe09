/*
 * Puts the given volume into the type field of a layer message builder; it sets nothing else on
 * the builder.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

/**
 * 声音
 */
class DlnaVolumeMessage(private val volume: Int) : (BeaconMessage.Builder<LayerMessage>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
        postMessage.setType(volume)
    }
}
