/*
 * Fills a beacon message builder with a true flag only. Unlike the dismiss builder, it leaves the
 * message type unset.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object NBLandBottomControlPanelBarrageKeywordShow : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.putBoolean(true)
    }
}
