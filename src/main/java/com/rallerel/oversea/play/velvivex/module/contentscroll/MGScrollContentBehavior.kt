/*
 * Moves and resizes a scrollable content view beneath a CustomTopLayout inside a
 * CoordinatorLayout. Measurement and layout place the content at the top layout's bottom and size
 * it to the height that is left. Vertical nested scrolls from the fl_scroll_content target are
 * split in two: first the content's translationY moves between the top layout's first-child height
 * and its total height, then the remainder goes to the top layout's own translation. After each
 * move the content height is recomputed and a scroll state is sent to the top layout's status
 * listener. The layoutPending flag lets translation updates apply once, until the parent height or
 * a header child height changes.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import app.log4.LogController
import app.res.ResourceIds
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 可上下滚动的内容CoordinatorLayout的Behavior
 */
class MGScrollContentBehavior(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    companion object {
        const val TAG = "[MGScrollContentBehavior]"
    }

    /**
     * These scroll states are passed to the top layout's status listener through setMode.
     * STATE_COLLAPSED (0) also serves as the "nothing consumed" result of resolveMode in
     * consumeTopLayoutScroll.
     */
    private object ScrollState {
        const val STATE_COLLAPSED = 0
        const val STATE_EXPANDED = 1
        const val STATE_SCROLLING = 2

        @Retention(value = AnnotationRetention.SOURCE)
        annotation class ScrollStateDef;
    }


    /**
     * Sends the message at info level under TAG.
     */
    fun logDebug(msg: String) {
        LogController.logInfo("00", TAG, msg)
    }

    /**
     * Set in onLayoutChild and read by the animator, which moves nothing until the first layout.
     */
    private var contentView: View? = null
    var topLayout: CustomTopLayout? = null
    /**
     * Set in onMeasureChild. The animation end listener resizes this view rather than contentView.
     */
    var measuredChild: View? = null
    /**
     * Guard for setContentTranslation. Once it is true, translation updates are skipped until
     * onLayoutChild clears it after the parent height or a header child height changes.
     */
    var layoutPending = false
    private val animator: ValueAnimator
    /**
     * Header child heights from the previous layout. onLayoutChild uses how much they changed to
     * shift an existing content offset.
     */
    private var lastSecondChildHeight: Int = 0
    var lastFirstChildHeight: Int = 0
    private var pendingOffset: Int = 0
    /**
     * Height the content may fill, taken from the parent during measure and layout. The content
     * height is this value minus its translationY.
     */
    private var availableHeight = 0

    private val topBarHeight: Int =
        context.resources.getDimension(ResourceIds.Dimens.top_bar_height).toInt()

    /**
     * ValueAnimator.cancel also delivers onAnimationEnd. So the content is resized both when the
     * animation finishes and when animateToBottom interrupts it.
     */
    private val endListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            adjustContentLayout(measuredChild)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }


    /**
     * Each frame only moves the content. Its height is refit once, by endListener, when the
     * animation ends.
     */
    init {
        animator = ValueAnimator().apply {
            addUpdateListener { animation ->
                contentView?.translationY = animation.animatedValue as Float
            }
            addListener(endListener)
        }
    }

    /**
     * 滚动子视图逻辑，包括拦截并消费滚动事件
     */
    private fun scrollChildBy(child: View, target: View, consumed: IntArray, dy: Int, type: Int): Int {
        // The content phase keeps the translation within [firstChildHeight, totalHeight]. Example:
        // first 200, total 500, translation 400, dy 300 gives requested 200 and consumedY 200, and
        // the remaining 100 goes to consumeTopLayoutScroll.
        val oldTranslationY = child.translationY.toInt()
        val expectedTranslationY = child.translationY - dy
        val firstChildHeight = getTopLayoutFirstChildHeight()
        val totalHeight = getTopLayoutTotalHeight()
        var topLayoutConsumed = 0
        var consumedY = 0

        // With a zero first child height the content phase is skipped, and all of dy goes to the
        // top layout.
        if (firstChildHeight != 0) {
            // 处理顶布局
            if (oldTranslationY < firstChildHeight && canScrollTopLayout()) {
                // 在边界之外不做处理
            } else if (oldTranslationY <= totalHeight) {
                val requestedY = MathUtils.clamp(
                    expectedTranslationY,
                    firstChildHeight.toFloat(),
                    totalHeight.toFloat()
                )
                // Consumption is counted only when the value actually changes, so at a bound
                // consumedY stays 0.
                if (child.translationY != requestedY) {
                    child.translationY = requestedY
                    consumedY = (oldTranslationY - requestedY).toInt()
                }
            }
        }

        val dragRemaining = dy - consumedY
        // 处理手指拖动消耗的事件
        if (dragRemaining != 0) {
            // The header's consumed part is also subtracted from the content translation, so the
            // content keeps following the header.
            topLayoutConsumed = consumeTopLayoutScroll(dragRemaining)
            child.translationY = child.translationY - topLayoutConsumed
        }
        // 处理view变形
        adjustContentLayout(child)

        // onNestedScroll passes a throwaway array, so only pre-scroll consumption reaches the
        // scrolling child.
        consumed[1] = topLayoutConsumed + consumedY

        // The fling stop is checked only when the header absorbed nothing.
        if (topLayoutConsumed == 0) {
            stopNestedScrollAtEdge(dy, child, target, type)
        }

        // 事件通知
        notifyStatusListener(child)
        return consumedY
    }

    private fun findTopLayout(dependencies: List<View>): CustomTopLayout? {
        return dependencies.firstOrNull { it is CustomTopLayout } as? CustomTopLayout
    }

    /**
     * A missing top layout reads as not expanded, with zero heights.
     */
    private fun canScrollTopLayout(): Boolean = topLayout?.isListenerExpanded() ?: false
    private fun getTopLayoutTotalHeight(): Int = topLayout?.totalHeight ?: 0
    private fun getTopLayoutFirstChildHeight(): Int = topLayout?.firstChildHeight ?: 0

    /**
     * Returns null when there is no top layout, or when the header is at translation 0 with the
     * content exactly at its bottom. Otherwise returns the gap between header bottom and content
     * translation; e.g. bottom 500 and content 300 give 200.
     */
    fun getBottomOffset(): Float? =
        topLayout?.takeUnless { it.translationY == 0f && contentView?.translationY == it.bottom.toFloat() }
            ?.let { topLayout ->
                topLayout.bottom - contentView!!.translationY
            }

    /**
     * Matches by view id only, so whichever view carries top_vertical_layout becomes the
     * dependency.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency.id == ResourceIds.ViewIds.top_vertical_layout

    /**
     * Returns the header scroll range minus the top bar, or 0 when the listener is not expanded.
     * TopBarBehavior hides its bar when this is below the bar height.
     */
    fun getMaxScrollOffset(): Int {
        return topLayout?.takeIf { it.isListenerExpanded() }?.let {
            it.scrollRange - topBarHeight
        } ?: 0
    }

    /**
     * A resting offset is the top bar height when the listener is expanded, and the first child
     * height otherwise. With no top layout, every offset counts as a boundary.
     */
    private fun isAtBoundary(offset: Int): Boolean {
        if (topLayout == null) {
            return true
        }
        if (topLayout?.isListenerExpanded() == true && offset == topBarHeight) {
            return true
        }
        if (topLayout?.isListenerExpanded() == false && offset == getTopLayoutFirstChildHeight()) {
            return true
        }
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Goes through setContentTranslation, so it has no effect while layoutPending is set. The
        // child is always reported as changed.
        var offset = dependency.bottom.toFloat()
        // 底边跟随顶部
        setContentTranslation(child, offset)
        return true
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        // Stops the animation so it no longer writes translations after the behavior is detached.
        animator.cancel()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Standard placement runs first; translation and height are adjusted afterwards.
        parent.onLayoutChild(child, layoutDirection)
        // A new positive parent height clears the guard, so the content is translated and sized
        // again.
        if (parent.height > 0 && parent.height != this.availableHeight) {
            this.availableHeight = parent.height
            layoutPending = false
        }

        contentView = child

        // Looked up once here; onMeasureChild also refreshes it.
        if (topLayout == null) {
            val dependencies = parent.getDependencies(child)
            topLayout = findTopLayout(dependencies)
        }

        topLayout?.apply {
            val toLayoutSecondChildHeight = secondChildHeight
            val toLayoutFirstChildHeight = firstChildHeight
            // Height changes are ignored until the header has been laid out (bottom non-zero).
            if (bottom != 0) {
                if (lastSecondChildHeight != toLayoutSecondChildHeight) {
                    layoutPending = false
                }
                if (lastFirstChildHeight != toLayoutFirstChildHeight) {
                    layoutPending = false
                }
            }
            // 相对于父布局的bottom
            var offset = bottom + translationY
            val childTranslationY = child.translationY
            // 子视图已有偏移时，按头布局高度的变化修正偏移量
            if (childTranslationY != 0f && !layoutPending) {
                // Shifts by the change in header height. Example: last heights 200 and 300, now
                // 200 and 100, child at 450 gives 200 + 100 - 500 + 450 = 250.
                offset =
                    (toLayoutFirstChildHeight + toLayoutSecondChildHeight - (lastFirstChildHeight + lastSecondChildHeight) + childTranslationY)
                if (toLayoutSecondChildHeight == 0 && lastSecondChildHeight != 0) { // 头布局被收起
                    offset = toLayoutFirstChildHeight.toFloat()
                }
            }

            // 设置新的偏移量
            setContentTranslation(child, offset)
            // Stored even when setContentTranslation was skipped, so the next layout compares
            // against these values.
            lastSecondChildHeight = toLayoutSecondChildHeight
            lastFirstChildHeight = toLayoutFirstChildHeight
            return true
        }

        // Returning false leaves the layout to CoordinatorLayout's default handling.
        return false
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        measuredChild = child

        // Children with a fixed height keep the default measurement.
        if (child.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || child.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val dependencies = parent.getDependencies(child)
            this.topLayout = findTopLayout(dependencies)
            this.topLayout?.let { topLayout->
                val parentHeight = MeasureSpec.getSize(parentHeightMeasureSpec)
                // A zero spec size falls back to the parent's current height.
                if (parentHeight == 0) {
                    this.availableHeight = parent.height
                }
                else {
                    this.availableHeight = parentHeight
                }
                // Example: available 2000 and header total 600 measure the content at exactly
                // 1400.
                val height = availableHeight - topLayout.totalHeight
                // Returning true here skips measuring the child, so it keeps its previous measured
                // size.
                if (height <= 0) {
                    logDebug("height <= 0  availableHeight:${this.availableHeight},totalHeight:${topLayout.totalHeight},height:$height")
                    return true
                }
                logDebug("availableHeight:${this.availableHeight},totalHeight:${topLayout.totalHeight},height:$height")

                // 强制设置高度
                val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

                // 调用父布局测量
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, heightSpec, heightUsed)

                return true
            }
        }

        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Upward drags (dy > 0) move the content and header before the target scrolls itself.
        if (dy > 0) {
            scrollChildBy(child, target, consumed, dy, type)
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        // A downward scroll reaches the content only after the target has scrolled as far as it
        // can.
        if (dyUnconsumed < 0) {
            scrollChildBy(child, target, IntArray(2), dyUnconsumed, type)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Requires axes to equal the vertical axis exactly, and the direct child to be
        // fl_scroll_content.
        return directTargetChild.id == ResourceIds.ViewIds.fl_scroll_content && axes == View.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    private fun notifyStatusListener(child: View) {
        // A translation equal to the total height maps to STATE_COLLAPSED, a resting offset to
        // STATE_EXPANDED, and anything else to STATE_SCROLLING.
        val state = if (child.translationY.toInt() == getTopLayoutTotalHeight()) {
            ScrollState.STATE_COLLAPSED
        }
        else if (!isAtBoundary(child.translationY.toInt())){
            ScrollState.STATE_SCROLLING
        }
        else {
            ScrollState.STATE_EXPANDED
        }

        this.topLayout?.topLayoutStatusListener?.let { listener ->
            listener.setMode(state)
        }
    }


    private fun resetTranslation() {
        topLayout?.takeIf {
            // 头布局已在原位时不需要复原
            it.translationY != 0f || contentView?.translationY != it.bottom.toFloat()
        }?.let {
            it.translationY = 0f
            contentView?.translationY = it.bottom.toFloat()
        }
    }

    /**
     * The header snaps back to translation 0 while the content slides from its current translation
     * to the header bottom over 100 ms.
     */
    fun animateToBottom() {
        topLayout?.takeIf {
            // 头布局已在原位时不需要复原
            (it.translationY != 0f || contentView?.translationY != it.bottom.toFloat())
        }?.let {
            // 动画进行中，需要取消动画
            if (animator.isStarted) {
                animator.cancel()
                // Removing all listeners also drops the end listener that re-runs
                // adjustContentLayout, so it is added back.
                animator.removeAllListeners()
                animator.addListener(endListener)
            }
            it.translationY = 0f
            animator.setFloatValues(
                contentView!!.translationY,
                it.bottom.toFloat()
            )
            animator.duration = 100L
            animator.start()
        }
    }

    /**
     * Keeps the content at least topBarHeight down and sizes it to fill the rest. Example:
     * available 2000, translation 50 and bar 100 give translation 100 and height 1900. When the
     * translation reaches availableHeight nothing is changed, but the state is still reported.
     */
    private fun adjustContentLayout(child: View?) {
        child?.run {
            if ((availableHeight - child.translationY).toInt() > 0) {
                if (translationY <= topBarHeight) {
                    translationY = topBarHeight.toFloat()
                }
                val params = this.layoutParams
                params.height = (availableHeight - translationY).toInt()
                this.layoutParams = params
            }
            // 事件通知
            notifyStatusListener(child)
        }
    }

    private fun setContentTranslation(child: View, offset: Float) {
        if (layoutPending) return
        // Set before moving, so later calls from onDependentViewChanged or layout are dropped
        // until onLayoutChild clears the flag.
        layoutPending = true
        // 动态改变子视图的位移量
        child.translationY = offset
        adjustContentLayout(child)
    }

    private fun stopNestedScrollAtEdge(dy: Int, child: View, target: View, type: Int) {
        // During a fling, stops the target when the content reaches the resting offset while
        // moving up, or the total height while moving down.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val collapseOffset = if (topLayout!!.isListenerExpanded()) topBarHeight else getTopLayoutFirstChildHeight()
            val expandOffset = getTopLayoutTotalHeight()
            // 惯性滚动到达边界时停止
            val childOffset = child.translationY.toInt()
            if ((dy < 0 && childOffset == expandOffset) || (dy > 0 && childOffset == collapseOffset)) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }

    private fun consumeTopLayoutScroll(dragRemaining: Int): Int {
        // 顶布局状态通知，
        val topStateConsumed =
            this.topLayout?.topLayoutStatusListener?.resolveMode(dragRemaining) ?: ScrollState.STATE_COLLAPSED
        // 当顶布局需要通知顶层滚动时，当跳出本方法
        if (topStateConsumed != ScrollState.STATE_COLLAPSED) {
            // A non-zero result from resolveMode is taken as the consumed amount, and the header
            // is not moved.
            return topStateConsumed
        }
        var dragConsumed = 0
        val topLayout = this.topLayout!!
        // The header moves only while the listener is expanded, between minOffset = bar height
        // minus first child height and 0. Example: first child 300 and bar 100 give the range
        // -200..0. From 0, a drag of 150 moves the header to -150 and consumes 150.
        if (topLayout.isListenerExpanded()) {
            if (topLayout.translationY >= -getTopLayoutFirstChildHeight() + topBarHeight) {
                val minOffset = -getTopLayoutFirstChildHeight() + topBarHeight
                val oldOffset = topLayout.translationY.toInt()
                val newOffset = oldOffset - dragRemaining
                // 1、有效性判断
                if (minOffset == 0 || oldOffset !in minOffset..0) {
                } else {
                    // 2、调整控件的位置
                    val offset = MathUtils.clamp(newOffset, minOffset, 0)
                    // Consumption stays 0 at a bound, which lets the caller's fling stop check
                    // run.
                    if (topLayout.translationY != offset.toFloat()) {
                        topLayout.translationY = offset.toFloat()
                        // 3、计算消费的偏移量
                        dragConsumed = oldOffset - offset
                    }
                }
            }
        }
        return dragConsumed
    }

}
