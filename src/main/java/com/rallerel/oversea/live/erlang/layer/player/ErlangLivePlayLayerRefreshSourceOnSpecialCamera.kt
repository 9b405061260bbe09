/*
 * Requests a source refresh after a special camera stand change, but only for the main play view.
 * When the flag is true and the stored play item's definition is not "2", it sends a
 * MSG_REFRESH_SOURCE beacon tagged by the change-definition message helper.
 */
package com.rallerel.oversea.live.erlang.layer.player

import android.text.TextUtils
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import logging.Logger
import app.beacon.LayersMessage as LayerMessage

internal class ErlangLivePlayLayerRefreshSourceOnSpecialCamera(
    private val layer: ErlangLivePlayLayer,
    private val flag: Boolean?
) : () -> Unit {
    override fun invoke() {
        // A null main flag counts as not main, so nothing is sent.
        val isMain = getPlayViewModelOf(layer).getValue<Boolean>("ERLANG_PLAY_IS_MAIN") == true
        if (isMain) {
            val item =
                getPlayViewModelOf(layer).getValue<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
            // TextUtils.equals treats a null item as a non-match, so a missing play item with a
            // true flag still triggers the refresh; a false or null flag never does.
            if (flag == true && !TextUtils.equals(item?.definition, "2")) {
                Logger.d(
                    "170",
                    "[ErlangLivePlayLayer]",
                    " requestSource : MSG_REFRESH_SOURCE cause ERLANG_SPECIAL_CAMERA_STAND_CHANGE"
                )
                getBeaconSenderOf(layer).send(
                    BeaconMessage.builder(LayerMessage::class.java, "MSG_REFRESH_SOURCE")
                        .apply { ErlangLivePlayLayerChangeDefinitionMessage(this) }.build()
                )
            }
        }
    }
}
