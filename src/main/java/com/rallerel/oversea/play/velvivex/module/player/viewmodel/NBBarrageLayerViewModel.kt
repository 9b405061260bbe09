/*
 * Turns barrage intents from the player layer into actions, with a config intent starting an HTTP
 * GET through the injected PlayerCore. The payload is mapped into query parameters, and the
 * request time is stamped when the call begins. Both success and failure are posted back through
 * postResult under the config key, so observers read either outcome from that one key. Requests
 * started here can be cancelled through the same PlayerCore.
 */
package com.rallerel.oversea.play.velvivex.module.player.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.oversea.architecture.extensions.http.buildErrorResult
import com.rallerel.oversea.architecture.extensions.http.buildSuccessResult
import com.rallerel.oversea.architecture.extensions.http.logDebug
import com.cyvenor.task.http.HttpParams
import jw.PlayerCore
import jw.PlayerListener
import net.elrarix.ErrorInfo
import m5.MainThread
import m5.ParamsMapper
import intent.BaseIntent
import viewmodel.BaseViewModel
import rd.BarrageDataItem
import rd.BarrageIntent

/**
 * The same taskStarter sends the config request and later cancels tasks, so both operations act on
 * one PlayerCore instance.
 */
class NBBarrageLayerViewModel constructor(val taskStarter: PlayerCore) : BaseViewModel() {
    var listener: PlayerListener? = null

    /**
     * These are the keys passed to postResult so observers can tell which request a result belongs
     * to; requestConfig is the only method here that posts results, and it uses configType.
     */
    object BarrageType {
        const val configType = "CONFIG_TYPE"
        const val creditsType = "CREDITS_TYPE"
        const val keywordType = "KEYWORD_TYPE"
        const val hotWordType = "HOT_WORD_TYPE"
        const val chorusBarrageType = "CHORUS_BARRAGE_TYPE"
    }

    fun requestConfig(payload: BarrageDataItem?) {
        // This is a var because the callback closure assigns it in onPreExecute; if that hook
        // never runs, results carry a start time of 0.
        var startTime: Long = 0
        // Results are posted on the callback thread, not switched to the main thread
        val async = false
        // The object returned by this call is the one that sends the request below.
        val request = taskStarter.setHttpWholeResponse(true)
        val params = ImgoHttpParams()
        params.setMethod("GET")
        // A null payload, or a mapping that returns null, adds no query parameters, so the GET
        // goes out bare.
        payload?.let { ParamsMapper.toParamsMap(it) }?.apply {
            params.putParams(this, HttpParams.Type.GET)
        }
        logDebug("---------url:" + "https://barrage.example/getctlbarrage" + "  ,params:" + params.getParams())
        // This URL is only used in the posted results. With no params it is the base URL alone;
        // otherwise the params' toString output is appended directly, with no separator added
        // here.
        val url = "https://barrage.example/getctlbarrage" + if (params.getParams()
                .isNullOrEmpty()
        ) "" else params.getParams()?.toString()
        logDebug("\u662f\u5426\u9700\u8981\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406-----packUrl:" + false)
        logDebug("\u6d77\u8c5a\u9632\u76d7\u94fe\u5904\u7406\u540e--------wholeUrl-----:" + "https://barrage.example/getctlbarrage")
        request.sendRequest(
            "https://barrage.example/getctlbarrage",
            params,
            object : ImgoHttpCallBack() {
                override fun onPreExecute() {
                    startTime = System.currentTimeMillis()
                }

                override fun success(t: Any?) {
                    if (async) {
                        MainThread.runOnMain(this) { postResult(BarrageType.configType, buildSuccessResult(startTime, url, t, traceObject)) }
                    } else {
                        postResult(BarrageType.configType, buildSuccessResult(startTime, url, t, traceObject))
                    }
                }

                // Each failure detail is copied into ErrorInfo, with the tag taken from
                // requestTag(), before it is wrapped into the result.
                override fun failed(t: Any?, httpStatus: Int, code: Int, msg: String?, e: Throwable?) {
                    val error = ErrorInfo()
                    error.tag = requestTag()
                    error.throwable = e
                    error.httpStatus = httpStatus
                    error.code = code
                    error.message = msg
                    if (async) {
                        MainThread.runOnMain(this) { postResult(BarrageType.configType, buildErrorResult(startTime, url, t, error, traceObject)) }
                    } else {
                        postResult(BarrageType.configType, buildErrorResult(startTime, url, t, error, traceObject))
                    }
                }
            })

    }

    fun onSendBarrage(payload: ImgoHttpParams?) {

    }

    fun onChorusBarrage(payload: ImgoHttpParams?) {

    }

    fun onKeywordSelected(payload: String?) {

    }

    fun onHotWordSelected(payload: BarrageDataItem?) {

    }

    fun onSwitchChanged(payload: ImgoHttpParams?) {

    }

    fun onSettingChanged(payload: ImgoHttpParams?) {

    }

    fun cancelRequest() {
        // Cancellation goes through the PlayerCore that issued the config request.
        taskStarter.cancelTask(null)
    }


    /**
     * Each BarrageIntent subtype is routed to one handler; any other BaseIntent matches no branch
     * and is ignored.
     */
    override fun handleIntent(intent: BaseIntent) {
        when (intent) {
            is BarrageIntent.ConfigIntent -> {
                requestConfig(intent.payload)
            }
            is BarrageIntent.SendIntent -> {
                onSendBarrage(intent.payload)
            }
            is BarrageIntent.HotWordIntent -> {
                onHotWordSelected(intent.payload)
            }
            is BarrageIntent.KeywordIntent -> {
                onKeywordSelected(intent.payload)
            }
            is BarrageIntent.CreditsIntent -> {
                onSettingChanged(intent.payload)
            }
            is BarrageIntent.SwitchIntent -> {
                onSwitchChanged(intent.payload)
            }
            is BarrageIntent.ChorusIntent -> {
                onChorusBarrage(intent.payload)
            }
        }
    }

}
