/*
 * Builds report parameters for cube events and handles a cube item click: it posts messages that
 * hide the player's control layer and hand the cube data to the play page, then reports the click.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.cube

import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.CubeResource

/**
 * Returns an anonymous lob whose appendLobParams writes the three arguments under the keys type,
 * status and gameid.
 */
internal fun buildCvLob(type: String, status: String, gameid: String): BaseCvLob {
    return object : BaseCvLob() {
        override fun appendLobParams(map: MutableMap<String, String>) {
            map["type"] = type
            map["status"] = status
            map["gameid"] = gameid
        }
    }
}

/**
 * When beaconSender is null, both posts are skipped but the click is still reported.
 */
internal fun postCubeMessages(
    cubeResource: CubeResource,
    beaconSender: BeaconSender<PlayerMessages>?,
) {
    // 1，隐藏播放器交互层
    beaconSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_HIDE_CONTROL").build())

    // 2，发送消息，数据给页面容器 （play page）
    beaconSender?.post(
        BeaconBuilder.create(PlayerMessages::class.java, "MSG_CUBE_ITEM_DATA")
            .also { builder ->
                builder.setData(cubeResource)
                builder.setTarget("type_play_fragment")
            }
            .build(),
    )

    // 3，log上报
    reportSelectedClick(cubeResource)
}

@RunCatching
fun reportSelectedClick(cubeResource: CubeResource) {
    NBCommonReporter.reportDeliveryClick(cubeResource.businessId.toString(), cubeResource.lob)
}
