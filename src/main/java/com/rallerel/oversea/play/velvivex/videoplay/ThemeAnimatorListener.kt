/*
 * While the theme animation runs, swiping on the view pager is blocked and isPipEntered is set.
 * When it ends, both are restored and the given alpha is applied to the default background theme
 * image.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ThemeAnimatorListener(private val activity: MGVideoPlayActivity, private val alpha: Float) : AnimatorListenerAdapter() {
   override fun onAnimationStart(animation: Animator) {
      super.onAnimationStart(animation)
      // The isFinishing checks skip these view updates once the activity is finishing.
      if (!activity.isFinishing) {
         activity.getBinding().viewPager.isUserInputEnabled = false
         activity.isPipEntered = true
      }
   }

   override fun onAnimationEnd(animation: Animator) {
      super.onAnimationEnd(animation)
      if (!activity.isFinishing) {
         activity.isPipEntered = false
         activity.getBinding().viewPager.isUserInputEnabled = true
         activity.getBinding().ivDefaultBgTheme.alpha = alpha
      }
   }
}
