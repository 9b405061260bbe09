/*
 * Handles the result of a paged media list request for one module, passing isMore through
 * unchanged. When onMainThread is true, the outcome goes to PageListSuccessTask or
 * PageListFailureTask via runBlockOnMainThread; otherwise it is processed inline. Inline
 * processing first adds the medias to the view model. It then sets MSG_REQUEST_INFO_PAGE_DATA with
 * the module, item count and isMore. It also sets CURRENT_LIST_MORE, but only when the module
 * equals viewModel.currentModule.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runBlockOnMainThread
import app.model2.Response
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * 列表拉取回调
 */
class PageInfoCallback(
    private val onMainThread: Boolean,
    private val viewModel: NBInfoShareViewModel,
    private val module: Module,
    private val isMore: Boolean
) : ImgoHttpCallBack<Response<Medias>>() {
    override fun success(
        data: Response<Medias>?
    ) {
        pageListHandleSuccess(data)
    }

    private fun pageListHandleSuccess(data: Any?) {
        if (onMainThread) {
            runBlockOnMainThread(
                this,
                PageListSuccessTask(data, viewModel, module, isMore)
            )
        } else {
            val result = Result2.Success(data)
            if (result.isSuccess) {
                val medias: Medias? =
                    (result.data as Response<Medias>).data
                // This is the number of returned items, and it is 0 when medias or its list is
                // null. For example, a page of 20 items gives NBPageDataResult(module, 20,
                // isMore).
                val size = medias?.list?.size ?: 0
                // addMediaList runs before both setValue2 calls, so the media is stored before
                // either message is set.
                viewModel.addMediaList(medias, module, isMore)

                val pageDataResult = NBPageDataResult(module, size, isMore)
                viewModel.setValue2("MSG_REQUEST_INFO_PAGE_DATA", pageDataResult)
                // The module is compared with ==, that is equals, against currentModule. A page
                // for any other module is still stored and reported as page data, but it does not
                // set CURRENT_LIST_MORE.
                if (module == viewModel.currentModule) {

                    viewModel.setValue2("CURRENT_LIST_MORE", Pair(medias?.list, isMore))
                }
            }
        }
    }

    override fun failed(
        data: Response<Medias>?,
        httpCode: Int,
        serverCode: Int,
        errorMsg: String?,
        throwable: Throwable?
    ) {
        pageListHandleFailed(data, httpCode, serverCode, errorMsg, throwable)
    }

    private fun pageListHandleFailed(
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
                PageListFailureTask(data, errorInfo, viewModel, module, isMore)
            )
        } else {
            val failure = Result2.Failure(data, errorInfo)
            // The failure path repeats the success steps using the Failure's data, and runs them
            // only when that Result2 reports isSuccess.
            if (failure.isSuccess) {
                val medias: Medias? = (failure.data as Response<Medias>).data
                val size = medias?.list?.size ?: 0
                viewModel.addMediaList(medias, module, isMore)

                val pageDataResult = NBPageDataResult(module, size, isMore)
                viewModel.setValue2("MSG_REQUEST_INFO_PAGE_DATA", pageDataResult)
                if (module == viewModel.currentModule) {
                    viewModel.setValue2("CURRENT_LIST_MORE", Pair(medias?.list, isMore))
                }
            }
        }
    }

}
