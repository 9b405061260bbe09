/*
 * Fills a shared activity message builder with the opposite screen state of the control layer,
 * plus the string argument "fragment".
 */
package com.rallerel.oversea.live.erlang.layer

import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.SharedMessage as ActivityMessage

internal class ErlangLiveControlLayerInitClickListener2_1(private val controlLayer: ErlangLiveControlLayer) : (BeaconMessage.Builder<ActivityMessage>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<ActivityMessage>) {
        // The state is read when the builder is filled, so a full-screen layer yields HALF_STATE
        // and any other layer yields FULL_STATE.
        postMessage.withObject(if (controlLayer.isFullScreenOf()) ScreenState.HALF_STATE else ScreenState.FULL_STATE)
        postMessage.withString("fragment")
    }
}
