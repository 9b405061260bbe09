package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import http.HttpResult
import app.model2.Response
import utils.ThreadUtils

/**
 * 周边数据请求回调
 */
class SurroundCallback(
    private val async: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack() {
    /**
     * Bundles the failure details into ErrorInfo, capturing cancellation state now. It then
     * handles them like SurroundFailureTask.
     */
    override fun failed(
        resultData: Any?,
        code: Int,
        subCode: Int,
        message: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().apply {
            cancelled = isCancelled()
            this.throwable = throwable
            this.code = code
            this.subCode = subCode
            this.message = message
        }
        // With async set, handling is posted through ThreadUtils.runTask with this callback as the
        // first argument. Otherwise it runs inline. The inline branches must stay in step with the
        // task classes.
        if (async) {
            ThreadUtils.runTask(
                this, SurroundFailureTask(
                    resultData, errorInfo, module, model
                )
            )
        } else {
            val failureResult = HttpResult.FailureResult(resultData, errorInfo)
            // The inline path sends exactly one message per callback when beaconSender is set. It
            // sends true after storing the data and false otherwise.
            if (failureResult.isSuccess) {
                module.periphheralInfo =
                    (failureResult.value as Response<PlayInfoData.Template.Module.SurroundSendData>).data
                model.beaconSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                model.beaconSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }

    /**
     * Mirrors failed: either posts a SurroundSuccessTask or does the same work inline.
     */
    override fun success(resultData: Any?) {
        if (async) {
            ThreadUtils.runTask(this, SurroundSuccessTask(resultData, module, model))
        } else {
            val successResult = HttpResult.SuccessResult(resultData)
            if (successResult.isSuccess) {
                module.periphheralInfo =
                    (successResult.value as Response<PlayInfoData.Template.Module.SurroundSendData>).data
                model.beaconSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                model.beaconSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }
}
