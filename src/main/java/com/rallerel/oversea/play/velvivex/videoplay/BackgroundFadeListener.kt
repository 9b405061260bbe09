/*
 * Disables swiping on the activity's pager while a background animation runs, sets the
 * pending-ad-render flag around the animation, and at the end sets the default background's alpha
 * to targetAlpha.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BackgroundFadeListener(val activity: MGVideoPlayActivity, private val targetAlpha: Float) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Both callbacks do nothing once the activity is finishing, so the views of a closing
        // screen are not touched.
        if (activity.isFinishing) return
        setPendingAdRender(activity, false)
        getBinding(activity).viewPager.isUserInputEnabled = true
        getBinding(activity).ivDefaultBgTheme.alpha = targetAlpha
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (activity.isFinishing) return
        getBinding(activity).viewPager.isUserInputEnabled = false
        setPendingAdRender(activity, true)
    }
}
