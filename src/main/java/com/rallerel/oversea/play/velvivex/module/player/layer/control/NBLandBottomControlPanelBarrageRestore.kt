/*
 * Holds one barrage setting object, fixed at construction, and puts that same object into every
 * message builder it is invoked with.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import barrage.BarrageSettingData
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class NBLandBottomControlPanelBarrageRestore(
    private val barrageSetting: BarrageSettingData
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {

    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        // The object is put as given, so later changes to it show up in messages built after them.
        postMessage.putObject(barrageSetting)
    }
}
