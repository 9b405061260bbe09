/*
 * Watches the activity's ViewPager2 to fade the default background theme while swiping near the
 * info tab, and to refresh the tab background, VIP rendering and tab reporting when a page is
 * selected.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import androidx.viewpager2.widget.ViewPager2
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class PageChangeCallback(
    private val activity: MGVideoPlayActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Last pixel offset seen while a fade applied. It starts at -1, so the first positive offset
     * counts as moving forward.
     */
    private var lastOffsetPixels = -1

    @WithTryCatchRuntime
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
        super.onPageScrolled(i, v, i1)
        // Only fades when not in PiP, the default theme is in use, and either the current tab or
        // the left-hand page is the info tab.
        if (!MGVideoPlayActivity.isPipEntered(activity) && MGVideoPlayActivity.isDefaultThemeUsed(activity)
            && (MGVideoPlayActivity.getCurrentTabIndex(activity) == MGVideoPlayActivity.getPagerAdapter(activity)
                .getInfoTabPos() || i == MGVideoPlayActivity.getPagerAdapter(activity).getInfoTabPos())
        ) {
            if (v != 0f) {
                // Example with the info tab at 0, dragging toward page 1: i=0, v=0.3, i1=300 after
                // 200 gives (true, false, true, 0.3).
                MGVideoPlayActivity.callUpdateDefaultAlpha(
                    activity,
                    i == MGVideoPlayActivity.getPagerAdapter(activity).getInfoTabPos(),
                    i == MGVideoPlayActivity.getPagerAdapter(activity).getInfoTabPos() + 1,
                    lastOffsetPixels < i1, v
                )
            } else if (i != MGVideoPlayActivity.getPagerAdapter(activity).getInfoTabPos()) {
                // A settled page other than the info tab shows the background fully opaque.
                MGVideoPlayActivity.getBinding(activity).ivDefaultBgTheme.alpha = 1f
            }
            lastOffsetPixels = i1
        }
    }

    @WithTryCatchRuntime
    override fun onPageSelected(i: Int) {
        // The new index is stored before the background, VIP and report calls that follow.
        MGVideoPlayActivity.setCurrentTabIndex(activity, i)
        MGVideoPlayActivity.callUpdateTabBgView(activity)
        MGVideoPlayActivity.callRenderVip(activity)
        MGVideoPlayActivity.callReportTabClick(activity, i)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

}
