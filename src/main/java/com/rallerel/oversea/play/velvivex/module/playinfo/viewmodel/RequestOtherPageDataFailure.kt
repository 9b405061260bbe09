/*
 * Runs on the main thread for RequestOtherPageDataCallback's async failure path. It builds a
 * FailureResult from the data and ErrorInfo. Only when isSuccess() reports true does it update the
 * module's page data and send the same messages as the inline path.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import kotlin.Pair
import app.model2.Response
import net.elrarix.ErrorInfo
import network.HttpResult

class RequestOtherPageDataFailure(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: Template.Module,
    private val isNext: Boolean
) : () -> Unit {

    override fun invoke() {
        HttpResult.FailureResult(resultData, errorInfo).takeIf {
            it.isSuccess()
        }?.let { result ->
            val response = (result.response as Response<*>).dataAlt as Module.MediaInfo?
            // Size is taken before the page data is handed to the view model
            val size = response?.component27()?.size ?: 0
            NBInfoShareViewModel.handlePageData(viewModel, response, module, isNext)
            NBInfoShareViewModel.sendMessage(
                viewModel,
                "MSG_REQUEST_INFO_PAGE_DATA",
                NBPageDataResult(module, size, isNext)
            )
            // The extra list message goes only to the view model's currentModule; other modules
            // get just the count.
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
