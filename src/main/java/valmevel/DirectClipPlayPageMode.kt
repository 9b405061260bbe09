package valmevel

import android.view.View
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.dto.VodInfoDto
import com.mirevio.tellato.fragment.FeedFragmentContract
import com.mirevio.tellato.fragment.TellaToVideoFeedFragment
import app.util7.Logger2
import app.tellato.viewmodel.VodInfoViewModel

/**
 * 合集模式：页面带 clipId 打开时，按 [VodInfoViewModel] 拉到的正片列表逐集播放；
 * 起播定位到 attach 时传入的分集，播完按需自动切下一集。
 */
internal class DirectClipPlayPageMode(
    private val fragment: TellaToVideoFeedFragment,
    private val contract: FeedFragmentContract,
) : SetIconsWrapper {

    companion object {
        private const val TAG = "TellaToClip"
    }

    /** 与 adapter 中的条目一一对应的分集数据。 */
    private var episodes: List<VodInfoDto.Template.VideoItem> = emptyList()

    /** 尚未定位过的起播分集 id；首次有数据时消费。 */
    private var pendingVideoId: String? = fragment.startVideoId

    private var errorShown = false

    private val vm get() = fragment.vodInfoViewModel

    private val binding get() = fragment.viewBinding

    override fun bindFeedSource() {
        Logger2.debug(TAG, "合集模式订阅数据源 clipId=${fragment.clipId} 起播分集=$pendingVideoId")
        // Observing on the view lifecycle stops delivery once the view is destroyed.
        vm.events.observe(fragment.viewLifecycleOwner) { event ->
            when (event) {
                is VodInfoViewModel.VodEvent.Loading -> binding.loadingView.start()
                is VodInfoViewModel.VodEvent.Skeleton -> {
                    // The recommendations of the intro tab hang off the loaded clip.
                    vm.loadRecommendations()
                    showEpisodes(vm.videoItems)
                }
                is VodInfoViewModel.VodEvent.ModuleUpdated -> {
                    if ((vm.findPlayerModule()?.moduleId ?: "") == event.moduleId) showEpisodes(event.items)
                }
                is VodInfoViewModel.VodEvent.Error -> showError(event.msg)
                // The fragment renders module errors through AuthManager's clip error listener.
                is VodInfoViewModel.VodEvent.ModuleError -> binding.loadingView.stop()
            }
        }
    }

    override fun onFeedRefresh() {
        vm.refresh()
    }

    override fun clearError() {
        errorShown = false
    }

    /** 合集内自动续播由 attach 时的 autoNext 决定。 */
    override fun canPlayNext(): Boolean = fragment.autoNext

    override fun getPendingIndex(): Int? {
        val videoId = pendingVideoId ?: return null
        return episodes.indexOfFirst { it.videoId == videoId }.takeIf { it >= 0 }
    }

    /** 该位置分集的集号，取不到时为 null。 */
    override fun getInitialIndex(adapterPosition: Int): Int? =
        episodes.getOrNull(adapterPosition)?.serialno?.toIntOrNull()

    override fun getItemTitle(adapterPosition: Int): String? =
        episodes.getOrNull(adapterPosition)?.title?.takeIf { it.isNotEmpty() }

    /**
     * Returns true when the next episode should play: auto-next is on and a later episode is
     * loaded.
     */
    override fun onPlayCompleted(adapterPosition: Int): Boolean =
        canPlayNext() && adapterPosition + 1 < episodes.size

    override fun getClipStory(item: FeedDto.FeedItem): String = item.clipStory.orEmpty()

    override fun getTotalDescText(item: FeedDto.FeedItem): String? = item.totalDesc?.ifEmpty { null }

    /** 用最新的正片列表刷新 adapter；首次有数据时定位到起播分集并起播。 */
    private fun showEpisodes(items: List<VodInfoDto.Template.VideoItem>) {
        binding.loadingView.stop()
        if (items.isEmpty()) return
        binding.tvEmpty.visibility = View.GONE
        val first = episodes.isEmpty()
        episodes = items
        val info = vm.info
        fragment.feedAdapter.replaceItems(items.map { toFeedItem(it, info) })
        if (!first) {
            // Later pages keep the page being watched and only widen the windows around it.
            fragment.coordinator?.preAuthWindow(fragment.currentItem)
            fragment.playerManager?.refreshCurrentWindow()
            return
        }
        val start = getPendingIndex() ?: 0
        pendingVideoId = null
        Logger2.debug(TAG, "合集 ${items.size} 集 起播位置=$start")
        fragment.currentItem = start
        binding.videoPager.setCurrentItem(start, false)
        fragment.coordinator?.preAuthWindow(start)
        contract.startPlay(start)
        fragment.coordinatorSecondary?.loadSubtitleAt(start)
        fragment.updateEpisodeTag()
    }

    private fun showError(message: String) {
        binding.loadingView.stop()
        // A list already on screen stays; the message only replaces an empty page.
        if (fragment.feedAdapter.itemCount > 0 || errorShown) return
        errorShown = true
        binding.tvEmpty.text = message.ifBlank { fragment.getEmptyMessage() }
        binding.tvEmpty.visibility = View.VISIBLE
    }

    private fun toFeedItem(item: VodInfoDto.Template.VideoItem, info: VodInfoDto.Info?): FeedDto.FeedItem {
        val clip = info?.clip
        return FeedDto.FeedItem(
            clipId = item.clipId ?: clip?.clipId ?: fragment.clipId,
            clipName = clip?.clipName,
            clipStory = clip?.story,
            totalNumber = clip?.serialCount,
            videoId = item.videoId,
            videoTitle = item.title,
            imgHUrl = item.hImgUrl,
            imgVUrl = item.vImgUrl,
            screenMode = item.isPortrait,
            fdParams = item.fdParams,
            isIntact = item.isIntact.toString(),
            aiType = item.aiType,
        ).apply { isVip = item.isVip() }
    }
}
