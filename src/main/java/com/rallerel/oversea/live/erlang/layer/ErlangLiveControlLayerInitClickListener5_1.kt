/*
 * Takes a layers message builder and leaves it unchanged, so the message carries only what its
 * creator set.
 */
package com.rallerel.oversea.live.erlang.layer

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLiveControlLayerInitClickListener5_1 : (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
    }
}
