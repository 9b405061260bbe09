/*
 * Sends live-room "show" statistics events. reportCameraList reads the live config and source
 * entities from the view model, encodes the mode and screen codes, fills a BaseEventLob, and
 * passes it to sendEvent inside runSafely. sendEvent adds the session's play and category ids,
 * serializes the lob to JSON, and reports it as event_show.
 */
package app.live.entry

import android.util.ArrayMap
import app.extensions.runSafely
import app.util7.JsonUtil
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter
import channel.AppSession
import com.rallerel.oversea.live.erlang.base.BaseEventLob
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.cyvenor.erlang.widget.orientation.ScreenState

object LiveEventReporter {
    const val pageFlag = "101"

    fun reportCameraList(viewModel: ErlangLiveViewModel, cameraIdList: String) {
        runSafely {
            val liveConfig = viewModel.getValue2("ERLANG_LIVE_CONFIG") as LiveConfigEntity?
            val liveMode = if (liveConfig?.isDirectorMode == true) "1" else "2"
            // Both full-screen states, folded or not, report "2", and every other state reports
            // "1".
            val screenMode = when (viewModel.getScreenState()) {
                ScreenState.FULL_STATE, ScreenState.FULL_STATE_FOLD -> {
                    "2"
                }
                else -> {
                    "1"
                }
            }
            val event = BaseEventLob()
            event.appendLobParams("smod", "200")
            // A missing source entity or id is sent as an empty string, so the key is always
            // present.
            event.appendLobParams("activeid", (viewModel.getValue2("ERLANG_LIVE_SOURCE") as ErlangLiveSourceEntity?)?.activityId ?: "")
            event.appendLobParams("liveid", (viewModel.getValue2("ERLANG_LIVE_SOURCE") as ErlangLiveSourceEntity?)?.cameraId?: "")

            event.appendLobParams("cameraid", cameraIdList)
            event.appendLobParams("mode", liveMode)
            event.appendLobParams("screen", screenMode)
            sendEvent(pageFlag, event)
        }
    }

    fun sendEvent(flag: String, lobModel: BaseEventLob?) {
        val params: MutableMap<String, String> = ArrayMap()
        params["flag"] = flag
        params["cntp"] = AppSession.getInstance().playId
        params["cpid"] = AppSession.getInstance().catId
        // With a null lob, the event still goes out, only without the "lob" key.
        if (lobModel != null) {
            params["lob"] = JsonUtil.toJson(lobModel.toMap())
        }
        params["logtype"] = "show"
        params["bid"] = "55.1.16"
        // The reporter is switched on before every report, whatever its earlier state.
        PlayerStatisticReporter.getInstance().setEnabled(true)
            .reportCustomEvent("event_show", params, null)
    }
}
