/*
 * Runnable that sets the default theme background's alpha to a fixed value, skipping the write
 * once the activity is finishing or destroyed.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class BgAlphaRunnable(
    private var rtActivity: MGVideoPlayActivity,
    private val alpha: Float
) : Runnable {
    @WithTryCatchRuntime
    override fun run() {
        if (!rtActivity.isDestroyed && !rtActivity.isFinishing) {
            rtActivity.binding.ivDefaultBgTheme.alpha = alpha
        }
    }
}
