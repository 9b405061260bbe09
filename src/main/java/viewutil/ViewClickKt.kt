package viewutil

import android.view.View

/**
 * 为 View 设置防抖点击监听器
 * @param interval 防抖间隔，单位毫秒
 * @param action 点击回调
 */
inline fun View.setDebouncedClickListener(
    interval: Long = ClickThrottle.DEFAULT_INTERVAL,
    crossinline action: (View) -> Unit
) {
    // This replaces any earlier click listener, and the throttle timestamp stays keyed on the view
    // itself.
    setOnClickListener(object : DebouncedClickListener(interval) {
        override fun onDebouncedClick(view: View) {
            action(view)
        }
    })
}
