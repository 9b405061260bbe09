/*
 * Dispatches barrage intents to handlers, but only the config path does real work. It sends a GET
 * request to the barrage control URL and posts the outcome under ResultType.configType. Query
 * parameters come from turning the optional common param object into a string map. A start time
 * written in onPreExecute is shared through a Ref with the success and failure callbacks, which
 * pass it to the result builders along with packedUrl and the response data.
 */
package app.preview

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.architecture.extensions.http.buildErrorResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.logInfo
import com.cyvenor.task.http.HttpParams
import app.extensions.GsonExtensions
import app.extensions.runBlockOnMainThread
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import intents.BaseIntent
import kotlin.jvm.internal.Ref
import app.request.BarrageCommonParam
import request.Intent
import net.elrarix.ErrorInfo
import viewmodel.BaseViewModel

class BarrageLayerViewModel(val taskStarter: HttpClient) : BaseViewModel() {
    private var task: ReservedStub? = null

    /**
     * BarrageGuoqing goes to handleKeywordParams, BarrageGlee to handleCreditsParams and
     * BarrageGleeReport to handleConfigParams. An intent that matches no branch is ignored,
     * because this when has no else.
     */
    override fun handleIntent(intent: BaseIntent) {
        when (intent) {
            is Intent.BarrageConfig -> fetchBarrage(intent.getParamsValue())
            is Intent.BarrageCredit -> handleBarrageParams(intent.getParamsValue())
            is Intent.BarrageKeyword -> handleChorusBarrage(intent.getParamsValue())
            is Intent.BarrageHotWord -> handleHotWord(intent.getParamsValue())
            is Intent.BarrageGuoqing -> handleKeywordParams(intent.getParamsValue())
            is Intent.BarrageGlee -> handleCreditsParams(intent.getParamsValue())
            is Intent.BarrageGleeReport -> handleConfigParams(intent.getParamsValue())
        }
    }

    /**
     * 获取弹幕配置
     */
    fun fetchBarrage(commonParam: BarrageCommonParam?) {
        // The request goes through the client returned here, with whole-response mode switched on,
        // rather than through taskStarter directly.
        val httpClient = taskStarter.setHttpWholeResponse(true)
        val httpParams = ImgoHttpParams().apply {
            setMethod("GET")
        }
        // If commonParam is null, or the conversion returns null, the request is sent with no
        // query parameters.
        commonParam?.let {
            GsonExtensions.convertToStringMap(it)?.apply {
                httpParams.putParams(this, HttpParams.Type.GET)
            }
        }
        val traceUrl = "https://danmaku.example/getctlbarrage"
        logInfo("---------url:$traceUrl  ,params:${httpParams.getParams()}")
        // packedUrl appends the parameters' string form only when they are non-empty, and it is
        // used only in the reported result. The request itself goes to wholeUrl, which equals
        // traceUrl.
        val packedUrl = traceUrl + (if (!httpParams.params.isNullOrEmpty()) httpParams.params.toString() else "")
        // finalized is fixed at false, so both callbacks always take the else branch and build the
        // result without runBlockOnMainThread.
        val finalized = false
        logInfo("是否需要海豚防盗链处理-----packUrl:$finalized")
        val wholeUrl = traceUrl
        logInfo("海豚防盗链处理后--------wholeUrl-----:$wholeUrl")
        // A LongRef lets the anonymous callback write the start time. It stays 0 if onPreExecute
        // never runs.
        val startTime = Ref.LongRef()
        httpClient.startTask(wholeUrl, httpParams, object : ImgoHttpCallBack() {

            // Copies the failure details, plus the error type the callback reports, into an
            // ErrorInfo that becomes the error result.
            override fun failed(data: Any?, httpCode: Int, serverCode: Int, errorMsg: String?, throwable: Throwable?) {
                val errorInfo = ErrorInfo().apply {
                    httpErrorType = getErrorType()
                    this.throwable = throwable
                    this.httpCode = httpCode
                    this.serverCode = serverCode
                    this.errorMsg = errorMsg
                }
                if (finalized) {
                    runBlockOnMainThread {
                        val result = buildErrorResult(startTime.element, packedUrl, data, errorInfo, traceObject)
                        this@BarrageLayerViewModel.setValue2(ResultType.configType, result)
                    }
                } else {
                    val result = buildErrorResult(startTime.element, packedUrl, data, errorInfo, traceObject)
                    this@BarrageLayerViewModel.setValue2(ResultType.configType, result)
                }
            }

            override fun onPreExecute() {
                startTime.element = System.currentTimeMillis()
            }

            override fun success(data: Any?) {
                if (finalized) {
                    runBlockOnMainThread {
                        val result = buildSuccessResult(startTime.element, packedUrl, data, traceObject)
                        this@BarrageLayerViewModel.setValue2(ResultType.configType, result)

                    }
                } else {
                    val result = buildSuccessResult(startTime.element, packedUrl, data, traceObject)
                    this@BarrageLayerViewModel.setValue2(ResultType.configType, result)
                }
            }
        })
    }

    fun handleBarrageParams(params: ImgoHttpParams) {
    }

    fun handleKeywordParams(params: ImgoHttpParams) {}

    fun handleConfigParams(params: ImgoHttpParams) {}

    fun handleCreditsParams(params: ImgoHttpParams) {}

    fun handleHotWord(text: String) {

    }

    fun handleChorusBarrage(commonParam: BarrageCommonParam?) {

    }

    fun cancelTask() {
        taskStarter.cancel(null)
    }

    /**
     * Keys under which results are posted through setValue2. Only configType is used in this
     * class.
     */
    object ResultType {
        const val configType = "CONFIG_TYPE"
        const val creditsType = "CREDITS_TYPE"
        const val keywordType = "KEYWORD_TYPE"
        const val hotWordType = "HOT_WORD_TYPE"
        const val chorusBarrageType = "CHORUS_BARRAGE_TYPE"
    }
}
