/*
 * Fills a layer message builder with an ad size by spreading the given int array into setSize,
 * then tags it as an ad layer message.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

/**
 * 处理广告大小调整
 */
class AdSizeMessage(private val arr: IntArray) : (BeaconMessage.Builder<LayerMessage>) -> Unit {

	override fun invoke(postMessage: BeaconMessage.Builder<LayerMessage>) {
		postMessage.setSize(*arr)
		postMessage.setTag("type_erl_live_layer_ad")
	}
}
