/*
 * Looks up the collect state of a batch of vids under one pid and hands back a map from vid to
 * whether it is collected. queryCollectStatus drops blank vids and returns an empty map without a
 * request when pid or the remaining vids are blank. Otherwise it cancels the previously stored
 * request, sends a new one through the shared client and stores its handle. CollectQueryCallback
 * logs the raw response, then either posts a task through runOnMainThread or calls handleSuccess
 * or handleFailure directly. Both handlers parse the body the same way and fall back to an empty
 * map when it has no usable data.
 */
package tellato.collect2

import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.logging.logLongText
import app.logging.logPrettyJson
import app.logging.responseDataToString
import app.logging.runOnMainThread
import app.option.ErrorInfo
import app.option.Option2
import app.util7.Logger2
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.mirevio.tellato.dto.BaseResp
import com.mirevio.tellato.dto.IsCollectDto
import com.cyvenor.task.http.HttpResponseObject

/**
 * 批量收藏态查询：返回 `Map<vid, isCollect>`。
 */
class CollectRepository {
    /**
     * Created on first use and reused by every query made on this repository instance.
     */
    private val client: HttpClient by lazy { createClient() }

    /**
     * Handle of the most recent request, replaced on each query, so that the next query can cancel
     * it through the client.
     */
    private var pendingRequest: ReservedStub? = null

    /**
     * @param pid 剧 ID
     * @param vids vid 列表（内部会过滤空串）
     */
    fun queryCollectStatus(
        pid: String,
        vids: List<String>,
        vtype: Int = 3,
        onResult: (Map<String, Boolean>) -> Unit,
    ) {
        // 过滤掉空白 vid
        val normalizedVids = vids.filter { it.isNotBlank() }
        // Example: vids ["", " ", "a"] becomes ["a"] and the query goes ahead, but a blank pid or
        // an all-blank list answers emptyMap() with no network call.
        if (pid.isBlank() || normalizedVids.isEmpty()) {
            Logger2.debug(LOG_TAG, "批量收藏态查询 跳过：pid/vid 为空 pid=$pid vids=$normalizedVids")
            onResult(emptyMap())
            return
        }

        val params = CollectParamsFactory.buildParams(pid, normalizedVids, vtype)
        logLongText(LOG_TAG, "批量收藏态查询 请求入参", buildString {
            appendLine("url=https://collect.example/collect/isCollectList")
            params.params.forEach { (k, v) ->
                appendLine("$k=$v")
            }
        })

        // 取消上一次未完成的请求，只保留最新一次
        pendingRequest?.let { client.cancel(it) }
        // The callback is built with deferred = true, so both results reach handleSuccess or
        // handleFailure via runOnMainThread, and the returned stub becomes pendingRequest.
        val response = client
            .setHttpWholeResponse(true)
            .request(
                "https://collect.example/collect/isCollectList",
                params,
                CollectQueryCallback(
                    deferred = true,
                    onRaw = ::logRawResponse,
                    onResult = onResult,
                ),
            )
        pendingRequest = response
    }

    /** 创建一个独立 [HttpClient] 并配置执行器 */
    private fun createClient(): HttpClient {
        return HttpClient(
            AppContext.context,
            CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false),
            null,
        )
    }

    /** 统一记录与解析回调 */
    private class CollectQueryCallback(
        private val deferred: Boolean,
        private val onRaw: ((String) -> Unit)?,
        private val onResult: (Map<String, Boolean>) -> Unit,
    ) : ImgoHttpCallBack<BaseResp<List<IsCollectDto>>>() {
        override fun onPostExecute(
            response: HttpResponseObject?,
            ex: Any?,
            exResult: Throwable?,
        ) {
            // The raw body is logged first, before the base class handling runs.
            onRaw?.invoke(responseDataToString(response))
            super.onPostExecute(response, ex, exResult)
        }

        override fun success(response: BaseResp<List<IsCollectDto>>?) {
            // deferred 时交给 runOnMainThread 执行解析与结果回调
            if (deferred) {
                // The response is wrapped in a task object so that parsing and onResult run inside
                // runOnMainThread rather than on the calling thread.
                runOnMainThread(CollectSuccessTask(response, onResult))
            } else {
                handleSuccess(Option2.Single(response), onResult)
            }
        }

        override fun failed(
            response: BaseResp<List<IsCollectDto>>?,
            errorType: Int,
            httpCode: Int,
            errorMessage: String?,
            ex: Throwable?,
        ) {
            // Packs the trace object, the callback's error type, the throwable, the HTTP code and
            // the message. Option2.Chained carries this as its extra, and handleFailure logs it on
            // the empty-result path.
            val errorInfo = ErrorInfo().apply {
                traceObject = this@CollectQueryCallback.traceObject
                httpErrorType = this@CollectQueryCallback.getErrorType()
                throwable = ex
                setHttpCode(httpCode)
                setErrorMessage(errorMessage)
            }
            if (deferred) {
                runOnMainThread(CollectFailureTask(response, errorInfo, onResult))
            } else {
                handleFailure(Option2.Chained(response, errorInfo), onResult)
            }
        }
    }

    /** 输出完整的查询返回 */
    private fun logRawResponse(raw: String) {
        Logger2.debug(LOG_TAG, "批量收藏态查询 原始返回=$raw")
    }

    /**
     * Keeps the response untyped as Any? and runs handleSuccess when invoked, which lets
     * runOnMainThread accept it as a plain () -> Unit.
     */
    private class CollectSuccessTask(
        private val response: Any?,
        private val onResult: (Map<String, Boolean>) -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            handleSuccess(Option2.Single(response), onResult)
        }
    }

    private class CollectFailureTask(
        private val response: Any?,
        private val errorInfo: ErrorInfo,
        private val onResult: (Map<String, Boolean>) -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            handleFailure(Option2.Chained(response, errorInfo), onResult)
        }
    }

    companion object {
        private const val LOG_TAG = "TellaToCollectQuery"

        /** 对成功返回做解析并输出日志 */
        fun handleSuccess(
            responseOption: Option2<Any?>,
            onResult: (Map<String, Boolean>) -> Unit,
        ) {
            // The cast checks only that the value is a BaseResp, not its list type. A null value
            // yields a null response.
            val response = responseOption.value as BaseResp<List<IsCollectDto>>?
            val dataList = response?.data
            // Any of absent option, null response or null data counts as failure: the result is
            // logged with code, msg and any ErrorInfo, then answered with an empty map.
            if (responseOption.isPresent.not() || response == null || dataList == null) {
                Logger2.error(
                    LOG_TAG,
                    "批量收藏态查询 失败 code=${response?.code} msg=${response?.msg} err=${(responseOption.extra as? ErrorInfo)}",
                )
                onResult(emptyMap())
                return
            }

            Logger2.debug(LOG_TAG, "批量收藏态查询 返回 code=${response.code} 条目数=${dataList.size}")
            logPrettyJson(LOG_TAG, "批量收藏态查询 返回值", dataList)
            // Blank or null vids are dropped, and toMap keeps the last entry for a repeated vid.
            // Example: [(a,1),("",1),(b,0),(a,0)] gives {a=false, b=false}.
            val map = dataList.mapNotNull { item ->
                val vid = item.vid?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                vid to (item.isCollect == 1)
            }.toMap()
            onResult(map)
        }

        /** 对失败回调的返回做同样的解析，不可用时回调空集 */
        fun handleFailure(
            responseOption: Option2<Any?>,
            onResult: (Map<String, Boolean>) -> Unit,
        ) {
            // A failed call whose body still carries data is parsed into a map exactly like a
            // success.
            val response = responseOption.value as BaseResp<List<IsCollectDto>>?
            val dataList = response?.data
            if (responseOption.isPresent.not() || response == null || dataList == null) {
                Logger2.error(
                    LOG_TAG,
                    "批量收藏态查询 失败 code=${response?.code} msg=${response?.msg} err=${(responseOption.extra as? ErrorInfo)}",
                )
                onResult(emptyMap())
                return
            }

            Logger2.debug(LOG_TAG, "批量收藏态查询 返回 code=${response.code} 条目数=${dataList.size}")
            logPrettyJson(LOG_TAG, "批量收藏态查询 返回值", dataList)
            // Same mapping as handleSuccess: isCollect equal to 1 means true and any other value
            // means false.
            val map = dataList.mapNotNull { item ->
                val vid = item.vid?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                vid to (item.isCollect == 1)
            }.toMap()
            onResult(map)
        }
    }
}
