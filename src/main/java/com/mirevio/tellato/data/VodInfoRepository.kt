/*
 * Fetches the data for a series detail page over HTTP: the main series info, paged lists for
 * single modules, and a list of more recommended series. Each public request method checks its
 * inputs and cancels the stub it stored for the same slot. It then builds query parameters and
 * sends the call through one shared HttpClient with a typed callback. Each callback class unwraps
 * the BaseResp, runs its handling on the main thread, and passes either the data or an error
 * message to the caller's interface. Only the main request is guarded by the isRequesting flag,
 * which its callbacks clear when they finish.
 */
package com.mirevio.tellato.data

import androidx.annotation.StringRes
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.util.ThreadManager
import com.mirevio.tellato.dto.BaseResp
import com.mirevio.tellato.dto.RecommendResp
import com.mirevio.tellato.dto.VodInfoDto
import com.cyvenor.task.http.HttpResponseObject
import app.core.AppContext
import tellato.collect2.FeedRequestParams
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.logging.logJson
import app.logging.logJsonString
import app.logging.logPrettyJson
import app.logging.responseDataToString
import app.logging.runOnMainThread
import app.option.ErrorInfo
import app.option.Option2
import app.tellato.player.TellaToPrefs
import tellato.R
import app.util7.Logger2
import java.util.concurrent.Executor

/**
 * 详情页数据请求入口：主接口 + 二级列表 + 更多好剧推荐。
 *
 * - [requestVodInfo]：必传 `clipId`（合集 id），可选 `sourceId`/`sourceType`。
 * - [requestModuleList]：单个模块分页，必传 `clipId`。
 * - [requestRecommend]：必传 `clipId` 与分集 `videoId`。
 */
class VodInfoRepository(
    private val executor: Executor? = null,
    /** 为 true 时不打印主接口与二级列表的返回内容。 */
    private val silent: Boolean = false,
) {

    /**
     * The two preference keys are read as resume parameters on every main request. An empty string
     * is the default when nothing has been saved.
     */
    companion object {
        const val TAG = "TellaToVodInfo"
        private const val LAST_PLAY_VIDEO_ID_KEY = "vod_last_play_video_id"
        private const val LAST_PLAY_WATCH_TIME_KEY = "vod_last_play_watch_time"
    }

    /**
     * Built on first use, on the constructor's executor or, if that is null, the shared network
     * executor. All three request kinds share this one client and cancel their stubs through it.
     */
    private val lazyHttpClient by lazy {
        val base = executor ?: ThreadManager.getNetWorkExecutorService()
        HttpClient(
            AppContext.context,
            CollectCallExecutor(base, false),
            null
        )
    }

    /** 主接口请求，用于取消上一次请求。 */
    private var vodInfoRequest: ReservedStub? = null
    /** 二级模块列表请求，按模块 id 独立缓存，不同模块请求互不取消。 */
    private val moduleRequests = HashMap<String, ReservedStub?>()
    /** 更多好剧推荐请求。 */
    private var recommendRequest: ReservedStub? = null
    /**
     * Set to true before the main request is sent, and set back to false only at the end of the
     * main callback's task. While it is true, further requestVodInfo calls return early with no
     * callback.
     */
    private var isRequesting: Boolean = false

    /** 主接口是否在请求中。 */
    fun isRequesting(): Boolean = isRequesting

    /**
     * Exactly one of these methods is called per completed main request.
     */
    interface VodInfoCallback {
        fun onSuccess(data: VodInfoDto)
        fun onError(message: String)
    }

    /**
     * 主接口：请求剧集详情。
     *
     * - 已有请求在运行中 → 跳过（不重复发起）。
     * - 成功返回 [VodInfoDto]；其余走 onError。
     */
    fun requestVodInfo(
        clipId: String,
        autoPlay: Boolean = false,
        isPreview: Boolean = true,
        sourceId: String? =null,
        sourceType: String? = null,
        callback: VodInfoCallback
    ) {
        // The guard makes a call that arrives while one is in flight a silent no-op. A call made
        // from inside onSuccess or onError is also skipped, because the flag is cleared only after
        // the callback returns.
        if (isRequesting) {
            Logger2.debug(TAG, "主接口 跳过：请求进行中 clipId=$clipId")
            return
        }
        // The flag is raised before any other work, so the cancel and the send below happen only
        // for the caller that won the check.
        isRequesting = true

        // This is reached only when the flag is false. The stored stub is cancelled before the
        // field is replaced by the new request below.
        vodInfoRequest?.let { getHttpClient().cancel(it) }

        // 续播参数：读取本地保存的上次播放分集 id 与观看时间。
        val lastPlayVideoId= TellaToPrefs.getString(LAST_PLAY_VIDEO_ID_KEY,"")
        // Both values are passed as strings. With nothing saved, both go out as empty strings.
        val lastPlayWatchTime= TellaToPrefs.getString(LAST_PLAY_WATCH_TIME_KEY, "")
        // This method's parameters are VodInfoApi's in the same order (ClipVodPool passes them so).
        val params = VodInfoApi.buildPlayParams(
            clipId = clipId,
            videoId = sourceId,
            plId = sourceType,
            isRefresh = autoPlay,
            keepPlay = isPreview,
            localPlayVideoId = lastPlayVideoId,
            localVideoWatchTime = lastPlayWatchTime,
        )
        // The logged URL is the same literal the request below uses. Change both together.
        Logger2.debug(TAG, "主接口 请求 url=https://vod-info.example/v1/vod/info 入参=$params")

        // The returned stub replaces the stored one, so the next call can cancel it. If
        // toHttpParams yields null, the request goes out with an empty ImgoHttpParams.
        vodInfoRequest = getHttpClient().setHttpWholeResponse(true).request(
            "https://vod-info.example/v1/vod/info",
            params.toHttpParams() ?: ImgoHttpParams(),
            VodInfoHttpCallback(
                mainThread = true,
                callback = callback
            ) {
                // Gets the raw response text from onPostExecute. The media key is left out of the
                // log, and nothing is logged when silent is true.
                if (!silent) {
                    logJsonString(TAG, "主接口 原始返回", it, setOf("media"))
                }
            }
        )
    }

    /** 主接口 HTTP 回调：处理成功/失败，onPostExecute 中输出原始返回。 */
    private inner class VodInfoHttpCallback(
        private val mainThread: Boolean,
        private val callback: VodInfoCallback,
        private val onDone: ((String) -> Unit)?,
    ) : ImgoHttpCallBack<BaseResp<VodInfoDto>>() {

        /**
         * Wraps the result alone in Option2.Single. Success requires both a present value and
         * non-null data; a body whose data is null is reported through onError.
         */
        override fun success(result: BaseResp<VodInfoDto>?) {
            val task = {
                val bs = Option2.Single(result as BaseResp<VodInfoDto>?)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data != null) {
                    // The server's code and msg are logged even on success, since a BaseResp with
                    // data can still carry a message.
                    Logger2.debug(TAG, "主接口 返回 code=${body?.code} msg=${body?.msg}")
                    if (!silent) {
                        logJson(TAG, "主接口 返回值", data, omitKeys = setOf("media"))
                    }
                    callback.onSuccess(data)
                } else {
                    val error = bs.extra as? ErrorInfo
                    // The error branch reads extra as an ErrorInfo only if it is one, so error may
                    // be null here.
                    Logger2.error(TAG, "主接口 失败 code=${body?.code} msg=${body?.msg} err=${error}")
                    // The message falls back in order: the server's msg, then the ErrorInfo
                    // message, then the localized string. For example, with a null body and
                    // errorMessage "timeout", onError gets "timeout"; with both null, it gets the
                    // resource text.
                    callback.onError(body?.msg?:error?.errorMessage ?:getStringFor(R.string.sd_net_vod_info_failed))
                }
                isRequesting = false
            }
            // Every callback is built with mainThread true, so the caller's methods and the reset
            // of isRequesting run on the main thread through runOnMainThread.
            if (mainThread) runOnMainThread(task) else task()
        }

        /**
         * The error details are packed into an ErrorInfo first, so the task can attach them to the
         * result through Option2.Chained.
         */
        override fun failed(result: BaseResp<VodInfoDto>?, errorType: Int, httpCode: Int, message: String?, t: Throwable?) {
            val error = ErrorInfo().apply {
                // The label qualifies getErrorType with this callback, so the value comes from
                // this ImgoHttpCallBack instance.
                this.httpErrorType = this@VodInfoHttpCallback.getErrorType()
                this.throwable = t
                this.errorType = errorType
                this.httpCode = httpCode
                this.errorMessage = message
            }
            val task = {
                val bs = Option2.Chained(result as BaseResp<VodInfoDto>?, error)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data != null) {
                    // Even in the failure path, a result that is present and has data is handed to
                    // onSuccess.
                    Logger2.debug(TAG, "主接口 返回 code=${body?.code} msg=${body?.msg}")
                    if (!silent) {
                        logJson(TAG, "主接口 返回值", data, omitKeys = setOf("media"))
                    }
                    callback.onSuccess(data)
                } else {
                    val info=bs.extra as? ErrorInfo
                    Logger2.error(TAG, "主接口 失败 code=${body?.code} msg=${body?.msg} err=${info}")
                    // Uses the same message fallback as success(), but info here is the ErrorInfo
                    // built above, if Chained exposes it as extra.
                    callback.onError(body?.msg?:info?.errorMessage ?: getStringFor(R.string.sd_net_vod_info_failed))
                }
                isRequesting = false
            }
            if (mainThread) runOnMainThread(task) else task()
        }

        /**
         * Turns the raw response into a string with responseDataToString and passes it to onDone
         * before the base class handles it. This gives the logs the unparsed body.
         */
        override fun onPostExecute(response: HttpResponseObject?, result: Any?, t: Throwable?) {
            onDone?.invoke(responseDataToString(response))
            super.onPostExecute(response, result, t)
        }

    }

    /**
     * The list passed to onSuccess is never null: a missing list becomes an empty list. The page
     * may be null.
     */
    interface ModuleCallback {
        fun onSuccess(moduleId: String, list: List<VodInfoDto.Template.VideoItem>, page: VodInfoDto.Template.Page?)
        fun onError(moduleId: String, message: String)
    }

    /**
     * 二级列表：按模块 id 独立请求与缓存，不同模块并行互不取消。
     * 必传 `clipId`（接口要求 clipId 不能为空）；可选 sort/videoId/by 透传。
     */
    fun requestModuleList(
        module: VodInfoDto.Template.Module,
        isPreview: Int,
        clipId: String,
        sort: String? = null,
        videoId: String? = null,
        by: String? = null,
        callback: ModuleCallback,
    ) {
        // A module with a null id uses the key "", so all such modules share one slot and cancel
        // each other.
        val moduleId = module.moduleId ?: ""
        val url = module.url
        // Both early exits call onError right away on the calling thread, not through
        // runOnMainThread, and store no stub.
        if (url.isNullOrEmpty()) {
            Logger2.error(TAG, "二级列表[$moduleId] 跳过：模块缺少 url")
            callback.onError(moduleId, getStringFor(R.string.sd_net_module_no_url))
            return
        }
        // The url check runs first. A module with no url reports the no-url message even when
        // clipId is also empty.
        if (clipId.isEmpty()) {
            Logger2.error(TAG, "二级列表[$moduleId] 跳过：合集 id 为空（接口要求 clipId 不能为空）")
            callback.onError(moduleId, getStringFor(R.string.sd_net_clip_id_empty))
            return
        }

        // Only the stub stored under the same module id is cancelled. Requests for other modules
        // are unaffected.
        moduleRequests[moduleId]?.let { getHttpClient().cancel(it) }

        // This method's parameters are VodInfoApi's in the same order: the page number, then the
        // episode, playlist and series ids (ClipVodPool passes them so).
        val params = VodInfoApi.buildPageParams(
            clipId = clipId,
            pageNum = isPreview,
            videoId = sort,
            plId = videoId,
            seriesId = by,
        )
        // appendToUrl is used only to log the full address. The request itself sends url and
        // params separately.
        Logger2.debug(TAG, "二级列表[$moduleId] 请求 地址=${params.appendToUrl(url)} 入参=$params")

        // Each module gets its own callback carrying its moduleId, so replies for parallel modules
        // are reported under the right id.
        val token = getHttpClient().setHttpWholeResponse(true).request(
            url,
            params.toHttpParams() ?: ImgoHttpParams(),
            ModuleHttpCallback(
                true, moduleId, callback
            ){
                if (!silent) {
                    logJsonString(TAG, "二级列表[$moduleId] 原始返回", it)
                }
            }
        )
        // The stub is stored under the module's key, so the next request for that key can cancel
        // it. Entries are only overwritten, never removed, in this class.
        moduleRequests[moduleId] = token
    }

    /** 二级列表 HTTP 回调：处理成功/失败，onPostExecute 中输出原始返回。 */
    private inner class ModuleHttpCallback(
        private val mainThread: Boolean,
        private val moduleId: String,
        private val callback: ModuleCallback,
        private val onDone: ((String) -> Unit)?,
    ) : ImgoHttpCallBack<BaseResp<VodInfoDto.Template.Medias>>() {

        override fun success(result: BaseResp<VodInfoDto.Template.Medias>?) {
            val task = {
                val bs = Option2.Single(result as BaseResp<VodInfoDto.Template.Medias>?)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data!=null ) {
                    Logger2.debug(TAG, "二级列表[$moduleId] 返回 code=${body?.code}")
                    if (!silent) {
                        logJson(TAG, "二级列表[$moduleId] 返回值", data)
                    }
                    callback.onSuccess(moduleId, data.list ?: emptyList(), data.page)
                } else {
                    val error = bs.extra as? ErrorInfo
                    Logger2.error(TAG, "二级列表[$moduleId] 失败 code=${body?.code} msg=${body?.msg} err=${error}")
                    // Uses the same three-step message fallback as the main request, with the
                    // module-list failure string as the last step.
                    callback.onError(moduleId, body?.msg?:error?.errorMessage ?: getStringFor(R.string.sd_net_module_list_failed))
                }
            }
            if (mainThread) runOnMainThread(task) else task()
        }

        override fun failed(result: BaseResp<VodInfoDto.Template.Medias>?, errorType: Int, httpCode: Int, message: String?, t: Throwable?) {
            val error = ErrorInfo().apply {
                this.httpErrorType = this@ModuleHttpCallback.getErrorType()
                this.throwable = t
                this.errorType = errorType
                this.httpCode = httpCode
                this.errorMessage = message
            }
            val task = {
                val bs = Option2.Chained(result as BaseResp<VodInfoDto.Template.Medias>?, error)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data!=null ) {
                    Logger2.debug(TAG, "二级列表[$moduleId] 返回 code=${body?.code}")
                    if (!silent) {
                        logJson(TAG, "二级列表[$moduleId] 返回值", data)
                    }
                    // As in the main callback, a failed() result that still has data is reported
                    // as success.
                    callback.onSuccess(moduleId, data.list ?: emptyList(), data.page)
                } else {
                    val info= bs.extra as? ErrorInfo
                    Logger2.error(TAG, "二级列表[$moduleId] 失败 code=${body?.code} msg=${body?.msg} err=${info}")
                    callback.onError(moduleId, body?.msg?:info?.errorMessage ?: getStringFor(R.string.sd_net_module_list_failed))
                }
            }
            if (mainThread) runOnMainThread(task) else task()
        }

        override fun onPostExecute(response: HttpResponseObject?, result: Any?, t: Throwable?) {
            onDone?.invoke(responseDataToString(response))
            super.onPostExecute(response, result, t)
        }

    }

    /**
     * onSuccess takes a nullable type, but both callback paths call it only after checking that
     * data is not null.
     */
    interface RecommendCallback {
        fun onSuccess(data: RecommendResp?)
        fun onError(message: String)
    }

    /**
     * 更多好剧推荐：必传 `clipId` 与 `videoId`（分集 id）。
     */
    fun requestRecommend(videoId: String?, clipId: String, callback: RecommendCallback) {
        // The clipId check runs first. An empty videoId then reports the generic recommend failure
        // string, not the empty-id string.
        if (clipId.isEmpty()) {
            Logger2.error(TAG, "更多好剧推荐 跳过：合集 id 为空（该域要求 clipId 不能为空）")
            callback.onError(getStringFor(R.string.sd_net_clip_id_empty))
            return
        }
        if (videoId.isNullOrEmpty()) {
            Logger2.error(TAG, "更多好剧推荐 跳过：分集 id 为空（该域要求 videoId 不能为空）")
            callback.onError(getStringFor(R.string.sd_net_recommend_failed))
            return
        }

        // Only one recommend request is kept. A new call cancels the previous one, whatever its
        // ids were.
        recommendRequest?.let { getHttpClient().cancel(it) }

        // If videoParams returns null, the request goes out with an empty ImgoHttpParams.
        val params = FeedRequestParams.videoParams(videoId, clipId)
        Logger2.debug(TAG, "更多好剧推荐 请求 地址=https://recommend.example/culture/ugc/short/you/like/list 入参=$params")

        recommendRequest = getHttpClient().setHttpWholeResponse(true).request(
            "https://recommend.example/culture/ugc/short/you/like/list",
            params ?: ImgoHttpParams(),
            RecommendHttpCallback(
                true, callback
            ){
                // Unlike the other two raw logs, this one is not gated by silent and always
                // prints.
                logJsonString(TAG, "更多好剧推荐 原始返回", it)
            }
        )
    }

    /** 更多好剧 HTTP 回调：处理成功/失败，onPostExecute 中输出原始返回。 */
    private inner class RecommendHttpCallback(
        private val mainThread: Boolean,
        private val callback: RecommendCallback,
        private val onDone: ((String) -> Unit)?,
    ) : ImgoHttpCallBack<BaseResp<RecommendResp>>() {
        override fun success(result: BaseResp<RecommendResp>?) {
            val task = {
                val bs = Option2.Single(result as BaseResp<RecommendResp>?)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data!=null ) {
                    // The card count is logged as 0 when cards is null.
                    Logger2.debug(TAG, "更多好剧推荐 返回 code=${body?.code} msg=${body?.msg} 卡片数=${data.cards?.size ?: 0}")
                    // The pretty-printed result is also logged regardless of silent.
                    logPrettyJson(TAG, "更多好剧推荐 返回值", data)
                    callback.onSuccess(data)
                } else {
                    val error = bs.extra as? ErrorInfo
                    Logger2.error(TAG, "更多好剧推荐 失败 code=${body?.code} msg=${body?.msg} err=${error}")
                    callback.onError(body?.msg?:error?.errorMessage ?: getStringFor(R.string.sd_net_recommend_failed))
                }
            }
            // This callback does not touch isRequesting. Only the main request uses that flag.
            if (mainThread) runOnMainThread(task) else task()
        }

        override fun failed(result: BaseResp<RecommendResp>?, errorType: Int, httpCode: Int, message: String?, t: Throwable?) {
            val error = ErrorInfo().apply {
                this.httpErrorType = this@RecommendHttpCallback.getErrorType()
                this.throwable = t
                this.errorType = errorType
                this.httpCode = httpCode
                this.errorMessage = message
            }
            val task = {
                val bs = Option2.Chained(result as BaseResp<RecommendResp>?, error)
                val body = bs.value
                val data = body?.data
                if (bs.isPresent && data!=null ) {
                    Logger2.debug(TAG, "更多好剧推荐 返回 code=${body?.code} msg=${body?.msg} 卡片数=${data.cards?.size ?: 0}")
                    logPrettyJson(TAG, "更多好剧推荐 返回值", data)
                    callback.onSuccess(data)
                } else {
                    // info is null unless extra is an ErrorInfo, so the message falls back to the
                    // recommend failure string.
                    val info=bs.extra as? ErrorInfo
                    Logger2.error(TAG, "更多好剧推荐 失败 code=${body?.code} msg=${body?.msg} err=${info}")
                    callback.onError(body?.msg?:info?.errorMessage ?: getStringFor(R.string.sd_net_recommend_failed))
                }
            }
            if (mainThread) runOnMainThread(task) else task()
        }

        /**
         * Same raw-text hook as the other callbacks; here onDone always logs.
         */
        override fun onPostExecute(response: HttpResponseObject?, result: Any?, t: Throwable?) {
            onDone?.invoke(responseDataToString(response))
            super.onPostExecute(response, result, t)
        }
    }

    /**
     * Every request and cancel goes through here, so all of them use the same lazily built client.
     */
    private fun getHttpClient(): HttpClient = lazyHttpClient

    /**
     * Resolves resource text through AppContext.context. The empty-input and fallback error
     * messages all come from here.
     */
    private fun getStringFor(@StringRes resId: Int, vararg args: Any): String {
        return AppContext.context.getString(resId, *args)
    }
}
