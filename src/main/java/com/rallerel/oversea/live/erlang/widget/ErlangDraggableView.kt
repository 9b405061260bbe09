/*
 * Lets the user drag a separate anchor view downward, then dismiss it or spring it back on
 * release. onTouchEvent makes the anchor's translationY follow downward finger travel. On
 * ACTION_UP it chooses between animating to the anchor's height and returning to 0. The choice
 * depends on distance against a third of that height, or on a release speed above
 * VELOCITY_THRESHOLD. executeAnimation keeps one ValueAnimator at a time and calls DismissCallback
 * only after a downward animation. Without setAnchorView no drag is visible, and detaching cancels
 * the animator.
 */
package com.rallerel.oversea.live.erlang.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.cyvenor.aop.RunCatching
import kotlin.math.absoluteValue

class ErlangDraggableView : SkinnableFrameLayout {


    companion object {
        /**
         * Compared against VelocityTracker2's result, which converts pixels per millisecond to
         * pixels per second.
         */
        private const val VELOCITY_THRESHOLD = 1000 // 速度阈值（像素/秒）
        /**
         * Applies to a travel equal to the anchor's full height; shorter travels scale down in
         * proportion.
         */
        private const val MAX_DURATION_MS = 300 // 最大动画时长（毫秒）
    }

    private var downY = 0f
    private val timeRecorder: VelocityTracker2 by lazy { VelocityTracker2() }

    /**
     * 拖动触发的阈值，为 View 高度的 1/3
     */
    private var dragThreshold: Float? = null

    private var callback: DismissCallback? = null


    private var lastMoveEvent: MotionEvent? = null // 记录最后一次移动事件


    /**
     * 需要做偏移动画的控件
     */
    private var anchorView: View? = null

    /**
     * 存放对应的动画，用于 onDetachedFromWindow 的时候取消动画
     */
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        isClickable = true // 通过 clickable 拦截手势，避免传递到下层
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true
    }


    //记录时间 - 速度计算
    class VelocityTracker2 {

        /**
         * Only the first and last recordMove since reset are kept. The velocity is therefore the
         * average over the whole gesture, not the speed at release.
         */
        private var startTimeMs = 0L
        private var lastTimeMs = 0L

        fun reset() {
            startTimeMs = 0
            lastTimeMs = 0
        }

        fun recordMove() {
            // Zero means not started, so only the first call after reset sets the start time.
            if (startTimeMs == 0L) {
                startTimeMs = System.currentTimeMillis()
            }
            lastTimeMs = System.currentTimeMillis()
        }

        fun computeVelocity(deltaY: Float): Float? {

            // 计算时间差（毫秒转秒）
            val timeDiff = lastTimeMs - startTimeMs
            // Avoids dividing by zero when press and release fall in the same millisecond. For
            // example, 300 px over 200 ms gives 1500 px/s.
            if (timeDiff > 0) {
                return deltaY / timeDiff * 1000
            }

            return null
        }


    }

    fun setCallback(callback: DismissCallback) {
        this.callback = callback
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    /**
     * 通过动画，修改 anchorView 的 translationY 值
     */
    @RunCatching
    private fun executeAnimation(from: Float, to: Float) {
        // 是否为 Dismiss 行为（from < to 时为 true），用于 dismiss 的回调
        var shouldDismiss = false

        // Only a downward animation counts as a dismissal. For example, from 120 to 0 springs back
        // without calling onDismiss.
        if (from - to < 0) {
            shouldDismiss = true
        }

        anchorView?.let {

            // Cancelling stops two animators writing translationY at once. A cancelled
            // ValueAnimator still gets onAnimationEnd, so the listener runs with that animator's
            // own shouldDismiss.
            animator?.cancel()

            animator = ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener { animation ->
                    (animation.animatedValue as? Float)?.let { value -> anchorView?.translationY =
                        value
                    }
                }

                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (shouldDismiss) {
                            callback?.onDismiss()
                        }
                    }
                })
                // For example, 200 px of travel on an 800 px anchor gives 300 × 200 / 800 = 75 ms.
                duration = computeDuration(from - to, it).toLong()
            }.also { animator ->
                animator.start()
            }
        }
    }

    @RunCatching
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    @RunCatching
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event goes straight to the superclass.
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下的坐标位置
                this.downY = event.rawY
                // Restarts timing at each press, so no earlier gesture affects the velocity.
                timeRecorder.reset()
                timeRecorder.recordMove()
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - downY // 计算滑动距离
                // Upward travel leaves translationY unchanged, so the anchor never rises above
                // where it rests.
                if (deltaY > 0) { // 只跟踪向下的事件
                    anchorView?.translationY = deltaY // 更新实际的偏移量
                    lastMoveEvent = event // 记录最后一次移动事件
                }
            }

            MotionEvent.ACTION_UP -> {
                // 触控点 Y 轴的偏移量，为结束按下的位置，滑到松手位置，距离按下位置的 Y 轴的差值
                val deltaY = event.rawY - downY

                // 计算手指松开的时候的速度
                timeRecorder.recordMove()
                // The recordMove call just above stamps the release time before the average is
                // taken.
                val velocity = timeRecorder.computeVelocity(deltaY)
                Log.d("velocity", "$velocity")

                // A null velocity, from zero elapsed time, never triggers dismissal by speed.
                val shouldDismissForVelocity = velocity?.let { it > VELOCITY_THRESHOLD } ?: false


                if (deltaY > 0) {
                    anchorView?.let {
                        // 阈值为 View 高度的 1/3
                        if (dragThreshold == null) {
                            // For example, a 900 px anchor gives a 300 px threshold. A release
                            // beyond that distance, or fast enough, dismisses.
                            dragThreshold = it.measuredHeight / 3f
                        }

                        // 超过阈值 消失动画，没超过阈值，回弹动画
                        // 如果速度超过 VELOCITY_THRESHOLD，无视目前的距离
                        dragThreshold?.let { threshHold ->
                            if (deltaY > threshHold || shouldDismissForVelocity) {
                                // Animates from the release distance, which can differ slightly
                                // from the translationY set by the last ACTION_MOVE.
                                executeAnimation(from = deltaY, to = it.measuredHeight.toFloat())
                            } else {
                                executeAnimation(from = deltaY, to = 0f)
                            }
                        }
                    }
                } else {
                    // A release at or above the press point restores the anchor if earlier moves
                    // had pushed it down.
                    anchorView?.let {
                        if (it.translationY != 0f) {
                            executeAnimation(from = it.translationY, to = 0f)
                        }
                    }
                }
            }

            // A cancelled gesture always springs back and never dismisses.
            MotionEvent.ACTION_CANCEL -> {
                anchorView?.let {
                    if (it.translationY != 0f) {
                        executeAnimation(from = it.translationY, to = 0f)
                    }
                }
            }
        }

        // Because the view is clickable, the superclass returns true, which keeps the rest of the
        // gesture coming here.
        return super.onTouchEvent(event)
    }

    /**
     * 拖动关闭动画结束后的回调
     */
    interface DismissCallback {
        fun onDismiss()
    }


    /**
     * 根据滚动的幅度占比，求得实际需要的时间
     */
    private fun computeDuration(deltaY: Float, view: View): Float = MAX_DURATION_MS * (deltaY.absoluteValue / view.measuredHeight)

}
