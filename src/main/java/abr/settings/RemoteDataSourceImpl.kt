package abr.settings

import android.os.Handler
import android.text.TextUtils
import app.core.AppContext
import app.extensions.convertToStringMap
import app.extensions.runBlockOnMainThread
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.model.ValueProvider
import app.model.VideoUrlRequestData
import app.model2.VideoAuthRespData
import app.model2.VideoUrlRespData
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.UrlUtils
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.architecture.extensions.http.buildErrorResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import com.cyvenor.task.http.HttpTraceObject
import net.elrarix.ErrorInfo
import net.elrarix.ResultCallback

/**
 * Both request methods share this one httpClient, and each keeps the handle of its own last call
 * so that a new call of the same kind cancels the one before it.
 */
class RemoteDataSourceImpl : RequestDispatcher2 {
    @JvmField
    val httpClient: HttpClient
    @JvmField
    var urlCall: ReservedStub? = null
    @JvmField
    var paramCall: ReservedStub? = null

    init {
        httpClient = HttpClient(AppContext.getContext(), CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null)
            .setConnectTimeout(3000).setReadTimeout(3000)
    }

    /**
     * True only for a non-empty string other than "0": null, "" and "0" give false, while "00" or
     * " " give true.
     */
    fun hasValue(str: String?): Boolean {
        return !TextUtils.isEmpty(str) && "0" != str
    }

    /**
     * Fetches the video URL for request.url with the common device params, and delivers a success
     * or error result to callback, posted through influence when a Handler is given and called
     * directly when it is null.
     */
    override fun sendRequest(
        request: VideoUrlRequestData,
        influence: Handler?,
        callback: ResultCallback<VideoUrlRespData>
    ) {
        // Cancels any call still running from an earlier sendRequest before starting the new one.
        val previousCall = urlCall
        if (previousCall != null) {
            httpClient.cancel(previousCall)
        }
        // Anti-leech is turned on here and off in sendBatch, each before its own request, because
        // both methods start from the same httpClient.
        @Suppress("DEPRECATION") val client = httpClient.setAntiLeech(true)
            .setConnectTimeout(3000)
            .setReadTimeout(3000)
        val url = request.url
        val needHunanSlowHostReplace = true
        val params = ImgoHttpParams().apply {
            setMethod("GET")
            addCommonParams(this)
        }
        logInfo("---------url:$url  ,params:${params.getParams()}")
        // Reporting URL: url followed directly by the params map's text, with no separator, or url
        // alone when the map is empty; it is built before the params are cleared below.
        val fullUrl = "${url}${params.getParams()?.takeIf { it.isNotEmpty() }?.let { "${it.toString()}" } ?: ""}"
        logInfo("是否需要海豚防盗链处理-----packUrl:$needHunanSlowHostReplace")

        val wholeUrl = if (needHunanSlowHostReplace) {
            // The params are first written into url's query string and only then cleared, so the
            // encoding still sees them and they are not sent a second time through the params
            // object.
            val originUrl = UrlUtils.setParams(url, encodeParams(params.getParams()))
            params.getParams().clear()
            logInfo("海豚防盗链处理前--------originUrl:$originUrl")
            // The double-bang assumes setParams returns a non-null URL; a null here throws before
            // any request is made.
            val packedUrl = originUrl!!.wrapUrl()
            logInfo("海豚防盗链处理--------packedUrl:$packedUrl")
            // A null or empty wrapped URL falls back to the url that already carries the params.
            if (!packedUrl.isNullOrEmpty()) {
                packedUrl
            } else {
                logInfo("海豚防盗链处理后--------packedUrl为空兜底处理！！！！----:$packedUrl")
                originUrl
            }
        } else {
            url
        }
        logInfo("海豚防盗链处理后--------wholeUrl-----:$wholeUrl")

        // Stays 0 until onPreExecute runs; both result builders get it as the request's start
        // time.
        var startTime: Long = 0
        urlCall = client.request(wholeUrl,params,object :
            ImgoHttpCallBack<VideoUrlRespData>() {
            override fun onPreExecute() {
                startTime = System.currentTimeMillis()
            }

            override fun success(data: VideoUrlRespData?) {
                success_handle(startTime, fullUrl, data)
            }

            override fun failed(
                raw: VideoUrlRespData?,
                httpCode: Int,
                serverCode: Int,
                message: String?,
                throwable: Throwable?,
            ) {
                failure_handle(
                    startTime, fullUrl, raw, httpCode, serverCode, message, throwable
                )
            }

            private fun failure_handle(
                startTime: Long,
                url: String,
                raw: Any?,
                httpCode: Int,
                serverCode: Int,
                message: String?,
                throwable: Throwable?
            ) {
                // Wraps the error into a result and hands it to the caller: with a Handler it is
                // posted to that Handler's thread, and with a null Handler it is delivered on
                // whatever thread runs this callback.
                val onError: (min: Long, url: String, raw: Any?, error: ErrorInfo, trace: HttpTraceObject) -> Unit = { min, url, raw, error, trace ->
                    val result = buildErrorResult(min, url, raw as? VideoUrlRespData, error, trace)
                    influence?.post { callback.onResult(result) } ?: callback.onResult(result)
                }

                // errorType and getTraceObject come from the ImgoHttpCallBack instance; the
                // transport's error kind goes with the HTTP code, server code, message and
                // throwable into one ErrorInfo.
                val errorInfo = ErrorInfo().also {
                    it.httpErrorType = errorType
                    it.throwable = throwable
                    it.httpCode = httpCode
                    it.serverCode = serverCode
                    it.errorMsg = message
                }
                // With increase false, only the else branch runs, so the result is built and
                // passed on the callback's own thread.
                val increase = false
                //change to main thread
                if (increase) {
                    runBlockOnMainThread(this) {
                        val trace = getTraceObject()
                        onError(startTime, url, raw, errorInfo, trace)
                    }
                } else {
                    val trace = getTraceObject()
                    onError(startTime, url, raw, errorInfo, trace)
                }
            }

            private fun success_handle(startTime: Long, url: String, data: Any?) {
                val onSuccess: ( min: Long, url: String, data: Any?, trace: HttpTraceObject) -> Unit = { min, url, data, trace ->
                    val result = buildSuccessResult(min, url, data as VideoUrlRespData?, trace)
                    influence?.post { callback.onResult(result) } ?: callback.onResult(result)
                }
                val increase = false
                //change to main thread
                if (increase) {
                    runBlockOnMainThread(this) {
                        val trace = getTraceObject()
                        onSuccess(startTime, url, data, trace)
                    }
                } else {
                    val trace = getTraceObject()
                    onSuccess(startTime, url, data, trace)
                }
            }
        })
    }

    /**
     * Same flow as sendRequest, but the URL and query values come from the ValueProvider,
     * anti-leech is off, JSON headers are added, and the result is a VideoAuthRespData.
     */
    override fun sendBatch(
        request: ValueProvider,
        influence: Handler?,
        callback: ResultCallback<VideoAuthRespData>
    ) {
        // Cancels only an earlier sendBatch call; a sendRequest call in flight is left alone.
        val previousCall = paramCall
        if (previousCall != null) {
            httpClient.cancel(previousCall)
        }
        val client = httpClient.setAntiLeech(false)
            .setConnectTimeout(3000)
            .setReadTimeout(3000)
        val url = request.describe()
        // May be null; then the request carries only the headers added below.
        val params = request.resolveValue()
        val needHunanSlowHostReplace = true
        val headParams = ImgoHttpParams().apply {
            setMethod("GET")
            addHeaders(this)
        }
        if(params != null){
            // A null result from convertToStringMap adds nothing; otherwise every entry becomes a
            // GET query param.
            params.convertToStringMap()?.let { headParams.putParams(it, HttpParams.Type.GET) }
        }
        logInfo("---------url:$url  ,params:${headParams.getParams()}")
        // Built before clear() empties the params, so the reporting URL still shows the query
        // values.
        val fullUrl = "${url}${headParams.getParams()?.takeIf { it.isNotEmpty() }?.let { "${it.toString()}" } ?: ""}"
        logInfo("是否需要海豚防盗链处理-----packUrl:$needHunanSlowHostReplace")
        val wholeUrl = if (needHunanSlowHostReplace) {
            val originUrl = UrlUtils.setParams(url, encodeParams(headParams.getParams()))
            headParams.getParams().clear()
            logInfo("海豚防盗链处理前--------originUrl:$originUrl")
            // As in sendRequest, the double-bang assumes setParams returned a URL.
            val packedUrl = originUrl!!.wrapUrl()
            logInfo("海豚防盗链处理--------packedUrl:$packedUrl")
            // A null or empty wrapped URL falls back to originUrl, which already carries the
            // params.
            if (!packedUrl.isNullOrEmpty()) {
                packedUrl
            } else {
                logInfo("海豚防盗链处理后--------packedUrl为空兜底处理！！！！----:$packedUrl")
                originUrl
            }
        } else {
            url
        }
        logInfo("海豚防盗链处理后--------wholeUrl-----:$wholeUrl")
        // Written in onPreExecute and read when the result is built, so its value is the time the
        // call was sent.
        var startTime: Long = 0
        paramCall = client.request(wholeUrl,headParams,object :
            ImgoHttpCallBack<VideoAuthRespData>() {
            override fun onPreExecute() {
                startTime = System.currentTimeMillis()
            }
            override fun success(data: VideoAuthRespData?) {
                success_handle(startTime, fullUrl, data)
            }
            override fun failed(
                raw: VideoAuthRespData?,
                httpCode: Int,
                serverCode: Int,
                message: String?,
                throwable: Throwable?,
            ) {
                failure_handle(startTime, fullUrl, raw, httpCode, serverCode, message, throwable
                )
            }

            private fun failure_handle(
                startTime: Long,
                url: String,
                raw: Any?,
                httpCode: Int,
                serverCode: Int,
                message: String?,
                throwable: Throwable?
            ) {
                val onError: (min: Long, url: String, raw: Any?, error: ErrorInfo, trace: HttpTraceObject) -> Unit = { min, url, raw, error, trace ->
                    val result = buildErrorResult(min, url, raw as? VideoAuthRespData, error, trace)
                    Logger2.info("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                    influence?.post { callback.onResult(result) } ?: callback.onResult(result)
                }
                // Filled the same way as in sendRequest, so both kinds of request report failures
                // in the same shape.
                val errorInfo = ErrorInfo().also {
                    it.httpErrorType = errorType
                    it.throwable = throwable
                    it.httpCode = httpCode
                    it.serverCode = serverCode
                    it.errorMsg = message
                }
                val increase = false
                //change to main thread
                if (increase) {
                    runBlockOnMainThread(this) {
                        val trace = getTraceObject()
                        onError(startTime, url, raw, errorInfo, trace)
                    }
                } else {
                    val trace = getTraceObject()
                    onError(startTime, url, raw, errorInfo, trace)
                }
            }
            private fun success_handle(
                startTime: Long,
                url: String,
                data: Any?,
            ) {
                // Same delivery rule as the error path: posted through influence when given,
                // otherwise called directly.
                val onSuccess: ( min: Long, url: String, data: Any?, trace: HttpTraceObject) -> Unit = { min, url, data, trace ->
                    val result = buildSuccessResult(min, url, data as VideoAuthRespData?, trace)
                    Logger2.info("costTime", "requestVideoAuthData end:" + System.currentTimeMillis())
                    influence?.post { callback.onResult(result) } ?: callback.onResult(result)
                }

                val increase = false
                //change to main thread
                if (increase) {
                    runBlockOnMainThread(this) {
                        val trace = getTraceObject()
                        onSuccess(startTime, url, data, trace)
                    }
                } else {
                    val trace = getTraceObject()
                    onSuccess(startTime, url, data, trace)
                }
            }
        })

    }

    companion object{
        /**
         * Adds Content-Type and Charset as HEADER params; sendBatch uses it, sendRequest does not.
         */
        fun addHeaders(builder: ImgoHttpParams){
            val map = hashMapOf(
                "Content-Type" to "application/json",
                "Charset" to "UTF-8"
            )
            builder.putParams(
                map, HttpParams.Type.HEADER
            )
        }
        /**
         * Adds the app version and oaid from DeviceInfo plus the fixed values sh=1 and fmd5="1";
         * sendRequest then moves them into the URL query string.
         */
        fun addCommonParams(builder: ImgoHttpParams) {
            builder.put("version", DeviceInfo.versionName())
            builder.put("oaid", DeviceInfo.oaid())
            builder.put("sh", 1)
            builder.put("fmd5", "1")
        }

    }
}
