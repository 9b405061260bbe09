/*
 * Writes true, true into the builder's boolean values and sets no target, matching
 * SettingItemClickMessageA exactly.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object SettingItemClickMessageB : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.booleanValues(true, true)
    }

}
