/*
 * Runs a two-level authorization for one video and returns a PlayData session through the stored
 * ResultCallback. start() resets state and builds the session, and requestLevelOne() posts the
 * auth parameters to a host from TellaToConfig.SOURCE_URLS. handleSources() then picks the source
 * whose definition is closest to the default. That source is either played directly from its disp
 * info, or its url goes through PlayUrlLoader to get a level-two play URL. Every outcome ends in
 * finishReady, finishBlocked or finishFailed, and each of these records a stage with AuthManager
 * and calls onSuccess with the session; retry() may rerun level two once per start.
 */
package com.mirevio.tellato.player.core

import android.text.TextUtils
import app.core.AppContext
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.bean.UrlRespData
import com.cyvenor.task.http.HttpFormatException
import java.net.SocketTimeoutException
import res.R2
import app.tellato.player.AiTipsManager
import app.tellato.player.AuthParams
import app.tellato.player.DefinitionUtil
import app.tellato.player.HostParser
import app.tellato.player.PlayData
import app.tellato.player.PlayUrlLoader
import app.tellato.player.RequestTimingCallBack
import app.tellato.player.TellaToConfig
import app.tellato.player.UrlProcessor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.NetworkUtils

/**
 * MG 平台鉴权任务（一层 + 二层鉴权）。
 *
 * 编排流程：
 *  1. 一层鉴权（非业务错误时依次轮询 host） → 拿到 videoSources / authInfo
 *  2. 命中清晰度匹配源：
 *     - `disp` 直连可用 → 跳过二层，直接 finishReady
 *     - 否则 → 二层鉴权 → 拿到 playUrl / fmd5
 *  3. retry() 可追加 host 重新触发一次二层鉴权
 */
class MgAuthTask(
    private val mAuthParams: AuthParams,
    private val mTaskStarter: HttpClient
) : AuthStepper() {

    /**
     * Index into SOURCE_URLS for level one. It only advances on non-business failures and is reset
     * by start.
     */
    private var hostIndex = 0
    /**
     * Counts retry() calls since the last start; retry stops once this reaches 1.
     */
    private var retryCount = 0
    private var levelTwoRequest: ReservedStub? = null

    override val sourceKey: String get() = mAuthParams.videoId
    override val maxRetries: Int get() = mAuthParams.initDefinition

    /**
     * Created fresh in start. Each callback path returns early when it is null, so nothing is
     * delivered before start has run.
     */
    private var session: PlayData? = null
    private var levelOneRequest: ReservedStub? = null
    private var callback: ResultCallback<PlayData>? = null

    override fun start(callback: ResultCallback<PlayData>) {
        this.callback = callback
        // Cancels the previous run's pending level-one and level-two requests before the counters
        // and session are replaced, so a restart begins at the first host with no retry used.
        levelOneRequest?.let { mTaskStarter.cancel(it); levelOneRequest = null }
        levelTwoRequest?.let { mTaskStarter.cancel(it); levelTwoRequest = null }
        hostIndex = 0
        retryCount = 0
        session = PlayData().also { s ->
            s.playId = sourceKey
            // Built from "UGC_", the device id, "_" and the current epoch milliseconds, so two
            // starts on the same device differ by their timestamp.
            s.token = "UGC_" + DeviceInfo.getDeviceId() + "_" + System.currentTimeMillis()
            s.sessionUuid = mAuthParams.suuid
        }
        // Records the L1_REQUESTING stage with the input parameters before the first request is
        // sent.
        AuthManager.addRecord(
            sourceKey,
            AuthState.Stage.L1_REQUESTING,
            "开始鉴权",
            "playType=${mAuthParams.playType}, def=${mAuthParams.localDefinition}, " +
                    "initDefinition=${mAuthParams.initDefinition}, " +
                    "fileSourceType=${mAuthParams.fileSourceType}, " +
                    "keepPlay=${mAuthParams.keepPlay}"
        )
        requestLevelOne()
    }

    private fun requestLevelOne() {
        val params = ImgoHttpParams()
        mAuthParams.putInto(params)
        // Both timeouts are 3000 ms and apply to each attempt, including the repeated requests
        // sent to later hosts.
        levelOneRequest = mTaskStarter
            .setConnectTimeout(3_000)
            .setReadTimeout(3_000)
            .request(currentHost(), params, object : RequestTimingCallBack<AuthRespData>() {
                override fun failed(data: AuthRespData?, httpStatus: Int, code: Int, info: String?, e: Throwable?) {
                    Logger2.debug("TellaToAuth", "一层失败 videoId=$sourceKey http=$httpStatus code=$code 需解锁=${data?.authInfo?.payInfo != null} errorType=${errorType} info=$info")
                    // Load time and the response body are stored even on failure, so later reports
                    // and records can still use them.
                    session?.loadTime = durationMs
                    session?.authData = data
                    // A payInfo object in the failed response's authInfo ends the task as blocked.
                    // This skips host rotation and error reporting entirely.
                    val needsUnlock = data?.authInfo?.payInfo != null
                    if (needsUnlock) {
                        Logger2.debug("TellaToAuth", "→ 命中 payInfo 守卫，导到 finishBlocked（锁层）")
                        finishBlocked("一层需解锁", "code=$code, http=$httpStatus, info=$info")
                    } else {
                        Logger2.debug("TellaToAuth", "→ 通过 payInfo 守卫，进入 onGetSourceFailed")
                        onLevelOneFailure(
                            data = data,
                            httpStatus = httpStatus,
                            code = code,
                            info = info,
                            e = e,
                            isBusinessError = errorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR
                        )
                    }
                }

                override fun success(resultData: AuthRespData) {
                    Logger2.debug("TellaToAuth", "一层成功 videoId=$sourceKey 源数=${resultData.videoSources?.size ?: 0} adParams非空=${!TextUtils.isEmpty(resultData.adParams)} 需解锁=${resultData.authInfo?.payInfo != null} aiType=${resultData.info?.aiType}")
                    // aiType is compared through toString, so any value that prints as "1"
                    // publishes "1"; null or any other value publishes "0".
                    if (resultData.info?.aiType == null) {
                        AiTipsManager.publishTip(sourceKey,"0")
                    }else if("1" == resultData.info?.aiType?.toString()){
                        AiTipsManager.publishTip(sourceKey,"1")
                    }else{
                        AiTipsManager.publishTip(sourceKey,"0")
                    }
                    // This loadTime becomes costMs for the L1_DONE record and part of the total
                    // reported by finishReady after level two.
                    session?.loadTime = durationMs
                    session?.authData = resultData
                    handleSources(resultData)
                }
            })
    }

    private fun onLevelOneFailure(
        data: AuthRespData?, httpStatus: Int, code: Int, info: String?,
        e: Throwable?, isBusinessError: Boolean
    ) {
        // Code 10022 with a body present is handled like a success and goes on to source
        // selection.
        if (code == 10022 && data != null) {
            Logger2.debug("TellaToAuth", "→ 命中 REQUEST_NO_VIP_PERMISSION 守卫，按可播处理（handleGetSourceSuccess）")
            handleSources(data)
            return
        }
        // Business errors stop at once without trying another host; only other failures rotate
        // hosts.
        if (isBusinessError) {
            Logger2.debug("TellaToAuth", "→ 业务错误分支，走 finishFailed")
            reportBusinessError(data, code, httpStatus, info)
            finishFailed("一层业务失败", "code=$code, http=$httpStatus, info=$info")
        } else {
            // Example with three URLs: failures at hostIndex 0 and 1 move to the next host. At
            // index 2 the test 2 < 2 is false, so the level error is reported and the task
            // finishes failed after three attempts.
            if (hostIndex < TellaToConfig.SOURCE_URLS.size - 1) {
                hostIndex++
                requestLevelOne()
            } else {
                reportLevelError("1", httpStatus, e)
                finishFailed("一层失败", "http=$httpStatus, code=$code, info=$info")
            }
        }
    }

    private fun pickVideoSource(data: AuthRespData?): AuthRespData.VideoSources? {
        val sources = data?.videoSources
        // Both a null and an empty list lead to the "1.105.200" parse error and a failed finish;
        // returning null makes handleSources stop.
        if (sources.isNullOrEmpty()) {
            reportError(1, "1", "105", "200", R2.string.sd_auth_parse_error)
            finishFailed("一层数据异常", "videoSources 为空")
            return null
        }
        // The target is the default definition from DefinitionUtil, not a definition taken from
        // mAuthParams.
        val targetDef = DefinitionUtil.getDefaultDefinition()
        val s = findSourceByDefinition(sources, targetDef)
        if (s == null) {
            reportError(1, "1", "105", "200", R2.string.sd_auth_parse_error)
            finishFailed("一层数据异常", "未命中目标清晰度 def=$targetDef")
            return null
        }
        return s
    }

    private fun handleSources(data: AuthRespData?) {
        // A null entry just returns, because pickVideoSource has already reported the error and
        // finished the task.
        val s0 = session ?: return
        val entry = pickVideoSource(data) ?: return
        s0.videoSources = entry
        s0.quality = entry.definition
        AuthManager.addRecord(
            sourceKey, AuthState.Stage.L1_DONE, "一层返回",
            "${data?.videoSources?.size}个源(defs=${data?.videoSources?.map { it.definition }?.joinToString("/")})" +
            ", 命中def=${entry.definition}(${DefinitionUtil.labelOf(entry.definition)})" +
            ", ftime=${entry.ftime}" +
            ", host=${HostParser.hostOrDefault(entry.url, "")}",
            costMs = s0.loadTime
        )
        // Direct play needs no network check and no second request. Only the level-two path checks
        // connectivity first, and it reports "2.101.200" when offline.
        if (tryDirectPlay(s0, entry)) return
        if (checkNetwork()) return
        // A null source url is passed as an empty string rather than skipping level two.
        requestLevelTwo(entry.url ?: "", null)
    }

    private fun tryDirectPlay(s0: PlayData, entry: AuthRespData.VideoSources): Boolean {
        val disp = entry.disp
        // Direct play needs fileSourceType above zero and a disp with non-empty info; disp.m3u8
        // becomes the backup URL.
        if (!isDirectPlayEnabled() || disp == null || TextUtils.isEmpty(disp.info)) {
            return false
        }
        s0.retryCount = mAuthParams.fileSourceType
        s0.playUrl = disp.info
        s0.backupUrl = disp.m3u8
        finishReady("快起源", "使用 disp 直连, 跳过二层")
        return true
    }

    private fun checkNetwork(): Boolean {
        if (NetworkUtils.isNetworkConnected()) return false
        reportError(0, "2", "101", "200", R2.string.sd_auth_network_failed)
        finishFailed("无网络", "网络不可用")
        return true
    }

    // ── 二层鉴权 ─────────────────────────────────────────────

    private fun requestLevelTwo(videoUrl: String, addHost: String?) {
        // The resolved host is only used for the L2_REQUESTING record. The request itself gets the
        // original videoUrl, with addHost as serverIp.
        val host = UrlProcessor.resolveUrl(videoUrl)
        AuthManager.addRecord(
            sourceKey,
            AuthState.Stage.L2_REQUESTING,
            "请求二层",
            "host=${HostParser.hostOrDefault(host, "")}"
        )
        // The returned stub is kept so that retry() and start() can cancel it.
        levelTwoRequest = PlayUrlLoader.requestPlayUrl(
            starter = mTaskStarter,
            videoId = sourceKey,
            url = videoUrl,
            serverIp = addHost,
            onSuccess = { data, loadTime -> onLevelTwoSuccess(data, loadTime) },
            onFailed = { status, code, info, e, loadTime -> onLevelTwoFailure(status, code, info, e, loadTime) }
        )
    }

    private fun onLevelTwoSuccess(data: UrlRespData, loadTime: Long) {
        val s0 = session ?: return
        s0.startTime = loadTime
        s0.urlData = data
        // An empty info is treated as a parse error: "2.105.200" with errorType 2.
        if (TextUtils.isEmpty(data.info)) {
            reportError(2, "2", "105", "200", R2.string.sd_auth_parse_error)
            finishFailed("二层数据异常", "info 为空")
            return
        }
        // playUrl is replaced only when a level-one source was stored; urlData and startTime are
        // set either way.
        if (s0.videoSources != null) {
            s0.playUrl = data.info
        }
        AuthManager.addRecord(
            sourceKey, AuthState.Stage.L2_DONE, "二层返回",
            "fmd5=${data.fmd5}, 播放地址已替换防盗链", costMs = s0.startTime
        )
        // The total is level-one time plus level-two time; for example, 120 ms and 80 ms report
        // 200 ms.
        finishReady("鉴权完成", "总耗时 ${s0.loadTime + s0.startTime}ms")
    }

    private fun onLevelTwoFailure(httpStatus: Int, code: Int, info: String?, e: Throwable?, loadTime: Long) {
        val s0 = session ?: return
        s0.startTime = loadTime
        // Clears urlData so a failed retry does not leave earlier level-two data in the session.
        s0.urlData = null
        reportLevelError("2", httpStatus, e)
        finishFailed("二层失败", "http=$httpStatus, code=$code, info=$info")
    }

    override fun retry(onRetryEnd: () -> Unit) {
        val s0 = session ?: return
        // Retry runs at most once per start. It needs a stored source and a non-empty playUrl,
        // which may come from direct play or from level two; otherwise onRetryEnd is called right
        // away.
        if (retryCount >= 1 || s0.videoSources == null || TextUtils.isEmpty(s0.playUrl)) {
            onRetryEnd(); return
        }
        val host = HostParser.hostOrDefault(s0.playUrl, "")
        // The host is parsed from the current playUrl; if none can be parsed there is nothing to
        // pass to addHost, so retry ends.
        if (TextUtils.isEmpty(host)) { onRetryEnd(); return }

        // The count is raised before the request, so a second retry() call returns early even
        // while this one is pending.
        retryCount++
        levelTwoRequest?.let { mTaskStarter.cancel(it); levelTwoRequest = null }
        requestLevelTwo(s0.videoSources?.url ?: "", s0.addHost(host))
        // levelTwoRequest 赋值在 requestLevelTwo 中
    }

    // ── 辅助 ─────────────────────────────────────────────────

    private fun currentHost(): String {
        val urls = TellaToConfig.SOURCE_URLS
        // minOf clamps the index: with three URLs and hostIndex 5, the last URL at index 2 is
        // used.
        return urls[minOf(hostIndex, urls.size - 1)]
    }

    private fun isDirectPlayEnabled(): Boolean = mAuthParams.fileSourceType > 0

    private fun findSourceByDefinition(
        sources: List<AuthRespData.VideoSources>, targetDef: Int
    ): AuthRespData.VideoSources? {
        // Matching is by definition value. If several sources share the matched definition, the
        // first in list order wins.
        val matched = DefinitionUtil.findClosestAvailable(sources.map { it.definition }, targetDef) ?: return null
        return sources.firstOrNull { it.definition == matched }
    }

    private fun reportError(errorType: Int, catg: String, sub: String, code: String, msgResId: Int) {
        val message = AppContext.context.getString(msgResId)
        reportErrorMessage(errorType, catg, sub, code, message)
    }

    private fun reportErrorMessage(errorType: Int, catg: String, sub: String, code: String, message: String) {
        // An empty message falls back to the general auth string.
        val msg = message.ifEmpty { AppContext.context.getString(R2.string.sd_auth_general) }
        // The three parts are joined with dots: catg "1", sub "103" and code "0" give "1.103.0".
        // seriesId then holds the message followed by that code in brackets.
        val errStr = "$catg.$sub.$code"
        session?.episode = errorType
        session?.episodeId = errStr
        session?.seriesId = "$msg[${errStr}]"
    }

    private fun reportLevelError(catg: String, httpStatus: Int, e: Throwable?) {
        val subType = httpStatus.toString()
        var subCode = "104"
        var msgResId = R2.string.sd_auth_network_failed
        // A non-200 status with SocketTimeoutException gives 103 and the timeout text, and a 200
        // with HttpFormatException gives 105 and the parse text. Everything else keeps 104 and the
        // network text. The HTTP status becomes the last part, and errorType is 1 for both levels.
        if (httpStatus != 200) {
            if (e is SocketTimeoutException) {
                subCode = "103"; msgResId = R2.string.sd_auth_timeout
            }
        } else if (e is HttpFormatException) {
            subCode = "105"; msgResId = R2.string.sd_auth_parse_error
        }
        reportError(1, catg, subCode, subType, msgResId)
    }

    private fun reportBusinessError(data: AuthRespData?, code: Int, httpStatus: Int, info: String?) {
        val catg = code.toString()
        val subCode = httpStatus.toString()
        // Listed codes map to fixed errorTypes; any other code gives 7 without a body and 1 with
        // one. The category is always "1" and the business code becomes the middle part, so 10023
        // over HTTP 200 gives "1.10023.200" with errorType 8.
        val errorType = when (code) {
            10008 -> 9
            10023 -> 8
            10024 -> 7
            10025 -> 10
            else -> if (data == null) 7 else 1
        }
        // A null info becomes empty, which reportErrorMessage then replaces with the general text.
        reportErrorMessage(errorType, "1", catg, subCode, info ?: "")
    }

    private fun finishReady(action: String, output: String) {
        // The READY record is written even when session is null.
        AuthManager.addRecord(sourceKey, AuthState.Stage.READY, action, output)
        val s0 = session ?: return
        callback?.onSuccess(s0)
    }

    private fun finishBlocked(action: String, output: String) {
        Logger2.debug("TellaToAuth", "finishBlocked action=$action output=$output")
        AuthManager.addRecord(sourceKey, AuthState.Stage.BLOCKED, action, output, false)
        val s0 = session ?: return
        // Blocked and failed finishes reset quality to initDefinition, overriding the definition
        // taken from the matched source.
        s0.quality = mAuthParams.initDefinition
        callback?.onSuccess(s0)
    }

    private fun finishFailed(action: String, output: String) {
        Logger2.debug("TellaToAuth", "finishFailed action=$action output=$output")
        AuthManager.addRecord(sourceKey, AuthState.Stage.FAILED, action, output, false)
        val s0 = session ?: return
        s0.quality = mAuthParams.initDefinition
        // Failure is also delivered through onSuccess; the session handed over carries whatever
        // error fields the report helpers set before this call.
        callback?.onSuccess(s0)
    }
}
