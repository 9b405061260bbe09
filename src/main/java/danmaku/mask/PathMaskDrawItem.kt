/*
 * Clears the data's mask path out of what is already on the canvas. DST_OUT erases pixels under
 * the path instead of painting them.
 */
package danmaku.mask

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

class PathMaskDrawItem : DrawItem<DanmakuMetrics>() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    var path: Path? = null

    override fun measure(config: DanmakuConfig) {

    }

    override fun bindData(data: DanmakuMetrics) {
    }

    override fun draw(canvas: Canvas, config: DanmakuConfig) {
        // The xfermode is set only for this call and cleared afterward. Null data or a null mask
        // path draws nothing.
        paint.xfermode = xfermode
        data?.maskPath()?.let {
            canvas.drawPath(it, paint)
        }
        paint.xfermode = null
        return
    }

    override fun getType(): Int {
        return 1003
    }
}
