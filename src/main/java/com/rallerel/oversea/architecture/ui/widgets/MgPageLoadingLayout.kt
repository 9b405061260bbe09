/*
 * Loading page view that inflates a shared loading layout into itself at construction and adds no
 * further behaviour.
 */
package com.rallerel.oversea.architecture.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout
import com.rallerel.oversea.lansaza.AppResources

/**------------------------------------------------------**
 * 加载中布局
 **------------------------------------------------------**/
internal class MgPageLoadingLayout : SkinnableRelativeLayout {

    /**
     * Both constructors inflate after super returns, so the loading children exist as soon as
     * construction ends; this overload passes 0 as defStyleRes.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflateLoadingView(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateLoadingView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun inflateLoadingView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated children are added directly to this layout.
        inflater.inflate(AppResources.Layout2.layout_mg_common_loading, this, true)
    }
}
