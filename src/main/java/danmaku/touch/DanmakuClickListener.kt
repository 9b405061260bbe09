/*
 * Click callbacks for a danmaku item with its rect and touch point; single click defaults to doing
 * nothing.
 */
package danmaku.touch

import android.graphics.PointF
import android.graphics.RectF
import danmaku.buffer.BarrageData

internal interface DanmakuClickListener {
    fun onDanmakuClick(data: BarrageData, itemRect: RectF, clickPoint: PointF) {}
    fun onDanmakuDoubleClick(data: BarrageData, rect: RectF, point: PointF)
}
