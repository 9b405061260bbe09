package app.danmaku.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import com.cyvenor.danmaku.render.engine.control.DanmakuConfig
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem

open class BitmapDrawItem : DrawItem<BitmapDrawData>() {
    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    @JvmField
    val bounds = RectF()

    override fun n(): Int {
        return 1002
    }

    /**
     * The q() and o() values are used only when both are positive, otherwise both come from the
     * bitmap. For example, q() 0, o() 40 and a 64x32 bitmap give U(64) and N(32).
     */
    override fun H(config: DanmakuConfig) {
        val bitmapDrawData = m()
        var width = bitmapDrawData?.q() ?: 0f
        var height = bitmapDrawData?.o() ?: 0f
        // fall back to the bitmap's own size unless both requested sizes are positive
        if (!(width > 0 && height > 0)) {
            val bitmap = bitmapDrawData?.n()
            width = if (bitmapDrawData != null && bitmap != null) {
                bitmap.width.toFloat()
            } else {
                0f
            }
            height = bitmapDrawData?.n()?.height?.toFloat() ?: 0f
        }
        U(width)
        N(height)
    }

    override fun G(canvas: Canvas, config: DanmakuConfig) {
        val data = m()
        val bitmap = data?.n()
        if (bitmap != null) {
            bounds.set(w(), x(), w() + v(), x() + o())
            // A null p() clears any tint left from earlier data.
            paint.colorFilter = data?.p()?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
            // A null source rect draws the whole bitmap, stretched to fill bounds.
            canvas.drawBitmap(bitmap, null, bounds, paint)
        }
    }

    override fun F(data: BitmapDrawData) {
        paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    }

    override fun I() {
        super.I()
        paint.reset()
        bounds.set(0f, 0f, 0f, 0f)
    }
}
