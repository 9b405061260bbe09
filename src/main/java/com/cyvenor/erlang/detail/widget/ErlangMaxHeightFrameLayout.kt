/*
 * Measures this frame layout with its height capped at mMaxHeight, keeping the mode the parent
 * gave. Changing mMaxHeight triggers a new layout pass so the cap takes effect.
 */
package com.cyvenor.erlang.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.cyvenor.aop.RunCatching

class ErlangMaxHeightFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SkinnableFrameLayout(context, attrs, defStyleAttr) {


    @RunCatching
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = heightMeasureSpec
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val heightSize = View.MeasureSpec.getSize(heightSpec)
        // Only the size is clamped, not the mode: for example, an AT_MOST 800 spec with mMaxHeight
        // 500 becomes AT_MOST 500.
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                        if (heightSize > mMaxHeight) mMaxHeight else heightSize,
                        heightMode
                )
        )
    }

    /**
     * Defaults to 0, which caps the height at 0 until a value is set.
     */
    var mMaxHeight: Int = 0
        set(maxHeight) {
            field = maxHeight
            requestLayout()
        }
}
