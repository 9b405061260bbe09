/*
 * Receives clicks on a barrage message along with its rectangle and touch point; single-click
 * handling is optional.
 */
package app.touch

import android.graphics.PointF
import android.graphics.RectF
import app.danmaku.BarrageMessage

interface DanmakuClickListener {
    fun onDanmakuDoubleClick(data: BarrageMessage, itemRect: RectF, clickPoint: PointF)

    fun onItemClick(data: BarrageMessage, itemRect: RectF, clickPoint: PointF) {}
}
