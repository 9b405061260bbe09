/*
 * When run, asks the dual-screen helper singleton to switch the given activity to full screen.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper

class FullScreenRunnable(private val activity: MGVideoPlayActivity) : Runnable {
   override fun run() {
      NBDualScreenMagicCubeHelper.getInstance().changeToFullScreen(activity)
   }
}
