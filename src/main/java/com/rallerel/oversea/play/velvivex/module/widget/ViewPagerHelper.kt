/*
 * Makes a ViewPager2 need a longer drag before it starts paging. It reads the pager's private
 * inner RecyclerView through reflection, then multiplies that view's private touch slop by four.
 */
package com.rallerel.oversea.play.velvivex.module.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPagerHelper {

    companion object {

        /**
         * Each call multiplies the current slop again, so calling twice on one pager gives sixteen
         * times the default.
         */
        fun increaseTouchSlop(viewPager: ViewPager2?) {
            try {
                // 1. 获取 RecyclerView
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

                // 2. 获取当前 touchSlop
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                // The value is read back before being scaled, so a slop of 8 px becomes 32.
                val oldSlop = touchSlopField.get(recyclerView) as Int

                // 3. 放大 touchSlop
                touchSlopField.set(recyclerView, oldSlop * 4)

            } catch (e: NoSuchFieldException) {
                // If either private field is missing or inaccessible, the slop stays unchanged and
                // only a stack trace is printed.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
