/*
 * Tags a builder with the user-info-change business source, the same as the non-Alt object; the
 * wifi path of the network change uses it.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLivePlayLayerUserInfoChangeMessageAlt :
    (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<LayerMessage>) {
        builder.setBusinessSource(BusinessSource.BUSINESS_USER_INFO_CHANGE)
    }
}
