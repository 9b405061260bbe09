/*
 * Runs the second URL-fetch step of authorization for one video and definition, turning a video
 * source into a PlayData for the caller. start builds the PlayData and issues the first request,
 * and retry may reissue it once using the play URL's host. Both paths go through requestUrl, which
 * cancels any pending request first. Results and failures both reach the callback through
 * onSuccess; failures are marked in the episode, episodeId and seriesId fields that
 * PlayerErrorMapper.authFailure reads back.
 */
package com.mirevio.tellato.player.core

import android.text.TextUtils
import app.core.AppContext
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.bean.UrlRespData
import app.tellato.player.DefinitionUtil
import app.tellato.player.HostParser
import app.tellato.player.PlayData
import app.tellato.player.PlayUrlLoader
import playerres.R
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.util7.DeviceInfo
import app.util7.Logger2
import java.util.UUID

class UrlAuthTask(
    private val vid: String,
    private val definition: Int,
    private val source: AuthRespData.VideoSources,
    private val authData: AuthRespData?,
    private val mTaskStarter: HttpClient,
) : AuthStepper() {

    override val sourceKey: String
        get() = vid
    override val maxRetries: Int
        get() = definition

    /**
     * callback and playData are set by start; before that, retry just calls onRetryEnd.
     */
    private var callback: AuthStepper.ResultCallback<PlayData>? = null
    private var taskHandle: ReservedStub? = null
    private var playData: PlayData? = null
    /**
     * Counts retries of this task, separately from PlayData.retryCount, and retry allows only one.
     */
    private var retryCount = 0

    override fun canRetry(): Boolean = true

    override fun retry(onRetryEnd: () -> Unit) {
        val pd = playData
        if (pd == null) { onRetryEnd(); return }
        // Gives up after one retry, or when no source or play URL exists yet; playUrl is only set
        // by a result with non-empty info.
        if (retryCount >= 1 || pd.videoSources == null || TextUtils.isEmpty(pd.playUrl)) { onRetryEnd(); return }
        val url = pd.playUrl
        val host = HostParser.hostOrDefault(url, "")
        if (TextUtils.isEmpty(host)) { onRetryEnd(); return }
        // The count is incremented before the request, so a failed retry still uses up the single
        // attempt.
        retryCount++
        requestUrl(pd.videoSources?.url ?: "", pd.addHost(host))
    }

    override fun start(callback: AuthStepper.ResultCallback<PlayData>) {
        this.callback = callback
        val data = PlayData().apply {
            this.playId = vid
            this.videoSources = source
            this.quality = source.definition
            this.authData = this@UrlAuthTask.authData
            this.retryCount = 1
            // The token combines the device id with the current time in milliseconds.
            this.token = "UGC_URL_" + DeviceInfo.deviceId() + "_" + System.currentTimeMillis()
            this.sessionUuid = UUID.randomUUID().toString()
        }
        playData = data
        Logger2.debug("TellaToAuth",
            "补鉴二层发起 videoId=$vid" +
                    " def=${source.definition}(${DefinitionUtil.labelOf(source.definition)})" +
                    " host=${HostParser.hostOrDefault(source.url, "")}"
        )
        AuthManager.addRecord(vid, AuthState.Stage.L2_REQUESTING, "补鉴二层",
            "def=${source.definition}(${DefinitionUtil.labelOf(source.definition)})" +
                ", host=${HostParser.hostOrDefault(source.url, "")}"
        )
        requestUrl(source.url ?: "", null)
    }

    private fun requestUrl(url: String, nextUrl: String?) {
        // Cancels any request this task still has pending before issuing the next one.
        taskHandle?.let { mTaskStarter.cancel(it); taskHandle = null }
        // Without playData, nothing is requested and no callback fires.
        val pd = playData ?: return
        taskHandle = PlayUrlLoader.requestPlayUrl(
            mTaskStarter, vid, url, nextUrl,
            { resp, costMs -> onUrlResult(pd, resp, costMs) },
            { code, status, msg, err, costMs -> onUrlError(pd, code, status, msg, err, costMs) }
        )
    }

    private fun onUrlResult(data: PlayData, resp: UrlRespData, costMs: Long) {
        data.startTime = costMs
        data.urlData = resp
        // An empty info is treated as a failure with the fixed episodeId "2.2.105", but it is
        // still delivered via notifySuccess.
        if (resp.getInfo().isNullOrEmpty()) {
            data.episode = 2.toString().toInt()
            data.episodeId = "2.2.105"
            data.seriesId = AppContext.getContext().getString(R.string.sd_auth_l2_data_error_empty)
            AuthManager.addRecord(vid, AuthState.Stage.FAILED, "补鉴二层失败", "info 为空", false)
            notifySuccess(data)
            return
        }
        data.playUrl = resp.getInfo()
        AuthManager.addRecord(vid, AuthState.Stage.L2_DONE, "补鉴二层返回",
            "fmd5=${resp.fmd5}, 该档播放地址已替换防盗链", costMs = data.startTime)
        AuthManager.addRecord(vid, AuthState.Stage.READY, "补鉴完成", "总耗时 ${data.startTime}ms")
        notifySuccess(data)
    }

    private fun onUrlError(data: PlayData, code: Int, status: Int, message: String?, error: Throwable?, costMs: Long) {
        notifyFailure(data, code, status, message, costMs)
    }

    /**
     * episodeId becomes 2.2.code, so HTTP 404 gives "2.2.404"; when msg is null, the message shows
     * the http and status codes instead.
     */
    private fun notifyFailure(playData: PlayData, code: Int, status: Int, msg: String?, costMs: Long) {
        playData.startTime = costMs
        playData.episode = 2.toString().toInt()
        playData.episodeId = "2.2.$code"
        playData.seriesId = (
            AppContext.getContext().getString(R.string.sd_auth_l2_failed_format,
                msg ?: "http=$code code=$status")
        )
        AuthManager.addRecord(vid, AuthState.Stage.FAILED, "补鉴二层失败",
            "http=$code, code=$status, info=$msg", false)
        notifySuccess(playData)
    }

    private fun notifySuccess(playData: PlayData) {
        callback?.onSuccess(playData)
    }
}
