/*
 * Skinnable linear layout that reports its children's measured heights so a scrolling parent can
 * size its collapse distances. The expanded state comes from the attached listener, and
 * scrollRange uses that state to choose between the whole height and the second child's height;
 * all values are only meaningful after a measure pass.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout
import toplayout.TopLayoutStatusListener

class CustomTopLayout : SkinnableLinearLayout {

    /**
     * While null, isExpanded reads false, so scrollRange takes the collapsed case.
     */
    var topLayoutStatusListener: TopLayoutStatusListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * height of the first child
     */
    val firstChildHeight: Int
        get() = if (childCount > 0) getChildAt(0).measuredHeight else 0

    /**
     * height of the second child, 0 when it is not visible
     */
    val secondChildHeight: Int
        get() = if (childCount > 1 && getChildAt(1).visibility == View.VISIBLE) getChildAt(1).measuredHeight else 0

    /**
     * top layout total height
     */
    val totalHeight: Int
        get() {
            var height = 0
            // Only visible children count: heights 100, 50 (gone) and 30 give 130.
            for (i in 0 until childCount) {
                if(getChildAt(i).visibility == View.VISIBLE){
                    height += getChildAt(i).measuredHeight
                }
            }
            return height
        }

    val scrollRange: Int
        get() {
            if (isExpanded) {
                // top layout 展开了，滚动范围是整个高度
                return measuredHeight
            }
            // top layout缩小了，滚动范围是第二个子View的高度
            return if (childCount > 1 && getChildAt(1).visibility == View.VISIBLE) getChildAt(
                1
            )
                .measuredHeight else 0
        }

    /**
     * Read from the listener on each access; nothing is cached here.
     */
    val isExpanded: Boolean
        get() = topLayoutStatusListener?.isTopLayoutExpanded() ?: false

}
