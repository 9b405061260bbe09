/*
 * Shows recommended media in a two-column staggered grid, fed by observers on the
 * NBInfoShareViewModel. A module observer stores the current module. A half-list observer replaces
 * the whole list, while the template observer appends pages of media items after stamping each
 * with the module's display type, id and a local data type. Scrolling to the bottom asks the view
 * model for the next page only when the page number has changed. The adapter maps each item's type
 * number to a layout and a template: head and single-recommend rows span both columns, and 302999
 * cards take one column. Card sizes come from listWidth, which layout callbacks keep in step with
 * the measured width and which falls back to 40% of the screen width while unknown.
 */
package com.rallerel.oversea.play.velvivex.module.responsive

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.callback.BaseCallback
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper
import com.rallerel.oversea.play.databinding.FragmentCommonListBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBCommonHeadTitleTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSingleRecommendTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawable
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.imagelib.IntPair
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.cyvenor.widget.CommonViewHolder
import com.cyvenor.widget.flex.VerticalFlexLayout
import app.core.AppContext
import extensions.dpToPxIntValue
import app.extensions.loadImageUrl
import app.extensions.runSafely
import extensions.setThrottledClick
import app.extensions.ViewClickUtils
import java.lang.reflect.Method
import com.rallerel.oversea.play.velvivex.module.messages.CollectMessageParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.share2.ShareViewModelHolder
import app.info.InbTemplate
import app.info.ModuleItem
import tracking.ClickTrack
import app.util7.CollectionUtils
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import app.util7.ToastUtils

/**
 * Hands its view model to the share machinery through getShareViewModel, which returns the
 * viewModel field assigned in initData, so it must not be called before onViewCreated has run.
 */
class NBResponsiveFragment : BaseBindingFragment<FragmentCommonListBinding>(),
    ShareViewModelHolder {

    companion object {
        @JvmStatic
        @ClickTrack
        fun newInstance(): NBResponsiveFragment {
            return NBResponsiveFragment()
        }
    }

    private lateinit var viewModel: NBInfoShareViewModel
    private lateinit var pageMessenger: BeaconSender<PlayerMessages>
    private lateinit var adapter: CommonAdapter<ModuleItem>
    /**
     * Last module that passed the RECOMMEND_MODULE check (non-null, with non-empty moduleId and
     * url); paging, refresh and the stamping of template items all read it.
     */
    private var module: PlayInfoData.Template.Module? = null
    /**
     * Page number seen by the last canLoadMore that answered true; starting at -1 makes the first
     * real page number count as new.
     */
    private var lastMediaCount = -1

    /**
     * Pixel width used to size cards; zero or below means not measured yet, and getListWidth and
     * CardTemplate.render then use 40% of the screen width. It is written from the list's measured
     * width on a layout change and then from the root's measured width one frame later.
     */
    private var listWidth = -1

    /**
     * Set inside runSafely in onViewCreated and invoked on each scroll state change, so the
     * reflective lookup happens once per view.
     */
    private lateinit var markDirtyMethod: Method

    /** The recommend cards are sized from the list's width, as getListWidth gives it. */
    private val listWidthGetter = object : NBWaterFallRecTemplate.ListWidthGetter {
        override val listWidth: Int get() = getListWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runSafely {
            // RecyclerView's hidden method that forces item decoration insets to be recalculated
            markDirtyMethod =
                RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            markDirtyMethod.isAccessible = true
        }
        // setupList must run before initData, because the observers registered there write to
        // adapter, which only setupList creates.
        setupList()
        initData()
    }

    private fun setupList() {
        // Starts empty; rows arrive only through the view model observers in initData.
        adapter = TemplateAdapter(arrayListOf())
        // Fires on every layout pass; onLayoutWidthChanged keeps only real width changes.
        binding.list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onLayoutWidthChanged()
        }
        binding.list.apply {
            // Single-column cards get 15dp outer and 4dp inner gaps, which add up to the 2×15dp +
            // 8dp that CardTemplate.render subtracts when it computes itemWidth.
            addItemDecoration(SpacingDecoration())
            val layoutManager =
                StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL)
            // With gap handling off, the layout manager does not move items between columns by
            // itself; the scroll listener below calls invalidateSpanAssignments when the scroll
            // state changes.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            this.layoutManager = layoutManager
            setEnableRequestDisallowInterceptTouchEvent(false)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With change animations turned off above, a zero change duration lets
            // notifyDataSetChanged after a width change rebind cards in place.
            itemAnimator?.changeDuration = 0
            adapter = this@NBResponsiveFragment.adapter
            // 15dp bottom padding below the last row.
            setPadding(0, 0, 0, dpToPxIntValue(15))
            setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {

                // Returns true when the module has no page number at all, or when the page number
                // differs from the one stored on the last true answer, which it then records; a
                // repeated page number returns false. Example: pageNum 2 with lastMediaCount 1
                // gives true and stores 2, and a second call while pageNum is still 2 gives false.
                override fun canLoadMore(): Boolean {
                    return run<Boolean> {
                        this@NBResponsiveFragment.module?.media?.page?.pageNum?.let {
                            if (lastMediaCount != it) {
                                lastMediaCount = it
                                return true
                            }
                        } ?: return true
                        return false
                    }
                }

                // Passes false as the second argument, whereas requestModuleRefresh passes true;
                // with no stored module nothing is requested.
                override fun onReachBottom() {
                    module?.let {
                        viewModel.loadModuleData(it, false)
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // On each scroll state change, forces the staggered grid to redo span
                    // assignment and, through the reflected method, to recompute decoration insets
                    // for the new span indexes.
                    runSafely {
                        (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
                        markDirtyMethod.invoke(recyclerView) // 调用私有方法
                    }
                }
            })
            // The loading view stays until an observer delivers a non-empty list, an empty state
            // or a null page.
            showLoading()
        }
    }

    private fun onLayoutWidthChanged() {
        // The layout change listener fires on every layout of the list, so work is done only when
        // the measured width really changes. Rebinding lets CardTemplate recompute itemWidth from the
        // new width.
        if (listWidth != binding.list.measuredWidth) {
            listWidth = binding.list.measuredWidth
            // Re-reads the width from the root view on the next frame, so listWidth ends up as the
            // root's measured width rather than the list's.
            postLayout()
            // An empty list has nothing to rebind.
            if (!adapter.data2.isNullOrEmpty()) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Posts to the root view so the width is read after the current layout; the optional function
     * runs after listWidth has been updated.
     */
    fun postLayout(function: (() -> Unit)? = null) {
        binding.root.post {
            listWidth = binding.root.measuredWidth
            function?.invoke()
        }
    }

    private fun hideLoading() {
        binding.llLoading.visibility = View.GONE
    }

    /**
     * viewModel and pageMessenger are assigned first because every observer below and every
     * template built by the adapter uses them.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        viewModel = activityViewModel(NBInfoShareViewModel::class.java)
        pageMessenger = beaconSender(PlayerMessages::class.java)
        // An invalid module (null, or missing moduleId or url) clears the list and shows the empty
        // state; a valid one is only stored here, and its items arrive through the other
        // observers.
        viewModel.observeDataNullable<PlayInfoData.Template.Module?>(this, "RECOMMEND_MODULE") {
            if (it == null || TextUtils.isEmpty(it.moduleId) || TextUtils.isEmpty(it.url)) {
                adapter.data2.clear()
                adapter.notifyDataSetChanged()
                showEmpty()
            } else {
                module = it
            }
        }
        // A non-empty list replaces the adapter data as a whole and scrolls to the top, posted so
        // it lands after pending layout; an empty list calls requestModuleRefresh instead.
        viewModel.observeData<List<ModuleItem>>(this, "RECOMMEND_HALF_LIST") {
            if (it.isNotEmpty()) {
                ViewClickUtils.setVisible(binding.emptyLayout, false)
                ViewClickUtils.setVisible(binding.list, true)
                binding.root.post {
                    hideLoading()
                    adapter.data2 = it
                    binding.list.layoutManager?.scrollToPosition(0)
                }
            } else {
                requestModuleRefresh()
            }
        }
        // Appends one page of items. Each item is cast to MediaItem, so every element must be one.
        // It is stamped with the module's displayType and moduleId, plus dataTypeLocal 302999 when
        // the module's dataType is 302 and 301999 otherwise, the same numbers the adapter maps to
        // CardTemplate and NBSingleRecommendTemplate.
        viewModel.templateLive.observe(viewLifecycleOwner) {
            val isEmpty = CollectionUtils.isEmpty(it)
            if (!isEmpty && module != null) {
                hideLoading()
                binding.list.visibility = View.VISIBLE
                val isOp = module?.dataType == 302
                it!!.forEach { item ->
                    val video = item as PlayInfoData.Template.Module.Medias.MediaItem
                    video.displayType = module!!.displayType
                    video.moduleIdLocal = module!!.moduleId
                    video.dataTypeLocal = if (isOp) 302999 else 301999
                }
                // Example: with 20 rows already shown and a page of 10 arriving, positionStart is
                // 20 and rows 20 to 29 are announced as inserted.
                val positionStart = adapter.data2.size
                adapter.data2.addAll(it)
                adapter.notifyItemRangeInserted(positionStart, it.size)
            } else {
                if (adapter.data2.size == 0) {
                    showEmpty()
                }
            }
        }
        // Page info carries the theme: when it has data the background follows the theme, and when
        // data is missing the null state is shown.
        viewModel.playInfoLive.observe(viewLifecycleOwner) { res ->
            val info = res?.data
            if (info != null) {
                applyTheme(info.template?.theme)
            } else {
                showNull()
            }
        }
    }

    private fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
        binding.rfLoading.start()
    }

    /**
     * Falls back to 40% of the screen width without storing it, while CardTemplate.render writes
     * the same fallback into listWidth. Example: a 1080px wide screen gives 432.
     */
    fun getListWidth(): Int {
        if (listWidth <= 0) {
            return (ScreenUtil.getScreenWidth(AppContext.getContext()) * .4f).toInt()
        }
        return listWidth
    }

    /**
     * Read on each card render, so cards take the theme current at bind time.
     */
    fun getPageTheme(): PlayInfoData.Template.Theme? {
        return viewModel.getPlayInfoData()?.template?.theme
    }

    /**
     * Posted to the root view, unlike showNull, so it runs after any adapter update posted earlier
     * through the same queue, such as the half-list replacement.
     */
    fun showEmpty() {
        binding.root.post {
            ViewClickUtils.setVisible(binding.list, false)
            ViewClickUtils.setVisible(binding.emptyLayout, true)
            binding.emptyText.setText(ResourceIds.StringIds.video_info_empty_text)
            hideLoading()
        }
    }

    /**
     * Runs at once and uses the null text rather than the empty text.
     */
    fun showNull() {
        ViewClickUtils.setVisible(binding.list, false)
        ViewClickUtils.setVisible(binding.emptyLayout, true)
        binding.emptyText.setText(ResourceIds.StringIds.video_info_null_text)
        hideLoading()
    }

    /**
     * Without a module it shows the empty state. On a screen that ScreenStatusDetector does not
     * report as large, it returns without requesting anything, so the current state stays.
     */
    fun requestModuleRefresh() {
        val module = module ?: let {
            showEmpty()
            return
        }
        if (!ScreenStatusDetector.largeScreen) {
            return
        }
        viewModel.loadModuleData(module, true)
    }

    /**
     * A bgColor that ColorUtils2 accepts as a color string is parsed, with 0 as the parse default;
     * a null theme or an invalid color uses the theme color resource instead.
     */
    @SuppressLint("ResourceAsColor")
    fun applyTheme(theme: PlayInfoData.Template.Theme?) {
        runSafely {
            if (theme != null && ColorUtils2.isColorString(theme.bgColor)) {
                binding.root.setBackgroundColor(
                    ColorUtils2.parseColorOrDefault(
                        theme.bgColor,
                        0
                    )
                )
            } else {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        AppContext.getContext(),
                        ResourceIds.ColorIds.mgtv_theme_color_FFFFFF
                    )
                )
            }
        }
    }

    override fun getShareViewModel(): NBInfoShareViewModel {
        return viewModel
    }

    override fun refreshShare() {

    }

    /**
     * Each bind creates a fresh template object for the row's type and renders the item through
     * it, so no template state carries over between binds.
     */
    inner class TemplateAdapter(data: List<ModuleItem>) :
        CommonAdapter<ModuleItem>(
            data,
            this@NBResponsiveFragment.layoutInflater
        ) {

        /**
         * Maps a type number to a renderer: 301 and 302 to NBCommonHeadTitleTemplate, 301999 to
         * NBSingleRecommendTemplate, which reads the width through listWidthGetter, and 302999 to
         * CardTemplate. Any other number gives null, so setUI renders nothing.
         */
        fun createTemplate(
            s: String?,
            i: Int,
            e: ViewHelper
        ): InbTemplate? {
            return if (i == 301 || i == 302) {
                NBCommonHeadTitleTemplate(
                    e,
                    pageMessenger
                ).apply {
                    host = this@NBResponsiveFragment
                }

            } else if (i == 301999) {
                NBSingleRecommendTemplate(
                    e, pageMessenger, listWidthGetter
                ).apply {
                    host = this@NBResponsiveFragment
                }
            } else if (i == 302999) {
                CardTemplate(e)
            } else {
                null
            }
        }

        /**
         * Must agree with createTemplate: each type number gets the layout its template looks up
         * views in, and unknown types get an empty layout.
         */
        override fun obtainLayoutResourceID(i: Int): Int {
            return when (i) {
                301, 302 -> {
                    ResourceIds.LayoutIds.nb_vod_template_common_head_layout
                }

                301999 -> {
                    ResourceIds.LayoutIds.nb_vod_item_single_recommend
                }

                302999 -> {
                    ResourceIds.LayoutIds.nb_vod_item_water_fall_recommend
                }

                else -> {
                    ResourceIds.LayoutIds.nb_vod_module_empty_layout
                }
            }
        }

        /**
         * Every type except 302999 spans both columns, so only waterfall cards share a row, two
         * per row; SpacingDecoration reads this flag to skip full-span rows.
         */
        override fun onViewAttachedToWindow(holder: CommonViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.itemView.layoutParams.let {
                if (it is StaggeredGridLayoutManager.LayoutParams) {
                    it.isFullSpan = holder.itemViewType != 302999
                }
            }
        }

        /**
         * The view type is the item's dataInfoType, the number that createTemplate and
         * obtainLayoutResourceID switch on.
         */
        override fun getItemViewType(i: Int): Int {
            return data2[i].dataInfoType
        }

        override fun setUI(
            holder: ViewHelper,
            i: Int,
            data: ModuleItem,
            payLoads: MutableList<Any?>
        ) {
            createTemplate(
                data.moduleDataId,
                data.dataInfoType,
                holder
            )?.render(data)
        }
    }

    /**
     * Spaces single-column cards only; full-span rows keep just the offsets from the base class.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(
                outRect,
                view,
                parent,
                state
            )
            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
            if (params.isFullSpan) {
                return
            }
            val edge = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15F)
            val middle = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4F)
            // Span 0 is the left column: 15dp on the outer edge and 4dp toward the middle,
            // mirrored for the right column, which leaves 8dp between the two cards.
            if (params.spanIndex == 0) {
                outRect.left = edge
                outRect.right = middle
            } else {
                outRect.left = middle
                outRect.right = edge
            }
            // 8dp above each card.
            outRect.top = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8f)
        }
    }

    /**
     * On success, the placeholder background set in render is cleared so it does not show behind
     * the loaded cover.
     */
    class CoverLoadCallback(private val view: ImageView) : BaseCallback {
        override fun onSuccess() {
            view.background = null
        }

        override fun onError() {

        }
    }

    /**
     * Renders one waterfall card. It is created per bind, so itemWidth is recomputed from the
     * fragment's listWidth each time.
     */
    inner class CardTemplate(private val holder: ViewHelper) : InbTemplate {

        /**
         * Cover height is itemWidth times wideRatio for portrait items and times narrowRatio
         * otherwise.
         */
        private val wideRatio = 1.4005935f
        private val narrowRatio = 0.52827585f
        private var itemWidth = 0

        /**
         * Builds a small rounded tag. Highlight tags use hlFontColor at alpha 0.9 for text and
         * 0.05 for the fill, and normal tags use defFontColor at 0.4 and 0.03. When the theme
         * color is not a valid color string, the matching color resource is used instead.
         */
        fun createTagView(text: String, highlight: Boolean, theme: PlayInfoData.Template.Theme?): TextView {
            val textColor = if (highlight) {
                if (ColorUtils2.isColorString(theme?.hlFontColor)) {
                    getColorWithAlpha(
                        theme?.hlFontColor,
                        0.9f,
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.color_FF4500
                        )
                    )
                } else {
                    ContextCompat.getColor(
                        mContext,
                        ResourceIds.ColorIds.color_FF4500
                    )
                }
            } else {
                if (ColorUtils2.isColorString(theme?.defFontColor)) {
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.4f,
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.mgtv_theme_color_000000_40
                        )
                    )
                } else {
                    ContextCompat.getColor(
                        mContext,
                        ResourceIds.ColorIds.mgtv_theme_color_000000_40
                    )
                }
            }
            val bgColor = if (highlight) {
                if (ColorUtils2.isColorString(theme?.hlFontColor)) {
                    getColorWithAlpha(
                        theme?.hlFontColor,
                        0.05f,
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.color_FF4500_5
                        )
                    )
                } else {
                    ContextCompat.getColor(
                        mContext,
                        ResourceIds.ColorIds.color_FF4500_5
                    )
                }
            } else {
                if (ColorUtils2.isColorString(theme?.defFontColor)) {
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.03f,
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.mgtv_theme_color_000000_3
                        )
                    )
                } else {
                    ContextCompat.getColor(
                        mContext,
                        ResourceIds.ColorIds.mgtv_theme_color_000000_3
                    )
                }
            }
            return SkinnableTextView(mContext).apply {
                setText(text)
                textSize = 10f
                includeFontPadding = false
                setTextColor(textColor)
                background = GradientDrawable().apply {
                    cornerRadius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 3f) * 1f
                    setColor(bgColor)
                }
                val paddingHorizontal = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 5f)
                val paddingVertical = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 2f)
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                gravity = Gravity.CENTER
            }
        }

        override fun render(inbDataBase: ModuleItem) {
            // Same fallback as getListWidth, but stored into the fragment's listWidth.
            if (listWidth <= 0) {
                listWidth =
                    (ScreenUtil.getScreenWidth(AppContext.getContext()) * .4f).toInt()
            }
            // Half of listWidth after two 15dp edges and one 8dp middle gap. Example at density 3
            // with a 1080px width: (1080 - 90 - 24) / 2 = 483px.
            itemWidth = (listWidth - ScreenUtil.toPixelsFromDp(
                AppContext.getContext(),
                15F
            ) * 2 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8F)) / 2
            // A null item leaves the card without a click listener and skips all binding.
            val item = inbDataBase as PlayInfoData.Template.Module.Medias.MediaItem?
            if (item == null) {
                holder.view.setOnClickListener(null)
                return
            }
            val theme = getPageTheme()
            // Title, subtitle and card background use defFontColor at 0.9, 0.4 and 0.03 alpha when
            // it is a valid color string, and the fixed color resources otherwise.
            val (primary, secondary, bgColor) = if (ColorUtils2.isColorString(theme?.defFontColor)) {
                Triple(
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.9f,
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90)
                    ),
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.4f,
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_40)
                    ),
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.03f,
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.nb_theme_color_000000_3)
                    )
                )
            } else {
                Triple(
                    ContextCompat.getColor(mContext, ResourceIds.ColorIds.mgtv_theme_color_000000_90),
                    ContextCompat.getColor(mContext, ResourceIds.ColorIds.mgtv_theme_color_000000_40),
                    ContextCompat.getColor(mContext, ResourceIds.ColorIds.nb_theme_color_000000_3)
                )
            }
            holder.findView<CardView>(ResourceIds.ViewIds.waterFallRootCard)
                .setCardBackgroundColor(bgColor)

            // Sizes are written only when they differ, so a rebind at an unchanged width does not
            // reassign layout params.
            if (holder.findView<View>(ResourceIds.ViewIds.viewTopShadow)
                    .layoutParams.width != itemWidth
            ) {
                holder.findView<View>(ResourceIds.ViewIds.viewTopShadow)
                    .layoutParams.width = itemWidth
            }
            val coverImg = holder.findView<ImageView>(ResourceIds.ViewIds.ivCover).apply {
                // The placeholder shows until the cover loads; CoverLoadCallback removes it on
                // success.
                setBackgroundResource(ResourceIds.DrawableIds.nb_default_bg_placeholder)
            }
            // Example: itemWidth 483 gives 676 for a portrait item and 255 otherwise.
            val imgHeight = if (item.isPortrait == 1) {
                (itemWidth * wideRatio).toInt()
            } else {
                (itemWidth * narrowRatio).toInt()
            }
            if (coverImg.layoutParams.height != imgHeight) {
                coverImg.layoutParams.height = imgHeight
            }
            if (coverImg.layoutParams.width != itemWidth) {
                coverImg.layoutParams.width = itemWidth
            }
            // Portrait items (isPortrait == 1) use the vertical image, and all others the
            // horizontal one.
            val coverUrl = if (item.isPortrait == 1) {
                item.verticalImageUrl
            } else {
                item.horizontalImageUrl
            }
            // Requests the image at the card's exact pixel size.
            val options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).apply {
                withSize(0)
                withPreload(false)
                withSource(IntPair(itemWidth, imgHeight))
            }
            ImageLoader.loadImage(
                coverImg,
                coverUrl,
                options.build(), CoverLoadCallback(coverImg)
            )

            val logImgUrl = if (item.isPortrait == 1) {
                item.verticalImageUrl
            } else {
                item.horizontalImageUrl
            }
            coverImg.loadImageUrl(logImgUrl) {
                withSize(0)
                withPreload(false)
                withSource(IntPair(itemWidth, imgHeight))
                withPlaceholderResId(0)
            }


            holder.findView<TextView>(ResourceIds.ViewIds.tvTitle).text = item.title
            holder.findView<TextView>(ResourceIds.ViewIds.tvTitle).setTextColor(primary)
            holder.findView<TextView>(ResourceIds.ViewIds.tvSubTitle).text = item.subTitle
            holder.findView<TextView>(ResourceIds.ViewIds.tvSubTitle)
                .setTextColor(secondary)
            // The subtitle is hidden when empty.
            holder.findView<TextView>(ResourceIds.ViewIds.tvSubTitle).visibility =
                if (TextUtils.isEmpty(item.subTitle)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            bindTags(item, theme)
            bindCollect(item)
            bindCorner(item)
            // Posts the card click with moduleIdLocal as text, dataTypeLocal as index and the item
            // as data, values stamped by the templateLive observer.
            holder.view.setOnClickListener {
                pageMessenger.post(
                    BeaconBuilder.create(
                        PlayerMessages::class.java,
                        "MSG__WATERFALL_RECOMMEND_LIST_CLICK"
                    )
                        .setText(item.moduleIdLocal)
                        .setIndex(item.dataTypeLocal)
                        .data(item)
                        .build()
                )
            }
        }

        /**
         * Posts the collect message with the favorite value from before the toggle, then flips
         * favorite locally, refreshes the icon and shows a toast. Example: favorite 1 posts index
         * 1, becomes 0 and shows the cancelled text; any value other than 1 becomes 1.
         */
        fun bindCollect(data: PlayInfoData.Template.Module.Medias.MediaItem) {
            bindCollectIcon(data)
            // The click area is bound for every card, while bindCollectIcon shows the icon only on
            // portrait cards.
            holder.findView<View>(ResourceIds.ViewIds.flLeftTopClick)
                .setThrottledClick {
                    pageMessenger.post(
                        BeaconBuilder.create(
                            PlayerMessages::class.java,
                            "MSG_RECOMMEND_COLLECT_CLICK"
                        )
                            .index(data.favorite)
                            .data(CollectMessageParams(data.videoId, data.plId, data.clipId))
                            .build()
                    )
                    val collected: Boolean
                    val toastText: Int
                    if (data.favorite == 1) {
                        collected = false
                        toastText = ResourceIds.StringIds.vod_panel_collection_cancelled
                    } else {
                        collected = true
                        toastText = ResourceIds.StringIds.vod_panel_collectioned
                    }
                    data.favorite = if (collected) 1 else 0
                    bindCollectIcon(data)
                    ToastUtils.showBottomResourceToast(toastText)
                }
        }

        /**
         * Non-portrait cards hide the icon. Collected cards use the selected drawable, and others
         * use the unselected one tinted with color_FFFFFF.
         */
        fun bindCollectIcon(data: PlayInfoData.Template.Module.Medias.MediaItem) {
            val iconImg = holder.findView<ImageView>(ResourceIds.ViewIds.ivLeftTopCorner)
            if (data.isPortrait != 1) {
                iconImg.visibility = View.GONE
                return
            }
            iconImg.visibility = View.VISIBLE
            iconImg.setImageDrawable(
                if (data.favorite == 1) {
                    ContextCompat.getDrawable(
                        AppContext.getContext(),
                        ResourceIds.DrawableIds.nb_collect_selected_icon
                    )
                } else {
                    getTintedDrawable(
                        ResourceIds.ColorIds.color_FFFFFF,
                        ResourceIds.DrawableIds.nb_collect_unselected_icon
                    )
                }
            )
        }

        /**
         * Rebuilds the tag row from rcReason: the colorFont tag first as a highlight, then the
         * normalFont tag, on one line no wider than itemWidth minus 20dp. The layout stays gone
         * unless a tag is added.
         */
        fun bindTags(
            data: PlayInfoData.Template.Module.Medias.MediaItem,
            theme: PlayInfoData.Template.Theme?
        ) {
            val tagLayout = holder.findView<VerticalFlexLayout>(ResourceIds.ViewIds.layoutTags)
            // Holders are reused, so tags from an earlier bind are removed first.
            if (tagLayout.childCount > 0) {
                tagLayout.removeAllViews()
            }
            tagLayout.setMaxWidth(
                itemWidth - (ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10F) * 2)
            )
            tagLayout.enableLineLimit(1)
            tagLayout.visibility = View.GONE
            data.rcReason?.let { tags ->
                val reason = tags.colorFont
                val firstEmpty = reason.isNullOrEmpty()
                if (!firstEmpty) {
                    tagLayout.addViewToLine(createTagView(reason!!, true, theme), LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                    tagLayout.visibility = View.VISIBLE
                }
                tags.normalFont?.let {
                    if (it.isNotEmpty()) {
                        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                        // The 4dp gap is added only when a highlight tag comes before this one.
                        if (!firstEmpty) {
                            layoutParams.leftMargin =
                                ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4f)
                        }
                        tagLayout.addViewToLine(
                            createTagView(it, false, theme),
                            layoutParams
                        )
                        tagLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Shows the corner view only when cornerLabelStyle exists and has a non-empty font, and
         * only then passes the style to it.
         */
        fun bindCorner(data: PlayInfoData.Template.Module.Medias.MediaItem) {
            val cornerImg = holder.findView<NBPlayerVideoCornerView>(
                ResourceIds.ViewIds.tvTopRightCorner
            )
            val corner = data.cornerLabelStyle
            if (corner != null) {
                cornerImg.visibility = if (TextUtils.isEmpty(corner.font)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (cornerImg.visibility == View.VISIBLE) {
                    cornerImg.setData(corner)
                }
            } else {
                cornerImg.visibility = View.GONE
            }
        }
    }
}
