/*
 * Shared singleton that puts the full-screen state value into arg1; it sets no type, so the
 * message keeps whatever type the builder already has.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NBAdLayerOnRequestFullScreen1 : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.arg1(ScreenState.FULL_STATE.state)
    }
}
