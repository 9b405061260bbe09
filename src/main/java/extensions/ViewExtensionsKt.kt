package extensions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.core.AppContext
import app.util7.ScreenUtil
import viewutil.ClickThrottle
import viewutil.setDebouncedClickListener

/*
 * Click, layout and small value helpers of the player and live pages. The click helpers are one
 * thing under the names their callers use: a click listener that drops repeated taps within the
 * interval (at least ClickThrottle.DEFAULT_INTERVAL), done by viewutil.setDebouncedClickListener.
 */

fun View.throttleClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setThrottledClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setThrottledClickListener(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setThrottleClickListener(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.throttledClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setOnThrottleClickListener(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.onThrottledClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setOnSingleClickListener(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.onSingleClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.singleClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setDebouncedClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setDebounceClickListener(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.clickWithDebounce(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.clickWithTrigger(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.clicks(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setDelayedClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setOnClick(interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun View.setOnClickListener(interval: Long, block: (View) -> Unit) =
    setDebouncedClickListener(interval) { block(it) }

fun setClickListener(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
    view.setDebouncedClickListener(interval) { block(it) }

/** Runs [block]; an exception is printed and gives null. */
inline fun <T> catchCall(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    e.printStackTrace()
    null
}

inline fun <T> tryRun(block: () -> T): T? = catchCall(block)

/** An unsynchronized lazy value, for objects used on the main thread only. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** [dp] in pixels of the application's display. */
fun dpToPxIntValue(dp: Int): Int = ScreenUtil.toPixelsFromDp(AppContext.getContext(), dp.toFloat())

@JvmName("dpToPxIntValueOf")
fun Int.dpToPxIntValue(): Int = dpToPxIntValue(this)

fun dpToPxFloatValue(dp: Float): Float = dp * ScreenUtil.getDensity(AppContext.getContext())

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** VISIBLE when [visible], else GONE. */
infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View = inflate(layoutRes, attachToRoot)

/** The index and the first element matching [predicate]; (-1, null) when none does. */
inline fun <T> List<T>.findFirstWithIndex(predicate: (T) -> Boolean): Pair<Int, T?> {
    forEachIndexed { index, item -> if (predicate(item)) return Pair(index, item) }
    return Pair(-1, null)
}

/** The typeface in the app's assets at [assetPath], for [view]'s context. */
fun loadTypeface(view: TextView, assetPath: String): Typeface =
    app.extensions.ViewClickUtils.loadTypeface(view, assetPath)
