/*
 * Receiver tied to one MGVideoPlayActivity instance; onReceive returns at once on a null intent
 * and otherwise only reads the intent's action.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

open class ActionBroadcastReceiver(private val rtActivity: MGVideoPlayActivity) : BroadcastReceiver() {
    @WithTryCatchRuntime
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        intent.action
    }
}
