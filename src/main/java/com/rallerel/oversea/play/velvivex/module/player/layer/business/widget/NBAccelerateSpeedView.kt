/*
 * Plays a speed-up animation over the player, made of an overlay drawn by forwardSpeedArcView
 * whose radius widens and then fades, plus three indicators (forward1 to forward3) that light up
 * in turn on a loop. Callers set fullScreen and accelerate first, then call setMaxSpeed and
 * setSpeedForward to pick the label and sizes, then startDraw. stopDraw ends both animators,
 * cancels the pending fade and hides the indicators. The layout is inflated once at construction,
 * and each startDraw replaces both animator fields.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ResourceIds
import app.util7.ScreenUtil
import com.rallerel.oversea.play.databinding.LayoutAccelerateSpeedBinding
import com.cyvenor.aop.RunCatching

/**
 * 加速/倍速动效view
 */
class NBAccelerateSpeedView : ConstraintLayout {
    /**
     * Inflating with this as the root attaches the layout's children to this view, and bind wraps
     * the returned root. The constructor bodies are empty, so binding is ready before any method
     * can run.
     */
    private val binding: LayoutAccelerateSpeedBinding =
        LayoutAccelerateSpeedBinding.bind(View.inflate(context, ResourceIds.layout.layout_accelerate_speed, this))

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * Both animators are created in startDraw and ended in stopDraw, and stay null until the first
     * startDraw.
     */
    private var arcAnimator: ValueAnimator? = null
    private var forwardAnimator: ValueAnimator? = null

    /**
     * Read by setSpeedForward to choose between the full-screen and smaller sizes, so set it
     * before that call.
     */
    var fullScreen: Boolean = true
    var accelerate: Boolean = true

    @RunCatching
    fun setMaxSpeed(speed: Float) {
        // The float comparison is exact, so only a value of exactly 3f picks the 3x label; 2.99f
        // or 4f gets the general tip.
        if (speed == 3f) {
            binding.tvForwardSpeed.text = context.getString(ResourceIds.string.speed_play_tip_3x_txt)
        } else {
            binding.tvForwardSpeed.text = context.getString(ResourceIds.string.speed_play_tip_txt)
        }
    }

    @RunCatching
    fun setSpeedForward(x: Float, y: Float) {
        var x = x
        // A point in the right half is shifted left by half the screen width, so x lands within
        // the left half. For example, with a 2400 px wide screen, x = 1559 is over 1200 and
        // becomes 359, while x = 800 stays as it is.
        if (x > ScreenUtil.getScreenWidth(context) shr 1) {
            x = x - (ScreenUtil.getScreenWidth(context) shr 1)
        }

        binding.forwardSpeedArcView.setCenter(x, y)
        binding.forwardSpeedArcView.setIsSpeedForward(accelerate)
        binding.forwardSpeedArcView.setIsFullScreen(fullScreen)
        // Full-screen defaults: the first indicator's start margin, each indicator's width and
        // height, and the label size. The branch below replaces all four when fullScreen is false.
        var l1 = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_90)
        var h1 = ScreenUtil.toPixelsFromDp(context, 16.5f)
        var h2 = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_18)
        var text = 20f
        if (!fullScreen) {
            l1 = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_30)
            h1 = ScreenUtil.toPixelsFromDp(context, 13.5f).toInt()
            h2 = context.getResources().getDimensionPixelSize(ResourceIds.dimen.dp_15)
            text = 16f
        }

        // COMPLEX_UNIT_DIP sizes the label in dp, so the system font scale does not enlarge it.
        binding.tvForwardSpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text)
        // The layout params are changed in place. Only forward1 gets the start margin, while
        // forward2 and forward3 get only the width and height.
        var layoutParams = binding.forward1.layoutParams as LayoutParams
        layoutParams.width = h1
        layoutParams.height = h2
        layoutParams.setMarginStart(l1)

        layoutParams = binding.forward2.layoutParams as LayoutParams
        layoutParams.width = h1
        layoutParams.height = h2

        layoutParams = binding.forward3.layoutParams as LayoutParams
        layoutParams.width = h1
        layoutParams.height = h2
    }


    /**
     * 开始动效
     */
    @RunCatching
    fun startDraw() {
        // The radius is the hypotenuse of half the screen width and the full height. On a
        // 2400x1080 screen that is hypot(1200, 1080), about 1614.4 px.
        val radius =
            Math.hypot((ScreenUtil.getScreenWidth(context) shr 1).toDouble(), ScreenUtil.getScreenHeight(context).toDouble())
                .toFloat()
        arcAnimator = ValueAnimator.ofFloat(0f, 1f)
        arcAnimator?.apply {
            duration = 500L
            addUpdateListener { animation: ValueAnimator ->
                val fraction = animation.animatedFraction
                // The alpha follows the fraction until 0.3 and then stays at 0.3. The radius keeps
                // growing to the full value.
                binding.forwardSpeedArcView.setAlpha(fraction.coerceAtMost(0.3f))
                binding.forwardSpeedArcView.setRadius(radius * fraction)
            }
            addListener(object : AnimatorListenerAdapter() {
                // When the widening ends, a fade to alpha 0 is scheduled: it waits 500 ms and then
                // runs for 1000 ms.
                override fun onAnimationEnd(animation: Animator) {
                    binding.forwardSpeedArcView.clearAnimation()
                    binding.forwardSpeedArcView.animate().alpha(0f).setDuration(1000).setStartDelay(500)
                }
            })
            start()
        }

        // Each cycle runs from 3 down to 0 and restarts endlessly. At 2.5, forward1 and forward2
        // are both at 0.5. At 1.25, forward2 is at 0.25 and forward3 at 0.75. Below 1, only
        // forward3 shows, fading out.
        forwardAnimator = ValueAnimator.ofFloat(3f, 2f, 1f, 0f)
        forwardAnimator?.apply {
            duration = 900L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation: ValueAnimator ->
                val progress = animation.getAnimatedValue() as Float
                if (progress > 2) {
                    val alpha = progress - 2
                    binding.forward1.setAlpha(alpha)
                    binding.forward2.setAlpha(1 - alpha)
                    binding.forward3.setAlpha(0f)
                } else if (progress > 1) {
                    val alpha = progress - 1
                    binding.forward1.setAlpha(0f)
                    binding.forward2.setAlpha(alpha)
                    binding.forward3.setAlpha(1 - alpha)
                } else {
                    binding.forward1.setAlpha(0f)
                    binding.forward2.setAlpha(0f)
                    binding.forward3.setAlpha(progress)
                }
            }
            start()
        }
    }

    @RunCatching
    fun stopDraw() {
        // end() on arcAnimator fires onAnimationEnd, which schedules the fade. The cancel call
        // below therefore has to come after it, or the fade would still run.
        arcAnimator?.end()
        forwardAnimator?.end()
        binding.forwardSpeedArcView.clearAnimation()
        binding.forwardSpeedArcView.animate()?.cancel()
        // All three alphas are forced to 0 whatever value forwardAnimator last set.
        binding.forward1.setAlpha(0f)
        binding.forward2.setAlpha(0f)
        binding.forward3.setAlpha(0f)
    }
}
