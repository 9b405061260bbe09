/*
 * Hosts a floating download layout inflated straight into this ConstraintLayout, and stops
 * ancestor views from taking over touch gestures that reach it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallerel.oversea.play.databinding.LayoutNbFloatDownloadContainerBinding

class NBDownloadView : ConstraintLayout {
    /**
     * Assigned by the init block, which runs after the super call of whichever constructor is
     * used, so it is non-null once construction finishes.
     */
    var binding: LayoutNbFloatDownloadContainerBinding? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding = LayoutNbFloatDownloadContainerBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Asks the parent chain not to intercept, so a scrolling ancestor cannot take over a
        // gesture once it reaches this view.
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }
}
