/*
 * Shows one user's feed items in a three-column staggered grid: their videos when listType is 0,
 * otherwise the kept list, fetched through CreatorViewModel 12 at a time. loadData asks for page 0
 * as a reload. Scrolling near the end, or stopping at the bottom, calls loadMore, which appends a
 * loading placeholder and requests the stored page. Results come back through onMessage: code 3
 * replaces the whole list and code 4 drops the trailing placeholder and appends. feedItems is
 * handed to the adapter, and every change to it here is followed by the matching notify call.
 */
package com.mirevio.caltebex.fragment

import android.content.res.Resources
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.player.ReportSink
import app.util7.Logger2
import com.mirevio.caltebex.adapter.CreatorPageMultiTypeAdapter
import com.mirevio.caltebex.consts.FeedLayoutStatue
import com.mirevio.caltebex.databinding.CnculFragVideoFeedListBinding
import com.mirevio.caltebex.dto.FeedDto.FeedItem
import com.mirevio.caltebex.player.report.PugcReporter
import com.mirevio.caltebex.viewmodel.CreatorViewModel
import com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import caltebex.R
import caltebex.support.SchemaActionCache
import feed.loop.GridSpacingDecoration
import display.PixelUtils

class LazyVideoFeedListFragment() : BaseLazyLoadFragment<CnculFragVideoFeedListBinding, CreatorViewModel>(),
    ReportSink {

    /**
     * These three fields are set only by the secondary constructor, so an instance built with the
     * no-arg constructor keeps listType 0, hasWorks false and a null userId.
     */
    private var listType = 0 // 0: 视频列表, 1: 收藏列表
    private var hasWorks = false
    private var userId: String? = null


    private val feedItems = mutableListOf<FeedItem>()
    /**
     * Page number taken from the arg2 of the last result message; loadMore sends it unchanged, so
     * it only moves when a result carries a new value.
     */
    private var page = 0
    private lateinit var dataAdapter: CreatorPageMultiTypeAdapter

    constructor(listType: Int, hasWorks: Boolean, userId: String?) : this() {
        this.listType = listType
        this.hasWorks = hasWorks
        this.userId = userId
    }

    override fun reportEvent(position: Int, lobInfo: MutableMap<String, String>?) {
        Logger2.debug("reportVipEvent", "click : position->$position||lob->$lobInfo")
        PugcReporter.reportPugcInfoClickWithLob(position, lobInfo)
    }

    /**
     * tfentry and tftask stay empty strings unless there are arguments and a cached schema action
     * is found for their "sch_uuid" value.
     */
    override fun report(pageId: String?, lobInfo: String?, eventType: String?) {
        Logger2.debug("reportVipEvent", "type->" + pageId + "||info->" + lobInfo + "||msg->" + eventType)
        val arguments = getArguments()
        var tfentry = ""
        var tftask = ""
        if (arguments != null) {
            val stringExtra2 = arguments.getString("sch_uuid")
            val schemaAction = SchemaActionCache.getInstance().getAction(stringExtra2)
            if (schemaAction != null) {
                tfentry = schemaAction.getParam("tfentry", "")
                tftask = schemaAction.getParam("tftask", "")
            }
        }
        PugcReporter.reportIntelEvent(pageId, lobInfo, eventType, tfentry, tftask)
    }

    private fun initRecyclerView() {
        if (activity == null) return

        val recyclerView = binding!!.rvFeeds
        //设置瀑布流样式
        val layoutManager = StaggeredGridLayoutManagerWrapper(3, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // With GAP_HANDLING_NONE the layout manager does not move items between spans to close
        // gaps after scrolling.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        val divide = PixelUtils.dp2px(2f)
        recyclerView.addItemDecoration(GridSpacingDecoration(3, divide))

        // Item size comes from the full screen width minus the list padding, split into three
        // columns. For example, 1080 px with no padding gives itemWidth 360 and itemHeight 360 *
        // 331 / 248 = 480 in integer maths.
        val screenWidth = (Resources.getSystem().displayMetrics.widthPixels - recyclerView.paddingStart
                - recyclerView.paddingEnd)
        val itemWidth = screenWidth / 3
        // 按 248:331 的宽高比计算 item 高度
        val itemHeight = itemWidth * 331 / 248


        dataAdapter = CreatorPageMultiTypeAdapter(this.requireActivity(), feedItems, itemWidth, itemHeight, hasWorks, listType)

        dataAdapter.setListener(this)
        dataAdapter.setPageSize(12)
        recyclerView.adapter = dataAdapter

        // Placeholder shown before the first result; onFeedListReload clears it along with
        // everything else.
        val feedItem = FeedItem(FeedLayoutStatue.TYPE_LOADING)
        feedItems.add(feedItem)
        dataAdapter.notifyItemInserted(0)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var isScrollingDown = false

            private fun findLastPosition(dataPostions: IntArray): Int {
                var lastIndex = -1
                for (position in dataPostions) {
                    if (position > lastIndex) {
                        // 获取最大的
                        lastIndex = position
                    }
                }
                return lastIndex
            }

            // Load-more needs a downward scroll, no placeholder already at the end, and the
            // adapter not flagged as done. The last visible index must also be within three of the
            // end: with itemCount 20, it fires once lastIndex reaches 17.
            private fun shouldLoadMore(lastIndex: Int): Boolean {

                return isScrollingDown && !dataAdapter.hasLoadingItemAtEnd()
                        && !dataAdapter.isLoadingMore()
                        && lastIndex >= dataAdapter.itemCount - 3 // 提前3个开始加载
            }

            // Complements onScrolled. When scrolling settles and the list cannot move further
            // down, load-more runs without the downward-scroll and three-item conditions.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger2.debug("ScrollTag",newState.toString() + "")

                //滚动停止且已到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)){
                    if (!dataAdapter.hasLoadingItemAtEnd()
                        && !dataAdapter.isLoadingMore()
                    ) {
                        //用户摸到底时触发加载更多
                        loadMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isScrollingDown = dy > 0
                // Returns early when no layout manager is attached, since the cast is nullable.
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
                if (layoutManager == null) {
                    return
                }
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // 获取当前最后一个可见的position
                val lastIndex = findLastPosition(lastVisibleItemPositions)
                // 处理是否需要加载更多
                if (shouldLoadMore(lastIndex)) {
                    loadMore()
                    Logger2.debug("loadMoreJudge", "触发加载更多$page")
                }
            }
        })
    }

    /**
     * A trailing placeholder means a request is already in flight, so a second call returns early.
     * This stops onScrolled and onScrollStateChanged from both firing a request.
     */
    fun loadMore() {
        if (isLoadingItemAtEnd()) {
            return
        }
        val item = FeedItem(FeedLayoutStatue.TYPE_LOADING)
        feedItems.add(item)
        dataAdapter.notifyItemInserted(feedItems.size - 1)
        if (listType == 0) {
            viewModel.loadCreatorVideos(userId, page, 12, false)
        } else {
            viewModel.loadKeepVideos(userId, page, 12, false)
        }
    }


    /**
     * On an empty list the index -1 throws, and that exception is swallowed, so the result is
     * false.
     */
    private fun isLoadingItemAtEnd(): Boolean {
        try {
            val item = feedItems[feedItems.size - 1]
            if (item.specMode == FeedLayoutStatue.TYPE_LOADING) {
                return true
            }
        } catch (ignore: Exception) {
        }
        return false
    }

    // 加载完成之后的回调
    fun onLoadFinished(eventType: Int) {
    }


    /**
     * A null obj is treated as an empty page. An empty page flags the adapter as done, which stops
     * later shouldLoadMore checks. Otherwise fewer than 12 items also flags it: 7 items gives
     * true, while 12 gives false. The insert range starts after the placeholder has been removed.
     */
    @WithTryCatchRuntime
    private fun onFeedListLoadMore(obj: Any?, msg: Message) {
        if (feedItems.isEmpty()) {
            return
        }
        val feedDatas = obj as MutableList<FeedItem>? ?: ArrayList<FeedItem>()
        val item = feedItems[feedItems.size - 1]
        if (item.specMode == FeedLayoutStatue.TYPE_LOADING) {
            // 移除占位View
            val removeIndex = feedItems.size - 1
            feedItems.removeAt(removeIndex)
            dataAdapter.notifyItemRemoved(removeIndex)
        }
        // 如果已经到底了
        if (feedDatas.isEmpty()) {
            dataAdapter.setLoadingMore(true)
            // 如果还有数据
        } else {
            page = msg.arg2
            dataAdapter.setPage(page)
            dataAdapter.setLoadingMore(12 > feedDatas.size)
            val oldSize = feedItems.size
            feedItems.addAll(feedDatas)
            dataAdapter.notifyItemRangeInserted(oldSize, feedDatas.size)
        }
        onLoadFinished(msg.arg1)
    }

    /**
     * Everything is removed and notified before the new items are inserted, including the initial
     * placeholder. An empty result leaves a single TYPE_EMPTY item. Because 0 < 12, the adapter is
     * also flagged as done, so an empty list triggers no load-more.
     */
    @WithTryCatchRuntime
    private fun onFeedListReload(obj: Any?, msg: Message) {
        val oldCount = feedItems.size
        feedItems.clear()
        dataAdapter.notifyItemRangeRemoved(0, oldCount)
        page = msg.arg2
        dataAdapter.setPage(page)
        val feedDatas = obj as MutableList<FeedItem>? ?: ArrayList<FeedItem>()
        dataAdapter.setLoadingMore(12 > feedDatas.size)
        feedItems.addAll(feedDatas)
        // 如果为空, 添加 EmptyView
        if (feedItems.isEmpty()) {
            feedItems.add(FeedItem(FeedLayoutStatue.TYPE_EMPTY))
        }

        dataAdapter.notifyItemRangeInserted(0, feedItems.size)
    }

    /**
     * Chooses the empty-state text. For listType 0 it depends on hasWorks; any other listType uses
     * the kept-list text.
     */
    override fun getCurrentId() = if(listType == 0) resources.getString(if (hasWorks) R.string.cncul_no_works else R.string.cncul_feed_empty) else resources.getString(R.string.cncul_keep_empty)

    override fun getIdAt(id: Int): String = resources.getString(id)

    /**
     * This fragment is registered as the view model's listener before the view model is returned.
     */
    override fun createViewModel(): CreatorViewModel {
        val viewModel = ViewModelProvider(this).get(CreatorViewModel::class.java)
        viewModel.setListener(this)
        return viewModel
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CnculFragVideoFeedListBinding {
        return CnculFragVideoFeedListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        initRecyclerView()
    }

    /**
     * The first request always asks for page 0 and passes true, whereas loadMore passes the stored
     * page and false.
     */
    override fun loadData() {
        if (listType == 0) {
            viewModel.loadCreatorVideos(userId, 0, 12, true)
        } else {
            viewModel.loadKeepVideos(userId, 0, 12, true)
        }
    }

    override fun releaseView() {
        // do nothing
    }

    override fun onStart4() {
        // do nothing
    }

    override fun onStop3() {
        // do nothing
    }
    override fun onVisibleAgain() {
        // do nothing
    }

    /**
     * Code 3 is a full reload and code 4 is a load-more page; other codes are ignored. For codes 3
     * and 4, msg must be non-null or the !! throws.
     */
    override fun onMessage(i: Int, obj: Any?, msg: Message?) {
        when (i) {
            3 -> onFeedListReload(obj, msg!!)
            4 -> onFeedListLoadMore(obj, msg!!)
        }
    }
}
