/*
 * Posts its work to the main thread, where it reads the live info entity stored under
 * "ERLANG_LIVE_INFO" in the activity view model. A persisted boolean keyed by the activity id
 * decides whether "camera_entry_click" is sent.
 */
package com.rallerel.oversea.live.erlang.layer

import android.text.TextUtils
import app.util7.PrefsKeys
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.SharedMessage as ActivityMessage
import app.util4.ThreadUtils

/**
 * 每个活动只上报一次摄像机入口埋点
 */
internal class ErlangLiveControlLayerInitObservers17_1(private val controlLayer: ErlangLiveControlLayer) : () -> Unit {
    override fun invoke() {
        ThreadUtils.postToMainThread {
            val erlangLiveInfoEntity = controlLayer.activityViewModel.getValue2<ErlangLiveInfoEntity>("ERLANG_LIVE_INFO")
            // If the entity or its activity id is null, nothing happens.
            erlangLiveInfoEntity?.activityId?.let { activityId ->
                when {
                    // An empty id is skipped, so no key without an id suffix is ever written.
                    TextUtils.isEmpty(activityId) -> {
                    }
                    // A stored true flag means this id was already handled, so nothing is sent.
                    PrefsKeys.getBoolean("ErlangLiveActivity" + activityId, false) -> {
                    }
                    else -> {
                        // The flag is written before the send. For id "42", key
                        // "ErlangLiveActivity42" becomes true, and later calls take the branch
                        // above.
                        PrefsKeys.putBoolean("ErlangLiveActivity" + activityId, true)
                        controlLayer.activityMessenger.send(BeaconMessage.newBuilder(ActivityMessage::class.java, "camera_entry_click").apply {
                            withBoolean(true)
                        }.build())
                    }
                }
            }
        }
    }
}
