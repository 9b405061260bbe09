/*
 * Builds and caches one VodTabView per tab position for a ViewPager2 tab layout, filling each from
 * the provideTab callback and coloring its title with a selected/unselected ColorStateList.
 * createTabView builds a view the first time a position is requested and reuses it after that.
 * refreshTab re-applies current data only to views already built, and setThemeColor stores new
 * colors and pushes them into every cached view. The cache and theme colors are state shared by
 * these calls, and clear empties the cache so the next createTabView builds fresh views.
 */
package com.rallerel.oversea.play.velvivex.module.contentscroll.tab

import android.content.Context
import android.content.res.ColorStateList
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import extensions.dpToPxIntValue
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.lansaza.AppResources
import com.cyvenor.aop.RunCatching

/**
 * provideTab may return null for a position, in which case the tab view is returned or kept
 * without new content.
 */
class VodTabProvider(

    val context: Context,
    val provideTab: (Int) -> PlayInfoData.Tab?
) : VodViewpager2TabLayout.TabViewFactory {

    /**
     * Cached views keyed by tab position; entries stay until clear is called.
     */
    private val tabViews = SparseArray<VodTabView>()

    // 0 表示未设置主题色，使用默认文字颜色
    private var themeColors: Pair<Int, Int> = Pair(0, 0)

    @RunCatching
    private fun createTextColorStateList(): ColorStateList {
        // 根据状态创建一组颜色
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        // Selected color is themeColors.first, or the primary text color when it is 0. The
        // unselected color gets its alpha replaced with 255 * 60 / 100 = 153 (about 60% opacity),
        // so any alpha in the theme color is dropped.
        val colors = intArrayOf(
            themeColors.first.takeIf { it != 0 }
                ?: ContextCompat.getColor(context, AppResources.color.color_v60_text_primary),
            ColorUtils.setAlphaComponent(
                (themeColors.second.takeIf { it != 0 }
                    ?: ContextCompat.getColor(context, AppResources.color.color_v60_text_primary)),
                255 * 60 / 100
            )
        )
        return ColorStateList(states, colors)
    }

    @RunCatching
    fun clear() {
        tabViews.clear()
    }

    @RunCatching
    override fun createTabView(
        parentView: ViewGroup?,
        position: Int,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
    ): View {
        // Reused views keep their old content until updateTabView below overwrites it.
        var tab = tabViews[position]
        if (tab == null) {
            tab = VodTabView(context)
            tabViews.put(
                position,
                tab
            )
            // Fixed 45dp height; width wraps the title and icon.
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPxIntValue(45)
            )
            tab.layoutParams = lp
        }
        // With no data the view is returned unchanged, so a newly built one stays empty.
        val origin = provideTab.invoke(position) ?: return tab
        tab.updateTabView(origin.name, origin.pic, createTextColorStateList())
        return tab
    }

    @RunCatching
    fun refreshTab(position: Int) {
        // Positions that were never created are ignored; this never builds a view.
        val tab = tabViews[position] ?: return
        val origin = provideTab.invoke(position) ?: return
        tab.updateTabView(origin.name, origin.pic, createTextColorStateList())
    }

    @RunCatching
    fun setThemeColor(selectedColor: Int, unSelectedColor: Int) {
        val newClr = Pair(
            selectedColor, unSelectedColor
        )
        // Pair equality compares both ints, so setting the same colors again skips rebuilding
        // every tab.
        if (themeColors == newClr) return
        themeColors = newClr
        // Only the text color is updated; titles and icons are left as they are.
        for (index in 0 until tabViews.size()) {
            val position = tabViews.keyAt(index)
            tabViews.valueAt(index).setTitleColor(createTextColorStateList())
        }
    }
}
