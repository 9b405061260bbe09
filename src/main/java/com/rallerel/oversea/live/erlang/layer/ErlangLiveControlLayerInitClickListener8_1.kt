/*
 * Fills a layers message builder with a fixed string argument naming the layer type; it sets no
 * other field.
 */
package com.rallerel.oversea.live.erlang.layer

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLiveControlLayerInitClickListener8_1 : (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
        postMessage.withString("type_erl_live_layer_dlna")
    }
}
