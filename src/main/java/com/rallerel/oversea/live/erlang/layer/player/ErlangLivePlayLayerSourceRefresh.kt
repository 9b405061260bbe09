/*
 * Refreshes the video report helper after a play source is chosen. It sends the activity and
 * camera ids from the stored source data, the chosen source item and a pay icon, then sends a
 * MSG_AD_END beacon. The pay icon comes from the play view model. If that is empty, it falls back
 * to the live info's payIcon, and to an empty string when both are absent.
 */
package com.rallerel.oversea.live.erlang.layer.player

import android.text.TextUtils
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.LayersMessage as LayerMessage

internal class ErlangLivePlayLayerSourceRefresh(
    private val layer: ErlangLivePlayLayer,
    private val sourceItem: ErlangLiveItemSourceEntity?
) : () -> Unit {
    override fun invoke() {
        val source: ErlangLiveSourceEntity? =
            getPlayViewModelOf(layer).getValue<ErlangLiveSourceEntity>("SOURCE_DATA")
        // Base live data is set only when SOURCE_DATA exists, while the play source below is set
        // even when sourceItem is null.
        source?.let { getVideoReportHelperOf(layer).setBaseLiveData(it.activityId, it.cameraId) }
        getVideoReportHelperOf(layer).setPlaySource(sourceItem)
        var icon = getPlayViewModelOf(layer).getValue<String>("ERLANG_PAY_ICON")
        if (TextUtils.isEmpty(icon)) {
            icon = getLiveViewModelOf(layer).getValue<ErlangLiveInfoEntity>("ERLANG_LIVE_INFO")?.payIcon
        }
        getVideoReportHelperOf(layer).setPayIcon(icon ?: "")
        getPlayViewModelOf(layer).getOrDefault<Boolean>("ERLANG_PLAY_IS_CHANGE_DEF", false)
        getPlayViewModelOf(layer).getOrDefault<Boolean>("ERLANG_PLAY_IS_IN_AD", false)
        getBeaconSenderOf(layer).send(
            BeaconMessage.builder(
                LayerMessage::class.java,
                "MSG_AD_END"
            ).build()
        )
    }
}
