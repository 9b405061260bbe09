/*
 * Runs the feed play mode of the short drama fragment. bindFeedSource subscribes to the view
 * model's feed state and routes first pages, appended pages, errors and idle to the adapter, the
 * loading view and the empty text. A first page resets playback and page-view reporting to index
 * 0. Collect status reaches the adapter from both a CollectStatusRefresher and a
 * TellaToCollectManager listener; both are registered in bindFeedSource and dropped in release.
 * Finishing an episode or tapping unlock opens TellaToVideoActivity for the item's clipId and
 * videoId.
 */
package valmevel

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirevio.tellato.activity.TellaToVideoActivity
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.fragment.FeedFragmentContract
import com.mirevio.tellato.fragment.TellaToVideoFeedFragment
import com.mirevio.tellato.report.SdItemAction
import com.mirevio.tellato.widget.SdUnlockOverlayView
import tellato.collect.TellaToCollectManager
import app.report10.ClickReport
import app.report10.PvReport
import config5.ResourceIds
import tellato.collect2.CollectStatusRefresher
import app.util7.Logger2
import app.tellato.viewmodel.FeedViewModel

/**
 * feed 模式：订阅 ViewModel 的 feed 流，翻页时上报曝光；播完或点击解锁时打开合集页。
 */
internal class ValmeVelPageMode(
    private val fragment: TellaToVideoFeedFragment,
    private val contract: FeedFragmentContract,
) : SetIconsWrapper {

    companion object {
        private const val TAG = "TellaToFeed"
        /**
         * Marks that no first page has loaded yet; onPageChanged ignores every page change while
         * currentIndex holds it.
         */
        private const val NO_INDEX = -1
    }

    /** 已自动打开合集页续播过的 videoId，返回后不再自动跳转。*/
    private val playedVideoIds = mutableSetOf<String>()

    /**
     * Index of the last page view reported; stays NO_INDEX until handleLoaded sets it to 0.
     */
    private var currentIndex: Int = NO_INDEX

    private val binding get() = fragment.viewBinding

    /**
     * On refresh, reads the adapter's current items and writes back a map of videoId to collected
     * flag, skipping the write once the fragment is no longer added.
     */
    private val pager = CollectStatusRefresher(
        itemsProvider = { fragment.feedAdapter.items },
        updateState = { map ->
            if (fragment.isAdded) map.forEach { (vid, collected) -> fragment.feedAdapter.updateCollected(vid, collected) }
        },
    )

    /**
     * Pushes single collect changes into the adapter; the isAdded check keeps updates away from a
     * detached fragment.
     */
    private val playStateListener = object : TellaToCollectManager.CollectListener {
        override fun onCollectChanged(videoId: String, collected: Boolean) {
            if (fragment.isAdded) fragment.feedAdapter.updateCollected(videoId, collected)
        }
    }

    override fun bindFeedSource() {
        Logger2.debug(TAG, "feed 模式订阅数据源：绑 feed 仓库并观察 feed 流")
        fragment.requireViewModel().ensureLoader()
        pager.register()
        TellaToCollectManager.addListener(playStateListener)
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; Idle
        // only stops the loading view and leaves the list as it is.
        fragment.requireViewModel().result.observe(fragment.viewLifecycleOwner) { rs ->
            when (rs) {
                is FeedViewModel.FeedState.FirstPage -> handleLoaded(rs)
                is FeedViewModel.FeedState.NextPage -> handleAppended(rs)
                is FeedViewModel.FeedState.Error -> showError(rs)
                is FeedViewModel.FeedState.Idle -> binding.loadingView.stop()
            }
        }
    }

    override fun onFeedRefresh() {
        fragment.requireViewModel().refresh()
    }

    override fun canPlayNext(): Boolean = false

    override fun getPendingIndex(): Int? = null

    override fun onUnlockClick(adapterPosition: Int): Boolean {
        val item = contract.getFeedItem(adapterPosition) ?: return false
        // Both ids must be non-empty; if either is null or empty the method returns false and
        // opens nothing.
        val clipId = item.clipId?.takeIf { it.isNotEmpty() } ?: return false
        val videoId = item.videoId?.takeIf { it.isNotEmpty() } ?: return false
        Logger2.debug(TAG, "feed 锁层解锁按钮点击 打开合集页解锁 clipId=$clipId 当前集=$videoId")
        TellaToVideoActivity.start(
            context = fragment.context,
            clipId = clipId,
            startVideoId = videoId,
        )
        return true
    }

    // ── player event hooks ──────────────────────────────────────────────────

    override fun onPlayCompleted(adapterPosition: Int): Boolean {
        val item = contract.getFeedItem(adapterPosition) ?: return false
        val clipId = item.clipId?.takeIf { it.isNotEmpty() } ?: return false
        val videoId = item.videoId?.takeIf { it.isNotEmpty() } ?: return false
        // Each videoId triggers the auto jump once: after returning from the opened page, the same
        // episode finishing again returns false.
        if (videoId in playedVideoIds) {
            Logger2.debug(TAG, "feed 播完 已自动跳过并被返回 不再跳 videoId=$videoId")
            return false
        }
        Logger2.debug(TAG, "feed 播完 打开合集页续播 clipId=$clipId 当前集=$videoId")
        // Recorded before the activity starts, so the next completion of this episode finds it in
        // the set.
        playedVideoIds.add(videoId)
        TellaToVideoActivity.start(
            context = fragment.context,
            clipId = clipId,
            startVideoId = videoId,
            autoNext = true,
        )
        return true
    }

    // ── UI-setup hooks ──────────────────────────────────────────────────────

    override fun onPageChanged(index: Int) {
        // Skips page views until a first page has loaded.
        if (currentIndex == NO_INDEX) return
        updateCurrentIndex(index)
    }

    override fun release() {
        pager.unregister()
        TellaToCollectManager.removeListener(playStateListener)
    }

    // ── internal ────────────────────────────────────────────────────────────

    private fun handleLoaded(rs: FeedViewModel.FeedState.FirstPage) {
        binding.loadingView.stop()
        binding.tvEmpty.visibility = if (rs.items.isEmpty()) View.VISIBLE else View.GONE
        fragment.feedAdapter.replaceItems(rs.items)
        // Runs after replaceItems so the refresher reads the new item list.
        pager.refresh()
        // Reports a page view for item 0 unless currentIndex is already 0, e.g. a refresh while on
        // page 0 sends no second report.
        updateCurrentIndex(0)
        fragment.coordinator?.preAuthWindow(0)
        contract.startPlay(0)
        fragment.coordinatorSecondary?.loadSubtitleAt(0)
        contract.prefetchClip(0)
    }

    private fun showError(rs: FeedViewModel.FeedState.Error) {
        binding.loadingView.stop()
        // first-page failed same empty layout so retry works from it.
        if (fragment.feedAdapter.itemCount == 0) {
            // A blank or empty message falls back to the sd_load_failed string.
            binding.tvEmpty.text = rs.msg.takeIf { it.isNotBlank() }
                ?: fragment.getString(ResourceIds.StringRes2.sd_load_failed)
            // Tapping restarts the loading view and reloads; a non-empty FirstPage then hides
            // tvEmpty again.
            binding.tvEmpty.setOnClickListener {
                binding.loadingView.start()
                fragment.requireViewModel().refresh()
            }
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun handleAppended(rs: FeedViewModel.FeedState.NextPage) {
        binding.loadingView.stop()
        binding.tvEmpty.visibility = View.GONE
        fragment.feedAdapter.appendItems(rs.items)
        // Pre-authorises around the pager's current item, not 0, since the user stays on the
        // current page while items are appended.
        fragment.coordinator?.preAuthWindow(binding.videoPager.currentItem)
        fragment.playerManager?.refreshCurrentWindow()
    }

    override fun adjustUnlockOverlay(overlay: SdUnlockOverlayView) {
        // Only ConstraintLayout params are changed; other types return. The overlay is pinned to
        // the parent's bottom with no margin.
        val lp = overlay.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomMargin = 0
        overlay.layoutParams = lp
    }

    override fun getClipStory(item: FeedDto.FeedItem): String = item.clipStory.orEmpty()

    override fun getTotalDescText(item: FeedDto.FeedItem): String?{
        // Null and empty totalDesc both give null.
        return item.totalDesc.orEmpty().ifEmpty { null }
    }

    override fun getClickToWatchText(item: FeedDto.FeedItem): String? {
        // TextUtils.isEmpty treats null and "" alike, so both return null.
        return if (TextUtils.isEmpty(item.clickToWatch)) null else item.clickToWatch
    }

    override fun reportItemAction(action: SdItemAction, item: FeedDto.FeedItem) {
        ClickReport.reportClick("ch_shortChannel", "foryou", "short", toActionCode(action), buildReportParams(item))
    }

    /**
     * The when has no else branch, so every SdItemAction value must get a code here for this to
     * compile.
     */
    private fun toActionCode(action: SdItemAction): Int = when (action) {
        SdItemAction.EXPAND -> 8
        SdItemAction.SHARE -> 7
        SdItemAction.COLLECT -> 6
        SdItemAction.CLIP_ENTRY -> 5
    }

    private fun buildReportParams(item: FeedDto.FeedItem?): Map<String, String>? {
        val p = mutableMapOf<String, String>()
        // Example: videoId "v1" with an empty clipId gives {vid=v1}; a null item or two empty ids
        // give null.
        item?.videoId?.takeIf { it.isNotEmpty() }?.let { p["vid"] = it }
        item?.clipId?.takeIf { it.isNotEmpty() }?.let { p["plid"] = it }
        return if (p.isEmpty()) null else p
    }

    private fun updateCurrentIndex(index: Int) {
        // Repeated reports of the same index are dropped.
        if (index == currentIndex) return
        currentIndex = index
        // getOrNull makes an out-of-range index report with null params instead of throwing.
        PvReport.report(
            "ch_shortChannel",
            "foryou",
            lob = buildReportParams(fragment.feedAdapter.items.getOrNull(index)),
        )
    }
}
