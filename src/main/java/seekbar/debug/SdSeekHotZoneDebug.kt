/*
 * Keeps a debug-highlight flag and a set of weakly held views. Registering a view applies the
 * current flag to it at once, and changing the flag reapplies it to every live registered view.
 * Only SdSeekBar and SdSeekBarTouchExtender react; other views are stored but left unchanged.
 */
package seekbar.debug

import android.view.View
import com.mirevio.tellato.widget.seekbar.SdSeekBar
import com.mirevio.tellato.widget.seekbar.SdSeekBarTouchExtender
import java.lang.ref.WeakReference

/**
 * 热区调试开关：开启后给 SeekBar 与触摸代理开启调试高亮。
 */
object SdSeekHotZoneDebug {
    /**
     * Volatile makes a flag write from one thread visible to isDebugEnabled on another.
     */
    @Volatile
    private var debugEnabled: Boolean = false

    /**
     * WeakReference compares by identity, so registering the same view twice adds two entries;
     * unregisterView removes all of them.
     */
    private val debugViews = mutableSetOf<WeakReference<View>>()

    fun isDebugEnabled(): Boolean = debugEnabled

    /** 注册需要应用调试样式的控件 */
    fun registerView(view: View) {
        debugViews.add(WeakReference(view))
        applyDebugTo(view)
    }

    /** 解注册，同时清理已回收的引用 */
    fun unregisterView(view: View) {
        val iterator = debugViews.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            val target = ref.get()
            // Collected references are dropped here as well, so each unregister call also prunes
            // the set.
            if (target == null || target === view) {
                iterator.remove()
            }
        }
    }

    /** 主动刷新一遍所有注册控件的展示 */
    fun refreshViews() {
        // Looping over a copy avoids ConcurrentModificationException if the set changes mid-loop;
        // collected entries are skipped but stay in the set.
        debugViews.toList().forEach { ref ->
            val v = ref.get()
            if (v != null) {
                applyDebugTo(v)
            }
        }
    }

    fun setDebugEnabled(enabled: Boolean) {
        // An unchanged value returns early, so no views are refreshed.
        if (debugEnabled == enabled) return
        debugEnabled = enabled
        refreshViews()
    }

    private fun applyDebugTo(view: View) {
        when (view) {
            is SdSeekBar -> view.setDebugHighlight(debugEnabled)
            is SdSeekBarTouchExtender -> view.setDebugHighlight(debugEnabled)
            else -> {}
        }
    }
}
