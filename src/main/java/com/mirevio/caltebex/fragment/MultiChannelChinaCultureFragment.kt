/*
 * Hosts a ViewPager2 of channel pages with a matching tab strip. Once the view is set up, it asks
 * SVViewModel to load the tabs. Message 6 then delivers a TabListBean whose items replace
 * tabItems, rebuild the pager adapter and strip, and select the default tab. Each page selection
 * sets the edge transparency width and reports a page view for that tab's key, which is also kept
 * for click reports. It then posts ChannelPageSelectedEvent. A ToRecommendChannelEvent moves the
 * pager to the tab keyed "recommend".
 */
package com.mirevio.caltebex.fragment

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import eventbus.EventBus
import eventbus.EventObserver
import app.feed.player.TabPagerAdapter
import app.feed2.findFirstWithIndex
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.caltebex.BaseBindingFragment
import com.mirevio.caltebex.activity.CreatorHomePageActivity
import com.mirevio.caltebex.databinding.CnculMultiChannelFragShortVideoBinding
import com.mirevio.caltebex.dto.ChannelPageSelectedEvent
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.dto.TabListBean
import com.mirevio.caltebex.dto.ToRecommendChannelEvent
import com.mirevio.caltebex.player.report.NewPvLob
import com.mirevio.caltebex.player.report.PugcReporter
import com.mirevio.caltebex.viewmodel.SVViewModel
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import caltebex.R
import kotlin.math.absoluteValue

/**
 * 中华优秀文化频道 fragment
 */
class MultiChannelChinaCultureFragment :
    BaseBindingFragment<CnculMultiChannelFragShortVideoBinding, SVViewModel>() {
    var channelAdapter: TabPagerAdapter? = null

    /**
     * Order matches pager positions; invokePageSelected indexes this list directly by position.
     */
    val tabItems = mutableListOf<TabItem>()
    /**
     * Stays empty until the first page selection; the personal-button click report sends it.
     */
    private var currentTabKey = ""

    /**
     * A single callback instance lets initChannelTab unregister it before registering again, so
     * reloading the tabs does not stack duplicate callbacks.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invokePageSelected(position)
    }

    override fun obtainLayoutResourceId(): Int {
        return R.layout.cncul_multi_channel_frag_short_video
    }

    /**
     * Position 0 gets an edge width of 0 and any later page gets the dimension value. A position
     * outside tabItems throws at the tabItems lookup.
     */
    @WithTryCatchRuntime
    private fun invokePageSelected(position: Int) {
        // viewPager 切换逻辑加在这里
        // 如果当前选中的是首页，则向右滑动不出张边
        binding.edgeTransView.setEdgeWidth(
            if (position > 0) resources.getDimension(R.dimen.cncul_edgeTransparentWidth)
            else 0f
        )
        PugcReporter.reportPugcPv(NewPvLob().apply {
            cpid = tabItems[position].tabKey.also { currentTabKey = it }
        })
        // 通知各个频道当前 Tab 状态更新了
        EventBus.get(ChannelPageSelectedEvent::class.java).post(ChannelPageSelectedEvent(position))
    }

    override fun onInitializeUI(view: View?, bundle: Bundle?) {
        super.onInitializeUI(view, bundle)
        binding.tvTitleLogo.run {
            // The top margin is the status bar height plus 11 dp, and the existing layout params
            // object is edited in place.
            var lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin =
                ScreenUtil.getStatusBarHeight(requireContext()) + ScreenUtil.toPixelsFromDp(requireContext(), 11f)

            setOnClickListener { requireActivity().finish() }
            setOnClickListener {
                if (activity == null) return@setOnClickListener
                requireActivity().finish()
            }
        }
        binding.flBack.setOnClickListener {
            if (activity == null) return@setOnClickListener
            requireActivity().finish()
        }
        // Logged-out users get the login screen and logged-in users open the creator home page.
        // Event 17 is reported in both cases with the current tab key.
        binding.flPersonal.setOnClickListener {
            val uploadInfo = FeedDto.UploadInfo()
            uploadInfo.uuid = DeviceInfo.getUuid()
            if (!SessionManager.isLoggedIn()) {
                LoginEntry.showLoginDefault()
            } else {
                CreatorHomePageActivity.startWithUploadInfo(requireContext(), uploadInfo, 0)
            }
            PugcReporter.reportClickWithCpid(
                17,
                ArrayMap(2),
                currentTabKey
            )
        }

        // 跳转到推荐频道
        EventBus.get(ToRecommendChannelEvent::class.java)
            .observe(this, object : EventObserver<ToRecommendChannelEvent>() {
                override fun onChanged(followChangeEvent: ToRecommendChannelEvent) {
                    // If no index comes back from the search for the "recommend" key, nothing
                    // happens; otherwise the pager animates to it.
                    tabItems.findFirstWithIndex {
                        TextUtils.equals(
                            it.tabKey,
                            "recommend"
                        )
                    }.second?.let {
                        binding.channelViewPager.setCurrentItem(
                            it.absoluteValue,
                            true
                        )
                    }
                }
            })

        // 按下时请求父布局不拦截事件
        binding.channelViewPager.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event to the pager's normal handling after the parent has
            // been told not to intercept.
            false
        }
        // Posted so the tab load runs from the view's message queue after onInitializeUI has
        // returned.
        view!!.post {
            viewModel?.bindTabLoader()
        }
    }

    /**
     * Creates a new adapter from the given list on every call. The default tab is set on the pager
     * without animation, and the strip's selection is posted so it runs after setViewPager has
     * been handled.
     */
    @WithTryCatchRuntime
    private fun initChannelTab(list: List<TabItem>) {
        channelAdapter = TabPagerAdapter(this, list)
        binding.channelViewPager.adapter = channelAdapter
        binding.channelViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.channelViewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.tabLayout.setViewPager(
            binding.channelViewPager,
            list.map { it.tabName }
        )

        list.findFirstWithIndex { it.isDefault }.second?.let {
            binding.channelViewPager.setCurrentItem(it.absoluteValue, false)
            binding.tabLayout.post {
                binding.tabLayout.selectTab(it.absoluteValue)
            }
        }
    }

    /**
     * Only code 6 is handled, and obj must be a TabListBean or the cast throws. tabItems is
     * refilled before initChannelTab, and that same list goes to the adapter.
     */
    override fun handleMessage(what: Int, obj: Any?, msg: Message?) {
        when (what) {
            // Tab 列表数据
            6 -> {
                tabItems.clear()
                val tabListBean = obj as TabListBean
                tabItems.addAll(tabListBean.itemList)
                initChannelTab(tabItems)
            }
        }
    }

    override fun createViewModel(): SVViewModel? {
        return ViewModelProvider(this).get(SVViewModel::class.java)
    }

    override fun createBinding(contentView: View): CnculMultiChannelFragShortVideoBinding {
        return CnculMultiChannelFragShortVideoBinding.bind(contentView)
    }
}
