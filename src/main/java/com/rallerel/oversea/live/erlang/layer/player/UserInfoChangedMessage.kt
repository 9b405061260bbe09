/*
 * A single shared message writer that only sets the layer message's business to a user info change
 * and sets no other fields.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

object UserInfoChangedMessage : (BeaconMessage.Builder<LayerMessage>) -> Unit {

	override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
		postMessage.setBusiness(BusinessSource.BUSINESS_USER_INFO_CHANGE)
	}
}
