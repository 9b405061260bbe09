/*
 * Always addresses a player message to the control layer, and sets its flag only when a hide-back
 * value is given.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnAdRequestHideControl(private val isHideBack: Boolean?): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit{
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.run {
            // Any non-null value, false included, sets the flag to true. A null value leaves the
            // flag as it was.
            when(isHideBack){
                null -> this
                else -> setFlag(true)
            }
            setTarget("type_layer_control")
        }
    }
}
