/*
 * Only sets the builder's flag to the scale state fixed at construction; like the two setting-item
 * messages, it sets no target.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class ScalePlayerMessage(
    private val scale: Boolean,
) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.flag(scale)
    }

}
