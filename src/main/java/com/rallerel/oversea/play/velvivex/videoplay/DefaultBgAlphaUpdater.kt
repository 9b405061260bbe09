/*
 * Animator listener that copies each frame's animated value onto the alpha of the activity's
 * default background theme image. The animator must produce Float values, or the cast fails.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.animation.ValueAnimator
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class DefaultBgAlphaUpdater(
    private val activity: MGVideoPlayActivity
) : ValueAnimator.AnimatorUpdateListener {

    @WithTryCatchRuntime
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        val value = animation.animatedValue as Float
        MGVideoPlayActivity.getBinding(activity).ivDefaultBgTheme.alpha = value
    }
}
