/*
 * Handles the main info request for the play-info view model by first clearing its loading state
 * and then either publishing the response or a cleared state. Both success and failed wrap the raw
 * response in an HttpResult and branch on its isSuccess. On success the code refreshes
 * DownloadedVideoIds, caches the value under REQUEST_INFO_DATA and sets it on infoLiveData.
 * Otherwise it caches an empty Response and sets null. postToMain decides whether this runs
 * through ThreadUtils.runOnUiThread or on the calling thread.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.play.velvivex.module.utils.DownloadedVideoIds
import net.elrarix.ErrorInfo
import app.net.HttpResult
import app.thread.ThreadUtils
import app.model2.Response

/**
 * 信息流回调路由
 */
class InfoCallback(private val postToMain: Boolean, private val viewModel: NBInfoShareViewModel) : ImgoHttpCallBack<Any>() {

    /**
     * Packs the trace object, throwable, code, sub-code and message into an ErrorInfo that rides
     * along in the Failure wrapper.
     */
    override fun failed(resultData: Any?, code: Int, subCode: Int, message: String?, throwable: Throwable?) {
        val errorInfo = ErrorInfo()
        errorInfo.trace = getTraceObject()
        errorInfo.throwable = throwable
        errorInfo.code = code
        errorInfo.subCode = subCode
        errorInfo.message = message
        if (postToMain) {
            ThreadUtils.runOnUiThread(this) {
                val httpResult = HttpResult.Failure(resultData, errorInfo)
                // Loading is cleared before either branch, so it is reset whatever the outcome.
                viewModel.setLoading(false)
                if (httpResult.isSuccess) {
                    DownloadedVideoIds.refreshDownloadVideoIds()
                    // The cache is written before infoLiveData changes, so an observer that reads
                    // REQUEST_INFO_DATA on that change finds the same value.
                    viewModel.putCache("REQUEST_INFO_DATA", httpResult.value)
                    viewModel.infoLiveData.value = httpResult.value
                } else {
                    // An empty Response, not null, replaces any earlier cached value, while
                    // observers of infoLiveData get null.
                    viewModel.putCache("REQUEST_INFO_DATA", Response<Any>())
                    viewModel.infoLiveData.value = null
                }
            }
        } else {
            val httpResult = HttpResult.Failure(resultData, errorInfo)
            viewModel.setLoading(false)
            if (httpResult.isSuccess) {
                DownloadedVideoIds.refreshDownloadVideoIds()
                viewModel.putCache("REQUEST_INFO_DATA", httpResult.value)
                viewModel.infoLiveData.value = httpResult.value
            } else {
                viewModel.putCache("REQUEST_INFO_DATA", Response<Any>())
                viewModel.infoLiveData.value = null
            }
        }
    }

    /**
     * Same steps as failed, with HttpResult.Success and no ErrorInfo.
     */
    override fun success(resultData: Any?) {
        if (postToMain) {
            ThreadUtils.runOnUiThread(this) {
                val httpResult = HttpResult.Success(resultData)
                viewModel.setLoading(false)
                if (httpResult.isSuccess) {
                    DownloadedVideoIds.refreshDownloadVideoIds()
                    viewModel.putCache("REQUEST_INFO_DATA", httpResult.value)
                    viewModel.infoLiveData.value = httpResult.value
                } else {
                    viewModel.putCache("REQUEST_INFO_DATA", Response<Any>())
                    viewModel.infoLiveData.value = null
                }
            }
        } else {
            // Synchronous copy of the UI-thread block above; the two must match.
            val httpResult = HttpResult.Success(resultData)
            viewModel.setLoading(false)
            if (httpResult.isSuccess) {
                DownloadedVideoIds.refreshDownloadVideoIds()
                viewModel.putCache("REQUEST_INFO_DATA", httpResult.value)
                viewModel.infoLiveData.value = httpResult.value
            } else {
                viewModel.putCache("REQUEST_INFO_DATA", Response<Any>())
                viewModel.infoLiveData.value = null
            }
        }
    }

}
