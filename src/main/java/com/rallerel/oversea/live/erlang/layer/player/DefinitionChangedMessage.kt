/*
 * Writes the source entity's definition into a layer message builder and sets the business to a
 * definition change, so a receiver can tell this update apart from other layer messages.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

class DefinitionChangedMessage(private val entity: ErlangLiveItemSourceEntity) : (BeaconMessage.Builder<LayerMessage>) -> Unit {

	override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
		postMessage.setDefinition(entity.definition)
		postMessage.setBusiness(BusinessSource.BUSINESS_CHANGE_DEFINITION)
	}
}
