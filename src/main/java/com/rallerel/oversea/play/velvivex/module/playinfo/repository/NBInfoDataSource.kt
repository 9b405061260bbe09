/*
 * Issues one network request through a PlayerCore set to take the whole response, and wraps the
 * outcome in a CallResult on the main thread. The URL is computed inside TaskRunner.runForResult,
 * falling back to an empty string on a null result. The parameters come from a fresh HttpParams.
 * The anonymous ImgoHttpCallBack copies a failure's code, error type, message and throwable into
 * an ErrorInfo. Both callbacks build their CallResult in a local lambda, so one piece of code
 * serves the posted path and the direct path.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.repository

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.extensions.http.convertParams
import com.rallerel.oversea.architecture.extensions.http.processUrl
import com.cyvenor.task.http.HttpParams
import task.PlayerCore
import result.CallResult
import net.elrarix.ErrorInfo
import common.TaskRunner
import common.ThreadUtil
import network.UrlUtil

internal class NBInfoDataSource {
    fun requestInfo() {
        val core = PlayerCore(null).setHttpWholeResponse(true)
        val params = HttpParams()

        val packUrl = false
        val schemeUrl = TaskRunner.runForResult {
            "".run {
                if (packUrl) {
                    processUrl(UrlUtil.appendParams(this, convertParams(params.params)).apply {
                        //每次使用之后清除请求参数
                        params.params.clear()
                    })
                } else {
                    this
                }
            }
        } ?: ""

        val postToMain = true
        core.startTask(schemeUrl, params, object : ImgoHttpCallBack() {
            override fun failed(errObj: Any?, code: Int, errType: Int, err: String?, responseThrowable: Throwable?) {
                val errorInfo = ErrorInfo().apply {
                    this.tag = getTag()
                    this.throwable = responseThrowable
                    this.code = code
                    // The callback's errType is stored as subCode, kept apart from code.
                    this.subCode = errType
                    this.message = err
                }
                val finish = {
                    CallResult.Failure(errObj, errorInfo)
                }
                if (postToMain) {
                    // postToMain is the constant true, so both callbacks always take this branch
                    // and pass the callback object itself to runOnMainThread.
                    ThreadUtil.runOnMainThread(this) {
                        finish()
                    }
                } else {
                    finish()
                }
            }

            override fun success(resultData: Any?) {
                val finish = {
                    CallResult.Success(resultData)
                }
                if (postToMain) {
                    ThreadUtil.runOnMainThread(this) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        })
    }
}
