/*
 * Drives a bottom drawer whose container height is progress × a maximum height, and every height
 * change goes through setProgress so the layout and onProgress stay in step. show replaces the
 * fragment under a fixed tag, fills and pads its root, hooks the drag handle, then animates from 0
 * to openFraction. hide, and a drag released below the close threshold, animate to 0 and end by
 * hiding the container and scrim and removing the fragment. Only one animator is held at a time,
 * and starting another animation or a drag discards the previous one's end callback.
 */
package com.mirevio.tellato.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.math.abs
import kotlin.math.max

/**
 * WHY: 底部 Fragment 抽屉:按进度(0..1)驱动容器高度动画,并管理所承载 Fragment 的添加与移除。
 *
 * - 拖拽松手:低于 [SNAP_CLOSE_THRESHOLD] 收起,高于 [SNAP_OPEN_THRESHOLD] 展满,其余回到 [openFraction]
 * - 完全关闭 = 动画到 0 后容器与遮罩 GONE,并 `remove(fragment)`
 * - 进度与开关状态只通过 [onProgress]/[onShown]/[onHidden] 回调通知宿主
 */
class SdBottomPanel(
    private val container: FrameLayout,
    private val scrim: View,
    private val fragmentManager: FragmentManager,
    /** WHY: Fragment 根 view 中拖拽把手的 id;为 0 则不接管触摸。 */
    private val contentViewId: Int = 0,
    /** WHY: 打开后停留的进度(占最大高度的比例)。 */
    private val openFraction: Float = DEFAULT_OPEN_FRACTION,
    /** WHY: 每次进度变化时回调当前进度与容器高度(px)。 */
    private val onProgress: (progress: Float, heightPx: Int) -> Unit = { _, _ -> },
    /** WHY: 打开动画结束后回调。 */
    private val onShown: () -> Unit = {},
    /** WHY: 完全关闭回调 (fragment 移除 + 容器 GONE 完成后)。 */
    private val onHidden: () -> Unit = {},
) {
    companion object {
        private const val TAG = "sd_bottom_panel_content"

        /** WHY: 默认打开进度。 */
        const val DEFAULT_OPEN_FRACTION = 0.65f
        /** WHY: 松手时进度低于此值则收起。 */
        const val SNAP_CLOSE_THRESHOLD = 0.5f
        /** WHY: 松手时进度高于此值则展满。 */
        const val SNAP_OPEN_THRESHOLD = 0.7f
        /** WHY: 从 0 到 openFraction 的动画时长(ms),其余位移按比例缩放。 */
        private const val ANIMATION_DURATION_MS = 260L
        /**
         * The slop is 4 raw pixels of finger travel and is not scaled by density.
         */
        private const val TOUCH_SLOP = 4f
    }

    private var progress: Float = 0f
    // This flag turns false as soon as a hide starts, not when it ends, so isShown already reports
    // false during the closing animation.
    private var shown = false
    /** WHY: 宿主设置的面板高度(px);变化且已显示时按当前进度重新布局。 */
    private var panelHeightPx = 0
    /** WHY: 底部 inset,作为内容 view 的最小 bottom padding;由宿主经 [setContentBottomPadding] 传入。 */
    private var bottomInsetPx = 0
    /** WHY: 当前承载 Fragment 的根 view,把手触摸与 bottom padding 都作用于它。 */
    private var contentView: View? = null
    private var animator: ValueAnimator? = null

    /** WHY: 记录面板高度;已显示时按当前进度重新布局。 */
    fun setPanelHeight(heightPx: Int) {
        if (panelHeightPx == heightPx) return
        panelHeightPx = heightPx
        if (shown) setProgress(progress)
    }

    /** WHY: 底部 inset(已有 contentView 则立即生效,否则在 show 时应用) */
    fun setContentBottomPadding(insetPx: Int) {
        if (bottomInsetPx == insetPx) return
        bottomInsetPx = insetPx
        contentView?.let { applyBottomPadding(it) }
    }

    fun show(fragment: Fragment) {
        // Cancelling strips the listeners of a pending hide, so its finishHide cannot later remove
        // the newly shown fragment.
        cancelAnimation()
        container.visibility = View.VISIBLE
        scrim.visibility = View.VISIBLE
        shown = true
        // The commit runs synchronously so fragment.view can be read straight after. The tag is
        // how removeFragment finds the fragment later.
        fragmentManager.beginTransaction()
            .replace(container.id, fragment, TAG)
            .commitNowAllowingStateLoss()
        fragment.view?.also {
            contentView = it
            // WHY: match_parent,让内容在高度动画中随容器撑满
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            applyBottomPadding(it)
            attachDragHandle(it)
        }
        // Starting from 0 makes the open animation cover the whole span 0 → openFraction, which
        // the duration formula maps to the full 260 ms.
        progress = 0f
        setProgress(0f)
        animateTo(openFraction) { onShown() }
    }

    /** WHY: 动画收起后收尾(GONE + 移除 Fragment + 通知宿主);未显示时忽略。 */
    fun hide() {
        if (!shown) return
        shown = false
        // animateTo cancels a running open animation with its listeners, so its onShown never
        // fires.
        animateTo(0f) { finishHide() }
    }

    /** WHY: 立即复位——无动画、无回调。 */
    fun reset() {
        // Unlike hide, this calls neither onProgress nor onHidden and leaves the container's
        // height param as it was.
        cancelAnimation()
        shown = false
        progress = 0f
        container.visibility = View.GONE
        scrim.visibility = View.GONE
        removeFragment()
    }

    fun isShown(): Boolean = shown

    private fun finishHide() {
        container.visibility = View.GONE
        scrim.visibility = View.GONE
        removeFragment()
        onHidden()
    }

    private fun removeFragment() {
        contentView = null
        // contentView is cleared even when the manager's state is saved or destroyed, and in that
        // case the fragment is left attached.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        fragmentManager.findFragmentByTag(TAG)
            ?.let { fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    // The result becomes the view's padding, so a later, smaller inset never shrinks it again.
    private fun applyBottomPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            max(view.paddingBottom, bottomInsetPx),
        )
    }

    private fun cancelAnimation() {
        // Listeners are removed first because cancel dispatches onAnimationEnd, which would
        // otherwise snap to the old target and run its onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun animateTo(target: Float, onEnd: (() -> Unit)? = null) {
        cancelAnimation()
        val start = progress
        val anim = ValueAnimator.ofFloat(start, target).apply {
            // WHY: 时长按位移相对 openFraction 的比例缩放,至少 1ms
            duration = (ANIMATION_DURATION_MS * kotlin.math.abs(target - start) / openFraction)
                .toLong().coerceAtLeast(1L)
            interpolator = DecelerateInterpolator()
            addUpdateListener { m -> setProgress(m.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // WHY: 结束时确保落在目标进度
                    setProgress(target)
                    onEnd?.invoke()
                }
            })
        }
        anim.start()
        animator = anim
    }

    /** WHY: 进度限制在 [0,1],换算为容器高度、重新布局并回调。 */
    private fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        // A 2000 px maximum at progress 0.65 gives 1300 px, and any fraction of a pixel is
        // truncated.
        val heightPx = (getMaxHeight() * progress).toInt()
        container.layoutParams = container.layoutParams?.also { it.height = heightPx }
        container.requestLayout()
        onProgress(progress, heightPx)
    }

    /** WHY: 满进度对应的高度:父 view 高度(>0 时),否则屏幕高度。 */
    private fun getMaxHeight(): Int {
        // The display height is used when there is no View parent or the parent has not been laid
        // out yet (height 0).
        val parent = container.parent as? View
            ?: return container.resources.displayMetrics.heightPixels.coerceAtLeast(0)
        return (parent.height.takeIf { it > 0 } ?: container.resources.displayMetrics.heightPixels)
            .coerceAtLeast(0)
    }

    /** WHY: 在 contentViewId 对应的把手上接管触摸,上下拖动改变进度,松手后归位。 */
    private fun attachDragHandle(view: View) {
        // No listener is installed when contentViewId is 0 or the root lacks that view.
        val handle = contentViewId.takeIf { it != 0 }?.let { view.findViewById<View>(it) } ?: return
        // These locals are captured by the listener and carry state across one gesture. Each
        // ACTION_DOWN resets them.
        var downY = 0f
        var downHeight = 0
        var dragging = false
        handle.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = e.rawY
                    // The start height is recomputed from the current progress, so a drag begun
                    // mid-animation starts from the height on screen.
                    downHeight = (progress * getMaxHeight()).toInt()
                    dragging = false
                    v.isPressed = true
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val delta = downY - e.rawY   // WHY: 上拖 delta>0 → 变高,反之变矮
                    // The first move past the slop cancels any running animation, so a drag can
                    // take over a panel that is opening or closing.
                    if (!dragging && abs(delta) > TOUCH_SLOP) {
                        cancelAnimation()
                        dragging = true
                    }
                    if (dragging) {
                        // With a 2000 px maximum, a start height of 1300 and a finger moved up 200
                        // px, the target is 1500 and progress is 0.75.
                        val target = (downHeight + delta).toInt()
                            .coerceIn(0, getMaxHeight())
                        progress = if (getMaxHeight() > 0) target.toFloat() / getMaxHeight() else 0f
                        setProgress(progress)
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    v.isPressed = false
                    // A touch that never passed the slop leaves the panel where it is.
                    if (dragging) settleDrag()
                    true
                }
                // A cancelled gesture does not settle, so the panel stays at the dragged height
                // until another call or gesture moves it.
                MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    true
                }
                else -> false
            }
        }
    }

    /** 松手归位:低于 [SNAP_CLOSE_THRESHOLD] 收起,高于 [SNAP_OPEN_THRESHOLD] 展满,其余回到 openFraction。 */
    private fun settleDrag() {
        when {
            // With the defaults, a release at 0.4 closes the panel, 0.75 expands it to 1, and 0.6
            // returns it to 0.65. Only the closing branch ends in finishHide and onHidden, and
            // neither open branch calls onShown.
            progress < SNAP_CLOSE_THRESHOLD -> {
                shown = false
                animateTo(0f) { finishHide() }
            }
            progress > SNAP_OPEN_THRESHOLD -> {
                shown = true
                animateTo(1f)
            }
            else -> {
                shown = true
                animateTo(openFraction)
            }
        }
    }
}
