/*
 * Reaches the RecyclerView inside a ViewPager2 by reflection and multiplies its touch slop, so a
 * drag must travel farther before the pager takes it.
 */
package com.rallerel.oversea.play.velvivex.module.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPagerTouchSlopHelper {
    companion object {
        fun enlargeTouchSlop(pager: ViewPager2) {
            try {
                val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                field.isAccessible = true
                val recyclerView = field[pager] as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField[recyclerView] as Int
                // The multiplication reads the current value each call, so calling this twice on
                // one pager gives 16 times the original slop.
                touchSlopField[recyclerView] = touchSlop * 4
                // touchSlop的4倍，可以自己调整
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
