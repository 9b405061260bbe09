/*
 * Wraps raw callback data in a SuccessResult and checks isSuccess(). Only when that check passes
 * is the result handed to RecommendMediaLambda through MainThreadRunner; otherwise nothing is
 * posted.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import app.model2.Response
import network.HttpResult
import threading.MainThreadRunner

class RecommendSuccessLambda(
    private val resultData: Any?,
    private val viewModel: NBInfoShareViewModel,
    private val module: Template.Module
) : () -> Unit {

    override fun invoke() {
        // Generic types are erased, so this cast checks nothing at runtime. A payload of another
        // shape shows up only where RecommendMediaLambda reads the response.
        @Suppress("UNCHECKED_CAST")
        val httpResult = HttpResult.SuccessResult(resultData) as HttpResult<Response<Module.MediaInfo>>
        httpResult.takeIf {
            it.isSuccess()
        }?.let { result ->
            MainThreadRunner.run(RecommendMediaLambda(result, viewModel, module))
        }
    }
}
