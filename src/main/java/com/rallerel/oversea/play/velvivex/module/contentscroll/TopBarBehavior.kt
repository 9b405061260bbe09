/*
 * Fades and shows a top bar according to how far the fl_scroll_content view is translated. The
 * first time that dependency is matched, the bar takes the view's MGScrollContentBehavior. On each
 * change of the content view it then decides visibility from that behavior's scroll range and the
 * content's translation.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.ResourceIds

/**
 * 顶部栏的Behavior
 */
class TopBarBehavior(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Cached once from the dependency's layout params. While it is null the bar stays hidden.
     */
    var contentBehavior: MGScrollContentBehavior? = null
    private val topBarHeight: Int = context.resources.getDimension(ResourceIds.Dimens.top_bar_height).toInt()
    /**
     * Twice the bar height. Beyond this absolute translation the bar is hidden.
     */
    private val scrollThreshold: Int
        get() = topBarHeight + topBarHeight

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if ( dependency.id == ResourceIds.ViewIds.fl_scroll_content && dependency.layoutParams is CoordinatorLayout.LayoutParams && contentBehavior == null ) {
            val contentLayoutParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
            if (contentLayoutParams.behavior is MGScrollContentBehavior) {
                contentBehavior = contentLayoutParams.behavior as MGScrollContentBehavior
            }
        }

        // The dependency is declared by id even when its behavior is not an
        // MGScrollContentBehavior.
        return dependency.id == ResourceIds.ViewIds.fl_scroll_content
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        contentBehavior?.let { behavior ->
            when {
                // These false branches fall through to the hiding code below.
                behavior.getMaxScrollOffset() < topBarHeight -> false
                Math.abs(dependency.translationY) > scrollThreshold -> false
                else -> {
                    // This reduces to topBarHeight / |translationY|, capped to 0..1. Example: bar 100 with
                    // translation 150 gives alpha 0.67, and 200 gives 0.5.
                    child.alpha = (topBarHeight/ Math.abs(scrollThreshold + (dependency.translationY - scrollThreshold))).coerceIn(0f, 1f)
                    child.isEnabled = true
                    child.visibility = View.VISIBLE
                    return true
                }
            }
        } ?: false
        child.alpha = 0f
        child.isEnabled = false
        child.visibility = View.GONE
        return true
    }
}
