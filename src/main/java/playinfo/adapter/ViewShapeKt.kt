/*
 * Builds a GradientDrawable filled with one colour and rounded on two opposite corners, then sets
 * it as a view's background.
 */
package playinfo.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.extensions.runSafely

/**
 * Same shape as setRoundedBackground, but it takes a Float radius, always sets the colour and runs
 * inside runSafely.
 */
fun setRoundedBackgroundLater(view: View, color: Int, cornerRadius: Float) {
    runSafely {
        val drawable = GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, // 左上角
                0f, 0f, // 右上角为0
                cornerRadius, cornerRadius, // 右下角
                0f, 0f // 左下角为0
            )
        }
        view.background = drawable
    }
}

fun setRoundedBackground(view: View, color: Int, cornerRadius: Int) {
    val drawable = GradientDrawable().apply {
        // A colour of 0 is skipped, which leaves the drawable unfilled.
        if (color != 0) {
            setColor(color)
        }
        cornerRadii = floatArrayOf(
            cornerRadius.toFloat(), cornerRadius.toFloat(), // 左上角
            0f, 0f, // 右上角为0
            cornerRadius.toFloat(), cornerRadius.toFloat(), // 右下角
            0f, 0f // 左下角为0
        )
    }
    view.background = drawable
}
