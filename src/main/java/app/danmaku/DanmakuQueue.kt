/*
 * Schedules danmaku messages against a virtual playback clock. An index walks a time-sorted item
 * list, while enqueued live messages skip timing altogether. seekAndStart or resume ties the clock
 * to wall time, updatePosition advances it at the configured speed, and pollDue then returns the
 * live messages plus every item now due. pollDue reuses one list, so callers must consume it
 * before polling again.
 */
package app.danmaku

import androidx.annotation.UiThread
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.control.DanmakuController
import java.util.LinkedList

class DanmakuQueue(controller: DanmakuController) {

    private val items = LinkedList<BarrageMessage>()
    private val visible = LinkedList<BarrageMessage>()
    private val incoming = LinkedList<BarrageMessage>()
    private var index: Int = 0

    private var playing = false
    private var startPosition = 0L
    private var startTime = 0L
    private var currentPosition = 0L

    private val config: DanmakuConfig = controller.config

    @UiThread
    fun enqueue(data: BarrageMessage) { incoming.add(data) }

    @UiThread
    fun addItems(dataList: List<BarrageMessage>) { items.addAll(dataList) }

    @UiThread
    fun getItems(): List<BarrageMessage> = items

    @UiThread
    fun remainingCount(): Int = items.size - index

    @UiThread
    fun nextDelay(): Long = if (items.size > 0 && index < items.size)
        /**
         * Milliseconds until the next scheduled item; it is negative if that item is overdue and
         * -1 when none remain.
         */
        items[index].showAtTime - currentPosition else -1L

    @UiThread
    fun pause() { playing = false }

    @UiThread
    fun seekAndStart(positionMs: Long) {
        playing = true
        index = 0
        startPosition = maxOf(0L, positionMs)
        startTime = System.currentTimeMillis()
        currentPosition = startPosition
        // Assumes items are sorted by showAtTime; for times 100, 200, 300 and position 250 the
        // index ends at 2.
        for (i in items.indices) { if (items[i].showAtTime >= positionMs) break; index = i + 1 }
    }

    @UiThread
    fun resume() {
        playing = true
        // Re-anchoring at the last computed position keeps the paused interval out of the clock.
        startPosition = currentPosition
        startTime = System.currentTimeMillis()
    }

    @UiThread
    fun reset() {
        playing = false; items.clear(); visible.clear(); incoming.clear()
        index = 0; startPosition = 0; startTime = 0; currentPosition = 0
    }

    @UiThread
    fun pollDue(): List<BarrageMessage> {
        if (!playing) {
            visible.clear()
            return visible
        }
        visible.clear()

        // Drain incoming
        visible.addAll(incoming)
        incoming.clear()

        // Add all items due at current position
        while (index in items.indices && items[index].showAtTime <= currentPosition) {
            visible.add(items[index])
            index++
        }

        return visible
    }

    @UiThread
    fun updatePosition(): Long {
        if (!playing) return currentPosition
        val elapsed = System.currentTimeMillis() - startTime
        // Speed is read as a percentage: at speed 200, 1000 ms of wall time advances the position
        // by 2000 ms.
        currentPosition = (startPosition + (elapsed * config.playback.speed / 100.0f)).toLong()
        return currentPosition
    }

    @UiThread
    fun replaceItems(dataList: List<BarrageMessage>) {
        items.clear()
        items.addAll(dataList)
    }
}
