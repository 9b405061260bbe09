/*
 * Inflates a layout holding a fragment container into this ConstraintLayout and, during
 * construction, raises that container's width to a fixed dp floor when 30% of the screen is
 * narrower.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallerel.oversea.play.databinding.LayoutNbFrgmentContainerBinding
import com.cyvenor.aop.RunCatching
import app.util7.ScreenUtil

class NBFragmentView : ConstraintLayout {
    /**
     * Inflated in a property initializer, which Kotlin runs before every constructor body, so
     * adjustContainerWidth already sees the container.
     */
    var binding: LayoutNbFrgmentContainerBinding? =
        LayoutNbFrgmentContainerBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        adjustContainerWidth()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adjustContainerWidth()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        adjustContainerWidth()
    }

    // Widens the fragment container to 310dp when 30% of the screen width is narrower than that.
    @RunCatching
    private fun adjustContainerWidth() {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val minWidth = ScreenUtil.toPixelsFromDp(context, 310f)
        // For example, if the screen is 1080 pixels and minWidth comes back as 930, then 324 <
        // 930, so the container width becomes 930.
        if (screenWidth * 0.30 >= minWidth) return

        val params = binding?.fragmentContainer?.layoutParams
        // The width is only applied when the container sits in a ConstraintLayout; assigning the
        // params back makes the view lay out again.
        if (params is ConstraintLayout.LayoutParams) {
            params.width = minWidth
            binding?.fragmentContainer?.layoutParams = params
        }
    }

}
