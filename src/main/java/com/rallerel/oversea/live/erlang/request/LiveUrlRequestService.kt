/*
 * Fetches a live stream source for a camera on a background looper thread, reports how the fetch
 * went, and hands an ErlangLiveSourceEntity to the outResp callback on the main thread.
 * requestLiveSource posts onto dispatchHandler, and handleLiveSourceRequest runs there. It cancels
 * any pending request, builds signed GET parameters and starts the call. The HTTP callback wraps
 * the outcome in an HttpResult and posts a SourceResultRunnable back onto the same dispatch
 * thread. That runnable reports success or the error class to reporter, then deliverOnMain calls
 * outResp.
 */
package com.rallerel.oversea.live.erlang.request

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import app.device.NumberParser
import app.device.SignUtils
import application.AppContext
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.oversea.architecture.extensions.http.HttpTraceData
import com.rallerel.oversea.architecture.extensions.http.createErrorResponse
import com.rallerel.oversea.architecture.extensions.http.createSuccessResponse
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.data.LiveRequestData
import com.rallerel.oversea.live.erlang.request.data.LiveSourceRequestData
import com.rallerel.oversea.live.erlang.request.data.translate.TLiveHttpParam
import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper
import com.rallerel.oversea.report.ReportManager2
import com.cyvenor.task.http.HttpParams
import java.net.URLEncoder
import logging.Logger
import net.fendalix.ErrorReporter
import network.ExecutorPolicy
import network.HttpClient
import network.RequestHandle
import result.ErrorInfo
import result.HttpResult
import util.InitSettingsAction
import util.ThreadUtils

class LiveUrlRequestService(
    val reporter: ErrorReporter,
    var outResp: ((ErlangLiveSourceEntity) -> Unit)
) {
    companion object {
        const val TAG = "[LiveUrlRequestService]"
    }

    /**
     * Created lazily and only started when dispatchHandler is first used.
     */
    private val dispatchThread: HandlerThread by lazy { HandlerThread("LiveUrlRequestService") }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * start() must come before reading the looper, because a HandlerThread that has not started
     * has no looper to return.
     */
    private val dispatchHandler: Handler by lazy {
        dispatchThread.start()
        Handler(dispatchThread.looper)
    }
    private val httpClient = HttpClient(
        AppContext.getContext(),
        ExecutorPolicy(ThreadManager.getNetWorkExecutorService(), false),
        null
    )
    /**
     * Handle of the latest call, read and replaced only on the dispatch thread so the next call
     * can cancel it.
     */
    private var request: RequestHandle? = null

    /**
     * May be called from any thread; calls are queued on one looper, so they run one at a time in
     * the order they were posted.
     */
    fun requestLiveSource(info: LiveRequestData) {
        dispatchHandler.post { handleLiveSourceRequest(info) }
    }

    private fun handleLiveSourceRequest(liveRequestData: LiveRequestData) {
        // Stops the previous source request before a new one is built, so only one source request
        // is in flight from this service.
        request?.let {
            httpClient.cancel(it)
        }
        val supportHDSTV3 = MediaCodecHelp.getSupportHDSTV3(AppContext.getContext())
        val requestData = LiveSourceRequestData(
            activityId = liveRequestData.activityId,
            cameraId = liveRequestData.cameraId,
            vf = liveRequestData.vf,
            hdstv3 = if (supportHDSTV3.isNullOrEmpty()) {
                null
            } else {
                supportHDSTV3
            }
        )
        val param = TLiveHttpParam().apply {
            // The request fields are turned into GET params first, so the sign computed at the end
            // covers them along with definition and local_definition.
            putParams(InitSettingsAction.toParams(requestData), HttpParams.Type.GET)
            val definition = liveRequestData.definition
            if (definition != null && !TextUtils.isEmpty(definition)) {
                put("definition", definition)
            }
            val localDefinition = ErlangLiveDefinitionHelper.getUserLiveDefinition()
            // -1 is skipped, so local_definition is only sent when the helper returns some other
            // value.
            if (localDefinition != -1) {
                put("local_definition", localDefinition)
            }
            // The sign is computed over getParams() as it stands here, so it has to be the last
            // put; anything added after it would not be covered.
            put("sign", SignUtils.sign(getParams(), "SIGN_KEY_PLACEHOLDER"))
        }
        // Definition used only for reporting; a null or empty request definition falls back to
        // "1", so NumberParser later parses "1".
        val definition = if (TextUtils.isEmpty(liveRequestData.definition)) {
            "1"
        } else {
            liveRequestData.definition
        }
        val client = httpClient.setHttpWholeResponse(false)
        param.setMethod("GET")
        logInfo("---------url:https://live.example/v1/live/source  ,params:" + param.params)
        // request url with its params, used for tracing the result
        val requestUrl = "https://live.example/v1/live/source" + if (param.params.isNullOrEmpty()) {
            ""
        } else {
            param.params.entries.joinToString("&", prefix = "?") { URLEncoder.encode(it.key.toString(), "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
        }
        logInfo("\u662f\u5426\u9700\u8981\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406-----packUrl:" + false)
        logInfo("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------wholeUrl-----:" + "https://live.example/v1/live/source")
        request = client
            .get("https://live.example/v1/live/source", param, object : ImgoHttpCallBack() {
                // Set when the request starts and passed to the response builders so the trace can
                // carry timing.
                private var startTime = 0L
                override fun onPreExecute() {
                    startTime = System.currentTimeMillis()
                }

                private val isNeedHwljPacked = false

                // Both outcomes are posted back to the dispatch thread, so result handling never
                // runs at the same time as a new handleLiveSourceRequest.
                override fun success(resultData: Any?) {
                    if (isNeedHwljPacked) {
                        ThreadUtils.execute(this) {
                            val task = createSuccessResponse<ErlangLiveSourceEntity>(
                                startTime,
                                requestUrl,
                                resultData,
                                traceObject
                            )
                            dispatchHandler.post(SourceResultRunnable(task, definition))
                        }
                    } else {
                        val task = createSuccessResponse<ErlangLiveSourceEntity>(
                            startTime, requestUrl,
                            resultData, traceObject
                        )
                        dispatchHandler.post(SourceResultRunnable(task, definition))
                    }

                }

                override fun failed(resultData: Any?, httpStatus: Int, errorCode: Int, errorMsg: String?, error: Throwable?) {
                    // Copied to a local because inside ErrorInfo().apply the name errorType would
                    // resolve to ErrorInfo's own property and not the callback's.
                    val callbackErrorType = errorType
                    val errorInfo = ErrorInfo().apply {
                        errorType = callbackErrorType
                        throwable = error
                        httpCode = httpStatus
                        code = errorCode
                        message = errorMsg
                    }
                    if (isNeedHwljPacked) {
                        ThreadUtils.execute(this) {
                            val task = createErrorResponse<ErlangLiveSourceEntity>(
                                startTime,
                                requestUrl,
                                resultData,
                                errorInfo,
                                traceObject
                            )
                            dispatchHandler.post(SourceResultRunnable(task, definition))
                        }
                    } else {
                        val task = createErrorResponse<ErlangLiveSourceEntity>(
                            startTime, requestUrl,
                            resultData,
                            errorInfo, traceObject
                        )
                        dispatchHandler.post(SourceResultRunnable(task, definition))
                    }
                }
            })
    }

    /**
     * Inner class so it can reach reporter and deliverOnMain; it runs on the dispatch thread and
     * maps the result to reporter calls.
     */
    private inner class SourceResultRunnable(
        val result: HttpResult<ErlangLiveSourceEntity>,
        private val definition: String?
    ) :
        Runnable {
        override fun run() {
            var entity = result.data
            val httpTraceData = result.trace as? HttpTraceData
            // The trace's final URL is preferred; the base endpoint is used when there is no
            // HttpTraceData.
            val url = httpTraceData?.getFinalUrlValue() ?: "https://live.example/v1/live/source"
            // A success with null data matches neither branch, and the caller then gets an empty
            // entity.
            if (result.isSuccess && result.data != null) {
                Logger.d(
                    "170",
                    "[LiveUrlRequestService]",
                    "request livesource success : url $url"
                )
                reporter.reportSuccess(url, NumberParser.parseInt(definition))
                reporter.reportSourceReady(url, NumberParser.parseInt(definition))
                if (httpTraceData != null) {
                    val consume = httpTraceData.getCostTime()
                    // Only positive durations are reported, so a zero or negative cost is dropped.
                    if (consume > 0L) {
                        ReportManager2.reportApiConsume("Api-LiveSource-Consume", consume.toInt())
                    }
                }

            } else if (result.isFailure) {
                val error = result.error
                if (error is ErrorInfo) {
                    val code = error.code
                    val throwable = error.throwable
                    val message = error.message
                    val httpCode = error.httpCode
                    val errorType = error.errorType
                    when (errorType) {
                        ImgoHttpCallBack.ErrorType.BUSINESS_ERROR -> {
                            when (code) {
                                2040_202 -> {
                                    //2040202 按 105000 上报
                                    reporter.reportException(url, NumberParser.parseInt(definition), 105000, throwable)
                                }
                                // 2040363 counts as a successful source fetch and is also reported
                                // as a play error with the server's code and message.
                                2040_363 -> {
                                    reporter.reportSuccess(url, NumberParser.parseInt(definition))
                                    reporter.reportPlayError(
                                        url, NumberParser.parseInt(definition),
                                        code, message, throwable
                                    )
                                }
                                else -> {
                                    reporter.reportException(url, NumberParser.parseInt(definition), code, throwable)
                                }
                            }

                        }
                        // Parse failures are reported under the fixed code 102000, whatever code
                        // the callback gave.
                        ImgoHttpCallBack.ErrorType.PARSE_ERROR -> {
                            reporter.reportException(url, NumberParser.parseInt(definition), 102000, throwable)
                        }
                        else -> {
                            // Any other error type is reported by its HTTP status and not by the
                            // business code.
                            reporter.reportErrorCode(
                                httpCode,
                                url,
                                true,
                                throwable,
                                NumberParser.parseInt(definition)
                            )
                        }
                    }
                    // A nonzero code is copied onto the entity, creating an empty one if none was
                    // parsed, so the callback can see the failure; a null message becomes "".
                    if (code != 0) {
                        if (entity == null) {
                            entity = ErlangLiveSourceEntity()
                        }
                        entity.code = code
                        entity.msg = message ?: ""
                    }
                }

            }
            // outResp is always called once per result, with an empty entity when there is no
            // data.
            deliverOnMain(entity ?: ErlangLiveSourceEntity())
        }
    }

    /**
     * Moves delivery to the main thread, so outResp never runs on the dispatch thread.
     */
    private fun deliverOnMain(resp: ErlangLiveSourceEntity?) {
        mainHandler.post {
            if (resp != null) {
                outResp(resp)
            }
        }
    }
}
