/*
 * Fetches a live stream's definition list over HTTP and hands the parsed
 * ErlangDefinitionListEntity to the outResp callback on the main thread. Calls to
 * requestDefinition are queued onto a private HandlerThread, where sendDefinitionRequest cancels
 * any request still tracked in requestHandle and starts a new one through the shared HttpClient.
 * Success and failure callbacks both wrap the outcome in an HttpResult and post an
 * EntityDeliveryTask back to that same thread. The task then forwards the result's data to the
 * main looper, where the callback fires only if that data is non-null.
 */
package com.rallerel.oversea.live.erlang.request

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.architecture.extensions.http.createErrorResponse
import com.rallerel.oversea.architecture.extensions.http.createSuccessResponse
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.live.erlang.bean.ErlangDefinitionListEntity
import com.rallerel.oversea.live.erlang.request.data.translate.TLiveHttpParam
import com.cyvenor.task.http.HttpParams
import jw.ExecutorPolicy
import jw.HttpClient
import jw.RequestHandle
import l5.ErrorInfo
import l5.HttpResult
import m5.ThreadUtils
import n2.AppContext

/**
 * 流详情请求接口+解析
 */
internal class LiveDefinitionService(outResp:(ErlangDefinitionListEntity) -> Unit) {

    companion object {
        const val TAG = "[LiveDefinitionService]"
    }

    /**
     * Public and mutable, so the receiver can be swapped after construction; the main-thread post
     * reads it when it runs, not when the request was made.
     */
    var outCallback:((ErlangDefinitionListEntity) -> Unit) = outResp

    var requestHandle: RequestHandle? = null

    private val mDispatchThread: HandlerThread by lazy {
        HandlerThread("LiveUrlRequestService")
    }
    private val mMainThreadHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * The HandlerThread must be started before its looper can be read, so starting it inside this
     * lazy block means the thread only launches on the first request.
     */
    private val mDispatchHandler: Handler by lazy {
        mDispatchThread.start()
        Handler(mDispatchThread.looper)
    }
    /**
     * 所有请求共用同一个HttpClient
     */
    private val httpClient = HttpClient(
            AppContext.getContext(),
            ExecutorPolicy(ThreadManager.getNetWorkExecutorService(), false),
            null
    )

    /**
     * 拼装请求链接 url
     */
    private fun sendDefinitionRequest(url: String) {
        // Cancelling the previous handle first means a new request supersedes one that is still in
        // flight.
        val handle = requestHandle
        if (handle != null) {
            httpClient.cancel(handle)
        }
        val callOnUi = false
        val packUrl: String

        val client: HttpClient
        client = httpClient.setHttpWholeResponse(false)

        val params: HttpParams = TLiveHttpParam()
        params.method = "GET"
        logInfo("---------url:$url  ,params:${params.params}")

        // The query string is appended only when params are non-empty, so for url "a" with no
        // params packUrl stays "a". packUrl is only passed to the response builders, while the
        // request itself is sent to wholeUrl.
        packUrl = "$url${if (params.params?.isNullOrEmpty() == false) params.params?.toString() else ""}"

        // 该请求不做防盗链处理
        val needProcessSign = false
        logInfo("是否需要海豚防盗链处理-----packUrl:$needProcessSign")

        val wholeUrl = url
        logInfo("海豚防盗链处理后--------wholeUrl-----:$wholeUrl")

        // Captured by the callback: onPreExecute stamps the start time, and both response builders
        // receive it.
        var startTimeRef = 0L
        requestHandle = client.execute(wholeUrl, params, object : ImgoHttpCallBack() {
            override fun onPreExecute() {
                startTimeRef = System.currentTimeMillis()

            }

            // callOnUi is false, so the response is built on whatever thread the HTTP client calls
            // back on, then posted to the dispatch thread.
            override fun success(data: Any?) {
                if (callOnUi) {
                    ThreadUtils.runOnUiThread(this) {
                        val resp = createSuccessResponse<ErlangDefinitionListEntity>(startTimeRef, packUrl, data, getTraceObject())
                        mDispatchHandler.post(EntityDeliveryTask(resp, this@LiveDefinitionService))
                    }
                } else {
                    val resp = createSuccessResponse<ErlangDefinitionListEntity>(startTimeRef, packUrl, data, getTraceObject())
                    mDispatchHandler.post(EntityDeliveryTask(resp, this@LiveDefinitionService))
                }
            }

            override fun failed(data: Any?, code: Int, subCode: Int, message: String?, e: Throwable?) {
                // Collects the failure's code, subCode, message, throwable and the callback's
                // callData into one ErrorInfo for the error response.
                val errorInfo = ErrorInfo()
                errorInfo.extra = callData()
                errorInfo.throwable = e
                errorInfo.code = code
                errorInfo.subCode = subCode
                errorInfo.message = message
                if (callOnUi) {
                    ThreadUtils.runOnUiThread(this) {
                        val resp = createErrorResponse<ErlangDefinitionListEntity>(startTimeRef, packUrl, data, errorInfo, getTraceObject())
                        mDispatchHandler.post(EntityDeliveryTask(resp, this@LiveDefinitionService))
                    }
                } else {
                    val resp = createErrorResponse<ErlangDefinitionListEntity>(startTimeRef, packUrl, data, errorInfo, getTraceObject())
                    mDispatchHandler.post(EntityDeliveryTask(resp, this@LiveDefinitionService))
                }
            }

        })
    }

    /**
     * Queuing onto the dispatch thread keeps every read and write of requestHandle on that one
     * thread, in call order.
     */
    fun requestDefinition(definitionUrl: String) {
        mDispatchHandler.post {
            sendDefinitionRequest(definitionUrl)
        }
    }

    /**
     * A null result, as a failure may give, is dropped, so outCallback only ever receives a parsed
     * entity.
     */
    private fun postResult(result: ErlangDefinitionListEntity?) {
        // 通过handler切换到ui线程
        mMainThreadHandler.post {
            result?.let {
                outCallback.invoke(it)
            }
        }
    }

    /**
     * Runs on the dispatch thread and passes only result.data onward, so error details never reach
     * outCallback.
     */
    private class EntityDeliveryTask(private val result: HttpResult<ErlangDefinitionListEntity>, private val service: LiveDefinitionService) : Runnable {
        override fun run() {
            service.postResult(result.data)
        }
    }
}
