/*
 * Dispatches a shared activity message to the control layer by its action string. The theme update
 * and input text actions are forwarded, and every other action is ignored.
 */
package com.rallerel.oversea.live.erlang.layer

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import app.beacon.SharedMessage as ActivityMessage

internal class ErlangLiveControlLayerOnChangedForActivity1(private val msg: ActivityMessage, private val controlLayer: ErlangLiveControlLayer) : () -> Unit {
    override fun invoke() {
        when (msg.action) {
            "MSG_UPDATE_THEME_STATE" -> {
                // The safe cast passes null when objArg is absent or is not a ListImage, instead
                // of throwing.
                controlLayer.updateTBState(msg.boolArg, msg.intArg, msg.objArg as? ErlangCyveRaConfigBean.DataBean.ListImage)
            }
            "MSG_LIVE_SET_INPUT_TEXT" -> {
                controlLayer.setInputText(msg.strArg)
            }
            else -> {
            }
        }
    }
}
