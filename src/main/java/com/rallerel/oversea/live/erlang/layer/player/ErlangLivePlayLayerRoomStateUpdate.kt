/*
 * Stores a new room state on the layer and then applies that state's side effects. Loading posts a
 * server time correction through the player. End stops and cleans up the player and shows the
 * background image. Order also shows the background image.
 */
package com.rallerel.oversea.live.erlang.layer.player

import android.view.View
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import app.util7.ParseUtils
import kotlin.math.max

internal class ErlangLivePlayLayerRoomStateUpdate(
    private val layer: ErlangLivePlayLayer,
    private val state: LiveRoomState,
) : () -> Unit {
    override fun invoke() {
        setRoomState(layer, state)
        if (state == LiveRoomState.ROOM_LOADING) {
            getPlayerOf(layer).post { updateServerTime(layer) }
        }
        if (state == LiveRoomState.ROOM_END) {
            getPlayerOf(layer).stop()
            getPlayerOf(layer).cleanUp()
            getBgImageViewOf(layer)?.visibility = View.VISIBLE
        }
        if (getRoomStateOf(layer) == LiveRoomState.ROOM_ORDER) {
            getBgImageViewOf(layer)?.visibility = View.VISIBLE
        }
    }

    // Shifts the server time by the local time difference, never earlier than the stream start.
    private fun updateServerTime(layer: ErlangLivePlayLayer) {
        val source: ErlangLiveSourceEntity? =
            getPlayViewModelOf(layer).getValue<ErlangLiveSourceEntity>("SOURCE_DATA")
        source?.let {
            // A missing or unparsable timestamp falls back to 0 for both values.
            val streamTime =
                it.streamBeginTimeStamp?.let { (ParseUtils.parseLongOrDefault(it, 0L)) } ?: 0L
            val serverTime = it.servertime?.let { (ParseUtils.parseLongOrDefault(it, 0L)) } ?: 0L
            val calculateSeverTime =
                serverTime + getPlayViewModelOf(layer).getTimeDiff()
            // Example: servertime 1000, time diff 50 and stream begin 1200 give max(1050, 1200) =
            // 1200, stored back as the string "1200".
            it.servertime = max(
                calculateSeverTime,
                streamTime
            ).toString()
            // Pushes the modified entity back into the play view model so its servertime change is
            // kept.
            getPlayViewModelOf(layer).updateSourceData(it)
        }
    }
}
