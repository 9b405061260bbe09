/*
 * Handles the outcome of the barrage API config request for an NBBarrageLayer. Each of the three
 * outcomes first checks the layer's activity, and all of its work runs inside runSafely. Success
 * hands the entity to the layer's applyBarrageConfig with false. Failure and cancellation both
 * apply a null config through ConfigManager. Failures with a non-200 HTTP status, and successful
 * bodies whose status is -1, are reported through UeecReporterUtil with the same error code and
 * the vod line of business.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.mpdt.util.UeecReporterUtil
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.cyvenor.task.http.HttpResponseObject

import app.barrage3.BarrageHelper
import app.extensions.runSafely

/**
 * HTTP callback for the barrage API config request. Results are ignored once the
 * layer's activity is finishing or destroyed.
 */
class BarrageConfigCallback(
    private val layer: NBBarrageLayer
) : ImgoHttpCallBack<BarrageApiConfigEntity>() {

    override fun previewCache(resultData: BarrageApiConfigEntity?) {
        // No cache preview.
    }

    /**
     * A failure that arrives with statusCode 200 is still logged and still nulls the config, but
     * it is not reported.
     */
    override fun failed(
        resultData: BarrageApiConfigEntity?,
        statusCode: Int,
        errorCode: Int,
        errorMsg: String?,
        throwable: Throwable?
    ) {
        runSafely {
            val activity = layer.activityOf()
            if (activity.isFinishing || activity.isDestroyed) return@runSafely

            BarrageHelper.logError(
                "BarrageLayer.requestApiConfig: failed! code=$errorCode, info=$errorMsg, e=$throwable"
            )

            // Null is passed on failure and on cancel alike, so the config manager gets the same
            // input whichever way the request ends without a body.
            ConfigManager.getInstance().applyConfig(null)

            // Non-200 responses are reported to UEEC
            if (statusCode != 200) {
                UeecReporterUtil.reportErrorWithLob(
                    statusCode,
                    "BarrageLayer request config failed, code = $errorCode, info = $errorMsg",
                    "312501",
                    UeecReporterUtil.vodLob()
                )
            }
        }
    }

    override fun onCancelled(cancelled: HttpResponseObject?, tag: Any?, throwable: Throwable?) {
        runSafely {
            val activity = layer.activityOf()
            if (activity.isFinishing || activity.isDestroyed) return@runSafely

            BarrageHelper.logError("BarrageLayer.requestApiConfig: onCancelled!")

            ConfigManager.getInstance().applyConfig(null)
        }
    }

    override fun success(resultData: BarrageApiConfigEntity) {
        runSafely {
            val activity = layer.activityOf()
            if (activity.isFinishing || activity.isDestroyed) return@runSafely

            // Apply the new config
            layer.applyBarrageConfig(resultData, false)

            // status == -1 is reported to UEEC as a failure
            if (resultData.status == -1) {
                // 200 is passed here because this is the HTTP success callback. The -1 comes from
                // the body: for example, a body with status -1 is still applied to the layer first
                // and is reported afterwards.
                UeecReporterUtil.reportErrorWithLob(
                    200,
                    "BarrageLayer request config failed, status = -1",
                    "312501",
                    UeecReporterUtil.vodLob()
                )
            }
        }
    }
}
