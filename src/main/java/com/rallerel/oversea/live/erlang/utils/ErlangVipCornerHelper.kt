/*
 * Builds backgrounds for VIP views and sets them on the view. Three setters make a
 * GradientDrawable filled with the given color and rounded with a dp radius that is converted to
 * pixels; the fourth loads a drawable resource instead. The shaped setters differ only in radius
 * (6 or 8 dp) and in which corners are rounded.
 */
package com.rallerel.oversea.live.erlang.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.device.ScreenUtils
import app.core.AppContext
import app.util4.ThreadUtils

/**
 * Each setter applies the background through ThreadUtils.runOnMainThread.
 */
object ErlangVipCornerHelper {

    fun setVipBackground(colorRes: Int, view: View) {
        ThreadUtils.runOnMainThread {
            val _drawable = GradientDrawable()
            // colorRes goes straight to setColor as the fill color value; 0 skips the call, so the
            // drawable has no fill color set.
            if (0 != colorRes) {
                _drawable.setColor(colorRes)
            }
            val radius = ScreenUtils.dpToPx(AppContext.getContext(), 6f).toFloat()
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so this rounds the top-left and bottom-right corners and keeps the other two square.
            _drawable.cornerRadii = floatArrayOf(
                radius,
                radius,
                0f,
                0f,
                radius,
                radius,
                0f,
                0f
            )
            view.background = _drawable
        }
    }

    fun setSanLangVipBackground(colorRes: Int, view: View) {
        ThreadUtils.runOnMainThread {
            val _drawable = GradientDrawable()
            if (0 != colorRes) {
                _drawable.setColor(colorRes)
            }
            // Same diagonal shape as setVipBackground, with an 8 dp radius.
            val radius = ScreenUtils.dpToPx(AppContext.getContext(), 8f).toFloat()
            _drawable.cornerRadii = floatArrayOf(
                radius,
                radius,
                0f,
                0f,
                radius,
                radius,
                0f,
                0f
            )
            view.background = _drawable
        }
    }

    fun setDefaultVipBackground(drawableRes: Int, view: View) {
        ThreadUtils.runOnMainThread {
            // The drawable is resolved through the context from AppContext, not the view's own
            // context.
            view.background =
                ContextCompat.getDrawable(AppContext.getContext(), drawableRes)
        }
    }

    fun setSanLangRoundRectBackground(colorRes: Int, view: View) {
        ThreadUtils.runOnMainThread {
            val _drawable = GradientDrawable()
            if (0 != colorRes) {
                _drawable.setColor(colorRes)
            }
            val radius = ScreenUtils.dpToPx(AppContext.getContext(), 8f).toFloat()
            // All eight values equal the radius, so every corner is rounded evenly.
            _drawable.cornerRadii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
            view.background = _drawable
        }
    }
}
