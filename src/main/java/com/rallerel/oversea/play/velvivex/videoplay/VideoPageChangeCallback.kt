/*
 * ViewPager2 callback that keeps the activity's tab state and theme background in step with
 * paging. Selecting a page stores its index, refreshes the tab background and renders VIP state.
 * Scrolling next to the info tab fades the default background through setDefaultBgAlpha, and the
 * last pixel offset gives the direction. Fading is skipped while an ad render is pending or the
 * theme is off.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import androidx.viewpager2.widget.ViewPager2
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class VideoPageChangeCallback(private var rtActivity: MGVideoPlayActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * 滑动距离
     */
    private var scrolledDistance = -1

    @WithTryCatchRuntime
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (rtActivity.isPendingAdRender() || !rtActivity.isThemeEnabledStatic()) {
            return
        }
        // 判断当前是否是剧情tab
        if (rtActivity.getCurrentTabIndex() == rtActivity.pageAdapter.infoTabPos
            || position == rtActivity.pageAdapter.infoTabPos) {
            // With infoTabPos 1 and a swipe between pages 1 and 2, position is 1, so isWhite is
            // true and isTargetWhite is false.
            val isWhite = position == rtActivity.pageAdapter.infoTabPos
            val isTargetWhite = position == rtActivity.pageAdapter.infoTabPos + 1
            val isRight = scrolledDistance < positionOffsetPixels
            if (positionOffset != 0F) {
                rtActivity.setDefaultBgAlpha(
                    isWhite,
                    isTargetWhite,
                    isRight,
                    positionOffset
                )
            } else if (position != rtActivity.pageAdapter.infoTabPos) {
                // A zero offset means the pager has settled; off the info tab, the background is
                // made fully opaque.
                rtActivity.binding.ivDefaultBgTheme.alpha = 1F
            }
            scrolledDistance = positionOffsetPixels
        }
    }

    @WithTryCatchRuntime
    override fun onPageSelected(position: Int) {
        rtActivity.setCurrentTabIndex(position)
        // 刷新tab背景
        rtActivity.refreshTabBgNow()
        rtActivity.renderVipNow()
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }
}
