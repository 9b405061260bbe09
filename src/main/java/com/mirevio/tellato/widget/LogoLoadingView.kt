/*
 * Pulses the image's alpha from 0.1 up to 0.5 and back every 1.5 seconds, forever, as a loading
 * cue. start shows the view and builds the animator on first use; stop hides the view, cancels the
 * animator and drops it, so the next start builds a fresh one.
 */
package com.mirevio.tellato.widget

import androidx.annotation.Keep
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import com.rallerel.imgo.nightmode.view.SkinnableImageView
import viewutil.ViewUtils2

class LogoLoadingView @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinnableImageView(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    fun start() {
        ViewUtils2.setVisibility(this, VISIBLE)
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 0.5f, 0.1f).apply {
                duration = 1500
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        // Repeated start calls leave a running pulse alone instead of restarting it.
        if (animator?.isRunning != true) {
            animator?.start()
        }
    }

    fun stop() {
        ViewUtils2.setVisibility(this, INVISIBLE)
        animator?.cancel()
        animator = null
    }
}
