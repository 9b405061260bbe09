/*
 * Erases the pixels under a path: draw sets a DST_OUT transfer mode on its paint, draws the path
 * from the item's data, then removes the mode again, so later draws with the same paint paint
 * normally.
 */
package app.danmaku.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

class PathEraserItem: DrawItem<DanmakuPathData>() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    // DST_OUT clears the pixels covered by the drawn path
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    var path : Path? = null

    override fun getType(): Int = 1003

    override fun draw(canvas: Canvas, config: DanmakuConfig) {
        paint.xfermode = xfermode
        // Nothing is drawn when no data or no path is set.
        data?.path?.let {
            canvas.drawPath(it, paint)
        }
        // Cleared afterwards so the paint does not keep erasing if it is reused.
        paint.xfermode = null
    }

    override fun setData(data: DanmakuPathData) {
    }

    override fun onConfigChanged(config: DanmakuConfig) {
    }
}
