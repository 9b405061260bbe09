/*
 * Deferred failure path, queued by RecommendVideoCallback when isAsync is set; it keeps the
 * response object and ErrorInfo until it is invoked.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import l5.HttpResult
import m5.MainThreadRunner

class RecommendVideoFailedDispatch(
    private val resultData: Any?,
    private val errorInfo: ErrorInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module) : () -> Unit {

    override fun invoke() {
        val result = HttpResult.FailureResult(resultData, errorInfo)
        // Nothing is posted unless the wrapped result reports isSuccess().
        if(result.isSuccess()){
            MainThreadRunner.runOnMain(RecommendVideoResultDispatch(result, viewModel, module))
        }
    }
}
