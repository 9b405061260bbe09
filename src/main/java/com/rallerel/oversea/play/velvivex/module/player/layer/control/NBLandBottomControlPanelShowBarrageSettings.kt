/*
 * Fills a beacon message builder with the long value 0 and sets no type, so the builder keeps
 * whatever type it already has.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NBLandBottomControlPanelShowBarrageSettings : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.putLong(0)
    }
}
