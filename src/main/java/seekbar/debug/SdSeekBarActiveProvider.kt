/*
 * Holds one process-wide active SdSeekBar through a weak reference, so the provider never keeps
 * the view alive, and calls a single optional listener only when a different bar or null is set.
 * Once the bar is garbage-collected, getActiveSeekBar returns null without any callback.
 */
package seekbar.debug

import com.mirevio.tellato.widget.seekbar.SdSeekBar
import java.lang.ref.WeakReference

/**
 * 统一维护“当前激活的SdSeekBar”，只在切换时触发回调
 */
object SdSeekBarActiveProvider {
    private var activeListener: ((SdSeekBar?) -> Unit)? = null
    private var currentSeekBarRef: WeakReference<SdSeekBar>? = null

    /**
     * 设置当前激活的SdSeekBar，只有在实际变化时才触发回调
     * @param seekBar 新的激活view，可以为null
     */
    fun setActiveSeekBar(seekBar: SdSeekBar?) {
        val current = currentSeekBarRef?.get()
        // Identity check: if the old bar was collected, current is already null, so passing null
        // returns here without notifying.
        if (current === seekBar) return
        currentSeekBarRef = seekBar?.let { WeakReference(it) }
        // The reference is updated before the callback, so getActiveSeekBar called inside the
        // listener already returns the new bar.
        activeListener?.invoke(seekBar)
    }

    /**
     * 获取当前激活的SdSeekBar，无则返回null
     */
    fun getActiveSeekBar(): SdSeekBar? = currentSeekBarRef?.get()

    /**
     * 绑定变化回调监听器
     * @param listener 变化回调，可传null移除
     */
    fun setActiveListener(listener: ((SdSeekBar?) -> Unit)?) {
        activeListener = listener
    }

    /**
     * 获取当前绑定的变化回调
     */
    fun getActiveListener(): ((SdSeekBar?) -> Unit)? = activeListener
}
