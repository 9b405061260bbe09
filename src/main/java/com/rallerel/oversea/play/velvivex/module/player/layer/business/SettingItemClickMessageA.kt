/*
 * Sets the builder's two boolean values to true and true, with no target; SettingItemClickMessageB
 * does exactly the same.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal object SettingItemClickMessageA : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.booleanValues(true, true)
    }
}
