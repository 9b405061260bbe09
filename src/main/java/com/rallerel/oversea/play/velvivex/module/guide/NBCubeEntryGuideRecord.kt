/*
 * Tracks a single on-screen showing of the cube entry guide, as a process-wide instance using the
 * base record's 48-hour, two-show limits. setShowComplete marks the guide as showing and posts
 * hideRunnable to the main looper six seconds later. That runnable records the show, clears the
 * flag and notifies the listener if it is still reachable. reset cancels a pending hide without
 * recording or notifying.
 */
package com.rallerel.oversea.play.velvivex.module.guide

import android.os.Handler
import android.os.Looper
import com.cyvenor.aop.RunCatching
import log.Logger
import java.lang.ref.WeakReference

class NBCubeEntryGuideRecord private constructor() : NBBaseGuideRecord(GUIDE_INTERVAL_MILLIS, STORAGE_KEY, MAX_SHOW_COUNT) {

    companion object {
        const val STORAGE_KEY = "NB_CUBE_ENTRY_GUIDE"

        //间隔 : 48h
        const val GUIDE_INTERVAL_MILLIS = 2L * 24 * 60 * 60 * 1000

        //最多显示2次
        const val MAX_SHOW_COUNT = 2

        const val HIDE_DELAY_MILLIS = 6L * 1000

        val instance: NBCubeEntryGuideRecord by lazy(LazyThreadSafetyMode.NONE) {
            NBCubeEntryGuideRecord()
        }

    }


    private var showing = false
    private var callbackRef: WeakReference<GuideDismissListener>? = null
    private var handler: Handler? = null
    private val hideRunnable = Runnable {
        recordShowTime()
        hide()
    }

    @RunCatching
    fun setShowComplete(callback: GuideDismissListener) {
        // A call made while already showing is ignored and keeps the first listener and timer.
        if (showing) {
            Logger.i("00", tag, "guide is showing")
            return
        }
        this.callbackRef = WeakReference(callback)
        showing = true
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            // Removes any hide left pending before posting again, so only one hide is queued.
            handler?.removeCallbacks(hideRunnable)
        }
        handler?.postDelayed(hideRunnable, HIDE_DELAY_MILLIS)
    }

    fun isShowing(): Boolean {
        return showing
    }

    @RunCatching
    private fun hide() {
        showing = false
        handler?.removeCallbacks(hideRunnable)
        // The listener is held weakly, so nothing is notified if it has already been collected.
        callbackRef?.get()?.onDismiss()
    }


    fun reset() {
        showing = false
        handler?.removeCallbacks(hideRunnable)
        callbackRef = null
    }

}
