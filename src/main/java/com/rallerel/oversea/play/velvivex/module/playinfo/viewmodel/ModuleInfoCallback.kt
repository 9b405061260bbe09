/*
 * Receives the result of a module media request and routes it into ModuleInfoUpdater, which copies
 * the returned page number into the module and posts the media list to the view model. When
 * onMainThread is true, each outcome is wrapped in ModuleInfoSuccessTask or ModuleInfoFailureTask
 * and passed to runBlockOnMainThread. Otherwise the same Result2 check and updater run inline on
 * the calling thread. In both branches the updater starts only when the Result2 built from the
 * response reports isSuccess.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runBlockOnMainThread
import app.extensions.runSafely
import com.rallerel.imgo.net.ImgoHttpCallBack
import app.model2.Response
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * 请求模块信息结果的回调
 */
class ModuleInfoCallback(
    private val onMainThread: Boolean,
    private val viewModel: NBInfoShareViewModel,
    private val module: Module
) : ImgoHttpCallBack<Response<Module.Medias>>() {
    override fun success(data: Response<Module.Medias>?) {
        handleModuleInfoSuccess(data)
    }

    /**
     * data is widened to Any? so that the task and Result2 can carry it unchanged.
     * ModuleInfoUpdater casts it back to Response<Medias>.
     */
    private fun handleModuleInfoSuccess(data: Any?) {
        if (onMainThread) {
            runBlockOnMainThread(
                this,
                ModuleInfoSuccessTask(data, viewModel, module)
            )
        } else {
            val result = Result2.Success(data)
            if (result.isSuccess) {
                runSafely(ModuleInfoUpdater(result, viewModel, module))
            }
        }
    }

    override fun failed(
        data: Response<Module.Medias>?,
        httpCode: Int,
        serverCode: Int,
        errorMsg: String?,
        throwable: Throwable?
    ) {
        handleModuleInfoFailed(data, httpCode, serverCode, errorMsg, throwable)
    }

    private fun handleModuleInfoFailed(
        data: Any?,
        httpCode: Int,
        serverCode: Int,
        errorMsg: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().also {
            it.httpErrorType = errorType
            it.throwable = throwable
            it.httpCode = httpCode
            it.serverCode = serverCode
            it.errorMsg = errorMsg
        }
        if (onMainThread) {
            runBlockOnMainThread(
                this,
                ModuleInfoFailureTask(data, errorInfo, viewModel, module)
            )
        } else {
            val failure = Result2.Failure(data, errorInfo)
            if (failure.isSuccess) {
                runSafely(ModuleInfoUpdater(failure, viewModel, module))
            }
        }
    }
}
