/*
 * Extensions on HttpClient that build ImgoHttpParams, optionally fold the parameters into the URL,
 * and hand the request to request() with one of three callbacks. get pairs with TracedCallback,
 * which attaches HttpTraceData through buildSuccessResult or buildErrorResult. postBody uses
 * ResponseCallback, and requestWithSignedUrl uses DelayedResponseCallback. When a URL is to be
 * wrapped, encodeParams percent-encodes the parameters, UrlUtils.setParams appends them, and they
 * are then cleared from the params object so they are not sent a second time.
 */
package com.rallerel.oversea.architecture.extensions.http

import android.net.Uri
import android.text.TextUtils
import com.rallerel.imgo.net.ImgoHttpParams
import com.cyvenor.task.http.HttpParams
import com.cyvenor.task.http.HttpTraceObject
import app.extensions.convertToStringMap
import app.extensions.runSafelyNullable
import app.log4.LogController
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.util7.UrlUtils

/**
 * delayedCall 用来标识业务是否需要海豚防盗链处理
 */
fun <T : Any> HttpClient.get(
    url: String,
    paramsProvider: Any?,
    delayedResult: Boolean = false,
    delayedCall: Boolean = false,
    params: ImgoHttpParams? = null,
    paramsCallback: ((ImgoHttpParams) -> Unit)? = null,
    responseBlock: (Result2<T?>) -> Unit
): ReservedStub? {
    // A caller-supplied params object is mutated in place: its method is set, entries are added,
    // and when delayedCall is true those entries are cleared.
    val requestParams = params ?: ImgoHttpParams()
    requestParams.setMethod("GET")

    // Runs before the paramsProvider entries are added, so those entries are put after anything
    // the callback set.
    paramsCallback?.invoke(requestParams)

    paramsProvider?.convertToStringMap()?.let {
        requestParams.putParams(it, HttpParams.Type.GET)
    }
    logInfo("---------url:$url  ,params:${requestParams.params}")
    // requestUrl is only handed to TracedCallback for tracing, while the address actually
    // requested is wholeUrl. With no params it is the bare url, and it also falls back to url if
    // setParams yields null.
    val requestUrl =
        if (requestParams.params.isNullOrEmpty()) url
        else UrlUtils.setParams(url, encodeParams(requestParams.params)) ?: url

    var wholeUrl = url
    logInfo("是否需要海豚防盗链处理-----packUrl:$delayedCall")
    if (delayedCall) {
        val originUrl = UrlUtils.setParams(url, encodeParams(requestParams.params))
        // Cleared after being baked into originUrl so that request() does not attach the same
        // parameters again.
        requestParams.params.clear()
        logInfo("海豚防盗链处理前--------originUrl:${originUrl}")
        val packedUrl = originUrl!!.wrapUrl()
        logInfo("海豚防盗链处理--------packedUrl:$packedUrl")
        // 出现请求为空的情况下兜底
        if (TextUtils.isEmpty(packedUrl)) {
            logInfo("海豚防盗链处理后--------packedUrl为空兜底处理！！！！----:${packedUrl}")
            wholeUrl = originUrl
        } else {
            wholeUrl = packedUrl
        }
    }
    logInfo("海豚防盗链处理后--------wholeUrl-----:$wholeUrl")
    return request(
        wholeUrl,
        requestParams,
        TracedCallback<T?>(
            delayedResult,
            responseBlock,
            requestUrl
        )
    )
}

/**
 * post 请求
 */
fun <T : Any> HttpClient.postBody(
    url: String,
    paramsProvider: Any?,
    delayedResult: Boolean = false,
    paramsCallback: ((ImgoHttpParams) -> Unit)? = null,
    responseBlock: (Result2<T?>) -> Unit
): ReservedStub? {
    val requestParams = ImgoHttpParams()
    requestParams.setMethod("POST")
    paramsCallback?.invoke(requestParams)

    paramsProvider?.convertToStringMap()?.let {
        requestParams.putParams(it, HttpParams.Type.BODY)
    }
    return request(
        url,
        requestParams,
        ResponseCallback<T>(
            delayedResult,
            responseBlock
        )
    )
}


// ----------------------------- supply extra function to packed url ----------------------

fun encodeParams(src: Map<String, String>): Map<String, String> {
    // Encodes keys and values with Uri.encode into a new map and leaves src untouched, so {"a b":
    // "x&y"} becomes {"a%20b": "x%26y"}.
    val params = mutableMapOf<String, String>()
    src.forEach {
        params[Uri.encode(it.key)] = Uri.encode(it.value)
    }
    return params
}

fun String.wrapUrl(): String {
    // Returns the receiver unchanged, so callers get back the same URL they passed in.
    return this
}

fun <T : Any> HttpClient.requestWithSignedUrl(
    url: String,
    paramsSource: HttpParams?,
    deliverOnMainThread: Boolean = false,
    signUrl: Boolean = false,
    responseBlock: (Result2<T?>) -> Unit
): ReservedStub? {
    val params = paramsSource ?: ImgoHttpParams()
    // If the block yields null, request() falls back to the unwrapped url; the params are cleared
    // only on the signUrl branch.
    val wholeUrl = runSafelyNullable {
        if (signUrl) {
            // 防盗链处理
            val originUrl = UrlUtils.setParams(url, encodeParams(params.params))
            params.params.clear()
            originUrl.wrapUrl()
        } else {
            url
        }
    }
    return request(
        wholeUrl ?: url,
        params,
        DelayedResponseCallback<T>(deliverOnMainThread, responseBlock)
    )
}

fun logInfo(info:String) {
    LogController.logInfo("00", "FragmentExtensions", info)
}

 fun <T> buildErrorResult(
    startTime: Long,
    requestUrl: String,
    data: T?,
    errorInfo: ErrorInfo,
    traceObject: HttpTraceObject
): Result2.Failure<T> {
    val failure = Result2.Failure<T>(data, errorInfo)
    // requestTime comes from step index 1 of the trace object, and a null finalUrl or response
    // becomes an empty string here, unlike in buildSuccessResult.
    val requestTime = traceObject.getStepDuration(1)

    failure.extra = HttpTraceData(
        startTime = startTime,
        requestTime,
        finalUrl = traceObject.finalUrl?:"",
        response = traceObject.response
            ?:"",
        requestUrl = requestUrl
    )

    return failure
}

 fun <T> buildSuccessResult(
    startTime: Long,
    requestUrl: String,
    data: T,
    traceObject: HttpTraceObject
): Result2.Success<T> {
    val success = Result2.Success(data)

    // finalUrl and response are passed through without the empty-string default that
    // buildErrorResult applies.
    val requestTime = traceObject.getStepDuration(1)

    success.extra = HttpTraceData(
        startTime = startTime,
        requestTime,
        finalUrl = traceObject.finalUrl,
        response = traceObject.response,
        requestUrl = requestUrl
    )
    return success
}
