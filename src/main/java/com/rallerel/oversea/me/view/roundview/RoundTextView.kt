/*
 * A text view whose rounded-corner styling comes from a RoundViewDelegate, which is set up from
 * the XML attributes and told when the view attaches to and detaches from the window.
 */
package com.rallerel.oversea.me.view.roundview

import android.content.Context
import android.util.AttributeSet
import com.rallerel.imgo.nightmode.view.SkinnableTextView
import app.round.RoundViewDelegate

open class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinnableTextView(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this)

    init {
        delegate.init(context, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.onDetached()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 如果圆角类型为半高，则按当前高度更新圆角样式
        if (delegate.isRadiusHalfHeight()) {
            delegate.setRadiusStyle {
                // Half the current height gives a pill shape, recomputed on each layout; for
                // example, a 48 px tall view gets a 24 px radius.
                setCornerRadius(this@RoundTextView.height.toFloat() / 2)
            }
        }
    }

}
