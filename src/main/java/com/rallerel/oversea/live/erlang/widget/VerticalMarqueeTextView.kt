package com.rallerel.oversea.live.erlang.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The camera entry's title in the erlang room (written from ErlangLiveFragment, which sets its text
 * one character a line and starts the marquee when it runs past four lines): a clipped frame whose
 * text scrolls upwards in a loop while the marquee runs.
 */
class VerticalMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView: TextView = TextView(context, attrs).apply { gravity = Gravity.CENTER_HORIZONTAL }

    private var animator: ObjectAnimator? = null

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        clipChildren = true
        addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Scrolls the text up by the height that overflows the frame, over and over. */
    fun startMarquee() {
        stopMarquee()
        val overflow = (textView.height - height).toFloat()
        if (overflow <= 0f) {
            return
        }
        animator = ObjectAnimator.ofFloat(textView, "translationY", 0f, -overflow).apply {
            duration = (overflow * 20).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopMarquee() {
        animator?.cancel()
        animator = null
        textView.translationY = 0f
    }

    override fun onDetachedFromWindow() {
        stopMarquee()
        super.onDetachedFromWindow()
    }
}
