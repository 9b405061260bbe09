/*
 * Adds a reporting helper to ErlangLiveViewModel that sends either a CV event or a click event for
 * the room stored under ERLANG_ROOM_DATA.
 */
@file:JvmName("ErlangLiveDlnaLayerKt")

package com.rallerel.oversea.live.erlang.layer

import com.rallerel.oversea.live.erlang.base.BaseEventLob
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.report.ReportManager
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob
import app.extensions.runSafely
import chat.data.RoomData

fun ErlangLiveViewModel.reportEvent(
    cvEvent: String? = null,
    clickEvent: String? = null,
) {
    runSafely {
        val roomData = getValue2<RoomData>("ERLANG_ROOM_DATA")

        // Without room data nothing is reported.
        roomData?.let { roomData ->
            if (cvEvent != null) {
                // The CV payload carries the room's camera and activity aliases, with empty
                // strings in place of nulls.
                val cvLob = object : BaseCvLob() {
                    override fun appendLobParams(map: MutableMap<String, String>) {
                        map["liveid"] = roomData.cameraIdAlias ?: ""
                        map["activeid"] = roomData.activityIdAlias ?: ""
                    }
                }
                ReportManager.getInstance()
                    .reportCv(cvEvent, "live_multiScreenList", cvLob)
            } else if (clickEvent != null) {
                BaseEventLob().appendLobParams(
                    "liveid", roomData.cameraIdAlias ?: ""
                ).appendLobParams(
                    "activeid", roomData.activityIdAlias ?: ""
                )
                reportClick(clickEvent, null, false)
            }
        }
    }

}
