/*
 * Receives the outcome of a recommended-video request for one module and routes it toward the
 * shared view model. When isAsync is set, each outcome is packed into a dispatch task and handed
 * to ThreadUtils.runTask. Otherwise the outcome is wrapped in an HttpResult here, and a
 * RecommendVideoResultDispatch is posted through MainThreadRunner.runOnMain when isSuccess()
 * holds.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import net.elrarix.ErrorInfo
import l5.HttpResult
import m5.MainThreadRunner
import m5.ThreadUtils

class RecommendVideoCallback(
    private val isAsync: Boolean,
    private val viewModel: NBInfoShareViewModel,
    private val module: PlayInfoData.Template.Module
) : ImgoHttpCallBack<Any?>() {

    /**
     * Gathers the request tag and every failure argument into one ErrorInfo before branching, so
     * both paths carry the same object.
     */
    override fun failed(o: Any?, code: Int, subCode: Int, msg: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo()
        errorInfo.tag = getRequestTag()
        errorInfo.throwable = throwable
        errorInfo.code = code
        errorInfo.subCode = subCode
        errorInfo.message = msg
        if(isAsync){
            ThreadUtils.runTask(this, RecommendVideoFailedDispatch(o, errorInfo, viewModel, module))
        } else {
            val result = HttpResult.FailureResult(o, errorInfo)
            if(result.isSuccess()){
                MainThreadRunner.runOnMain(RecommendVideoResultDispatch(result, viewModel, module))
            }
        }
    }

    override fun success(o: Any?) {
        if(isAsync){
            ThreadUtils.runTask(this, RecommendVideoSuccessDispatch(o, viewModel, module))
        } else {
            val result = HttpResult.SuccessResult(o)
            if(result.isSuccess()){
                MainThreadRunner.runOnMain(RecommendVideoResultDispatch(result, viewModel, module))
            }
        }
    }



}
