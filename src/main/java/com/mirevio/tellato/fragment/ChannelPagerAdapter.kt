/*
 * Supplies the pages for a ViewPager2 from a fixed channel list: the channel whose id is "china"
 * gets a placeholder page titled with its resolved name, and every other channel gets a video feed
 * page created for use inside an outer pager.
 */
package com.mirevio.tellato.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mirevio.tellato.dto.ChannelBean

/**
 * 频道 Pager 适配器
 */
class ChannelPagerAdapter(
    private val hostFragment: Fragment,
    private val channels: List<ChannelBean>
) : FragmentStateAdapter(hostFragment) {

    private val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = channels.size

    override fun createFragment(position: Int): Fragment {
        val channel = channels[position]
        val fragment = if (channel.channelId == "china") {
            SdChannelPlaceholderFragment.newInstance(resolveChannelName(hostFragment.requireContext(), channel))
        } else {
            TellaToVideoFeedFragment.create(inOuterPager = true)
        }
        // Each created page is recorded by position, and a later creation for that position
        // replaces the entry; nothing here removes entries.
        fragmentsByPosition[position] = fragment
        return fragment
    }

    fun getFragmentAt(position: Int): Fragment? = fragmentsByPosition[position]
}
