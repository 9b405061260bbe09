package app.extensions

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import viewutil.ClickThrottle
import viewutil.setDebouncedClickListener

/**
 * View helpers of the player panels. The click helpers are one thing under several names: a
 * click listener that drops repeated taps within the interval (at least
 * ClickThrottle.DEFAULT_INTERVAL), done by viewutil.setDebouncedClickListener.
 */
object ViewClickUtils {

    @JvmStatic
    @JvmOverloads
    fun setOnThrottledClick(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        view.setDebouncedClickListener(interval) { block(it) }

    @JvmStatic
    @JvmOverloads
    fun setThrottledClickListener(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    @JvmStatic
    @JvmOverloads
    fun setDebounceClick(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    @JvmStatic
    @JvmOverloads
    fun clickWithInterval(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    @JvmStatic
    @JvmOverloads
    fun setIntervalClick(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    @JvmStatic
    @JvmOverloads
    fun setOnClick(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    @JvmStatic
    @JvmOverloads
    fun setClickListener(view: View, interval: Long = ClickThrottle.DEFAULT_INTERVAL, block: (View) -> Unit) =
        setOnThrottledClick(view, interval, block)

    /** Hands throttled clicks to [listener]. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, interval: Long, listener: View.OnClickListener) =
        setOnThrottledClick(view, interval) { listener.onClick(it) }

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) = setVisible(view, visible)

    /** Sets the margins of a view whose layout params have margins. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    @JvmStatic
    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
        android.view.LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)

    /** The typeface in the app's assets at [assetPath], for [view]'s context. */
    @JvmStatic
    fun loadTypeface(view: TextView, assetPath: String): Typeface =
        Typeface.createFromAsset(view.context.assets, assetPath)
}
