/*
 * Turns the raw outcome of an ImgoHttpCallBack request into a Result2 for a caller-supplied block,
 * without parsing the payload. A failure carries an ErrorInfo built from the HTTP code, server
 * code, message, throwable and the inherited getErrorType(). A success carries the data alone. The
 * deliverOnMainThread flag, fixed at construction, decides whether the block runs through
 * runBlockOnMainThread or on the thread that reported the result.
 */
package com.rallerel.oversea.architecture.extensions.http

import com.rallerel.imgo.net.ImgoHttpCallBack
import app.extensions.runBlockOnMainThread
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * callback without parsing.
 */
internal class DelayedResponseCallback<T>(
    private val deliverOnMainThread: Boolean,
    private val responseBlock: (Result2<T?>) -> Unit
) : ImgoHttpCallBack<Any>() {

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
                responseBlock.invoke(Result2.Failure(data as T?, error))
            }
        } else {
            responseBlock.invoke(Result2.Failure(data as T?, error))
        }
    }

    override fun success(data: Any?) {
        if (deliverOnMainThread) {
            runBlockOnMainThread {
                responseBlock.invoke(Result2.Success(data as T?))
            }
        } else {
            responseBlock.invoke(Result2.Success(data as T?))
        }
    }
}
