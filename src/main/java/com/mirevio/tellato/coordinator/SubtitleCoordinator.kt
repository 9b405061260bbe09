/*
 * Coordinates subtitles for a feed of videos: it requests a video's subtitle list, picks a track
 * through SubtitleManager, downloads that file and passes the bytes to the video's player via
 * setDrmKeyData. When a video has no player yet, its bytes are stored per videoId in
 * pendingSubtitles, and flushPendingSubtitles delivers them once the host calls it after players
 * exist. registerListeners and unregisterListeners form a pair: the stored lambda fields are the
 * same instances later removed from SubtitleManager. currentTitle only follows the video at the
 * position equal to target.count, and it feeds updatePlayerSubtitle and getCurrentTrackName.
 */
package com.mirevio.tellato.coordinator

import android.os.Handler
import android.os.Looper
import com.mirevio.tellato.player.bean.SubtitleRespData
import com.mirevio.tellato.player.core.SubtitleManager
import com.mirevio.tellato.player.core.SubtitleStage
import com.mirevio.tellato.player.core.VideoPlayer
import subtitle.DrmHelper2
import subtitle.SubtitleSource
import logging.Logger2.logDebug as debugLog
import config5.ResourceIds
import app.tellato.player.SubtitleSettings

/**
 * 字幕协调器：选轨、字幕文件获取与投递、播放器未就绪时的待补投暂存，
 * 以及 [SubtitleManager] 监听器的注册 / 反注册。
 */
class SubtitleCoordinator(
    private val target: SubtitleTarget
) {

    /** 字幕所需的宿主能力：播放器查询、字幕名表更新与字幕设置应用。feedItems 由基座 [FeedHost] 提供。 */
    interface SubtitleTarget : FeedHost {
        /** 字幕刷新时通知宿主刷新列表。 */
        fun refreshPlaylist()

        /** 更新某视频的字幕名表。 */
        fun updateTitleNames(videoId: String, names: List<String>)

        /** 请求播放某视频（由输出监听在主线程触发）。 */
        fun requestPlayback(videoId: String)

        /** 位置 → 该位置视频绑定的播放器；未就绪返回 null。 */
        fun getPlayer(position: Int): VideoPlayer?

        /** 应用字幕设置：字号、isNormal、背景等级与动作类型。 */
        fun applySubtitle(size: Int, isNormal: Boolean, bg: Int, actionType: Int)

        /** 按 isNormal 更新某视频的字幕状态。 */
        fun setVideoSubtitleEnabled(videoId: String, isNormal: Boolean)
    }

    /** 当前位置视频选中的字幕轨；尚未选轨时为 null。 */
    var currentTitle: SubtitleRespData.Title? = null

    /** 播放器未就绪时暂存的字幕（videoId -> 字节 + isNormal），就绪后补投。 */
    private val pendingSubtitles = HashMap<String, Pair<ByteArray, Boolean>>()

    /** 把监听回调切回主线程处理。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 内核字幕解析结果回调：成功 / 失败各记一条链路日志，
     * 便于区分「字节已交付但未上屏」的情况。
     */
    private class RenderCallback(private val videoId: String) : DrmHelper2.DrmCallback {
        override fun onSuccess(source: SubtitleSource) {
            SubtitleManager.logStage(videoId, SubtitleStage.RENDER, "内核解析成功", "字幕已上屏")
        }

        // Reports with success = false so the log separates bytes that reached the player from
        // subtitles that actually rendered.
        override fun onFailure(source: SubtitleSource) {
            SubtitleManager.logStage(
                videoId,
                SubtitleStage.RENDER,
                "内核解析失败（字节已交付但未上屏）",
                "内核只认 SRT，文件为其它格式时在此静默失败",
                success = false
            )
        }
    }

    /**
     * 为 [videoId] 选中字幕轨，拉取字幕文件并投给其播放器；
     * 播放器未就绪时暂存到 [pendingSubtitles] 待补投。
     */
    private fun chooseSubtitleTrack(videoId: String, respData: SubtitleRespData) {
        // A response without a title list returns here, leaving currentTitle and any pending bytes
        // untouched.
        val titles = respData.title ?: return
        // 按语种偏好选轨；无命中时选到 language=-9999 的「无字幕」轨。
        val selectedTitle = SubtitleManager.selectTitle(titles)
        // 按 videoId 重新定位视频位置；找不到则跳过。
        val pos = target.getPositionByFeedId(videoId)
        if (pos < 0) {
            debugLog(LOG_TAG, "选中字幕但列表已无该视频，跳过 videoId=${videoId}")
            return
        }
        // Only the video at the position equal to target.count changes currentTitle, so selections
        // for other positions do not alter the track name or settings reported for the current
        // one.
        if (pos == target.count) {
            currentTitle = selectedTitle
        }
        // Computed once at selection time and captured by the download callback, so bytes
        // delivered or stored later carry this value.
        val isNormal = SubtitleManager.isExcludedLanguage(selectedTitle)

        debugLog(
            LOG_TAG,
            "应用字幕 videoId=${videoId} position=${pos} 偏好语言=${SubtitleManager.getPreferredLanguageId()} 选中=${selectedTitle.name ?: "-"}(language=${selectedTitle.language}) hasPlayer=${target.getPlayer(pos) != null}"
        )
        // 选轨结果记入字幕链路日志。
        SubtitleManager.logStage(
            videoId, SubtitleStage.SELECT, "选轨",
            "偏好语言=${SubtitleManager.getPreferredLanguageId()} 选中=${selectedTitle.name ?: "无字幕"}(language=${selectedTitle.language})" +
                " 可选 ${titles.size} 条 播放器=${if (target.getPlayer(pos) != null) "已建" else "未建"}"
        )
        // 无字幕（language=-9999）：清掉播放器已有字幕并丢弃暂存，不渲染。
        if (selectedTitle.language == -9999) {
            SubtitleManager.logStage(
                videoId, SubtitleStage.SELECT, "选到无字幕（不渲染）",
                "偏好与 App 语言均未匹到服务端轨道"
            )
            // Clearing the player and dropping stored bytes keeps an earlier track's file from
            // being shown or later delivered by flushPendingSubtitles.
            target.getPlayer(pos)?.flushBuffer()
            pendingSubtitles.remove(videoId)
            return
        }

        // The language -9999 case has already returned, so a download is only started for a real
        // track.
        SubtitleManager.loadSubtitleFile(videoId, selectedTitle) { vid, bytes ->
            if (bytes == null) {
                debugLog(LOG_TAG, "字幕文件获取失败(bytes=null) videoId=${vid} language=${selectedTitle.language}")
                return@loadSubtitleFile
            }
            // 字幕响应可能晚于播放器就绪，每次回调重新解析位置。
            val currentPos = target.getPositionByFeedId(vid)
            // If the video left the list while downloading, the bytes are dropped rather than
            // stored.
            if (currentPos < 0) return@loadSubtitleFile
            val player = target.getPlayer(currentPos)
            // Storage is keyed by videoId, so a later arrival for the same video replaces an
            // earlier one and only the newest bytes are delivered.
            if (player == null) {
                // 播放器未建：保留字节，待播放器就绪后经 [flushPendingSubtitles] 补投。
                pendingSubtitles[vid] = bytes to isNormal
                SubtitleManager.logStage(vid, SubtitleStage.DELIVER, "播放器未就绪，暂存待补投", "pos=$currentPos bytes=${bytes.size}；若窗口重映射回调未触发则永久丢失")
                debugLog(LOG_TAG, "播放器未就绪，字幕暂存待补投 videoId=$vid")
                return@loadSubtitleFile
            }
            debugLog(LOG_TAG, "投递字幕到播放器 videoId=${vid} bytes=${bytes.size}")
            SubtitleManager.logStage(vid, SubtitleStage.DELIVER, "投递到播放器", "pos=$currentPos bytes=${bytes.size} isNormal=$isNormal")
            // Each delivery gets its own RenderCallback tagged with vid, so render results are
            // logged against the right video.
            player.setDrmKeyData(bytes, isNormal, createRenderCallback(vid))
        }
    }

    /**
     * 按 [currentTitle] 计算 isNormal，连同字号与背景等级交给 [SubtitleTarget.applySubtitle]。
     *
     * @param subtitleSize 字幕字号；缺省时取 [SubtitleSettings.getSubtitleSize]。
     * @param backgroundLevel 背景等级；缺省时取 [SubtitleSettings.getBackgroundLevel]。
     */
    fun updatePlayerSubtitle(
        subtitleSize: Int = SubtitleSettings.INSTANCE.subtitleSize,
        backgroundLevel: Int = SubtitleSettings.INSTANCE.backgroundLevel
    ) {
        val isNormal = SubtitleManager.isExcludedLanguage(currentTitle)
        // Default arguments are read from SubtitleSettings at each call, so calling with no
        // arguments reapplies the saved size and background level.
        target.applySubtitle(subtitleSize, isNormal, backgroundLevel, 4)
    }

    /** 字幕状态变更监听（videoId, isNormal）。 */
    private var onSubtitleToggle: ((String, Boolean) -> Unit)? = null
    /** 字幕刷新监听。 */
    private var onPlaylistChanged: (() -> Unit)? = null
    /** 输出监听，回主线程请求播放。 */
    private var onVideoChanged: ((String) -> Unit)? = null

    /**
     * 向 [SubtitleManager] 注册语言、刷新与输出监听，与 [unregisterListeners] 配对使用。
     */
    fun registerListeners() {
        // Each lambda is kept in a field before being added, because removal in
        // unregisterListeners needs the identical instance.
        val subtitleToggleListener: (String, Boolean) -> Unit = { vid, show ->
            target.setVideoSubtitleEnabled(vid, show)
        }
        onSubtitleToggle = subtitleToggleListener
        SubtitleManager.addLanguageListener(subtitleToggleListener)
        // On refresh, the playlist is redrawn first, then the subtitle list is requested again for
        // the item at target.count; a missing item or empty videoId skips the request.
        val playlistChangedListener: () -> Unit = {
            target.refreshPlaylist()
            target.feedItems.getOrNull(target.count)?.videoId?.takeIf { it.isNotEmpty() }?.let { vid ->
                SubtitleManager.requestSubtitleList(vid) { responseData ->
                    target.updateTitleNames(vid, SubtitleManager.getTitleNames(responseData))
                    chooseSubtitleTrack(vid, responseData)
                }
            }
        }
        onPlaylistChanged = playlistChangedListener
        SubtitleManager.addRefreshListener(playlistChangedListener)
        // Posting to mainHandler runs requestPlayback on the main looper whatever thread the
        // output listener is called from.
        val videoChangedListener: (String) -> Unit = { vid ->
            mainHandler.post { target.requestPlayback(vid) }
        }
        onVideoChanged = videoChangedListener
        SubtitleManager.addOutputListener(videoChangedListener)
    }

    /**
     * 暂存字幕补投：遍历 [pendingSubtitles] 按 videoId →
     * 位置 → 播放器补 setDrmKeyData。失效位置直接丢弃，缺播放器时留在暂存中待下次再试。
     */
    fun flushPendingSubtitles() {
        // Nothing stored means no position or player lookups are needed.
        if (pendingSubtitles.isEmpty()) return
        // Iterates over a copy of the keys because entries are removed inside the loop, which
        // would break iteration over the live key set.
        for (vid in pendingSubtitles.keys.toList()) {
            val pIdx = target.getPositionByFeedId(vid)
            if (pIdx < 0) {
                pendingSubtitles.remove(vid)
                continue
            }
            // Without a player the entry stays in the map, so a later call can still deliver it.
            val player = target.getPlayer(pIdx) ?: continue
            // The entry is removed before delivery, so each stored file is handed over at most
            // once.
            val pending = pendingSubtitles.remove(vid) ?: continue
            debugLog(LOG_TAG, "补投暂存字幕 videoId=$vid position=$pIdx bytes=${pending.first.size}")
            SubtitleManager.logStage(vid, SubtitleStage.DELIVER, "补投暂存字幕", "pos=$pIdx bytes=${pending.first.size}")
            player.setDrmKeyData(pending.first, pending.second, createRenderCallback(vid))
        }
    }

    /** 当前采用字幕轨的显示名：未选轨或轨名为空返回 null，无字幕返回对应文案。 */
    fun getCurrentTrackName(): String? {
        val t = currentTitle ?: return null
        // For example, language -9999 gives the none caption string, name "" gives null, and name
        // "English" gives "English".
        return when {
            // 无字幕（language=-9999）返回「无字幕」文案。
            t.language == -9999 -> target.getString(ResourceIds.StringRes2.sd_captions_lang_none)
            t.name.isNullOrEmpty() -> null
            else -> t.name
        }
    }

    /**
     * 注销 [registerListeners] 注册的监听并清空待补投暂存。
     */
    fun unregisterListeners() {
        // Each removal uses the stored reference and then nulls the field, so a repeated call
        // removes nothing further.
        onSubtitleToggle?.let { SubtitleManager.removeLanguageListener(it) }
        onSubtitleToggle = null
        onPlaylistChanged?.let { SubtitleManager.removeRefreshListener(it) }
        onPlaylistChanged = null
        onVideoChanged?.let { SubtitleManager.removeOutputListener(it) }
        onVideoChanged = null
        // Stored bytes are cleared too, so nothing is delivered after the coordinator stops
        // listening.
        pendingSubtitles.clear()
    }

    /** 拉取某位置视频的字幕列表并选轨。 */
    fun loadSubtitleAt(position: Int) {
        // getOrNull turns an out-of-range position into null, and this or an empty videoId returns
        // without a request.
        val videoId = target.feedItems.getOrNull(position)?.videoId?.takeIf { it.isNotEmpty() } ?: return
        SubtitleManager.requestSubtitleList(videoId) { respData ->
            target.updateTitleNames(videoId, SubtitleManager.getTitleNames(respData))
            chooseSubtitleTrack(videoId, respData)
        }
    }

    private fun createRenderCallback(videoId: String): RenderCallback = RenderCallback(videoId)

    private companion object {
        const val LOG_TAG = "TellaToSubtitle"
    }

}
