/*
 * Sets view backgrounds either from a drawable resource or from a GradientDrawable with some
 * corners rounded. Each public setter only wraps its private builder in runSafely. Each builder
 * makes a new drawable on every call, so views never share one.
 */
package ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.brightness.FlipUtil
import app.core.AppContext
import app.extensions.runSafely
import app.util7.ScreenUtil

/**
 * 帮助类，用于辅助设置背景
 * **/
object BackgroundHelper {

    /**
     * 设置背景
     * @param resId 背景资源
     * @param view 将要设置的view
     */
    fun setResourceBackground(resId: Int, view: View) {
        runSafely {
            applyResourceBackground(resId, view)
        }
    }

    private fun applyResourceBackground(resId: Int, view: View) {
        view.background = ContextCompat.getDrawable(AppContext.context, resId)
    }

    /**
     * 设置背景 圆角
     * @param color 背景色
     * @param view 将要设置的view
     */
    fun setRoundedBackground(color: Int, view: View) {
        runSafely {
            applyRoundedBackground(color, view)
        }
    }

    private fun applyRoundedBackground(color: Int, view: View) {
        val drawable = GradientDrawable()
        // Zero, which is fully transparent as an ARGB int, is skipped, so the drawable gets no
        // fill color.
        if (color != 0) {
            drawable.setColor(color)
        }
        // 8 dp turned into whole pixels by ScreenUtil, then made a float for cornerRadii.
        val radius = ScreenUtil.toPixelsFromDp(AppContext.context, 8f).toFloat()
        // The eight values are x and y radii for top-left, top-right, bottom-right and
        // bottom-left; making all equal gives four matching corners.
        drawable.cornerRadii = floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius
        )
        view.background = drawable
    }

    /**
     * 设置背景 左上、右下圆角
     * @param color 背景色
     * @param view 将要设置的view
     */
    fun setTopRoundedBackground(color: Int, view: View) {
        runSafely {
            applyTopRoundedBackground(color, view)
        }
    }

    private fun applyTopRoundedBackground(color: Int, view: View) {
        val drawable = GradientDrawable()
        if (color != 0) {
            drawable.setColor(color)
        }
        val radius = ScreenUtil.toPixelsFromDp(AppContext.context, 8f).toFloat()
        // Only pairs one and three are nonzero, so only the top-left and bottom-right corners are
        // rounded.
        drawable.cornerRadii = floatArrayOf(
            radius, radius, 0f, 0f,
            radius, radius, 0f, 0f
        )
        view.background = drawable
    }

    /**
     * 设置背景 左上、右下圆角
     * 如果rtl,则为右上、左下圆角
     * @param color 背景色
     * @param view 将要设置的view
     */
    fun setRtlRoundedBackground(color: Int, view: View) {
        runSafely {
            applyRtlRoundedBackground(color, view)
        }
    }

    private fun applyRtlRoundedBackground(color: Int, view: View) {
        val drawable = GradientDrawable()
        if (color != 0) {
            drawable.setColor(color)
        }
        // 6 dp here, smaller than the 8 dp the other two shapes use.
        val radius = ScreenUtil.toPixelsFromDp(AppContext.context, 6f).toFloat()
        // In RTL the rounded pairs move to positions two and four, top-right and bottom-left,
        // which mirrors the LTR shape below.
        drawable.cornerRadii = if (FlipUtil.isRtl(null)) {
            floatArrayOf(
                0f, 0f, radius, radius,
                0f, 0f, radius, radius
            )
        } else {
            floatArrayOf(
                radius, radius, 0f, 0f,
                radius, radius, 0f, 0f
            )
        }
        view.background = drawable
    }
}
