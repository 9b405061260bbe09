/*
 * Fills in a beacon message builder with the ad event type as its object and the main-activity
 * type as its tag, passing the event on unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.teltenix.ads.api.AdsListener
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBAdLayerOnShakeManagerNotify1(
    private val type: AdsListener.AdsEventType
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.obj(type).type("type_main_activity")
    }
}
