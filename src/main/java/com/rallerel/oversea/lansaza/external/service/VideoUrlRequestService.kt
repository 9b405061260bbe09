/*
 * Turns a video request into a playable address in two layers: an auth request returns
 * VideoAuthData with per-definition sources, then a URL request for the chosen source returns the
 * final address. Every result, error or offline hand-off goes out as a PlayOutput through the
 * stored outputCallback. Public entry points post their work to mainHandler, and mainHandler is
 * also passed to each repository call. Results are delivered through a separate handler on the
 * main looper. The first-layer flow fills authData, mVideoInfoDta, videoDefinition and
 * outputCallback, which retryWithSource, changeDefinition and scheduleAudioUrlRequest reuse later,
 * so those calls depend on a handleVideoInfoWith having run first.
 */
package com.rallerel.oversea.lansaza.external.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.rallerel.imgo.AppContextHolder
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.oversea.architecture.extensions.http.RequestTimeInfo
import com.rallerel.oversea.lansaza.R
import com.rallerel.oversea.lansaza.advanced.videoprotect.VideoProtector
import com.rallerel.oversea.lansaza.external.data.AudioUnsupportedData
import com.rallerel.oversea.lansaza.external.data.AudioUrlData
import com.rallerel.oversea.lansaza.external.data.AuthResultLogData
import com.rallerel.oversea.lansaza.external.data.OfflineStateData
import com.rallerel.oversea.lansaza.external.data.PlayErrorData
import com.rallerel.oversea.lansaza.external.data.PlayOutput
import com.rallerel.oversea.lansaza.external.data.RequestTimeData
import com.rallerel.oversea.lansaza.external.data.VideoInfoData
import com.rallerel.oversea.lansaza.external.data.VideoUrlOutputData
import com.rallerel.oversea.lansaza.external.data.request.AuthRequest
import com.rallerel.oversea.lansaza.external.data.request.VideoAuthRequestData
import com.rallerel.oversea.lansaza.external.data.request.VideoInfoRequestData
import com.rallerel.oversea.lansaza.external.data.request.VideoUrlRequest
import com.rallerel.oversea.lansaza.external.repository.VideoSourceRepository
import com.rallerel.oversea.report.vv.VvStepReporter
import com.cyvenor.downloader.DownloadConfig
import com.cyvenor.task.http.HttpFormatException
import common.DefinitionUtil
import common.NetworkUtil
import common.PreferenceUtil
import java.net.SocketTimeoutException
import logging.LogUtil
import offline.OfflinePlayChecker
import offline.OfflinePlayRequest
import offline.OfflinePlayResult
import playinfo.VideoAuthData
import playinfo.VideoSourceItem
import playinfo.VideoUrlData
import playreport.AuthReportData
import playreport.UrlReportData
import playreport.VideoRequestReporter
import playstate.VideoStateInfo
import result.ErrorInfo
import result.RequestResult

/**
 * The default mainHandler uses the main looper; when null is passed, every public entry point that
 * posts to it silently does nothing.
 */
class VideoUrlRequestService(
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
) {


    /**
     * Written by both auth callbacks and again in handleDorviVexFailure; read by retries, offline
     * output building, URL reporting and reportVvStart.
     */
    private var authData: VideoAuthData? = null // 第一层拉取到的数据
    /**
     * lateinit, so performChangeDefinition and buildVideoStateInfo throw
     * UninitializedPropertyAccessException if they run before any handleVideoInfo call.
     */
    private lateinit var mVideoInfoDta: VideoInfoData // 外部传入的视频数据
    /**
     * Set only in handleDorviVexFailure; retryWithSource falls back to it when no explicit source
     * is given.
     */
    private var videoDefinition: VideoSourceItem? = null // 第二层需要的清晰度数据
    /**
     * Updated only on the auto-play path, so non-auto-play requests do not affect clip-change
     * detection.
     */
    private var currentVideoId: String? = null // 当前视频id用于判断是否切集
    /**
     * Passed as isFallBack on every retryWithSource video request.
     */
    private var fallbackEnabled = false // 是否开启回退
    /**
     * Replaced only when a caller supplies a non-null callback; sendResult reads it when the
     * posted runnable runs, not when the result is posted.
     */
    private var outputCallback :((PlayOutput)->Unit)? = null // 业务输出的回调

    private var reporter: VideoRequestReporter? = null // 上报回调

    /**
     * One repository per service instance; all auth and URL requests go through it.
     */
    private val repository = VideoSourceRepository()

    companion object {
        private const val TAG = "[VideoUrlRequestService]"
        // Always bound to the main looper, independent of the injected mainHandler, so outputs
        // reach the callback on the main thread even if requests are driven from another looper.
        private val mMainThreadHandler by lazy { Handler(Looper.getMainLooper()) } // 统一输出结果的 handler
    }

    fun setReporter(reporter: VideoRequestReporter) {
        this.reporter = reporter
    }

    private fun log(msg: String){
        LogUtil.i("00", TAG, msg)
    }

    // 在主线程处理视频资源请求
    fun handleVideoInfoWith(input: VideoInfoData, outResp: (PlayOutput) -> Unit) {
        // The input is captured now and handled later on mainHandler's looper, so several quick
        // calls run in posting order.
        mainHandler?.post { handleVideoInfo(input, outResp) }
    }

    // 请求视频资源
    private fun handleVideoInfo(data: VideoInfoData, outResp: (PlayOutput) -> Unit) {
        log("currentThread:${Thread.currentThread()},location:${System.identityHashCode(Thread.currentThread())}")
        // Auto-play goes through the full auth flow with offline fallback; otherwise a
        // VideoInfoRequestData auth request is sent and handled by onVideoInfoAuthResult.
        if (data.isAutoPlay) {
            // Must be computed before currentVideoId is overwritten below, because it compares the
            // new data against the previously played id.
            val isChangeClip = data.isChangeClip(currentVideoId)

            mVideoInfoDta = data
            currentVideoId = data.videoId
            outputCallback = outResp

            requestVideoSource(data, isChangeClip)
        } else {
            mVideoInfoDta = data
            outputCallback = outResp

            val requestData = VideoInfoRequestData().apply {
                setCid(data.clipId)
                // A null vid is sent as 1.
                setVid(data.vid ?: 1)
                setEvid(data.planId)
                setPlayerdecode(MediaCodecHelp.getJBPSupportHDST(AppContextHolder.getContext()))
                setDefinition(data.requestDefinition)
                setVodType(data.vodType)
                setIv(data.iv)
            }
            // The result is routed to onVideoInfoAuthResult, which unlike onVideoAuthResult has no
            // protection, audio or offline-check step on success.
            repository.requestAuth(AuthRequest(requestData), mainHandler) {
                onVideoInfoAuthResult(it)
            }
        }
    }

    private fun requestVideoSource(videoInfo: VideoInfoData, isChangeClip: Boolean) { // 发起一层请求
        log("before handleVideoSourceRequest")
        var serverDefinition = videoInfo.definition
        // Any definition of -1 or lower is treated as unset; for example, definition -1 becomes
        // repository.defaultDefinition before it is used in the request and in later offline
        // checks.
        if (serverDefinition <= -1){
            // 实际请求的是从server返回的默认definition
            serverDefinition = repository.defaultDefinition
        }
        // Each repository read is guarded separately, so a failing getter yields 0, "" or 0L and
        // the request is still built.
        val  type = try { repository.type } catch (e: Exception){ 0 }
        val mediaPrefix = try { repository.mediaPrefix } catch (e: Exception){ "" }
        val pid = try { repository.pid } catch (e: Exception){ 0L }


        // 判断是否有网络，如果没有网络，则直接尝试离线起播
        if (!NetworkUtil.isNetworkAvailable()) {
            log("NetworkUtil.isNetworkAvailable is false tryPlayOfflineOrThrowError")
            tryPlayOfflineOrThrowError(serverDefinition, videoInfo) // 如果可以离线，则播放离线，如不能则抛出错误
            return
        }

        // The timer only measures the newestRecordByClipId lookup for the log line; when there is
        // no record, requestId and watchTime stay empty strings.
        val start = System.currentTimeMillis()
        var localVid = ""
        var localWatchTime = ""
        val newestRecordByClipId = videoInfo.newestRecordByClipId
        newestRecordByClipId?.let {
            localVid = "${it.videoId}"
            localWatchTime = "${it.watchTime}"
            log("newestRecordByClipId localPlayVideoId:$localVid,watchTime:$localWatchTime,costTime:${System.currentTimeMillis() - start}")
        }

        // clipSource is sent only when positive, for example 3 becomes "3" while 0 or null become
        // ""; vodType defaults to 1 when the page type is missing.
        val request = VideoAuthRequestData(
            cid = videoInfo.clipId,
            subCid = videoInfo.videoId,
            vid = videoInfo.planId,
            // 是否是切集，1=是，0=否
            acc = if (isChangeClip) 1 else 0,
            clipSource = videoInfo.clipSource?.takeIf { it > 0 }?.toString() ?: "",
            requestId = localVid,
            watchTime = localWatchTime,
            vodType = videoInfo.playConfig?.pageType?.toInt() ?: 1,
            authMode = 1,
            bin = videoInfo.playConfig?.bin,
            abroad = videoInfo.playConfig?.abroad,
            mediaPrefix = mediaPrefix,
            definition = serverDefinition,
            type = type,
            pid = pid,
            playID = videoInfo.playId
        )

        // The same request and serverDefinition are handed to the callback so reporting and
        // offline fallback use exactly what was sent.
        repository.requestAuth(AuthRequest(request), mainHandler) {
            onVideoAuthResult(request, videoInfo, serverDefinition, it)
        }
    }

    private fun onVideoInfoAuthResult(authResult: RequestResult<VideoAuthData>) {
        log("handleVideoSourceRequest")
        val result = authResult.result
        // With no auth data, the offline checker runs at the repository default definition; if it
        // cannot play, the ErrorInfo is mapped to a first-layer error.
        if (result == null) {
            log("authResult.result == null 一层数据为空，直接抛出错误")
            // 授权数据为空，直接抛错
            tryPlayOfflineOrThrowError(repository.defaultDefinition, mVideoInfoDta, authResult.error as? ErrorInfo)
            return
        }
        sendResult(AuthResultLogData(authResult)) // 输出拉取数据的日志
        log("after handleVideoSourceRequest")
        authData = result
        // isChange is always false on this path; the target definition comes from DefinitionUtil
        // given the default source's definition and the repository default.
        handleDorviVexFailure(
            DefinitionUtil.getDefinition(result.defaultSource?.definition, repository.defaultDefinition), false, authResult
        )
    }

    /**
     * Handles the auto-play auth response: timing is reported first whatever the outcome, then
     * protection, null checks, audio mode and the offline check decide the next step.
     */
    private fun onVideoAuthResult(
        requestData: VideoAuthRequestData, videoInfo: VideoInfoData,
        serverDefinition: Int, authResult: RequestResult<VideoAuthData>
    ) {
        // Runs before any early return so timing is reported even when protection or an error ends
        // the flow.
        handleVideoAuthLog(requestData, authResult)
        log("handleVideoSourceRequest")
        if (authResult.isSuccess()) {
            // Only a successful response updates the play info and may be taken over by
            // VideoProtector; its outputs are forwarded through sendResult.
            authResult.result?.let { data ->
                videoInfo.updatePlayInfo(data.playInfo)

                // 未处理视频保护逻辑则继续后续的响应数据处理
                if (VideoProtector().performVideoProtect(data) {
                        sendResult(it)
                    }) {
                    log("VideoProtector().performVideoProtect")
                    return
                }
            }
        }
        // A failed response that still carries data, such as a try-watch response with a VIP
        // error, continues past this check.
        val result = authResult.result
        if (result == null) {
            log("authResult.result == null 一层数据为空，直接抛出错误")
            // 授权数据为空，直接抛错
            tryPlayOfflineOrThrowError(serverDefinition, videoInfo, authResult.error as? ErrorInfo)
            return
        }
        sendResult(AuthResultLogData(authResult)) // 输出拉取数据的日志

        log("after handleVideoSourceRequest")
        authData = result
        // The server's default source definition is preferred, with the requested definition
        // passed as the second argument.
        val targetDefinitionByServer = DefinitionUtil.getDefinition(result.defaultSource?.definition, serverDefinition)

        // Audio mode skips the offline check; the audio request is posted again to mainHandler, so
        // it runs after this callback returns.
        if (videoInfo.isAudioMode) {
            log("videoInfoIsAudioMode scheduleAudioUrlRequest")
            // 音频播放则直接发起请求
            scheduleAudioUrlRequest(authData, true)
            return
        }

        val err = authResult.error as? ErrorInfo
        val data = OfflinePlayRequest(videoInfo, targetDefinitionByServer, err)
        // The offline check comes before any second-layer request, so a locally available copy
        // wins over the network.
        OfflinePlayChecker().check(data) { playOfflineResultData ->
            log("handleVideoPlayOfflineProcedure")
            // The offline state is sent before the offline play output so the receiver knows the
            // mode before it gets the local URL.
            if (playOfflineResultData.canPlay) {
                sendResult(OfflineStateData(true, authData, playOfflineResultData.localResult?.downloadInfo))
                sendResult(buildPlayOfflineOutput(playOfflineResultData))
                log("sendResult(buildPlayOfflineOutput(it))")
            } else {
                // 播放时快起逻辑
                handleDorviVexFailure(targetDefinitionByServer, playOfflineResultData.isChange, authResult)
            }
        }
    }

    /**
     * 发起音频二层请求
     */
    private fun performAudioRequest(authData: VideoAuthData?, isChange: Boolean, outResp: ((PlayOutput) -> Unit)?) {
        // A null outResp keeps the existing callback, which is how retryWithSource reuses the
        // original receiver.
        if (outResp != null) {
            outputCallback = outResp
        }
        // Non-audio auth data yields AudioUnsupportedData carrying the field authData, not the
        // parameter.
        if (authData != null && !authData.isAudio){
            // 非音频数据，通知外层
            sendResult(AudioUnsupportedData(this.authData))
            return
        }

        // Reported before the audio source is looked up, so it also runs when authData is null.
        reportVvStart()

        // Only the first audio source is tried; null authData or an empty list both end in the
        // generic error sent at the run branch.
        val sourceItemList = if (authData != null && authData.isAudio) authData.audioSources else null
        val sourceItem = sourceItemList?.firstOrNull()

        sourceItem?.let {
            log("performAudioUrlRequest 发起音频二层请求")
            // A source with a null url is requested with an empty string.
            repository.requestUrl(VideoUrlRequest(it.url ?: ""), mainHandler) { result ->
                if (result.isSuccess()) {
                    log("performAudioUrlRequest 二层请求成功")
                    sendResult(AudioUrlData(result.result.info, this.authData, result.result, sourceItem, isChange))
                } else {
                    (result.error as? ErrorInfo)?.let { errorInfo ->
                        sendResult(buildVideoUrlRequestErrorData(errorInfo))
                    }
                    log("performAudioUrlRequest 二层请求失败")
                }

                // Timing is reported for both success and failure.
                handleVideoUrlLog(result)
            }
        } ?: run {
            sendResult(
                buildVideoUrlRequestErrorData(ErrorInfo())
            )
        }
    }

    /**
     * 一层请求数据打点
     */
    private fun handleVideoAuthLog(requestData: VideoAuthRequestData, authResult: RequestResult<VideoAuthData>) {
        // Nothing is reported unless the response carries RequestTimeInfo and a reporter has been
        // set.
        val timeInfo = authResult.extra as? RequestTimeInfo ?: return
        reporter?.let { reporter ->
            val timeData = RequestTimeData()
            timeData.costTime = timeInfo.costTime
            timeData.dnsTime = timeInfo.dnsTime
            timeData.connectTime = timeInfo.connectTime
            reporter.onAuthResult(AuthReportData(timeData, timeInfo.serverIp, authResult))
        }
    }

    /**
     * 二层请求数据打点
     */
    private fun handleVideoUrlLog(
        result: RequestResult<VideoUrlData>, source: VideoSourceItem? = null, isFallBack: Boolean = false,
        url: String = ""
    ) {
        // Same timing extraction as the auth log; the report also carries the current authData and
        // whether this was a fallback request.
        val timeInfo = result.extra as? RequestTimeInfo ?: return
        reporter?.let { reporter ->
            val serverIp = timeInfo.serverIp
            val timeData = RequestTimeData()
            timeData.costTime = timeInfo.costTime
            timeData.dnsTime = timeInfo.dnsTime
            timeData.connectTime = timeInfo.connectTime
            reporter.onUrlResult(
                UrlReportData(serverIp, timeData, source, result = result, isFallBack = isFallBack, authData = authData)
            )
        }
    }

    /**
     * opType=1类型的触发逻辑
     */
    private fun performChangeDefinition(definition: VideoSourceItem?, isDefaultRequest: Boolean, outResp: ((PlayOutput) -> Unit)?) {
        // A default request goes straight to the URL request with isFallBack true and no offline
        // check; a null definition then produces the generic URL error there.
        if (isDefaultRequest) {
            performVideoUrlRequest(definition, false, true, "", outResp)
        } else if (definition != null) {
            // 拿离线起播结果，根据结果继续处理
            OfflinePlayChecker().check(
                OfflinePlayRequest(mVideoInfoDta, definition.definition?.toInt(), isChangeDefinition = true)
            ) {
                if (it.canPlay) {
                    // This branch reports through the previously stored callback, since outResp is
                    // applied only inside performVideoUrlRequest.
                    sendResult(buildPlayOfflineOutput(it))
                } else {
                    // 若不能离线，直接进行二层请求
                    performVideoUrlRequest(definition, it.isChange, false, "", outResp)
                }
            }
        }
    }

    /**
     * 播放时快起逻辑
     */
    private fun handleDorviVexFailure(
        targetDefinition: Int, isChange: Boolean, authResult: RequestResult<VideoAuthData>
    ) {
        log("handleDorviVexFailure")
        // Continues on success, or on failure when checkTryWatch2 finds a try-watch source at the
        // target definition; all other failures go to error mapping.
        if (authResult.isSuccess() || checkTryWatch2(targetDefinition, authResult)) {
            log("authResult.isSuccess || checkTryWatch(targetDefinition, authResult)")
            // 拉取成功 和 试看逻辑
            val result = authResult.result
            authData = result
            // The check passes when sources is null or non-empty; only an empty list falls through
            // to the 1.105.200 error.
            if (result != null && result.sources?.isEmpty() != true) {
                // A missing match, for example target 4 with sources at 2 and 3, leaves sourceItem
                // null, and performVideoUrlRequest then sends the generic URL error.
                val sourceItem = findSourceItem(targetDefinition, result)
                videoDefinition = sourceItem
                sendResult(OfflineStateData(false, authData))
                //请求开始
                reportVvStart()
                // A source that already carries a URL in the auth response is played directly with
                // isFast true; otherwise the second-layer request is made.
                if (sourceItem?.urlData?.info.isNullOrEmpty()) {
                    // 没有快起地址，请求二层地址
                    performVideoUrlRequest(sourceItem, isChange)
                    log("handleVideoUrlRespData 快起失败，请求二层地址")
                    return
                }
                performVideoUrlResponse(targetDefinition, sourceItem?.urlData, sourceItem, isChange, false, "", true)
                log("handleVideoUrlRespData 快起成功")
                // URL timing for the fast start is reported only when urlData.isReported is false,
                // using a synthetic success whose timing copies the auth request's start, DNS,
                // connect and server IP with 0L in the second position.
                sourceItem?.urlData?.takeIf { !it.isReported }?.let { urlData ->
                    val cResult = RequestResult.Success(urlData)
                    (authResult.extra as? RequestTimeInfo)?.let {
                        cResult.extra = RequestTimeInfo(it.startTime, 0L, it.dnsTime, it.connectTime, it.serverIp)
                    }
                    handleVideoUrlLog(cResult, sourceItem, false)
                }
                return
            }
            //列表数据为空
            sendResult(
                PlayErrorData(
                    1,
                    AppContextHolder.getContext().resources.getString(R.string.player_request_formatexception),
                    "1.105.200",
                    null
                )
            )
            log("handleDorviVexFailure 数据异常")
            return
        }
        log("handleDorviVexFailure handleRequestError")
        (authResult.error as? ErrorInfo)?.let {
            handleRequestError(it)
        }
    }

    /**
     * 二层请求数据处理
     */
    private fun performVideoUrlResponse(
        targetDefinition: Int, result: VideoUrlData?, source: VideoSourceItem?, isChange: Boolean,
        isFallBack: Boolean = false, url: String = "", isFast: Boolean = false
    ) {
        // A missing or empty address becomes a second-layer format error 2.105.200, whether it
        // came from the fast start or the URL request.
        if (result == null || result.info.isNullOrEmpty()) {
            log("handleVideoUrlRespData result == null || result.info.isNullOrEmpty():$result")
            sendResult(
                PlayErrorData(
                    2,
                    AppContextHolder.getContext().resources.getString(R.string.player_request_formatexception),
                    "2.105.200",
                    null
                )
            )
            return
        }

        if (result != null) {
            // The success output is sent only when authData is set; otherwise nothing reaches the
            // callback.
            authData?.let { authData ->
                // 二层数据正常，处理响应数据
                log("handleVideoUrlRespData  处理二层结束url数据")
                sendResult(
                    VideoUrlOutputData(
                        authData = authData,
                        urlData = result,
                        url = result.info,
                        sourceItem = source,
                        isChange = isChange,
                        isFallBack = isFallBack,
                        requestUrl = url,
                        isFast = isFast
                    )
                )
            }
        }
    }

    /**
     * 在主线程重新发起请求，音频重新请求音频地址，否则重新请求视频二层地址
     */
    fun retryWithSource(url: String = "", isAudio: Boolean = false, isChange: Boolean = false, source: VideoSourceItem? = null) {
        // Passes null as outResp, so retries report through the callback stored by the earlier
        // request.
        mainHandler?.post {
            if (isAudio) {
                // Audio retries reuse the stored authData; nothing happens when it is null.
                authData?.let { performAudioRequest(it, isChange, null) }
            } else if (source != null) {
                // An explicit source wins over the stored videoDefinition; url, when non-empty,
                // replaces the source's own url in the request.
                performVideoUrlRequest(source, false, fallbackEnabled, url, null)
            } else {
                videoDefinition?.let { performVideoUrlRequest(it, false, fallbackEnabled, url, null) }
            }
        }
    }

    fun scheduleAudioUrlRequest(authData: VideoAuthData?, isChange: Boolean, outResp: ((PlayOutput) -> Unit)? = null) {
        // Posted so the audio request always runs on mainHandler's looper, after any message
        // already queued.
        mainHandler?.post { performAudioRequest(authData, isChange, outResp) }
    }

    fun changeDefinition(definition: VideoSourceItem?, isDefaultRequest: Boolean = false, outResp: ((PlayOutput) -> Unit)? = null) {
        // Posted to mainHandler like the other public entry points.
        mainHandler?.post { performChangeDefinition(definition, isDefaultRequest, outResp) }
    }

    /**
     * 发起视频二层请求
     */
    private fun performVideoUrlRequest(
        targetSource: VideoSourceItem?, isChange: Boolean, isFallBack: Boolean = false,
        url: String = "", outResp: ((PlayOutput) -> Unit)? = null
    ) {
        // A non-null outResp replaces the stored callback before any output, including the network
        // error below.
        if (outResp != null) outputCallback = outResp

        // Checked before the request so an offline device gets error 2.101 at once instead of a
        // failed request.
        if (!NetworkUtil.isNetworkAvailable()) {
            log("performVideoUrlRequest NetworkUtil.isNetworkAvailable is false")
            sendResult(
                PlayErrorData(
                    0,
                    AppContextHolder.getContext().resources.getString(R.string.player_network_not_connected),
                    "2.101",
                    null
                )
            )
            return
        }

        // A null source produces a URL error built from an empty ErrorInfo.
        targetSource?.let { source ->
            log("performVideoUrlRequest 发起视频二层请求")
            repository.requestUrl(buildUrlRequestData(source, url), mainHandler) { result ->
                if (result.isSuccess()) {
                    // The source's definition is passed as the target, 0 when missing, and the
                    // override url travels on as requestUrl.
                    performVideoUrlResponse(source.definition?.toInt() ?: 0, result.result, source, isChange, isFallBack, url)
                    log("performVideoUrlRequest 二层请求成功")
                } else {
                    (result.error as? ErrorInfo)?.let { errorInfo ->
                        sendResult(buildVideoUrlRequestErrorData(errorInfo))
                    }
                    log("performVideoUrlRequest 二层请求失败")
                }

                // Timing is reported for both outcomes, tagged with the source and fallback flag.
                handleVideoUrlLog(result, source, isFallBack)
            }
        } ?: run {
            sendResult(
                buildVideoUrlRequestErrorData(ErrorInfo())
            )
        }
    }

    private fun reportVvStart() {
        // Reports only before the first frame; the plain VOD tag is used only when isPortrait is
        // explicitly false, so null authData reports the portrait tag.
        if (reporter?.isBeforeFirstFrame() == true) {
            if (authData?.isPortrait == false) {
                VvStepReporter.report("VOD-VV", "start-2")
            } else {
                VvStepReporter.report("VOD-Portrait-VV", "start-2")
            }
        }
    }

    fun shouldWarnNonWifiPlay(): Boolean {
        // True only on a mobile network with neither free-traffic flag set and the warning
        // preference on, which defaults to true.
        return NetworkUtil.isMobileNetwork() && !DownloadConfig.isFreeTraffic() && !DownloadConfig.isFreeTrafficCard() &&
            PreferenceUtil.getBoolean("me_setting_play_warn_non_wifi", true)
    }

    /* ----------------------------- 内部工具 ----------------------------- */
    private fun sendResult(output: PlayOutput?) {
        // A null output is skipped; output is captured now, while the callback is read when the
        // runnable runs on the main looper.
        mMainThreadHandler.post { output?.let { outputCallback?.invoke(it) } }
    }


    /**
     * Offline checker first; if it cannot play, the error is mapped, and a null errorInfo becomes
     * an empty ErrorInfo, which with no network maps to 1.101 in buildVideoAuthRequestErrorData.
     */
    private fun tryPlayOfflineOrThrowError(targetDefinition: Int, data: VideoInfoData, errorInfo: ErrorInfo? = null) {
        // 尝试离线起播
        OfflinePlayChecker().check(OfflinePlayRequest(data, targetDefinition, null)) {
            if (it.canPlay) {
                log("tryPlayOfflineOrThrowError 离线起播成功")
                // authData may still be null here when called before any auth response, as on the
                // no-network path.
                sendResult(OfflineStateData(true, authData, it.localResult?.downloadInfo))
                // 播放离线
                sendResult(buildPlayOfflineOutput(it))
            } else {
                // 离线起播失败，播放错误提示
                handleRequestError(errorInfo ?: ErrorInfo())
            }
        }
    }



    /* -------------------------------------------------------------------------
     * 通用输出
     * ------------------------------------------------------------------------- */
    private fun buildPlayOfflineOutput(offlineResult: OfflinePlayResult): VideoUrlOutputData {
        val url = offlineResult.localResult?.url
        val isChange = offlineResult.isChange
        // Picks the auth source whose definition equals the downloaded file's definition; with
        // null authData or no match, sourceItem is null.
        val sourceItem = authData?.sources?.firstOrNull { item ->
            item.definition?.toInt() == offlineResult.localResult?.downloadInfo?.definition
        }
        return VideoUrlOutputData(
            authData = authData,
            url = url,
            sourceItem = sourceItem,
            downloadInfo = offlineResult.localResult?.downloadInfo,
            canSetWaitView = !NetworkUtil.isNetworkAvailable(),
            isOffline = true,
            isChange = isChange
        )
    }

    private fun buildVideoAuthRequestErrorData(errorInfo: ErrorInfo?): PlayErrorData {
        log("buildVideoAuthRequestErrorData 构建一层请求错误信息:$errorInfo")
        val errorInfoValue = errorInfo ?: ErrorInfo()
        // The network check comes first, so any error code maps to 1.101 while offline.
        if (!NetworkUtil.isNetworkAvailable()) {
            // 未联网
            return PlayErrorData(
                0, AppContextHolder.getContext().resources.getString(
                    R.string.player_network_not_connected
                ), "1.101", errorInfoValue.throwable
            )
        }

        // These specific codes are checked before isBusinessError, each mapped to its own type and
        // a code of "1." plus the error code; 10025 uses a localized string instead of the server
        // message.
        if (errorInfoValue.errorCode == 10023) {
            return PlayErrorData(8, errorInfoValue.message, "1.10023", errorInfoValue.throwable)
        }

        if (errorInfoValue.errorCode == 10008) {
            return PlayErrorData(9, errorInfoValue.message, "1.10008", errorInfoValue.throwable)
        }

        if (errorInfoValue.errorCode == 10025) {
            return PlayErrorData(
                10, AppContextHolder.getContext().resources.getString(R.string.error_abroad_vip),
                "1.10025", errorInfoValue.throwable
            )
        }

        if (errorInfoValue.errorCode == 10024) {
            return PlayErrorData(7, errorInfoValue.message, "1.10024", errorInfoValue.throwable)
        }

        val finalErrorInfo: PlayErrorData
        // Non-business errors default to "1.104.<httpCode>"; for example httpCode 0 with
        // SocketTimeoutException gives "1.103.0", and httpCode 200 with HttpFormatException gives
        // "1.105.200".
        if (!errorInfoValue.isBusinessError()) {
            var message = "1.104.${errorInfoValue.httpCode}"
            var tips = R.string.player_request_failed

            // 网络原因导致的异常
            if (errorInfoValue.httpCode != 200) {
                if (errorInfoValue.throwable is SocketTimeoutException) {
                    message = "1.103.${errorInfoValue.httpCode}"
                    tips = R.string.player_request_timeout
                }
            } else {
                // 200数据解析异常
                if (errorInfoValue.throwable is HttpFormatException) {
                    tips = R.string.player_request_formatexception
                    message = "1.105.200"
                }
            }
            val showTips = AppContextHolder.getContext().resources.getString(tips)

            finalErrorInfo = PlayErrorData(1, showTips, message, errorInfoValue.throwable)
        } else if (errorInfoValue.errorCode > 0) {
            // 业务错误码
            // 一些错误包含的提示可直接展示
            val showTips = if (!errorInfoValue.message.isNullOrEmpty()) {
                errorInfoValue.message
            } else {
                AppContextHolder.getContext().getString(R.string.player_get_play_url_failed)
            }
            finalErrorInfo = PlayErrorData(1, showTips, "1.${errorInfoValue.errorCode}", errorInfoValue.throwable)
        } else {
            val showTips = if (!errorInfoValue.message.isNullOrEmpty()) {
                errorInfoValue.message
            } else {
                AppContextHolder.getContext().getString(R.string.player_get_play_url_failed)
            }
            finalErrorInfo = PlayErrorData(1, showTips, "1.104.${errorInfoValue.httpCode}", errorInfoValue.throwable)
        }
        return finalErrorInfo
    }


    private fun buildVideoStateInfo(errorType: Int, message: String?): VideoStateInfo {
        // Requires mVideoInfoDta to be initialized; missing channel and play ids become empty
        // strings.
        val playID = mVideoInfoDta.clipId

        val channelId = authData?.videoDetail?.channel?.channelId ?: ""
        val definitionList = ArrayList<Int>()
        // Sources with a null definition are skipped, so the list can be shorter than the sources
        // list.
        authData?.sources?.forEach {
            it.definition?.let { source ->
                definitionList.add(source.toInt())
            }
        }

        return VideoStateInfo(playID ?: "", channelId, message, errorType, definitionList)
    }

    private fun buildUrlRequestData(sourceItem: VideoSourceItem, url: String? = ""): VideoUrlRequest {
        // A non-empty override url takes precedence; otherwise the source's url is used, or ""
        // when it is null.
        val concatUrl = if (TextUtils.isEmpty(url)) {
            sourceItem.url ?: ""
        } else {
            url ?: ""
        }

        return VideoUrlRequest(concatUrl)
    }

    /**
     * Same network mapping as the first layer but with prefix "2." and type 2 and no business-code
     * branch; for example a non-timeout failure with httpCode 504 gives "2.104.504".
     */
    private fun buildVideoUrlRequestErrorData(errorInfo: ErrorInfo?): PlayErrorData {
        log("buildVideoUrlRequestErrorData 构建二层请求错误信息:$errorInfo")
        val errorInfoValue = errorInfo ?: ErrorInfo()
        val orgErrorCode = errorInfoValue.httpCode
        val throwable = errorInfoValue.throwable

        var message = "2.104.$orgErrorCode"
        var tips = R.string.player_request_failed
        // 网络原因导致的异常
        if (orgErrorCode != 200) {
            if (throwable is SocketTimeoutException) {
                message = "2.103.$orgErrorCode"
                tips = R.string.player_request_timeout
            }
        } else {
            // 200数据解析异常
            if (throwable is HttpFormatException) {
                tips = R.string.player_request_formatexception
                message = "2.105.200"
            }
        }
        return PlayErrorData(2, AppContextHolder.getContext().resources.getString(tips), message, throwable)
    }



    /**
     * True only when the error is a VIP error, the response is marked try-watch, and a source at
     * the target definition has a non-empty url.
     */
    private fun checkTryWatch2(targetDefinition: Int, authResult: RequestResult<VideoAuthData>): Boolean {
        val errorInfo = authResult.error as? ErrorInfo
        if (errorInfo == null || !errorInfo.isVipError()) {
            log("vipPermissionFailed")
            return false
        }
        if (authResult.result?.isTryWatch != true) {
            log("非试看视频")
            return false
        }
        val sourceItemList = authResult.result?.sources ?: return false
        val mSourceItem = sourceItemList.firstOrNull {
            val definition = it.definition
            definition != null && definition.toInt() == targetDefinition
        }
        return mSourceItem != null && !mSourceItem.url.isNullOrEmpty()
    }

    private fun handleRequestError(errorInfo: ErrorInfo) {
        log("handleRequestError errorInfo:$errorInfo")
        // The mapped error is marked with the VIP flag before it is posted to the callback.
        buildVideoAuthRequestErrorData(errorInfo).apply {
            this.setVipError(errorInfo.isVipError())
        }.also {
            sendResult(it)
        }
    }


    /**
     * 从清晰度数组中获取指定清晰度数据
     */
    private fun findSourceItem(definition: Int, authResponseData: VideoAuthData): VideoSourceItem? {
        // Returns the first source whose definition matches; null when sources is null or none
        // matches.
        val sourceItemList = authResponseData.sources ?: return null
        return sourceItemList.firstOrNull {
            it.definition?.toInt() == definition
        }
    }

    fun release() {
    }
}
