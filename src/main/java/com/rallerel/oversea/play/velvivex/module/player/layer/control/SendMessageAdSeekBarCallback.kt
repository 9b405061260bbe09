/*
 * Attaches a FrameLayout held since construction as the object argument of a message builder, then
 * sets the type "type_layer_ad".
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.widget.FrameLayout
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * Every invoke of one instance attaches the same container.
 */
class SendMessageAdSeekBarCallback(private val container: FrameLayout) : Function1<BeaconMessage.Builder<PlayerMessageKeys>, Unit> {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.objArg(container)
        postMessage.type("type_layer_ad")
    }
}
