/*
 * Fetches a live definition list over HTTP and hands the parsed entity to a caller-supplied
 * callback on the main thread. fetchDefinition posts work to a lazily started worker
 * HandlerThread. There, requestUrl cancels any call still held in request and issues a GET through
 * HttpClient. RequestCallback wraps the outcome in a Result2 carrying timing data and posts it
 * back to the worker as a ResultTask. ResultTask calls postResult, which switches to the main
 * thread, where only a non-null entity reaches resultCallback.
 */
package live.request

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.core.AppContext
import app.extensions.runBlockOnMainThread
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.architecture.extensions.http.buildErrorResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.live.erlang.bean.ErlangDefinitionListEntity
import com.rallerel.oversea.live.erlang.request.data.translate.TLiveHttpParam
import net.elrarix.ErrorInfo
import net.elrarix.Result2

class DefinitionListRequest(
    outResp: (ErlangDefinitionListEntity) -> Unit
) {

    companion object {
        const val TAG = "[LiveDefinitionService]"
    }


    /**
     * Keeps the last issued call so the next requestUrl can cancel it before replacing it.
     */
    private var request: ReservedStub? = null
    private val httpClient: HttpClient = HttpClient(
        AppContext.getContext(), CollectCallExecutor(
            ThreadManager.getNetWorkExecutorService(),
            false
        ), null
    )
    /**
     * The thread is started only inside the workerHandler initializer, which must run before its
     * looper is read; otherwise the looper would be null.
     */
    private val workerThread: HandlerThread by lazy { HandlerThread("LiveUrlRequestService") }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val workerHandler by lazy {
        workerThread.start()
        Handler(workerThread.looper)
    }

    /**
     * Can be replaced after construction, and is read on the main thread inside postResult.
     */
    var resultCallback: (ErlangDefinitionListEntity) -> Unit

    init {
        resultCallback = outResp
    }

    /**
     * Returns at once. Each posted request runs in order on the single worker thread.
     */
    fun fetchDefinition(definitionUrl: String) {
        workerHandler.post {
            requestUrl(definitionUrl)
        }

    }

    fun requestUrl(url: String) {
        val current = request
        if (current != null) {
            httpClient.cancel(current)
        }
        val builder = httpClient.setHttpWholeResponse(false)
        val params = TLiveHttpParam()
        params.method = "GET"
        logInfo("---------url:$url  ,params:${params.params}")
        val packHitUrl = false
        logInfo("是否需要海豚防盗链处理-----packUrl:${packHitUrl}")
        // 拼接业务参数
        val routerUrl = "$url${if (params.params.isNullOrEmpty()) "" else params.params?.toString()}"
        logInfo("海豚防盗链处理后--------wholeUrl-----:$url")
        // onMainThread is false here, so success and failure build their Result2 on the callback's
        // thread and post it directly to the worker handler.
        request = builder.get(url, params, RequestCallback(false, routerUrl, this))
    }

    /**
     * A null entity is dropped here, so resultCallback runs only for non-null data.
     */
    fun postResult(rs: ErlangDefinitionListEntity?) {
        mainHandler.post {
            rs?.also {
                resultCallback(it)
            }
        }
    }

    private class RequestCallback(
        val onMainThread: Boolean,
        val url: String,
        val definitionList: DefinitionListRequest
    ) :
        ImgoHttpCallBack<ErlangDefinitionListEntity>() {
        /**
         * Set in onPreExecute and passed to the result builders as the start of the timing span.
         */
        private var startTime = 0L
        /**
         * With onMainThread true, the result is built on the main thread through SuccessTask. Both
         * branches end by posting a ResultTask to the worker handler.
         */
        override fun success(obj: ErlangDefinitionListEntity?) {
            if (onMainThread) {
                runBlockOnMainThread(this, SuccessTask(obj))
            } else {
                val now = getTraceObject()
                val result = buildSuccessResult(startTime, url, obj, now)
                definitionList.workerHandler.post(ResultTask(result, definitionList))
            }
        }

        override fun failed(
            obj: ErlangDefinitionListEntity?,
            httpStatusCode: Int,
            errorCode: Int,
            msg: String?,
            throwable: Throwable?
        ) {
            // Gathers the HTTP status, server code, message, throwable and the callback's error
            // type so buildErrorResult can carry them inside the Result2.
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = getErrorType()
                it.throwable = throwable
                it.httpCode = httpStatusCode
                it.serverCode = errorCode
                it.errorMsg = msg
            }
            if (onMainThread) {
                runBlockOnMainThread(this, FailureTask(obj, errorInfo))
            } else {
                val now = getTraceObject()
                val result = buildErrorResult(startTime, url, obj, errorInfo, now)
                definitionList.workerHandler.post(ResultTask(result, definitionList))
            }
        }

        override fun onPreExecute() {
            startTime = System.currentTimeMillis()
        }

        /**
         * Function-typed so that runBlockOnMainThread can invoke it. Because it is inner, it reads
         * startTime and url from the enclosing callback when it runs.
         */
        inner class SuccessTask(private val obj: ErlangDefinitionListEntity?) : () -> Unit {
            override fun invoke() {
                deliverSuccess()
            }

            private fun deliverSuccess() {
                val now = getTraceObject()
                val result = buildSuccessResult(startTime, url, obj, now)
                definitionList.workerHandler.post(ResultTask(result, definitionList))
            }
        }

        inner class FailureTask(private val obj: ErlangDefinitionListEntity?, private val errorInfo: ErrorInfo) :
            () -> Unit {
            override fun invoke() {
                deliverFailure()
            }

            private fun deliverFailure() {
                val now = getTraceObject()
                val result = buildErrorResult(startTime, url, obj, errorInfo, now)
                definitionList.workerHandler.post(ResultTask(result, definitionList))
            }
        }

    }

    /**
     * Runs on the worker thread and forwards only result.data to postResult, so timing and error
     * details stop here.
     */
    private class ResultTask(
        private val result: Result2<out ErlangDefinitionListEntity?>,
        private val definitionList: DefinitionListRequest
    ) : Runnable {
        override fun run() {
            definitionList.postResult(result.data)
        }

    }

}
