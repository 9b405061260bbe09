/*
 * A single shared message writer that only sets the layer message's business to the switch-camera
 * source and carries no other data.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

object SwitchCameraMessage : (BeaconMessage.Builder<LayerMessage>) -> Unit {

	override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
		postMessage.setBusiness(BusinessSource.BUSINESS_SWITCH_CAMERA)
	}
}
