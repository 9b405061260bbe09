/*
 * Shows a grid of episodes split into range tabs, with the highlighted tab kept in step with the
 * grid. Episode lists that arrive before the ViewModel exists are held in pendingVideoItems and
 * applied in initViews. An episode chosen from outside before then is kept in initialEpisode. The
 * ViewModel's currentSection is given episode numbers, not section indices. Tapping a tab locks
 * the highlight through trackedEpisodeIndex and smooth-scrolls to that section; a user drag clears
 * the lock so grid scrolling drives the highlight again. Taps, retries and panel events leave
 * through the nullable callback properties.
 */
package com.mirevio.tellato.player.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.tellato.adapter.ClipEpisodeGridAdapter
import com.mirevio.tellato.base.BaseLazyLoadFragment
import com.mirevio.tellato.databinding.ItemSdClipsSectionBinding
import com.mirevio.tellato.databinding.PageClipClipsBinding
import com.mirevio.tellato.dto.VodInfoDto
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import resources.R
import app.tellato.viewmodel.ClipsViewModel

/**
 * 合集 tab 页内容：区间标签与选集网格。
 */
class ClipClipsFragment : BaseLazyLoadFragment<PageClipClipsBinding, ClipsViewModel>() {

    companion object {
        private const val argCurrentEpisodeKey = "arg_current_episode"
        private const val sidePaddingDp = 16f
        private const val itemSpacingDp = 8f
        private const val gridSpanCount = 6

        /**
         * The episode number is read back in onCreate and becomes the ViewModel's current episode
         * when initViews runs.
         */
        fun newInstance(currentEpisodeNumber: Int): ClipClipsFragment =
            ClipClipsFragment().apply {
                arguments = Bundle().apply {
                    putInt(argCurrentEpisodeKey, currentEpisodeNumber)
                }
            }

        /**
         * Each item gets half the spacing on every side, so neighbours end up a full spacing apart
         * and the outer edges get half. For example, spacing 16 gives 8 on each side and 16
         * between two cells.
         */
        class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
            }
        }
    }

    // region UI 配置与数据态
    private var initialEpisode = 1
    private val sectionBindings = mutableListOf<ItemSdClipsSectionBinding>()
    private var episodeAdapter: ClipEpisodeGridAdapter? = null
    private var selectedSectionIndex = 0
    // 非空时区间高亮不随滚动同步；开始拖动时清空
    private var trackedEpisodeIndex: Int? = null

    var vodId: String? = null

    // ViewModel 未创建前暂存的选集列表
    private var pendingVideoItems: List<VodInfoDto.Template.VideoItem>? = null

    /**
     * With a ViewModel the list is applied at once, but tabs and adapter are refreshed only while
     * a view exists. Without one, the list is held until initViews; a later call replaces an
     * earlier pending list.
     */
    fun setVideoItems(list: List<VodInfoDto.Template.VideoItem>) {
        if (viewModel != null) {
            val vm = requireViewModel()
            vm.updateEpisodes(list)
            if (binding != null) {
                selectedSectionIndex = vm.sectionIndexOfEpisode(vm.currentSection)
                episodeAdapter?.setEpisodes(vm.episodes, vm.currentSection)
                buildSectionTabs()
            }
        } else {
            pendingVideoItems = list
        }
    }

    /** 点击选集后回调，参数为集数 */
    var onEpisodeSelected: ((Int) -> Unit)? = null

    /** 重试按钮点击回调 */
    var onRetryClick: (() -> Unit)? = null

    /** 选集面板上报回调 */
    var onPanelAction: ((action: SdPanelAction, content: String?) -> Unit)? = null
    // endregion

    // region SmoothScroller
    private class ClipSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Puts the target item at the top of the grid, the same alignment
         * scrollToPositionWithOffset(start, 0) gives for the first scroll.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    // endregion

    // region 生命周期
    override fun createViewModel(): ClipsViewModel =
        ViewModelProvider(this)[ClipsViewModel::class.java]

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PageClipClipsBinding = PageClipClipsBinding.inflate(inflater, container, false)

    override fun loadData() {
    }

    override fun releaseViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        initialEpisode = arguments?.getInt(argCurrentEpisodeKey) ?: 1
    }

    override fun initViews() {
        val vm = requireViewModel()
        // Pending episodes must be applied first, because the section lookup below needs the
        // episode list to find the section.
        pendingVideoItems?.let { vm.updateEpisodes(it) }
        pendingVideoItems = null
        vm.currentSection = initialEpisode

        val initialSection = vm.sectionIndexOfEpisode(vm.currentSection)
        // Starting in the tracked state keeps scroll callbacks from the initial positioning from
        // moving the highlight away from the opening section.
        trackedEpisodeIndex = initialSection
        selectedSectionIndex = initialSection

        // The adapter must exist before scrollToSectionInternal, which returns early when the grid
        // has no items.
        setupRecyclerView()
        buildSectionTabs()
        showClipError()
        scrollToSectionInternal(initialSection)
    }
    // endregion

    private fun getBinding(): PageClipClipsBinding {
        // Throws once the view is gone; posted callbacks check binding before they get here.
        return binding!!
    }

    /**
     * Rebuilds every tab from scratch so sectionBindings indices match the ViewModel's section
     * indices, which highlightSection relies on.
     */
    private fun buildSectionTabs() {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val sectionsContainer = getBinding().sectionItems
        sectionsContainer.removeAllViews()
        sectionBindings.clear()

        requireViewModel().sections.forEachIndexed { index, _ ->
            val itemBinding = ItemSdClipsSectionBinding.inflate(
                inflater,
                sectionsContainer,
                false,
            )
            itemBinding.tvSection.text = formatSectionTitle(index)
            itemBinding.root.setOnClickListener { onSectionSelected(index) }
            setSectionSelected(itemBinding, index == selectedSectionIndex)
            sectionsContainer.addView(itemBinding.root)
            sectionBindings += itemBinding
        }
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        val spacingPx = (itemSpacingDp * density).toInt()
        val screenWidth = context.resources.displayMetrics.widthPixels
        val padHorizontalPx = (sidePaddingDp * density).toInt()
        // Each cell's decoration uses one full spacing, so spacing times the span count is removed
        // along with both side paddings. For example, width 1080 at density 3 gives spacing 24 and
        // padding 48: 1080 - 96 - 144 = 840, so each item is 140 px wide.
        val availableWidth = screenWidth - 2 * padHorizontalPx - spacingPx * gridSpanCount
        val itemWidth = availableWidth / gridSpanCount

        val adapter = ClipEpisodeGridAdapter(itemWidth) { episode ->
            notifyEpisodeSelected(episode)
        }
        adapter.setEpisodes(
            requireViewModel().episodes,
            requireViewModel().currentSection,
        )

        getBinding().gridClips.apply {
            layoutManager = GridLayoutManager(context, gridSpanCount)
            // 关闭 item 动画
            itemAnimator = null
            // Item size does not depend on adapter contents, so content changes need not trigger a
            // relayout of the grid itself.
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(spacingPx))
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        // 滚动时停止追踪，让section tab跟随滚动区间变化
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // Only a finger drag reports DRAGGING; smooth scrolls started from a
                            // tab tap report SETTLING, so the tapped tab stays highlighted while
                            // the grid moves.
                            trackedEpisodeIndex = null
                        }
                    }

                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        syncSectionWithScroll()
                    }
                },
            )
            this.adapter = adapter
        }
        episodeAdapter = adapter
    }

    /** 滚动同步 section */
    private fun syncSectionWithScroll() {
        // Nothing to highlight before the tabs are built.
        if (sectionBindings.isEmpty()) return
        // 处于追踪状态，不响应滚动变化
        if (trackedEpisodeIndex != null) return

        val grid = getBinding().gridClips
        // GridLayoutManager is a LinearLayoutManager, so this cast succeeds for the grid set up
        // above.
        val layoutManager = grid.layoutManager as? LinearLayoutManager ?: return

        // 已滚动到底部：强制高亮最后一个区间
        val isScrollable = grid.computeVerticalScrollRange() > grid.height
        // At the bottom, the first visible item may still belong to an earlier section when the
        // last section is too short to reach the top. The scrollable check stops a grid that fits
        // on screen from always picking the last tab.
        if (isScrollable && !grid.canScrollVertically(1)) {
            val lastIndex = requireViewModel().sections.lastIndex
            highlightSection(lastIndex)
            return
        }

        // 普通滚动：根据首个可见 item 判断所在 section
        val firstVisibleEpisode = layoutManager.findFirstVisibleItemPosition().takeIf {
            it != RecyclerView.NO_POSITION
        } ?: return
        // sectionIndexAt takes an adapter position, which here is the first partly visible cell.
        val targetSection = requireViewModel().sectionIndexAt(firstVisibleEpisode)
        highlightSection(targetSection)
    }

    private fun showClipError() {
        // The message is the list error text, then the detail text only when non-blank, then a
        // retry hint on a new line. Tapping it runs onRetryClick; with no error the view is hidden
        // and its click listener removed.
        val clipError = AuthManager.getClipError(vodId)
        if (clipError == null) {
            getBinding().tvClipError.visibility = View.GONE
            getBinding().tvClipError.setOnClickListener(null)
        } else {
            getBinding().tvClipError.text = buildString {
                append(getString(R.string.sd_clip_list_error))
                clipError.msg.takeIf { it.isNotBlank() }?.let {
                    append(getString(R.string.sd_clip_error_detail_format, it))
                }
                append("\n")
                append(getString(R.string.sd_player_error_retry))
            }
            getBinding().tvClipError.visibility = View.VISIBLE
            getBinding().tvClipError.setOnClickListener {
                onRetryClick?.invoke()
            }
        }
    }

    private fun scrollToSectionInternal(sectionIndex: Int) {
        val vm = requireViewModel()
        val start = vm.sections.getOrNull(sectionIndex)?.startIndex ?: return
        val gridView = getBinding().gridClips
        // Both a bad section index and an empty grid end the request without scrolling.
        if ((gridView.adapter?.itemCount ?: 0) <= 0) return

        // RecyclerView 布局未完成时延迟重试
        if (gridView.height == 0 || gridView.childCount == 0) {
            // Before the first layout the grid has no height or children, so the call is re-posted
            // until it has; the binding check stops it after the view is destroyed.
            gridView.post { if (binding != null) scrollToSectionInternal(sectionIndex) }
            return
        }

        val layoutManager = gridView.layoutManager as? LinearLayoutManager
        // Jumps without animation, placing the section's first episode at the top.
        layoutManager?.scrollToPositionWithOffset(start, 0)
    }

    private fun highlightSection(index: Int) {
        // getOrNull lets an index with no tab, such as -1, clear the old highlight without
        // crashing.
        if (index == selectedSectionIndex) return
        val previousIndex = selectedSectionIndex
        selectedSectionIndex = index
        sectionBindings.getOrNull(previousIndex)?.let { setSectionSelected(it, false) }
        sectionBindings.getOrNull(index)?.let { setSectionSelected(it, true) }
    }

    private fun onSectionSelected(index: Int) {
        val sectionChanged = index != selectedSectionIndex
        // The lock is set before scrolling so the smooth scroll it starts cannot pull the
        // highlight elsewhere.
        trackedEpisodeIndex = index
        highlightSection(index)
        ensureSectionVisible(index)
        // Tapping the already selected tab still scrolls back to it but sends no report.
        if (!sectionChanged) return
        onPanelAction?.invoke(SdPanelAction.COLLECTION_SECTION, formatSectionTitle(index))
    }

    private fun notifyEpisodeSelected(episode: ClipsViewModel.Episode) {
        // Tapping the current episode does nothing. This method does not change currentSection or
        // the adapter's highlight.
        if (episode.no == requireViewModel().currentSection) return
        onPanelAction?.invoke(SdPanelAction.COLLECTION_EPISODE, episode.item.videoId)
        onEpisodeSelected?.invoke(episode.no)
    }

    private fun scrollToPosition(position: Int) {
        val gridView = getBinding().gridClips
        // With no children yet, one retry is posted; it is dropped if the grid still has no
        // children then.
        if (gridView.childCount == 0) {
            gridView.post {
                if (binding != null && gridView.childCount > 0) {
                    scrollToPosition(position)
                }
            }
            return
        }

        val context = gridView.context
        val scroller = ClipSmoothScroller(context).apply {
            targetPosition = position
        }
        gridView.layoutManager?.startSmoothScroll(scroller)
    }

    private fun setSectionSelected(
        binding: ItemSdClipsSectionBinding,
        selected: Boolean,
    ) {
        val context = binding.root.context
        val color = ContextCompat.getColor(
            context,
            if (selected) R.color.sd_text_white else R.color.sd_white_60,
        )
        binding.tvSection.setTextColor(color)
    }

    /**
     * The title uses the first and last episode numbers of the section; for example, episodes 31
     * to 60 format the range with 31 and 60. An index with no section gives null.
     */
    private fun formatSectionTitle(index: Int): String? {
        val section = requireViewModel().sections.getOrNull(index) ?: return null
        return getString(
            R.string.sd_clips_section_range,
            section.episodes.first().no,
            section.episodes.last().no,
        )
    }

    /** 平滑滚动到指定区间的起始位置 */
    private fun ensureSectionVisible(index: Int) {
        val sectionStartPos = requireViewModel().sections.getOrNull(index)?.startIndex ?: return
        scrollToPosition(sectionStartPos)
    }

    /** 从外部主动选集，更新高亮与区间联动（不触发回调） */
    fun selectEpisode(episode: Int) {
        // Before the ViewModel exists, the episode is only remembered and applied in initViews.
        val vm = viewModel
        if (vm == null) {
            initialEpisode = episode
            return
        }
        if (episode == vm.currentSection) return
        requireViewModel().currentSection = episode
        // Without a view only the ViewModel is updated; the tabs and grid are left alone.
        if (binding == null) return

        val targetSection = requireViewModel().sectionIndexOfEpisode(episode)
        // Locks the highlight on the new section so the following smooth scroll does not move it.
        trackedEpisodeIndex = targetSection
        highlightSection(targetSection)
        episodeAdapter?.setCurrentEpisode(episode)
        ensureSectionVisible(targetSection)
    }

    /** 页面重新可见时上报合集面板 */
    override fun onVisibleAgain() {
        openCollectionPanel()
    }

    var onSdPanel: ((SdPanel) -> Unit)? = null

    /**
     * Reports the collection panel; onVisibleAgain calls it each time the page becomes visible
     * again.
     */
    fun openCollectionPanel() { onSdPanel?.invoke(SdPanel.COLLECTION) }
}
