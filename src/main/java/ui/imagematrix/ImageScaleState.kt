/*
 * Computes the scale and translation that place a drawable inside a view for each ImageView
 * ScaleType. applyScaleType resets every field and then sets them from the two sizes. Callers read
 * scaleX and scaleY for the per-axis factors, scale for the uniform factor, and
 * translateX/translateY for the top-left offset of the scaled drawable.
 */
package ui.imagematrix

import android.widget.ImageView.ScaleType
import kotlin.math.max

class ImageScaleState {
    var scaleX = 1f
    var scaleY = 1f
    var scale = 1f
    var translateX = 0f
    var translateY = 0f

    /**
     * Whether the uniform scale follows the width ratio
     */
    var scaleFromWidth: Boolean = false

    /**
     * Computes scale and translation for the given ScaleType
     */
    fun applyScaleType(
        viewWidth: Float,
        viewHeight: Float,
        drawableWidth: Float,
        drawableHeight: Float,
        scaleType: ScaleType
    ) {
        // Any zero size returns before reset, so the previous values stay; this also avoids
        // dividing by zero in the ratios below.
        if (viewWidth == 0f || viewHeight == 0f || drawableWidth == 0f || drawableHeight == 0f) return

        reset()

        // These offsets centre the unscaled drawable; only the unscaled cases use them (CENTER,
        // and CENTER_INSIDE for a small image).
        val dx = (viewWidth - drawableWidth) / 2f
        val dy = (viewHeight - drawableHeight) / 2f

        // The comparison is strict: a drawable exactly as wide or as tall as the view counts as
        // not inside and is scaled.
        val bInside = drawableWidth < viewWidth && drawableHeight < viewHeight
        val widthRatio = viewWidth / drawableWidth
        val heightRatio = viewHeight / drawableHeight

        when (scaleType) {
            ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }

            ScaleType.CENTER_CROP -> {
                // A drawable wider in aspect than the view fills the height and overflows
                // horizontally. Example: view 100x200 and drawable 200x100 give 2 > 0.5, so scale
                // is 2, the drawn size is 400x200 and translateX is (100 - 400) / 2 = -150.
                if (drawableWidth / drawableHeight > viewWidth / viewHeight) {
                    scale = heightRatio
                    scaleFromWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - drawableWidth * scale) / 2f
                } else {
                    scale = widthRatio
                    scaleFromWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - drawableHeight * scale) / 2f
                }
            }

            ScaleType.CENTER_INSIDE -> {
                if (bInside) {
                    translateX = dx
                    translateY = dy
                } else if (drawableWidth / drawableHeight > viewWidth / viewHeight) {
                    scale = widthRatio
                    scaleFromWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - drawableHeight * scale) / 2f
                } else {
                    scale = heightRatio
                    scaleFromWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - drawableWidth * scale) / 2f
                }
            }

            ScaleType.FIT_CENTER -> {
                // With the same view and drawable as above, widthRatio 0.5 draws the image at
                // 100x50, centred by translateY (200 - 50) / 2 = 75.
                if (drawableWidth / drawableHeight > viewWidth / viewHeight) {
                    scale = widthRatio
                    scaleFromWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    translateY = (viewHeight - drawableHeight * scale) / 2f
                } else {
                    scale = heightRatio
                    scaleFromWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = (viewWidth - drawableWidth * scale) / 2f
                }
            }

            // This gives the same fit as FIT_CENTER but with no translation, so the image sits at
            // the top-left.
            ScaleType.FIT_START -> {
                if (drawableWidth / drawableHeight > viewWidth / viewHeight) {
                    scale = widthRatio
                    scaleFromWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                } else {
                    scale = heightRatio
                    scaleFromWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                }
            }

            ScaleType.FIT_END -> {
                if (drawableWidth / drawableHeight > viewWidth / viewHeight) {
                    scale = widthRatio
                    scaleFromWidth = true
                    scaleX = widthRatio
                    scaleY = widthRatio
                    // The image is pushed to the far edge: in the example, translateY is 200 - 50
                    // = 150.
                    translateY = viewHeight - drawableHeight * scale
                } else {
                    scale = heightRatio
                    scaleFromWidth = false
                    scaleX = heightRatio
                    scaleY = heightRatio
                    translateX = viewWidth - drawableWidth * scale
                }
            }

            ScaleType.FIT_XY -> {
                // The axes scale independently to fill the view exactly. scale keeps the larger
                // ratio, and scaleFromWidth is false on a tie.
                scale = max(widthRatio, heightRatio)
                scaleFromWidth = widthRatio > heightRatio
                scaleX = widthRatio
                scaleY = heightRatio
            }

            else -> {
                // The remaining types, such as MATRIX, fit the width with no translation.
                scale = widthRatio
                scaleFromWidth = true
                scaleX = widthRatio
                scaleY = widthRatio
            }
        }
    }

    /**
     * Restores the identity transform; applyScaleType also calls it first.
     */
    fun reset() {
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        translateX = 0f
        translateY = 0f
        scaleFromWidth = false
    }
}
