/*
 * Marks a layer message as needing a refresh, sets its type to 2 and attaches the whole source
 * entity as the business value.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

class SourceInfoMessage(private val entity: ErlangLiveItemSourceEntity) : (BeaconMessage.Builder<LayerMessage>) -> Unit {

	override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {

		postMessage.setNeedRefresh(true)
		postMessage.setType(2)
		postMessage.setBusiness(entity)
	}
}
