/*
 * Approximates a Gaussian blur by running a separable box blur three times. blur chains the
 * passes. blurPass reads the pixels into an int array and averages each row into a temporary array
 * with blurHorizontal. blurVertical then averages each column of that result back into the first
 * array, and the pixels are written to a new ARGB_8888 bitmap.
 */
package app.tellato

import android.graphics.Bitmap

/** 三次方块模糊逼近高斯模糊。 */
internal object BoxBlurBitmapUtil {
    /** 方块模糊的次数。 */
    const val BLUR_PASSES = 3

    fun blur(source: Bitmap, radius: Int): Bitmap {
        var cur: Bitmap = source
        for (i in 0..<BLUR_PASSES) {
            val next = blurPass(cur, radius)
            // The caller's bitmap is never recycled; each intermediate bitmap is recycled once the
            // next pass has copied it. The result is always a new bitmap, even for radius 0, where
            // each pass just copies pixels.
            if (cur !== source) cur.recycle()
            cur = next
        }
        return cur
    }

    private fun blurPass(src: Bitmap, radius: Int): Bitmap {
        val w: Int = src.getWidth()
        val h: Int = src.getHeight()
        val pixels = IntArray(w * h)
        src.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        blurHorizontal(pixels, tmp, w, h, radius)
        blurVertical(tmp, pixels, w, h, radius)
        val out: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    private fun blurHorizontal(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (y in 0..<h) {
            val base = y * w
            var a: Long = 0
            var rr: Long = 0
            var gg: Long = 0
            var bb: Long = 0
            var lo = 0
            // lo and hi bound the summed window; hi starts at -1, so the window begins empty and
            // grows as x advances.
            var hi = -1
            for (x in 0..<w) {
                // The window is clipped at the row ends, so edge pixels average fewer samples:
                // with r = 2 at x = 0 the window is 0..2, three pixels.
                val left: Int = (x - r).coerceAtLeast(0)
                val right: Int = (x + r).coerceAtMost(w - 1)
                // Both bounds only move forward, so each pixel is added and removed once per row
                // and the cost does not depend on r.
                while (hi < right) {
                    hi++
                    val p: Int = src[base + hi]
                    a += (p ushr 24) and 0xFF
                    rr += (p ushr 16) and 0xFF
                    gg += (p ushr 8) and 0xFF
                    bb += p and 0xFF
                }
                while (lo < left) {
                    val p: Int = src[base + lo]
                    a -= (p ushr 24) and 0xFF
                    rr -= (p ushr 16) and 0xFF
                    gg -= (p ushr 8) and 0xFF
                    bb -= p and 0xFF
                    lo++
                }
                // Sums are divided by the real window size and truncated: 255 + 255 + 254 = 764,
                // and 764 / 3 = 254.
                val count: Long = (hi - lo + 1).toLong()
                dst[base + x] = packArgb(a / count, rr / count, gg / count, bb / count)
            }
        }
    }

    /**
     * Same sliding window as blurHorizontal, moved down each column with stride w.
     */
    private fun blurVertical(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (x in 0..<w) {
            var a: Long = 0
            var rr: Long = 0
            var gg: Long = 0
            var bb: Long = 0
            var lo = 0
            var hi = -1
            for (y in 0..<h) {
                val top: Int = (y - r).coerceAtLeast(0)
                val bottom: Int = (y + r).coerceAtMost(h - 1)
                while (hi < bottom) {
                    hi++
                    val p: Int = src[hi * w + x]
                    a += (p ushr 24) and 0xFF
                    rr += (p ushr 16) and 0xFF
                    gg += (p ushr 8) and 0xFF
                    bb += p and 0xFF
                }
                while (lo < top) {
                    val p: Int = src[lo * w + x]
                    a -= (p ushr 24) and 0xFF
                    rr -= (p ushr 16) and 0xFF
                    gg -= (p ushr 8) and 0xFF
                    bb -= p and 0xFF
                    lo++
                }
                val count: Long = (hi - lo + 1).toLong()
                dst[y * w + x] = packArgb(a / count, rr / count, gg / count, bb / count)
            }
        }
    }

    private fun packArgb(a: Long, r: Long, g: Long, b: Long): Int {
        // Each average lies between 0 and 255, so the shifted channels never overlap.
        return (a.toInt() shl 24) or (r.toInt() shl 16) or (g.toInt() shl 8) or b.toInt()
    }
}
