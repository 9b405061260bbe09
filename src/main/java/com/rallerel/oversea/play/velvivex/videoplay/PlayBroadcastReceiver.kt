/*
 * Broadcast receiver bound to the video play activity. It reads the intent's action and returns
 * early when either one is null.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class PlayBroadcastReceiver(
    private val activity: MGVideoPlayActivity
) : android.content.BroadcastReceiver() {

    @WithTryCatchRuntime
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        val action = intent?.action ?: return
    }
}
