/*
 * Sends playback authorization tasks to AuthManager for the feed pages around the current center
 * page, and routes authorization results, lock changes and login changes back to the host through
 * CoordinatorTarget. register must run before any callbacks can arrive, and unregister removes the
 * same listener instances that register stored. preAuthWindow is the main entry point: it records
 * centerPosition, which the login recheck later reads, and submits one task per page in the
 * preload range. preAuthCenter, recheckVisible, requestAuth and onUnlockSuccess each submit a task
 * for a single video. Every task built from a feed item goes through buildPlayRequest, so all
 * paths derive their source parameters from the page position in the same way.
 */
package com.mirevio.tellato.coordinator

import android.util.Log
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.MgAuthTask
import com.mirevio.tellato.player.core.VideoPlayer
import app.util7.Logger2
import app.tellato.player.AuthParams
import app.tellato.player.DefinitionUtil
import app.tellato.player.TellaToConfig
import app.http.trace.HttpClient
import app.logging.runOnMainThread
import sessionapi.OnSessionChangedListener

/**
 * 预鉴权与解锁协调器：围绕当前中心页向 [AuthManager] 提交鉴权作业，
 * 并把鉴权结论、锁状态和登录态的变化路由给 [CoordinatorTarget]。
 */
class PreAuthCoordinator(private val target: CoordinatorTarget) {

    /** 鉴权结论监听，注册后保存以便注销。 */
    private var authStateListener: ((String) -> Unit)? = null

    /** 锁状态监听，注册后保存以便注销。 */
    private var lockStateListener: ((String) -> Unit)? = null

    /** 登录态监听，注册后保存以便注销。 */
    private var sessionListener: OnSessionChangedListener? = null

    /** 注册鉴权结论、锁状态与登录态监听。 */
    fun register() {
        // The lambda is kept in a field because removal needs the exact same instance that was
        // added.
        val listener: (String) -> Unit = { videoId -> onAuthStateChanged(videoId) }
        authStateListener = listener
        AuthManager.addVideoIdListener(listener)

        val lockListener: (String) -> Unit = { videoId -> onLockStateChanged(videoId) }
        lockStateListener = lockListener
        AuthManager.addVideoChangeListener(lockListener)

        // Session callbacks can arrive on any thread, so the recheck is posted to the main thread,
        // where the host's feed and views are read.
        val sessionListener = object : OnSessionChangedListener {
            override fun onUserInfoChanged(userInfo: UserInfo?) {
                // 用户信息变化后切到主线程重查当前页
                runOnMainThread { recheckAfterLogin() }
            }
        }
        SessionManager.getInstance().addListener(sessionListener)
        this.sessionListener = sessionListener
    }

    /** 注销 [register] 中注册的全部监听。 */
    fun unregister() {
        authStateListener?.let { AuthManager.removeVideoIdListener(it) }
        authStateListener = null
        lockStateListener?.let { AuthManager.removeVideoChangeListener(it) }
        lockStateListener = null
        sessionListener?.let { SessionManager.getInstance().removeListener(it) }
        sessionListener = null
    }

    /** 登录后重查：若当前页存在需付费但地址为空的档位，失效旧结论并立即重新鉴权。 */
    private fun recheckAfterLogin() {
        // centerPosition starts at -1, so a login before the first preAuthWindow call stops at
        // getOrNull and does nothing.
        if (!SessionManager.isLoggedIn()) return
        val pos = centerPosition
        val item = target.feedItems.getOrNull(pos) ?: return
        val videoId = item.videoId
        if (videoId.isNullOrEmpty()) return
        val result = AuthManager.getResultEntry(videoId)
        // A source that needs payment but has a blank URL means the earlier result held back that
        // quality. Only then is a fresh result worth requesting after login.
        val isSold = result?.result?.authData?.videoSources.orEmpty().any { source ->
            source.needPay == 1 && (source.url.isNullOrBlank())
        }
        if (isSold) {
            Logger2.debug(
                TAG,
                "登录成功：当前页存在被扣住地址的档，失效旧结论并重查 pos=$pos videoId=$videoId"
            )
            // Expiring the result first makes sure the resubmitted task is not answered with the
            // stale, pre-login entry.
            AuthManager.expireForReason(videoId, "登录态变化，重查清晰度档位")
            AuthManager.submit(buildPlayRequest(item, pos), hasUiChange = true)
        }
    }

    /** 每个视频上次可见重鉴的时间，用于按视频节流。 */
    private val lastReauthTimes = HashMap<String, Long>()

    /** 鉴权结论变化：该视频仍在列表中时刷新对应页的锁视图。 */
    private fun onAuthStateChanged(videoId: String) {
        // A negative index means the video is no longer in the feed, so no lock view is refreshed.
        val idx = target.getPositionByFeedId(videoId)
        Log.e("hwalker__updateLockView", "onAuthStateChanged: $videoId position=$idx")
        if (idx >= 0) target.updateLockView(idx)
    }

    /** 锁状态变化：交给宿主按 videoId 刷新锁态。 */
    private fun onLockStateChanged(videoId: String) {
        target.refreshLockByVideoId(videoId)
    }

    /**
     * 解锁成功：仅处理当前中心页。失效该视频旧结论并重新鉴权，
     * 再经 [post] 投递可播校验，通过后补建播放会话并起播。
     */
    fun onUnlockSuccess(pos: Int, currentPosition: Int, post: (() -> Unit) -> Unit) {
        // Unlock signals for pages other than the one on screen are ignored entirely.
        if (pos != currentPosition) return
        Logger2.debug(TAG, "收到解锁成功信号 pos=$pos（当前中心页）")
        // Only a non-empty videoId gets its old result expired and re-requested. The playback step
        // below is still posted either way.
        target.feedItems.getOrNull(pos)?.videoId?.takeIf { it.isNotEmpty() }?.let { videoId ->
            AuthManager.expireForReason(videoId, "解锁成功")
            requestAuth(videoId)
        }
        // The host's post callback decides when the playability check and playback start run.
        post {
            if (pos != currentPosition) return@post
            checkPlayable(pos) { playable ->
                if (playable) {
                    onPlayCheckPassed(pos)
                } else {
                    Logger2.debug(TAG, "可播校验未通过 pos=$pos，不起播")
                }
            }
        }
    }

    /** 可播性校验：当前恒判定为可播。 */
    private fun checkPlayable(pos: Int, onResult: (Boolean) -> Unit) {
        val item = target.feedItems.getOrNull(pos)
        Logger2.debug(TAG, "可播校验(mock) pos=$pos videoId=${item?.videoId} → 可播")
        onResult(true)
    }

    /**
     * 为指定位置的视频构建鉴权作业；videoId 为空时返回空作业。
     * - `fileSourceType`：位置大于 0 时为 1，否则为 2。
     * - `keepPlay`：位置为 0 时为 1，否则为 0。
     */
    private fun buildPlayRequest(item: FeedDto.FeedItem, pos: Int): MgAuthTask {
        // Position decides the source parameters. For pos 0 the task has fileSourceType 2 and
        // keepPlay 1; for pos 3 it has fileSourceType 1 and keepPlay 0.
        val videoId = item.videoId
        if (videoId.isNullOrEmpty()) return buildEmptyPlayRequest()
        return MgAuthTask(
            AuthParams(
                videoId = videoId,
                clipId = item.clipId,
                fileSourceType = if (pos > 0) 1 else 2,
                keepPlay = if (pos == 0) 1 else 0,
            ),
            target.getScope(),
        )
    }

    /**
     * Used when the item has no videoId, so the task carries an empty videoId.
     */
    private fun buildEmptyPlayRequest(): MgAuthTask = MgAuthTask(
        mAuthParams = AuthParams(videoId = ""),
        mTaskStarter = target.getScope(),
    )

    /**
     * 中心页兜底鉴权：播放器尚未设置地址，且鉴权尚无结论或结论档不是偏好档时，立即按偏好档鉴权；
     * 否则视为当前页已就绪。
     */
    fun preAuthCenter(center: Int) {
        val item = target.feedItems.getOrNull(center) ?: return
        val videoId = item.videoId ?: return
        val playerCore = target.getPlayer(center) ?: return
        // The page counts as ready in two cases: the player reports completed, or an existing
        // outcome was produced at the user's default definition. Otherwise a task is submitted at
        // once with a UI change.
        val result = AuthManager.getResultEntry(videoId)
        val outcome = result?.outcome
        val bindDefault = result?.result?.quality == DefinitionUtil.getDefaultDefinition()
        if (playerCore.isCompleted || (outcome != null && bindDefault)) {
            Logger2.debug(
                TAG,
                "当前页就绪：pos=$center videoId=$videoId setPath=${playerCore.isCompleted} 结论=$outcome"
            )
            return
        }
        Logger2.debug(
            TAG,
            "播放兜底：pos=$center videoId=$videoId 结论=$outcome " +
                "结论档=${result?.result?.quality} 偏好档=${DefinitionUtil.getDefaultDefinition()}，立即按偏好鉴权"
        )
        AuthManager.submit(task = buildPlayRequest(item, center), hasUiChange = true)
    }

    /**
     * 可见重鉴：结论不是可播、且被拦截或视频为 VIP 时重新鉴权（不清旧结论）；
     * 同一视频在 [REAUTH_INTERVAL_MS] 内只重鉴一次。
     */
    fun recheckVisible(pos: Int) {
        val item = target.feedItems.getOrNull(pos) ?: return
        val videoId = item.videoId
        if (videoId.isNullOrEmpty()) return
        val outcome = AuthManager.getResultEntry(videoId)?.outcome
        // Playable videos never need a recheck. For other outcomes, a recheck happens only if the
        // video was BLOCKED or the feed marks it as VIP.
        if (outcome == AuthOutcome.PLAYABLE) return
        if (outcome != AuthOutcome.BLOCKED && !item.isVip) return
        val now = System.currentTimeMillis()
        // A video with no entry uses 0, so its first recheck always passes. Example: a recheck at
        // t=10000 skips a request at t=12000 (elapsed 2000 < 3000) but allows one at t=13500.
        val elapsed = now - (lastReauthTimes[videoId] ?: 0L)
        if (elapsed < REAUTH_INTERVAL_MS) {
            Logger2.debug(TAG, "可见重鉴 节流跳过 pos=$pos videoId=$videoId 距上次 ${elapsed}ms")
            return
        }
        // The timestamp is recorded before submitting, so rapid repeat calls are throttled even
        // while the first task is still in flight.
        lastReauthTimes[videoId] = now
        Logger2.debug(TAG, "可见重鉴 pos=$pos videoId=$videoId 结论=$outcome（不清结论，未变化就不刷界面）")
        requestAuth(videoId)
    }

    /** 立即为指定视频提交鉴权；不在列表中时只按 videoId 构建作业。 */
    fun requestAuth(videoId: String) {
        val idx = target.getPositionByFeedId(videoId)
        // If the video is no longer in the feed, the task is built from the videoId alone, without
        // clipId or position-based parameters.
        val item = if (idx >= 0) target.feedItems.getOrNull(idx) else null
        val task = if (item != null) buildPlayRequest(item, idx)
        else MgAuthTask(AuthParams(videoId = videoId), target.getScope())
        AuthManager.submit(task, hasUiChange = true)
    }

    /** 可播校验通过：补建播放会话并起播。 */
    private fun onPlayCheckPassed(pos: Int) {
        Logger2.debug(TAG, "可播校验通过，补建播放会话并起播 pos=$pos")
        // The session is rebuilt before playback starts, so startPlayback acts on the newly
        // unlocked page.
        target.rebuildPlaySession(pos)
        target.startPlayback()
    }

    /**
     * 预鉴权窗口：围绕中心位置按列表总数取范围并逐个提交鉴权。
     * 中心页需解锁时绕过去重重新入队；其他页有跳过原因时跳过。
     */
    fun preAuthWindow(center: Int) {
        // Stored before the empty check, so a later login recheck targets this center even if the
        // feed is currently empty.
        centerPosition = center
        val items = target.feedItems; if (items.isEmpty()) return
        val range = TellaToConfig.INSTANCE.getPreloadRange(center, items.size)
        Logger2.debug(TAG, "预鉴权窗口 center=$center range=[${range.first},${range.last}] total=${items.size}")
        for (pos in range) {
            // Indexes items directly, so the range returned by getPreloadRange must lie within 0
            // until items.size.
            val item = items[pos]
            val videoId = item.videoId
            if (videoId.isNullOrEmpty()) continue
            val outcome = AuthManager.getResultEntry(videoId)?.outcome
            // A center page still awaiting unlock skips the getBlockReason check. This lets it be
            // resubmitted even if it was already judged.
            if (pos == center && outcome != AuthOutcome.PLAYABLE && (outcome == AuthOutcome.BLOCKED || item.isVip)) {
                Logger2.debug(TAG, "  需解锁 pos=$pos videoId=$videoId 结论=$outcome 重入队列（绕过已判定去重）")
            } else {
                val reason = AuthManager.getBlockReason(videoId)
                if (reason != null) {
                    Logger2.debug(TAG, "  跳过 pos=$pos videoId=$videoId def=${DefinitionUtil.getDefaultDefinition()}（$reason）")
                    continue
                }
            }
            val isCenter = pos == center
            Logger2.debug(TAG, "  提交 pos=$pos videoId=${videoId} ${if (isCenter) "[立即·当前页]" else "[预鉴权]"}")
            // Only the center page's task is flagged as a UI change; neighbouring pages are
            // authorized in the background.
            AuthManager.submit(task = buildPlayRequest(item, pos), hasUiChange = isCenter)
        }
    }

    /** 最近一次预鉴权窗口的中心位置，供登录后重查使用。 */
    private var centerPosition: Int = -1

    /** 协调器对宿主页面的依赖。 */
    interface CoordinatorTarget : FeedHost {
        /**
         * Called with a feed position whenever an authorization outcome arrives for a video still
         * in the list.
         */
        fun updateLockView(pos: Int)

        fun rebuildPlaySession(pos: Int)

        fun startPlayback()

        /**
         * May return null, in which case preAuthCenter skips the page.
         */
        fun getPlayer(pos: Int): VideoPlayer?

        fun getScope(): HttpClient

        /**
         * Receives lock changes by videoId without resolving a position, leaving the lookup to the
         * host.
         */
        fun refreshLockByVideoId(videoId: String)
    }

    companion object {
        private const val TAG = "TellaToAuth"

        /** 同一视频可见重鉴的最小间隔（毫秒） */
        private const val REAUTH_INTERVAL_MS = 3000L
    }
}
