/*
 * Builds a PlayInfo from the player view model's auth response and sends it as a "msg_go_vip_pay"
 * beacon through the layer's page messenger.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import app.tornedex.PlayInfo
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class PayVipClickAction(
    private val layer : NBBusinessFloatLayer,
) : Function0<Unit> {
    override fun invoke() {
        val payInfo = PlayInfo()
        // 填充跳转至会员购买界面的必要参数
        val authResponse = layer.playerFragmentVM.getAuthRespData()
        // If the response or its info is null, the PlayInfo is still sent, with none of these
        // fields set.
        authResponse?.info?.let { info ->
            payInfo.vid = info.videoValue?.videoIdValue
            payInfo.definition =  info.clipInfo?.clipIdValue
            payInfo.label = info.clipInfo?.fstlvlIdValue
            payInfo.cid = info.playlistValue?.playlistIdAlias
        }
        layer.pageMessenger.send(BeaconMessage.create(PlayerMessageKeys::class.java, "msg_go_vip_pay")!!.apply {
            VipPayClickMessage(payInfo)(this)
        }.build())
    }
}
