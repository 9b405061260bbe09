/*
 * Hosts a vertically paged short-video feed: a ViewPager2 shows FeedItems from SVViewModel, and
 * page changes drive FeedPlayerManager to pause players, start the current one and bind players to
 * visible holders. The view model sends results back through onMessage codes, which fill, append
 * or prepend the adapter and submit an AuthTask per item to AuthManager ahead of playback. Adapter
 * callbacks update follow, like and keep state on the item, mirror it into the caches and forward
 * it to the view model and reporters. initViews must run before data arrives, because it creates
 * the managers and takes the pager's RecyclerView. curItem is the shared index that playback,
 * subtitle and fullscreen steps all read.
 */
package com.mirevio.caltebex.fragment

import eventbus.EventBus
import eventbus.EventObserver
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallerel.media.config.NetPlayConfigV3
import com.mirevio.caltebex.SchemaAction
import com.mirevio.caltebex.adapter.FeedAdapter
import com.mirevio.caltebex.consts.FollowEnum
import com.mirevio.caltebex.databinding.CnculFragShortVideoBinding
import com.mirevio.caltebex.databinding.CnculNoItemsBinding
import com.mirevio.caltebex.dialog.CaptionsSelDialog
import com.mirevio.caltebex.dto.CreatorPlayListBean
import com.mirevio.caltebex.dto.CurrentVideoChangedEvent
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.dto.FollowChangeEvent
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.dto.ToRecommendChannelEvent
import com.mirevio.caltebex.player.core.AuthManager
import com.mirevio.caltebex.player.core.AuthTask
import com.mirevio.caltebex.player.core.FeedPlayerManager
import com.mirevio.caltebex.player.core.MgAuthParams
import com.mirevio.caltebex.player.core.MgSuperPlayerView
import com.mirevio.caltebex.player.core.PlayerConfig
import com.mirevio.caltebex.player.core.PlayerHost
import com.mirevio.caltebex.player.core.SubtitleManager
import com.mirevio.caltebex.player.core.VideoPlayer
import com.mirevio.caltebex.player.fullscreen.FeedFullscreenController
import com.mirevio.caltebex.player.report.NewPvLob
import com.mirevio.caltebex.player.report.PugcReporter
import com.mirevio.caltebex.viewmodel.SVViewModel
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import com.opensource.svgaplayer.SVGAImageView
import base.R
import caltebex.support.SchemaActionCache
import app.feed.FollowCacheManager
import app.feed.KeepCacheManager
import app.feed.LikeCacheManager
import app.feed.player.FeedPlayerController
import feed.loop.LoopFeedAdapter
import app.feed2.PlayAnchorManager
import app.feed2.SvgaPlayerHelper
import app.feed2.ViewUtils2
import app.feed2.WatchedVideoCache
import app.player2.PlayerLogger
import app.http.trace.HttpClient
import subtitle.DrmHelper2
import subtitle.SubtitleSource
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.ScreenUtil
import app.util7.ToastUtils
import feed.ShortVideoViewHolder

/**
 * Acts both as the FeedPlayerController the adapter calls back into and as the PlayerHost the
 * player and subtitle managers query; both roles read the same curItem and feedAdapter.
 */
open class LazyShortVideoFragment : BaseLazyLoadFragment<CnculFragShortVideoBinding, SVViewModel>,
    FeedPlayerController, PlayerHost {
    /**
     * Its tabKey becomes pageId, which selects the recommend-only anchor logic, the follow-only
     * refresh and the empty-view style; its isLocalStorage flag picks the looping adapter.
     */
    var tab: TabItem? = null
    private var fullscreenController: FeedFullscreenController? = null

    /**
     * Rebuilt from the launching intent whenever that intent has extras. Its non-null presence
     * makes isAutoPlay true, and with isPlayListEnable it redirects every load-more to the
     * uploader video request, using its page number and size.
     */
    var creatorPlayList // 创作者播单
        : CreatorPlayListBean? = null
    /**
     * True when the latest accepted page sits above the previous one; it only selects which swipe
     * event text is reported.
     */
    private var isScrollingBackward = false

    /** 标记本次 Fragment 生命周期内是否已上报 pv，onResume 触发时只上报一次 */
    private var hasReportedPv = false

    constructor() : super()
    /**
     * Used when the tab is known up front; the no-arg form leaves tab null, which makes pageId
     * empty and rules out the looping adapter.
     */
    constructor(tabBean: TabItem) : this() {
        this.tab = tabBean
    }

    /**
     * Registers this fragment as the view model's data source before returning it, so the view
     * model is never handed out without one.
     */
    override fun createViewModel(): SVViewModel {
        val vm = ViewModelProvider(this).get(
            SVViewModel::class.java
        )
        vm.setDataSource(this)
        return vm
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CnculFragShortVideoBinding {
        return CnculFragShortVideoBinding.inflate(inflater, container, false)
    }

    /**
     * Created by initAdapter on the first full item load; several methods dereference it with !!,
     * so they assume data has already arrived.
     */
    var feedAdapter: FeedAdapter? = null
    /**
     * Created in initViews for the tab key. It holds players per position, and the lifecycle,
     * visibility and page callbacks below pause, resume, bind and release them.
     */
    var playerManager: FeedPlayerManager? = null
    private var authManager: AuthManager? = null
    private var subtitleManager: SubtitleManager? = null
    /**
     * The ViewPager2's internal RecyclerView, taken as its first child. It is used to post work,
     * to find view holders by position and to suppress layout during fullscreen.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Index of the page treated as playing. It is -1 until the first selection; startPlay rejects
     * -1, and onPageSelected uses it to skip the first swipe report.
     */
    private var curItem = -1
    /**
     * Bound the first time an empty result arrives; later empty results only show the stub again.
     */
    private var noItemsBinding: CnculNoItemsBinding? = null


    /**
     * Drives playback from pager movement: dragging pauses all players, settling starts curItem,
     * and a new selection updates curItem, triggers paging and reports the swipe. Every callback
     * returns early while fullscreen, so pager moves made during fullscreen do not switch videos.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (isFullscreen()) {
                return
            }
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // Records the page the drag starts on, so that if the drag settles back
                    // without a new selection, the IDLE state restarts that same page.
                    curItem = binding!!.viewpager.currentItem
                    val pm = playerManager
                    pm?.pauseAll()
                }

                ViewPager2.SCROLL_STATE_IDLE -> startPlay(curItem)
            }
        }

        // Steps run in a fixed order. Ignored items are removed, repeat selections are dropped,
        // and paging is triggered near the end. Then players are paused before curItem changes,
        // the anchor and uploader event are sent, play is started, and the swipe is reported.
        override fun onPageSelected(position: Int) {
            if (isFullscreen()) {
                Log.d("CcFullScreen", "全屏期间忽略 onPageSelected position=" + position + " mCurItem=" + curItem)
                return
            }
            Log.d("onPageSelected", pageId + " adapter.itemCount=>" + feedAdapter!!.itemCount + "|position=>" + position)
            if (feedAdapter == null || feedAdapter!!.itemCount == 0) return
            val currentItem = feedAdapter!!.getItem(position)
            // Items flagged ignored are removed as soon as they are reached and never become
            // curItem.
            if (currentItem.videoItem.ignored) {
                removeAndAdvance(position)
                return
            }
            val lastItem = curItem
            //相同item不处理
            if (position == curItem) return
            /**
             * 到达最末尾
             */
            Logger2.debug("CcFeedTrace", "[page] $pageId itemCount=${feedAdapter!!.itemCount} position=$position")
            // Prefetch starts when three or fewer items remain from this position. With 10 items,
            // index 7 gives 10 - 7 = 3 and triggers loading; index 6 gives 4 and does not.
            val isLastIndex: Boolean = (feedAdapter!!.itemCount - position) <= 3
            if (isLastIndex) {
                // Creator playlists page through the uploader video request. Other feeds call
                // loadMore(false); the pull-up listener in initViews passes true instead.
                if (creatorPlayList != null && creatorPlayList!!.isPlayListEnable) {//自定义播单，需要根据pageNum请求创作者视频列表接口
                    viewModel.requestUploaderVideos(
                        creatorPlayList!!.upUuid,
                        creatorPlayList!!.pageNum,
                        creatorPlayList!!.pageSize
                    )
                } else {
                    Logger2.debug("CcFeedTrace", "[load-more-trigger] $pageId itemCount=${feedAdapter!!.itemCount} position=$position")
                    viewModel.loadMore(false)
                }
            }

            // Compared against the old curItem, before curItem is overwritten a few lines below.
            isScrollingBackward = position < curItem
            val pm = playerManager
            // Everything is paused before curItem moves, so the old page stops even if the new
            // page cannot start yet.
            pm?.pauseAll()
            curItem = position
            pageSelectedCallback?.invoke()

            // Saves the new item as the resume anchor and announces its uploader. No event is
            // posted when the item has no uploadInfo, and the like status falls back to 0 when
            // likeInfo is missing.
            val f = feedAdapter?.getItem(position)
            saveAnchor(f)

            f?.uploadInfo?.let { uploadInfo ->
                EventBus.get(CurrentVideoChangedEvent::class.java)
                    .post(
                        CurrentVideoChangedEvent(
                            uploadInfo.uuid,
                            uploadInfo.nickname,
                            uploadInfo.avatar,
                            uploadInfo.followStatus,
                            f.likeInfo?.status ?: 0
                        )
                    )
            }

            // Play starts after the current frame, and only if scrolling has already stopped;
            // otherwise the IDLE branch of onPageScrollStateChanged starts it.
            recyclerView!!.post {
                if (recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    startPlay(curItem)
                }
            }

            // 首次选中页面时不上报滑动事件
            if (lastItem == -1) return
            if (isScrollingBackward) {
                reportPlayEvent("event", "滑动观看上一个视频", "")
            } else {
                reportPlayEvent("event", "滑动观看下一个视频", "")
            }
        }
    }

    /**
     * Sets up the pager and creates the auth, player and subtitle managers. Pull-to-refresh is
     * disabled, and load-more stays off until onItemsLoaded turns it on.
     */
    override fun initViews() {
        hasReportedPv = false
        if (binding == null) return
        binding!!.loadingView.start()
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(false)
        binding!!.refreshLayout.setEnableOverScrollBounce(false)
        // Pull-up loading picks its source the same way the near-end prefetch does, but passes
        // true to loadMore.
        binding!!.refreshLayout.setOnLoadMoreListener { _ ->
            if (creatorPlayList != null && creatorPlayList!!.isPlayListEnable) {//自定义播单，需要根据pageNum请求创作者视频列表接口
                viewModel.requestUploaderVideos(
                    creatorPlayList!!.upUuid,
                    creatorPlayList!!.pageNum,
                    creatorPlayList!!.pageSize
                )
            } else {
                viewModel.loadMore(true)
            }
        }
        // Keeps two pages on each side laid out, so neighbouring holders exist for the player
        // manager to bind players to.
        binding!!.viewpager.setOffscreenPageLimit(2)
        binding!!.viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding!!.viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding!!.viewpager.registerOnPageChangeCallback(pageChangeCallback)
        recyclerView = binding!!.viewpager.getChildAt(0) as RecyclerView
        authManager = AuthManager()
        playerManager = FeedPlayerManager(this, tab?.tabKey)
        subtitleManager = SubtitleManager(this)
        // Any subtitle state change suspends all players. Subtitle bytes are routed to
        // onSubtitleFileReady, which checks that they still belong to the current item.
        subtitleManager!!.setStateListener { playerManager?.suspendAll() }
        subtitleManager!!.setSubtitleListener { videoId, data -> onSubtitleFileReady(videoId, data) }
    }

    /**
     * Replaces the whole list. It hides any empty view, recycles every existing player, submits a
     * non-playing auth task for each item at its new index, and then installs the items.
     */
    open fun onItemsLoaded(data: Any?) {
        if (binding == null) return
        initAdapter()
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.loadingView.stop()
        val items = data as MutableList<FeedDto.FeedItem?>
        binding!!.viewStub.visibility = View.GONE
        if (playerManager != null) playerManager!!.recycleAll()
        for (i in items.indices) {
            val f = items[i]
            onItemPlay(f, i, false)
        }
        feedAdapter!!.setItems(items)
        //锚点恢复
        if (TextUtils.equals("recommend", pageId) && viewModel.isAnchorRestored) {
            // Only the recommend tab restores an anchor, and only when the view model reports that
            // one was restored. An index outside 0 until itemCount, or one equal to the current
            // page, causes no jump; only negative indexes are logged as failures.
            val anchorIndex: Int = viewModel.findAnchorIndex()
            if (anchorIndex in 0..<feedAdapter!!.itemCount && binding!!.viewpager.getCurrentItem() != anchorIndex) {
                Logger2.debug("CcFeedTrace", "[anchor-locate] tab=$pageId index=$anchorIndex itemCount=${feedAdapter!!.itemCount}")
                // Jumps without animation; onPageSelected then handles this position like any
                // other selection.
                binding!!.viewpager.setCurrentItem(anchorIndex, false)
            } else if (anchorIndex < 0) {
                Logger2.debug("CcFeedTrace", "[anchor-locate-fail] tab=$pageId 锚点条目定位不到 index=$anchorIndex itemCount=${feedAdapter!!.itemCount}")
            }
        }
    }

    /**
     * Creates the adapter once per view: local-storage tabs get LoopFeedAdapter and all others a
     * plain FeedAdapter.
     */
    private fun initAdapter() {
        if (binding == null) return
        if (feedAdapter != null) return
        val adapter: FeedAdapter = if (isTabLocalStorage) {
            LoopFeedAdapter(this)
        } else {
            FeedAdapter(this)
        }
        feedAdapter = adapter
        binding!!.viewpager.adapter = adapter
    }

    @WithTryCatchRuntime
    override fun slideToPage(index: Int) {
        if (binding != null && index < feedAdapter!!.itemCount) {
            binding!!.viewpager.setCurrentItem((if (index < 0) 0 else index), true)
        }
    }

    /**
     * Reloads only on the follow tab and only when its adapter holds no items, so an existing
     * follow list is left as it is when the page becomes visible again.
     */
    private fun refreshFollowStatus() {
        if ("follow" != pageId) {
            Logger2.debug("refreshStatus", "当前tab不是关注，不管")
            return
        }
        if (feedAdapter != null && feedAdapter!!.feedItems != null && feedAdapter!!.feedItems.isNotEmpty()) {
            Logger2.debug("refreshStatus", "mContentAdapter非空，保持现状")
            return
        }
        viewModel.restoreAnchor(false)
    }

    // 删除当前条目：后面还有条目时先滑到下一条再删除，否则直接删除
    private fun removeAndAdvance(position: Int) {
        val next = position + 1
        // With 5 items and position 2, the pager first animates to 3, and item 2 is removed 500 ms
        // later, giving the slide time to settle. Removing the last item deletes it at once.
        if (next < feedAdapter!!.itemCount) {
            slideToPage(next)
            recyclerView!!.postDelayed({
                if (feedAdapter!!.removeItem(position)) {
                    // The player is dropped only if the adapter actually removed the item, which
                    // keeps player positions in step with adapter positions.
                    playerManager?.removePlayerAt(position)
                }
            }, 500)
        } else if (feedAdapter!!.removeItem(position)) {
            playerManager?.removePlayerAt(position)
            // An emptied list triggers a reload through restoreAnchor.
            if (feedAdapter!!.itemCount <= 0) {
                viewModel.restoreAnchor(false)
            }
            // Reaching here with position 0 means the list held a single item and is now empty;
            // startCurrent is still posted after 500 ms.
            if (position == 0) {
                recyclerView?.postDelayed({ playerManager?.startCurrent() }, 500)
            }
        }
    }

    /**
     * Skips null players and any position whose holder is not in the layout or is not a
     * ShortVideoViewHolder.
     */
    fun bindPlayerToHolder(player: VideoPlayer?, position: Int) {
        if (player == null) return
        val holder = recyclerView!!.findViewHolderForLayoutPosition(position)
        if (holder is ShortVideoViewHolder) {
            holder.bindPlayer(player)
        }
    }

    /**
     * Items without a video id are skipped. The AuthTask is created once and stored on the item,
     * so later calls resubmit the same task with the new play flag.
     */
    override fun onItemPlay(feedItem: FeedDto.FeedItem?, position: Int, isPlay: Boolean) {
        if (feedItem == null || feedItem.videoItem == null || TextUtils.isEmpty(feedItem.videoItem.videoId)) return
        val videoId = feedItem.videoItem.videoId
        if (feedItem.authTask == null) {
            feedItem.authTask = createAuthTask(videoId, position)
        }
        if (authManager != null) authManager!!.submit(feedItem.authTask, isPlay)
    }

    /**
     * Position 0 gets file source type 2 and keep-play 1; any other position, such as 3, gets 1
     * and 0. The play type is always 48.
     */
    fun createAuthTask(videoId: String?, position: Int): AuthTask {
        val params = MgAuthParams()
            .setPlayType(48)
            .setVideoId(videoId)
            .setFileSourceType(if (position > 0) 1 else 2)
            .setKeepPlay(if (position != 0) 0 else 1)
        return AuthTask(params, viewModel.loader)
    }

    /**
     * Inverse of applyFollowState: isChecked false stores followStatus 1, and true stores 0. The
     * cache write passes false as its last argument where applyFollowState passes true. It is
     * called from onItemPause.
     */
    fun updateFollowState(isChecked: Boolean, feedItem: FeedDto.FeedItem) {
        if (!isChecked) {
            feedItem.uploadInfo.followStatus = 1
        } else {
            feedItem.uploadInfo.followStatus = 0
        }

        val uuid = feedItem.uploadInfo.uuid
        FollowCacheManager.setFollowed(
            uuid,
            feedItem.uploadInfo.followStatusBool(),
            false
        )
    }

    /**
     * Stores isChecked directly as followStatus (true gives 1, false gives 0) and caches it with
     * true as the last argument; onItemStart calls it before asking the view model to change the
     * follow.
     */
    fun applyFollowState(isChecked: Boolean, feedItem: FeedDto.FeedItem) {
        if (isChecked) {
            feedItem.uploadInfo.followStatus = 1
        } else {
            feedItem.uploadInfo.followStatus = 0
        }

        val uuid = feedItem.uploadInfo.uuid
        FollowCacheManager.setFollowed(
            uuid,
            feedItem.uploadInfo.followStatusBool(),
            true
        )
    }

    /**
     * isChecked false likes the item: status 1, count plus one, the animation plays, and the video
     * is marked watched. true reverses this, with the count floored at 0 (0 stays 0, 5 becomes 4).
     * It is called from onItemStop and caches with false.
     */
    fun updateLikeState(isChecked: Boolean, feedItem: FeedDto.FeedItem) {
        if (!isChecked) {
            feedItem.likeInfo.status = 1
            feedItem.likeInfo.count++
            showLikeAnim()
            val videoId = feedItem.videoItem.videoId
            WatchedVideoCache.markWatched(videoId)
        } else {
            feedItem.likeInfo.status = 0
            feedItem.likeInfo.count = Math.max(0.0, (feedItem.likeInfo.count - 1).toDouble()).toInt()
            val videoId = feedItem.videoItem.videoId
            WatchedVideoCache.unmarkWatched(videoId)
        }

        val videoId = feedItem.videoItem.videoId
        LikeCacheManager.setLikeInfo(videoId, feedItem.likeInfo, false)
    }

    /**
     * The same updates keyed the other way: isChecked true likes and false unlikes. Here liking
     * unmarks the video in WatchedVideoCache and unliking marks it. It is called from
     * onItemPrepare and caches with true.
     */
    fun applyLikeState(isChecked: Boolean, feedItem: FeedDto.FeedItem) {
        if (isChecked) {
            feedItem.likeInfo.status = 1
            feedItem.likeInfo.count++
            showLikeAnim()
            val videoId = feedItem.videoItem.videoId
            WatchedVideoCache.unmarkWatched(videoId)
        } else {
            feedItem.likeInfo.status = 0
            feedItem.likeInfo.count = Math.max(0.0, (feedItem.likeInfo.count - 1).toDouble()).toInt()
            val videoId = feedItem.videoItem.videoId
            WatchedVideoCache.markWatched(videoId)
        }

        val videoId = feedItem.videoItem.videoId
        LikeCacheManager.setLikeInfo(videoId, feedItem.likeInfo, true)
    }

    /**
     * Flips the keep status regardless of keep, then adjusts the count: keep false adds one, and
     * keep true subtracts one but not below 0. A null item does nothing. It is called from
     * onItemReplay.
     */
    fun updateKeep(feedItem: FeedDto.FeedItem?, keep: Boolean) {
        if (feedItem != null) {
            feedItem.keepInfo.inverseStatus()
            if (!keep) {
                feedItem.keepInfo.count++
            } else {
                feedItem.keepInfo.count = Math.max(0, feedItem.keepInfo.count - 1)
            }
            val videoId = feedItem.videoItem.videoId
            KeepCacheManager.setKeepInfo(videoId, feedItem.keepInfo, false)
        }
    }

    /**
     * The same flip with the count direction reversed, so keep true adds one; it is called from
     * onItemSeek before the view model request.
     */
    fun applyKeepState(keep: Boolean, feedItem: FeedDto.FeedItem) {
        feedItem.keepInfo.inverseStatus()
        if (keep) {
            feedItem.keepInfo.count++
        } else {
            feedItem.keepInfo.count = Math.max(0, feedItem.keepInfo.count - 1)
        }
        val videoId = feedItem.videoItem.videoId
        KeepCacheManager.setKeepInfo(videoId, feedItem.keepInfo, true)
    }

    /**
     * Anchors are saved only on the recommend tab of a feed that is not local storage. The item
     * must have a video id the view model can find an anchor for, and the anchor is keyed by
     * device id and page id.
     */
    fun saveAnchor(item: FeedDto.FeedItem?) {
        if (item != null && !isTabLocalStorage) {
            if (!TextUtils.equals("recommend", pageId)) {
                return
            }
            val videoId = item.videoItem?.videoId
            if (!videoId.isNullOrEmpty()) {
                val anchor = viewModel.findAnchor(videoId) ?: return
                PlayAnchorManager.saveAnchor(anchor, DeviceInfo.getDeviceId(), pageId)
            }
        }
    }

    /**
     * The 200 dp centred SVGA view is built once and reused; each call adds it to the root and
     * removes it when its single playback finishes. Any exception is printed and swallowed, so
     * like handling continues without the animation.
     */
    fun showLikeAnim() {
        if (binding == null) return
        try {
            if (likeAnimView == null) {
                likeAnimView = SVGAImageView(mContext)
                val size = ScreenUtil.dp2px(mContext, 200.0f)
                val params = FrameLayout.LayoutParams(size, size)
                params.gravity = Gravity.CENTER
                likeAnimView!!.layoutParams = params
            }
            ViewUtils2.addToParent(binding!!.root, likeAnimView)
            SvgaPlayerHelper.play(likeAnimView, "cncul_like_anim.svga", 1) {
                ViewUtils2.removeFromParent(likeAnimView)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reports both the UGC pv and an intel pv event, each at most once per created view.
     */
    override fun onResume() {
        super.onResume()
        // PV 只在首次 onResume 时上报一次
        if (!hasReportedPv) {
            hasReportedPv = true
            PugcReporter.reportUgcPv(NewPvLob())
            reportPlayEvent("pv", "瀑布流", "")
        }
    }

    /**
     * Player lifecycle attachment follows start and stop; before initViews the manager is null and
     * nothing happens.
     */
    override fun onStart() {
        super.onStart()
        if (playerManager != null) playerManager!!.attachLifeCycle()
    }

    override fun onStop() {
        super.onStop()
        if (playerManager != null) playerManager!!.detachLifeCycle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A visibility change pauses or resumes every player, not just the current one.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)

        if (isVisible) {
            if (playerManager != null) playerManager!!.resumeAll()
        } else {
            if (playerManager != null) playerManager!!.pauseAll()
        }
    }

    /**
     * Common entry for playing a page. It does nothing while fullscreen, while not visible to the
     * user, for the initial -1 index or without an activity. Otherwise it notifies the subtitle
     * manager, then asks the player manager to scroll and binds each reported player to its
     * holder.
     */
    private fun startPlay(position: Int) {
        if (isFullscreen()) {
            return
        }
        Log.d("startPlay", "tabKey:$pageId ||  position$position")
        if (!isVisibleToUser()) {
            Log.d("startPlay", "自身不可见，不能启动播放")
            return
        }
        if (position < 0) return
        if (activity == null) return
        subtitleManager!!.onItemSelected(position)
        if (playerManager != null) playerManager!!.scrollTo(position) { index, players -> bindPlayersToHolders(index, players) }
    }

    /**
     * Binds each player under its position key.
     */
    private fun bindPlayersToHolders(position: Int, players: MutableMap<Int?, VideoPlayer?>?) {
        for (entry in players!!.entries) {
            bindPlayerToHolder(entry.value, entry.key!!)
        }
    }

    /**
     * Subtitle bytes are applied only if curItem still shows the video they were fetched for, so a
     * result that arrives after a swipe is dropped; they go to the current player as encrypted
     * data.
     */
    private fun onSubtitleFileReady(videoId: String?, data: ByteArray?) {
        val f = getFeedItem(curItem)
        if ((f == null) || (f.videoItem == null) || !TextUtils.equals(f.videoItem.videoId, videoId)) {
            return
        }
        val player = playerManager?.getPlayer(curItem)
        player?.loadEncrypted(data, SubtitleLoadListener(this))
    }

    /**
     * Builds a new full-size looping player on every call; decode mode is 0 when
     * NetPlayConfigV3.isJBPSurfaceView() is true and 1 otherwise.
     */
    override fun getStateHandler(): VideoPlayer {
        val pl = MgSuperPlayerView(
            requireActivity()
        )
        pl.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pl.setLooping(true)
        val renderType = if (NetPlayConfigV3.isJBPSurfaceView()) 0 else 1
        pl.applyConfig(PlayerConfig.newBuilder().setDecodeMode(renderType).build())
        return pl
    }

    override fun getItemCount(): Int =
        // 兼容不同 adapter（FeedAdapter / LoopFeedAdapter）
        feedAdapter?.itemCount ?: 0

    override fun getCurrentIndex(): Int = curItem

    override fun releaseListeners(): Int = curItem

    override fun getFeedItem(position: Int): FeedDto.FeedItem? {
        return feedAdapter?.getItem(position)
    }

    fun getCurrentFeedItem(): FeedDto.FeedItem? {
        return feedAdapter?.getItem(curItem)
    }

    override fun onKeepChanged(feedItem: FeedDto.FeedItem, position: Int, isChecked: Boolean) {
    }

    override fun onItemError(feedItem: FeedDto.FeedItem, position: Int, isChecked: Boolean) {
    }

    /**
     * False when no player exists at curItem, including before any page has been selected.
     */
    override fun isPlaying(): Boolean = playerManager?.getPlayer(curItem)?.isPlaying == true

    /**
     * Keep path: the keep change is applied to the item first, then the view model request is
     * made, which also happens for a null item.
     */
    override fun onItemSeek(feedItem: FeedDto.FeedItem?, position: Int, keep: Boolean) {
        if (feedItem != null) {
            applyKeepState(keep, feedItem)
        }
        viewModel.changeKeep(feedItem, position, keep, pageId)
    }

    override fun onItemReplay(feedItem: FeedDto.FeedItem?, position: Int, keep: Boolean) {
        updateKeep(feedItem, keep)
    }

    /**
     * Follow path: the local follow state is applied first, then the view model is asked to change
     * it, even when the item is null.
     */
    override fun onItemStart(feedItem: FeedDto.FeedItem?, position: Int, isCancel: Boolean) {
        if (feedItem != null) {
            applyFollowState(isCancel, feedItem)
        }
        viewModel.changeFollow(feedItem, position, isCancel)
    }

    override fun onItemPause(feedItem: FeedDto.FeedItem, position: Int, isCancel: Boolean) {
        updateFollowState(isCancel, feedItem)
    }

    /**
     * Like path: the local like state and animation come first, then the view model request.
     */
    override fun onItemPrepare(feedItem: FeedDto.FeedItem?, position: Int, isCancel: Boolean) {
        if (feedItem != null) {
            applyLikeState(isCancel, feedItem)
        }
        viewModel.changeLike(feedItem, position, isCancel)
    }

    override fun onItemStop(feedItem: FeedDto.FeedItem, position: Int, isCancel: Boolean) {
        updateLikeState(isCancel, feedItem)
    }

    /**
     * Not-interested flow: it tells the view model, shows a toast, removes the item (advancing
     * first when a later item exists) and reports the video id.
     */
    override fun onItemVisible(position: Int, feedItem: FeedDto.FeedItem) {
        viewModel.changeDisgust(feedItem)
        ToastUtils.showBottomResourceToast(R.string.cncul_reduce_related_rec)
        removeAndAdvance(position)
        reportPlayEvent("event", "不感兴趣", "视频id:" + feedItem.videoItem.videoId)
    }

    /**
     * Reports a type 3 click with followStatus 1 when isCancel and 2 otherwise. It then copies
     * this item's current followStatus onto every adapter item from the same uploader and
     * broadcasts the enum value chosen from isCancel.
     */
    override fun onItemRelease(feedItem: FeedDto.FeedItem, position: Int, isCancel: Boolean) {
        val h: MutableMap<String, String> = ArrayMap(2)
        h.put("vid", feedItem.videoItem.videoId)
        h.put("plid", feedItem.videoItem.clipId)
        h.put("followUuid", feedItem.uploadInfo.uuid)
        h.put("followStatus", if (isCancel) "1" else "2")
        PugcReporter.reportUgcClick(3, h)
        reportPlayEvent("event", "关注", "修改关注状态为:$isCancel")
        val followStatus = if (isCancel)
            FollowEnum.STATUE_FOLLOWED.value
        else
            FollowEnum.STATUE_UNFOLLOWED.value
        feedAdapter!!.changeFeedListFollowState(feedItem.uploadInfo.uuid, feedItem.uploadInfo.followStatus)
        EventBus.get(FollowChangeEvent::class.java).post(FollowChangeEvent(feedItem.uploadInfo.uuid, followStatus))
    }

    /**
     * Reports a type 4 click with status 1 when isCancel and 0 otherwise; no local like state
     * changes here.
     */
    override fun onItemComplete(feedItem: FeedDto.FeedItem, position: Int, isCancel: Boolean) {
        val h: MutableMap<String, String> = ArrayMap(2)
        h.put("vid", feedItem.videoItem.videoId)
        h.put("plid", feedItem.videoItem.clipId)
        h.put("status", if (isCancel) "1" else "0")
        PugcReporter.reportUgcClick(4, h)
        reportPlayEvent("event", "点赞", "修改点赞状态为:$isCancel")
    }

    /**
     * Opens the caption selector for the item. Closing it in any way requests that item's
     * subtitles, whose bytes come back through onSubtitleFileReady.
     */
    override fun onItemChanged(position: Int, feed: FeedDto.FeedItem?) {
        val dialog: Dialog = CaptionsSelDialog(this, feed)
        dialog.setOnDismissListener { di: DialogInterface? -> onSubtitleDialogDismiss(feed, di) }
        dialog.show()
    }

    private fun onSubtitleDialogDismiss(feed: FeedDto.FeedItem?, di: DialogInterface?) {
        subtitleManager!!.requestSubtitleForItem(feed)
    }

    /**
     * Entry and task come from the SchemaAction cached under the sch_uuid argument; both stay
     * empty when there are no arguments or no action is cached.
     */
    override fun reportPlayEvent(type: String?, info: String?, msg: String?) {
        Log.d("reportVipEvent", "type->" + type + "||info->" + info + "||msg->" + msg)
        val arguments = arguments
        var entry = ""
        val task: String
        if (arguments != null) {
            val schUuid = requireArguments().getString("sch_uuid")
            val action: SchemaAction? = SchemaActionCache.getInstance().getAction(schUuid)
            if (action != null) {
                entry = action.getParam("tfentry", "")
                task = action.getParam("tftask", "")
            } else {
                task = ""
            }
        } else {
            task = ""
        }
        PugcReporter.reportIntelEvent(type, info, msg, entry, task)
    }

    /**
     * Result channel from the view model: what selects the action, and a non-zero arg1 sets
     * hasFlag. The message must be non-null, and codes not listed are ignored.
     */
    override fun onMessage(what: Int, data: Any?, message: Message?) {
        val hasFlag = message!!.arg1 != 0
        when (what) {
            1 -> onItemsLoaded(data)

            // Empty result: stops the loading view and inflates the empty view once. Pages other
            // than recommend with a non-empty id get a take-a-look button that posts
            // ToRecommendChannelEvent; recommend and id-less pages hide the button and show the
            // no-works text.
            2 -> {
                if (binding == null) return
                binding!!.loadingView.stop()
                if (noItemsBinding == null) {
                    binding!!.viewStub.layoutResource = R.layout.cncul_no_items
                    noItemsBinding = CnculNoItemsBinding.bind(binding!!.viewStub.inflate())
                    if (!TextUtils.equals("recommend", pageId) && !TextUtils.isEmpty(pageId)) {
                        noItemsBinding!!.root.isClickable = true
                        noItemsBinding!!.tvTakeALook.setOnClickListener { v -> openRecommendChannel(v) }
                    } else {
                        noItemsBinding!!.tvTakeALook.visibility = View.GONE
                        noItemsBinding!!.msgTv.text = getString(R.string.cncul_no_works)
                    }
                } else {
                    binding!!.viewStub.visibility = View.VISIBLE
                }
            }

            // Appended items get auth positions after the current ones: with 10 items and 3 new,
            // tasks use 10, 11 and 12, before addItems runs. With hasFlag, 500 ms later the next
            // page's player is created and bound, and the pager slides to it.
            3 -> {
                val items = data as MutableList<FeedDto.FeedItem?>
                Logger2.debug("CcFeedTrace", "[load-more-result] " + pageId + " 本批追加条数=" + items.size)
                for (i in items.indices) {
                    onItemPlay(items[i], feedAdapter!!.itemCount + i, false)
                }
                feedAdapter!!.addItems(items)
                if (hasFlag) {
                    recyclerView!!.postDelayed({
                        val next = curItem + 1
                        bindPlayerToHolder(playerManager?.getOrCreatePlayer(next), next)
                        slideToPage(next)
                    }, 500)
                }
            }

            // Ends the pull-up animation after 300 ms; the no-works toast shows only when hasFlag
            // is set and data is exactly false.
            4 -> {
                if (binding == null) return
                binding!!.refreshLayout.finishLoadMore(300)
                val hasData = data as Boolean?
                if (hasFlag && hasData != null && !hasData) {
                    ToastUtils.showBottomResourceToast(R.string.cncul_no_works)
                }
            }

            // Prepended items are authed as positions 0 up to their count, matching where they
            // will sit, and are inserted at the front 300 ms later.
            5 -> {
                val items = data as MutableList<FeedDto.FeedItem?>
                for (i in items.indices) {
                    onItemPlay(items[i], i, false)
                }
                recyclerView!!.postDelayed({ feedAdapter!!.prependFeedItems(items) }, 300)
            }

            7 -> onItemCountChanged(data as Int)
        }
    }

    /**
     * Refused when already fullscreen, without an activity, or when the current player is missing,
     * is not an MgSuperPlayerView or is not prepared. The controller is stored only after enter(),
     * and the exit callback clears it.
     */
    override fun enterFullscreen() {
        if (isFullscreen()) {
            Log.d("CcFullScreen", "enterFullscreen: 已在全屏，跳过")
            return
        }
        val activity: FragmentActivity = activity ?: return
        val player = playerManager?.getPlayer(curItem)
        val view = player as? MgSuperPlayerView
        if (view == null) {
            Log.w("CcFullScreen", "enterFullscreen: 当前位置无播放器 mCurItem=$curItem")
            return
        }
        if (!view.isPrepared) {
            Log.w("CcFullScreen", "enterFullscreen: 引擎未 prepared，放弃 mCurItem=" + curItem + " isSetPath=" + view.isDetached)
            return
        }
        // Captured once, so the enter and exit callbacks compare the same brand-and-model string.
        val deviceModel = Build.BRAND + " " + Build.MODEL
        Log.d("CcFullScreen", "enterFullscreen mCurItem=" + curItem + " pos=" + view.currentPosition + " isPlaying=" + view.isPlaying)
        val controller = FeedFullscreenController(
            activity, view,
            { onFullscreenEnter(deviceModel, this) },
            { onFullscreenExit(this, deviceModel) }
        )
        controller.enter()
        fullscreenController = controller
    }

    /**
     * True only while a controller is stored and reports itself on.
     */
    fun isFullscreen(): Boolean {
        val controller = fullscreenController
        return controller != null && controller.isOn()
    }

    /**
     * Skips the normal refresh when the activity is gone or when a creator playlist from the
     * intent has already been handed to the view model.
     */
    override fun loadData() {
        if (initFromIntentOrSkip()) return

        Logger2.debug("lastPlayedFeed", "tab $pageId 出现")
        refreshFeed()
    }

    open fun refreshFeed() {
        viewModel.restoreAnchor(false)
    }

    /**
     * The follow observer is registered before the playlist check, so it is active on both the
     * playlist path and the normal path; a gone activity skips both.
     */
    fun initFromIntentOrSkip(): Boolean {
        if (isActivityGone()) {
            return true
        }
        observeFollowChange()
        if (parseCreatorPlayList()) {
            return true
        }
        return false
    }

    fun isActivityGone(): Boolean {
        return activity == null || requireActivity().isDestroyed
    }

    /**
     * creatorPlayList is rebuilt whenever the intent has extras, even when no playlist is present,
     * but true is returned only when the parsed list is non-null.
     */
    fun parseCreatorPlayList(): Boolean {
        if (activity == null) {
            return false
        }
        val extras = requireActivity().intent.extras
        if (extras != null) {
            parsePlayListArgs(extras)
            if (creatorPlayList!!.creatorPlayList != null) {
                viewModel.initCreatorPlayList(creatorPlayList)
                return true
            }
        }
        return false
    }

    /**
     * Missing ints read as 0, and a missing playList string parses to null, which
     * parseCreatorPlayList treats as no playlist.
     */
    fun parsePlayListArgs(args: Bundle) {
        val upUuid = args.getString("upUuid")
        val curPageNum = args.getInt("curPageNum")
        val curPageSize = args.getInt("curPageSize")
        val startPosition = args.getInt("playListStartPosition")
        val playList = args.getString("playList")
        val list: List<FeedDto.FeedItem>? = Gson().fromJson(playList, object : TypeToken<List<FeedDto.FeedItem>>() {}.type)
        creatorPlayList = CreatorPlayListBean.Builder(upUuid)
            .creatorPlayList(list)
            .playListStartPosition(startPosition)
            .creatorCurPageNum(curPageNum)
            .creatorPageSize(curPageSize)
            .build()
    }

    /**
     * Bound to this fragment's lifecycle; each event sets the new state on every adapter item from
     * that uploader.
     */
    open fun observeFollowChange() {
        EventBus.get(FollowChangeEvent::class.java).observe(this, object : EventObserver<FollowChangeEvent>() {
            override fun onChanged(event: FollowChangeEvent?) {
                feedAdapter!!.changeFeedListFollowState(event!!.uuid, event.newState)
            }
        })
    }

    /**
     * Hiding this page finishes the hosting activity while it is still alive.
     */
    override fun onHide() {
        if (activity != null && !requireActivity().isDestroyed) {
            requireActivity().finish()
        }
    }

    /**
     * On return, the current page is restarted, and the follow tab reloads if it is empty.
     */
    override fun onVisibleAgain() {
        Logger2.debug("onBecomeVisible", "$pageId  ${this.javaClass} ${hashCode()}")
        startPlay(curItem)
        refreshFollowStatus()
    }

    override fun onHidden() {
        playerManager?.pauseAll()
    }

    /**
     * Releases the players; the adapter and the other managers stay assigned.
     */
    override fun releaseView() {
        if (playerManager != null) playerManager!!.release()
    }

    // ==================== FeedPlayerController & PlayerHost 接口实现 ====================
    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Returns an empty string when there is no tab or tab key; the empty-result handler in
     * onMessage treats that as an id-less page.
     */
    override fun getPageId(): String? = if (tab != null && tab?.tabKey != null) {
            tab!!.tabKey
        } else ""
    /**
     * True whenever the intent had extras (see parseCreatorPlayList); getPlayAble additionally
     * requires the parsed list.
     */
    override fun isAutoPlay(): Boolean = creatorPlayList != null

    override fun getPlayAble(): Boolean {
        return creatorPlayList?.creatorPlayList != null
    }

    override fun isTabLocalStorage(): Boolean = tab != null && tab!!.isLocalStorage

    override fun getVisibility(): Boolean = isVisibleToUser()

    override fun getPlayerController(): HttpClient {
        return viewModel.loader
    }

    override fun getSubtitleManager(): SubtitleManager {
        return subtitleManager!!
    }

    override fun getAuthManager(): AuthManager? {
        return authManager
    }

    /**
     * Invoked after each accepted page selection, once curItem already holds the new position.
     */
    var pageSelectedCallback: (() -> Unit)? = null
    private var likeAnimView: SVGAImageView? = null

    /**
     * Failures are ignored; success only logs the subtitle format.
     */
    private class SubtitleLoadListener(private val fragment: LazyShortVideoFragment) : DrmHelper2.DrmCallback {
        override fun onFailure(subtitleSource: SubtitleSource?) {
        }

        override fun onSuccess(subtitleSource: SubtitleSource) {
            PlayerLogger.logDebug(fragment.TAG, "字幕设置成功: " + subtitleSource.format)
        }
    }

    companion object {
        /**
         * Runs as the controller's enter callback; suppressLayout(true) freezes the pager's
         * RecyclerView on every device, with the extra pager move made only for the one listed
         * model.
         */
        private fun onFullscreenEnter(deviceModel: String, fragment: LazyShortVideoFragment): Unit {
            Log.d("CcFullScreen1", "onEnter: suppressLayout(true) 冻结 pager")
            // 该机型进入全屏时先把 pager 后移一项，退出时再移回
            if ("samsung SM-X210" == deviceModel) {
                fragment.binding?.viewpager?.setCurrentItem(fragment.curItem + 1, false)
            }
            fragment.recyclerView?.suppressLayout(true)
            return Unit
        }

        /**
         * Clears the controller first, so isFullscreen is false before the pager is moved and the
         * resulting selection is handled normally. Other devices set the pager back to curItem
         * after 200 ms; Handler() binds to the calling thread's looper.
         */
        private fun onFullscreenExit(fragment: LazyShortVideoFragment, deviceModel: String): Unit {
            Log.d("CcFullScreen1", "1111 onExit: 解冻 pager 并回位 mCurItem=" + fragment.curItem + " " + deviceModel)
            fragment.fullscreenController = null
            fragment.recyclerView?.suppressLayout(false)
            if ("samsung SM-X210" == deviceModel) {
                fragment.binding?.viewpager?.setCurrentItem(fragment.curItem - 1, false)
            } else {
                Handler().postDelayed({
                    Log.d("CcFullScreen1", "2222 onExit: 解冻 pager 并回位 mCurItem=" + fragment.curItem)
                    fragment.binding?.viewpager?.setCurrentItem(fragment.curItem, false)
                }, 200)
            }
            return Unit
        }

        /**
         * Posts the event that asks for the recommend channel, used by the empty view's
         * take-a-look button.
         */
        private fun openRecommendChannel(v: View?) {
            EventBus.get(ToRecommendChannelEvent::class.java).post(ToRecommendChannelEvent())
        }
    }
}
