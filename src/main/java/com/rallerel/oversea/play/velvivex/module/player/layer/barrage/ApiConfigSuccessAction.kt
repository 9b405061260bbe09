/*
 * Applies a successful config response through processApiConfigSuccessOf, with the float-window
 * flag false, once the layer's activity is confirmed to be neither finishing nor destroyed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.report.ReportParams2
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity

internal class ApiConfigSuccessAction(private val layer: NBBarrageLayer,private val resultData: BarrageApiConfigEntity) :() -> Unit {
    @Override
    override fun invoke() {
        if (!getActivity(layer).isFinishing && !getActivity(layer).isDestroyed) {
            processApiConfigSuccessOf(layer,resultData,false)
            // A response with status -1 is still applied above, but it is also reported as a
            // failure under event 312501 with HTTP 200.
            if (resultData.status == -1) {
                ReportParams2.reportEventWithParams(200, "BarrageLayer request config failed, status = -1", "312501", ReportParams2.vodParams())
            }
        }
    }
}
