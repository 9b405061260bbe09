/*
 * A failed theme image load hides both theme views and makes the default background transparent. A
 * successful load changes nothing.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.view.View
import app.image.callback.BaseCallback

class ThemeLoadCallback(private val activity: MGVideoPlayActivity) : BaseCallback {
   override fun onSuccess() {}

   override fun onError() {
      activity.getBinding().ivBgTheme.visibility = View.GONE
      activity.getBinding().ivDefaultBgTheme.alpha = 0f
      activity.getBinding().ivDefaultTheme.visibility = View.GONE
   }
}
