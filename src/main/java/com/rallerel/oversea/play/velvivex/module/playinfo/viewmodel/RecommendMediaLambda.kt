/*
 * Takes a recommendation response, copies its page number into the module's media page, and posts
 * the response's component27() list to recommendLiveData. RecommendSuccessLambda hands it to
 * MainThreadRunner.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import app.model2.Response
import network.HttpResult

internal class RecommendMediaLambda(
    private val result: HttpResult<Response<Module.MediaInfo>>,
    private val viewModel: NBInfoShareViewModel,
    private val module: Template.Module
) : () -> Unit {
    override fun invoke() {
        // If dataAlt is null, the page number is left as it was and null is posted to
        // recommendLiveData.
        val recommendList = result.response.dataAlt?.apply {
            page?.pageNum?.also {
                // If module.media or its page is null, the copy is skipped without notice.
                module.media?.page?.pageNum = it
            }
        }?.component27()
        viewModel.recommendLiveData.postValue(recommendList)
    }
}
