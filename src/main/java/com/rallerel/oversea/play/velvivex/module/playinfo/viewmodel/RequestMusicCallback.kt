/*
 * Handles the reply to a music-info request for one module. When isAsync is true, both callbacks
 * post a RequestMusicSuccess or RequestMusicFailure runnable to the main thread; otherwise they
 * handle the result inline. The inline path wraps the data in an HttpResult. It stores the
 * response's dataAlt as the module's musicInfo only when isSuccess() reports true. In every inline
 * case it sends MSG_REQUEST_INFO_MOUDLE with an NBSecondaryResult that carries the module and a
 * flag for the outcome.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.model2.Response
import net.elrarix.ErrorInfo
import network.HttpResult
import threading.ThreadUtils

class RequestMusicCallback(
    private val isAsync: Boolean,
    private val module: Template.Module,
    private val viewModel: NBInfoShareViewModel,
) : ImgoHttpCallBack() {

    /**
     * The error details are gathered with the request URL into one ErrorInfo, so the async
     * runnable and the inline FailureResult see the same values.
     */
    override fun failed(result: Any?, code: Int, subCode: Int, message: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo().also {
            it.url = this.requestUrl
            it.throwable = throwable
            it.code = code
            it.subCode = subCode
            it.message = message
        }

        if (isAsync) {
            // The runnable gets the raw result and the ErrorInfo and does its own handling on the
            // main thread; nothing more happens here.
            ThreadUtils.runOnMain(this, RequestMusicFailure(result, errorInfo, module, viewModel))
        } else {
            val failure = HttpResult.FailureResult(result, errorInfo)
            if (failure.isSuccess()) {
                // A null dataAlt sets musicInfo to null. A non-null value of any type other than
                // MusicInfo throws ClassCastException before the message is sent.
                module.musicInfo = (failure.response as Response<*>).dataAlt as Module.MusicInfo?
                viewModel.beaconSender?.send(
                    BeaconMessage
                        .create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withData(
                            NBSecondaryResult(module, true)
                        ).build()
                )
            } else {
                // The false flag goes out without touching musicInfo, so the module keeps whatever
                // musicInfo it already had.
                viewModel.beaconSender?.send(
                    BeaconMessage
                        .create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withData(
                            NBSecondaryResult(module, false)
                        ).build()
                )
            }
        }
    }

    /**
     * The raw result is passed on unchanged; no ErrorInfo exists on this path.
     */
    override fun success(result: Any?) {
        if (isAsync) {
            ThreadUtils.runOnMain(this, RequestMusicSuccess(result, module, viewModel))
        } else {
            val success = HttpResult.SuccessResult(result)
            if (success.isSuccess()) {
                // Same storing rule as the failure path: null dataAlt clears musicInfo and a wrong
                // type throws here.
                module.musicInfo = (success.response as Response<*>).dataAlt as Module.MusicInfo?
                viewModel.beaconSender?.send(
                    BeaconMessage
                        .create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withData(
                            NBSecondaryResult(module, true)
                        ).build()
                )
            } else {
                // When isSuccess() is false, listeners still get a message, with the flag false,
                // so they are never left waiting.
                viewModel.beaconSender?.send(
                    BeaconMessage
                        .create(PlayerMessageKeys::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .withData(
                            NBSecondaryResult(module, false)
                        ).build()
                )
            }
        }
    }
}
