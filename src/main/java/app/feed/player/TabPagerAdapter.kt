/*
 * Supplies one paged fragment per tab item, choosing the cached or the plain short-video fragment
 * from each item's local-storage flag. It also keeps the last fragment created for each position
 * so callers can reach it later.
 */
package app.feed.player

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.fragment.CachedLazyShortVideoFragment
import com.mirevio.caltebex.fragment.LazyShortVideoFragment

class TabPagerAdapter(
    fragment: Fragment,
    val dataList: List<TabItem>,
) : FragmentStateAdapter(fragment) {

    // 记录每个位置对应的 Fragment 引用
    private val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val fragment = if (dataList[position].isLocalStorage) {
            CachedLazyShortVideoFragment(dataList[position])
        } else {
            LazyShortVideoFragment(dataList[position])
        }
        // 存储 Fragment
        fragmentsByPosition[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = dataList.size

    // 获取指定位置的 Fragment
    fun getFragmentAt(position: Int): Fragment? {
        // Returns null for a position not yet created. Entries are only overwritten on re-creation
        // and are never removed here, so the fragment returned may be one the pager has already
        // discarded.
        val fragment = fragmentsByPosition[position]
        return fragment
    }
}
