/*
 * Lists cube resources in a RecyclerView whose layout depends on the mode passed to changeMode.
 * setViewModel reads the cubes from the PlayerViewModel and hands them to setItems, which refills
 * items, rebuilds the adapter through changeListMode and reports exposures. Clicking an entry
 * makes it the view model's selected float delivery, rebuilds the list when a switch to or from a
 * full-size container changes the column count, and reports the click. Nothing is drawn until a
 * mode other than -1 has arrived, because changeListMode returns early before that.
 */
package com.rallerel.oversea.play.velvivex.module.interactive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.extensions.runSafely
import app.model2.CubeResource
import app.preview.PlayerViewModel
import app.res.ResourceIds.DrawableIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.ViewIds
import app.util7.ScreenUtil
import app.webview2.ModeChangeListener
import com.rallerel.imgo.nightmode.view.SkinnableConstraintLayout
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.databinding.ViewInteractiveListBinding
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.vod.views.MarqueeTextView
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.widget.CommonAdapter

class NBInteractiveList : SkinnableConstraintLayout, ModeChangeListener {

    /**
     * The row layout is fixed when the adapter is built: type 1 uses item_land_interactive and
     * every other type uses item_fold_interactive.
     */
    class ItemAdapter(type: Int, list: MutableList<CubeResource>?) :
        CommonAdapter<CubeResource>(list) {

        private var layoutMode: Int? = -1

        init {
            layoutMode = type
        }

        override fun obtainLayoutResourceID(position: Int): Int {
            return if (this.layoutMode == 1) {
                LayoutIds.item_land_interactive
            } else {
                LayoutIds.item_fold_interactive
            }
        }

        override fun setUI(h: ViewHelper?, position: Int, item: CubeResource?, payLoads: MutableList<Any>) {
            item?.apply {
                val s = resourceTitle
                h?.setText(ViewIds.tv_name, s)
                h?.findView<MarqueeTextView>(ViewIds.tv_name)?.apply {
                    // The width check is posted so it runs after layout, when width is known.
                    // Scrolling starts only when the measured title is wider than the view, and
                    // runSafely contains any failure.
                    post {
                        runSafely {
                            if (paint.measureText(s) > width) {
                                startScroll()
                            }
                        }
                    }
                }
                h?.setText(ViewIds.tv_desc, recomText)
                h?.findView<ImageView>(ViewIds.image_logo)?.apply {
                    // The same placeholder drawable is used both while the image loads and when
                    // loading fails.
                    val searchOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .withPlaceholderResId(DrawableIds.bg_image_placeholder)
                        .withErrorResId(DrawableIds.bg_image_placeholder).build()
                    ImageLoader.loadImage(
                        this,
                        resourceUrl,
                        searchOptions,
                        null
                    )
                }
            }
        }
    }

    private var viewModel: PlayerViewModel? = null

    /**
     * -1 until the first changeMode; changeListMode does nothing while it holds -1.
     */
    private var mode = -1
    private var items: ArrayList<CubeResource>? = ArrayList()
    private var adapter: CommonAdapter<CubeResource>? = null
    /**
     * Property initialisers run before each constructor body, so all three constructors get this
     * inflated binding.
     */
    private var binding: ViewInteractiveListBinding? =
        ViewInteractiveListBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @RunCatching
    private fun changeListMode() {
        if (mode == -1) {
            return
        }
        // A new adapter is built on every call and gets the current mode as its layout type.
        adapter = ItemAdapter(mode, items)
        binding?.vList?.apply {
            setAdapter(this@NBInteractiveList.adapter)
            // Mode 1 uses a horizontal list and mode 2 a vertical grid. Mode 4 uses a
            // single-column grid. Any other mode keeps the previous layoutManager while still
            // switching to the new adapter.
            when (mode) {
                1 -> {//横屏
                    layoutManager =
                        LinearLayoutManagerWrapper(
                            AppContext.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    isHorizontalFadingEdgeEnabled = true
                    isVerticalFadingEdgeEnabled = false
                    setFadingEdgeLength(
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f)
                    )
                }
                2 -> {//竖屏
                    val selectItem = viewModel?.getFloatDeliverySelect()
                    // The column count follows the current selection: containerSize 1 gives one
                    // column, and any other size or no selection gives two.
                    val spanCount = if (selectItem?.containerSize == 1) 1
                    else 2
                    layoutManager =
                        GridLayoutManagerWrapper(
                            AppContext.getContext(),
                            spanCount,
                            RecyclerView.VERTICAL,
                            false
                        )
                    isHorizontalFadingEdgeEnabled = false
                    isVerticalFadingEdgeEnabled = true
                    setFadingEdgeLength(
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f)
                    )
                }
                4 -> {
                    layoutManager =
                    GridLayoutManagerWrapper(AppContext.getContext(), 1, RecyclerView.VERTICAL, false)
                    isHorizontalFadingEdgeEnabled = false
                    isVerticalFadingEdgeEnabled = true
                    setFadingEdgeLength(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f))
                }
            }
        }
        adapter?.apply {
            setItemClickListener { view, position ->
                val list = this@NBInteractiveList.items
                // A position at or past the end of items is ignored.
                if (list != null && list.size > position) {
                    list[position].apply {
                        val previousSelect = viewModel?.getFloatDeliverySelect()
                        // Clicking the already-selected entry skips the state update and the
                        // re-layout check, but the reports below still run.
                        if (this != previousSelect) {
                            isFirstEnter = false
                            isNeedRefreshData = true
                            viewModel?.setFloatDeliverySelect(this)
                            handleClickUI(previousSelect, this)
                        }
                        // Both reports are sent only when businessId is non-null, and both use it
                        // as a string.
                        businessId?.also {
                            NBCommonReporter.reportEventAsync(
                                "pfc",
                                "414",
                                BaseEventLob().appendLobParams("gameid", it.toString())
                            )
                            NBCommonReporter.reportDeliveryClick(
                                "$it",
                                lob
                            )
                        }
                    }
                }
            }
        }
    }

    @RunCatching
    override fun changeMode(mode: Int) {
        // A repeated mode is ignored, so the adapter and layout manager are not rebuilt
        // needlessly.
        if (this.mode == mode) {
            return
        }
        this.mode = mode
        changeListMode()
    }

    fun setViewModel(vm: PlayerViewModel) {
        this.viewModel = vm
        // If any link in this chain is null, setItems is not called and the current items stay in
        // place.
        val items = vm.getFloatDeliveryData()?.rubicRelease?.cubeArray
        items?.let { setItems(it) }
    }

    fun setItems(items: List<CubeResource>?) {
        // The same ArrayList is cleared and refilled. A null argument leaves it empty, and the
        // adapter is still rebuilt and reportCv still runs.
        this.items?.clear()
        items?.let {
            this.items?.addAll(it)
        }
        changeListMode()
        reportCv()
    }

    @RunCatching
    private fun handleClickUI(previousSelect: CubeResource?, selected: CubeResource?) {
        // Only mode 2 depends on containerSize, through its span count.
        if (mode != 2) {//仅竖版需要处理
            return
        }
        if (previousSelect == null || selected == null) {
            return
        }
        val selectedIsFullVer = selected.containerSize == 1
        val previousIsFullVer = previousSelect.containerSize == 1
        // A rebuild happens only when full-size status flips. For example, containerSize 1 to 2 or
        // 2 to 1 changes the span count, while 2 to 3 or 1 to 1 does not.
        if (selectedIsFullVer || previousIsFullVer) {
            if (previousSelect.containerSize != selected.containerSize) {//全尺寸样式与其他改变
                changeListMode()
            }
        }
    }

    @RunCatching
    private fun reportCv() {
        // Example: 5 items give 3, 2 items give 2 and an empty list gives 0. Null items give -1,
        // so the loop is skipped.
        val iterateMax = (items?.size ?: -1).coerceAtMost(3)
        if (iterateMax > 0) {
            for (index in 0.until(iterateMax)) {
                NBCommonReporter.reportDeliveryExposure(
                    items?.get(index)?.lob
                )
            }
        }
        // When the view is attached, the lob of every item after the first three is reported as
        // well.
        if (isAttachedToWindow) {
            //曝光上报
            items?.drop(iterateMax)?.forEach {
                it.lob?.apply {
                    NBCommonReporter.reportDeliveryExposure(this)
                }
            }
        }
    }
}
