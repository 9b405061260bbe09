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
import com.mirevio.tellato.player.core.MgSuperPlayerView
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import com.mirevio.tellato.widget.AdSwitch
import app.http.trace.HttpClient
import logging.Logger
import app.tellato.player.PlayerHost
import player.PlayerOptions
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

    private var feedSliding = false
    private var userDragging = false
    private var progressDragging = false
    private var lastCenter = -1

    override val context: Context
        get() = fragment.context

    override fun requireHostContext(): Context = context

    override fun getFeedItem(index: Int) = fragment.feedAdapter.items.getOrNull(index)

    override fun getFeedItems() = fragment.feedAdapter.items

    override fun getItemCount() = fragment.feedAdapter.itemCount

    override fun getCurrentIndex() = fragment.currentItem

    override fun setCurrentIndex(value: Int) {
        // fragment.currentItem is left unchanged; only the item's auth payload and the definition
        // panel are refreshed.
        fragment.feedAdapter.notifyItemChanged(value, "payload_auth")
        fragment.interactionController?.refreshDefinitionPanel(value)
    }

    override fun commitDefinition(index: Int) {
        fragment.feedAdapter.notifyItemChanged(index, "payload_auth")
    }

    override val visibility: Boolean
        get() = fragment.isVisibleCached && fragment.isVisible

    override val isForeground: Boolean
        get() = fragment.isResumed

    override val scope: HttpClient get() = fragment.requireViewModel().scope

    override fun getPanelFragmentManager(): FragmentManager = fragment.childFragmentManager

    // ----- PlayerPanelCoordinator.PanelHost（全走 PanelAdapter）-----

    override fun pausePlayer() = fragment.getPlayerManager()?.clearMiniWindowBox() ?: Unit

    override fun resumePlayer() {
        fragment.getPlayerManager()?.resumeCurrent()
    }

    override fun releasePlayers() {
        fragment.getPlayerManager()?.release()
    }

    override val speed: Float?
        get() = fragment.getPlayerManager()?.speed

    override fun applySpeed(speed: Float) {
        fragment.getPlayerManager()?.speed = speed
    }

    override fun onSpeedChanged(speed: Float, position: Int) {
        fragment.updateSpeed(speed)
        fragment.feedAdapter.updateSpeed(speed, position)
    }

    /**
     * A null clipId is treated as having no player.
     */
    override fun getHasNoPlayer() = fragment.clipId == null
    override fun openPanel(panel: SdPanel) = fragment.getPlayPageMode().reportPanelShow(panel)

    override fun reportPanelAction(action: SdPanelAction, extra: String?) {
        fragment.getPlayPageMode().reportPanelAction(action, extra)
    }

    override fun reportPageSwitch(pos: Int) {
        fragment.getPlayPageMode().reportSwitch(pos)
    }

    override fun getEpisodeAt(pos: Int): Int? = fragment.getPlayPageMode().getEpisodeAt(pos)

    /** 按集号反查列表位置，找不到返回 -1。 */
    override fun positionOfEpisode(episode: Int): Int {
        // Linear scan; the first position whose episode matches wins.
        for (pos in 0 until fragment.feedAdapter.items.size) {
            if (getEpisodeAt(pos) == episode) return pos
        }
        return -1
    }

    override fun getString(resId: Int): String = fragment.getString(resId)

    override fun getString(resId: Int, vararg args: Any?): String = fragment.getString(resId, *args)

    override fun onTabChanged(videoId: String) {
        fragment.coordinator?.authorizeVideo(videoId)
    }

    /** 该页授权结果为 BLOCKED 时返回 true。 */
    override fun isAuthBlocked(pos: Int): Boolean {
        val videoId = fragment.feedAdapter.items.getOrNull(pos)?.videoId
        if (!videoId.isNullOrEmpty() && AuthManager.getResultEntry(videoId)?.outcome == AuthOutcome.BLOCKED) {
            return true
        }
        return false
    }

    override fun canSlideTo(pos: Int): Boolean {
        // 纯内存查表：无授权记录 → 放行；有记录则需可播且有可播放源
        val videoId = fragment.feedAdapter.items.getOrNull(pos)?.videoId
        // Items without a video id can never be slid to, since there is nothing to look up.
        if (videoId.isNullOrEmpty()) return false
        // An item with no auth record yet may be slid to; a blocked or sourceless record stops the
        // slide.
        val slot = AuthManager.getResultEntry(videoId) ?: return true
        return slot.outcome == AuthOutcome.PLAYABLE && slot.result?.hasPlayableSource == true
    }

    override fun getPlayerAt(pos: Int) = fragment.getPlayerManager()?.getPlayer(pos)

    override fun createPlayer(): VideoPlayer? {
        val view = MgSuperPlayerView(fragment.context)
        view.applyOptions(PlayerOptions().setMode(1))
        view.setVideoViewLayoutParams(fragment.createVideoLayoutParams())
        view.setLooping(true)
        return view
    }

    override fun getPlayingDefinitionAt(pos: Int) =
        fragment.getPlayerManager()?.getSelectedDefinition(pos)

    override fun setDefinitionAt(pos: Int, definition: Int) {
        fragment.getPlayerManager()?.switchDefinition(pos, definition)
    }

    override fun getInflightDefinitionAt(pos: Int) =
        fragment.getPlayerManager()?.getInflightDefinition(pos)

    override fun onSeekPreview(fraction: Float, position: Int, duration: Int) {
        fragment.getPlayerManager()?.previewSeek(fraction, position, duration)
    }

    override fun seek(index: Int, commit: Boolean, from: Int, to: Int) {
        fragment.getPlayerManager()?.seekPlayer(index, commit, from, to)
    }

    /** 当前阻止播完自动切集的原因，以“、”连接；无原因返回 null。 */
    private fun describePauseReasons(): String? {
        val reasons = ArrayList<String>()
        if (progressDragging) reasons.add("拖进度条")
        if (feedSliding) reasons.add("滑动feed")
        if (fragment.panelController?.isPanelOpen() == true) reasons.add("选集面板")
        if (fragment.interactionController?.isBusy == true) reasons.add("操作弹窗")
        // An empty list gives null, not an empty string.
        return reasons.takeIf { it.isNotEmpty() }?.joinToString("、")
    }

    override fun shouldPlayNext(pos: Int): Boolean {
        val reasons = describePauseReasons()
        // Any ongoing drag, slide, open panel or busy dialog vetoes auto-advance when an episode
        // finishes.
        if (reasons != null) {
            Logger.d(feedTag, "播完跳过切集 pos=$pos 操作=$reasons")
            return false
        }
        return fragment.getPlayPageMode().playNext(pos)
    }

    /** 刷新锁定态；为当前页时同步刷新页面。 */
    override fun refreshLockAt(index: Int) {
        fragment.feedAdapter.notifyItemChanged(index, "payload_auth")
        if (index == fragment.currentItem) fragment.refreshIfAttached()
    }

    override fun getCurrentVideoId() = fragment.coordinatorSecondary?.getCurrentTrackName()
    override fun setSubtitleLanguages(videoId: String, languages: List<String>) {
        fragment.feedAdapter.f1(videoId, languages)
    }

    override fun setSubtitleVisible(videoId: String, visible: Boolean) {
        fragment.feedAdapter.setSubtitleVisible(videoId, visible)
    }

    override fun updateSubtitlePosition(pos: Int, progress: Int) {
        fragment.coordinatorSecondary?.updatePosition(pos, progress)
    }

    override fun reloadFeed() {
        fragment.vodInfoViewModel.loadRecommendations()
    }

    override fun refreshHeader() {
        fragment.bindHeader(fragment.vodInfoViewModel.headerInfo)
    }

    override fun slideToPage(page: Int) {
        // Out-of-range pages are ignored; the jump is made without smooth scrolling.
        if (page in 0 until fragment.feedAdapter.itemCount) {
            fragment.binding.videoPager.setCurrentItem(page, false)
        }
    }

    override fun indexOfFeed(videoId: String) = fragment.feedAdapter.indexOfVideo(videoId)
    override fun refreshLockByVideoId(videoId: String) = fragment.feedAdapter.refreshLock(videoId)
    override fun refreshVideo(videoId: String) {
        fragment.feedAdapter.refreshVideo(videoId)
    }

    override fun postToUi(block: () -> Unit) {
        // Runs the block later on the UI thread via the root view's message queue.
        fragment.binding.root.post { block() }
    }

    override fun openClip(clipId: String) {
        // If the host activity handles clips, it opens them in place; otherwise a new activity is
        // started.
        val listener = fragment.activity as? ClipActionListener
        if (listener != null) {
            listener.onJump(clipId)
        } else {
            launchClip(clipId, null)
        }
    }

    override fun launchClip(clipId: String, source: String?) {
        TellaToVideoActivity.start(context, clipId, source)
    }

    override fun showDefinitionSwitchTip(definitionName: String?, state: DefinitionSwitchTipState) {
        // No toast once the fragment is detached from its activity.
        if (!fragment.isAdded) return
        DefinitionSwitchToast.show(context, definitionName, state)
    }

    override fun startPlay(center: Int) {
        Logger.d(authTag, "startPlay center=$center（滑动稳定 / 程序化切页 / 恢复现场，重映射播放器窗口）")
        attachPlayers(center)
    }

    override fun reattachPlayers(center: Int) {
        attachPlayers(center)
    }

    /** 以 [center] 为中心重新分配播放器窗口，并把各页播放器绑定到列表项。 */
    private fun attachPlayers(center: Int) {
        // Compare before overwriting lastCenter. It starts at -1, so the first attach always
        // counts as a center change.
        val centerChanged = center != lastCenter
        lastCenter = center
        fragment.getPlayerManager()?.attachWindow(center) { current, players ->
            for ((pos, player) in players) {
                // Only a real center move resets the current player; reattaching at the same
                // center keeps its playback state.
                if (centerChanged && pos == current) {
                    player.resetForPage("滑到当前页")
                }
                // Every windowed player is bound, but only the current page, and only when not
                // auth-blocked, is bound as active.
                val active = pos == current && !isAuthBlocked(pos)
                fragment.feedAdapter.bindPlayer(pos, player, active)
            }
            fragment.coordinator?.onCenterChanged(current)
            fragment.coordinatorSecondary?.refresh()
        }
    }

    fun replayCurrent() {
        startPlay(fragment.currentItem)
    }

    /** 分页滚动状态：0 空闲、1 用户拖动、2 惯性滑动。 */
    fun onPageScrollStateChanged(state: Int) {
        when (state) {
            0 -> {
                // Capture the drag flag before clearing it, so a settle after a user drag reports
                // a switch and a programmatic page change does not.
                val wasUserDrag = userDragging
                userDragging = false
                feedSliding = false
                startPlay(fragment.currentItem)
                prefetchClip(fragment.currentItem)
                if (wasUserDrag) {
                    fragment.getPlayPageMode().reportSwitch(fragment.currentItem)
                }
            }
            1 -> {
                userDragging = true
                feedSliding = true
                // Sync the current item from the pager before pausing, so pauseCurrent acts on the
                // page being dragged away from.
                fragment.updateCurrentItem(fragment.binding.videoPager.currentItem)
                fragment.panelController?.dismiss()
                fragment.getPlayerManager()?.pauseCurrent()
            }
            2 -> feedSliding = true
        }
    }

    fun onPageSelected(pos: Int) {
        fragment.updateCurrentItem(pos)
        fragment.refreshIfAttached()
        fragment.refreshPageInfo()
        // A new page clears drag state; a drag left set on the old page would keep blocking
        // auto-advance.
        progressDragging = false
        fragment.panelController?.dismiss()
        fragment.panelController?.setCurrentEpisode(getEpisodeAt(pos))
        Logger.d(authTag, "翻页选中 pos=$pos（暂停旧页 + 以新中心补提窗口）")
        fragment.getPlayerManager()?.pauseCurrent()
        fragment.coordinator?.onPageSelected(pos)
        fragment.coordinatorSecondary?.onPageSelected(pos)
        // With 10 items, selecting position 7 gives 10 - 7 = 3, which is within the threshold, so
        // the next page is requested.
        if (fragment.feedAdapter.itemCount - pos <= loadMoreThreshold) {
            fragment.requireViewModel().loadMore()
        }
    }

    fun startLoading() {
        fragment.binding.loadingView.start()
        fragment.getPlayPageMode().reload()
    }

    /** 仅记录当前页的拖进度状态。 */
    fun onProgressDragChanged(pos: Int, dragging: Boolean) {
        // Drag events from off-screen pages are ignored, so they cannot block auto-advance on the
        // current page.
        if (pos == fragment.currentItem) {
            progressDragging = dragging
        }
    }

    private fun prefetchClip(pos: Int) {
        val clipId = fragment.feedAdapter.items.getOrNull(pos)?.clipId
        if (!clipId.isNullOrEmpty()) {
            ClipVodPool.prefetch(clipId)
            return
        }
        Logger.d(feedTag, "预取跳过 pos=$pos 该条没有合集 id")
    }

    fun setupDebugOverlay() {
        fragment.binding.btnDebugOverlay.setOnClickListener { toggleDebugOverlay() }
    }

    fun toggleDebugOverlay() {
        val sw = AdSwitch
        // AdSwitch is a shared object, so the toggle affects every page, not just this fragment.
        sw.isEnabled = !sw.isEnabled
        fragment.binding.btnDebugOverlay
            .setTextColor(ContextCompat.getColor(context, if (sw.isEnabled) ResourceIds.ColorIds.sd_accent else ResourceIds.ColorIds.sd_text_gray))
        // 刷新高亮角标轮廓显隐
        fragment.feedAdapter.refreshDebugOverlay()
    }

    // ----- ClipPanelCoordinator.Host -----

    override fun buildClipPanel(): ClipPanelData? {
        val vm = fragment.vodInfoViewModel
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
        if (total <= 0) return null
        // 已加载列表中的最大集号
        val maxKnownSerial = items.maxOfOrNull { it.serialno?.toIntOrNull() ?: 0 } ?: 0
        val cachedMax = maxKnownSerial
        val name = clip.clipName ?: ""
        val intro = clip.story ?: ""
        // The vertical image is preferred; empty strings are skipped; cover may be null.
        val cover = clip.vImgUrl?.takeIf { it.isNotEmpty() } ?: clip.hImgUrl?.takeIf { it.isNotEmpty() }
        // Fallback order: the episode of the current page, then the info video's serialno, then
        // episode 1.
        val current = getEpisodeAt(fragment.currentItem)
            ?: vm.info?.video?.serialno?.toIntOrNull() ?: 1
        return ClipPanelData(clipId, name, intro, cover, total, cachedMax, current, items, vm.moduleIds)
    }

}
