/*
 * Keeps feed players in a sliding window around the centre page, starts them once AuthManager
 * reports a playable result, and switches definitions seamlessly while playback continues.
 * setCenterPosition drives the main path: promoteToCenter, then refreshWindow, which rebuilds
 * windowIndices, recycles players outside the window and binds players to the empty slots through
 * addPlayerMapping. A player is configured by configPlayer, either straight from a cached result
 * or later from onAuthResult. The centre page starts playback, while neighbours join a
 * one-at-a-time muted, hidden first-frame preview queue. playerMap, playerMapByVideoId,
 * selectedDefinitions and the in-flight switch maps are shared by all these paths, and the
 * handlers post to the main looper. release must be called to unregister the three AuthManager
 * listeners added in init.
 */
package com.mirevio.tellato.player.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.widget.FrameLayout
import com.rallerel.media.player.smooth.SmoothMediaSource
import app.tellato.player.PlayData
import app.tellato.player.DefinitionUtil
import app.tellato.player.PlayerHost
import app.tellato.player.PlayerPool
import app.tellato.player.SpeedUtil
import java.util.ArrayDeque
import app.report10.PlayRecordReporter
import track.ClickTrack
import app.util7.Logger2
import app.util7.NetworkUtils

/**
 * 信息流播放管理器
 *
 * 管理多个播放器实例的生命周期，监听鉴权结果并触发起播。
 * 提供滑窗播放器映射。
 */
class FeedPlayerManager(private val feedSource: PlayerHost) {

    /** 中心位置变更回调，携带当前滑窗的 position → 播放器 映射 */
    interface CenterChangeListener { fun onCenterChanged(position: Int, map: Map<Int, VideoPlayer>) }

    /**
     * 小窗尺寸：scale 缩放比例；panelTopPx 面板顶部 Y（px）；safeTopPx 安全区顶部偏移（px）。
     */
    data class MiniWindowBox(val scale: Float, val panelTopPx: Int, val safeTopPx: Int)

    /**
     * Last box passed to setMiniWindowBox, or null after clearMiniWindowBox. refreshWindow
     * re-applies it so players bound to new window slots also get it.
     */
    private var miniWindowBox: MiniWindowBox? = null

    /** 首帧预热进行中的 position（同一时刻至多一个） */
    private var previewPosition: Int? = null

    /** 滑窗内的 position，空槽为 -1 */
    private val windowIndices = IntArray(WINDOW_SIZE)

    /** position → 播放器 映射 */
    private val playerMap = hashMapOf<Int, VideoPlayer>()

    /** videoId → player 反查（由 addPlayerMapping 建立） */
    private val playerMapByVideoId = hashMapOf<String, VideoPlayer>()

    /** 播放器池 */
    private val playerPool = PlayerPool { feedSource.player }

    /**
     * -1 means there is no centre. It is set only through setCenterPosition with an index in [0,
     * itemCount), and clearPlayers resets it to -1.
     */
    private var centerPosition = -1

    /** 当前播放速度 */
    var playbackSpeed = SpeedUtil.getSpeed()
        /**
         * Starts from SpeedUtil.getSpeed(). It can change only through setPlaybackSpeed, and
         * configPlayer applies it to each newly configured player.
         */
        private set

    /** 已选清晰度（key: position, value: definition） */
    private val selectedDefinitions = hashMapOf<Int, Int>()

    /** 播放进度心跳上报 */
    private val tickReporter = PlayRecordReporter(feedSource.context)

    /** 无缝切流在途意图（key: position, value: 目标 definition） */
    private val seamlessInflight = hashMapOf<Int, Int>()

    /** 在途切档发起时间戳（elapsedRealtime），用于无缝切流超时兜底 */
    private val switchStartTime = hashMapOf<Int, Long>()

    /** 已结束切档的发起时间戳，供 logSwitchCost 计算耗时 */
    private val endedSwitchStart = hashMapOf<Int, Long>()

    /** 切换超时检查器 */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Polls while any definition switch is in flight. switchDefinition starts the polling, and
     * removeSwitchState cancels it once no switch is left.
     */
    private val timeoutChecker = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            // The expired keys are copied into a list because handleSwitchTimeout removes entries
            // from switchStartTime during the loop. For example, a switch started at 1000 ms has
            // expired at now = 61000 ms, since 61000 - 1000 >= 60000.
            val expired = switchStartTime.filterValues { now - it >= SWITCH_TIMEOUT_MS }.keys.toList()
            for (pos in expired) handleSwitchTimeout(pos)
            // The checker reposts itself only while a switch is still pending, so the polling
            // stops once the map is empty.
            if (switchStartTime.isNotEmpty()) timeoutHandler.postDelayed(this, POLL_INTERVAL_MS)
        }
    }

    /** 待预热队列 */
    private val previewQueue = ArrayDeque<Int>()
    /** 已预热过的 position */
    private val previewedPositions = hashSetOf<Int>()

    /**
     * Holds +1 or -1, from the most recent change of centre. pollPreviewPosition uses it to prefer
     * the neighbour in the direction of travel.
     */
    private var scrollDirection = DEFAULT_SCROLL_DIRECTION

    /**
     * One handler carries both preview tasks, so either can be cancelled with removeCallbacks
     * without touching the other.
     */
    private val previewHandler = Handler(Looper.getMainLooper())
    private val previewTimeoutTask = Runnable { onPreviewTimedOut() }
    private val previewNextTask = Runnable { previewNextPosition() }

    /** 鉴权结论广播监听器（release 时移除） */
    private val authResultListener: (PlayData) -> Unit = { onAuthResult(it) }
    /**
     * Kept as fields so that release can pass the very same instances that init registered to the
     * AuthManager remove calls.
     */
    private val authInvalidListener: (String) -> Unit = { onAuthInvalid(it) }
    private val authReauthFailedListener: (String) -> Unit = { onReauthFailed(it) }

    /**
     * Receives references to playerMap and selectedDefinitions, plus lambdas that read
     * centerPosition and previewPosition when they are called, so the binder always sees current
     * state. Its first-frame signal comes back through onPositionSettled.
     */
    private val switchCoordinator = PlayerListenerBinder(
        feedSource,
        playerMap,
        selectedDefinitions,
        { centerPosition },
        { pause() },
        { previewPosition == it },
        { onPositionSettled(it) }
    )

    /**
     * Registration happens at construction. Each listener looks up its player through
     * playerMapByVideoId, so it does nothing until addPlayerMapping has filled that map.
     */
    init {
        AuthManager.addResultListener(authResultListener)
        AuthManager.addVideoIdListener(authInvalidListener)
        AuthManager.addFailureListener(authReauthFailedListener)
    }

    /** 宿主不可见时按 500ms 间隔重复暂停所有播放器，最多 8 次 */
    private val pauseHandler = object : Handler(Looper.getMainLooper()) {
        // msg.what counts the runs. pause() sends what = 0 after 500 ms, and each run reposts what
        // + 1, so there are at most eight runs (what 0 to 7).
        override fun handleMessage(msg: Message) {
            // The chain stops as soon as the host becomes visible. resume() also removes any
            // pending message.
            if (feedSource.visibility) return
            var what = msg.what
            // The ninth post carries what = 8 and ends the chain here.
            if (what > 7) return
            for ((position, player) in playerMap) {
                Log.e("devlog1___", "$what indexPlayerMap  $position  ${player.isPlaying()}")
                // This is the same call that pause() makes on each player.
                player.setSubtitleTrack(2)
            }
            what++
            sendEmptyMessageDelayed(what, 500L)
        }
    }

    /**
     * The box is stored first so refreshWindow can re-apply it later, then pushed to the players
     * currently in the window.
     */
    fun setMiniWindowBox(scale: Float, panelTopPx: Int, safeTopPx: Int) {
        miniWindowBox = MiniWindowBox(scale, panelTopPx, safeTopPx)
        applyMiniWindowBox()
    }

    /** 字幕字号/背景/描边设置。 */
    fun applySubtitleStyle(fontScale: Int, bg: Boolean, bgColor: Int, styleDegree: Int = 4) {
        // Only players in playerMap receive the style. Nothing in this class re-applies it to
        // players bound later by addPlayerMapping.
        playerMap.values.forEach {
            it.setSubtitleFontScale(fontScale, bg)
            it.setSubtitleBackground(bgColor)
            it.setSubtitleOutlineWidth(styleDegree)
        }
    }

    /**
     * 设置播放速度
     * @param speed 播放速度，非正数忽略
     */
    fun setPlaybackSpeed(speed: Float) {
        // A non-positive speed such as 0f is ignored, so the stored speed and every player stay
        // unchanged.
        if (speed <= 0) return
        playbackSpeed = speed
        // The speed is stored through SpeedUtil, which the initializer of playbackSpeed reads
        // back.
        SpeedUtil.setSpeed(speed)
        playerMap.values.forEach { it.setSpeed(speed) }
    }

    /** 将 VideoView 的 LayoutParams 下发到池中所有 player。 */
    fun applyLayoutParams(params: FrameLayout.LayoutParams?) {
        // This goes through playerPool rather than playerMap, so it is not limited to the players
        // bound to the current window.
        playerPool.forEachPlayer { it.setVideoViewLayoutParams(params) }
    }

    /** 按中心位计算滑窗内的 position（中心及前后各一），空槽填 -1 */
    fun updatePreloadWindow() {
        // An empty feed leaves windowIndices as it was.
        val size = feedSource.itemCount
        if (size <= 0) return
        // A centre of -1 is clamped to 0. With itemCount = 10, a centre of 5 gives [4, 5, 6, -1],
        // and a centre of 0 gives [0, 1, -1, -1]. WINDOW_SIZE is 4, so at least one slot is always
        // -1.
        val base = centerPosition.coerceIn(0, size - 1)
        val start = (base - 1).coerceAtLeast(0)
        val end = (base + 1).coerceAtMost(size - 1)

        var cursor = 0
        var value = start
        while (cursor < windowIndices.size && value <= end) {
            windowIndices[cursor++] = value++
        }
        // Trailing slots are padded with -1 so that no index from the previous window survives.
        // recyclePlayers skips negative slots.
        while (cursor < windowIndices.size) {
            windowIndices[cursor++] = -1
        }
    }

    /**
     * The reset goes through the pool, and the null box also makes applyMiniWindowBox return early
     * from now on.
     */
    fun clearMiniWindowBox() { miniWindowBox = null; playerPool.forEachPlayer { it.resetMiniWindowBox() } }

    /** 中心页已建会话、未出错、未播完，且处于暂停或首帧前 */
    private fun isCenterReady(): Boolean {
        // Used only by previewNextPosition, so that a preview gives way while the centre page
        // still has to start or resume.
        val player = playerMap[centerPosition] ?: return false
        if (!player.hasSession()) return false
        if (!player.isError() && !player.isCompleted()) {
            return player.isPaused() || player.isBeforeFirstFrame()
        }
        return false
    }

    /**
     * 设置中心位置
     */
    fun setCenterPosition(position: Int, listener: CenterChangeListener?) {
        // A position outside [0, itemCount) is ignored, and no state changes.
        val feedSize = feedSource.itemCount
        if (position < 0 || position >= feedSize) return

        // The direction is not updated on the first call (centre -1) or when the same position is
        // set again. Moving from 3 to 4 gives +1.
        if (centerPosition >= 0 && position != centerPosition) {
            scrollDirection = if (position > centerPosition) 1 else -1
        }

        // centerPosition must be assigned before the window refresh, because recyclePlayers,
        // addPlayerMapping and enqueuePreview all compare against it.
        centerPosition = position
        promoteToCenter(position)
        refreshWindow(position, listener)
    }

    /** 新中心页：解除静音与预热状态，并移出预热队列 */
    private fun promoteToCenter(position: Int) {
        // A position may become centre while it is being previewed muted and hidden, so both flags
        // are cleared and it is dropped from the queue. It stays in previewedPositions, so it is
        // not queued for preview again while it remains in the window.
        val player = playerMap[position]
        if (player != null && player.isMute()) {
            player.setMute(false)
            Logger2.debug("TellaToAuth", "首帧预热 新中心页解除静音 position=$position")
        }
        player?.setPreviewSession(false)
        player?.setPreviewHidden(false)
        previewQueue.remove(position)
        // Cancelling the timeout and clearing previewPosition frees the single preview slot, so
        // previewNextPosition can start another page.
        if (previewPosition == position) {
            previewHandler.removeCallbacks(previewTimeoutTask)
            previewPosition = null
            Logger2.debug("TellaToAuth", "首帧预热 被滑到，转正常起播 position=$position")
        }
    }

    /**
     * The order matters. windowIndices must be current before recyclePlayers reads it, and the box
     * is applied after new players are bound. The listener receives a copy of playerMap, so later
     * rebinding does not change the map it holds.
     */
    private fun refreshWindow(position: Int, listener: CenterChangeListener?) {
        updatePreloadWindow()
        recyclePlayers()
        applyMiniWindowBox()
        listener?.onCenterChanged(position, HashMap(playerMap))
    }

    /** 按当前中心位重新刷新滑窗 */
    fun refreshCurrentWindow() {
        // Does nothing before the first setCenterPosition or after clearPlayers.
        if (centerPosition < 0) return
        refreshWindow(centerPosition, null)
    }

    /**
     * 为 position 绑定播放器；缓存的结论已是偏好档且可播时直接配播。
     */
    fun addPlayerMapping(position: Int) {
        // If the item, its videoId or a pooled player is missing, nothing is mapped. The slot
        // stays empty until the next recyclePlayers.
        val item = feedSource.getFeedItem(position) ?: return
        val videoId = item.videoId ?: return

        val player = playerPool.obtain() ?: return
        player.setIndexKey(position)
        // The checker captures this position, so the player asks the host about this page each
        // time it wants to start.
        player.setStartAllowedChecker { feedSource.canSlideTo(position) }
        playerMap[position] = player
        // Reverse lookup for the auth callbacks. If two positions share a videoId, the later
        // mapping wins.
        playerMapByVideoId[videoId] = player

        // A ready page gets a PlayState built from any cached entry and is not configured here.
        if (feedSource.isPageReady(position)) {
            val requested = AuthManager.getResultEntry(videoId)
            player.setPlayState(PlayState.of(5, requested?.result))
            return
        }

        val cached = AuthManager.getResultEntry(videoId)
        val prefDef = DefinitionUtil.getDefaultDefinition()
        // A cached result is used only if it is PLAYABLE, at the preferred definition and has a
        // playable source. Otherwise the player waits for onAuthResult.
        val playable = cached?.takeIf {
            val result = it.result
            it.outcome == AuthOutcome.PLAYABLE && result != null && result.quality == prefDef &&
                result.videoSources != null && result.hasPlayableSource()
        }
        if (playable != null) {
            Logger2.debug("TellaToAuth", "addPlayerMapping PLAYABLE→configPlayer position=$position def=$prefDef")
            configPlayer(player, playable.result!!, position, videoId)
        } else {
            Logger2.debug("TellaToAuth", "addPlayerMapping position=$position center=$centerPosition outcome=${cached?.outcome} 结论档=${cached?.result?.quality} 偏好档=$prefDef 不抢先起播，等按偏好的鉴权回流（鉴权层由 ViewHolder 渲染）")
        }
    }

    /** 回收滑窗外的播放器，并为窗口内的空位补绑播放器。 */
    fun recyclePlayers() {
        // The players still inside the window move from the copy into newMap. Whatever remains in
        // oldMap lies outside the window and is recycled.
        val oldMap = playerMap.toMutableMap()
        val newMap = hashMapOf<Int, VideoPlayer>()
        for (pos in windowIndices) {
            if (pos >= 0) oldMap.remove(pos)?.let { newMap[pos] = it }
        }
        // Per-position state is cleared before the player goes back to the pool. Switch state is
        // dropped with notify = false, so the host's currentIndex is not changed for a page that
        // is leaving.
        for ((pos, player) in oldMap) {
            feedSource.getFeedItem(pos)?.videoId?.let { playerMapByVideoId.remove(it) }
            removeSwitchState(pos, notify = false)
            selectedDefinitions.remove(pos)
            previewedPositions.remove(pos)
            previewQueue.remove(pos)
            if (previewPosition == pos) {
                previewHandler.removeCallbacks(previewTimeoutTask)
                previewPosition = null
            }
            playerPool.recycle(player)
        }
        // playerMap is refilled in place rather than replaced, because PlayerListenerBinder holds
        // a reference to this same map.
        playerMap.clear()
        playerMap.putAll(newMap)
        // Window slots without a player, either newly entered or with an earlier failed bind, are
        // bound now.
        for (pos in windowIndices) {
            if (pos >= 0 && pos !in playerMap) addPlayerMapping(pos)
        }
        // Queued previews may have been removed above, so the next preview attempt is rescheduled.
        schedulePreview()
    }

    /**
     * Only players currently in the window are flushed.
     */
    fun resetAllPlayers() { playerMap.values.forEach { it.flushBuffer() } }

    /** 将 miniWindowBox 下发给所有 player。 */
    private fun applyMiniWindowBox() {
        val box = miniWindowBox ?: return
        playerMap.values.forEach { it.setMiniWindowBox(box.scale, box.panelTopPx, box.safeTopPx) }
    }

    // ======================== 首帧预热：静音、隐藏画面地起播相邻页，出首帧即暂停并显示静帧 ========================

    /** 拉起下一路预热。 */
    private fun previewNextPosition() {
        // The guards run in order: global switch off (which also empties the queue), empty queue,
        // a preview already running, host not in foreground, mobile network reported available,
        // and centre still waiting to start.
        if (!previewEnabled) { previewQueue.clear(); return }
        if (previewQueue.isEmpty()) return
        if (previewPosition != null) return
        if (!feedSource.isForeground) return
        if (NetworkUtils.isMobileAvailable()) return
        // 中心页尚在等待起播时让路
        if (isCenterReady()) { Logger2.debug("TellaToAuth", "首帧预热 让路 center=$centerPosition 待预热=$previewQueue"); return }
        // Unusable positions are dropped from the queue for good: the centre, pages already
        // previewed, and pages with no player, no session or an error.
        while (true) {
            val position = pollPreviewPosition() ?: return
            if (position == centerPosition || previewedPositions.contains(position)) continue
            val player = playerMap[position]
            if (player == null || !player.hasSession() || player.isError()) {
                Logger2.debug("TellaToAuth", "首帧预热 跳过 position=$position 原因=${if (player == null) "无播放器" else if (!player.hasSession()) "未建会话" else "错误态"}")
                continue
            }
            previewPosition = position
            // The position is marked before playback starts, so it is previewed at most once while
            // in the window. recyclePlayers, or clearPreview for the running one, unmarks it.
            previewedPositions += position
            player.setMute(true)
            player.setPreviewSession(true)
            player.setPreviewHidden(true)
            Logger2.debug("TellaToAuth", "首帧预热 开始 position=$position videoId=${feedSource.getFeedItem(position)?.videoId}（静音起播、画面隐藏，出首帧即暂停并显示静帧）")
            PlayerStateHandler.advancePlayback(player)
            // If onPositionSettled does not report a first frame within PREVIEW_TIMEOUT_MS,
            // onPreviewTimedOut ends this preview.
            previewHandler.postDelayed(previewTimeoutTask, PREVIEW_TIMEOUT_MS)
            return
        }
    }

    /** 从队列取下一个预热位：优先取沿 [scrollDirection] 的邻位。 */
    private fun pollPreviewPosition(): Int? {
        // With centre 5 and direction -1, position 4 is taken if it is queued. Otherwise the
        // oldest queued position is taken.
        val ahead = centerPosition + scrollDirection
        if (previewQueue.remove(ahead)) return ahead
        return previewQueue.pollFirst()
    }

    /** 终止当前预热并清空队列。 */
    private fun clearPreview() {
        // The running position is unmarked so it can be previewed again later, and its picture is
        // shown again.
        previewPosition?.let { pos ->
            previewedPositions.remove(pos)
            playerMap[pos]?.setPreviewHidden(false)
        }
        // Both the timeout and any pending next-preview run are cancelled. pause and clearPlayers
        // use this to stop all preview activity.
        previewHandler.removeCallbacks(previewTimeoutTask)
        previewHandler.removeCallbacks(previewNextTask)
        previewPosition = null
        previewQueue.clear()
    }

    /**
     * prev is read before removeSwitchState. Only a pending switch is handled, so repeated failure
     * callbacks after the first do nothing.
     */
    private fun onSeamlessSwitchFailed(position: Int, detail: String) {
        val prev = selectedDefinitions[position]
        val target = removeSwitchState(position)
        if (target != null) {
            Logger2.debug("TellaToAuth", "无缝切流失败:$detail position=$position def=${target}，保持当前码率播放")
            feedSource.showDefinitionTip(null, DefinitionSwitchTipState.FAILED)
            // The cost is logged as prev→prev because playback stays at the old definition.
            logSwitchCost(playerMap[position], position, prev, prev, "切换失败($detail) 保持原档")
        }
    }

    /**
     * Called only from timeoutChecker. removeSwitchState moves the start time into
     * endedSwitchStart, so logSwitchCost can still report the elapsed time.
     */
    private fun handleSwitchTimeout(position: Int) {
        val videoId = feedSource.getFeedItem(position)?.videoId
        val player = playerMap[position]
        val prev = selectedDefinitions[position]
        val target = removeSwitchState(position)
        if (target != null) {
            val outcome = videoId?.let { AuthManager.getResultEntry(it)?.outcome }?.toString() ?: "无结论"
            Logger2.debug("TellaToAuth", "切换超时 放弃本次切档 videoId=$videoId position=$position ${formatDefinition(prev)}→${formatDefinition(target)} 超过 ${SWITCH_TIMEOUT_MS / 1000}s 仍无内核回调，保持当前档继续播放 结论=$outcome（结论可能已记为新档，实际仍在原档）")
            feedSource.showDefinitionTip(null, DefinitionSwitchTipState.TIMEOUT)
            logSwitchCost(player, position, prev, prev, "切换超时(>${SWITCH_TIMEOUT_MS}ms) 保持原档")
        }
    }

    /**
     * 清除 position 的在途切档记录并返回其目标档；[notify] 为 true 且存在记录时通知宿主刷新该位。
     */
    private fun removeSwitchState(position: Int, notify: Boolean = true): Int? {
        // The start time is kept in endedSwitchStart so that the later logSwitchCost call can
        // measure the whole switch.
        switchStartTime.remove(position)?.let { endedSwitchStart[position] = it }
        val target = seamlessInflight.remove(position)
        // The poller is stopped once no switch remains.
        if (switchStartTime.isEmpty()) timeoutHandler.removeCallbacks(timeoutChecker)
        // The host is told to refresh this position only when a switch was actually pending. The
        // returned target, or null, tells callers whether there was one.
        if (notify && target != null) feedSource.currentIndex = position
        return target
    }

    /** 中心页尚未建会话时，用已就绪的可播结论补配播。 */
    fun ensureCenterConfigured() {
        // Covers a centre page whose playable result arrived while no configuration happened, for
        // example while onAuthResult was ignoring callbacks.
        val position = centerPosition
        if (position < 0) return
        if (feedSource.isPageReady(position)) return
        val player = playerMap[position] ?: return
        val videoId = feedSource.getFeedItem(position)?.videoId ?: return
        // A player that already has a session, is playing or is in error is left alone.
        if (player.hasSession() || player.isPlaying() || player.isError()) return
        player.setOffScreenStatus(false)
        // Only a PLAYABLE result that has both source data and a playable source is configured.
        val result = AuthManager.getResultEntry(videoId)?.takeIf { it.outcome == AuthOutcome.PLAYABLE }?.result
        if (result != null && result.videoSources != null && result.hasPlayableSource()) {
            configPlayer(player, result, position, videoId)
        }
    }

    /** 用户点档：发起切到 [definition]；已有在途切档时忽略本次。 */
    fun switchDefinition(position: Int, definition: Int) {
        // Nothing happens if the position has no player or no videoId.
        val player = getPlayer(position) ?: return
        val videoId = feedSource.getFeedItem(position)?.videoId ?: return
        // Only one switch may be pending across all positions. A second tap only shows the
        // SWITCHING tip for the switch already in flight.
        val inflightPosition = switchStartTime.keys.firstOrNull()
        if (inflightPosition != null) {
            val inflightDef = seamlessInflight[inflightPosition] ?: DefinitionUtil.getDefaultDefinition()
            Logger2.debug("TellaToAuth", "切换中忽略本次点档 已有在途切档 position=$inflightPosition 目标def=${formatDefinition(inflightDef)} 本次 position=$position def=${formatDefinition(definition)}")
            feedSource.showDefinitionTip(DefinitionUtil.labelOf(inflightDef), DefinitionSwitchTipState.SWITCHING)
            return
        }
        val from = formatDefinition(selectedDefinitions[position])
        val to = formatDefinition(definition)
        Logger2.debug("TellaToAuth", "点档位 发起切档 videoId=$videoId position=$position $from→$to 原偏好档=${formatDefinition(DefinitionUtil.readSavedDefinition())}")
        // The preference is saved up front, before any of the three paths below. The start time
        // and the restarted poller mean every pending switch is covered by the 60 s timeout.
        DefinitionUtil.saveDefinition(definition)
        seamlessInflight[position] = definition
        switchStartTime[position] = SystemClock.elapsedRealtime()
        timeoutHandler.removeCallbacks(timeoutChecker)
        timeoutHandler.postDelayed(timeoutChecker, POLL_INTERVAL_MS)
        feedSource.showDefinitionTip(DefinitionUtil.labelOf(definition), DefinitionSwitchTipState.SWITCHING)

        // Path one: a cached PLAYABLE result already at the target definition triggers an
        // immediate seamless switch.
        val entry = AuthManager.getResultEntry(videoId)
        val ready = entry?.takeIf { it.outcome == AuthOutcome.PLAYABLE }?.result
            ?.takeIf { it.quality == definition && it.videoSources != null && it.hasPlayableSource() }
        if (ready != null) {
            Logger2.debug("TellaToAuth", "目标档已就绪 走直切（不补鉴）videoId=$videoId position=$position def=${formatDefinition(definition)}")
            startSeamlessSwitch(player, ready, position, videoId)
            return
        }
        // 源清单里有该档：提交补鉴获取播放地址
        val source = entry?.result?.authData?.videoSources?.firstOrNull { it.definition == definition }
        // Path two: the target definition exists in the source list, so a URL auth task is
        // submitted. Its result returns through onAuthResult, which accepts only the in-flight
        // definition and then calls startSeamlessSwitch.
        if (source != null) {
            Logger2.debug("TellaToAuth", "提交该档补鉴（等二层地址）videoId=$videoId position=$position def=${formatDefinition(definition)} 耗时起点已记，切流前还会再打一行")
            AuthManager.submit(
                UrlAuthTask(videoId, definition, source, entry?.result?.authData, feedSource.scope),
                true
            )
            return
        }
        // Path three: the definition is unknown. The pending state is removed, which also notifies
        // the host through currentIndex.
        removeSwitchState(position)
        Logger2.debug("TellaToAuth", "切档中止 未找到目标档 videoId=$videoId 目标def=${formatDefinition(definition)} 结论=${entry?.outcome ?: "无结论"} 源清单def=${entry?.result?.authData?.videoSources?.map { it.definition } ?: "无"} 该档url空=${entry?.result?.authData?.videoSources?.firstOrNull { it.definition == definition }?.url.isNullOrBlank()}")
    }

    /** 鉴权结论回流：按 videoId 反查播放器，配播或下发切流。 */
    private fun onAuthResult(result: PlayData) {
        // The position is found by identity over playerMap. A player that has already been
        // recycled out of the window is no longer found, so the result is dropped.
        val videoId = result.playId ?: return
        val player = playerMapByVideoId[videoId] ?: return
        val position = playerMap.entries.firstOrNull { it.value === player }?.key ?: return
        // While the host is not in the foreground, only players that have not yet shown a first
        // frame are configured.
        if (!feedSource.isForeground && !player.isBeforeFirstFrame()) {
            Logger2.debug("TellaToAuth", "onAuthResult 宿主非前台且会话已出流过，忽略回流（防跨页叠音）videoId=$videoId position=$position")
            return
        }
        // 以表内最新结论为准
        val entry = AuthManager.getResultEntry(videoId)
        // Uses the current table entry rather than the broadcast payload, so an entry that has
        // since been removed or replaced wins.
        val liveResult = entry?.result
        if (entry == null || liveResult == null) {
            Logger2.debug("TellaToAuth", "onAuthResult 结论已失效或无载荷，不作为 videoId=$videoId position=$position")
            return
        }
        val outcome = entry.outcome
        // Playable results either configure the player or complete a pending switch. Every other
        // outcome falls through to the cleanup below.
        if (outcome == AuthOutcome.PLAYABLE && liveResult.hasPlayableSource()) {
            val pref = selectedDefinitions[position]
            // No session, or an error, means any recorded switch intent is stale, so it is dropped
            // and the result is treated as a fresh start.
            val noSession = !player.hasSession() || player.isError()
            val inflightDef = if (noSession) null else seamlessInflight[position]
            if (noSession && removeSwitchState(position) != null) Logger2.debug("TellaToAuth", "会话已失效，清除残留切档意图 position=$position")
            // 有在途切档时只接受目标档；否则接受同档、无会话或偏好档的结论
            val accept = if (pref == null) true else
                (if (inflightDef != null) liveResult.quality == inflightDef else liveResult.quality == pref || noSession || liveResult.quality == DefinitionUtil.getDefaultDefinition())
            // Example: the current definition is 2 and 3 is in flight. A result at 2 is rejected
            // and one at 3 goes to startSeamlessSwitch. With nothing in flight, results at 2 or at
            // the default definition are accepted. An unknown current definition accepts
            // everything.
            Logger2.debug("TellaToAuth", "onAuthResult def守卫 outcome=$outcome accepted=$accept def=${liveResult.quality} actual=$pref inflightDef=$inflightDef noSession=$noSession position=$position center=$centerPosition")
            if (!accept) return
            if (inflightDef != null) {
                startSeamlessSwitch(player, liveResult, position, videoId)
                return
            }
            if (outcome == AuthOutcome.PLAYABLE) selectedDefinitions[position] = liveResult.quality
            configPlayer(player, liveResult, position, videoId)
            return
        }
        // A pending switch can no longer finish on a result that is not playable, so the user sees
        // the FAILED tip.
        if (removeSwitchState(position) != null) {
            Logger2.debug("TellaToAuth", "结论非可播，清残留切档意图 position=$position outcome=$outcome")
            feedSource.showDefinitionTip(null, DefinitionSwitchTipState.FAILED)
        }
        stopIfNotPlayable(player, position, videoId, outcome)
    }

    /** 结论变为非可播时停掉在播会话。 */
    private fun onAuthInvalid(videoId: String) {
        // Returns early when the player or entry is missing, or when the entry is still playable.
        val player = playerMapByVideoId[videoId] ?: return
        val position = playerMap.entries.firstOrNull { it.value === player }?.key ?: return
        val entry = AuthManager.getResultEntry(videoId) ?: return
        if (entry.outcome == AuthOutcome.PLAYABLE && entry.result?.hasPlayableSource() == true) return
        stopIfNotPlayable(player, position, videoId, entry.outcome)
    }

    /** 补鉴失败：清掉该位残留的切档意图，保持当前码率播放并提示失败。 */
    private fun onReauthFailed(videoId: String) {
        // This acts only if the position had a switch pending.
        val player = playerMapByVideoId[videoId] ?: return
        val position = playerMap.entries.firstOrNull { it.value === player }?.key ?: return
        if (removeSwitchState(position) == null) return
        Logger2.debug("TellaToAuth", "补鉴失败 清残留切档意图 position=$position videoId=$videoId，保持当前码率播放")
        feedSource.showDefinitionTip(null, DefinitionSwitchTipState.FAILED)
    }

    /** 记录切档耗时并清除发起时间。 */
    private fun logSwitchCost(player: VideoPlayer?, position: Int, prev: Int?, target: Int?, tag: String) {
        // The start time is taken from endedSwitchStart when the switch has already ended,
        // otherwise from the live map. Removing it means each switch is timed once, and it shows
        // as unknown when neither map has it.
        val start = endedSwitchStart.remove(position) ?: switchStartTime.remove(position)
        Logger2.debug("TellaToAuth", "$tag position=$position ${formatDefinition(prev)}→${formatDefinition(target)} 耗时=${if (start != null) (SystemClock.elapsedRealtime() - start).toString() + "ms" else "未知"} 内核播放中=${player?.isPlaying()} setPath=${player?.hasSession()}")
    }

    /**
     * The outcome is read again from AuthManager, so a result object whose entry has since become
     * BLOCKED or FAILED is not played.
     */
    private fun configPlayer(player: VideoPlayer, result: PlayData, position: Int, videoId: String) {
        val outcome = AuthManager.getResultEntry(videoId)?.outcome
        Logger2.debug("TellaToAuth", "configPlayer outcome=$outcome position=$position center=$centerPosition playSource非空=${result.videoSources != null} isValid=${result.hasPlayableSource()}")
        when (outcome) {
            AuthOutcome.PLAYABLE -> {
                if (result.videoSources != null && result.hasPlayableSource()) {
                    selectedDefinitions[position] = result.quality
                    Logger2.debug("TellaToAuth", "起播/切流 videoId=$videoId position=$position def=${result.quality}(${DefinitionUtil.labelOf(result.quality)}) source=${result.videoSources?.disp?.m3u8 != null}")
                    bindPlayerListeners(player, position, videoId, result.authData?.getClipId())
                    // The steps must stay in this order: the definition is recorded and listeners
                    // bound before the data source is set, and speed is applied before any
                    // playback starts.
                    player.setDisplayType(2, true)
                    player.setDataSourceInfo(result)
                    player.setSpeed(playbackSpeed)
                    // The centre starts only while the host is visible. Other window pages are
                    // queued for the muted, hidden first-frame preview.
                    if (position == centerPosition) {
                        if (feedSource.visibility) PlayerStateHandler.advancePlayback(player)
                    } else {
                        enqueuePreview(position)
                    }
                }
            }
            // Blocked and failed results are only logged. Their UI is rendered elsewhere.
            AuthOutcome.BLOCKED, AuthOutcome.FAILED -> {
                Logger2.debug("TellaToAuth", "configPlayer outcome=$outcome position=$position 鉴权层由 ViewHolder 渲染（不走 PlayState）")
            }
            else -> Unit
        }
    }

    private fun bindPlayerListeners(player: VideoPlayer, position: Int, videoId: String, clipId: String?) {
        switchCoordinator.bindListeners(player, position, videoId)
        // Heartbeats are suppressed only while this position is the running preview, so they
        // resume once the preview ends or the page becomes centre.
        player.setOnTickListener(object : PlayerEvents.TickListener {
            override fun onTick(posMs: Int, durMs: Int, watchedMs: Long) {
                // 预热中的页不上报心跳
                if (previewPosition != position) tickReporter.reportHeartbeat(videoId, clipId, posMs, durMs)
            }
        })
        // Both the error and the fail callbacks end in onSeamlessSwitchFailed and keep the old
        // definition.
        player.setOnSwitchSmoothSourceListener(object : PlayerEvents.SmoothSourceSwitchListener {
            override fun onSwitchSmoothSourceError(source: SmoothMediaSource, errorCode: Int, extra: Int) { onSeamlessSwitchFailed(position, "Error($errorCode,$extra)") }
            override fun onSwitchSmoothSourceFail(source: SmoothMediaSource, what: Int, extra: Int) { onSeamlessSwitchFailed(position, "Fail($what,$extra)") }
            override fun onSwitchSmoothSourceSuccess(source: SmoothMediaSource) {
                val prev = selectedDefinitions[position]
                // notify is false because selectedDefinitions must hold the new target before the
                // host is told to refresh through currentIndex two lines below.
                val target = removeSwitchState(position, notify = false)
                if (target != null) {
                    selectedDefinitions[position] = target
                    Logger2.debug("TellaToAuth", "无缝切流成功 position=$position def=${target}(${DefinitionUtil.labelOf(target)})")
                    feedSource.currentIndex = position
                    feedSource.showDefinitionTip(DefinitionUtil.labelOf(target), DefinitionSwitchTipState.SUCCESS)
                }
                logSwitchCost(player, position, prev, target, "切换完成")
            }
        })
    }

    private fun attachPlayer(player: VideoPlayer, videoId: String, position: Int, mode: Int) {
        switchCoordinator.bindListeners(player, position, videoId)
    }

    /**
     * Non-null only between switchDefinition and the success, failure, timeout or cleanup of that
     * switch.
     */
    fun getInflightDefinition(position: Int): Int? = seamlessInflight[position]

    fun getSelectedDefinition(position: Int): Int? = selectedDefinitions[position]

    fun getPlayer(position: Int): VideoPlayer? = playerMap[position]

    /**
     * Does nothing when there is no session or the player is already paused. Otherwise it makes
     * the same setSubtitleTrack(2) call that pause() makes.
     */
    private fun stopIfNotPlayable(player: VideoPlayer, position: Int, videoId: String, outcome: AuthOutcome?) {
        if (!player.hasSession() || player.isPaused()) return
        Logger2.debug("TellaToAuth", "结论非可播 outcome=$outcome，停掉在播会话 videoId=$videoId position=$position")
        player.setSubtitleTrack(2)
    }

    /**
     * The centre, pages already previewed and pages already queued are never queued. Nothing is
     * queued while the global switch is off or the host is in the background.
     */
    private fun enqueuePreview(position: Int) {
        if (!previewEnabled || !feedSource.isForeground || position == centerPosition || position in previewedPositions || position in previewQueue) return
        Logger2.debug("TellaToAuth", "首帧预热 入队 position=$position videoId=${feedSource.getFeedItem(position)?.videoId} 队内=$previewQueue")
        previewQueue.addLast(position)
        schedulePreview()
    }

    /**
     * Example: 3 becomes "3(label)" using DefinitionUtil.labelOf, and null becomes the placeholder
     * text.
     */
    private fun formatDefinition(definition: Int?): String = definition?.let { "$it(${DefinitionUtil.labelOf(it)})" } ?: "未出流"

    /**
     * Both invalid-data exits drop the pending switch and show FAILED, so they are treated like a
     * kernel failure.
     */
    private fun startSeamlessSwitch(player: VideoPlayer, result: PlayData, position: Int, videoId: String) {
        val target = result.videoSources
        if (target == null || !result.hasPlayableSource()) {
            removeSwitchState(position)
            Logger2.debug("TellaToAuth", "切流数据无效，保持当前码率播放 position=$position def=${formatDefinition(result.quality)}")
            feedSource.showDefinitionTip(null, DefinitionSwitchTipState.FAILED)
            return
        }
        // 优先 m3u8 地址，否则用 keyUrl
        val m3u8Url = result.backupUrl
        // A non-blank backupUrl is preferred, otherwise playUrl is used.
        val playUrl = if (!m3u8Url.isNullOrBlank()) result.backupUrl else result.playUrl
        if (playUrl.isNullOrBlank()) {
            removeSwitchState(position)
            Logger2.debug("TellaToAuth", "切档目标源为空，保持当前码率播放 position=$position def=${formatDefinition(result.quality)}")
            feedSource.showDefinitionTip(null, DefinitionSwitchTipState.FAILED)
            return
        }
        // The file format defaults to "HLS-FMP4" when the source does not give one, and the audio
        // format is set only when it is present.
        val smoothSource = SmoothMediaSource(0, playUrl, playUrl).apply {
            setSwitchMod(0)
            setVid(videoId)
            setDef(result.quality.toString())
            setFileFormat(target.fileFormat ?: "HLS-FMP4")
            target.audioFormat?.let { setAudioFormat(it) }
            setLastRetry(false)
        }
        val prev = selectedDefinitions[position]
        val switchStart = switchStartTime[position]
        val linkKind = if (!result.backupUrl.isNullOrBlank()) "m3u8快起" else "keyUrl防盗链"
        Logger2.debug("TellaToAuth", "开始切换 下发无缝切流 videoId=$videoId position=$position ${formatDefinition(prev)}→${formatDefinition(result.quality)} 源=$linkKind 距发起=${switchStart?.let { (SystemClock.elapsedRealtime() - it).toString() + "ms" } ?: "未知(非本次发起)"} 内核smooth=${player.isSmoothSwitchOpen()}")
        // The outcome arrives asynchronously through the smooth-source listener set in
        // bindPlayerListeners. If no callback arrives, timeoutChecker abandons the switch.
        player.switchSmoothSource(smoothSource)
    }

    private fun schedulePreview() {
        // Removing the pending task first collapses repeated calls into a single run
        // PREVIEW_NEXT_DELAY_MS after the last call.
        previewHandler.removeCallbacks(previewNextTask)
        // When the global switch is off, only a running preview is ended. The queue itself is
        // emptied by the next previewNextPosition run.
        if (!previewEnabled) { previewPosition?.let { clearPreviewAt(it, "预热总开关已关") }; return }
        previewHandler.postDelayed(previewNextTask, PREVIEW_NEXT_DELAY_MS)
    }

    /**
     * Frees the preview slot and shows the picture again. A page that is not the centre also
     * receives setSubtitleTrack(3), while the centre is left as it is.
     */
    private fun clearPreviewAt(position: Int, reason: String) {
        previewHandler.removeCallbacks(previewTimeoutTask)
        previewPosition = null
        val player = playerMap[position]
        val isCenter = position == centerPosition
        Logger2.debug("TellaToAuth", "首帧预热 结束 position=$position 原因=$reason 转正常播放=$isCenter")
        player?.setPreviewHidden(false)
        if (player != null && !isCenter) player.setSubtitleTrack(3)
        // The next preview is tried at once, without the schedulePreview delay.
        previewNextPosition()
    }

    /** 首帧已出：中心页继续拉起预热；预热页结束本次预热。 */
    private fun onPositionSettled(position: Int) {
        // Called through switchCoordinator on a first frame. A centre first frame starts the next
        // queued preview, and a preview first frame ends that preview.
        if (position == centerPosition) { if (previewQueue.isNotEmpty()) previewNextPosition(); return }
        if (previewPosition == position) clearPreviewAt(position, "首帧已出")
    }

    /**
     * Runs PREVIEW_TIMEOUT_MS after a preview started, unless promoteToCenter, clearPreview or
     * clearPreviewAt cancelled it.
     */
    private fun onPreviewTimedOut() {
        previewPosition?.let { position -> Logger2.debug("TellaToAuth", "首帧预热 超时 position=$position（${PREVIEW_TIMEOUT_MS}ms 未见首帧）"); clearPreviewAt(position, "超时") }
    }

    fun resume() {
        // The pending pauseHandler chain is cancelled first, so it cannot call setSubtitleTrack(2)
        // again after resume.
        pauseHandler.removeCallbacksAndMessages(null)
        Log.e("devlog1___", "resume ++++" + feedSource.visibility)
        playerMap.forEach { (_, player) ->
            Log.e("devlog1___", "player.resume ++++" + feedSource.visibility)
            player.setBackgroundStatus(true)
            player.setPlayerViewLifeCycleStatus(true)
        }
        startCenterPlayback()
    }

    /**
     * Unlike resume, this leaves the pauseHandler chain in place. That chain stops by itself once
     * the host is visible.
     */
    fun enterForeground() {
        playerMap.forEach { (_, player) ->
            player.setBackgroundStatus(true)
            player.setPlayerViewLifeCycleStatus(true)
        }
        if (feedSource.visibility) startCenterPlayback()
    }

    /**
     * Only a prepared centre player that has a session, is not playing, may be shown and whose
     * host is visible gets advanced.
     */
    private fun startCenterPlayback() {
        if (centerPosition < 0) return
        if (!feedSource.canSlideTo(centerPosition) || !feedSource.visibility) return
        val player = playerMap[centerPosition] ?: return
        if (player.hasSession() && player.isPrepared() && !player.isPlaying()) PlayerStateHandler.advancePlayback(player)
    }

    /**
     * Players are cleared before unregistering. After release this instance has no players, and
     * the init listeners are gone.
     */
    fun release() {
        clearPlayers()
        AuthManager.removeResultListener(authResultListener)
        AuthManager.removeVideoIdListener(authInvalidListener)
        AuthManager.removeFailureListener(authReauthFailedListener)
    }

    private fun clearPlayers() {
        // Iterates the keys before playerMap.clear(). notify = false keeps the host's currentIndex
        // unchanged during teardown.
        for (position in playerMap.keys) {
            removeSwitchState(position, notify = false)
            selectedDefinitions.remove(position)
        }
        clearPreview()
        previewedPositions.clear()
        timeoutHandler.removeCallbacks(timeoutChecker)
        playerMap.clear()
        playerMapByVideoId.clear()
        // All pooled players are handed to releaseAll, and centerPosition = -1 turns
        // refreshCurrentWindow and the centre helpers into no-ops until a new centre is set.
        playerPool.releaseAll()
        centerPosition = -1
    }

    /**
     * The preview is cleared first so a running preview cannot continue, then each player gets
     * setSubtitleTrack(2). The repeating chain starts 500 ms later.
     */
    fun pause() {
        clearPreview()
        Log.e("devlog1___", "pause ----" + feedSource.visibility)
        playerMap.forEach { (_, player) ->
            player.setSubtitleTrack(2)
        }
        pauseHandler.sendEmptyMessageDelayed(0, 500)
    }

    /**
     * pause() runs before the status flags are switched off for every player.
     */
    fun enterBackground() {
        pause()
        playerMap.forEach { (_, player) ->
            player.setBackgroundStatus(false)
            player.setPlayerViewLifeCycleStatus(false)
        }
    }

    /** 翻页暂停中心页；未建会话或错误态时跳过。 */
    fun pauseCenter() {
        // Does nothing without a centre or a centre player. It skips a centre that has no session
        // or is in error.
        if (centerPosition < 0) return
        val player = playerMap[centerPosition] ?: return
        if (!player.hasSession() || player.isError()) { Logger2.debug("TellaToAuth", "翻页暂停 center=$centerPosition 跳过：未建会话=${!player.hasSession()} 错误态=${player.isError()}"); return }
        Logger2.debug("TellaToAuth", "翻页暂停 center=$centerPosition 内核在播=${player.isPlaying()} 已暂停=${player.isPaused()}")
        player.setSubtitleTrack(2)
    }

    companion object {
        /** 滑窗槽位数 */
        const val WINDOW_SIZE = 4
        /** 默认滑动方向（向下翻页） */
        const val DEFAULT_SCROLL_DIRECTION = 1
        /** 切换超时阈值：从发起切档起未收到任何内核回调 */
        const val SWITCH_TIMEOUT_MS = 60_000L
        /** 超时检查轮询间隔 */
        const val POLL_INTERVAL_MS = 500L
        /** 首帧预热总开关（默认开）；入口 [setPreviewEnabled] / [isGlobalPreview] */
        @Volatile
        private var previewEnabled = true
        /** 首帧预热超时：5000ms 内未见首帧即放弃 */
        const val PREVIEW_TIMEOUT_MS = 5_000L
        const val DEFAULT_DIRECTION = 1
        /** 调度下一路预热的延迟 */
        const val PREVIEW_NEXT_DELAY_MS = 300L

        /**
         * Reads the global preview switch shared by all instances.
         */
        @ClickTrack
        @JvmStatic
        fun isGlobalPreview(): Boolean = previewEnabled

        /**
         * Setting the same value again neither logs nor changes anything. A new value does not
         * cancel a running preview directly: it takes effect at the next schedulePreview,
         * enqueuePreview or previewNextPosition.
         */
        @ClickTrack
        @JvmStatic
        fun setPreviewEnabled(enabled: Boolean) {
            if (previewEnabled == enabled) return
            previewEnabled = enabled
            Logger2.debug("TellaToAuth", "首帧预热 总开关=${if (enabled) "开" else "关"}")
        }
    }
}
