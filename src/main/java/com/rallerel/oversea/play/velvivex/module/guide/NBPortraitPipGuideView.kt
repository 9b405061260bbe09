package com.rallerel.oversea.play.velvivex.module.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rallerel.oversea.play.R

/**
 * The portrait picture-in-picture guide, written from its caller (NBControlPanelLayer): a tip
 * placed under the PiP entry of the portrait top panel, with a close button. A tap on the tip is
 * the guide's action (the layer then opens picture-in-picture), the close button and the end of
 * the countdown close it; it pulses while it shows and fades out when dismissed.
 */
class NBPortraitPipGuideView(context: Context) : FrameLayout(context) {

    private val tipLayout = LinearLayout(context)
    private var actionListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null
    private var guideAnimator: ObjectAnimator? = null
    private val countdown = Runnable { closeListener?.invoke() }

    init {
        tipLayout.gravity = Gravity.CENTER_VERTICAL
        tipLayout.setBackgroundColor(0xE6FFFFFF.toInt())
        val tip = TextView(context)
        tip.setText(R.string.str_pip_open)
        tip.setTextColor(0xFF222222.toInt())
        tip.setPadding(24, 12, 12, 12)
        tip.setOnClickListener { actionListener?.invoke() }
        val close = ImageView(context)
        close.setImageResource(R.drawable.icon_close_normal)
        close.setOnClickListener { closeListener?.invoke() }
        tipLayout.addView(tip)
        tipLayout.addView(close, LinearLayout.LayoutParams(48, 48))
        addView(tipLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        actionListener = listener
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        closeListener = listener
    }

    /** Places the tip right under the anchor, its right edge on the anchor's. */
    fun attachToAnchor(anchor: View) {
        post {
            val anchorLoc = IntArray(2)
            val ownLoc = IntArray(2)
            anchor.getLocationInWindow(anchorLoc)
            getLocationInWindow(ownLoc)
            tipLayout.x = (anchorLoc[0] - ownLoc[0] + anchor.width - tipLayout.width).coerceAtLeast(0).toFloat()
            tipLayout.y = (anchorLoc[1] - ownLoc[1] + anchor.height).toFloat()
        }
    }

    fun startGuideAnimation() {
        stopGuideAnimation()
        guideAnimator = ObjectAnimator.ofFloat(tipLayout, "alpha", 1f, 0.6f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopGuideAnimation() {
        guideAnimator?.cancel()
        guideAnimator = null
        tipLayout.alpha = 1f
    }

    /** The guide closes itself, as its close button does, when the countdown ends. */
    fun startCountdown() {
        removeCallbacks(countdown)
        postDelayed(countdown, COUNTDOWN_MS)
    }

    fun cancelCountdown() {
        removeCallbacks(countdown)
    }

    fun playDismissAnimation(completion: () -> Any?) {
        stopGuideAnimation()
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    completion()
                }
            })
            start()
        }
    }

    fun release() {
        cancelCountdown()
        stopGuideAnimation()
        actionListener = null
        closeListener = null
    }

    companion object {
        const val COUNTDOWN_MS = 5000L
    }
}
