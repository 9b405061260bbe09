/*
 * Handles the reply to the surround-data request for one module. Depending on async, the reply is
 * passed to runBlockOnMainThread inside a SurroundSuccessTask or SurroundFailureTask, or it is
 * handled inline. Either way, when Result2 reports isSuccess, the Response's data is stored in
 * module.periphheralInfo and an NBSecondaryResult flagged true is sent under
 * MSG_REQUEST_INFO_MOUDLE; otherwise the same message carries false. Only module and model are
 * carried through, and nothing is kept between calls.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.model2.Response
import app.extensions.runBlockOnMainThread

/**
 * 周边数据请求回调
 */
class SurroundCallback(
    private val async: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<PlayInfoData.Template.Module.SurroundSendData>>() {
    /**
     * Bundles the failure details into ErrorInfo, capturing the error type now. It then
     * handles them like SurroundFailureTask.
     */
    override fun failed(
        resultData: Response<PlayInfoData.Template.Module.SurroundSendData>?,
        code: Int,
        subCode: Int,
        message: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@SurroundCallback.errorType
            this.throwable = throwable
            this.httpCode = code
            this.serverCode = subCode
            this.errorMsg = message
        }
        // With async set, handling is posted through runBlockOnMainThread with this callback as the
        // first argument. Otherwise it runs inline. The inline branches must stay in step with the
        // task classes.
        if (async) {
            runBlockOnMainThread(
                this, SurroundFailureTask(
                    resultData, errorInfo, module, model
                )
            )
        } else {
            val failureResult = Result2.Failure(resultData, errorInfo)
            // The inline path sends exactly one message per callback when messageSender is set. It
            // sends true after storing the data and false otherwise.
            if (failureResult.isSuccess) {
                // If data is null or not a Response, this cast throws before periphheralInfo or
                // any message is touched.
                module.periphheralInfo =
                    (failureResult.data as Response<PlayInfoData.Template.Module.SurroundSendData>).data
                // messageSender is nullable; when it is null, the data is still stored but no
                // message goes out.
                model.messageSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                // Sent with false and without writing periphheralInfo, so any value stored earlier
                // stays as it was.
                model.messageSender?.send(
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
     * Same split as failed but with no ErrorInfo; the inline branch matches
     * SurroundSuccessTask.invoke.
     */
    override fun success(resultData: Response<PlayInfoData.Template.Module.SurroundSendData>?) {
        if (async) {
            runBlockOnMainThread(this, SurroundSuccessTask(resultData, module, model))
        } else {
            val successResult = Result2.Success(resultData)
            // Here Result2.Success decides the flag: on true the data is stored and true is sent,
            // otherwise only false is sent.
            if (successResult.isSuccess) {
                module.periphheralInfo =
                    (successResult.data as Response<PlayInfoData.Template.Module.SurroundSendData>).data
                model.messageSender?.send(
                    BeaconMessage.create(
                        PlayerMessageKeys::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .withData(NBSecondaryResult(module, true))
                        .build()
                )
            } else {
                // Uses the same message key as the true branch, so a listener tells the two
                // outcomes apart only by the boolean in NBSecondaryResult.
                model.messageSender?.send(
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
