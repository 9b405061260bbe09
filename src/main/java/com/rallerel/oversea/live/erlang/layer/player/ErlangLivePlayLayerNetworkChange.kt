/*
 * Reacts to a network type change for the play layer, chosen by index: 0 runs the mobile path, 1
 * the wifi path, and any other value hands off to the layer's play handler. Both paths skip all
 * work when playback is paused and the player's render type is 1. They act only while the room is
 * running. If no play item is stored, they send a MSG_REFRESH_SOURCE beacon; otherwise they
 * restart playback with a loading indicator, unless an ad is playing.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import logging.Logger
import app.beacon.LayersMessage as LayerMessage

internal class ErlangLivePlayLayerNetworkChange(
    private val index: Int,
    private val layer: ErlangLivePlayLayer,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                onMobile()
            }
            1 -> {
                onWifi()
            }
            else -> {
                getPlayHandlerOf(layer).handle()
            }
        }
    }

    private fun onMobile() {
        // Returns early only when the layer is paused and the render type is 1; a paused player
        // with any other render type still goes on.
        if (isPausedOf(layer)) {
            if (getPlayerOf(layer).getRenderType() == 1) {
                return
            }
        }
        val item =
            getPlayViewModelOf(layer).getValue<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        val state = getLiveViewModelOf(layer).getValue<LiveRoomState>("ERLANG_ROOM_STATE")
        // Any room state other than ROOM_RUNNING, including null, leaves playback untouched.
        if (state == LiveRoomState.ROOM_RUNNING) {
            if (item == null) {
                Logger.d(
                    "170",
                    "[ErlangLivePlayLayer]",
                    " requestSource : MSG_REFRESH_SOURCE cause NET_WORK_TYPE mobile"
                )
                getBeaconSenderOf(layer).send(
                    BeaconMessage.builder(
                        LayerMessage::class.java,
                        "MSG_REFRESH_SOURCE"
                    ).apply { ErlangLivePlayLayerUserInfoChangeMessage(this) }
                        .build()
                )
                // Returning here keeps the restart below from running while the play item is still
                // missing.
                return
            }
            // A missing ad flag counts as false, so playback restarts in that case.
            val isAd = getPlayViewModelOf(layer).getOrDefault<Boolean>("ERLANG_PLAY_IS_IN_AD", false)
            if (!isAd) {
                // Order matters: the loading indicator is shown first, then the current stream is
                // stopped, then play starts again.
                triggerShowLoading(layer, true)
                layer.stopPlay()
                triggerStartPlay(layer)
            }
        }
    }

    /**
     * Same flow as onMobile, except the refresh beacon is built with the Alt business-source
     * helper and the restart sits in an else branch instead of after an early return.
     */
    private fun onWifi() {
        if (isPausedOf(layer)
            && getPlayerOf(layer).getRenderType() == 1
        ) {
            return
        }
        val item =
            getPlayViewModelOf(layer).getValue<ErlangLiveItemSourceEntity>("SOURCE_PLAY_DATA")
        val state = getLiveViewModelOf(layer).getValue<LiveRoomState>("ERLANG_ROOM_STATE")
        if (state == LiveRoomState.ROOM_RUNNING) {
            if (item == null) {
                Logger.d(
                    "170",
                    "[ErlangLivePlayLayer]",
                    " requestSource : MSG_REFRESH_SOURCE cause NET_WORK_TYPE wifi"
                )
                getBeaconSenderOf(layer).send(
                    BeaconMessage.builder(
                        LayerMessage::class.java,
                        "MSG_REFRESH_SOURCE"
                    ).apply { ErlangLivePlayLayerUserInfoChangeMessageAlt(this) }
                        .build()
                )
            } else {
                val isAd =
                    getPlayViewModelOf(layer).getOrDefault<Boolean>("ERLANG_PLAY_IS_IN_AD", false)
                if (!isAd) {
                    triggerShowLoading(layer, true)
                    layer.stopPlay()
                    triggerStartPlay(layer)
                }
            }
        }
    }
}
