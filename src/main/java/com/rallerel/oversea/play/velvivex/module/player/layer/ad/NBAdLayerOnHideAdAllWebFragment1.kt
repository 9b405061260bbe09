/*
 * Shared singleton that only tags the builder with the float-business type; it sets no object,
 * argument or flag, so receivers get the type alone.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

/**
 * 隐藏悬浮，关闭所有广告页
 */
internal object NBAdLayerOnHideAdAllWebFragment1 : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(builder: BeaconMessage.Builder<PlayerMessageKeys>) {
        builder.type("type_layer_float_business")
    }

}
