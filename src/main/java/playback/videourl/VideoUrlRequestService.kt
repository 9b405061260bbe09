/*
 * Resolves what a player should play for a clip by chaining a first-layer auth request, a
 * local-copy check through DorviVexResolver, and a second-layer URL request, then hands each
 * stage's outcome to one PlayData callback. The public post* methods queue work on the instance
 * handler. Replies come back through AbrRequester callbacks, and every result is posted to a
 * shared main-thread handler before the callback runs. Stages share state through fields: the
 * latest input, the auth response in currentVideo, the chosen episode in lastEpisode and the
 * callback, so later calls such as postRequest reuse what an earlier auth pass stored. Auth-layer
 * errors get code strings starting with "1." and URL-layer errors get codes starting with "2.",
 * and trace reports are sent alongside.
 */
package playback.videourl

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.rallerel.media.player.helper.MediaCodecHelp
import com.rallerel.oversea.architecture.extensions.http.HttpTraceData
import com.rallerel.oversea.lansaza.R
import com.rallerel.oversea.lansaza.advanced.videoprotect.VideoProtector
import com.rallerel.oversea.report.ReportEvents
import com.unicom.traffic.free.FreeManager
import com.cyvenor.task.http.HttpFormatException
import app.core.AppContext
import http.AbrRequester
import java.net.SocketTimeoutException
import app.log4.LogController
import video.model.AdRequestData
import video.model.AudioPlayData
import video.model.AuthInfo2
import video.model.PlayData
import video.model.PlayerSourceInfo
import video.model.VideoAuthResultData
import video.model.VideoInfoData
import video.model.VideoPlayErrorData
import video.model.VideoPlayFinalData
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import video.protect.VideoProtectData
import report.AuthResultData
import report.PlayUrlResultData
import report.ReportCallback
import app.model.CommonAuthRequestData
import app.model.UrlMediaSource
import app.model.VideoAuthRequestData
import app.model.VideoUrlRequestData
import app.model2.AudioSourcesItem
import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import app.model2.VideoUrlRespData
import app.util7.NetworkUtils
import app.util7.ParseUtils
import app.util7.PrefsKeys
import app.tordefen.TordeFenInputData
import dorvivex.DorviVexInputData
import dorvivex.DorviVexOutputData
import dorvivex.DorviVexResolver

/**
 * handler runs the post* entry points and is passed to every AbrRequester call. It defaults to the
 * main looper. If null is passed, the post* methods do nothing, because they call handler?.post.
 */
class VideoUrlRequestService @JvmOverloads constructor(
    private val handler: Handler? = Handler(Looper.getMainLooper())
) {
    /**
     * mainHandler is created lazily once and shared by all instances. emitResult always posts
     * through it, so results reach the main thread even when the instance handler belongs to
     * another looper.
     */
    companion object {
        private const val tag = "[VideoUrlRequestService]"
        private val mainHandler = lazy { Handler(Looper.getMainLooper()) }
        private fun getHandler() = mainHandler.value
    }

    /**
     * Set by requestVideoSource and read by requestVideoUrl. Because it is lateinit,
     * postVideoRequest needs an earlier postVideoSourceRequest on this instance, or the access
     * throws.
     */
    private lateinit var mVideoInfoDta: VideoInfoData
    /**
     * Episode picked by the last auth pass in handleDorviVexFailure. dispatchRequest falls back to
     * it when postRequest gets no episode.
     */
    private var lastEpisode: VideoSourcesItem? = null
    /**
     * Clip id of the last allowed request. isClipChanged compares against it to decide keepPlay
     * for the next request.
     */
    private var lastVideoId: String? = null

    /**
     * Auth response for the current clip. The URL, audio, offline and reporting steps all read it,
     * so it must be set before they run. It is replaced on each non-null auth response and again
     * in handleDorviVexFailure.
     */
    private var currentVideo: VideoAuthRespData? = null

    /**
     * Single receiver for all results. Any request that passes an action replaces it.
     * deliverResult reads it only when the posted runnable runs, so a replacement made before
     * delivery also redirects results that are still pending.
     */
    private var callback: ((PlayData) -> Unit)? = null

    /**
     * Optional sink for auth and URL trace reports and for the first-frame check. Every reporting
     * path is skipped while it is null.
     */
    private var reporter: ReportCallback? = null

    private val httpClient = AbrRequester()
    private var retryEnabled: Boolean = false



    /**
     * The reporter can be set at any time. Reports fire only for responses that arrive after it is
     * set.
     */
    fun setReporter(reporter: ReportCallback) {
        this.reporter = reporter
    }


    /**
     * Delivery goes through the shared main handler, not the instance handler. A Handler runs
     * posts in FIFO order, so results posted in sequence reach the callback in that order, such as
     * AdRequestData followed by VideoPlayFinalData.
     */
    private fun emitResult(result: PlayData?) {
        getHandler().post {
            deliverResult(result, this)
        }
    }

    /**
     * A null result is dropped by the early return. Nothing happens while callback is null.
     */
    private fun deliverResult(result: PlayData?, service: VideoUrlRequestService) {
        service.callback?.invoke(result ?: return)
    }

    /**
     * Two paths. When inputData.isAllowed is true, the full flow runs with keepPlay detection,
     * content protection and the local-copy lookup. Otherwise a CommonAuthRequestData is sent, and
     * its reply goes through handleVideoSourceResponse. Both paths store the input and callback
     * before the request, so the async reply can use them.
     */
    private fun requestVideoSource(
        inputData: VideoInfoData,
        action: ((PlayData) -> Unit)?
    ) {
        // Logs the thread identity, which shows which looper ran the request.
        logDebug("currentThread:${Thread.currentThread()},location:${System.identityHashCode(Thread.currentThread())}")
        if (inputData.isAllowed) {
            // Computed before lastVideoId is overwritten. A changed clip later sends keepPlay = 1.
            val differentVideo = inputData.isClipChanged(lastVideoId)
            mVideoInfoDta = inputData
            lastVideoId = mVideoInfoDta.clipId
            callback = action
            startVideoSourceRequest(mVideoInfoDta, differentVideo)
        } else {
            mVideoInfoDta = inputData
            callback = action
            // Fields are filled from inputData under the setter names shown, for example
            // videoTitle as the point id and shareUrl as the local definition. playType defaults
            // to 1 when platType is null.
            var videoAuthRequestData = CommonAuthRequestData().apply {
                setVideoIdValue(inputData.videoId)
                setPlayTypeValue(inputData.platType ?: 1)
                setPlIdValue(inputData.plId)
                // The HDTS flag comes from MediaCodecHelp's check of the device decoder against
                // the app context.
                setHdtsValue(MediaCodecHelp.getJBPSupportHDST(AppContext.context))
                setPointIdValue(inputData.videoTitle)
                setPointTypeValue(inputData.clipTitle)
                setLocalDefinitionValue(inputData.shareUrl)
                setShValue("1")
            }
            // Unlike the allowed path, this response is not passed to reportVideoAuth.
            httpClient.authVideo(
                UrlMediaSource(videoAuthRequestData),
                handler
            ) { reportVideoAuth2(it) }
        }
    }

    private fun reportVideoAuth2(
        it: Result2<VideoAuthRespData>
    ) {
        handleVideoSourceResponse(it)
    }

    /**
     * Builds the first-layer auth request from inputData plus player state read from httpClient.
     * With no network it goes straight to offline playback without sending anything.
     */
    private fun startVideoSourceRequest(
        inputData: VideoInfoData,
        differentVideo: Boolean
    ) {
        logDebug("before handleVideoSourceRequest")
        // authRetryCount serves as the requested definition here, and -1 or lower means none was
        // given. For example, -1 becomes getDefaultDefinition(), while 2 stays 2.
        var targetDefinition = inputData.authRetryCount
        if (targetDefinition <= -1) {
            targetDefinition = httpClient.getDefaultDefinition()
        }
        // Each httpClient getter is guarded, so a throw turns into a neutral value (0, empty
        // string or 0L) instead of aborting the request.
        val authCheckStep = try {
            httpClient.getAuthCheckStep()
        } catch (e: Exception) {
            0
        }
        val pid = try {
            httpClient.getPlayId()
        } catch (e: Exception) {
            ""
        }
        val type = try {
            httpClient.getPlayType()
        } catch (e: Exception) {
            0L
        }


        // This offline attempt carries no error info. If no local copy exists,
        // handlePlayOfflineOrError builds the error from an empty ErrorInfo. Because the network
        // is down, buildVideoAuthError then yields the type-0 "1.101" error.
        if (!NetworkUtils.isNetworkConnected()) {
            logDebug("NetworkUtil.isNetworkAvailable is false tryPlayOfflineOrThrowError")
            requestOfflinePlayback(targetDefinition, inputData, null)
            return
        }

        // t1 and t2 only time the local-record lookup for the log line.
        val t1 = System.currentTimeMillis()
        var httpPlayId = ""
        var watchTime = ""
        // When a local play record exists, its video id and watch time are sent as strings.
        // Otherwise both stay empty.
        inputData.getPlayData()?.let {
            httpPlayId = "" + it.videoId
            watchTime = "" + it.watchTime
            val t2 = System.currentTimeMillis()
            logDebug("newestRecordByClipId localPlayVideoId:${httpPlayId},watchTime:${watchTime},costTime:${t2 - t1}")
        }

        // keepPlay is 1 only for a changed clip. startTime carries toModuleId only when it is
        // positive: 120 becomes "120", while 0 or null becomes "". playType comes from the
        // intent's fpn and defaults to 1. The three httpClient values fill localDefinition,
        // localAbr and uabrAwayTs.
        var videoAuthRequestData = VideoAuthRequestData(
            videoId = inputData.videoId,
            clipId = inputData.clipId,
            plId = inputData.plId,
            keepPlay = if (differentVideo) 1 else 0,
            startTime = inputData.toModuleId?.takeIf { it.toInt() > 0 }?.toString()
                ?: "",
            localPlayVideoId = httpPlayId,
            localVideoWatchTime = watchTime,
            playType = inputData.inputIntentData?.fpn?.toInt()
                ?: 1,
            fileSourceType = 1,
            pointType = inputData.inputIntentData?.menuId,
            pointId = inputData.inputIntentData?.pre,
            localDefinition = pid,
            initDefinition = targetDefinition,
            localAbr = authCheckStep,
            uabrAwayTs = type,
            suuid = inputData.suuid,
            sh = "1",
        )

        // The same request object is wrapped here and later handed to reportVideoAuth, so the
        // report matches what was sent.
        val urlSource = UrlMediaSource(videoAuthRequestData)
        httpClient.authVideo(
            urlSource,
            handler
        ) { handleAuthResult(videoAuthRequestData, inputData, targetDefinition, it) }
    }

    /**
     * Reports the auth trace first, then lets VideoProtector claim the response. Only when it
     * declines does the flow go on to the offline fallback or source selection.
     */
    private fun handleAuthResult(
        videoAuthRequestData: VideoAuthRequestData,
        inputData: VideoInfoData,
        targetDefinition: Int,
        it: Result2<VideoAuthRespData>
    ) {
        reportVideoAuth(videoAuthRequestData, it)
        logDebug("handleVideoSourceRequest")
        val data = it.data
        if (data != null) {
            // If performVideoProtect returns true, this flow stops here. Any result then comes
            // from its callback through handleProtectedResult.
            val protectData = VideoProtector().performVideoProtect(data) {
                handleProtectedResult(it)
            }
            if (protectData) {
                logDebug("VideoProtector().performVideoProtect")
                return
            }
        }
        if (it.isSuccess()) {
            it.data?.let {
                inputData.videoId = it.userName
            }
        }

        // No auth data at all: try a local copy, and report the auth error only if none is found.
        if (it.data == null) {
            logDebug("authResult.result == null 一层数据为空，直接抛出错误")
            requestOfflinePlayback(
                targetDefinition,
                inputData,
                it.error as? ErrorInfo
            )
        } else {
            // The auth outcome is emitted before any URL work, so the caller sees it even if later
            // steps fail.
            emitResult(VideoAuthResultData(it))
            logDebug("after handleVideoSourceRequest")
            currentVideo = it.data
            val streamQuality = it.data!!.streamQuality
            val authQuality = streamQuality?.defaultQualityForce
            // The server's forced quality string is parsed with targetDefinition passed as the
            // default. The parsed value then drives both the local lookup and the episode match.
            val detectedQuality = ParseUtils.parseIntOrDefault(authQuality, targetDefinition)
            // Audio mode skips the local lookup. It goes through postAudioRequest, so the audio
            // request runs in a later handler pass with isSourceDownloaded true.
            if (inputData.audioMode) {
                logDebug("videoInfoIsAudioMode scheduleAudioUrlRequest")
                postAudioRequest(currentVideo, true, null)
            } else {

                // forceMatchDefinition is left unset here, unlike in requestVideoUrl. The auth
                // error is carried along to the resolver.
                val localPlayParam = DorviVexInputData(
                    videoInfo = inputData,
                    definition = detectedQuality,
                    errorInfo = it.error as? ErrorInfo
                )

                DorviVexResolver().resolve(localPlayParam) { localPlayResult ->
                    handleOfflineProcedure(detectedQuality, it, localPlayResult)
                }
            }
        }

    }

    /**
     * Protection output goes to the same callback as every other PlayData.
     */
    private fun handleProtectedResult(it: VideoProtectData) {
        emitResult(it)
    }

    /**
     * A local hit emits AdRequestData(true, …) with the download task, then the offline final
     * data. A miss continues online, carrying the resolver's isSourceDownloaded flag.
     */
    private fun handleOfflineProcedure(
        detectedQuality: Int,
        authResult: Result2<VideoAuthRespData>,
        localPlayResult: DorviVexOutputData
    ) {
        logDebug("handleVideoPlayOfflineProcedure")
        if (localPlayResult.playOffline) {
            emitResult(
                AdRequestData(
                    true,
                    currentVideo,
                    localPlayResult.localVideoInfo?.downloadTask
                )
            )
            // Built from currentVideo, which was set in handleAuthResult before the resolver ran.
            emitResult(buildPlayOfflineOutput2(localPlayResult))
            logDebug("sendResult(buildPlayOfflineOutput(it))")
        } else {
            handleDorviVexFailure(
                detectedQuality,
                localPlayResult.isSourceDownloaded,
                authResult
            )
        }
    }

    /**
     * Online continuation. It proceeds when auth succeeded, or when checkTryWatch allows a preview
     * after a token error; otherwise it converts the auth error into a result.
     */
    private fun handleDorviVexFailure(
        targetDefinition: Int,
        isSourceDownloaded: Boolean,
        authResult: Result2<VideoAuthRespData>
    ) {
        logDebug("handleDorviVexFailure")
        if (authResult.isSuccess() || checkTryWatch(targetDefinition, authResult)) {
            logDebug("authResult.isSuccess || checkTryWatch(targetDefinition, authResult)")
            val requestedData = authResult.data
            currentVideo = requestedData
            // Null data or an empty source list ends with a type-1 format error. A null source
            // list passes this check and later yields a null episode.
            if (requestedData == null || requestedData.videoSources?.isEmpty() == true) {
                emitResult(
                    VideoPlayErrorData(
                        1,
                        AppContext.context.resources.getString(R.string.player_request_formatexception),
                        "1.105.200",
                        null
                    )
                )
                logDebug("handleDorviVexFailure 数据异常")
                return
            }

            // Exact definition match only. With source definitions 1, 2 and 3 and a target of 2,
            // the second source is picked. A target of 4 gives null, which performVideoUrlRequest
            // turns into a URL error built from an empty ErrorInfo when the network is up.
            val trySource = findEpisodeByDefinition(targetDefinition, requestedData)
            lastEpisode = trySource

            // AdRequestData(false, …) is posted before the URL result, so the caller handles it
            // first.
            emitResult(AdRequestData(false, currentVideo))

            // Called once per resolved episode, before either the quick path or the second
            // request.
            reportStartVV()
            //快起 模块返回了 请求解析则赋值不会空 则不需要重新请求
            if (!trySource?.disp?.getInfoText().isNullOrEmpty()) {
                handleVideoUrlResponse(targetDefinition, trySource?.disp, trySource, isSourceDownloaded, false, "", true)
                logDebug("handleVideoUrlRespData 快起成功")
                //增加上报统计--针对快起部分的场景
                trySource?.disp?.let {
                    // A synthetic Success wrapping disp is sent to URL reporting, with the auth
                    // trace copied and requestTime set to 0. If the auth result carries no
                    // HttpTraceData, extra stays unset and reportVideoUrl skips the report.
                    if (!it.isInfoEmpty()){
                        val partRespData = it
                        val httpVideoResult = Result2.Success<VideoUrlRespData>(partRespData)
                        val httpInfo = authResult.extra as? HttpTraceData
                        if (httpInfo != null) {
                            val url = httpInfo.requestUrl
                            val httpTraceData = HttpTraceData(
                                startTime = httpInfo.startTime,
                                requestTime = 0L,
                                finalUrl = httpInfo.finalUrl,
                                response = httpInfo.response,
                                requestUrl = url
                            )
                            httpVideoResult.extra = httpTraceData
                        }

                        reportVideoUrl(
                            httpVideoResult,
                            trySource,
                            false,
                            ""
                        )
                    }
                }
                return
            } else {
                // Default arguments give isQuickStart false and an empty query, so
                // buildVideoUrlRequest sends the episode's own url.
                performVideoUrlRequest(trySource, isSourceDownloaded)
                logDebug("handleVideoUrlRespData 快起失败，请求二层地址")

            }
        } else {
            // Only an ErrorInfo error is turned into a result here. Any other error type produces
            // no callback.
            logDebug("handleDorviVexFailure handleRequestError")
            (authResult.error as? ErrorInfo)?.let { handleRequestError(it) }
        }
    }

    /**
     * Definitions are compared after toInt(), and the first match wins. A source with a null
     * definition never matches.
     */
    private fun findEpisodeByDefinition(
        targetDefinition: Int,
        requestedData: VideoAuthRespData
    ): VideoSourcesItem? {
        val trySource = requestedData.videoSources?.firstOrNull { episode ->
            episode.definition?.toInt() == targetDefinition
        }
        return trySource
    }


    /**
     * Reply path for non-allowed requests. It uses the same null-data offline fallback and auth
     * emit as handleAuthResult, but with the client default definition instead of a requested one.
     * isSourceDownloaded is fixed to false because no local lookup runs.
     */
    private fun handleVideoSourceResponse(it: Result2<VideoAuthRespData>) {
        logDebug("handleVideoSourceRequest")
        if (it.data == null) {
            logDebug("authResult.result == null 一层数据为空，直接抛出错误")
            val targetDefinition = httpClient.getDefaultDefinition()
            requestOfflinePlayback(
                targetDefinition,
                mVideoInfoDta,
                it.error as? ErrorInfo
            )
        } else {
            emitResult(VideoAuthResultData(it))
            logDebug("after handleVideoSourceRequest")
            currentVideo = it.data
            val streamQuality = currentVideo?.streamQuality
            val authQuality = streamQuality?.defaultQualityForce
            val detectedQuality =
                ParseUtils.parseIntOrDefault(authQuality, httpClient.getDefaultDefinition())
            handleDorviVexFailure(detectedQuality,false,it)
        }
    }

    /**
     * Second-layer request. The network check comes first, so an offline device gets the type-0
     * "2.101" error even when episode is null.
     */
    private fun performVideoUrlRequest(
        episode: VideoSourcesItem?,
        isSourceDownloaded: Boolean,
        isQuickStart: Boolean = false,
        additionalQueryParams: String? = "",
        action: ((PlayData) -> Unit)? = null
    ) {
        // Replaces callback only when one is given. Otherwise results go to whichever callback is
        // already set.
        if (action != null) {
            callback = action
        }
        val isNetworkAvailable = NetworkUtils.isNetworkConnected()
        if (!isNetworkAvailable) {
            logDebug("performVideoUrlRequest NetworkUtil.isNetworkAvailable is false")
            emitResult(
                VideoPlayErrorData(
                    0,
                    AppContext.context.resources.getString(R.string.player_network_not_connected),
                    "2.101",
                    null
                )
            )
            return
        }
        if (episode != null) {
            logDebug("performVideoUrlRequest 发起视频二层请求")
            // Send the request to get the video URL.
            val requestData =
                buildVideoUrlRequest(episode, additionalQueryParams)

            // episode is passed both as the target and as the item, so the definition used and the
            // source reported come from the same object.
            httpClient.getVideoUrl(requestData, handler) {
                handleVideoUrlResult(episode, episode, isSourceDownloaded, isQuickStart, additionalQueryParams, it)
            }

        } else {
            emitResult(buildVideoUrlError(ErrorInfo()))
        }
    }

    /**
     * The URL trace is reported after both outcomes. isQuickStart is passed through, but the query
     * string is always reported as empty.
     */
    private fun handleVideoUrlResult(
        targetEpisode: VideoSourcesItem,
        episode: VideoSourcesItem,
        isSourceDownloaded: Boolean,
        isQuickStart: Boolean,
        additionalQueryParams: String?,
        result: Result2<VideoUrlRespData>
    ) {
        if (result.isSuccess()) {
            // Handle the successful video URL result.
            val definition = targetEpisode.definition?.toInt() ?: 0
            handleVideoUrlResponse(
                definition,
                result.data,
                episode,
                isSourceDownloaded,
                isQuickStart,
                additionalQueryParams,
                false
            )
            logDebug("performVideoUrlRequest 二层请求成功")
        } else {
            // Handle the failed video URL result.
            (result.error as? ErrorInfo)?.let { emitResult(buildVideoUrlError(it)) }
            logDebug("performVideoUrlRequest 二层请求失败")
        }
        reportVideoUrl(result, targetEpisode, isQuickStart, "")
    }

    /**
     * Emits VideoPlayFinalData only when the info text is non-empty and currentVideo is set. Empty
     * text gives the type-2 "2.105.200" error, while a null currentVideo emits nothing.
     */
    private fun handleVideoUrlResponse(
        targetDefinition: Int,
        result: VideoUrlRespData?,
        episode: VideoSourcesItem?,
        isSourceDownloaded: Boolean,
        isQuickStart: Boolean = false,
        additionalQueryParams: String? = "",
        isFlashStart: Boolean = false
    ) {
        if (result == null || result.getInfoText().isNullOrEmpty()) {
            logDebug("handleVideoUrlRespData result == null || result.info.isNullOrEmpty():$result")
            emitResult(
                VideoPlayErrorData(
                    2,
                    AppContext.context.resources.getString(R.string.player_request_formatexception),
                    "2.105.200",
                    null
                )
            )
            return
        }
        if (result != null) {
            currentVideo?.let {
                logDebug("handleVideoUrlRespData  处理二层结束url数据")
                emitResult(
                    VideoPlayFinalData(
                        videoAuthRespData = it,
                        videoUrlRespData = result,
                        videoUrl = result.getInfoText(),
                        sourceItem = episode,
                        hasLocalSource = isSourceDownloaded,
                        isSmoothSwitch = isQuickStart,
                        urlRequestPath = additionalQueryParams,
                        isFastMode = isFlashStart
                    )
                )
            }
        }
    }

    /**
     * Every log line goes through LogController with the class tag.
     */
    private fun logDebug(message: String) {
        LogController.logInfo("00", tag, message)
    }

    fun release() {}

    /**
     * Auth data without audio sources short-circuits with AuthInfo2, built from currentVideo
     * rather than from data, and skips the start report. Null data is still reported as a start
     * and then fails with a URL error.
     */
    private fun requestAudioUrl(
        data: VideoAuthRespData?,
        isSourceDownloaded: Boolean,
        action: ((PlayData) -> Unit)? = null
    ) {
        if (action != null) {
            callback = action
        }
        if (data != null && !data.hasAudioSources()) {
            val authInfo = AuthInfo2(currentVideo)
            emitResult(authInfo)
            return
        }
        //上报请求时间start
        reportStartVV()
        // Only the first audio source is used. Its url becomes the request, or "" when it is
        // missing.
        val targetAudio = if (data == null || !data.hasAudioSources()) null else data.audioSources?.get(0)
        if (targetAudio != null) {
            logDebug("performAudioUrlRequest 发起音频二层请求")
            // Send the request to get the audio URL.
            val requestData = VideoUrlRequestData(targetAudio.url ?: "")
            httpClient.getVideoUrl(
                requestData,
                handler
            ) {
                handleAudioUrlResult(
                    targetAudio,
                    isSourceDownloaded,
                    it
                )
            }

        } else {
            emitResult(buildVideoUrlError(ErrorInfo()))
        }
    }

    /**
     * On success, AudioPlayData bundles the info text, currentVideo, the response and the chosen
     * audio item. The trace is reported without a source item either way.
     */
    private fun handleAudioUrlResult(
        targetAudio: AudioSourcesItem,
        isSourceDownloaded: Boolean,
        result: Result2<VideoUrlRespData>
    ) {
        if (result.isSuccess()) {
            // Handle the successful audio URL result.
            logDebug("performAudioUrlRequest 二层请求成功")
            val authorizationResult = currentVideo
            val audioData = result.data
            val audioPlayData = AudioPlayData(
                audioData.getInfoText(),
                authorizationResult,
                audioData,
                targetAudio,
                isSourceDownloaded
            )
            emitResult(audioPlayData)
        } else {
            // Handle the failed audio URL result.
            (result.error as? ErrorInfo)?.let { emitResult(buildVideoUrlError(it)) }
            logDebug("performAudioUrlRequest 二层请求失败")
        }

        //上报点
        reportVideoUrl(result, null, false, "")

    }

    /**
     * With isSourceDownloaded true, the local lookup is skipped and the URL is requested as a
     * quick start with isSourceDownloaded false. Otherwise the resolver first checks for a local
     * copy at this episode's definition. A null episode with isSourceDownloaded false emits
     * nothing.
     */
    private fun requestVideoUrl(
        episode: VideoSourcesItem?,
        isSourceDownloaded: Boolean = false,
        action: ((PlayData) -> Unit)? = null
    ) {
        if (isSourceDownloaded) {
            performVideoUrlRequest(episode, false, true, "", action)
        } else if (episode != null) {
            val targetVideoInfo = mVideoInfoDta
            val definitionValue = episode.definition?.toInt()

            val params = DorviVexInputData(targetVideoInfo, definitionValue, forceMatchDefinition = true)

            DorviVexResolver().resolve(params) { result ->
                handleOfflineOrRequest(episode, action, result)
            }
        }
    }

    /**
     * Unlike handleOfflineProcedure, a local hit here emits only the final data, with no
     * AdRequestData.
     */
    private fun handleOfflineOrRequest(
        episode: VideoSourcesItem?,
        action: ((PlayData) -> Unit)?,
        result: DorviVexOutputData
    ) {
        if (result.playOffline) {
            emitResult(buildPlayOfflineOutput2(result))
        } else {
            performVideoUrlRequest(
                episode,
                result.isSourceDownloaded,
                false,
                "",
                action
            )
        }
    }

    /**
     * Queues requestVideoUrl on the instance handler. It needs an earlier postVideoSourceRequest,
     * because requestVideoUrl reads mVideoInfoDta.
     */
    fun postVideoRequest(
        episode: VideoSourcesItem?,
        isSourceDownloaded: Boolean = false,
        action: ((PlayData) -> Unit)? = null
    ) {
        handler?.post {
            runVideoRequest(this, episode, isSourceDownloaded, action)
        }
    }

    /**
     * Runs on the instance handler's thread.
     */
    private fun runVideoRequest(
        manager: VideoUrlRequestService,
        episode: VideoSourcesItem?,
        isSourceDownloaded: Boolean,
        action: ((PlayData) -> Unit)?
    ) {
        manager.requestVideoUrl(episode, isSourceDownloaded, action)
    }

    /**
     * handleAuthResult also uses this method. When action is given, it replaces callback only once
     * the posted work runs.
     */
    fun postAudioRequest(
        data: VideoAuthRespData?,
        isSourceDownloaded: Boolean,
        action: ((PlayData) -> Unit)? = null
    ) {
        handler?.post {
            runAudioRequest(this, data, isSourceDownloaded, action)
        }
    }

    /**
     * Starting point of the whole flow. postVideoRequest and postRequest rely on mVideoInfoDta,
     * currentVideo or lastEpisode, which this flow sets.
     */
    fun postVideoSourceRequest(
        input: VideoInfoData,
        outResp: (PlayData) -> Unit
    ) {
        handler?.post {
            runVideoInfoRequest(this, input, outResp)
        }
    }

    private fun runAudioRequest(
        manager: VideoUrlRequestService,
        data: VideoAuthRespData?,
        isSourceDownloaded: Boolean,
        action: ((PlayData) -> Unit)?
    ) {
        manager.requestAudioUrl(data, isSourceDownloaded, action)
    }

    private fun runVideoInfoRequest(
        manager: VideoUrlRequestService,
        inputData: VideoInfoData,
        action: ((PlayData) -> Unit)?
    ) {
        manager.requestVideoSource(inputData, action)
    }

    /**
     * Re-requests without a new auth call, using state left by the previous flow.
     */
    fun postRequest(
        additionalQueryParams: String? = "",
        isQuickStart: Boolean = false,
        isDownloadQuickStart: Boolean = false,
        episode: VideoSourcesItem? = null
    ) {
        handler?.post {
            dispatchRequest(
                this,
                episode,
                additionalQueryParams,
                isQuickStart,
                isDownloadQuickStart
            )
        }
    }

    /**
     * Priority order: a quick start requests audio for currentVideo, passing isDownloadQuickStart
     * as isSourceDownloaded; otherwise the given episode is used; otherwise lastEpisode. When
     * currentVideo or lastEpisode is null, the matching branch does nothing. The episode branches
     * pass retryEnabled as isQuickStart.
     */
    private fun dispatchRequest(
        manager: VideoUrlRequestService,
        episode: VideoSourcesItem?,
        additionalQueryParams: String?,
        isQuickStart: Boolean,
        isDownloadQuickStart: Boolean
    ) {
        if (isQuickStart) {
            manager.currentVideo?.let {
                manager.requestAudioUrl(it, isDownloadQuickStart)
            }
        } else if (episode != null) {
            manager.performVideoUrlRequest(episode, false, manager.retryEnabled, additionalQueryParams)
        } else {
            manager.lastEpisode?.let {
                manager.performVideoUrlRequest(it, false, manager.retryEnabled, additionalQueryParams)
            }
        }
    }

    private fun shouldWarnNonWifi(): Boolean {
        return NetworkUtils.isMobileAvailable() && !FreeManager.isVodEnabled() &&
                !FreeManager.isFreeActive() &&
                PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)
    }

    /**
     * Returning true lets handleDorviVexFailure continue with the response even though auth
     * failed. For example, a token error on a preview clip whose matching source has an empty url
     * still returns false.
     */
    private fun checkTryWatch(
        targetDefinition: Int,
        authResult: Result2<VideoAuthRespData>
    ): Boolean {
        // 如果错误不是 ErrorInfo 或者不是 tokenInvalid，则不允许试看
        val error = authResult.error
        if (error !is ErrorInfo || !error.isTokenInvalid()) {
            logDebug("vipPermissionFailed")
            return false
        }

        // 如果 authResult 不是试看，也不允许
        if (authResult.data?.isPreviewEnabled != true) {
            logDebug("非试看视频")
            return false
        }

        // 检查是否可以找到符合条件的试看视频
        val trySource = authResult.data?.videoSources?.firstOrNull { episode ->
            episode.definition?.toInt() == targetDefinition
        }?.takeUnless { episode ->
            episode.url.isNullOrEmpty()
        }

        return trySource != null
    }


    /**
     * Marks token-invalid errors as VIP auth errors, on top of the mapping done in
     * buildVideoAuthError.
     */
    private fun handleRequestError(errorInfo: ErrorInfo) {
        logDebug("handleRequestError errorInfo:${errorInfo}")
        val errorManager = buildVideoAuthError(errorInfo)
        errorManager.isVipAuthError = errorInfo.isTokenInvalid()
        emitResult(errorManager)
    }

    /**
     * Order matters: no network wins over any server code, then four specific server codes, then
     * transport errors, then other business errors. For example, serverCode 10008 gives type 9
     * with "1.10008", and a non-business error with httpCode 500 and a SocketTimeoutException
     * gives "1.103.500".
     */
    private fun buildVideoAuthError(errorInfo: ErrorInfo?): VideoPlayErrorData {
        logDebug("buildVideoAuthRequestErrorData 构建一层请求错误信息:${errorInfo}")
        // Shadows the parameter, so a null input is handled as an empty ErrorInfo.
        val errorInfo = errorInfo ?: ErrorInfo()
        val isNetworkAvailable = NetworkUtils.isNetworkConnected()
        return when {
            !isNetworkAvailable -> {
                VideoPlayErrorData(
                    0,
                    AppContext.context.resources.getString(R.string.player_network_not_connected),
                    "1.101",
                    errorInfo.throwable
                )
            }

            errorInfo.serverCode == 10023 -> {
                VideoPlayErrorData(
                    8,
                    errorInfo.errorMsg,
                    "1." + Integer.toString(10023),
                    errorInfo.throwable
                )
            }

            errorInfo.serverCode == 10008 -> {
                VideoPlayErrorData(
                    9,
                    errorInfo.errorMsg,
                    "1." + Integer.toString(10008),
                    errorInfo.throwable
                )
            }

            // Only this server-code branch uses a local string instead of the server message.
            errorInfo.serverCode == 10025 -> {
                VideoPlayErrorData(
                    10,
                    AppContext.context.resources.getString(R.string.error_abroad_vip),
                    "1." + Integer.toString(10025),
                    errorInfo.throwable
                )
            }

            errorInfo.serverCode == 10024 -> {
                VideoPlayErrorData(
                    7,
                    errorInfo.errorMsg,
                    "1." + Integer.toString(10024),
                    errorInfo.throwable
                )
            }

            else -> {
                // Transport errors: httpCode 200 with HttpFormatException gives "1.105.200", and
                // other 200 responses give "1.104.200". Any other code gives "1.103.<code>" for
                // timeouts and "1.104.<code>" otherwise.
                if (!errorInfo.isBusinessError()) {
                    val errorMessageRes = when (errorInfo.httpCode) {
                        200 -> {
                            if (errorInfo.throwable is HttpFormatException) {
                                VideoPlayErrorData(
                                    1,
                                    AppContext.context.resources.getString(
                                        R.string.player_request_formatexception
                                    ),
                                    "1.105.200",
                                    errorInfo.throwable
                                )
                            } else {
                                VideoPlayErrorData(
                                    1,
                                    AppContext.context.resources.getString(
                                        R.string.player_request_failed
                                    ),
                                    "1.104.${errorInfo.httpCode}",
                                    errorInfo.throwable
                                )
                            }
                        }

                        else -> {
                            if (errorInfo.throwable is SocketTimeoutException) {
                                VideoPlayErrorData(
                                    1,
                                    AppContext.context.resources.getString(R.string.player_request_timeout),
                                    "1.103.${errorInfo.httpCode}",
                                    errorInfo.throwable
                                )
                            } else {
                                VideoPlayErrorData(
                                    1,
                                    AppContext.context.resources.getString(R.string.player_request_failed),
                                    "1.104.${errorInfo.httpCode}",
                                    errorInfo.throwable
                                )
                            }
                        }
                    }
                    errorMessageRes
                } else {
                    // Business errors: a positive serverCode goes into the code, so 4001 gives
                    // "1.4001", while zero or below falls back to the httpCode form. A null or
                    // empty message is replaced by the generic play-URL failure string.
                    if (errorInfo.serverCode <= 0) {
                        VideoPlayErrorData(
                            1,
                            errorInfo.errorMsg.takeUnless {
                                it.isNullOrEmpty()
                            } ?: AppContext.context.getString(R.string.player_get_play_url_failed),
                            "1.104.${errorInfo.httpCode}",
                            errorInfo.throwable
                        )
                    } else {
                        VideoPlayErrorData(
                            1,
                            errorInfo.errorMsg.takeUnless {
                                it.isNullOrEmpty()
                            } ?: AppContext.context.getString(R.string.player_get_play_url_failed),
                            "1.${errorInfo.serverCode}",
                            errorInfo.throwable
                        )
                    }
                }
            }
        }
    }


    /**
     * A non-empty additionalQueryParams replaces the episode url entirely rather than being
     * appended. An empty or null value sends episode.url, or "" when that is null.
     */
    private fun buildVideoUrlRequest(
        episode: VideoSourcesItem,
        additionalQueryParams: String?
    ): VideoUrlRequestData {
        val data = VideoUrlRequestData(
            if (TextUtils.isEmpty(additionalQueryParams)) episode.url ?: ""
            else additionalQueryParams ?: ""
        )
        return data
    }


    /**
     * 构建视频请求参数。
     *
     * @param definition 视频定义。
     * @param additionalQuery 额外的查询参数。
     * @return 构建好的 [TordeFenInputData] 对象。
     */
    private fun buildVideoRequestParams(
        definition: Int, additionalQuery: String?
    ): TordeFenInputData {
        return TordeFenInputData(
            videoId = mVideoInfoDta.videoId ?: "",
            videoName = currentVideo?.info?.videoValue?.partNameValue ?: "",
            videoUrl = additionalQuery,
            videoDefinition = definition,
            definitions = arrayListOf<Int>().apply {
                currentVideo?.videoSources?.forEach { source ->
                    source.definition?.let { add(it.toInt()) }
                }
            }
        )
    }

    /**
     * httpCode 200 is tested before timeout, so a timeout reported with httpCode 200 maps to
     * "2.104.200", not the timeout form. Every branch uses type 2.
     */
    private fun buildVideoUrlError(errorInfo: ErrorInfo?): VideoPlayErrorData {
        logDebug("buildVideoUrlRequestErrorData 构建二层请求错误信息:${errorInfo}")
        val errorInfo = errorInfo ?: ErrorInfo()
        val errorMessageRes = when {
            errorInfo.httpCode == 200 -> {
                // 解析服务
                if (errorInfo.throwable is HttpFormatException) {
                    VideoPlayErrorData(
                        2,
                        AppContext.context.resources.getString(R.string.player_request_formatexception),
                        "2.105.200",
                        errorInfo.throwable
                    )
                } else {
                    VideoPlayErrorData(
                        2,
                        AppContext.context.resources.getString(R.string.player_request_failed),
                        "2.104.${errorInfo.httpCode}",
                        errorInfo.throwable
                    )
                }
            }
            errorInfo.throwable is SocketTimeoutException -> {
                // 超时
                VideoPlayErrorData(
                    2,
                    AppContext.context.resources.getString(R.string.player_request_timeout),
                    "2.103.${errorInfo.httpCode}",
                    errorInfo.throwable
                )
            }
            else -> {
                VideoPlayErrorData(
                    2,
                    AppContext.context.resources.getString(R.string.player_request_failed),
                    "2.104.${errorInfo.httpCode}",
                    errorInfo.throwable
                )
            }
        }
        return errorMessageRes
    }

    /**
     * Asks the resolver for a local copy at targetDefinition. errorInfo is held until the resolver
     * answers and is used only when no local copy exists.
     */
    private fun requestOfflinePlayback(
        targetDefinition: Int,
        inputData: VideoInfoData,
        errorInfo: ErrorInfo? = null
    ) {
        val localPlayParam = DorviVexInputData(inputData,targetDefinition,null)


        DorviVexResolver().resolve(localPlayParam) { result ->
            handlePlayOfflineOrError(this, errorInfo, result)
        }
    }

    /**
     * requestConfig is this service. On a miss, a null errorInfo becomes an empty ErrorInfo, whose
     * final code then depends on network state in buildVideoAuthError.
     */
    private fun handlePlayOfflineOrError(
        requestConfig: VideoUrlRequestService,
        errorInfo: ErrorInfo?,
        it: DorviVexOutputData
    ) {
        if (it.playOffline) {
            requestConfig.logDebug("tryPlayOfflineOrThrowError 离线起播成功")
            requestConfig.emitResult(
                AdRequestData(
                    true,
                    requestConfig.currentVideo,
                    it.localVideoInfo?.downloadTask
                )
            )
            requestConfig.emitResult(requestConfig.buildPlayOfflineOutput2(it))
        } else {
            requestConfig.handleRequestError(errorInfo ?: ErrorInfo())
        }
    }

    /**
     * The source item is the currentVideo entry whose definition equals the download task's. It is
     * null when there is no auth response or no match. playOfflineNoNet reflects connectivity at
     * the moment the data is built.
     */
    private fun buildPlayOfflineOutput2(
        it:  DorviVexOutputData
    ): VideoPlayFinalData {
        val playOfflineResponse = currentVideo
        val localPlayUrl = it.localVideoInfo?.localUrl
        val localVideoSources = it.isSourceDownloaded
        val localVideoSource =
            currentVideo?.videoSources?.firstOrNull { episode ->
                episode.definition?.toInt() == it.localVideoInfo?.downloadTask?.definition
            }
        return VideoPlayFinalData(
            videoAuthRespData = playOfflineResponse,
            videoUrl = localPlayUrl,
            sourceItem = localVideoSource,
            downloadInfo = it.localVideoInfo?.downloadTask,
            playOfflineNoNet = !NetworkUtils.isNetworkConnected(),
            playOffline = true,
            hasLocalSource = localVideoSources
        )
    }

    /**
     * Reports only when extra is an HttpTraceData and a reporter is set.
     */
    private fun reportVideoAuth(
        videoAuthRequestData: VideoAuthRequestData, result: Result2<VideoAuthRespData>
    ) {
        result.extra.let {
            val httpVideoInfo = it as? HttpTraceData
            if (httpVideoInfo != null) {
                reporter?.onAuthResult(
                    AuthResultData(
                        videoInfo =  PlayerSourceInfo().apply {
                            requestTime = httpVideoInfo.requestTime
                            finalUrl = httpVideoInfo.finalUrl
                            response = httpVideoInfo.response
                        },
                        url = httpVideoInfo.requestUrl,
                        result = result
                    )
                )
            }
        }
    }

    /**
     * Uses the same gate as reportVideoAuth. currentVideo at report time is attached as the
     * request.
     */
    private fun reportVideoUrl(
        result: Result2<VideoUrlRespData>,
        source: VideoSourcesItem? = null,
        isQuickStart: Boolean = false,
        additionalQueryParams: String? = "",
    ) {
        result.extra.let {
            val httpVideoInfo = it as? HttpTraceData
            if (httpVideoInfo != null) {
                // 上报射点
                val url = httpVideoInfo.requestUrl
                reporter?.onUrlResult(
                    PlayUrlResultData(
                        requestUrl = url,
                        videoInfo =  PlayerSourceInfo().apply {
                            requestTime = httpVideoInfo.requestTime
                            finalUrl = httpVideoInfo.finalUrl
                            response = httpVideoInfo.response
                        },
                        source = source,
                        result = result,
                        isQuick = isQuickStart,
                        request = currentVideo
                    )
                )

            }
        }
    }

    /**
     * Fires only before the first frame. A non-member response reports "VOD-VV", while a member
     * response or no response at all reports "VOD-Portrait-VV".
     */
    private fun reportStartVV(){
        if (reporter?.isBeforeFirstFrame() == true) {
            val video = currentVideo
            if (video != null && !video.isUserMember) {
                ReportEvents.VodReport.reportType(
                    "VOD-VV",
                    "start-2"
                )
            } else {
                ReportEvents.VodReport.reportType(
                    "VOD-Portrait-VV",
                    "start-2"
                )
            }
        }
    }
}
