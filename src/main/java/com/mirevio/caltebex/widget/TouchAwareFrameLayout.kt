/*
 * Decides once per horizontal drag whether a swipe goes to an inner pager view or is left to the
 * outer ViewPager2 and normal child handling. onInterceptTouchEvent records the down point, waits
 * for a clear horizontal move, and then chooses based on the outer page, the inner position, the
 * tab count and the layout direction. When it intercepts, onTouchEvent replays a synthesized down
 * at the original touch point into innerPager, then forwards each later event. The gesture flags
 * are reset on every down, up and cancel, and the host must set the pagers, the provider and the
 * count.
 */
package com.mirevio.caltebex.widget

import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import kotlin.math.abs

/**
 * 根据手势方向分发左右滑动：
 *   - 外层 ViewPager2 不在第 0 页 → 不拦截，交给外层 ViewPager2
 *   - 内层处于最后一个频道且朝创作者主页方向滑动（LTR 左滑，RTL 右滑）→ 不拦截，交给外层 ViewPager2
 *   - 其余左右滑动 → 拦截并转发给内层 pager
 *   - 上下滑动或水平位移不足 → 不拦截
 */
class TouchAwareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SkinnableFrameLayout(context, attrs) {

    companion object {
        private const val TAG = "TouchAwareFL"
    }

    var outerViewPager: ViewPager2? = null
    /**
     * Queried once per gesture, when the direction is decided; null counts as position 0.
     */
    var innerPagerPositionProvider: (() -> Int)? = null
    /**
     * Zero or less disables interception entirely.
     */
    var innerPagerTabCount: Int = 0

    var innerPager: View? = null

    private val isRtl: Boolean
        get() = context.resources.configuration.layoutDirection == LayoutDirection.RTL

    // ── 手势状态 ──
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var downTime: Long = 0
    /**
     * Once set, each further move returns the stored interceptToInner without checking again.
     */
    private var gestureDecided: Boolean = false
    private var interceptToInner: Boolean = false
    /**
     * Marks that the synthetic down has reached innerPager, so it is sent at most once per
     * gesture.
     */
    private var innerDispatched: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates keep the deltas independent of this view's own position.
                downX = ev.rawX
                downY = ev.rawY
                downTime = ev.downTime
                gestureDecided = false
                interceptToInner = false
                innerDispatched = false
                // Not intercepting the down lets children receive it as usual.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val outerPage = outerViewPager?.currentItem ?: 0

                // ── 外层不在第 0 页：所有左右滑动交给外层ViewPager2 ──
                if (outerPage != 0) {
                    if (!gestureDecided) {
                        gestureDecided = true
                        Log.d(TAG, "手势: 创作者主页右滑 → 外层ViewPager2 回到频道页")
                    }
                    return false
                }

                // ── 根据频道页位置分发左右滑动 ──
                val innerTabCount = innerPagerTabCount
                if (innerTabCount <= 0) return false

                if (gestureDecided) {
                    return interceptToInner
                }

                // dx −40 with dy 10 counts as horizontal; dx −20, or dy 50, leaves the event
                // alone.
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY

                // 上下滑动或水平位移不足时不拦截
                if (abs(dx) < 30f || abs(dx) < abs(dy)) {
                    return false
                }

                gestureDecided = true
                val innerPosition = innerPagerPositionProvider?.invoke() ?: 0
                val isLastTab = innerPosition == innerTabCount - 1

                // Leftward under LTR (dx < 0) or rightward under RTL points past the last channel
                // toward the outer page.
                val isToCreatorHome = if (isRtl) dx > 0 else dx < 0

                when {
                    isLastTab && isToCreatorHome -> {
                        interceptToInner = false
                        Log.d(
                            TAG,
                            "手势: 最后频道${if (isRtl) "右滑" else "左滑"} → 外层ViewPager2 切换至创作者主页",
                        )
                    }

                    else -> {
                        interceptToInner = true
                        Log.d(
                            TAG,
                            "手势: 频道$innerPosition ${if (dx < 0) "左滑" else "右滑"} → 转发给内层MgViewPager",
                        )
                    }
                }
                return interceptToInner
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (interceptToInner && innerDispatched) {
                    innerPager?.dispatchTouchEvent(ev)
                }
                gestureDecided = false
                interceptToInner = false
                innerDispatched = false
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!interceptToInner) {
            return super.onTouchEvent(ev)
        }

        val inner = innerPager ?: return false

        if (!innerDispatched) {
            // Converts the saved raw down point to local coordinates with the current raw-to-local
            // offset and keeps the original downTime, so the inner view sees one continuous
            // gesture.
            val downEvent = MotionEvent.obtain(
                downTime,
                ev.eventTime,
                MotionEvent.ACTION_DOWN,
                downX - (ev.rawX - ev.x),
                downY - (ev.rawY - ev.y),
                0,
            )
            inner.dispatchTouchEvent(downEvent)
            // Returned to the pool once dispatched, since obtain supplied it.
            downEvent.recycle()
            innerDispatched = true
        }

        inner.dispatchTouchEvent(ev)
        // Consumes every event while forwarding, so this layout keeps the rest of the gesture.
        return true
    }
}
