/*
 * Animator listener that copies each animated value onto the default theme background's alpha, so
 * the animator must produce Float values or the cast fails.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.animation.ValueAnimator
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class BgAlphaUpdateListener(private var rtActivity: MGVideoPlayActivity) : ValueAnimator.AnimatorUpdateListener {
    @WithTryCatchRuntime
    override fun onAnimationUpdate(animation: ValueAnimator) {
        rtActivity.binding.ivDefaultBgTheme.alpha = animation.animatedValue as Float
    }
}
