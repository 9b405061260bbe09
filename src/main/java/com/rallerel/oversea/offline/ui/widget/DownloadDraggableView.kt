/*
 * Lets the user drag an attached anchor view downward with a finger and, on release, either slides
 * it away or snaps it back. Move events set the anchor's translationY directly. On release, the
 * drag distance is compared with a third of the anchor's height, and a rough velocity is taken
 * from the down and up timestamps. A ValueAnimator then carries the translation to the anchor's
 * full height or back to zero, and its listener fires the dismiss callback only when the motion
 * headed downward. Nothing moves until setAnchorView has been called.
 */
package com.rallerel.oversea.offline.ui.widget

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

class DownloadDraggableView : SkinnableFrameLayout {

    companion object {
        /**
         * Milliseconds for an animation spanning the anchor's full height; shorter distances get a
         * proportional share.
         */
        const val MAX_ANIMATION_DURATION = 300
        /**
         * Pixels per second; a release faster than this dismisses even when the drag is short.
         */
        const val VELOCITY_THRESHOLD = 1000
    }

    private var callback: DismissCallback? = null

    /**
     * Being clickable makes the base onTouchEvent return true on ACTION_DOWN, so this view keeps
     * receiving the move and up events of the gesture.
     */
    constructor(context: Context) : super(context) {
        isClickable=true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        isClickable=true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        isClickable=true
    }

    private var anchorView: View? = null

    /**
     * Set on the first downward release to a third of the anchor's measured height and kept after
     * that.
     */
    private var dragThreshold: Float?=null

    private val timeRecorder: VelocityTracker2 by lazy { createTimeRecorder() }

    private fun createTimeRecorder():VelocityTracker2{
        return VelocityTracker2()
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
    }

    fun setCallback(callback: DismissCallback) {
        this.callback = callback
    }

    private var animator:ValueAnimator?=null

    interface DismissCallback {
        fun onDismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    private var touchDownY: Float = 0f
    private var lastMotionEvent:MotionEvent?=null
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event==null) {
            return super.onTouchEvent(event);
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is screen-relative, so the reference point does not shift while views
                // translate.
                touchDownY = event.rawY
                // Resetting first makes the tracker's start time the moment of this touch-down.
                timeRecorder.reset()
                timeRecorder.recordTime()
            }

            MotionEvent.ACTION_MOVE -> {
                val diffY = event.rawY - touchDownY
                // Only downward drags move the anchor. Moving back above the start point leaves
                // the last translation in place until release.
                if (diffY > 0) {
                    anchorView?.apply {
                        translationY = diffY
                    }
                    lastMotionEvent=event
                }
            }

            MotionEvent.ACTION_UP -> {
                val diffY = event.rawY - touchDownY
                timeRecorder.recordTime()
                // E.g. 300 px in 200 ms gives 1500 px/s; null when down and up fall in the same
                // millisecond.
                val velocity=timeRecorder.calculateVelocity(diffY)
                Log.d("velocity",velocity.toString())
                val fastSwipe= velocity!=null && velocity>VELOCITY_THRESHOLD
                if (diffY> 0){
                    anchorView?.apply {
                        if (dragThreshold==null){
                            // E.g. a 900 px tall anchor gives a 300 px threshold.
                            dragThreshold=measuredHeight/3.0f
                        }
                        dragThreshold?.let {
                            if (diffY>it || fastSwipe) {
                                executeAnimation(diffY, measuredHeight.toFloat())
                            } else {
                                executeAnimation(diffY, 0f)
                            }
                        }
                    }
                } else {
                    // A release at or above the start point settles whatever translation the last
                    // downward move left.
                    anchorView?.apply {
                        if (translationY != 0f) executeAnimation(translationY, 0f)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                anchorView?.apply {
                    if (translationY != 0f) executeAnimation(translationY, 0f)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun executeAnimation(start:Float, end:Float){
        // Animating further down (towards the full height) means the view gets dismissed
        val shouldDismiss=start-end<0
        anchorView?.let { view ->
            animator?.cancel()
            animator=ValueAnimator.ofFloat(start, end).apply {
                addUpdateListener {
                    it.updateTranslation()
                }
                interpolator = DecelerateInterpolator()
                addListener(DismissAnimatorListener(shouldDismiss, this@DownloadDraggableView))

                // E.g. 150 px left on a 900 px anchor gives 150/900 × 300 = 50 ms.
                duration=calculateDuration(start-end,view).toLong()
                this.start()
            }
        }

    }

    private fun ValueAnimator.updateTranslation() {
        anchorView?.apply {
            // ofFloat produces Float values; the safe cast skips any frame that is not one.
            val number=this@updateTranslation.animatedValue as? Float
            number?.let{
                translationY = it
            }
        }
    }

    private fun calculateDuration(diffY:Float,view: View):Float{
        val heightRatio=Math.abs(diffY)/view.measuredHeight
        return heightRatio*MAX_ANIMATION_DURATION
    }

    class DismissAnimatorListener(private val dismiss: Boolean, private val view: DownloadDraggableView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Besides a normal finish, this also runs after cancel(), for example from a new drag
            // or detaching from the window.
            super.onAnimationEnd(animation)
            if (dismiss) {
                view.callback?.onDismiss()
            }
        }
    }

    class VelocityTracker2 {
        private var startTime: Long = 0
        private var lastTime: Long = 0

        fun recordTime() {
            // Only the first call after reset sets the start; later calls just move the end time.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            lastTime = System.currentTimeMillis()
        }

        // Pixels per second over the recorded time span, or null if no time has passed
        fun calculateVelocity(diff:Float): Float? {
            val timeDiff = lastTime - startTime
            return if (timeDiff > 0) {
                diff / (timeDiff) * 1000
            } else null
        }

        fun reset() {
            startTime = 0
            lastTime = 0
        }
    }
}
