/*
 * A frame layout that lets the user drag an anchor view downward. On release it either slides the
 * anchor on by its full measured height or springs it back to 0. onTouchEvent moves the anchor
 * with the finger and records the gesture's start and end times in VelocityTracker2. On release it
 * picks a target from the distance and speed, and executeAnimation plays that move.
 * DragCallback.onDragDismissed is called only for downward slides. Nothing moves until
 * setAnchorView has been called.
 */
package com.rallerel.oversea.me.view.widget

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

class MeDraggableView : SkinnableFrameLayout {

    companion object {
        private const val MAX_DURATION_MS = 300
        /**
         * Release speed, in pixels per second, above which a downward drag counts as a fling.
         */
        private const val VELOCITY_THRESHOLD = 1000

        /**
         * Scales the slide time by the share of the view's height covered; for example, 300 px on
         * a 900 px view gives 300 * 1/3 = 100 ms.
         */
        private fun durationFor(distance: Float, view: View): Float {
            return MAX_DURATION_MS * (Math.abs(distance) / view.measuredHeight)
        }

        private fun updateTranslation(view: MeDraggableView, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.let {
                view.anchorView?.translationY = it
            }
        }
    }

    private var anchorView: View? = null

    /**
     * One third of the anchor's measured height, computed at the first downward release and then
     * kept; for example, 300 px for a 900 px view.
     */
    private var dragThreshold: Float? = null

    private val timeRecorder by lazy {
        createTimeRecorder()
    }

    private var animator: ValueAnimator? = null

    private var lastEvent: MotionEvent? = null

    private var callback: DragCallback? = null

    private var startY: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    fun setCallback(callback: DragCallback) {
        this.callback = callback
    }

    init {
        // 需要设置以让 touch 事件传递给自己
        isClickable = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running slide so it does not keep moving the anchor after detach.
        animator?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.rawY
                timeRecorder.reset()
                timeRecorder.recordTime()
            }
            MotionEvent.ACTION_UP -> {
                val distanceY = event.rawY - startY
                timeRecorder.recordTime()
                val velocity = timeRecorder.computeVelocity(distanceY)
                Log.d("velocity", velocity.toString())
                // A null velocity, when down and up fall in the same millisecond, counts as no
                // fling; 200 px in 100 ms gives 2000 px/s, which is a fling.
                val isQuickFling = velocity?.let { it > VELOCITY_THRESHOLD } ?: false
                // A downward release slides on or springs back; an upward one springs back to 0.
                if (distanceY > 0f) {
                    anchorView?.let { view ->
                        if (dragThreshold == null) {
                            dragThreshold = view.measuredHeight / 3f
                        }
                        dragThreshold?.let {
                            // Past the threshold or flung, the anchor slides on to its full
                            // height, which fires the dismiss callback; otherwise it returns to 0.
                            if (distanceY > it || isQuickFling) {
                                executeAnimation(distanceY, view.measuredHeight.toFloat())
                            } else {
                                executeAnimation(distanceY, 0f)
                            }
                        }
                    }
                } else {
                    anchorView?.let { view ->
                        if (view.translationY > 0f) {
                            executeAnimation(view.translationY, 0f)
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture springs the anchor view back to 0.
                anchorView?.let { view ->
                    if (view.translationY > 0f) {
                        executeAnimation(view.translationY, 0f)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceY = event.rawY - startY
                // Only downward offsets are applied, so the anchor never rises above its resting
                // place; an upward move keeps the last downward offset.
                if (distanceY > 0) {
                    anchorView?.translationY = distanceY
                    lastEvent = event
                }
            }
        }
        // Because isClickable is set, the base handler claims the gesture, so later MOVE and UP
        // events reach this view.
        return super.onTouchEvent(event)
    }

    fun executeAnimation(fromY: Float, toY: Float) {
        // A move toward a larger translation, that is, the slide to full height, is the dismiss
        // case.
        val dismissing = fromY - toY < 0
        anchorView?.let { view ->
            val durationValueFunction = { durationFor(fromY - toY, view) }
            animator?.cancel()
            animator = ValueAnimator.ofFloat(fromY, toY).apply {
                addUpdateListener { value -> updateTranslation(this@MeDraggableView, value) }
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled
                    // dismiss slide still reports dismissal.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (dismissing) {
                            callback?.onDragDismissed()
                        }
                    }
                })
                duration = durationValueFunction().toLong()
                start()
            }
        }
    }

    private fun createTimeRecorder(): VelocityTracker2 {
        return VelocityTracker2()
    }

    interface DragCallback {
        fun onDragDismissed()
    }

    /**
     * Measures the time between the first and last recordTime calls since reset; only DOWN and UP
     * feed it, so it gives the average speed over the whole gesture.
     */
    class VelocityTracker2 {

        private var startTimeMs: Long = 0L

        private var lastTimeMs: Long = 0L

        fun recordTime() {
            // Only the first call after reset sets the start time.
            if (startTimeMs == 0L) {
                startTimeMs = System.currentTimeMillis()
            }
            lastTimeMs = System.currentTimeMillis()
        }

        fun reset() {
            startTimeMs = 0L
            lastTimeMs = 0L
        }

        fun computeVelocity(distance: Float): Float? {
            val duration = lastTimeMs - startTimeMs
            return if (duration > 0) {
                // Pixels per millisecond times 1000 gives pixels per second; with no elapsed time
                // it returns null instead of dividing by zero.
                distance / duration * 1000
            } else {
                null
            }
        }

    }

}
