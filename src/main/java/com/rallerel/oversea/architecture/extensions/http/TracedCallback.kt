/*
 * Delivers a request's outcome to the get extension as a Result2 that also carries HttpTraceData.
 * onPreExecute stamps startTime. Later, success or failed pass that time, the requestUrl given at
 * construction and the inherited traceObject to buildSuccessResult or buildErrorResult. As with
 * the other callbacks, deliverOnMainThread decides whether the block runs via
 * runBlockOnMainThread.
 */
package com.rallerel.oversea.architecture.extensions.http

import com.rallerel.imgo.net.ImgoHttpCallBack
import app.extensions.runBlockOnMainThread
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * callback without parsing.
 */
internal class TracedCallback<T>(
    private val deliverOnMainThread: Boolean,
    private val responseBlock: (Result2<T?>) -> Unit,
    private val requestUrl: String
) : ImgoHttpCallBack<Any>() {

    /**
     * Stays 0 unless onPreExecute runs before the result arrives; otherwise the trace data records
     * a start time of 0.
     */
    private var startTime:Long = 0
    override fun failed(
        data: Any?,
        httpCode: Int,
        serverCode: Int,
        errorMsg: String?,
        e: Throwable?
    ) {
        val error = ErrorInfo().apply {
            httpErrorType = getErrorType()
            throwable = e
            this.httpCode = httpCode
            this.serverCode = serverCode
            this.errorMsg = errorMsg
        }
        if (deliverOnMainThread) {
            runBlockOnMainThread {
                responseBlock.invoke(buildErrorResult(startTime, requestUrl, data as T?, error, traceObject))
            }
        } else {
            responseBlock.invoke(buildErrorResult(startTime, requestUrl, data as T?, error, traceObject))
        }
    }

    override fun onPreExecute() {
        startTime = System.currentTimeMillis()
    }

    override fun success(data: Any?) {
        if (deliverOnMainThread) {
            runBlockOnMainThread {
                responseBlock.invoke(buildSuccessResult(startTime, requestUrl, data as T?, traceObject))
            }
        } else {
            responseBlock.invoke(buildSuccessResult(startTime, requestUrl, data as T?, traceObject))
        }
    }
}
