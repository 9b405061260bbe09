/*
 * Serves as the host for the feed page's coordinators (player, subtitles, pre-auth, clip panel and
 * settings panels) by forwarding each interface call to TellaToVideoFeedFragment's adapter, player
 * manager, controllers and view models. The pager callbacks drive the flow. onPageSelected updates
 * the current item, pauses the old centre, pre-authorises the window, loads subtitles and pages in
 * more data. onPageScrollStateChanged turns on the sliding flags when a drag starts and, once the
 * pager is idle, calls startPlay, which recentres the player windows and binds players to list
 * items. The only state kept here is the sliding, dragging and progress-drag flags, which block
 * auto-advance after playback completes, plus the last centre, which decides whether the centre
 * player is prepared again.
 */
package com.mirevio.tellato.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import listener.ClipActionListener
import com.mirevio.tellato.activity.TellaToVideoActivity
import com.mirevio.tellato.coordinator.ClipPanelCoordinator
import com.mirevio.tellato.coordinator.ClipPanelData
import com.mirevio.tellato.coordinator.PlayerPanelCoordinator
import com.mirevio.tellato.coordinator.PreAuthCoordinator
import com.mirevio.tellato.coordinator.SubtitleCoordinator
import com.mirevio.tellato.data.ClipVodPool
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.DefinitionSwitchTipState
import com.mirevio.tellato.player.core.FeedPlayerManager
import com.mirevio.tellato.player.core.MgSuperPlayerView
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import com.mirevio.tellato.widget.AdSwitch
import app.http.trace.HttpClient
import logging.Logger
import app.tellato.player.DefinitionSwitchConfig
import app.tellato.player.PlayerHost
import config5.ResourceIds
import viewutil.DefinitionSwitchToast

/**
 * Feed 页面各协调组件共用的宿主契约。
 * 实现委托回 [TellaToVideoFeedFragment]（即这里的 [fragment]）的既有方法/字段；
 * 自身只记录滑动 / 拖进度状态与上一次的播放中心页。
 */
internal class FeedFragmentContract(private val fragment: TellaToVideoFeedFragment) :
    PlayerHost, SubtitleCoordinator.SubtitleTarget, PreAuthCoordinator.CoordinatorTarget,
    ClipPanelCoordinator.Host, PlayerPanelCoordinator.PanelHost {

    private val authTag = "TellaToAuth"
    private val feedTag = "TellaToFeed"

    // 距列表末尾不超过该条数时加载下一页
    private val loadMoreThreshold = 3

    /**
     * True from a drag (state 1) or settle (state 2) until idle (state 0); describePauseReasons
     * reads it to block auto-advance.
     */
    private var feedSliding = false
    /**
     * Set only on state 1, so the idle branch can tell a user swipe from a programmatic settle and
     * report onPageChanged only for the former.
     */
    private var userDragging = false
    /**
     * Tracked only for the current page and cleared on every onPageSelected, so a drag left on an
     * old page cannot keep blocking auto-advance.
     */
    private var progressDragging = false
    /**
     * Starts at -1 so the first attachPlayers always counts as a centre change and prepares the
     * centre player.
     */
    private var lastCenter = -1

    override fun getContext(): Context = fragment.context

    /**
     * getOrNull yields null for an out-of-range index instead of throwing.
     */
    override fun getFeedItem(index: Int) = fragment.feedAdapter.items.getOrNull(index)

    override fun getFeedItems() = fragment.feedAdapter.items

    override fun getItemCount() = fragment.feedAdapter.itemCount

    /** The feed hosts' callers read the count as the current page (the centre the panels follow). */
    override fun getCount() = fragment.currentItem

    /** The video id of the page at [position], empty when there is none. */
    override fun getFeedId(position: Int): String = fragment.feedAdapter.items.getOrNull(position)?.videoId ?: ""

    /**
     * Looks the id up through the adapter; callers such as refreshLockByVideoId treat a negative
     * result as not found.
     */
    override fun getPositionByFeedId(feedId: String) = indexOfFeed(feedId)

    override fun getCurrentIndex() = fragment.currentItem

    /**
     * The value is not stored here; the item at that index is rebound with the "payload_auth"
     * payload and its definition panel refreshed, while currentItem stays owned by the fragment.
     */
    override fun setCurrentIndex(value: Int) {
        fragment.feedAdapter.notifyItemChanged(value, "payload_auth")
        fragment.interactionController?.refreshDefinitionPanel(value)
    }

    override fun commitDefinition(index: Int) {
        // The payload lets the adapter do a partial rebind of that row instead of a full one.
        fragment.feedAdapter.notifyItemChanged(index, "payload_auth")
    }

    /**
     * Both the fragment's cached visibility flag and its live isVisible must be true.
     */
    override fun getVisibility(): Boolean = fragment.isVisibleCached() && fragment.isVisible

    override fun isForeground(): Boolean = fragment.isResumed

    override fun getScope(): HttpClient = fragment.requireViewModel().getOrCreateService()

    override fun fragmentManager(): FragmentManager = fragment.childFragmentManager

    // ----- PlayerPanelCoordinator.PanelHost（全走 PanelAdapter）-----

    /** The clip panel is closed: the players leave the mini window and the chrome shows again. */
    override fun resetPanelState() {
        // Clears the mini window box first, then scale 0 restores the pager to its full size.
        fragment.playerManager?.clearMiniWindowBox()
        fragment.setPagerScale(0f)
    }

    override fun onPanelProgress(scale: Float, bottom: Int, topMargin: Int) {
        fragment.playerManager?.setMiniWindowBox(scale, bottom, topMargin)
    }

    override fun onScrollProgress(progress: Float, maxScroll: Int) {
        // Only progress is applied to the pager scale.
        fragment.setPagerScale(progress)
    }

    override fun startPlayback() {
        fragment.playerManager?.resume()
    }

    override fun getSpeed(): Float? = fragment.playerManager?.playbackSpeed

    override fun setSpeed(speed: Float) {
        fragment.playerManager?.setPlaybackSpeed(speed)
    }

    /**
     * Without a clipId the page is the feed, whose clip entry opens the clip's own page.
     */
    override fun isClipModeEnabled() = fragment.clipId == null
    override fun openPanel(panel: SdPanel) = fragment.playPageMode.onPanelShown(panel)

    /**
     * Panel events go through the same path as openPanel.
     */
    override fun onPanelEvent(event: SdPanel) = openPanel(event)

    override fun reportAction(action: SdPanelAction, value: String?) {
        fragment.playPageMode.onPanelAction(action, value)
    }

    /**
     * The forwarded URL is reported as the action's value.
     */
    override fun onForwardAction(action: SdPanelAction, url: String?) = reportAction(action, url)

    override fun onPagePositionChanged(position: Int) {
        fragment.playPageMode.onPageChanged(position)
    }

    /**
     * Episode number for a pager position as given by playPageMode, or null when it has none.
     */
    fun getEpisodeAt(pos: Int): Int? = fragment.playPageMode.getInitialIndex(pos)

    override fun getClipIndexAt(position: Int) = getEpisodeAt(position)

    /** 按集号反查列表位置，找不到返回 -1。 */
    override fun getPagerPosition(episodeIndex: Int): Int {
        // Linear scan where the first match wins; for episodes [3, 4, 5] at positions 0 to 2,
        // getPagerPosition(4) returns 1 and getPagerPosition(9) returns -1.
        for (pos in 0 until fragment.feedAdapter.items.size) {
            if (getEpisodeAt(pos) == episodeIndex) return pos
        }
        return -1
    }

    fun getString(resId: Int): String = fragment.getString(resId)

    override fun getString(resId: Int, vararg args: Any): String = fragment.getString(resId, *args)

    override fun onTabChanged(videoId: String) {
        // Switching tabs requests auth for that video; nothing happens when the coordinator is
        // null.
        fragment.coordinator?.requestAuth(videoId)
    }

    /** 该页授权结果为 BLOCKED 时返回 true。 */
    override fun isPageReady(pos: Int): Boolean {
        val videoId = fragment.feedAdapter.items.getOrNull(pos)?.videoId
        // Only a stored record whose outcome is BLOCKED gives true; a missing id, no record or any
        // other outcome gives false. attachPlayers binds a page with true as inactive.
        if (!videoId.isNullOrEmpty() && AuthManager.getResultEntry(videoId)?.outcome == AuthOutcome.BLOCKED) {
            return true
        }
        return false
    }

    override fun canSlideTo(pos: Int): Boolean {
        // 纯内存查表：无授权记录 → 放行；有记录则需可播且有可播放源
        val videoId = fragment.feedAdapter.items.getOrNull(pos)?.videoId
        // A page with no video id can never be slid to.
        if (videoId.isNullOrEmpty()) return false
        val slot = AuthManager.getResultEntry(videoId) ?: return true
        // Both checks must pass: a PLAYABLE record whose result has no playable source still
        // returns false.
        return slot.outcome == AuthOutcome.PLAYABLE && slot.result?.hasPlayableSource() == true
    }

    override fun getPlayer(pos: Int) = fragment.playerManager?.getPlayer(pos)

    override fun getPlayer(): VideoPlayer? {
        // Each call builds a new standalone view outside the player manager, with definition
        // config 1, fullscreen layout params and looping.
        val view = MgSuperPlayerView(fragment.context)
        view.setPlayerCallback(DefinitionSwitchConfig().withDefinition(1))
        view.setVideoViewLayoutParams(fragment.getFullscreenLayoutParams())
        view.setLooping(true)
        return view
    }

    override fun getPlayingDefinition(pos: Int) =
        fragment.playerManager?.getSelectedDefinition(pos)

    override fun setDefinitionAt(pos: Int, definition: Int) {
        fragment.playerManager?.switchDefinition(pos, definition)
    }

    /**
     * Returns the definition currently being switched to for that position, as reported by the
     * player manager.
     */
    override fun getItemHeight(pos: Int) =
        fragment.playerManager?.getInflightDefinition(pos)

    /** 当前阻止播完自动切集的原因，以“、”连接；无原因返回 null。 */
    private fun describePauseReasons(): String? {
        // Reasons are added in a fixed order, so dragging progress while sliding gives
        // "拖进度条、滑动feed".
        val reasons = ArrayList<String>()
        if (progressDragging) reasons.add("拖进度条")
        if (feedSliding) reasons.add("滑动feed")
        if (fragment.panelController?.isShown == true) reasons.add("选集面板")
        if (fragment.interactionController?.isBusy() == true) reasons.add("操作弹窗")
        return reasons.takeIf { it.isNotEmpty() }?.joinToString("、")
    }

    override fun isPageLoadable(pos: Int): Boolean {
        // Any active reason vetoes the switch; otherwise playPageMode decides whether playback
        // moves on after completion.
        val reasons = describePauseReasons()
        if (reasons != null) {
            Logger.d(feedTag, "播完跳过切集 pos=$pos 操作=$reasons")
            return false
        }
        return fragment.playPageMode.onPlayCompleted(pos)
    }

    /** 刷新锁定态；为当前页时同步刷新页面。 */
    override fun updateLockView(index: Int) {
        fragment.feedAdapter.notifyItemChanged(index, "payload_auth")
        // Only the current page also refreshes the overlays outside the list row.
        if (index == fragment.currentItem) fragment.updateOverlays()
    }

    override fun getCurrentVideoId() = fragment.coordinatorSecondary?.getCurrentTrackName()
    override fun updateTitleNames(videoId: String, names: List<String>) {
        fragment.feedAdapter.updateSubtitleLanguages(videoId, names)
    }

    override fun setVideoSubtitleEnabled(videoId: String, isNormal: Boolean) {
        fragment.feedAdapter.updateSubtitleFlag(videoId, isNormal)
    }

    /** The captions panel set the subtitle size ([position]) and background level ([height]). */
    override fun setRowDefinition(position: Int, height: Int) {
        // The panel's position is passed as the subtitle size and its height as the background
        // level.
        fragment.coordinatorSecondary?.updatePlayerSubtitle(position, height)
    }

    override fun applySubtitle(size: Int, isNormal: Boolean, bg: Int, actionType: Int) {
        fragment.playerManager?.applySubtitleStyle(size, isNormal, bg, actionType)
    }

    override fun refreshPlaylist() {
        fragment.feedAdapter.refreshVisibleHolders()
    }

    override fun slideToPage(page: Int) {
        // Out-of-range pages are ignored; false makes the pager jump without a smooth scroll.
        if (page in 0 until fragment.feedAdapter.itemCount) {
            fragment.viewBinding.videoPager.setCurrentItem(page, false)
        }
    }

    fun indexOfFeed(videoId: String) = fragment.feedAdapter.indexOfVideo(videoId)
    override fun refreshLockByVideoId(videoId: String) {
        val index = indexOfFeed(videoId)
        // Ids not present in the adapter are ignored.
        if (index >= 0) updateLockView(index)
    }
    override fun requestPlayback(videoId: String) {
        fragment.feedAdapter.rebindVideoInfo(videoId)
    }

    override fun runWhenReady(action: () -> Unit) {
        // Posting to the root view runs the action on the main thread after the current message,
        // once the view has finished its pending work.
        fragment.viewBinding.root.post { action() }
    }

    override fun openRecommendClip(clipId: String) {
        // An activity implementing ClipActionListener handles the jump itself; otherwise a new
        // TellaToVideoActivity is started for the clip with no video id.
        val listener = fragment.activity as? ClipActionListener
        if (listener != null) {
            listener.onJump(clipId)
        } else {
            requestAuth(clipId, null)
        }
    }

    override fun requestAuth(clipId: String, videoId: String?) {
        TellaToVideoActivity.start(context, clipId, videoId)
    }

    override fun showDefinitionTip(definitionName: String?, state: DefinitionSwitchTipState) {
        // Skips the toast once the fragment is no longer attached.
        if (!fragment.isAdded) return
        DefinitionSwitchToast.showSwitchTip(context, definitionName, state)
    }

    /**
     * Choosing a clip in the panel recentres the players on that position.
     */
    override fun onClipSelected(position: Int) = startPlay(position)

    /** Closes the player's settings panels before the clip panel opens. */
    override fun prepareOpen() {
        fragment.interactionController?.reset()
    }

    /**
     * Closing the panel resumes playback.
     */
    override fun onPanelDismissed() = startPlayback()

    fun startPlay(center: Int) {
        Logger.d(authTag, "startPlay center=$center（滑动稳定 / 程序化切页 / 恢复现场，重映射播放器窗口）")
        attachPlayers(center)
    }

    override fun rebuildPlaySession(center: Int) {
        attachPlayers(center)
    }

    /** 以 [center] 为中心重新分配播放器窗口，并把各页播放器绑定到列表项。 */
    private fun attachPlayers(center: Int) {
        // Must be computed before lastCenter is overwritten, or it would always be false.
        val centerChanged = center != lastCenter
        lastCenter = center
        fragment.playerManager?.setCenterPosition(center, object : FeedPlayerManager.CenterChangeListener {
            override fun onCenterChanged(current: Int, players: Map<Int, VideoPlayer>) {
                for ((pos, player) in players) {
                    // Only the centre is prepared, and only on a real change, so a repeated
                    // startPlay at the same centre, such as idle after onPageSelected, does not
                    // prepare it again.
                    if (centerChanged && pos == current) {
                        player.prepare()
                    }
                    // Only the centre page is active, and not when its auth is BLOCKED; other
                    // players are still attached, or queued by the adapter.
                    val active = pos == current && !isPageReady(pos)
                    fragment.feedAdapter.attachPlayerOrQueue(pos, player, active)
                }
                // Runs after every player is bound, so pre-auth and pending subtitles apply to the
                // new window.
                fragment.coordinator?.preAuthCenter(current)
                fragment.coordinatorSecondary?.flushPendingSubtitles()
            }
        })
    }

    fun replayCurrent() {
        startPlay(fragment.currentItem)
    }

    /** 分页滚动状态：0 空闲、1 用户拖动、2 惯性滑动。 */
    fun onPageScrollStateChanged(state: Int) {
        // The values follow ViewPager2's scroll states: idle, dragging, settling.
        when (state) {
            0 -> {
                // Captured before the reset so the idle branch still knows whether a user swipe
                // ended.
                val wasUserDrag = userDragging
                userDragging = false
                feedSliding = false
                // Playback and the clip prefetch start only once scrolling has stopped.
                startPlay(fragment.currentItem)
                prefetchClip(fragment.currentItem)
                if (wasUserDrag) {
                    fragment.playPageMode.onPageChanged(fragment.currentItem)
                }
            }
            1 -> {
                userDragging = true
                feedSliding = true
                // Syncs currentItem from the pager when the drag begins, before the panel closes
                // and the centre player pauses.
                fragment.currentItem = fragment.viewBinding.videoPager.currentItem
                fragment.panelController?.closePanel()
                fragment.playerManager?.pauseCenter()
            }
            // A settle keeps the feed sliding but leaves userDragging as it was.
            2 -> feedSliding = true
        }
    }

    fun onPageSelected(pos: Int) {
        fragment.currentItem = pos
        fragment.updateOverlays()
        fragment.updateEpisodeTag()
        // Any progress drag on the previous page is dropped.
        progressDragging = false
        fragment.panelController?.closePanel()
        fragment.panelController?.updateCurrentEpisode(getEpisodeAt(pos))
        Logger.d(authTag, "翻页选中 pos=$pos（暂停旧页 + 以新中心补提窗口）")
        // The old centre pauses here; the new one starts when the scroll goes idle.
        fragment.playerManager?.pauseCenter()
        fragment.coordinator?.preAuthWindow(pos)
        fragment.coordinatorSecondary?.loadSubtitleAt(pos)
        // With 20 items, pos 17 gives 3 ≤ 3 and loads the next page; pos 16 gives 4 and does not.
        if (fragment.feedAdapter.itemCount - pos <= loadMoreThreshold) {
            fragment.requireViewModel().loadNextPage()
        }
    }

    fun startLoading() {
        fragment.viewBinding.loadingView.start()
        // Shows the loading view and tells playPageMode the feed is being refreshed.
        fragment.playPageMode.onFeedRefresh()
    }

    /** 仅记录当前页的拖进度状态。 */
    fun onProgressDragChanged(pos: Int, dragging: Boolean) {
        // Drags reported for other pages are ignored.
        if (pos == fragment.currentItem) {
            progressDragging = dragging
        }
    }

    fun prefetchClip(pos: Int) {
        val clipId = fragment.feedAdapter.items.getOrNull(pos)?.clipId
        if (!clipId.isNullOrEmpty()) {
            // Prefetches the clip's VOD data into the pool only when the item has a non-empty clip
            // id.
            ClipVodPool.prefetch(clipId)
            return
        }
        Logger.d(feedTag, "预取跳过 pos=$pos 该条没有合集 id")
    }

    fun setupDebugOverlay() {
        fragment.viewBinding.btnDebugOverlay.setOnClickListener { toggleDebugOverlay() }
    }

    fun toggleDebugOverlay() {
        val sw = AdSwitch.INSTANCE
        // Flips the global switch; the button colour then shows accent when on and gray when off.
        sw.isEnabled = !sw.isEnabled
        fragment.viewBinding.btnDebugOverlay
            .setTextColor(ContextCompat.getColor(context, if (sw.isEnabled) ResourceIds.ColorIds.sd_accent else ResourceIds.ColorIds.sd_text_gray))
        // 刷新高亮角标轮廓显隐
        fragment.feedAdapter.refreshVisibleHolders()
    }

    // ----- ClipPanelCoordinator.Host -----

    override fun currentClipData(): ClipPanelData? {
        val vm = fragment.vodInfoViewModel
        // Returns null until the view model is fully loaded and has info, a clip and a non-empty
        // clip id.
        if (!vm.isFullyLoaded) return null
        val info = vm.info ?: return null
        val clip = info.clip ?: return null
        val clipId = clip.clipId
        if (clipId.isNullOrEmpty()) return null
        val items = vm.videoItems
        // 总集数：优先取接口声明的 serialCount，否则用已加载列表条数
        var total = clip.serialCount?.toIntOrNull()?.takeIf { it > 0 }
            ?: items.size.takeIf { it > 0 }
            ?: 0
        // serialCount "80" gives 80; "0" or "abc" falls back to the loaded item count, such as 12;
        // with no items the total is 0 and no panel data is returned.
        if (total <= 0) return null
        // 已加载列表中的最大集号
        val maxKnownSerial = items.maxOfOrNull { it.serialno?.toIntOrNull() ?: 0 } ?: 0
        // Items with a missing or non-numeric serialno count as 0, and an empty list gives 0.
        val cachedMax = maxKnownSerial
        val name = clip.clipName ?: ""
        val intro = clip.story ?: ""
        val cover = clip.vImgUrl?.takeIf { it.isNotEmpty() } ?: clip.hImgUrl?.takeIf { it.isNotEmpty() }
        // The current episode comes from the pager position, then from the info's video serialno,
        // and is 1 when neither is available.
        val current = getEpisodeAt(fragment.currentItem)
            ?: vm.info?.video?.serialno?.toIntOrNull() ?: 1
        // The cover prefers the vertical image, then the horizontal one, and is null when both are
        // empty or missing.
        return ClipPanelData(clipId, name, intro, cover, total, cachedMax, current, items, vm.moduleIds)
    }

}
