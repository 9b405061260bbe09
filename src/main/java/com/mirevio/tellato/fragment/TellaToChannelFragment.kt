/*
 * Hosts the channel tabs and a ViewPager2 of channel pages, opens on the "recommend" channel, and
 * restyles tab text whenever the selection changes. Visibility changes from the parent, whether
 * through the user-visible hint or through hide and show, are forwarded to child pages that are
 * BaseLazyLoadFragment. Once the pager is laid out, a touch listener on its inner RecyclerView
 * adds up horizontal movement over each gesture. If that total leftward movement reaches the slop
 * when the finger lifts, and the last channel's page is a video feed showing a clip, the video
 * activity is started with that clip.
 */
package com.mirevio.tellato.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.channel2.ChannelConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mirevio.tellato.activity.TellaToVideoActivity
import com.mirevio.tellato.base.BaseLazyLoadFragment
import com.mirevio.tellato.databinding.FragmentTellaToChannelBinding
import com.mirevio.tellato.databinding.ViewSdChannelTabBinding
import config5.ResourceIds
import viewutil.WindowInsetsHelper

/**
 * 短剧频道主界面
 */
class TellaToChannelFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTellaToChannelBinding? = null
    /**
     * Null until the first move of a gesture, so that first move adds nothing to the offset.
     */
    private var lastTouchX: Float? = null
    /**
     * Running sum of x deltas across the current gesture; a negative value means leftward. For
     * example, moves at x 300, 280 and 240 give -60 px.
     */
    private var edgeDragOffset = 0f
    /**
     * Read once. Both the pager adapter and the tab titles index into this same list, so their
     * positions line up.
     */
    private val channels = ChannelConfig.INSTANCE.channels

    companion object {
        /** 在最后一个频道向左拖动进入播放页的阈值（dp） */
        const val EDGE_SLOP_DP = 32
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, including from callbacks that run
     * late.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTellaToChannelBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatchVisibilityToChildren(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibilityToChildren(!hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 顶部使用 StatusBar 高度作为 TabLayout 的顶部 padding
        WindowInsetsHelper.observeInsets(requireBinding.root) { statusBarHeight, _ ->
            requireBinding.channelTab.setPadding(
                requireBinding.channelTab.paddingLeft,
                statusBarHeight,
                requireBinding.channelTab.paddingRight,
                requireBinding.channelTab.paddingBottom
            )
        }

        // Keeps one page on each side of the current page alive.
        requireBinding.channelPager.offscreenPageLimit = 1
        requireBinding.channelPager.adapter = ChannelPagerAdapter(this, channels)

        // Creates one tab per adapter item and keeps tab and page selection in step. Each tab gets
        // a custom view whose text view updateTabStyles later finds by id.
        TabLayoutMediator(requireBinding.channelTab, requireBinding.channelPager) { tab, position ->
            val tabBinding = ViewSdChannelTabBinding.inflate(layoutInflater)
            tabBinding.tvChannelTab.text = resolveChannelName(requireContext(), channels[position])
            tab.customView = tabBinding.root
        }.attach()

        requireBinding.channelTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyles(requireBinding.channelTab.selectedTabPosition)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
        updateTabStyles(requireBinding.channelTab.selectedTabPosition)

        // When no channel is "recommend", indexOfFirst returns -1, which is raised to 0, so the
        // first channel is shown instead.
        val recommendIndex = channels.indexOfFirst { it.channelId == "recommend" }.coerceAtLeast(0)
        // The jump is made without animation. Styling is then applied explicitly for that index
        // rather than relying only on the selection listener.
        requireBinding.channelPager.setCurrentItem(recommendIndex, false)
        updateTabStyles(recommendIndex)

        val pager = requireBinding.channelPager
        // The inner RecyclerView is fetched only after layout. Otherwise the code waits for the
        // first layout change and then removes the listener, so the touch listener is attached
        // only once.
        if (ViewCompat.isLaidOut(pager) && !pager.isLayoutRequested) {
            attachEdgeDragListener()
        } else {
            pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    attachEdgeDragListener()
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachEdgeDragListener() {
        val pager = requireBinding.channelPager
        // The pager's first child is expected to be its internal RecyclerView; if it is not, edge
        // dragging is simply not enabled.
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        // 阈值由 dp 换算为 px
        val slopPx = WindowInsetsHelper.dpToPx(requireContext(), EDGE_SLOP_DP)

        recyclerView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    lastTouchX?.let { last -> edgeDragOffset += event.x - last }
                    lastTouchX = event.x
                }

                MotionEvent.ACTION_UP -> {
                    // 整次手势累计向左的位移达到阈值时进入播放页
                    val shouldBridge = edgeDragOffset <= -slopPx
                    // Resets before possibly starting the activity, so the next gesture starts
                    // from zero either way.
                    lastTouchX = null
                    edgeDragOffset = 0f
                    if (shouldBridge) {
                        edgeDragOutToDirectPlay()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    lastTouchX = null
                    edgeDragOffset = 0f
                }
            }
            // Returning false leaves the touch unconsumed, so the RecyclerView still pages
            // normally.
            false
        }
    }

    /**
     * Does nothing unless all of these hold: the current page is the last channel, its recorded
     * page is an added TellaToVideoFeedFragment, and that page reports a current clip and video.
     */
    fun edgeDragOutToDirectPlay() {
        val lastIndex = channels.lastIndex
        if (requireBinding.channelPager.currentItem != lastIndex) {
            return
        }
        val adapter = requireBinding.channelPager.adapter as? ChannelPagerAdapter ?: return
        val page = adapter.getFragmentAt(lastIndex) as? TellaToVideoFeedFragment ?: return
        if (!page.isAdded) {
            return
        }
        val (current, drama) = page.currentClipAndVideo() ?: return
        TellaToVideoActivity.start(requireContext(), current, drama)
    }

    /**
     * Sizes are applied in px because getDimension already returns pixels. Tabs without a custom
     * view or without the text view are skipped.
     */
    private fun updateTabStyles(selectedIndex: Int) {
        val context = requireContext()
        val normalColor = ContextCompat.getColor(context, ResourceIds.ColorIds.sd_tab_normal)
        val selectedColor = ContextCompat.getColor(context, ResourceIds.ColorIds.sd_text_white)
        val selectedTextSize = context.resources.getDimension(ResourceIds.DimenIds.sd_channel_tab_size_selected)
        val normalTextSize = context.resources.getDimension(ResourceIds.DimenIds.sd_channel_tab_size_normal)

        for (i in 0 until requireBinding.channelTab.tabCount) {
            val tab = requireBinding.channelTab.getTabAt(i) ?: continue
            val tabView = tab.customView ?: continue
            val tabTextView = tabView.findViewById<TextView>(ResourceIds.Id.tvChannelTab) ?: continue
            val isSelected = i == selectedIndex
            tabTextView.setTextColor(if (isSelected) selectedColor else normalColor)
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelected) selectedTextSize else normalTextSize)
        }
    }

    /**
     * Pages added by the pager's FragmentStateAdapter are child fragments, so they are reached
     * here. Only those that are BaseLazyLoadFragment get the new visibility.
     */
    private fun dispatchVisibilityToChildren(isVisibleToUser: Boolean) {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? BaseLazyLoadFragment<*, *>)?.onVisibleChanged(isVisibleToUser)
        }
    }
}
