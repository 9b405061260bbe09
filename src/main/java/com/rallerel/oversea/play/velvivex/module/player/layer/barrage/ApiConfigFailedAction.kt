/*
 * Handles a failed config request: while the layer's activity is still alive, it logs the code,
 * info and exception, then clears the stored API config to null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import app.log.DanmakuLog
import app.report.ReportParams2
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager

internal class ApiConfigFailedAction(private val layer: NBBarrageLayer,private val code: Int,private val info: String?,private val e: Throwable?,private val httpStatus: Int) :() -> Unit {
    @Override
    override fun invoke() {
        if (!getActivity(layer).isFinishing && !getActivity(layer).isDestroyed) {
            DanmakuLog.log("BarrageLayer.requestApiConfig: failed! code=" + code + ", info=" + info + ", e=" + e)
            ConfigManager.getInstance().setApiConfig(null)
            // A failure that arrived with HTTP status 200 is only logged. Any other status, such
            // as 500, is reported under event 312501 with that status and a message built from
            // code and info.
            if (httpStatus != 200) {
                val REPORT_API_FORMAT = "BarrageLayer request config failed, code = %s, info = %s"
                val msg = String.format(REPORT_API_FORMAT, code, info)
                ReportParams2.reportEventWithParams(httpStatus,msg, "312501", ReportParams2.vodParams())
            }
        }
    }
}
