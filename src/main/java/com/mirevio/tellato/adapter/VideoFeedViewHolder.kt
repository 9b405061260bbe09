/*
 * Binds one entry of a video feed to its item layout and keeps that layout in step with a
 * VideoPlayer, the cached AuthManager result and the lock overlay. The adapter calls bindItem to
 * lay out the title, description, margins, lock state and promo tag, then bindPlayer to move the
 * player's view into the container, subscribe to its play-state LiveData and either start or stop
 * playback. bind, bindPayload, bindPayloadPartial and bindCollect refresh parts of the layout
 * later. Play-state changes drive the loading spinner, the error strip and the pause panel. The
 * locked, paused and dragging flags, together with the lock-progress value, feed refreshChrome,
 * which sets each overlay's alpha, while polling, seeking and time formatting are delegated to
 * ProgressSeekController.
 */
package com.mirevio.tellato.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.functional.Function4
import com.rallerel.imgo.nightmode.view.SkinnableView
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.tellato.databinding.ItemTellaToVideoBinding
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.fragment.FeedFragmentContract
import com.mirevio.tellato.player.bean.AuthRespData
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.PlayState
import com.mirevio.tellato.player.core.PlayerError
import com.mirevio.tellato.player.core.PlayerStateHandler
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.report.SdItemAction
import com.mirevio.tellato.widget.AdSwitch
import com.mirevio.tellato.widget.seekbar.SdSeekBar
import config.R
import app.tellato.player.AiTipsManager
import app.report10.ClickReport
import app.report10.PvReport
import seekbar.debug.SdSeekBarActiveProvider
import viewutil.ViewUtils2

/**
 * The holder keeps no item reference between binds. Each click handler resolves its item from
 * adapterPosition and host.items at click time, and drops the click while the holder has no
 * position.
 */
internal class VideoFeedViewHolder(
    private val binding: ItemTellaToVideoBinding,
    private val host: VideoFeedAdapter,
    private val contract: FeedFragmentContract
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private const val TAG = "TellaToBox"
        /**
         * Minimum gap between two playback-box log lines in drawPlaybackBox. The border is still
         * invalidated on every box change; only the logging is throttled.
         */
        private const val DEBUG_LOG_INTERVAL_MS = 200L
    }

    /**
     * Set by bindPlayer and shared with playbackController. togglePlayback, the retry and unlock
     * handlers and the debug border view all read it. It is null until the first bindPlayer.
     */
    private var player: VideoPlayer? = null
    /**
     * Set by bindItem. onBecomeCurrent and onPlayStateChanged use it to look up the AuthManager
     * result.
     */
    private var videoId: String? = null

    /** 播放器错误（外显错误条的第二来源） */
    private var playerError: PlayerError? = null

    /** 鉴权错误文案（优先于播放器错误外显） */
    private var errorText: String? = null

    /** 尚未挂到窗口时暂存的播放器，挂上后再订阅播放状态 */
    private var attachedPlayer: VideoPlayer? = null

    /** seek 拖拽中：拖拽期间顶部/右侧/剧集入口淡出。 */
    private var dragging = false

    /** 是否处于锁定模式（锁定时只保留底部栏，其余淡出隐藏）。 */
    private var locked = false

    /** 暂停状态（为真时收起顶部/右侧/剧集入口与暂停面板）。 */
    private var paused = false

    /** 画面盒子边框 View：平时 GONE，首次开启调试时才挂入布局。 */
    private val debugBoxBorderView: View by lazy { createDebugBorderView() }

    /**
     * True once the border view has been added to the root. From then on updateDebugBorder only
     * toggles its visibility instead of returning early.
     */
    private var boxViewAttached = false

    // OnPreDraw：每帧比较 TextureView 实际显示区域，变化时才重画边框
    private val playbackRect = Rect()
    /**
     * Timestamp of the last box log, compared against DEBUG_LOG_INTERVAL_MS.
     */
    private var lastDebugLogTime = 0L
    /**
     * drawPlaybackBox returns true on every path, so this listener never cancels a frame; it only
     * observes.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        drawPlaybackBox()
    }

    /** 容器挂上窗口时注册 OnPreDraw，离开窗口（条目回收）时注销 */
    private val preDrawAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }

        // Removing the listener on detach stops the container's tree observer from calling into
        // this holder after the view leaves the window.
        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    // idsView 顶部 margin 的基准值（构造时快照）
    private val topOffsetBase =
        (binding.debugOverlay.idsView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    /**
     * Renders the ids, auth badge and subtitle debug lines, and receives host.actualDefProvider as
     * its second argument.
     */
    private val debugOverlayBinder = AuthBadgeRenderer(binding.debugOverlay, host.actualDefProvider)

    /**
     * Receives isPositionActive and onFullscreenChanged as function references.
     * onFullscreenChanged is given the dragging flag.
     */
    private val playbackController = ProgressSeekController(binding, ::isPositionActive, ::onFullscreenChanged)

    /** 挂到窗口后再订阅暂存播放器的播放状态（一次性监听） */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself first, so each pending player is subscribed once.
            // attachPlayerLifecycle re-adds it when another player is waiting.
            v.removeOnAttachStateChangeListener(this)
            attachedPlayer?.let { observePlayState(it) }
            // Cleared so that a later attach of the same root does not subscribe a stale player.
            attachedPlayer = null
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    /**
     * A single observer instance is reused across players, so observePlayState can remove it from
     * the previous player by identity.
     */
    private val playStateObserver = Observer<PlayState> { onPlayStateChanged(it) }

    /**
     * Player whose LiveData currently holds playStateObserver. When the holder is rebound to a
     * different player, this lets the old subscription be removed.
     */
    private var observedPlayer: VideoPlayer? = null

    /**
     * Kept so that the next bindTitleAndAi can unregister a pending listener before binding
     * another item.
     */
    private var aiTipsListener: AiTipsManager.AiTipsListener? = null

    /**
     * Wires every click and callback once per holder. Per-item data arrives later through bindItem
     * and bindPlayer, so the handlers must look up the current item themselves.
     */
    init {
        binding.bottomBar.outerPage = host.isOuterPage
        binding.bottomBar.applyOuterGlassStyle(binding.playerContainer, host.isAutoPlayEnabled())
        // The host configures the lock overlay once. This step is skipped when
        // getOverlayConfigurer returns null.
        host.getOverlayConfigurer()?.invoke(binding.lockOverlay)

        bindAuthListener()
        bindSubtitleClick()
        bindErrorClick()
        bindClickListeners()
        bindLockOverlay()
        bindRootClick()
        bindCenterPlay()
        // Seek listeners are set once here. bindPlayer later supplies the player the controller
        // acts on.
        playbackController.bindSeekListener()

        // 每次挂到窗口时按当前锁区进度刷新面板
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A re-attach after recycling may find the lock overlay in a different state, so
                // the panel height, chrome alpha and error strip are recomputed.
                updateLockPanel(host.getPlaybackSpeed())
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /**
     * Only hides the three debug lines; nothing in this method shows them again.
     */
    private fun hideDebugOverlays() {
        binding.debugOverlay.idsView.visibility = View.GONE
        binding.debugOverlay.authView.visibility = View.GONE
        binding.debugOverlay.subtitleView.visibility = View.GONE
    }

    /** 清空播放器错误并收起暂停面板。 */
    private fun resetPlayerError() {
        playerError = null
        updateErrorView()
        binding.pauseHub.visibility = View.GONE
    }

    /** 绑定播放器：挂容器 → 订阅播放状态 → 在屏/离屏处理 → 开关拖拽。 */
    fun bindPlayer(player: VideoPlayer, onScreen: Boolean) {
        this.player = player
        playbackController.player = player
        attachPlayerView(player)
        // Subscribes to play state after the view is in the container, either immediately or once
        // the root is attached to a window.
        attachPlayerLifecycle(player)

        if (onScreen) {
            onBecomeCurrent(player)
        } else {
            onPlayerDetached(player)
        }
        // Seeking is enabled only while the entry is on screen.
        playbackController.setSeekEnabled(onScreen)
    }

    /** 成为当前播放页：登记活跃 seekBar，鉴权失败/地区未授权时不起播。 */
    private fun onBecomeCurrent(player: VideoPlayer) {
        // Registered before the auth check, so the on-screen seek bar is the active one even when
        // playback is skipped.
        SdSeekBarActiveProvider.setActiveSeekBar(getSeekBar())
        // Null when videoId is unset or AuthManager has no entry yet. In both cases playback
        // proceeds.
        val result = videoId?.let { AuthManager.getResultEntry(it)?.outcome }
        if (result == AuthOutcome.FAILED || result == AuthOutcome.BLOCKED) {
            Log.d("TellaToAuth", "onBecomeCurrent 鉴权结论=$result → 跳过 play()，由 ViewHolder 渲染鉴权层")
            // The player is still marked on-screen, but advancePlayback and polling are skipped. A
            // FAILED or BLOCKED entry therefore shows its auth layer over a player that was not
            // started.
            player.setOffScreenStatus(false)
        } else {
            player.setOffScreenStatus(false)
            PlayerStateHandler.advancePlayback(player)
            playbackController.startPolling()
        }
    }

    /** 播放页移出屏幕：释放活跃 seekBar 引用、通知离屏、停轮询。 */
    private fun onPlayerDetached(player: VideoPlayer) {
        // Clears the active seek bar only if it belongs to this holder, so a newer current entry
        // that registered first keeps its registration.
        releaseDebugPlayerRef()
        PlayerStateHandler.onOffScreen(player)
        playbackController.stopPolling()
    }

    /** 解锁成功：当前条目时通知播放器并刷新鉴权。 */
    private fun unlockEpisode(position: Int) {
        // Acts only when the holder has a position and host.isBlocked reports true for it.
        // host.notifyAuthChanged then receives that position.
        if (position != RecyclerView.NO_POSITION && host.isBlocked(position)) {
            player?.setDataSourcePath("解锁成功")
            host.notifyAuthChanged(position)
        }
    }

    /** 条目不再持有时释放绑定。 */
    fun release() {
        releaseDebugPlayerRef()
        playbackController.stopPolling()
        playbackController.release()
    }

    /** 鉴权结果到达后的局部刷新：调试角标、锁层、推广标签与鉴权错误。 */
    fun bind(item: FeedDto.FeedItem, position: Int) {
        // Items without a videoId are ignored entirely, which leaves the previous auth UI in
        // place.
        val videoId = item.videoId ?: return
        debugOverlayBinder.bindAuthBadge(item, position)
        updateLockView(item, position)
        bindPromoTag(item)
        updateAuthMessage(videoId)
    }

    fun createAuthBadgeView(item: FeedDto.FeedItem, position: Int) {
        debugOverlayBinder.bindAuthBadge(item, position)
    }

    /**
     * Builds errorText from the cached auth result and then repaints the error strip.
     * updateErrorView gives errorText priority over playerError.
     */
    private fun updateAuthMessage(videoId: String) {
        val entry = AuthManager.getResultEntry(videoId)
        val outcome = entry?.outcome
        when (outcome) {
            null -> errorText = null

            AuthOutcome.FAILED -> {
                // When the result carries a seriesId, that becomes the message; otherwise the
                // generic auth string is used. Example: with seriesId null, the text is the
                // generic string, a newline, then the retry hint.
                val message = entry?.result?.seriesId
                    ?: host.context.getString(R.string.sd_auth_general)
                errorText = message + "\n" + host.context.getString(R.string.sd_player_error_retry)
            }

            AuthOutcome.BLOCKED -> {
                errorText = null
                // BLOCKED shows no text and stops the spinner here. onPlayStateChanged also keeps
                // the spinner stopped while the result is BLOCKED.
                binding.logoLoading.stop()
            }

            AuthOutcome.PLAYABLE -> errorText = null
        }
        updateErrorView()
    }

    /**
     * Both promotion getters return null for a null or empty videoId, a missing auth entry, or any
     * null link in the result chain.
     */
    private fun getFrontPromotionUrl(videoId: String?): String? {
        if (videoId.isNullOrEmpty()) return null
        val entry = AuthManager.getResultEntry(videoId) ?: return null
        return entry.result?.authData?.authInfo?.promotionInfo?.front?.url
    }

    private fun getFrontPromotionTitle(videoId: String?): String? {
        if (videoId.isNullOrEmpty()) return null
        val entry = AuthManager.getResultEntry(videoId) ?: return null
        return entry.result?.authData?.authInfo?.promotionInfo?.front?.title
    }

    /** 依次在试看开始/中/结束的组件里找第一个非空角标。 */
    private fun findSuperscript(data: AuthRespData): String? {
        val payInfo = data.authInfo?.payInfo ?: return null
        // listOfNotNull keeps the order starting, playing, end and drops absent stages. The first
        // non-empty superscript found in that order wins.
        for (info in listOfNotNull(payInfo.previewStarting, payInfo.previewPlaying, payInfo.previewEnd)) {
            val components = info.components ?: continue
            for (component in components) {
                val superscript = component.superscript
                if (!superscript.isNullOrEmpty()) return superscript
            }
        }
        return null
    }

    /** 底部栏剧集入口文案 */
    private fun bindBottomBar(item: FeedDto.FeedItem) {
        binding.bottomBar.bindClipLabel(
            host.getClipCountText(item),
            host.selectedTab,
            host.getClipEntryLabel(item)
        )
        // The arrow direction follows host.isPreloadEnabled().
        binding.bottomBar.clipEntryArrowUp = host.isPreloadEnabled()
    }

    fun bindCollect(item: FeedDto.FeedItem) {
        updateCollectUi(item)
    }

    /**
     * In locked mode the debug lines are hidden and the border is left untouched. Otherwise the
     * ids, auth badge and subtitle are refreshed, and the border is attached or toggled.
     */
    fun bindPayload(item: FeedDto.FeedItem, position: Int) {
        if (locked) {
            hideDebugOverlays()
            return
        }
        debugOverlayBinder.updateIds(item, position)
        debugOverlayBinder.updateAuthBadge(item, position)
        debugOverlayBinder.updateSubtitle(item, position)
        updateDebugBorder()
    }

    /** 只刷新字幕调试行。 */
    fun bindPayloadPartial(item: FeedDto.FeedItem, position: Int) {
        if (locked) return
        debugOverlayBinder.updateSubtitle(item, position)
    }

    /** 收藏 UI：按 isCollected 切换图标与文字颜色。 */
    private fun updateCollectUi(item: FeedDto.FeedItem) {
        val liked = item.isCollected
        binding.ivCollect.setImageResource(if (liked) R.drawable.sd_icon_star_v else R.drawable.sd_icon_star)
        binding.tvCollectLabel.setTextColor(
            ContextCompat.getColor(
                host.context,
                if (liked) R.color.sd_text_white else R.color.sd_white_80
            )
        )
    }

    private fun bindAuthListener() {
        binding.debugOverlay.authView.setOnClickListener { onAuthClick(it) }
    }

    private fun bindSubtitleClick() {
        binding.debugOverlay.subtitleView.setOnClickListener {
            // The position is read at click time because the holder may have been rebound to
            // another entry since the listener was set.
            val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            val videoId = host.items.getOrNull(position)?.videoId ?: return@setOnClickListener
            host.onSubtitleBadgeClick.invoke(videoId)
        }
    }

    /** 调试开启时挂入画面盒子边框并注册 OnPreDraw；未挂入且调试关闭时不做任何事。 */
    private fun updateDebugBorder() {
        val debug = AdSwitch.INSTANCE.isEnabled()
        // Once attached, the border is updated even with debug off so it can be hidden; it is
        // never detached, and the pre-draw listener is registered only while the container is
        // attached to a window, so a recycled holder drops it.
        if (!boxViewAttached && !debug) return
        val boxView = getDebugBorderView()
        if (!boxViewAttached) {
            ViewUtils2.attachView(binding.root, boxView)
            boxViewAttached = true
            // The attach listener ties the pre-draw listener to window attachment. The direct add
            // below covers a container that is already attached, for which onViewAttachedToWindow
            // would not fire until the next attach.
            binding.playerContainer.addOnAttachStateChangeListener(preDrawAttachListener)
            if (binding.playerContainer.isAttachedToWindow) {
                binding.playerContainer.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        }
        // Turning debug off later only hides the border; the view and its listeners stay in place,
        // and drawPlaybackBox returns early.
        boxView.visibility = if (debug) View.VISIBLE else View.GONE
        boxView.invalidate()
    }

    private fun bindPlayerError(error: PlayerError?) {
        playerError = error
        updateErrorView()
        binding.pauseHub.visibility = View.GONE
    }

    /**
     * Built lazily through debugBoxBorderView, so the view exists only after the first
     * updateDebugBorder call with debug enabled.
     */
    private fun createDebugBorderView() = DebugBoxBorderView(this, host.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        visibility = View.GONE
    }

    /** 外显错误：鉴权错误优先；否则播放错误 + 重试引导；锁区展开时隐藏。 */
    private fun updateErrorView() {
        // Picks the message: the auth text first, otherwise the player error message plus the
        // retry hint, otherwise null.
        var error = errorText
        if (error == null) {
            error = playerError?.let {
                "${it.msg}\n${host.context.getString(R.string.sd_player_error_retry)}"
            }
        }

        // The strip is hidden while there is no message or the lock progress is above zero, but
        // its text is still updated. Example: errorText null, playerError set and lock progress
        // 0.5 gives a GONE strip that already holds the player message.
        if (error == null || getLockProgress() > 0f) {
            binding.tvPlayerError.visibility = View.GONE
        } else {
            binding.tvPlayerError.visibility = View.VISIBLE
        }
        if (error != null) {
            binding.tvPlayerError.text = error
        }
    }

    /** 点击错误条：通知播放器并请求重试当前条目 */
    private fun bindErrorClick() {
        binding.tvPlayerError.setOnClickListener {
            val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            player?.setDataSourcePath("错误浮层点重试")
            host.onPlayerErrorRetry.invoke(position)
        }
    }

    private fun bindCenterPlay() {
        binding.ivCenterPlay.setOnClickListener {
            togglePlayback()
        }
    }

    /** 播放/暂停切换；无播放器或已释放时不处理 */
    private fun togglePlayback() {
        val player = player ?: return
        if (player.isReleased) return
        if (player.isPlaying) {
            player.setSubtitleTrack(1)
        } else if (player.isPaused || player.isIdle) {
            player.prepare()
        }
    }

    /** 绑定新条目：写入锁定态、重置进度、铺本条 UI。 */
    fun bindItem(item: FeedDto.FeedItem, position: Int, bottomInset: Int, topOffset: Int, locked: Boolean) {
        // Stored before the sub-binds, so bindPayload and refreshChrome see the new locked state.
        this.locked = locked
        binding.logoLoading.stop()
        // Progress state from the previous item is cleared before the new item's UI is laid out.
        playbackController.reset()
        videoId = item.videoId
        bindTitleAndAi(item)
        bindDesc(item)
        bindBottomBar(item)
        setBottomInset(bottomInset)
        bindTopMargin(topOffset)
        // Runs before the lock view and the promo tag. In locked mode it only hides the debug
        // lines.
        bindPayload(item, position)
        updateLockView(item, position)
        bindPromoTag(item)
        bindCollectIfVideo(item)
        // Runs last, so alpha and visibility reflect the final locked flag and lock progress.
        refreshChrome()
    }

    private fun getSeekBar(): SdSeekBar = binding.bottomBar.seekBar

    /**
     * True only when the holder has a position that host.isBlocked reports. It is handed to
     * playbackController as a callback.
     */
    private fun isPositionActive() = adapterPosition != RecyclerView.NO_POSITION && host.isBlocked(adapterPosition)

    /** seek 拖拽状态变化：刷新界面并回调给外部。 */
    private fun onFullscreenChanged(dragging: Boolean) {
        this.dragging = dragging
        refreshChrome()
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // The host callback is skipped while the holder has no position; the chrome is
            // refreshed either way.
            host.onSeekDraggingChanged.invoke(position, dragging)
        }
    }

    /** 设置暂停状态。 */
    fun setPaused2(paused: Boolean) {
        // Redundant calls are ignored, so refreshChrome runs only on a real change.
        if (this.paused == paused) return
        this.paused = paused
        refreshChrome()
    }

    fun setLocked(locked: Boolean) {
        // Same change guard as setPaused2. bindItem writes locked directly and bypasses this
        // guard.
        if (this.locked == locked) return
        this.locked = locked
        refreshChrome()
    }

    /** 全屏 / 收藏 / 分享 / 剧集入口的点击监听。 */
    private fun bindClickListeners() {
        binding.fullscreenContainer.setOnClickListener {
            val position = adapterPosition
            Log.e("dana8", "fullscreenContainer click pos: " + position)
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            host.onFullscreenClick.invoke(position)
        }
        binding.ivCollect.setOnClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The click report is sent before the login and seen checks, so it is counted even
            // when no toggle follows.
            val item = host.items.getOrNull(position) ?: return@setOnClickListener
            host.onItemClickReport.invoke(SdItemAction.COLLECT, item)
            val videoId = item.videoId
            if (videoId.isNullOrEmpty()) return@setOnClickListener
            if (!SessionManager.isLoggedIn()) {
                LoginEntry.showLoginDefault()
                return@setOnClickListener
            }

            // Returns without toggling when host.isVideoSeen(videoId) is true.
            if (host.isVideoSeen(videoId)) {
                return@setOnClickListener
            }

            // Only the requested new value is passed on. The icon is not changed here;
            // updateCollectUi runs through bindCollect or bindItem.
            val newLiked = !item.isCollected
            host.onCollectClick.invoke(item, newLiked)
        }
        binding.ivShare.setOnClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = host.items.getOrNull(position) ?: return@setOnClickListener
            host.onItemClickReport.invoke(SdItemAction.SHARE, item)
            host.onShareClick.invoke(item)
        }
        getClipEntry().setOnClickListener {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The report is skipped if the item is missing, but host.onClipEntryClick still
            // receives the position.
            host.items.getOrNull(position)?.let { i ->
                host.onItemClickReport.invoke(SdItemAction.CLIP_ENTRY, i)
            }
            host.onClipEntryClick.invoke(position)
        }
    }

    fun setBottomInset(bottomInset: Int) {
        binding.bottomBar.bottomInset = bottomInset
    }

    /** 有 videoId 时才刷新收藏 UI。 */
    private fun bindCollectIfVideo(item: FeedDto.FeedItem) {
        if (item.videoId.isNullOrEmpty()) return
        updateCollectUi(item)
    }

    /** 锁层可见时设置面板高度，否则清零；随后刷新界面与错误条。 */
    fun updateLockPanel(visible: Float) {
        // Panel height is host.getSubtitleStyle() while the overlay is VISIBLE, and 0 otherwise.
        binding.lockOverlay.setPanelHeight(if (binding.lockOverlay.visibility == View.VISIBLE) host.getSubtitleStyle() else 0)
        refreshChrome()
        // The error strip depends on lock progress, so it is re-evaluated together with the
        // chrome.
        updateErrorView()
    }

    /**
     * Reports the expand action whatever the new expanded value is; nothing else happens here.
     */
    private fun onExpandToggle(expanded: Boolean) {
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        host.items.getOrNull(position)?.let { item ->
            host.onItemClickReport.invoke(SdItemAction.EXPAND, item)
        }
    }

    private fun bindDesc(item: FeedDto.FeedItem) {
        bindDescription(item, host.getDescText(item))
    }

    private fun bindDescription(item: FeedDto.FeedItem, text: String?) {
        // 先复位展开，再写文本，最后回填展开态
        binding.tvDesc.resetExpand()
        binding.tvDesc.text = text
        binding.tvDesc.setExpanded(item.isExpanded)
        // The listener is replaced on every bind. onExpandToggle looks up the item by position at
        // toggle time.
        binding.tvDesc.setOnToggleListener { expanded ->
            onExpandToggle(expanded)
        }
    }

    /** 按锁区进度、锁定 / 暂停 / 拖拽状态统一刷新各控件透明度与显隐。 */
    private fun refreshChrome() {
        // Lock progress 0 gives full reveal. Example: a progress of 0.25 gives reveal 0.75, which
        // is the alpha factor for every control below.
        val reveal = 1f - getLockProgress()

        // 锁定 / 暂停 / 拖拽任一时关闭
        val chromeGate =
            (if (!locked && !paused) 1f else 0f) * (if (dragging) 0f else 1f)
        // Title, right actions and clip entry use gate times reveal. Example: not locked, paused,
        // not dragging gives gate 0, so these controls are hidden whatever reveal is.
        ViewUtils2.setAlphaAndVisibility(binding.titleContainer, chromeGate * reveal)
        ViewUtils2.setAlphaAndVisibility(binding.rightActionContainer, chromeGate * reveal)
        ViewUtils2.setAlphaAndVisibility(getClipEntry(), chromeGate * reveal)
        // seekBar 仅随锁区进度淡隐
        ViewUtils2.setAlphaAndVisibility(getSeekBar(), reveal)
        // The pause panel's alpha follows reveal only. Whether it shows for the pause reason is
        // set separately in updatePauseHub.
        ViewUtils2.setAlphaAndVisibility(binding.pauseHub, reveal, true)

        binding.bottomBar.setScrimAlpha(reveal)

        if (locked) {
            hideDebugOverlays()
        }
        // The fullscreen container is hidden on every refresh and every play-state change; nothing
        // in this class shows it.
        hideFullscreen()
    }

    /** 锁区进度：锁层可见时为 0。 */
    private fun getLockProgress(): Float {
        // When the lock overlay is not visible, the value comes from host.getPlaybackSpeed(), and
        // refreshChrome subtracts it from 1.
        return if (binding.lockOverlay.visibility == View.VISIBLE) 0f else host.getPlaybackSpeed()
    }

    /** 暂停面板：显示时写入当前进度与总时长。 */
    private fun updatePauseHub(show: Boolean) {
        // Shown only when requested and the holder is not paused. The times are still written
        // whenever show is true, even if paused keeps the panel hidden.
        binding.pauseHub.visibility = if (show && !paused) View.VISIBLE else View.GONE
        if (show) {
            // Both times come from the seek bar's progress and max, formatted by
            // playbackController.
            binding.tvPauseCur.text = playbackController.formatTime(getSeekBar().progress)
            binding.tvPauseTotal.text = "/ " + playbackController.formatTime(getSeekBar().max)
        }
    }

    /** 推广标签：有标题时显示，有地址时可点击；全屏模式下上报曝光。 */
    private fun bindPromoTag(item: FeedDto.FeedItem) {
        val tag = getFrontPromotionTitle(item.videoId)
        if (!tag.isNullOrEmpty()) {
            binding.tvTag.text = tag
            binding.tvTag.visibility = View.VISIBLE
            val url = getFrontPromotionUrl(item.videoId)
            // The click listener is replaced or cleared on each bind, so a tag without a URL never
            // keeps an old item's handler.
            if (url != null) binding.tvTag.setOnClickListener { onPromoTagClick(item, url, it) }
            else binding.tvTag.setOnClickListener(null)
            Log.e("dana7__bindPromoTag", "pos = " + host.isFullscreenMode())
            if (host.isFullscreenMode()) {
                // Exposure is reported on every bind with a tag while host.isFullscreenMode() is
                // true, so rebinding the same item reports again.
                PvReport.report("ch_shortPlay", item.videoId, "c_feedvipbuyentrpop", buildTrackingParams(item))
            }
        } else {
            binding.tvTag.visibility = View.GONE
        }
    }

    private fun onPromoTagClick(item: FeedDto.FeedItem, url: String, view: View) {
        // Channel, position and zone all switch on host.isFullscreenMode(). Fullscreen gives 1,
        // ch_shortChannel and c_feedvipbuyentrpop; otherwise the values are 9, ch_shortPlay and
        // short.
        val ch = if (host.isFullscreenMode()) 1 else 9
        val pos = if (host.isFullscreenMode()) "ch_shortChannel" else "ch_shortPlay"
        val zone = if (host.isFullscreenMode()) "c_feedvipbuyentrpop" else "short"
        ClickReport.reportClick(pos, item.videoId, zone, ch, buildTrackingParams(item))
        val userInfo = SessionManager.getInstance().userInfoCopy
        // Payment is requested only with a logged-in session and a user info copy. Otherwise the
        // default login is shown.
        if (SessionManager.isLoggedIn() && userInfo != null) {
            host.requestPayment(item.videoId!!, url)
        } else {
            LoginEntry.showLoginDefault()
        }
    }

    /** 标题与 AI 标识：aiType 为 1 直接显示，否则按缓存的 tip 决定，未知时隐藏并等待通知。 */
    private fun bindTitleAndAi(item: FeedDto.FeedItem) {
        // The previous item's listener is removed first, so a late tip cannot change this rebound
        // holder.
        aiTipsListener?.let { AiTipsManager.removeListener(it) }
        aiTipsListener = null
        binding.tvTitle.text = item.clipName ?: ""
        if (item.aiType == 1) {
            binding.containerShortsAi.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(item.videoId)) {
                val tip = AiTipsManager.getTip(item.videoId!!)
                if ("1" == tip) {
                    binding.containerShortsAi.visibility = View.VISIBLE
                } else if ("0" == tip) {
                    binding.containerShortsAi.visibility = View.GONE
                } else {
                    // 尚未收到 tip：先隐藏，收到后再决定
                    binding.containerShortsAi.visibility = View.GONE
                    // A listener is added on each bind with an unknown tip. It stays registered
                    // until a tip for its own videoId arrives or the holder is rebound.
                    val listener = PlayStateAiListener(item, this@VideoFeedViewHolder)
                    aiTipsListener = listener
                    AiTipsManager.addListener(listener)
                }
            } else {
                binding.containerShortsAi.visibility = View.GONE
            }
        }
    }

    /** 收到本条目的 tip 后更新 AI 标识并注销自己。 */
    private class PlayStateAiListener(
        val item: FeedDto.FeedItem, val holder: VideoFeedViewHolder
    ) : AiTipsManager.AiTipsListener {
        /**
         * Tips for other videoIds are ignored. The first matching tip sets visibility, with any
         * value other than "1" hiding the badge, and then unregisters the listener.
         */
        override fun onTipChanged(videoId: String?, tip: String?) {
            if (videoId != null && videoId == item.videoId) {
                holder.binding.containerShortsAi.visibility =
                    if ("1" == tip) View.VISIBLE else View.GONE
                AiTipsManager.removeListener(this)
            }
        }
    }

    /** 调试开启时，画面盒子变化则重画边框，并限频打印盒子尺寸。 */
    private fun drawPlaybackBox(): Boolean {
        // Returning true on every path keeps the pre-draw pass going.
        if (!AdSwitch.INSTANCE.isEnabled()) return true

        // A fresh rect is filled each frame and compared with playbackRect, so an unchanged box
        // triggers no invalidate.
        val rect = Rect()
        val visible = player?.checkVisibleRect(rect)

        // A null result (no player) or false skips the update and leaves playbackRect as it was.
        if (visible == true && rect != playbackRect) {
            playbackRect.set(rect)
            getDebugBorderView().invalidate()
            val now = System.currentTimeMillis()
            if (now - lastDebugLogTime >= DEBUG_LOG_INTERVAL_MS) {
                lastDebugLogTime = now
                Log.d(
                    TAG,
                    "画面盒子 ${rect.left},${rect.top} - ${rect.right},${rect.bottom}" +
                            "（${rect.width()}x${rect.height()}）播放区 ${binding.root.width}x${binding.root.height}"
                )
            }
        }
        return true
    }

    private fun getDebugBorderView(): View = debugBoxBorderView

    /** 画面盒子红色边框，画在播放器可见区域上。 */
    private class DebugBoxBorderView(private val holder: VideoFeedViewHolder, context: Context) : SkinnableView(
        context
    ) {
        /**
         * The stroke width is 2dp converted to pixels, for example 6px at density 3.
         */
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 2f * resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val box = Rect()
            // The player is queried again at draw time instead of reading playbackRect. Nothing is
            // drawn without a player or a visible rect.
            if (holder.player?.checkVisibleRect(box) != true) return
            // 向内收一半线宽
            val inset = borderPaint.strokeWidth / 2f
            // Example: for a box from 0,0 to 100,100 with a 6px stroke, the rect runs from 3,3 to
            // 97,97, so the whole line stays inside the box.
            canvas.drawRect(
                box.left + inset, box.top + inset, box.right - inset, box.bottom - inset, borderPaint
            )
        }
    }

    /**
     * topOffsetBase is the margin captured at construction, so repeated calls do not stack
     * offsets.
     */
    fun bindTopMargin(baseTopMargin: Int) {
        applyTopMargin(binding.debugOverlay.idsView, topOffsetBase, baseTopMargin)
    }

    /** 偏移大于基准值时 topMargin = 基准 + 偏移，否则为基准值。 */
    private fun applyTopMargin(view: View, baseTopMargin: Int, targetOffset: Int) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Example: base 20 with offset 50 gives 70, while base 20 with offset 10 gives 20. Offsets
        // not above the base are ignored.
        val target = if (baseTopMargin < targetOffset) baseTopMargin + targetOffset else baseTopMargin
        // Skips the layout request when the margin is already correct.
        if (lp.topMargin == target) return
        lp.topMargin = target
        view.layoutParams = lp
    }

    /** 埋点参数：vid / plid / num，都没有时返回 null */
    private fun buildTrackingParams(item: FeedDto.FeedItem?): Map<String, String>? {
        // LinkedHashMap keeps the insertion order vid, plid, num.
        val map = LinkedHashMap<String, String>()
        item?.videoId?.takeIf { it.isNotEmpty() }?.let { map["vid"] = it }
        item?.clipId?.takeIf { it.isNotEmpty() }?.let { map["plid"] = it }
        getEpisodeNumber(item)?.let { map["num"] = it.toString() }
        return if (map.isEmpty()) null else map
    }

    private fun getEpisodeNumber(item: FeedDto.FeedItem?): Int? {
        val videoId = item?.videoId?.takeIf { it.isNotEmpty() } ?: return null
        // The feed index for the videoId is passed to contract.getEpisodeAt, whose result may be
        // null; in that case num is left out.
        val index = contract.indexOfFeed(videoId)
        return contract.getEpisodeAt(index)
    }

    private fun hideFullscreen() {
        binding.fullscreenContainer.visibility = View.GONE
    }

    private fun getClipEntry(): View {
        return binding.bottomBar.clipEntry
    }

    private fun onAuthClick(view: View) {
        val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
        val item = host.items.getOrNull(position) ?: return
        val videoId = item.videoId ?: return
        host.onAuthBadgeClick.invoke(videoId)
    }

    private fun bindLockOverlay() {
        binding.lockOverlay.onUnlockAction = { onUnlockAction() }
        binding.lockOverlay.onUnlocked = { onUnlocked() }
        // Calls with a null URL are dropped before reaching the host.
        binding.lockOverlay.onShowPayWebViewAction = Function4 { showLang, language, url, onClose ->
            if (url != null) onShowPayWebView(showLang, language, url, onClose)
        }
        binding.lockOverlay.onUnlockPageClosed = { onUnlockPageClosed() }
    }

    private fun onUnlockAction(): Boolean {
        // adapterPosition is passed as-is, so the host may receive NO_POSITION. The host's Boolean
        // result goes back to the lock overlay.
        return host.onUnlockActionClick.invoke(adapterPosition)
    }

    private fun onUnlocked() {
        unlockEpisode(adapterPosition)
    }

    private fun onShowPayWebView(
        showLang: Boolean,
        language: String?,
        url: String,
        onClose: () -> Unit
    ) {
        host.onPayClick.invoke(showLang, language, url, onClose)
    }

    private fun onUnlockPageClosed() {
        host.onUnlockPageClosed.invoke(adapterPosition)
    }

    private fun bindRootClick() {
        binding.root.setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(view: View) {
        // Tapping anywhere on the root toggles playback, the same as the center play button.
        togglePlayback()
    }

    /** 把播放器 View 挂进容器（已是首个子 View 时跳过），并刷新边框与锁区。 */
    private fun attachPlayerView(player: VideoPlayer) {
        val view = player.view
        // Identity check: when the player view is already the first child, the container is left
        // alone and no remove and re-add happens.
        if (binding.playerContainer.getChildAt(0) !== view) {
            // Clears any other view from the container before attaching this player's view.
            binding.playerContainer.removeAllViews()
            ViewUtils2.attachView(binding.playerContainer, view)
        }
        updateDebugBorder()
        updateLockPanel(host.getPlaybackSpeed())
    }

    /** 有 LifecycleOwner 时立即订阅，否则等挂到窗口后再订阅。 */
    private fun attachPlayerLifecycle(player: VideoPlayer) {
        // Without a LifecycleOwner on the view tree, the LiveData cannot be observed, so the
        // player waits in attachedPlayer.
        if (ViewTreeLifecycleOwner.get(binding.root) != null) {
            observePlayState(player)
        } else {
            attachedPlayer = player
            // Removing before adding means repeated binds before attachment register
            // attachListener only once.
            binding.root.removeOnAttachStateChangeListener(attachListener)
            binding.root.addOnAttachStateChangeListener(attachListener)
        }
    }

    private fun observePlayState(player: VideoPlayer) {
        val owner = ViewTreeLifecycleOwner.get(binding.root) ?: return
        observedPlayer?.playStateLiveData?.removeObserver(playStateObserver)
        observedPlayer = player
        // Drops every observer that this owner has on the player's LiveData before adding
        // playStateObserver, so only this holder's observer remains for that owner.
        player.playStateLiveData.removeObservers(owner)
        player.playStateLiveData.observe(owner, playStateObserver)
    }

    /** 播放状态变化：1 加载（data 为 true 时转圈），3 暂停，4 出错，其余清错误。 */
    private fun onPlayStateChanged(state: PlayState?) {
        val currentId = videoId
        // For BLOCKED entries the spinner stays stopped whatever the player reports. Otherwise it
        // spins only for type 1 with payload true.
        if (currentId != null && AuthManager.getResultEntry(currentId)?.outcome == AuthOutcome.BLOCKED) {
            binding.logoLoading.stop()
        } else if (state != null && state.type == 1 && state.payload == true) {
            binding.logoLoading.start()
        } else {
            binding.logoLoading.stop()
        }
        when (state?.type) {
            // Payloads of the wrong type become null or 0. For type 4, a non-PlayerError clears
            // the error; for type 3, a non-Int counts as reason 0, which hides the pause panel.
            4 -> bindPlayerError(state.payload as? PlayerError)
            3 -> onPausedState((state.payload as? Int) ?: 0)
            5 -> resetPlayerError()
            else -> resetPlayerError()
        }
        // The seek bar's paused flag is set for type 3 and cleared for any other state, including
        // null.
        getSeekBar().isPaused = state?.type == 3
        playbackController.syncProgress()
        hideFullscreen()
    }

    private fun onPausedState(reason: Int) {
        // Pausing clears the player error but keeps errorText, so an auth message stays visible.
        playerError = null
        updateErrorView()
        // Only reason 1 shows the pause panel.
        updatePauseHub(reason == 1)
    }

    /** 活跃 seekBar 仍是本条目的才清空。 */
    private fun releaseDebugPlayerRef() {
        // Identity comparison: a seek bar from another holder that is registered as active is left
        // alone.
        if (SdSeekBarActiveProvider.getActiveSeekBar() === getSeekBar()) {
            SdSeekBarActiveProvider.setActiveSeekBar(null)
        }
    }

    fun stopProgressPolling() {
        playbackController.stopPolling()
    }

    private fun updateLockView(item: FeedDto.FeedItem, position: Int) {
        Log.e("dana__updateLockView", "position = " + position + " " + item.videoId + " episode = " + contract.getEpisodeAt(position))
        // A null episode is passed to the overlay as 0.
        binding.lockOverlay.updateUnlockState(position, item.videoId, contract.getEpisodeAt(position) ?: 0, item.imgVUrl)
    }
}
