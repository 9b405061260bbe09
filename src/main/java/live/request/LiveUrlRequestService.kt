/*
 * Fetches a live stream's source for a given activity and camera, reports the outcome to a CDN
 * reporter and hands the resulting entity to a callback on the main thread. A request queued with
 * postRequest runs doRequest on a private worker thread, which cancels any earlier call, builds
 * and signs the GET parameters and sends them through HttpClient. RequestCallback turns the HTTP
 * outcome into a Result2 and posts a ResultDelivery back onto the same worker thread.
 * ResultDelivery reports success or failure, fills in an entity, and passes it to postResult,
 * which invokes outResp on the main looper.
 */
package live.request

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import app.core.AppContext
import app.extensions.convertToStringMap
import app.extensions.runBlockOnMainThread
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.log4.LogController
import com.cyvenor.live.tools.utils.SignUtils
import app.util7.ParseUtils
import cdn.report.CdnReporter
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.oversea.architecture.extensions.http.HttpTraceData
import com.rallerel.oversea.architecture.extensions.http.buildErrorResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.request.data.LiveRequestData
import com.rallerel.oversea.live.erlang.request.data.LiveSourceRequestData
import com.rallerel.oversea.live.erlang.request.data.translate.TLiveHttpParam
import com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper
import com.rallerel.oversea.report.ReportEvents
import com.cyvenor.task.http.HttpParams
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import net.elrarix.ErrorInfo
import net.elrarix.Result2

/**
 * reporter receives every success, failure and exception for the source URL, and outResp receives
 * the final entity on the main thread once per completed request.
 */
class LiveUrlRequestService(val reporter: CdnReporter, var outResp: (ErlangLiveSourceEntity) -> Unit) {

    companion object {
        const val TAG = "[LiveUrlRequestService]"
    }

    /**
     * The first access starts workerThread, so doRequest and every ResultDelivery run one at a
     * time on that single thread in the order they were posted.
     */
    private val workHandler by lazy {
        workerThread.start()
        Handler(workerThread.looper)
    }
    private val workerThread by lazy {
        HandlerThread("LiveUrlRequestService")
    }
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Handle of the latest call, kept so the next doRequest can cancel it before sending a newer
     * request.
     */
    private var request: ReservedStub? = null

    private val httpClient = HttpClient(AppContext.getContext(), CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null)

    /**
     * Can be called from any thread; each call is queued and runs later on the worker thread, in
     * call order.
     */
    fun postRequest(info: LiveRequestData) {
        workHandler.post {
            doRequest(info)
        }
    }

    /**
     * A null entity is dropped without calling outResp, but ResultDelivery always passes a
     * non-null one.
     */
    private fun postResult(entity: ErlangLiveSourceEntity?) {
        mainHandler.post {
            if (entity != null) {
                outResp.invoke(entity)
            }
        }
    }

    private fun doRequest(data: LiveRequestData) {
        request?.let { httpClient.cancel(it) }
        // An empty capability string is passed on as null rather than as an empty value.
        val supportAVS = MediaCodecHelp.getSupportHDSTV3(AppContext.getContext())

        val requestData = LiveSourceRequestData(
            data.activityId,
            data.cameraId,
            data.vf,
            if (!TextUtils.isEmpty(supportAVS)) supportAVS else null
        )

        val httpParam = TLiveHttpParam()
        httpParam.putParams(requestData.convertToStringMap(), HttpParams.Type.GET)


        // definition, local_definition, audioFormat and af are added only when present or
        // supported, so the request carries just the fields that apply.
        if (!TextUtils.isEmpty(data.definition)) {
            httpParam.put("definition", data.definition!!)
        }

        val localDefinition = ErlangLiveDefinitionHelper.getUserLiveDefinition()
        // -1 is skipped, so local_definition is sent only when the helper returns another value.
        if (localDefinition != -1) {
            httpParam.put("local_definition", localDefinition)
        }

        if (!TextUtils.isEmpty(data.audioFormat)) {
            httpParam.put("audioFormat", data.audioFormat!!)
        }

        if (MgtvPlayerCapabilitiesV3.isSupportAVSA4live()) {
            httpParam.put("af", "AVSA")
        }

        // The signature covers only the parameters added so far, so any parameter put after this
        // line is not part of the signed input.
        val signature = SignUtils.signStringRequest(httpParam.params, "SIGN_SECRET_PLACEHOLDER")
        httpParam.put("sign", signature)

        // Used only for CDN reporting; an empty or null definition is reported as "1".
        val definition = if (TextUtils.isEmpty(data.definition)) "1" else data.definition!!

        val client = httpClient.setHttpWholeResponse(false)

        val method = "GET"

        httpParam.setMethod(method)

        logInfo("---------url:https://live.example/v1/live/source " + " ,params:" + httpParam.params)

        val url = "https://live.example/v1/live/source"
        val paramsMap = httpParam.params

        // Full url with the query params, handed to the result for reporting
        val wholeUrl: String = url + (if (paramsMap != null && paramsMap.isNotEmpty()) paramsMap.entries.joinToString("&", prefix = "?") { URLEncoder.encode(it.key.toString(), "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") } else "")
            logInfo("是否需要海豚防盗链处理-----packUrl:" +false+ "")
            logInfo("海豚防盗链处理后--------wholeUrl-----:$url")


        // wholeUrl appends each parameter URL-encoded, so params {a=1, b=x y} give
        // "...source?a=1&b=x+y". startTime starts as a fresh LongRef that onPreExecute fills, and
        // runOnMain is false, so results are built directly on the callback's own thread.
        val innerCallback = RequestCallback(Ref.LongRef(), false, url=wholeUrl, service=this, definition)
        // The returned handle replaces the previous one so a later doRequest can cancel this call.
        request = client.request("https://live.example/v1/live/source",httpParam,innerCallback)


    }

    /**
     * Converts the HTTP library's success or failure into a Result2 that carries the start time,
     * URL and trace object, then posts it to the worker thread for delivery.
     */
    private class RequestCallback(
        private val  startTime: Ref.LongRef,
        private val runOnMain: Boolean,
        private val url: String,
        private val service: LiveUrlRequestService,
        private val definition: String?
    ) : ImgoHttpCallBack<ErlangLiveSourceEntity>() {

        /**
         * Records when the call starts; the result builders receive this value along with the URL
         * and trace object.
         */
        override fun onPreExecute() {
            startTime.element = System.currentTimeMillis()
        }

        /**
         * errorType comes from the base callback and is copied with both the HTTP and server codes
         * so ResultDelivery can pick a report path.
         */
        override fun failed(data: ErlangLiveSourceEntity?, httpCode: Int, serverCode: Int, errorMsg: String?, throwable: Throwable?) {
            val errorInfo = ErrorInfo().apply {
                this.httpErrorType = this@RequestCallback.errorType
                this.throwable = throwable
                this.httpCode = httpCode
                this.serverCode = serverCode
                this.errorMsg = errorMsg
            }

            // When set, the result is built inside runBlockOnMainThread before being posted back
            // to the worker thread.
            if (runOnMain) {
                runBlockOnMainThread(this) {
                    val result = buildErrorResult<ErlangLiveSourceEntity>(startTime.element, url, data, errorInfo, traceObject)
                    service.workHandler.post(ResultDelivery(result, service, definition))
                }
            } else {
                val result = buildErrorResult<ErlangLiveSourceEntity>(startTime.element, url, data, errorInfo, traceObject)
                service.workHandler.post(ResultDelivery(result, service, definition))
            }
        }

        override fun success(data: ErlangLiveSourceEntity?) {
            if (runOnMain) {
                runBlockOnMainThread(this) {
                    val result = buildSuccessResult(startTime.element, url, data, traceObject)
                    service.workHandler.post(ResultDelivery(result, service, definition))
                }
            } else {
                val result = buildSuccessResult(startTime.element, url, data, traceObject)
                service.workHandler.post(ResultDelivery(result, service, definition))
            }
        }
    }

    /**
     * Runs on the worker thread and performs all reporting for one finished request, then always
     * hands an entity to postResult.
     */
    private class ResultDelivery(private val result: Result2<out ErlangLiveSourceEntity?>, private val service: LiveUrlRequestService, private val definition: String?) : Runnable {

        override fun run() {

            var response = result.data
            val extra = result.extra
            val finalUrl: String
            val cost: Long
            // Without trace data, the fixed source URL is reported and cost is -1, which skips the
            // timing report below.
            if (extra is HttpTraceData) {
                val traceData = extra as HttpTraceData?
                finalUrl = traceData!!.finalUrl
                cost = traceData.requestTime
            } else {
                finalUrl = "https://live.example/v1/live/source"
                cost = -1
            }

            // A success that carries no data falls through to the final line and delivers an empty
            // entity.
            if (result.isSuccess && result.data != null) {
                LogController.logDebug("170", TAG, "request livesource success : url $finalUrl")
                service.reporter.reportSuccess(finalUrl, ParseUtils.parseInt(definition))
                service.reporter.reportOk(finalUrl, ParseUtils.parseInt(definition))
                // The timing report is sent only for a positive cost, so the -1 fallback never
                // reaches it.
                if (cost > 0) {
                    ReportEvents.VodPlayConsumeReport.reportConsume("Api-LiveSource-Consume", cost.toInt())
                }
            } else if (result.isError) {
                val err = result.error
                if (err != null && err is ErrorInfo) {
                    val errInfo = err as ErrorInfo?
                    val serverCode = errInfo!!.serverCode
                    // Business errors are split by server code, parse errors are reported as
                    // failure 102000, and every other error type goes to reportException with the
                    // HTTP code.
                    when (errInfo.httpErrorType) {
                        ImgoHttpCallBack.ErrorType.BUSINESS_ERROR -> {
                            // Server business codes with dedicated handling
                            when (serverCode) {
                                2040202 -> service.reporter.reportFailure(finalUrl, ParseUtils.parseInt(definition), 105000, errInfo.throwable)
                                // This server code is reported both as a success and as an HTTP
                                // error carrying the server message.
                                2040363 -> {
                                    service.reporter.reportSuccess(finalUrl, ParseUtils.parseInt(definition))
                                    service.reporter.reportHttpError(finalUrl, ParseUtils.parseInt(definition), serverCode, errInfo.errorMsg, errInfo.throwable)
                                }
                                else -> service.reporter.reportFailure(finalUrl, ParseUtils.parseInt(definition), serverCode, errInfo.throwable)
                            }
                        }
                        ImgoHttpCallBack.ErrorType.PARSE_ERROR -> service.reporter.reportFailure(finalUrl, ParseUtils.parseInt(definition), 102000, errInfo.throwable)
                        else -> service.reporter.reportException(errInfo.httpCode, finalUrl, true, errInfo.throwable, ParseUtils.parseInt(definition))
                    }
                    // Any non-zero server code is copied onto the entity, creating one if needed,
                    // so a business error 2040202 reaches outResp with code 2040202 and the server
                    // message, or "" if there is none.
                    if (serverCode != 0) {
                        if (response == null) {
                            response = ErlangLiveSourceEntity()
                        }
                        response.code = serverCode
                        response.msg = errInfo.errorMsg ?: ""
                    }
                }
            }
            // Every path ends here, so outResp is called even for failures, with an empty entity
            // when nothing else is available.
            service.postResult(response ?: ErlangLiveSourceEntity())
        }
    }

}
