/*
 * Fills a beacon message builder with the extra value "2" and the change-definition business
 * source; the special-camera refresh uses it for its MSG_REFRESH_SOURCE beacon.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLivePlayLayerChangeDefinitionMessage :
    (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<LayerMessage>) {
        builder.setExtra("2")
        builder.setBusinessSource(BusinessSource.BUSINESS_CHANGE_DEFINITION)
    }
}
