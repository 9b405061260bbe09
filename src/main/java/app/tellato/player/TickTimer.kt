/*
 * Runs a callback on the main thread every intervalMillis (200 ms by default), passing a running
 * tick count. start posts the first tick at once and each tick posts the next; a paused tick
 * returns without rescheduling, resume reposts it, and stop cancels pending ticks.
 */
package app.tellato.player

import android.os.Handler
import android.os.Looper

class TickTimer(
    private val intervalMillis: Long = 200L,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var onTick: ((count: Int) -> Unit)? = null
    private var running = false
    private var paused = false
    private var tickCount = 0
    private var startTime = 0L

    fun setCallback(callback: ((count: Int) -> Unit)?) {
        onTick = callback
    }

    fun start() {
        if (running) return
        running = true
        paused = false
        startTime = System.currentTimeMillis()
        handler.post(tickRunnable)
    }

    fun stop() {
        running = false
        paused = false
        handler.removeCallbacks(tickRunnable)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        // Removes any pending tick before reposting so only one is queued.
        if (!running || !paused) return
        paused = false
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    fun getElapsed(): Long {
        // Counts from the last start, including paused time.
        return if (startTime == 0L) 0L else System.currentTimeMillis() - startTime
    }

    fun isIdle(): Boolean = !running

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running || paused) return
            tickCount++
            onTick?.invoke(tickCount)
            handler.postDelayed(this, intervalMillis)
        }
    }
}
