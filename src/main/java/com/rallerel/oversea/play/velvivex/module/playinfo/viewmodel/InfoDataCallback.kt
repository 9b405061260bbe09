/*
 * Turns the HTTP callback for a play-info request into an InfoDataSuccessTask or
 * InfoDataFailureTask, each of which updates NBInfoShareViewModel. When onMainThread is true, the
 * task runs inside runBlockOnMainThread. Otherwise it runs directly on whichever thread delivered
 * the callback.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.extensions.runBlockOnMainThread
import net.elrarix.ErrorInfo

internal class InfoDataCallback(
    private val onMainThread: Boolean,
    private val viewModel: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<PlayInfoData>>() {

    override fun failed(data: Response<PlayInfoData>?, httpcode: Int, errorcode: Int, errorInfo: String?, throwable: Throwable?) {
        // Gathers the inherited errorType and the call's HTTP code, server code, message and
        // throwable into one ErrorInfo for the failure task.
        val info = ErrorInfo().also {
            it.httpErrorType = errorType
            it.throwable = throwable
            it.httpCode = httpcode
            it.serverCode = errorcode
            it.errorMsg = errorInfo
        }
        when(onMainThread) {
            true -> runBlockOnMainThread { InfoDataFailureTask(data, info, viewModel).invoke() }
            else -> InfoDataFailureTask(data, info, viewModel).invoke()
        }
    }

    override fun success(data: Response<PlayInfoData>?) {
        when(onMainThread) {
            true -> runBlockOnMainThread { InfoDataSuccessTask(data, viewModel).invoke() }
            else -> InfoDataSuccessTask(data, viewModel).invoke()
        }
    }
}
