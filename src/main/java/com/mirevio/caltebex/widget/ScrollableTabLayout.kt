/*
 * Shows a horizontally scrolling row of text tabs with a rounded indicator bar drawn under them,
 * and can keep them in step with a ViewPager2. Titles become children of a LinearLayout held
 * inside the scroll view. The indicator's centre is tracked in that container's coordinates and
 * painted in onDraw after adding the container's left edge. Page scroll callbacks move the bar in
 * proportion to the swipe offset, while a tab tap with a bound pager runs a short animation and
 * jumps the pager without smooth scrolling. When the row is narrower than the view, equal side
 * padding centres it, and layout passes re-place the bar afterwards.
 */
package com.mirevio.caltebex.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import caltebex.support.ResourceIds
import com.rallerel.imgo.nightmode.view.SkinnableTextView

/**
 * 可滚动多 Tab 指示器布局。
 * - 指示器位置随 ViewPager2 滚动偏移实时绘制。
 * - 点击 Tab 时用 ValueAnimator 平滑移动指示器，并切换 ViewPager2 页面。
 * - Tab 数量少时整体居中。
 */
class ScrollableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Sole child of the scroll view; every tab index below is a child index of this container, so
     * titles, pages and positions must line up one to one.
     */
    private val tabContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutDirection = View.LAYOUT_DIRECTION_INHERIT
    }

    private var viewPager: ViewPager2? = null
    /**
     * Not clamped here, so updateIndicator and scrollToTabCenter check it against the current
     * child count themselves.
     */
    private var selectedIndex = 0

    // 外部配置
    var tabTextColor: Int = ContextCompat.getColor(context, ResourceIds.color.cncul_color_select_channel_tab)
        set(value) { field = value; updateTabColors() }
    var tabSelectedTextColor: Int = ContextCompat.getColor(context, ResourceIds.color.cncul_white)
    /**
     * Copied into the paint on every onDraw, so a new value shows on the next redraw.
     */
    var indicatorColor: Int = ContextCompat.getColor(context, ResourceIds.color.cncul_white)
    var indicatorHeightPx: Float = dpToPx(2f)
    var indicatorCornerRadiusPx: Float = dpToPx(1f)
    /**
     * Copied into indicatorDrawWidth by updateIndicator, so a change shows after the next
     * indicator update.
     */
    var indicatorWidthPx: Float = dpToPx(18f)
    var showIndicator: Boolean = true
    var tabTextSizeSp: Float = 14f
        set(value) { field = value; for (i in 0 until tabContainer.childCount) (tabContainer.getChildAt(i) as? TextView)?.textSize = value }
    var tabGapPx: Int = dpToPx(18f).toInt()
        set(value) { field = value; updateTabMargins() }
    var tabVerticalPaddingPx: Int = dpToPx(6f).toInt()
    /**
     * When true, centerTabContainer pads the container so that a row narrower than this view sits
     * in the middle.
     */
    var centerWhenContentShort: Boolean = true

    // 指示器状态
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Centre of the bar in tab-container coordinates, written by updateIndicator and by the click
     * animation.
     */
    private var indicatorCenterX = 0f
    /**
     * Stays 0 until the first updateIndicator, which keeps onDraw from drawing before any tab
     * position is known.
     */
    private var indicatorDrawWidth = 0f

    // 用于平滑移动动画
    private var indicatorAnimator: ValueAnimator? = null
    /**
     * True while the click animation runs; onPageScrolled then leaves the bar to the animation.
     */
    private var animating = false

    // 外部回调
    var onTabSelectedListener: ((Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        // Wrap-content width lets the row grow past the view and scroll; match-parent height
        // centres tabs vertically and puts the bar at the bottom edge.
        addView(tabContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        indicatorPaint.color = indicatorColor
    }

    /** 初始化 Tab 列表 */
    fun setTitles(titles: List<String>) {
        tabContainer.removeAllViews()
        // Clears centring padding left over from earlier titles so centerTabContainer measures the
        // new tabs from zero.
        tabContainer.setPadding(0, 0, 0, 0)
        titles.forEachIndexed { index, title -> addTab(title, index) }
        updateTabMargins()
        requestLayout()
        // Posted so it runs after the new tabs are laid out; before that every child's left and
        // right are 0 and getTabCenterX would return 0.
        post { centerTabContainer(); updateIndicator(selectedIndex, 0f) }
    }

    /** 绑定 ViewPager2，自动同步滚动 */
    fun setViewPager(pager: ViewPager2, titles: List<String>) {
        // Detaches from a previously bound pager so its callbacks stop moving this indicator.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageChangeListener)
        setTitles(titles)
    }

    /** ViewPager2 页面滚动回调：只更新指示器拖拽跟随，不干预 ViewPager 本身的滑动 */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Read by refreshIndicatorAfterLayout, which only re-places the bar when no swipe
            // offset is in progress.
            positionOffset_ = positionOffset
            if (!animating) {
                // Interpolates between the tab at position and the next one; position 1 at offset
                // 0.25 puts the bar a quarter of the way toward tab 2.
                updateIndicator(position, positionOffset)
            }
        }

        // Skips the indicator because onPageScrolled places it, but still recolours tabs, scrolls
        // the row and notifies onTabSelectedListener.
        override fun onPageSelected(position: Int) {
            // 页面切换完成时只更新选中状态，指示器位置由滚动回调负责
            updateSelectedTab(position, true)
        }
    }

    private var positionOffset_: Float = 0f

    /** 更新选中状态和指示器位置 */
    private fun updateSelectedTab(index: Int, skipIndicator: Boolean = false) {
        // Only gates the row scroll; the listener below fires even when the same index is selected
        // again.
        val changed = index != selectedIndex
        selectedIndex = index
        updateTabColors()
        if (!skipIndicator) {
            updateIndicator(index, 0f)
        }
        // Deferred with post so the scroll uses final child positions and the current view width.
        if (changed) scrollToTabDeferred(index)
        onTabSelectedListener?.invoke(index)
    }

    /** 添加单 Tab */
    private fun addTab(title: String, index: Int) {
        val tv = SkinnableTextView(context).apply {
            text = title
            // Colour is set once here from selectedIndex; later selection changes recolour through
            // updateTabColors.
            setTextColor(if (index == selectedIndex) tabSelectedTextColor else tabTextColor)
            textSize = tabTextSizeSp
            isSingleLine = true
            setPadding(0, tabVerticalPaddingPx, 0, tabVerticalPaddingPx)
            // Each listener captures its index, and addTab is called only from setTitles, which
            // rebuilds the whole row.
            setOnClickListener { onTabClick(index, it) }
        }
        // Margins come later from updateTabMargins, once all tabs exist and the last one is known.
        tabContainer.addView(tv, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { gravity = Gravity.CENTER })
    }

    private fun onTabClick(index: Int, view: View) {
        // With a pager, selection follows from onPageSelected after the page change; without one
        // the tab is selected directly.
        if (viewPager != null) {
            selectPagerItem(index)
        } else {
            updateSelectedTab(index, false)
        }
    }

    // ─── 平滑移动动画 ─────────────────────────────────────────────────

    /** 点击 Tab：平滑移动指示器 + 切换页面 */
    internal fun selectPagerItem(index: Int) {
        val p = viewPager ?: return
        // Returns early for the current page, an index outside the adapter's range, or no adapter
        // at all (count 0).
        if (p.currentItem == index) return
        if (index < 0 || index >= (p.adapter?.itemCount ?: 0)) return

        // 取消可能正在进行的上一轮动画
        indicatorAnimator?.cancel()

        // Starts from wherever the bar is now, which may be mid-way after the cancel above.
        val startX = indicatorCenterX
        val endX = getTabCenterX(index)
        // Equal centres, such as two tabs not yet laid out and both giving 0, mean neither
        // animation nor page change.
        if (endX == startX) return

        // 动画参数：250ms
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                // Linear blend on the eased fraction; from 100 to 300 px, fraction 0.5 gives 200.
                indicatorCenterX = startX + (endX - startX) * fraction
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    // Snaps to the exact target after the last frame.
                    indicatorCenterX = endX
                    invalidate()
                    // The identity check keeps an older animator's end callback from clearing a
                    // newer one.
                    if (indicatorAnimator === animation) indicatorAnimator = null
                }
                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled run leaves the bar where it stopped, and the next animation
                    // starts from there.
                    animating = false
                    if (indicatorAnimator === animation) indicatorAnimator = null
                }
            })
        }
        // Started before the page jump below, whose scroll callbacks are ignored while animating
        // is true.
        indicatorAnimator?.start()

        // 动画开始后直接切换页面（不使用 ViewPager2 的平滑滚动）
        p.setCurrentItem(index, false)
    }

    // ─── 指示器位置更新 ──────────────────────────────────────────────

    /** 根据当前选中 index 和滚动偏移更新指示器位置 */
    private fun updateIndicator(index: Int, offset: Float) {
        val count = tabContainer.childCount
        if (count == 0) return
        // Clamping maps a stale index onto a real tab; at the last tab nextIndex equals it, so the
        // offset has no effect.
        val clampedIndex = index.coerceIn(0, count - 1)
        val nextIndex = (clampedIndex + 1).coerceAtMost(count - 1)

        val indW = indicatorWidthPx
        // Centres 100 and 180 with offset 0.25 give 100 + 80 × 0.25 = 120.
        val centerX = getTabCenterX(clampedIndex) +
            (getTabCenterX(nextIndex) - getTabCenterX(clampedIndex)) * offset

        indicatorDrawWidth = indW
        indicatorCenterX = centerX
        invalidate()
    }

    /** 获取第 index 个 Tab 的中心 X 坐标（Tab 容器坐标系） */
    private fun getTabCenterX(index: Int): Float {
        // Returns 0 for an index with no child; child left and right already include the
        // container's centring padding.
        val child = tabContainer.getChildAt(index) ?: return 0f
        val center = (child.left + child.right) / 2f
        return center.toFloat()
    }

    private fun scrollToTabDeferred(index: Int) {
        post { scrollToTabCenter(index) }
    }

    private fun scrollToTabCenter(index: Int) {
        if (index < 0 || index >= tabContainer.childCount) return
        val child = tabContainer.getChildAt(index)
        // Adds the container's left to move the tab centre into the scroll view's content
        // coordinates.
        val center = (tabContainer.left + (child.left + child.right) / 2f)
        // Centre 500 in a 400 px view gives 300, clamped between 0 and the container's overflow,
        // so a row no wider than the view never scrolls.
        val target = (center - width / 2f).coerceIn(
            0f,
            (tabContainer.width - width).coerceAtLeast(0).toFloat(),
        )
        smoothScrollTo(target.toInt(), 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showIndicator) return
        // Nothing is drawn before updateIndicator has set a width, or when there are no tabs.
        if (indicatorDrawWidth <= 0f || tabContainer.childCount == 0) return
        // This is the bar's centre; the half width is subtracted in drawRoundRect, so centre 120
        // with width 36 spans 102 to 138.
        val left = tabContainer.left + indicatorCenterX
        val top = height - indicatorHeightPx
        val right = left + indicatorDrawWidth
        val bottom = height.toFloat()
        indicatorPaint.color = indicatorColor
        val radius = indicatorCornerRadiusPx
        canvas.drawRoundRect(
            left - indicatorDrawWidth / 2f,
            top,
            right - indicatorDrawWidth / 2f,
            bottom,
            radius,
            radius,
            indicatorPaint,
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-places the bar after a layout where centring padding was changed or is in effect, or
        // the bounds changed; posted so the padding's own relayout runs first.
        if (centerTabContainer() || changed) {
            post { refreshIndicatorAfterLayout() }
        }
    }

    private fun refreshIndicatorAfterLayout() {
        // 如果当前没有滚动偏移，只更新选中位置
        if (positionOffset_ == 0f) {
            updateIndicator(selectedIndex, 0f)
        }
    }

    /**
     * Returns true when padding was just changed or centring padding is in effect, which onLayout
     * uses to decide on a refresh.
     */
    private fun centerTabContainer(): Boolean {
        if (!centerWhenContentShort) return false
        // Measures the tabs without current padding, so repeated calls settle on the same value.
        val tabWidth = tabContainer.width - tabContainer.paddingLeft - tabContainer.paddingRight
        if (tabWidth <= 0) return false
        // Tabs 200 px wide in a 400 px view get 100 px on each side; a row at least as wide as the
        // view gets none.
        val padding = if (tabWidth >= width) 0 else (width - tabWidth) / 2
        if (tabContainer.paddingLeft == padding && tabContainer.paddingRight == padding) return padding > 0
        // This triggers another layout, where the equality check above stops the repeat.
        tabContainer.setPadding(padding, 0, padding, 0)
        return true
    }

    /** 外部控制选中（已绑定 ViewPager 时切换页面，否则直接更新选中状态） */
    fun selectTab(index: Int) {
        if (index < 0 || index >= tabContainer.childCount) return
        // setCurrentItem returns Unit, which is non-null, so the elvis branch runs only when no
        // pager is bound.
        viewPager?.setCurrentItem(index, false) ?: updateSelectedTab(index, false)
    }

    // ─── 工具方法 ────────────────────────────────────────────────────

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    private fun updateTabMargins() {
        for (i in 0 until tabContainer.childCount) {
            val lp = tabContainer.getChildAt(i).layoutParams as? LinearLayout.LayoutParams ?: continue
            // The last tab gets no trailing gap, so the row's measured width ends at its text.
            lp.marginEnd = if (i == tabContainer.childCount - 1) 0 else tabGapPx
            // Reassigning the params requests a new layout for the child.
            tabContainer.getChildAt(i).layoutParams = lp
        }
    }

    private fun updateTabColors() {
        for (i in 0 until tabContainer.childCount) {
            (tabContainer.getChildAt(i) as? TextView)?.setTextColor(
                if (i == selectedIndex) tabSelectedTextColor else tabTextColor,
            )
        }
    }
}
