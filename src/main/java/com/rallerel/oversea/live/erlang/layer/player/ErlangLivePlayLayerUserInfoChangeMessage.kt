/*
 * Tags a beacon message builder with the user-info-change business source; the mobile path of the
 * network change uses it for MSG_REFRESH_SOURCE.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal object ErlangLivePlayLayerUserInfoChangeMessage :
    (BeaconMessage.Builder<LayerMessage>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<LayerMessage>) {
        builder.setBusinessSource(BusinessSource.BUSINESS_USER_INFO_CHANGE)
    }
}
