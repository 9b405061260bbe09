/*
 * When run, attaches the activity's free-view helper to the ad preview container.
 */
package com.rallerel.oversea.play.velvivex.videoplay

class AdPreviewRunnable(private val activity: MGVideoPlayActivity) : Runnable {
   override fun run() {
      activity.freeViewHelperOf.attachContainer(activity.getBinding().flAdPreviewContainer)
   }
}
