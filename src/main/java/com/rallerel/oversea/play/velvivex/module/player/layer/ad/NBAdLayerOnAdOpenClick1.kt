/*
 * Attaches the ad open info given at construction as the message data and addresses the message to
 * the main activity target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.tornedex.AdOpenInfo

internal class NBAdLayerOnAdOpenClick1(private val info: AdOpenInfo): ((BeaconMessage.Builder<PlayerMessageKeys>)) -> Unit {
    override operator fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setData(info)
        postMessage.setTarget("type_main_activity")
    }
}
