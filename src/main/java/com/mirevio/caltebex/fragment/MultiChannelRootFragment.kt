/*
 * Hosts a two-page horizontal pager: page 0 is the channel fragment, and page 1 is a creator home
 * page built from the video that is currently playing. Event bus events drive it. A channel page
 * selection wires the outer pager to the channel fragment's inner pager through the root
 * container, a current-video change refreshes the creator data, and swipe events move between the
 * two pages. The creator page is rebuilt by giving page 1 a new item id each time the creator
 * changes, while the creator fragment the adapter last created is also updated directly. The back
 * key returns from page 1 to page 0 before it passes on to the activity.
 */
package com.mirevio.caltebex.fragment

import eventbus.EventBus

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.mirevio.caltebex.BaseBindingFragment
import com.mirevio.caltebex.databinding.CnculMultiChannelRootBinding
import com.mirevio.caltebex.dto.ChannelPageSelectedEvent
import com.mirevio.caltebex.dto.CurrentVideoChangedEvent
import com.mirevio.caltebex.dto.SwipeBackToChannelEvent
import com.mirevio.caltebex.dto.SwipeToCreatorPageEvent
import com.mirevio.caltebex.viewmodel.SVViewModel

import caltebex.support.ResourceIds

/**
 * 多频道主容器 Fragment，管理频道和创作者详情页的 ViewPager2
 */
class MultiChannelRootFragment : BaseBindingFragment<CnculMultiChannelRootBinding, SVViewModel>() {

    /**
     * Created in onInitializeUI, so it is null before the view is set up; the video-change
     * observer reaches it through a safe call.
     */
    private var pagerAdapter: RootPagerAdapter? = null
    /**
     * Set when the adapter creates page 0, or found later in the child fragment manager by
     * setupInnerPager when this instance did not create it.
     */
    private var chinaCultureFragment: MultiChannelChinaCultureFragment? = null

    override fun obtainLayoutResourceId(): Int =
        ResourceIds.LayoutIds.cncul_multi_channel_root

    override fun createViewModel(): SVViewModel? =
        ViewModelProvider(this)[SVViewModel::class.java]

    override fun createBinding(contentView: View): CnculMultiChannelRootBinding =
        CnculMultiChannelRootBinding.bind(contentView)

    override fun onInitializeUI(view: View?, bundle: Bundle?) {
        super.onInitializeUI(view, bundle)

        pagerAdapter = RootPagerAdapter()
        binding.rootViewPager.adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps both the channel page and the creator page laid
        // out and attached.
        binding.rootViewPager.offscreenPageLimit = 1

        // 监听频道 Pager 切换
        EventBus.get(ChannelPageSelectedEvent::class.java).observe(viewLifecycleOwner, { event ->
            setupInnerPager(event.position)
        })

        // 监听当前视频切换，更新创作者页的用户信息
        // The channel's feed selects its first video while the pagers lay out, when this pager's
        // adapter may not change: the update runs after the layout.
        EventBus.get(CurrentVideoChangedEvent::class.java).observe(viewLifecycleOwner, { event ->
            binding.rootViewPager.post {
                // Null event fields become empty strings, so a video with no uuid is compared as
                // "" in updateCreatorInfo.
                pagerAdapter?.updateCreatorInfo(
                    event.uuid.orEmpty(),
                    event.nickname.orEmpty(),
                    event.avatar.orEmpty(),
                    event.followStatus,
                    event.likeStatus,
                )
            }
        })

        // 监听左滑到创作者页
        EventBus.get(SwipeToCreatorPageEvent::class.java).observe(viewLifecycleOwner, { _ ->
            binding.rootViewPager.setCurrentItem(1, true)
        })

        // 监听子频道发来的右滑返回事件
        EventBus.get(SwipeBackToChannelEvent::class.java).observe(viewLifecycleOwner, { _ ->
            if (binding.rootViewPager.currentItem == 1) {
                // Ignored while the channel page is showing, so the event never moves the pager
                // past page 0.
                binding.rootViewPager.setCurrentItem(0, true)
            }
        })

        // 频道页被切回时回调
        binding.rootViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // onChannelShown has no body, so returning to page 0 currently triggers
                    // nothing.
                    onChannelShown()
                }
            }
        })

        // 拦截系统返回键：创作者页时回到频道页
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.rootViewPager.currentItem == 1) {
                    binding.rootViewPager.setCurrentItem(0, true)
                } else {
                    // The callback is disabled before re-dispatching so the dispatcher skips it
                    // and reaches the next handler or the activity's default, instead of calling
                    // this method again.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun onChannelShown() {
        // 暂无操作
    }

    companion object {
        const val ROOT_TAG = "MultiChannelRoot"
    }

    /**
     * Gives page 1 a changing item id so that a creator change replaces its fragment instead of
     * reusing the old one with stale arguments.
     */
    private inner class RootPagerAdapter : FragmentStateAdapter(this@MultiChannelRootFragment) {

        // 当前创作者信息，用于构建 creatorPageFragment 的 args
        private var upUuid: String? = null
        private var nickname: String? = null
        private var avatar: String? = null
        private var followStatus: Int = 0
        private var likeStatus: Int = 0
        /**
         * Starts at 1 and rises by one for each new creator; page 1's item id is derived from it.
         */
        private var dataVersion: Int = 1

        private var creatorPageFragment: CreatorHomePageFragment? = null

        // 每次创作者信息变化时递增版本号，用固定偏移 + 版本号保证唯一性
        private val ITEM_ID_BASE = 0x1_0000_0000L
        override fun getItemCount(): Int = 2

        /**
         * Page 0 keeps id 0, and page 1 gets 0x100000000 + dataVersion, for example 4294967297 at
         * version 1 and 4294967298 after one change, so it cannot clash with 0 or with small
         * position ids.
         */
        override fun getItemId(position: Int): Long =
            when (position) {
                0 -> 0L
                1 -> ITEM_ID_BASE + dataVersion
                else -> position.toLong()
            }

        /**
         * Must agree with getItemId: only the current ids count as present, so a fragment kept
         * under an older version id is dropped after notifyDataSetChanged.
         */
        override fun containsItem(itemId: Long): Boolean =
            itemId == 0L || itemId == ITEM_ID_BASE + dataVersion

        /**
         * Page 1 copies the stored creator fields into its arguments at creation, so those fields
         * must be set before the page is recreated.
         */
        override fun createFragment(position: Int) = when (position) {
            0 -> MultiChannelChinaCultureFragment().also {
                chinaCultureFragment = it
            }
            1 -> CreatorHomePageFragment().also {
                creatorPageFragment = it
                it.arguments = Bundle().apply {
                    putString("upUuid", upUuid)
                    putString("nickname", nickname)
                    putString("avatar", avatar)
                    putInt("followStatue", followStatus)
                    putInt("likeStatue", likeStatus)
                }
            }
            else -> Fragment()
        }

        fun updateCreatorInfo(uuid: String, nickname: String, avatar: String, followStatus: Int, likeStatus: Int) {
            // The same uuid as the current one changes nothing, so repeated events for one creator
            // do not rebuild the page; the first call always passes because upUuid starts as null.
            if (uuid == this.upUuid) return
            this.upUuid = uuid
            this.nickname = nickname
            this.avatar = avatar
            this.followStatus = followStatus
            this.likeStatus = likeStatus
            // Bumping the version before notifyDataSetChanged gives page 1 a new id, so the
            // adapter builds a fresh fragment from the fields set just above.
            dataVersion++
            notifyDataSetChanged()
            // Also pushes the new data into the creator fragment from the last createFragment
            // call, which may be the one being replaced.
            creatorPageFragment?.updateCreator(uuid, nickname, avatar, followStatus, likeStatus)
        }
    }

    /**
     * The root position is not read; the wiring depends only on the channel fragment and its tabs.
     */
    private fun setupInnerPager(@Suppress("UNUSED_PARAMETER") rootPosition: Int) {
        val mccFragment = chinaCultureFragment
            ?: childFragmentManager.fragments.filterIsInstance<MultiChannelChinaCultureFragment>().firstOrNull()
                ?.also { chinaCultureFragment = it }
            ?: return
        val tabCount = mccFragment.tabItems.size
        // With no tabs, the container is left unwired.
        if (tabCount <= 0) return
        val rcBinding = binding

        rcBinding.rootContainer.apply {
            outerViewPager = rcBinding.rootViewPager
            innerPager = mccFragment.binding.channelViewPager
            innerPagerTabCount = tabCount
            // A lambda rather than a value, so the container reads the inner pager's current item
            // each time it asks.
            innerPagerPositionProvider = { getChannelCurrentItem(mccFragment) }
        }
    }

    private fun getChannelCurrentItem(mccFragment: MultiChannelChinaCultureFragment): Int {
        return mccFragment.binding.channelViewPager.currentItem
    }
}
