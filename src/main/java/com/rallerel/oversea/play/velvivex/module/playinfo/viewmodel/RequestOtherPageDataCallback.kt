/*
 * Handles paging replies for a module's media list; isNext records which direction was loaded.
 * When isAsync is true, the result goes to RequestOtherPageDataSuccess or
 * RequestOtherPageDataFailure on the main thread; otherwise the same steps run inline. Those steps
 * run only when isSuccess() reports true. They read dataAlt as MediaInfo, pass it to
 * handlePageData, and send MSG_REQUEST_INFO_PAGE_DATA with the item count. If the module equals
 * the view model's currentModule, they also send CURRENT_LIST_MORE with the new list.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import kotlin.Pair
import app.model2.Response
import net.elrarix.ErrorInfo
import network.HttpResult
import threading.ThreadUtils

class RequestOtherPageDataCallback(
    private val isAsync: Boolean,
    private val viewModel: NBInfoShareViewModel,
    private val module: Template.Module,
    private val isNext: Boolean
) : ImgoHttpCallBack() {

    /**
     * The error details and request URL are collected first, so the async and inline paths both
     * build on the same ErrorInfo.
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
            // The runnable repeats the inline steps below on the main thread.
            ThreadUtils.runOnMain(this, RequestOtherPageDataFailure(result, errorInfo, viewModel, module, isNext))
        } else {

            // When isSuccess() is false, nothing is handled and no message is sent.
            HttpResult.FailureResult(result, errorInfo).takeIf {
                it.isSuccess()
            }?.let { failure ->
                val response = (failure.response as Response<*>).dataAlt as Module.MediaInfo?
                // Size is taken before the page data is handed to the view model
                val size = response?.component27()?.size ?: 0
                // handlePageData gets the response even when it is null, and it always runs before
                // either message.
                NBInfoShareViewModel.handlePageData(viewModel, response, module, isNext)
                // For example, a list of 20 items with isNext true sends NBPageDataResult(module,
                // 20, true); a null dataAlt or list sends 0.
                NBInfoShareViewModel.sendMessage(
                    viewModel,
                    "MSG_REQUEST_INFO_PAGE_DATA",
                    NBPageDataResult(module, size, isNext)
                )
                // The check uses equals. For any module other than currentModule, only the
                // page-data message goes out.
                if (module == viewModel.currentModule) {
                    NBInfoShareViewModel.sendMessage(
                        viewModel,
                        "CURRENT_LIST_MORE",
                        Pair(response?.component27(), isNext)
                    )
                }
            }
        }
    }

    override fun success(result: Any?) {
        if (isAsync) {
            ThreadUtils.runOnMain(this, RequestOtherPageDataSuccess(result, viewModel, module, isNext))
        } else {
            // Mirrors the inline failure path, starting from a SuccessResult instead of a
            // FailureResult.
            HttpResult.SuccessResult(result).takeIf {
                it.isSuccess()
            }?.let { success ->
                val response = (success.response as Response<*>).dataAlt as Module.MediaInfo?
                // Size is taken before the page data is handed to the view model
                val size = response?.component27()?.size ?: 0
                // The view model receives the page before the count message, matching the order on
                // every other path.
                NBInfoShareViewModel.handlePageData(viewModel, response, module, isNext)
                NBInfoShareViewModel.sendMessage(
                    viewModel,
                    "MSG_REQUEST_INFO_PAGE_DATA",
                    NBPageDataResult(module, size, isNext)
                )
                // CURRENT_LIST_MORE carries the list, which may be null, together with isNext.
                if (module == viewModel.currentModule) {
                    NBInfoShareViewModel.sendMessage(
                        viewModel,
                        "CURRENT_LIST_MORE",
                        Pair(response?.component27(), isNext)
                    )
                }
            }
        }
    }
}
