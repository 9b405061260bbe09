/*
 * Shows the replay screen: tapping the replay text calls the listener's onAdPlayEnd, and a given
 * frame bitmap is cropped and shown behind it. setReplayBackground posts the work; applyBitmap
 * then crops the frame using findContentBounds, which scans rows and columns with
 * hasContentInColumn and hasContentInRow, each testing pixels with isBackgroundPixel. The crop is
 * copied into a new bitmap that this view owns in replayBitmap and recycles in clearBackground,
 * called on every new image and on detach. The caller's bitmap is never recycled here.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rallerel.oversea.play.databinding.LayoutNbReplayViewBinding
import com.cyvenor.aop.RunCatching

import extensions.setThrottleClickListener

import app.ad.callback.AdPlayListener

class NBReplayView : ConstraintLayout {

    private var callback: AdPlayListener? = null
    private var replayBitmap: Bitmap? = null
    private lateinit var binding: LayoutNbReplayViewBinding

    /**
     * Used both as the alpha limit and as the limit for each color channel in isBackgroundPixel.
     */
    private val alphaThreshold = 12

    constructor(context: Context) : super(context) {
        binding = LayoutNbReplayViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvReplay.setThrottleClickListener {
            callback?.onAdPlayEnd()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNbReplayViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvReplay.setThrottleClickListener {
            callback?.onAdPlayEnd()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutNbReplayViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvReplay.setThrottleClickListener {
            callback?.onAdPlayEnd()
        }
    }

    /**
     * Recycles the owned copy when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        clearBackground()
        super.onDetachedFromWindow()
    }

    fun setCallback(adPlayListener: AdPlayListener) {
        callback = adPlayListener
    }

    fun setReplayBackground(bitmap: Bitmap?) {
        // Null or recycled input clears at once instead of posting.
        if (bitmap == null || bitmap.isRecycled) {
            clearBackground()
            return
        }
        // applyBitmap checks isRecycled again because the bitmap can be recycled before the posted
        // block runs.
        post {
            applyBitmap(bitmap)
        }
    }

    fun applyBitmap(bitmap: Bitmap) {
        if (bitmap.isRecycled) {
            clearBackground()
            return
        }
        val displayBitmap = buildReplayDisplayBitmap(bitmap)
        showBitmap(displayBitmap)
    }

    fun clearBackground() {
        binding.ivBg.setImageBitmap(null)
        binding.ivBg.setBackgroundColor(Color.BLACK)
        replayBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        replayBitmap = null
    }

    fun showBitmap(bitmap: Bitmap) {
        clearBackground()
        binding.ivBg.setBackgroundColor(Color.BLACK)
        binding.ivBg.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivBg.setImageBitmap(bitmap)
        replayBitmap = bitmap
    }

    @RunCatching
    private fun buildReplayDisplayBitmap(bitmap: Bitmap): Bitmap {
        val contentBounds = findContentBounds(bitmap)
        // The source rect is drawn into a destination of the same size, so this is an unscaled
        // copy of the cropped area.
        val width = contentBounds.width().coerceAtLeast(1)
        val height = contentBounds.height().coerceAtLeast(1)
        val displayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(displayBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(bitmap, contentBounds, Rect(0, 0, width, height), null as Paint?)
        return displayBitmap
    }

    // Trims near-black or transparent borders around the frame.
    fun findContentBounds(bitmap: Bitmap): Rect {
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) {
            return Rect(0, 0, 1, 1)
        }

        // Sampling stride: a 1920x1080 frame gives 1080/200 = 5, so every fifth pixel is tested;
        // anything under 400 px on its short side gives 1.
        val step = Math.max(1, Math.min(width, height) / 200)
        var left = 0
        var right = width - 1
        var top = 0
        var bottom = height - 1

        while (left < right && !hasContentInColumn(bitmap, left, step)) {
            left++
        }
        while (right > left && !hasContentInColumn(bitmap, right, step)) {
            right--
        }
        while (top < bottom && !hasContentInRow(bitmap, top, step)) {
            top++
        }
        while (bottom > top && !hasContentInRow(bitmap, bottom, step)) {
            bottom--
        }

        // When every column is background, left reaches width-1 and this returns the full frame
        // uncropped.
        if (left >= right || top >= bottom) {
            return Rect(0, 0, width, height)
        }
        // right and bottom are inclusive, so 1 is added; content in columns 100..1819 gives a rect
        // from 100 to 1820.
        return Rect(left, top, right + 1, bottom + 1)
    }

    fun hasContentInColumn(bitmap: Bitmap, x: Int, step: Int): Boolean {
        var y = 0
        while (y < bitmap.height) {
            if (!isBackgroundPixel(bitmap.getPixel(x, y))) {
                return true
            }
            y += step
        }
        // Striding can skip the last pixel (height 1080, step 5 ends at 1075), so the final row is
        // checked on its own.
        return !isBackgroundPixel(bitmap.getPixel(x, bitmap.height - 1))
    }

    fun hasContentInRow(bitmap: Bitmap, y: Int, step: Int): Boolean {
        var x = 0
        while (x < bitmap.width) {
            if (!isBackgroundPixel(bitmap.getPixel(x, y))) {
                return true
            }
            x += step
        }
        return !isBackgroundPixel(bitmap.getPixel(bitmap.width - 1, y))
    }

    fun isBackgroundPixel(pixel: Int): Boolean {
        // Background means nearly transparent or nearly black; for example 0xFF0A0A0A, with each
        // channel at 10, counts as background.
        return Color.alpha(pixel) <= alphaThreshold ||
            (Color.red(pixel) <= alphaThreshold &&
                Color.green(pixel) <= alphaThreshold &&
                Color.blue(pixel) <= alphaThreshold)
    }
}
