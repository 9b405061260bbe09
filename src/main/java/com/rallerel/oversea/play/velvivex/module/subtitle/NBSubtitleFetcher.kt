/*
 * Fetches subtitles for the current video and hands them to a listener or to a disk cache.
 * requestSubtitle asks a subtitle-list endpoint for the video id. In playback mode it publishes
 * the list and the chosen entry to playerStorage and to the listener. In download mode it looks up
 * the stored language and calls requestRealUrl with saveToDisk set. requestRealUrl joins a ".com"
 * prefix taken from the media's URLs with the entry's path, moving to the next prefix through
 * retryIndex when a request fails; requestSubtitleFile then downloads the bytes with OkHttp. The
 * bytes are either written to the cache keyed by video id or passed through SubtitleHandler to
 * listener.onSubtitleSource, and when offline, cached bytes are replayed the same way.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.core.AppContext
import app.http.trace.HttpClient
import app.log4.LogController
import app.preview.PlayerViewModel as PlayerSession
import app.player.viewmodel.PlayerViewModel
import app.res.ResourceIds
import app.util7.MmkvUtil
import app.util7.NetworkUtils
import app.util7.ToastUtils
import cache.SubtitleCache
import com.bumptech.glide.load.model.GlideUrl
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.mpdt.util.UeecReporterUtil
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleUrlEntity
import com.rallerel.oversea.play.vod.subtitle.AutoMatchSubtitleHelper
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity
import com.rallerel.oversea.starter.ImgoApplication
import com.cyvenor.aop.RunCatching
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.task.http.HttpParams
import galrarix.sendKeyValue
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import video.model.VideoPlayFinalData

/**
 * 字幕请求器
 */
class NBSubtitleFetcher(
    val beacon: BeaconSender<PlayerMessages>?,
    private var listener: SubtitleListener?,
    val playerStorage: PlayerViewModel?,
    val playerSession: PlayerSession?
) {
    /**
     * Callbacks driven by the fetcher: raw subtitle bytes, the entry chosen once a list arrives,
     * and a signal to clear subtitles when no download address can be built.
     */
    interface SubtitleListener {
        fun onSubtitleSource(source: ByteArray?)
        fun onFindSubtitle(current: PlayerSubtitleEntity.TitleBean?)
        fun onRemoveSubtitle()
    }

    /**
     * Used for the two JSON requests, the subtitle list and the real file address.
     */
    private var httpClient: HttpClient? = HttpClient(AppContext.getContext())
    /**
     * Used only to download the subtitle file body, with 30-second connect and read timeouts.
     */
    private var okHttpClient: OkHttpClient? = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS).build()
    /**
     * Handler() binds to the looper of the thread that builds the fetcher, so bytes from OkHttp's
     * background threads reach the listener on that thread.
     */
    private var handler: SubtitleHandler? = SubtitleHandler(this)
    /**
     * Position in the extractComDomains list for the current address attempt; reset to 0 by a
     * fresh request and raised by one on each failure.
     */
    private var retryIndex: Int = 0
    private var activeBeacon: BeaconSender<PlayerMessages>? = beacon

    @RunCatching
    private fun getSubtitleBytes(videoId: String, index: Int): ByteArray? {
        if (videoId.isEmpty()) return null
        val bytes = SubtitleCache.getDiskCache()
            ?.get(GlideUrl(videoId))
            ?.inputStream()
            ?.use {
                // use closes the cache file stream once the whole file has been read.
                it.readBytes()
            }
        return bytes
    }

    @WithTryCatchRuntime
    private fun requestSubtitleFileSuccess(bs: ByteArray) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle requestSubtitleFileSuccess")
        listener?.onSubtitleSource(bs)
    }

    /**
     * 将字幕字节数据写入磁盘缓存
     */
    @RunCatching
    private fun saveSubtitleBytes(videoId: String, index: Int, bs: ByteArray) {
        // The writer lambda writes the whole array and returns true so the cache records the write
        // as successful.
        SubtitleCache.getDiskCache()
            ?.put(GlideUrl(videoId)) { file ->
                FileOutputStream(file).use {
                    it.write(bs)
                    it.flush()
                }
                true
            }
    }

    fun getCurrentMedia(): VideoPlayFinalData? {
        // Null when there is no session or the session has no play data, and callers then stop
        // early.
        return playerSession?.getVideoPlayData()
    }

    /**
     * 获取链接中关键的 .com 字符
     */
    fun extractComDomains(media: VideoPlayFinalData): List<String> {
        val source = media.sourceItem
        return listOf(source?.url, media.videoUrl)
            .filterNotNull()
            .map {
                val i = it.indexOf(".com")
                if (i != -1) it.substring(0, i) + ".com" else null
            }
            .filterNotNull()
    }

    /**
     * 获取字幕地址信息
     */
    fun requestSubtitle(videoId: String?, title: String?, forDownload: Boolean = false) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle requestSubtitle")
        // Shadows the parameter so a fallback id can be put in place.
        var videoId = videoId
        // The fallback uses the auth response vid, then the download info id. The call ends
        // silently when there is no media or both ids are empty.
        if (TextUtils.isEmpty(videoId)) {
            val media = getCurrentMedia() ?: return
            val infoVideoId = media.videoAuthRespData?.vid
            videoId = if (TextUtils.isEmpty(infoVideoId)) media.downloadInfo?.videoId?.toString() else infoVideoId
            if (TextUtils.isEmpty(videoId)) return
        }
        // Offline playback never uses the network. Cached bytes are replayed only if a download
        // language was ever stored (-1 means none), and the method returns either way.
        if (!NetworkUtils.isNetworkConnected() && !forDownload) {
            val selectedLanguage = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_DOWNLOAD_SUBTITLE", -1)
            if (selectedLanguage != -1) {
                if (!TextUtils.isEmpty(videoId)) {
                    val subtitleBytes = getSubtitleBytes(videoId!!, selectedLanguage)
                    if (subtitleBytes != null && subtitleBytes.isNotEmpty()) {
                        // Going through the handler, as the online path does, means
                        // onSubtitleSource arrives later on the handler thread, not inside this
                        // call.
                        val message = Message.obtain()
                        message.obj = subtitleBytes
                        handler?.sendMessage(message)
                    }
                }
            }
            return
        }
        val params: HttpParams = ImgoHttpParams()
        params.put("videoId", videoId)
        // Non-null copy captured for the download branch of the callback.
        val vid = videoId!!
        httpClient!!.request(
            "https://subtitle-api.example/video/title",
            params,
            object : ImgoHttpCallBack<PlayerSubtitleEntity>() {
                @RunCatching
                public override fun success(entity: PlayerSubtitleEntity?) {
                    LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle success")
                    if (!forDownload) {
                        val list = entity?.title
                        // An empty or missing list turns the subtitle flag off and clears both the
                        // published list and the current entry.
                        if (list == null || list.size == 0) {
                            LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle success , data is null")
                            activeBeacon?.send(BeaconBuilder.create(PlayerMessages::class.java, "VOD_ENABLE_SUBTITLE_FLAG").setBoolArg(false).build())
                            if (playerStorage != null) {
                                playerStorage?.sendKeyValue("KEY_SUBTITLE_LIST", null)
                            }
                            if (playerStorage != null) {
                                playerStorage?.sendKeyValue("KEY_CUR_SUBTITLE", null)
                            }
                            return
                        }
                        // The list is changed in place: a "none" entry goes to index 0 before
                        // publishing, so a list of three entries is published with four.
                        list.add(0, AutoMatchSubtitleHelper.createNoneSubtitle())
                        if (playerStorage != null) {
                            playerStorage?.sendKeyValue("KEY_SUBTITLE_LIST", list)
                        }
                        // The same chosen entry is published under KEY_CUR_SUBTITLE and passed to
                        // onFindSubtitle.
                        val current = AutoMatchSubtitleHelper.getSuitableSubtitle(list)
                        if (playerStorage != null) {
                            playerStorage?.sendKeyValue("KEY_CUR_SUBTITLE", current)
                        }
                        listener?.onFindSubtitle(current)
                        activeBeacon?.send(
                            BeaconBuilder.create(PlayerMessages::class.java, "VOD_ENABLE_SUBTITLE_FLAG").setBoolArg(true).build()
                        )
                    } else {
                        // In download mode an empty list shows a toast built from the title and
                        // the stored download subtitle name.
                        val list = entity?.title
                        if (list == null || list.size == 0) {
                            val subtitle = MmkvUtil.getStringFromDefault("KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME", "")
                            val format = ImgoApplication.getApplication()
                                .getString(ResourceIds.StringIds.player_subtitle_download_direct_failed)
                                .format(title ?: "", subtitle)
                            ToastUtils.showBottomToast(format)
                        } else {
                            // Here the default is 0, unlike -1 offline. With 0, nothing is
                            // requested and no toast is shown.
                            val selectedLanguage = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_DOWNLOAD_SUBTITLE", 0)
                            if (selectedLanguage != 0) {
                                val bean = AutoMatchSubtitleHelper.findLanguage(list, selectedLanguage)
                                if (bean != null) {
                                    // saveToDisk is true, so the file ends up in the disk cache,
                                    // not at the listener.
                                    requestRealUrl(vid, bean, true)
                                } else {
                                    val subtitle = MmkvUtil.getStringFromDefault("KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME", "")
                                    val format = ImgoApplication.getApplication()
                                        .getString(ResourceIds.StringIds.player_subtitle_download_direct_failed)
                                        .format(title ?: "", subtitle)
                                    ToastUtils.showBottomToast(format)
                                }
                            }
                        }
                    }
                }

                @RunCatching
                public override fun failed(
                    entity: PlayerSubtitleEntity?, status: Int, code: Int,
                    message: String?, throwable: Throwable?
                ) {
                    super.failed(entity, status, code, message, throwable)
                    LogController.logInfo(
                        "00",
                        "[NBPlayerLayer]",
                        "Subtitle failed code " + code + " ; e :" + throwable
                    )
                    // Playback failures clear state just as an empty list does. Download failures
                    // are only logged.
                    if (!forDownload) {
                        activeBeacon!!.send(
                            BeaconBuilder.create(PlayerMessages::class.java, "VOD_ENABLE_SUBTITLE_FLAG").setBoolArg(false).build()
                        )
                        if (playerStorage != null) {
                            playerStorage?.sendKeyValue("KEY_SUBTITLE_LIST", null)
                        }
                        if (playerStorage != null) {
                            playerStorage?.sendKeyValue("KEY_CUR_SUBTITLE", null)
                        }
                    }
                }
            })
    }

    private fun requestSubtitleFile(
        videoId: String,
        titleBean: PlayerSubtitleEntity.TitleBean,
        urlEntity: PlayerSubtitleUrlEntity?,
        saveToDisk: Boolean
    ) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle requestSubtitleFile")
        // Does nothing when the address response is missing or has no info URL.
        if (urlEntity == null || TextUtils.isEmpty(urlEntity.info)) return
        val request: Request = Request.Builder().url(urlEntity.info).build()
        okHttpClient!!.dispatcher()
        val call = okHttpClient?.newCall(request) ?: return
        // These callbacks run on OkHttp's threads, so the failure report is posted to the handler
        // before it shows a toast.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogController.logInfo(
                    "00",
                    "[NBPlayerLayer]",
                    "Subtitle onFailure e:" + e
                )
                handler?.post { reportFailed(urlEntity, videoId) }
            }

            @WithTryCatchRuntime
            override fun onResponse(call: Call, response: Response) {
                LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle onResponse")
                val playerUrlEntity = PlayerUrlEntity()
                playerUrlEntity.info = urlEntity.info
                // Only a 200 with a body counts. bytes() reads and closes the body, and any other
                // response has its body closed below.
                if (response.code() == 200 && response.body() != null) {
                    val bs = response.body()!!.bytes()
                    // The playback path sends the bytes to the handler. The download path writes
                    // them to the cache under the video id.
                    if (!saveToDisk) {
                        val message = Message.obtain()
                        message.obj = bs
                        handler!!.sendMessage(message)
                    } else {
                        saveSubtitleBytes(videoId, titleBean.language, bs!!)
                    }
                } else {
                    LogController.logInfo(
                        "00", "[NBPlayerLayer]",
                        "Subtitle onResponse data error ; code " + response.code()
                    )
                    response.body()?.close()
                }
            }

            // Shows the failure toast and reports it with the file URL and the video id.
            private fun reportFailed(entity: PlayerSubtitleUrlEntity, s: String) {
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed)
                val failedString =
                    AppContext.getContext().getString(ResourceIds.StringIds.player_subtitle_failed)
                UeecReporterUtil.reportTipError(
                    0, failedString,
                    UeecReporterUtil.getTipLob("602206", failedString, entity.info, s)
                )
            }
        })
    }

    @RunCatching
    fun requestRealUrl(
        videoId: String,
        bean: PlayerSubtitleEntity.TitleBean?,
        saveToDisk: Boolean
    ) {
        // A fresh attempt: isRetry is false, so retryIndex goes back to 0.
        requestRealUrl(videoId, bean, false, saveToDisk)
    }

    @RunCatching
    fun requestRealUrl(
        videoId: String,
        bean: PlayerSubtitleEntity.TitleBean?,
        isRetry: Boolean,
        saveToDisk: Boolean
    ) {
        LogController.logInfo("00", "[NBPlayerLayer]", "Subtitle requestRealUrl")
        // Retries keep retryIndex so that each call tries the next prefix.
        if (!isRetry) {
            retryIndex = 0
        }
        // With no entry or no path there is nothing to fetch, and the listener is told to clear
        // subtitles.
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            listener?.onRemoveSubtitle()
            return
        }
        // No media ends the call without notifying the listener; missing auth info clears
        // subtitles.
        val media = getCurrentMedia() ?: return
        if (media.videoAuthRespData?.info == null) {
            listener?.onRemoveSubtitle()
            return
        }
        val list = extractComDomains(media)
        // Stops once the prefixes run out. For example, with two prefixes, the third attempt has
        // retryIndex 2 and clears subtitles.
        if (list.isEmpty() || list.size <= retryIndex) {
            listener?.onRemoveSubtitle()
            return
        }
        val index = if (retryIndex > list.size - 1) "" else list[retryIndex]
        if (TextUtils.isEmpty(index)) return
        val url = index + bean.url
        val params = ImgoHttpParams()
        httpClient!!.setFlag(true).request(url, params, object : ImgoHttpCallBack<PlayerSubtitleUrlEntity>() {
            @RunCatching
            public override fun success(entity: PlayerSubtitleUrlEntity?) {
                LogController.logInfo(
                    "00",
                    "[NBPlayerLayer]",
                    "Subtitle requestRealUrl success"
                )
                requestSubtitleFile(videoId, bean, entity, saveToDisk);
            }

            @RunCatching
            public override fun failed(
                entity: PlayerSubtitleUrlEntity?, status: Int, code: Int,
                message: String?, throwable: Throwable?
            ) {
                super.failed(entity, status, code, message, throwable)
                // Raises the index before re-entering with isRetry true. The recursion ends when
                // the check above finds the list exhausted.
                retryIndex++
                // 换下一个域名重试
                requestRealUrl(videoId, bean, true, saveToDisk)
                // The toast and the error report run for every failed attempt, including ones
                // followed by a retry.
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed)
                LogController.logInfo(
                    "00",
                    "[NBPlayerLayer]",
                    "Subtitle requestRealUrl failed code " + code + " ; e :" + throwable
                )
                val failedString =
                    AppContext.getContext().getString(ResourceIds.StringIds.player_subtitle_failed)
                UeecReporterUtil.reportTipError(
                    0, failedString,
                    UeecReporterUtil.getTipLob("602206", failedString, url, videoId)
                )
            }
        })
    }

    /**
     * Holds the fetcher weakly, so queued messages do not keep it alive; every sender in this
     * class puts a ByteArray in obj.
     */
    internal class SubtitleHandler(fetcher: NBSubtitleFetcher?) : Handler() {
        private val fetcherRef: WeakReference<NBSubtitleFetcher?>
        init {
            fetcherRef = WeakReference(fetcher)
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after the fetcher has been collected are dropped.
            if (fetcherRef.get() == null) return
            val bs = msg.obj as ByteArray
            fetcherRef.get()!!.requestSubtitleFileSuccess(bs)
        }
    }
}
