/*
 * Builds and sends a camera-channel exposure event for the live room. exposureReport runs on the
 * main thread and reads the live config, screen state and live source from the view model. It
 * packs them into lob params, then reportShow adds the current page info from ReportInfo and sends
 * them as an "event_show" custom event with realtime reporting on.
 */
package com.rallerel.oversea.live.erlang.detail

import android.util.ArrayMap
import app.report.state.ReportInfo
import com.rallerel.oversea.live.erlang.base.BaseEventLob
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.cyvenor.erlang.widget.orientation.ScreenState
import threading.MainThreadRunner
import statistics.PlayerStatisticReporter
import json.JsonUtils

/**
 * 相机channel 上报
 */
object ErlangCameraReportHelper {

    /**
     * 页面埋点
     */
    fun exposureReport(viewModel: ErlangLiveViewModel, cameraIdList: String) {
        MainThreadRunner.run {
            val config = viewModel.getValue2<LiveConfigEntity>("ERLANG_LIVE_CONFIG")
            // Mode is "1" only when a config exists and is in director mode; a missing config
            // gives "2".
            val mode = if (config?.isDirectorMode() == true) "1" else "2"
            val screenState = viewModel.screenState
            // Both full-screen states, folded included, report "2"; every other state reports "1".
            val screen = if (screenState == ScreenState.FULL_STATE
                || screenState == ScreenState.FULL_STATE_FOLD
            ) {
                "2"
            } else {
                "1"
            }
            BaseEventLob().apply {
                appendLobParams("smod", "200")
                // If the live source is absent, activeid and liveid are both sent as empty
                // strings.
                appendLobParams("activeid", viewModel.getValue2<ErlangLiveSourceEntity>("ERLANG_LIVE_SOURCE")?.activityId ?: "")
                appendLobParams("liveid", viewModel.getValue2<ErlangLiveSourceEntity>("ERLANG_LIVE_SOURCE")?.cameraId ?: "")
                appendLobParams("cameraid", cameraIdList)
                appendLobParams("mode", mode)
                appendLobParams("screen", screen)
            }.run { reportShow(EXPOSURE_FLAG, this) }
        }
    }

    const val EXPOSURE_FLAG = "101"

    private fun reportShow(flag: String, lobEventLob: BaseEventLob?) {
        val map: ArrayMap<String, String> = ArrayMap<String, String>()
        map["flag"] = flag
        map["cntp"] = ReportInfo.getInstance().pvFpn
        map["cpid"] = ReportInfo.getInstance().pvFpid
        if (lobEventLob != null) {
            // When lobEventLob is null the lob key is left out; otherwise its map goes in as one
            // JSON string.
            map["lob"] = JsonUtils.toJson(lobEventLob.toMap())
        }
        map["logtype"] = "show"
        map["bid"] = "55.1.16"
        // Realtime mode is switched on for the shared reporter just before each send.
        PlayerStatisticReporter.getInstance().setRealtimeEnabled(true).reportCustomEvent("event_show", map, null)
    }

}
