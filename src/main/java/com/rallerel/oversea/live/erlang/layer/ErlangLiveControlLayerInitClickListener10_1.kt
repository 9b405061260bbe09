/*
 * Fills a shared activity message builder with a false boolean argument; the stateless singleton
 * can be reused for every message.
 */
package com.rallerel.oversea.live.erlang.layer

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.SharedMessage as ActivityMessage

internal object ErlangLiveControlLayerInitClickListener10_1 : (BeaconMessage.Builder<ActivityMessage>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<ActivityMessage>) {
        // Writes only the boolean argument and sets no other field.
        postMessage.withBoolean(false)
    }
}
