/*
 * Shows a clip's intro text, a row of tag chips built from the fragment arguments, and a
 * three-column recommendation grid driven by RecommendViewModel. The host can call setState before
 * the view model exists. Such a state is held in pendingState and handed to the view model in
 * initViews. Each observed state change, and the grid setup, calls refreshViews, which reads
 * loading and item data from the view model to toggle the section, list and spinner and to fill
 * the adapter. Becoming visible again reports SdPanel.INTRO through onPanelShown.
 */
package com.mirevio.tellato.player.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirevio.tellato.adapter.RecommendAdapter
import com.mirevio.tellato.base.BaseLazyLoadFragment
import com.mirevio.tellato.databinding.ItemTellaToChipBinding
import com.mirevio.tellato.databinding.PageClipIntroBinding
import com.mirevio.tellato.dto.RecommendItem
import com.mirevio.tellato.report.SdPanel
import app.channel2.RecommendState
import app.tellato.viewmodel.RecommendViewModel

class ClipIntroFragment : BaseLazyLoadFragment<PageClipIntroBinding, RecommendViewModel>() {
    var onIntroToggle: (() -> Unit)? = null
    var onRecommendClick: ((RecommendItem) -> Unit)? = null
    var onPanelShown: ((SdPanel) -> Unit)? = null
    /**
     * Holds a state passed to setState while viewModel is null; initViews forwards and clears it,
     * so only the last such state survives.
     */
    private var pendingState: RecommendState? = null

    val introBinding: PageClipIntroBinding
        get() = binding!!

    companion object {
        const val INTRO_ARG_KEY = "arg_intro"
        const val TAGS_ARG_KEY = "arg_tags"

        const val GRID_SPAN_COUNT = 3
        const val CHIP_MARGIN_DP = 8f
        const val GRID_TOP_SPACING_DP = 16f
        const val GRID_HORIZONTAL_SPACING_DP = 8f

        fun newInstance(intro: String, tags: List<String>) = ClipIntroFragment().apply {
            arguments = Bundle().apply {
                putString(INTRO_ARG_KEY, intro)
                // Tags are copied into an ArrayList because putStringArrayList takes that type.
                putStringArrayList(TAGS_ARG_KEY, ArrayList(tags))
            }
        }

        private class GridSpacingItemDecoration(
            private val spanCount: Int,
            private val horizontalSpacing: Int,
            private val topSpacing: Int
        ) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Views without an adapter position get no offsets at all.
                if (position == RecyclerView.NO_POSITION) return
                // Each item gets half the spacing on each side, so neighbours end up a full
                // spacing apart; e.g. 8 dp at density 2 is 16 px, split 8 px per side.
                outRect.left = horizontalSpacing / 2
                outRect.right = horizontalSpacing / 2
                // With 3 spans, positions 0–2 form the first row and get no top gap, while
                // position 3 onward gets topSpacing.
                val isFirstRow = position < spanCount
                outRect.top = if (isFirstRow) 0 else topSpacing
            }
        }
    }

    fun setState(state: RecommendState) {
        if (viewModel != null) {
            requireViewModel().setState(state)
        } else {
            // A later call before initViews overwrites the parked state.
            pendingState = state
        }
    }

    override fun onVisibleAgain() {
        showIntroPanel()
    }

    /** 显示剧集介绍面板 **/
    private fun showIntroPanel() {
        onPanelShown?.invoke(SdPanel.INTRO)
    }

    override fun loadData() = Unit

    override fun createViewModel(): RecommendViewModel =
        ViewModelProvider(this)[RecommendViewModel::class.java]

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PageClipIntroBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted state is ignored; refreshViews re-reads everything from the view model.
        requireViewModel().state.observe(viewLifecycleOwner) { state ->
            refreshViews()
        }
    }

    override fun initViews() {
        // Forwarding here comes before setupRecommendList's refreshViews, so the first refresh
        // already sees the buffered state.
        pendingState?.let {
            requireViewModel().setState(it)
        }
        pendingState = null
        val ctx = requireContext()
        // Missing arguments fall back to an empty, hidden intro and no chips.
        val intro = arguments?.getString(INTRO_ARG_KEY).orEmpty()
        val tags = arguments?.getStringArrayList(TAGS_ARG_KEY) ?: emptyList()

        introBinding.tvIntro.text = intro
        introBinding.tvIntro.isVisible = intro.isNotEmpty()
        introBinding.tvIntro.setOnToggleListener { onIntroToggle?.invoke() }

        val chipsContainer = introBinding.chipsContainer
        populateChips(ctx, chipsContainer, tags)
        introBinding.rvRecommend
            .setupRecommendList()
    }

    override fun releaseViews() = Unit

    fun RecyclerView.setupRecommendList() {
        // The chip margin is reused as the grid's horizontal spacing.
        val marginPx = dpToPx(requireContext(), CHIP_MARGIN_DP)
        val topSpacing =
            dpToPx(requireContext(), GRID_TOP_SPACING_DP)
        layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT, RecyclerView.VERTICAL, false)
        // Turns off nested scrolling for the list, so it does not dispatch nested scroll events to
        // an enclosing scroll container.
        isNestedScrollingEnabled = false
        addItemDecoration(GridSpacingItemDecoration(GRID_SPAN_COUNT, marginPx, topSpacing))
        adapter = RecommendAdapter { item ->
            onRecommendClick?.invoke(item)
        }
        // Called after the adapter is set so any items already in the view model are submitted at
        // once.
        refreshViews()
    }

    fun refreshViews() {
        val hasData = requireViewModel().hasItems()
        introBinding.llRecommend.isVisible = hasData

        val loading = requireViewModel().isLoading()
        introBinding.rvRecommend.isVisible = !loading
        if (loading) {
            introBinding.loadingRecommend.start()
        } else {
            introBinding.loadingRecommend.stop()
            introBinding.loadingRecommend.isVisible = false
        }

        // An empty item list is not submitted, so the adapter keeps whatever list it already
        // holds.
        if (requireViewModel().getRecommendItems().isNotEmpty()) {
            (introBinding.rvRecommend.adapter as? RecommendAdapter)?.submitList(requireViewModel().getRecommendItems())
        }
    }

    fun populateChips(ctx: Context, container: LinearLayout, tags: List<String>) {
        // Clearing first makes repeated calls replace the chips instead of appending; with no tags
        // the container is hidden.
        container.removeAllViews()
        container.isVisible = tags.isNotEmpty()
        tags.forEach { tag ->
            val chipBinding = ItemTellaToChipBinding.inflate(LayoutInflater.from(ctx), null, false)
            chipBinding.root.text = tag
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Every chip, including the last, gets the end margin.
            lp.marginEnd = dpToPx(ctx, CHIP_MARGIN_DP)
            container.addView(chipBinding.root, lp)
        }
    }

    fun dpToPx(ctx: Context, dp: Float): Int {
        val density = ctx.resources.displayMetrics.density
        // toInt truncates toward zero: 8 dp at density 1.5 gives 12 px, and 8 dp at density 0.75
        // gives 6 px.
        return (dp * density).toInt()
    }
}
