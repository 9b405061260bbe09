/*
 * Makes smooth scrolls in a RecyclerView end with the target item centred instead of snapped to an
 * edge. Each smoothScrollToPosition call builds a new CenterSmoothScroller, whose overrides supply
 * the centring offset and a pace of 10 ms per inch.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import app.extensions.runSafely

/**
 * 设置相应RecyclerView的布局管理器为该类，可以确保平滑滚动的目标项居中显示
 */
class NBCenterLayoutManager(
    context: Context,
) : LinearLayoutManagerWrapper(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val self = this
        runSafely {
            if (recyclerView == null) {
                return@runSafely
            }

            val smoothScroller = CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            self.startSmoothScroll(smoothScroller)
        }
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ): Int {
            // Offset from the view's centre to the box's centre, ignoring snapPreference; e.g. box
            // 0–1000 and view 100–300 give 500 − 200 = 300 px of travel.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 10f / displayMetrics.densityDpi
        }
    }
}
