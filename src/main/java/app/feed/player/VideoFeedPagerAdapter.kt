/*
 * Supplies one video-list fragment per tab item for a pager.
 */
package app.feed.player

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.fragment.LazyVideoFeedListFragment

class VideoFeedPagerAdapter(
    fragment: Fragment,
    val dataList: List<TabItem>,
    val autoPlay: Boolean,
    val category: String?,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Each page gets only its position plus the shared autoPlay and category values. The tab
        // item itself is not passed, so the page knows its tab only by index.
        return LazyVideoFeedListFragment(position, autoPlay, category)
    }

    override fun getItemCount(): Int = dataList.size
}
