/*
 * Fetches video authorization data and video URL data over HTTP through one shared PlayerCore
 * client. Each request method cancels its own earlier request, folds its query parameters into the
 * URL and passes that URL through applyHotlinkGuard. It then starts a GET whose callback wraps the
 * outcome in a RequestResult. The result goes to the caller's ResultCallback, posted through the
 * optional Handler via one of the two Runnable classes when one is given, otherwise called
 * directly on the callback's thread.
 */
package com.rallerel.oversea.lansaza.external.repository

import android.os.Handler
import android.text.TextUtils
import com.rallerel.imgo.AppContextHolder
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.architecture.extensions.http.applyHotlinkGuard
import com.rallerel.oversea.architecture.extensions.http.buildFailureResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.logDebug
import com.rallerel.oversea.lansaza.external.data.request.VideoAuthRequest
import com.rallerel.oversea.lansaza.external.data.request.VideoUrlRequest
import com.cyvenor.task.http.HttpParams
import common.DeviceInfo
import common.Logger
import common.UrlHelper
import httphelper.CallbackDispatcher
import httphelper.MapConverter
import httpresult.ErrorInfo
import httpresult.RequestResult
import httpresult.ResultCallback
import httptask.HttpTask
import httptask.PlayerCore
import httptask.TaskExecutor
import playdata.VideoUrlData
import playdata.VideoUrlInfo

class RemoteDataSourceImpl : RemoteDataSource {

    /**
     * Handle of the last auth request started, kept so the next requestVideoAuthData call can
     * cancel it; it is never reset to null, so a finished request is also passed to cancel.
     */
    private var authRequest: HttpTask? = null
    /**
     * Handle of the last URL request started, used the same way by requestVideoUrlData; auth and
     * URL requests never cancel each other.
     */
    private var urlRequest: HttpTask? = null

    /**
     * Both request methods use this one client, with 3000 ms connect and read timeouts set here
     * and again before each request.
     */
    private val httpClient: PlayerCore = PlayerCore(
        AppContextHolder.getContext(),
        TaskExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null
    ).setConnectTimeout(3000).setReadTimeout(3000)

    /** True when the value is neither empty nor "0". */
    fun isValidValue(value: String?): Boolean {
        // Examples: null, "" and "0" give false; "00" and " 0" give true, since only the exact
        // string "0" is rejected.
        return !TextUtils.isEmpty(value) && value != "0"
    }

    /**
     * Builds a GET from input.url plus input.params turned into query parameters and delivers a
     * RequestResult of VideoUrlData, built by buildSuccessResult or buildFailureResult, to
     * response.
     */
    override fun requestVideoAuthData(
        input: VideoAuthRequest,
        handler: Handler?,
        response: ResultCallback<VideoUrlData>
    ) {
        // Cancelling first means at most one auth request started here is pending at a time, and a
        // superseded one should not reach response.
        this.authRequest?.also { httpClient.cancel(it) }
        // Mode false is the only difference from the client setup in requestVideoUrlData, which
        // passes true.
        val httpCall = httpClient
            .setMode(false)
            .setConnectTimeout(3000)
            .setReadTimeout(3000)
        var url: String? = input.url
        val data = input.params
        val params = ImgoHttpParams()
        params.setMethod("GET")
        // These go in as HEADER entries, so they are not part of the query string folded into the
        // URL below.
        params.putParams(
            hashMapOf("Content-Type" to "application/json", "Charset" to "UTF-8"),
            HttpParams.Type.HEADER
        )
        // A null input.params, or a null result from MapConverter.toMap, leaves the request
        // without query parameters.
        if (data != null) {
            val dataMap = MapConverter.toMap(data)
            if (dataMap != null) {
                params.putParams(dataMap, HttpParams.Type.GET)
            }
        }
        logDebug("---------url:" + url + "  ,params:" + params.params)
        val paramMap = params.params
        val requestUrl = url + (if (paramMap != null && paramMap.isNotEmpty()) params.params?.toString() else "")
        logDebug("\u662f\u5426\u9700\u8981\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406-----packUrl:" + true)
        // Query parameters are folded into the URL, which then gets the anti-hotlink signature.
        val originUrl = UrlHelper.buildUrl(url, encodeParams(params.params))
        // The query parameters now travel only in originUrl, so the map is emptied before the same
        // params object is passed to startRequest.
        params.params.clear()
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u524d--------originUrl:" + originUrl)
        // The !! throws NullPointerException if UrlHelper.buildUrl returns null.
        val packedUrl = applyHotlinkGuard(originUrl!!)
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406--------packedUrl:" + packedUrl)
        // An empty signed URL leaves url at input.url, which is logged before the request starts.
        if (!TextUtils.isEmpty(packedUrl)) {
            url = packedUrl
        } else {
            logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------packedUrl\u4e3a\u7a7a\u515c\u5e95\u5904\u7406\uff01\uff01\uff01\uff01----:" + packedUrl)
        }
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------wholeUrl-----:" + url)
        // Always false, so each callback takes its else branch and builds and delivers the result
        // on the thread that invokes the callback.
        val async = false
        // Set in onPreExecute and read by the result builders to time the request; it stays 0 if
        // onPreExecute is not called before success or failed.
        var startTime = 0L
        // The returned handle replaces authRequest only after the request has been started.
        this.authRequest = httpCall.startRequest(url, params, object : ImgoHttpCallBack() {
            override fun onPreExecute() {
                startTime = System.currentTimeMillis()
            }

            override fun success(o: Any?) {
                if (async) {
                    CallbackDispatcher.dispatch(this) {
                        val result: RequestResult<VideoUrlData> = buildSuccessResult(
                            startTime,
                            requestUrl,
                            o,
                            getTraceObject()
                        )
                        Logger.log("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                        // With a Handler, delivery happens on that Handler's thread through
                        // AuthResponseRunnable; without one, response runs on the callback's
                        // thread.
                        if (handler != null) {
                            handler.post(AuthResponseRunnable(response, result))
                        } else {
                            response.onResult(result)
                        }
                    }
                } else {
                    val result: RequestResult<VideoUrlData> = buildSuccessResult(
                        startTime,
                        requestUrl,
                        o,
                        getTraceObject()
                    )
                    Logger.log("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                    if (handler != null) {
                        handler.post(AuthResponseRunnable(response, result))
                    } else {
                        response.onResult(result)
                    }
                }
            }

            override fun failed(o: Any?, code: Int, subCode: Int, msg: String?, e: Throwable?) {
                // Gathers the failure's code, sub-code, message and throwable, with
                // requestTrace(), so buildFailureResult can wrap them together with the raw object
                // o.
                val error = ErrorInfo().also {
                    it.trace = requestTrace()
                    it.throwable = e
                    it.code = code
                    it.subCode = subCode
                    it.message = msg
                }
                if (async) {
                    CallbackDispatcher.dispatch(this) {
                        val result: RequestResult<VideoUrlData> = buildFailureResult(
                            startTime,
                            requestUrl,
                            o,
                            error,
                            getTraceObject()
                        )
                        Logger.log("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                        if (handler != null) {
                            handler.post(AuthResponseRunnable(response, result))
                        } else {
                            response.onResult(result)
                        }
                    }
                } else {
                    val result: RequestResult<VideoUrlData> = buildFailureResult(
                        startTime,
                        requestUrl,
                        o,
                        error,
                        getTraceObject()
                    )
                    Logger.log("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                    if (handler != null) {
                        handler.post(AuthResponseRunnable(response, result))
                    } else {
                        response.onResult(result)
                    }
                }
            }
        })
    }

    /**
     * Same flow as requestVideoAuthData but for VideoUrlInfo, with fixed query parameters instead
     * of request data, no headers and no cost-time logging.
     */
    override fun requestVideoUrlData(
        input: VideoUrlRequest,
        handler: Handler?,
        response: ResultCallback<VideoUrlInfo>
    ) {
        this.urlRequest?.also { httpClient.cancel(it) }

        // Mode true here, against false for auth requests, set on the same shared client.
        val httpCall = httpClient
            .setMode(true)
            .setConnectTimeout(3000)
            .setReadTimeout(3000)
        var url: String? = input.url
        val params = ImgoHttpParams()
        params.setMethod("GET")
        // version and oaid come from DeviceInfo at call time; sh and fmd5 are constants, one an
        // Int and one a String.
        params.put("version", DeviceInfo.appVersion())
        params.put("oaid", DeviceInfo.oaid())
        params.put("sh", 1)
        params.put("fmd5", "1")
        logDebug("---------url:" + url + "  ,params:" + params.params)
        val paramMap = params.params
        val requestUrl = url + (if (paramMap != null && paramMap.isNotEmpty()) params.params?.toString() else "")
        logDebug("\u662f\u5426\u9700\u8981\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406-----packUrl:" + true)
        // Query parameters are folded into the URL, which then gets the anti-hotlink signature.
        val originUrl = UrlHelper.buildUrl(url, encodeParams(params.params))
        // As in the auth request, the parameters now travel only inside originUrl.
        params.params.clear()
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u524d--------originUrl:" + originUrl)
        val packedUrl = applyHotlinkGuard(originUrl!!)
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406--------packedUrl:" + packedUrl)
        if (!TextUtils.isEmpty(packedUrl)) {
            url = packedUrl
        } else {
            logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------packedUrl\u4e3a\u7a7a\u515c\u5e95\u5904\u7406\uff01\uff01\uff01\uff01----:" + packedUrl)
        }
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------wholeUrl-----:" + url)
        val async = false
        var startTime = 0L
        // The handle is stored so the next requestVideoUrlData call can cancel this request.
        this.urlRequest = httpCall.startRequest(url, params, object : ImgoHttpCallBack() {
            override fun onPreExecute() {
                startTime = System.currentTimeMillis()
            }

            override fun success(o: Any?) {
                if (async) {
                    CallbackDispatcher.dispatch(this) {
                        val result: RequestResult<VideoUrlInfo> = buildSuccessResult(
                            startTime,
                            requestUrl,
                            o,
                            getTraceObject()
                        )
                        if (handler != null) {
                            handler.post(UrlResponseRunnable(response, result))
                        } else {
                            response.onResult(result)
                        }
                    }
                } else {
                    val result: RequestResult<VideoUrlInfo> = buildSuccessResult(
                        startTime,
                        requestUrl,
                        o,
                        getTraceObject()
                    )
                    // The Handler choice works as in requestVideoAuthData, with
                    // UrlResponseRunnable carrying the result.
                    if (handler != null) {
                        handler.post(UrlResponseRunnable(response, result))
                    } else {
                        response.onResult(result)
                    }
                }
            }

            override fun failed(o: Any?, code: Int, subCode: Int, msg: String?, e: Throwable?) {
                val error = ErrorInfo().also {
                    it.trace = requestTrace()
                    it.throwable = e
                    it.code = code
                    it.subCode = subCode
                    it.message = msg
                }
                if (async) {
                    CallbackDispatcher.dispatch(this) {
                        val result: RequestResult<VideoUrlInfo> = buildFailureResult(
                            startTime,
                            requestUrl,
                            o,
                            error,
                            getTraceObject()
                        )
                        if (handler != null) {
                            handler.post(UrlResponseRunnable(response, result))
                        } else {
                            response.onResult(result)
                        }
                    }
                } else {
                    val result: RequestResult<VideoUrlInfo> = buildFailureResult(
                        startTime,
                        requestUrl,
                        o,
                        error,
                        getTraceObject()
                    )
                    if (handler != null) {
                        handler.post(UrlResponseRunnable(response, result))
                    } else {
                        response.onResult(result)
                    }
                }
            }

        })
    }

    /**
     * Holds a finished VideoUrlInfo result and its callback so both can be posted to a Handler and
     * delivered on that Handler's thread.
     */
    class UrlResponseRunnable(
        val response: ResultCallback<VideoUrlInfo>,
        val result: RequestResult<VideoUrlInfo>
    ) : Runnable {
        override fun run() {
            response.onResult(result)
        }
    }

    /**
     * The VideoUrlData counterpart of UrlResponseRunnable, used only by requestVideoAuthData.
     */
    class AuthResponseRunnable(
        val response: ResultCallback<VideoUrlData>,
        val result: RequestResult<VideoUrlData>
    ) : Runnable {
        override fun run() {
            response.onResult(result)
        }
    }
}
