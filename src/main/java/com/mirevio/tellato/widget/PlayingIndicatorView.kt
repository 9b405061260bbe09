/*
 * Draws three rounded bars, bottom-aligned and centered, whose heights rise and fall in staggered
 * sine waves to show playback. One 0..1 animator runs while the view is attached, rewrites
 * barScales on each frame and invalidates. onDraw turns each scale into a height between 2dp and
 * 6dp, and onMeasure requests a fixed size from the bar dimensions, ignoring the given specs.
 */
package com.mirevio.tellato.widget

import androidx.annotation.Keep
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.rallerel.imgo.nightmode.view.SkinnableView
import config5.ResourceIds
import kotlin.math.sin

class PlayingIndicatorView @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinnableView(context, attrs, defStyleAttr) {
    companion object {
        private const val BAR_COUNT = 3
        private const val BAR_WIDTH_SCALE = 1.6f
        private const val BAR_GAP_SCALE = 1.4f
        private const val MIN_HEIGHT_SCALE = 2f
        private const val MAX_HEIGHT_SCALE = 6f
        private const val PADDING_SCALE = 2f
        private const val ANIMATION_DURATION = 900L
        /**
         * Offsets each bar by a third of a cycle, so the three waves are 120 degrees apart.
         */
        private const val PHASE_STEP = 1f / BAR_COUNT
    }

    private val density = resources.displayMetrics.density
    private val barWidth = BAR_WIDTH_SCALE * density
    private val barGap = BAR_GAP_SCALE * density
    private val minBarHeight = MIN_HEIGHT_SCALE * density
    private val maxBarHeight = MAX_HEIGHT_SCALE * density
    private val cornerRadius = barWidth / 2f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ResourceIds.ColorIds.sd_text_white)
        style = Paint.Style.FILL
    }

    /**
     * Starting heights, used until the first animation frame replaces them.
     */
    private val barScales = floatArrayOf(0.3f, 0.6f, 0.9f)

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ANIMATION_DURATION
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            barScales[0] = computeWave(value, 0f)
            barScales[1] = computeWave(value, PHASE_STEP)
            barScales[2] = computeWave(value, PHASE_STEP * 2)
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach cancels the animator, isStarted is false, so reattaching starts it again.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At density 2, bars 3.2px wide with 2.8px gaps give 3*3.2 + 2*2.8 = 15.2px, centered in
        // the view's width.
        val totalWidth = BAR_COUNT * barWidth + (BAR_COUNT - 1) * barGap
        var startX = (width - totalWidth) / 2f
        val baseline = height.toFloat()
        for (i in 0 until BAR_COUNT) {
            // At density 2, a scale of 0.5 gives 4 + (12 - 4) * 0.5 = 8px, drawn upward from the
            // bottom edge.
            val barHeight = minBarHeight + (maxBarHeight - minBarHeight) * barScales[i]
            val left = startX + i * (barWidth + barGap)
            canvas.drawRoundRect(
                left, baseline - barHeight, left + barWidth, baseline, cornerRadius, cornerRadius, paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = BAR_COUNT * barWidth + (BAR_COUNT - 1) * barGap
        // Leaves 2dp of headroom above the tallest bar; each part is truncated to whole pixels on
        // its own.
        val desiredHeight = maxBarHeight.toInt() + (PADDING_SCALE * density).toInt()
        setMeasuredDimension(desiredWidth.toInt(), desiredHeight)
    }

    // Maps the animation progress plus a phase offset onto a sine wave in the range 0..1
    private fun computeWave(animatedValue: Float, offset: Float): Float {
        // At value 0 with offset 1/3, sin(2π/3) ≈ 0.866, which maps to about 0.93.
        val wave = sin((animatedValue + offset) * 2 * Math.PI).toFloat()
        return (wave * 0.5f) + 0.5f
    }
}
