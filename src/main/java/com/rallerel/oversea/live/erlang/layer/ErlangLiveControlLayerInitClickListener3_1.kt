/*
 * Fills a layers message builder with a true boolean argument; the stateless singleton can be
 * reused for every message.
 */
package com.rallerel.oversea.live.erlang.layer

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLiveControlLayerInitClickListener3_1 : (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
        // Writes only the boolean argument and sets no other field.
        postMessage.withBoolean(true)
    }
}
