/*
 * Sets the default background theme image on an MGVideoPlayActivity to a fixed alpha when run, but
 * only while the activity is neither destroyed nor finishing.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class DefaultBgAlphaRunnable(
    private val activity: MGVideoPlayActivity,
    private val alpha: Float
) : Runnable {

    @WithTryCatchRuntime
    override fun run() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            MGVideoPlayActivity.getBinding(activity).ivDefaultBgTheme.alpha = alpha
        }
    }
}
