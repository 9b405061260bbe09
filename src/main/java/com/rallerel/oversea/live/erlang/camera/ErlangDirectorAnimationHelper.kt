/*
 * Plays a tip animation on an image view and a text view, guarded by a stored boolean flag: the
 * image's alpha dips and recovers while the text's rises and falls. showTipGuideAnimator checks
 * and sets TIP_KEY and resets playCount, and playTipAnimation re-calls itself from each round's
 * end listener.
 */
package com.rallerel.oversea.live.erlang.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.util7.PrefsKeys
import com.cyvenor.aop.RunCatching

class ErlangDirectorAnimationHelper {

    private var playCount: Int = 0

    private fun playTipAnimation(imageView: View, textView: View) {
        val animatorSet = AnimatorSet()
        // Trace: playCount 0 plays at once, 1 plays after START_DELAY, and 2 stops here, so
        // exactly two rounds run.
        if (playCount > 1) {
            return
        }
        val animatorIn = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, -0.5f, 1.0f)

        val animatorText = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1.5f, 0f)

        animatorSet.duration = SHOW_DURATION

        if (playCount > 0) {
            animatorSet.startDelay = START_DELAY
        }
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            @RunCatching
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                playCount += 1
                playTipAnimation(imageView, textView)
            }
        })

        animatorSet.play(animatorIn).with(animatorText)

        animatorSet.start()
    }

    @RunCatching
    fun showTipGuideAnimator(imageView: View, textView: View) {
        if (PrefsKeys.getBoolean(TIP_KEY, false)) {
            return
        }
        // The flag is written before playing, so later calls return early even if this run is cut
        // short.
        PrefsKeys.putBoolean(TIP_KEY, true)
        playCount = 0
        playTipAnimation(imageView, textView)
    }

    companion object {
        const val START_DELAY = 1000L
        const val SHOW_DURATION = 3000L
        const val TIP_KEY = "director_animation_tip"
    }

}
