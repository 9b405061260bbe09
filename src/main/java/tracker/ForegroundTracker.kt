package tracker

import android.os.SystemClock

/**
 * When a page last came to the foreground (written from the erlang live room, which refreshes it
 * as it is created or handed a new room).
 */
object ForegroundTracker {
    @JvmStatic
    var lastRefresh: Long = 0L
        private set

    @JvmStatic
    fun refresh() {
        lastRefresh = SystemClock.elapsedRealtime()
    }
}
