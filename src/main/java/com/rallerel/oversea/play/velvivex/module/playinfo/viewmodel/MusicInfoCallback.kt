/*
 * Receives the music-info reply for one template module and hands it, with that module, to
 * MusicInfoSuccessTask or MusicInfoFailureTask. The result is therefore written onto the module
 * that made the request. onMainThread decides whether the task runs inside runBlockOnMainThread or
 * directly on the delivering thread.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import app.extensions.runBlockOnMainThread
import net.elrarix.ErrorInfo

internal class MusicInfoCallback(
    private val onMainThread: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<PlayInfoData.Template.Module.MusicInfo>>() {

    override fun failed(data: Response<PlayInfoData.Template.Module.MusicInfo>?, httpcode: Int, errorcode: Int, errorInfo: String?, throwable: Throwable?) {
        // Packs the inherited errorType with the call's codes, message and throwable, so the
        // failure task gets one object.
        val info = ErrorInfo().also {
            it.httpErrorType = errorType
            it.throwable = throwable
            it.httpCode = httpcode
            it.serverCode = errorcode
            it.errorMsg = errorInfo
        }
        when(onMainThread) {
            true -> runBlockOnMainThread { MusicInfoFailureTask(data, info, module, viewModel).invoke() }
            else -> MusicInfoFailureTask(data, info, module, viewModel).invoke()
        }
    }

    override fun success(data: Response<PlayInfoData.Template.Module.MusicInfo>?) {
        when(onMainThread) {
            true -> runBlockOnMainThread { MusicInfoSuccessTask(data, module, viewModel).invoke() }
            else -> MusicInfoSuccessTask(data, module, viewModel).invoke()
        }
    }
}
