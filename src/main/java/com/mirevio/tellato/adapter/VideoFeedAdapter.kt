/*
 * Backs a vertical video feed as a RecyclerView adapter that holds the feed items and the
 * feed-wide display settings, and pushes both into VideoFeedViewHolder instances. Most setters
 * store the value, then walk positions 0 until itemCount and update only holders the RecyclerView
 * has laid out; holders bound later read the stored value in onBindViewHolder. A player can arrive
 * before its holder exists, so it waits in pendingPlayers until the next full bind of that
 * position. Narrow refreshes use the payload constants, which the payload-aware onBindViewHolder
 * turns into smaller holder calls.
 */
package com.mirevio.tellato.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.tellato.databinding.ItemTellaToVideoBinding
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.fragment.FeedFragmentContract
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.PlayerStateHandler
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.report.SdItemAction
import com.mirevio.tellato.widget.AdSwitch
import com.mirevio.tellato.widget.SdUnlockOverlayView
import app.util7.Logger2
import resources.R
import app.tellato.ActionRunner
import app.tellato.UnlockDialog

/**
 * Every callback defaults to a no-op or null-returning lambda, so callers pass only the hooks they
 * need; contract is the only argument without a default and is handed to each holder at creation.
 */
internal class VideoFeedAdapter(
    val context: Context,
    val unlockBridge: ActionRunner = UnlockDialog,
    val onAuthBadgeClick: (String) -> Unit = {},
    val onSubtitleBadgeClick: (String) -> Unit = {},
    val onPlayerErrorRetry: (Int) -> Unit = {},
    val onClipEntryClick: (Int) -> Unit = {},
    val onPayClick: (Boolean, String?, String, (() -> Unit)?) -> Unit = { _, _, _, _ -> },
    val onUnlockActionClick: (Int) -> Boolean = { false },
    val onShareClick: (FeedDto.FeedItem) -> Unit = {},
    val onCollectClick: (FeedDto.FeedItem, Boolean) -> Unit = { _, _ -> },
    val onItemClickReport: (SdItemAction, FeedDto.FeedItem) -> Unit = { _, _ -> },
    private val onUnlocked: (Int) -> Unit = {},
    val onUnlockPageClosed: (Int) -> Unit = {},
    val actualDefProvider: (Int) -> Int? = { null },
    val clipCountTextProvider: (FeedDto.FeedItem) -> String? = { _ -> null },
    val clipEntryLabelProvider: (FeedDto.FeedItem) -> String? = { _ -> null },
    val descProvider: (FeedDto.FeedItem) -> String = { _ -> "" },
    val onSeekDraggingChanged: (Int, Boolean) -> Unit = { _, _ -> },
    val onFullscreenClick: (Int) -> Unit = {},
    private val contract: FeedFragmentContract
) : RecyclerView.Adapter<VideoFeedViewHolder>() {

    // The list is public and mutable, but only replaceItems, appendItems and updateCollected tell
    // the RecyclerView about changes, so edits made elsewhere are not shown until a later notify.
    val items = mutableListOf<FeedDto.FeedItem>()
    // Filled by trackVideoId; replaceItems does not clear it, so ids stay seen across a full
    // reload.
    private val seenVideoIds = mutableSetOf<String>()
    // Keeps the last language list per video id so a repeated, equal list causes no notify.
    private val subtitleLanguages = mutableMapOf<String, List<String>>()
    // Keeps per-video subtitle availability, compared the same way before notifying.
    private val subtitleFlags = mutableMapOf<String, Boolean>()
    // Players handed over before their holder was laid out, keyed by position
    private val pendingPlayers = mutableMapOf<Int, Pair<VideoPlayer, Boolean>>()
    // The settings below are also applied at bind time, so a holder bound after a change still
    // gets the current value.
    private var playbackSpeed: Float = 0f
    private var subtitleStyle: Int = 0
    private var displayMode: Int = 0
    private var uiState: Int = 0
    var selectedTab: Int? = R.string.sd_tab_clips
    private var isControlsVisible: Boolean = false
    private var isActionVisible: Boolean = false
    private var isAutoPlayEnabled: Boolean = false
    private var isPreloadEnabled: Boolean = false
    private var isFullscreen: Boolean = false
    /** True while the feed sits in an outer pager; holders read it once, when they are created. */
    var isOuterPage: Boolean = false
    // Set only while attached; every holder lookup goes through it and does nothing while the
    // adapter is detached.
    private var recyclerView: RecyclerView? = null
    private var overlayConfigurer: ((SdUnlockOverlayView) -> Unit)? = null

    companion object {
        const val WINDOW_SIZE = 3
        /**
         * Payload markers for notifyItemChanged; a change carrying one of them takes the partial
         * bind path.
         */
        const val PAYLOAD_AUTH = "payload_auth"
        const val PAYLOAD_SUBTITLE = "payload_subtitle"
        const val PAYLOAD_COLLECT = "payload_collect"
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        recyclerView = rv
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        recyclerView = null
    }

    // Reports the size difference at the tail, then the shared prefix as changed. Example: 5 old
    // and 8 new gives insert(5, 3) and change(0, 5); 8 old and 5 new gives remove(5, 3) and
    // change(0, 5). Queued players are dropped first because their positions may now point at
    // other items.
    fun replaceItems(newItems: List<FeedDto.FeedItem>) {
        val oldSize = items.size
        val newSize = newItems.size
        pendingPlayers.clear()
        items.clear()
        items.addAll(newItems)
        if (newSize > oldSize) {
            notifyItemRangeInserted(oldSize, newSize - oldSize)
        } else if (newSize < oldSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize)
        }
        if (newSize > 0) {
            notifyItemRangeChanged(0, minOf(oldSize, newSize))
        }
    }

    // Reports only the new tail range, so holders already bound keep their state.
    fun appendItems(newItems: List<FeedDto.FeedItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    // Scans every item because a video id may appear more than once; only items whose flag
    // actually flips are notified, which reaches bindCollect rather than a full bind.
    fun updateCollected(videoId: String, collected: Boolean) {
        items.forEachIndexed { index, item ->
            if (item.videoId == videoId && item.isCollected != collected) {
                Logger2.debug(
                    "TellaToCollectQuery",
                    "feedItem[$index] videoId=$videoId isCollected ${item.isCollected}->$collected"
                )
                item.isCollected = collected
                notifyItemChanged(index, PAYLOAD_COLLECT)
            }
        }
    }

    // Calls holder.bind directly on each laid-out holder without any notify, so no item animation
    // or payload handling runs.
    fun refreshVisibleHolders() {
        val rv = recyclerView ?: return
        for (pos in 0 until itemCount) {
            val holder = rv.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder
            val feedItem = items.getOrNull(pos)
            if (holder != null && feedItem != null) {
                holder.bind(feedItem, pos)
            }
        }
    }

    fun setOverlayConfigurer(configurer: (SdUnlockOverlayView) -> Unit) {
        overlayConfigurer = configurer
    }

    fun getOverlayConfigurer(): ((SdUnlockOverlayView) -> Unit)? = overlayConfigurer

    override fun onViewRecycled(holder: VideoFeedViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun getItemCount(): Int = items.size

    // An out-of-range position or a missing AuthManager entry both count as not blocked.
    fun isBlocked(position: Int): Boolean {
        val videoId = items.getOrNull(position)?.videoId ?: return false
        return AuthManager.getResultEntry(videoId)?.outcome == AuthOutcome.BLOCKED
    }

    // True only the first time the id is added, as MutableSet.add returns.
    fun trackVideoId(videoId: String): Boolean = seenVideoIds.add(videoId)

    // Does nothing unless AdSwitch is enabled, the id is in the list and its holder is laid out;
    // then calls bindPayload directly, without a notify.
    fun rebindVideo(videoId: String) {
        if (!AdSwitch.INSTANCE.isEnabled()) return
        val pos = indexOfVideo(videoId)
        if (pos < 0) return
        val holder = recyclerView?.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder ?: return
        holder.bindPayload(items[pos], pos)
    }

    // Same checks as rebindVideo, but calls bindPayloadPartial.
    fun rebindVideoInfo(videoId: String) {
        if (!AdSwitch.INSTANCE.isEnabled()) return
        val pos = indexOfVideo(videoId)
        if (pos < 0) return
        val holder = recyclerView?.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder ?: return
        holder.bindPayloadPartial(items[pos], pos)
    }

    // Returns the first match, or -1 when absent; callers here check for a negative result before
    // using it.
    fun indexOfVideo(videoId: String): Int =
        items.indexOfFirst { it.videoId == videoId }

    fun isVideoSeen(videoId: String): Boolean = videoId in seenVideoIds

    fun removeVideoId(videoId: String) {
        seenVideoIds.remove(videoId)
    }

    fun requestPayment(videoId: String, promoUrl: String) {
        onPayClick(false, videoId, promoUrl, null)
    }

    // A negative position, such as an indexOfVideo miss, is ignored; otherwise the item is rebound
    // through the PAYLOAD_AUTH path, and onUnlocked then receives the position.
    fun notifyAuthChanged(position: Int) {
        if (position < 0) return
        notifyItemChanged(position, PAYLOAD_AUTH)
        onUnlocked(position)
    }

    // Lists compare by content; the new list is stored even when the video is not in the feed, so
    // no notify is sent then.
    fun updateSubtitleLanguages(videoId: String, languages: List<String>) {
        if (subtitleLanguages[videoId] == languages) return
        subtitleLanguages[videoId] = languages
        val pos = indexOfVideo(videoId)
        if (pos >= 0) notifyItemChanged(pos, PAYLOAD_SUBTITLE)
    }

    fun updateSubtitleFlag(videoId: String, available: Boolean) {
        if (subtitleFlags[videoId] == available) return
        subtitleFlags[videoId] = available
        val pos = indexOfVideo(videoId)
        if (pos >= 0) notifyItemChanged(pos, PAYLOAD_SUBTITLE)
    }

    // The mode is stored before the detached check so holders bound later still get it through
    // bindItem.
    fun setDisplayMode(mode: Int) {
        if (displayMode == mode) return
        displayMode = mode
        val rv = recyclerView ?: return
        for (pos in 0 until itemCount) {
            (rv.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder)?.setBottomInset(mode)
        }
    }

    fun setUiState(state: Int) {
        if (uiState == state) return
        uiState = state
        val rv = recyclerView ?: return
        for (pos in 0 until itemCount) {
            (rv.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder)?.bindTopMargin(state)
        }
    }

    // onBindViewHolder passes this stored flag to setPaused2, so new holders match the ones
    // updated here.
    fun setControlsVisible(visible: Boolean) {
        if (isControlsVisible == visible) return
        isControlsVisible = visible
        val rv = recyclerView ?: return
        for (pos in 0 until itemCount) {
            (rv.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder)
                ?.setPaused2(visible)
        }
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        isAutoPlayEnabled = enabled
    }

    fun isAutoPlayEnabled(): Boolean = isAutoPlayEnabled

    fun setPreloadEnabled(enabled: Boolean) {
        isPreloadEnabled = enabled
    }

    fun isPreloadEnabled(): Boolean = isPreloadEnabled

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    fun isFullscreen(): Boolean = isFullscreen

    fun isFullscreenMode(): Boolean = isFullscreen

    // The same flag goes to setLocked here and to bindItem on full binds.
    fun setActionVisible(visible: Boolean) {
        if (isActionVisible == visible) return
        isActionVisible = visible
        for (pos in 0 until itemCount) {
            (recyclerView?.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder)?.setLocked(visible)
        }
    }

    fun getClipCountText(item: FeedDto.FeedItem): String? = clipCountTextProvider(item)

    fun getClipEntryLabel(item: FeedDto.FeedItem): String? = clipEntryLabelProvider(item)

    fun getDescText(item: FeedDto.FeedItem): String = descProvider(item)

    // Turns the zero-based adapter position into a display number; position 0 becomes 1.
    fun getOneBasedPosition(position: Int): Int = position + 1

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
    }

    fun getPlaybackSpeed(): Float = playbackSpeed

    fun setSubtitleStyle(style: Int) {
        subtitleStyle = style
    }

    fun getSubtitleStyle(): Int = subtitleStyle

    // Returns early only when both values are unchanged; laid-out holders get just the speed
    // through updateLockPanel, while the style is only stored.
    fun updatePlaybackSpeed(speed: Float, style: Int) {
        if (playbackSpeed == speed && subtitleStyle == style) return
        playbackSpeed = speed
        subtitleStyle = style
        for (pos in 0 until itemCount) {
            (recyclerView?.findViewHolderForLayoutPosition(pos) as? VideoFeedViewHolder)
                ?.updateLockPanel(speed)
        }
    }

    // Binds at once if the holder is laid out. Otherwise an inactive player is first moved to its
    // off-screen state, and the pair waits for that position's next full bind; a second call for
    // the same position replaces the waiting pair.
    fun attachPlayerOrQueue(position: Int, player: VideoPlayer, isActive: Boolean) {
        val holder = recyclerView?.findViewHolderForLayoutPosition(position) as? VideoFeedViewHolder
        if (holder != null) {
            holder.bindPlayer(player, isActive)
        } else {
            if (!isActive) PlayerStateHandler.onOffScreen(player)
            pendingPlayers[position] = Pair(player, isActive)
        }
    }

    // Each holder gets the adapter itself, so it can read the adapter's state and providers.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFeedViewHolder {
        val binding = ItemTellaToVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoFeedViewHolder(binding, this, contract)
    }

    // Full bind order: item content with the current layout settings, then controls state, then
    // any waiting player, then the speed panel. remove() makes sure a waiting player is bound only
    // once.
    override fun onBindViewHolder(holder: VideoFeedViewHolder, position: Int) {
        holder.bindItem(items[position], position, displayMode, uiState, isActionVisible)
        holder.setPaused2(isControlsVisible)
        pendingPlayers.remove(position)?.let { (player, isActive) ->
            holder.bindPlayer(player, isActive)
        }
        holder.updateLockPanel(playbackSpeed)
    }

    // A list holding any of the three markers takes the partial path; anything else, including an
    // empty list, falls back to the full bind. Example: [PAYLOAD_COLLECT] calls only bindCollect,
    // while [PAYLOAD_AUTH, PAYLOAD_COLLECT] calls bind, then bindCollect.
    override fun onBindViewHolder(holder: VideoFeedViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.run {
                contains(PAYLOAD_AUTH) || contains(PAYLOAD_SUBTITLE) || contains(PAYLOAD_COLLECT)
            }) {
            Log.e("mira__updateLockView", "onBindViewHolder: $position payloads=$payloads")
            val item = items[position]
            if (payloads.contains(PAYLOAD_AUTH)) holder.bind(item, position)
            if (payloads.contains(PAYLOAD_COLLECT)) holder.bindCollect(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    // toList makes a separate list, so callers can iterate it while the adapter keeps changing
    // items.
    fun getItemsCopy(): List<FeedDto.FeedItem> = items.toList()
}
