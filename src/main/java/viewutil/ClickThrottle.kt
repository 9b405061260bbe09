/*
 * Rate-limits clicks per key, using one synchronized map of last accepted times.
 */
package viewutil

import android.os.SystemClock
import java.util.WeakHashMap

/**
 * 点击节流：按 key 记录上次点击时间，间隔内的重复点击会被拒绝。
 * 间隔不小于 [DEFAULT_INTERVAL]。
 */
object ClickThrottle {
    const val DEFAULT_INTERVAL = 500L
    @Synchronized
    fun isClickAllowed(key: Any, interval: Long = DEFAULT_INTERVAL): Boolean  {
        val now = SystemClock.elapsedRealtime()
        val lastTime = clickTimes[key] ?: 0L
        // Intervals below 500 ms are raised to 500. A rejected click leaves the stored time
        // unchanged.
        if (now - lastTime < interval.coerceAtLeast(DEFAULT_INTERVAL)) return false
        clickTimes[key] = now
        return true
    }

    val clickTimes = WeakHashMap<Any, Long>()
}
