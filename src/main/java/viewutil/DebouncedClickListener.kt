/*
 * Forwards a click to onDebouncedClick only when ClickThrottle, keyed by the clicked view, allows
 * it.
 */
package viewutil

import android.view.View

/**
 * 防抖点击监听器
 * @param debounceInterval 防抖间隔，单位毫秒
 */
abstract class DebouncedClickListener(
    private val debounceInterval: Long = ClickThrottle.DEFAULT_INTERVAL
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!ClickThrottle.isClickAllowed(v, debounceInterval)) return
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View)
}
