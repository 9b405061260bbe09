/*
 * Starts the request for one page of recommended videos. It first cancels the request whose handle
 * the view model still holds, then stores the new handle so the next page request can cancel this
 * one in turn.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import m5.MainThreadRunner

class RecommendVideoRequest(
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel,
    private val isFirstPage: Boolean) : () -> Unit{

    override fun invoke() {
        val url = module.url
        if(url == null){
            return
        }
        val params = NBInfoShareViewModel.buildRequestParams(viewModel, module)
        // The first page asks for 30 items and later pages ask for 10.
        params.put("pageSize", if(isFirstPage) 30 else 10)
        module.media?.component18()?.let {
            // pageNum is one past component28(), so 2 gives 3; it is set only when media and
            // component18() are both non-null.
            params.put("pageNum", it.component28() + 1)
        }

        // Cancel the previous page request before starting a new one
        val requestHandle = NBInfoShareViewModel.getRequestHandle(viewModel)
        if(requestHandle != null){
            NBInfoShareViewModel.getHttpClient(viewModel)?.cancel(requestHandle)
        }
        // A null client leaves a null handle stored, and a null built URL falls back to the module
        // url.
        NBInfoShareViewModel.setRequestHandle(viewModel, NBInfoShareViewModel.getHttpClient(viewModel)?.configure(true)?.execute(
            MainThreadRunner.runAndGet(
                RecommendUrlBuilder(
                    false,
                    url,
                    params
                )
            ) ?: url, params, RecommendVideoCallback(true, viewModel, module)))
    }
}
