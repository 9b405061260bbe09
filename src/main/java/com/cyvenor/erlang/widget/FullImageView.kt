/*
 * Image view that always measures itself at the screen's height and leaves the width spec
 * unchanged. The height comes from the real display metrics when the context is an Activity.
 * Otherwise it falls back to ScreenUtil.
 */
package com.cyvenor.erlang.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableImageView
import app.util7.ScreenUtil

class FullImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SkinnableImageView(context, attrs, defStyleAttr) {

    /***
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     */
    fun getScreenHeight(context: Context): Int {
        // Real metrics include the system navigation bar height. A non-Activity context, or any
        // exception here, makes the method return the ScreenUtil value.
        try {
            if (context is Activity) {
                val display = context.windowManager.defaultDisplay
                val dm = DisplayMetrics()
                display.getRealMetrics(dm)
                return dm.heightPixels
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ScreenUtil.getScreenHeight(context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val context = context
            // An EXACTLY spec makes the view take the screen height, whatever height the parent
            // allows.
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(getScreenHeight(context),
                            View.MeasureSpec.EXACTLY))
        } catch (e: Throwable) {
            // If anything fails, the view is measured with the parent's original spec.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
