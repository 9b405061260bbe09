/*
 * Shows a floating panel with one module's episode list and, when the module has season tabs, a
 * horizontal season tab strip. The host hands in the module, beacon, share view model and close
 * callback through the setters before initialization runs. onInitializeData builds the season tabs
 * and then calls bindRecycler, which picks the list, layout and adapter and wires edge scrolling
 * to page requests. Episode clicks, season switches and page requests go out as PlayerMessages on
 * the beacon. The replies come back through onChanged, which swaps the adapter data or notifies
 * inserted ranges.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.layout.CloseCallback
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.NbEpisodeFloatLayoutBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.play.velvivex.module.report.NBCommonCvLob
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.secondpage.adapter.NBEpisodeNumFloatAdapter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import app.velvivex.list.EpisodeImageTextAdapter
import app.velvivex.list.EpisodeTextAdapter
import extensions.clickWithTrigger
import app.extensions.runSafely
import app.playinfo.listener.CardClickListener
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import observer.PageObserver
import playinfo.adapter.SeasonTabAdapter
import app.util7.DeviceInfo
import app.util7.ScreenUtil

/**
 * 剧集模块的悬浮页
 */
class NBEpisodeFloatFragment : BaseBindingFragment<NbEpisodeFloatLayoutBinding>(), PageObserver,
    BeaconListener2<PlayerMessages> {
    /**
     * Invoked when the close icon is clicked.
     */
    private var closeCallback: CloseCallback? = null

    /**
     * Module whose tabs and list are displayed; the current flags of its tabs are rewritten in
     * place when the user switches season.
     */
    private var module: PlayInfoData.Template.Module? = null

    /**
     * Used both to post outgoing messages and to receive replies; it must be set before
     * onInitializeUI, which registers this fragment as an observer on it.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null
    /**
     * Supplies the playing video's data for report parameters.
     */
    private var shareViewModel: NBInfoShareViewModel? = null

    /**
     * Replaced on every bindRecycler call; click handling, refreshData and the paging results in
     * onChanged all act on whichever adapter was bound last.
     */
    private var episodeAdapter: CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? = null
    /**
     * Kept on the fragment so refreshData and scrollToSelectedEpisode can scroll the episode list
     * directly.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var seasonLayoutManager: LinearLayoutManager? = null

    private var seasonAdapter: SeasonTabAdapter? = null

    /**
     * Uses the list of the last tab marked current == 1 and falls back to module.media.list. When
     * both are null the recycler is hidden, but scrollToSelectedEpisode still runs against the
     * previously bound adapter, if any.
     */
    @RunCatching
    private fun bindRecycler(module: PlayInfoData.Template.Module) {

        val currentTabList = module.media?.tabs?.lastOrNull { it.current == 1 }?.listTab

        val list = currentTabList ?: module.media?.list
        if (list == null) {
            binding.episodeRecycler.visibility = View.GONE
        } else {
            binding.episodeRecycler.run {
                // 数据刷新时不需要动画
                if (itemAnimator is SimpleItemAnimator) {
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                visibility = View.VISIBLE

                // displayType 1 gives a numbered grid, 2 an image-and-text list and 3 a text list.
                // Any other value keeps the previous layout manager and adapter, but the edge
                // listener below is still set.
                when (module.displayType) {
                    1 -> {
                        // Six-column grid in which each item spans a number of columns derived
                        // from its title width.
                        val layManager = GridLayoutManager(context, 6)
                        layManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // For types 0 and 13 the span is the title width at 15dp plus
                                // 20dp, divided by the 50dp column width, rounded up and capped at
                                // 6. Other types span 2 columns when isLongTitle is true,
                                // otherwise 1.
                                episodeAdapter?.data?.get(position)?.let {
                                    if (it.type == 0 || it.type == 13) {
                                        val paint = Paint()
                                        paint.textSize = ScreenUtil.toPixelsFromDp(context, 15f).toFloat()
                                        val textWidth =
                                            paint.measureText(it.title) + ScreenUtil.toPixelsFromDp(
                                                AppContext.getContext(),
                                                20f
                                            )
                                        val span =
                                            textWidth / ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50f)
                                        val intSpan = span.toInt()
                                        // Rounds up a fractional span. Example: with a 140px width
                                        // and 100px columns, span is 1.4, intSpan is 1 and the
                                        // result is 2. A span of exactly 2.0 stays 2.
                                        return if (span > intSpan) {
                                            minOf(intSpan + 1, 6)
                                        } else {
                                            minOf(intSpan, 6)
                                        }
                                    } else {
                                        return if ((it.title ?: "").isLongTitle()) 2 else 1
                                    }
                                }
                                // Used when there is no adapter, no data or no item at the
                                // position.
                                return 1
                            }
                        }
                        // The labelled receiver sets the fragment field; the bare assignment on
                        // the next line sets the RecyclerView's own layout manager.
                        this@NBEpisodeFloatFragment.layoutManager = layManager
                        layoutManager = layManager
                        // 数字类型
                        episodeAdapter = NBEpisodeNumFloatAdapter(
                            list,
                            LayoutInflater.from(context),
                            object : CardClickListener {
                                override fun onCardClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                                    handleVideoClick(video, module)
                                }
                            }
                        )
                        adapter = episodeAdapter
                    }

                    2 -> {
                        this@NBEpisodeFloatFragment.layoutManager =
                            LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
                        layoutManager = this@NBEpisodeFloatFragment.layoutManager
                        episodeAdapter = EpisodeImageTextAdapter(
                            list,
                            LayoutInflater.from(context),
                            object : CardClickListener {
                                override fun onCardClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                                    handleVideoClick(video, module)
                                }
                            }
                        )
                        adapter = episodeAdapter
                    }

                    3 -> {
                        this@NBEpisodeFloatFragment.layoutManager =
                            LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
                        layoutManager = this@NBEpisodeFloatFragment.layoutManager
                        episodeAdapter = EpisodeTextAdapter(
                            list,
                            LayoutInflater.from(context),
                            object : CardClickListener {
                                override fun onCardClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                                    handleVideoClick(video, module)
                                }
                            }
                        )
                        adapter = episodeAdapter
                    }
                }

                // Reaching the top asks for the previous page and reaching the bottom asks for the
                // next one, both for the tab selected at that moment.
                this.setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
                    override fun onReachTop() {
                        requestPage(module.getSelectTab(), module, false)
                    }

                    override fun onReachBottom() {
                        requestPage(module.getSelectTab(), module, true)
                    }

                })

            }
        }
        scrollToSelectedEpisode()
    }

    /**
     * Uses the same rule as bindRecycler: the last tab with current == 1, or null when media, tabs
     * or a marked tab is missing.
     */
    @RunCatching
    private fun PlayInfoData.Template.Module.getSelectTab(): PlayInfoData.Template.Module.Medias.Tab? {
        var tab: PlayInfoData.Template.Module.Medias.Tab? = null
        this.media?.let {
            tab = it.tabs?.lastOrNull { t ->
                t.current == 1

            }
        }
        return tab
    }

    /**
     * Marks as playing only items whose videoId equals the clicked one. TextUtils.equals also
     * treats two null ids as equal. A full refresh is used because any number of rows may change.
     * It then reports the click and posts MSG_CLICK_VIDEO with the video and the module.
     */
    @RunCatching
    private fun handleVideoClick(
        video: PlayInfoData.Template.Module.Medias.MediaItem,
        module: PlayInfoData.Template.Module
    ) {
        // 更新选中状态
        episodeAdapter?.data?.forEach {
            it.isPlaying = TextUtils.equals(it.videoId, video.videoId)
        }
        episodeAdapter?.notifyDataSetChanged()
        reportEpisodeClick(module, video)

        // 发送点击视频消息
        beacon?.post(
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_CLICK_VIDEO")
                .args(video, module).build()
        )
    }

    /**
     * True when the title width at 15dp plus 10dp is wider than one 50dp grid column. This padding
     * is smaller than the 20dp used in the numeric span calculation.
     */
    @RunCatching
    private fun String.isLongTitle(): Boolean {
        val paint = Paint().apply {
            textSize = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15f).toFloat()
        }
        val textWidth = paint.measureText(this)
        return textWidth + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f) > ScreenUtil.toPixelsFromDp(
            AppContext.getContext(),
            50f
        )
    }

    /**
     * Replaces the adapter data with the tab's list, passing an empty list as null. It scrolls
     * back to the top only when isReset is true; false or null keeps the current position.
     */
    @RunCatching
    private fun refreshData(
        tab: PlayInfoData.Template.Module.Medias.Tab,
        isReset: Boolean?
    ) {
        episodeAdapter?.setData2(
            tab.listTab?.let {
                if (it.isEmpty()) null else it
            })
        if (isReset == true) {
            layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * The action depends on isNext. The payload is [module], or [module, tab] when a tab is
     * selected. The reply is handled as MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT in onChanged.
     */
    @RunCatching
    private fun requestPage(
        tab: PlayInfoData.Template.Module.Medias.Tab?,
        module: PlayInfoData.Template.Module,
        isNext: Boolean
    ) {
        val msg = PlayerMessages()
        msg.mAction =
            if (isNext) "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT" else "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT"
        if (tab == null) {
            msg.mObjectValues = arrayOf<Any>(module)
        } else {
            msg.mObjectValues = arrayOf<Any>(module, tab)
        }
        beacon?.post(msg)
    }

    /**
     * 判断 recyclerView滚动到位了 要加载下一页数据
     */
    private fun postCheckLoadMore(view: NBPlayerNestRecyclerView, dy: Int) {
        runSafely {
            val layoutManager = view.layoutManager ?: return@runSafely
            val childCount = layoutManager.childCount
            val itemCount = layoutManager.itemCount
            val lastItemPosition = itemCount - 1
            // 判断是否滑动到底部
            if (childCount > 0 && dy == 0 && view.loadMoreListener != null && view.lastVisiblePosition == lastItemPosition && view.loadMoreListener.canLoadMore()) {
                view.loadMoreListener.onLoadMore()
            }
        }

    }

    /**
     * Builds the click report parameters. The fcv value matches the page id reported in
     * onInitializeUI.
     */
    private fun createEpisodeLob(
        module: PlayInfoData.Template.Module,
        video: PlayInfoData.Template.Module.Medias.MediaItem
    ): BaseEventLob {
        val playInfoData = shareViewModel?.getPlayInfoData()
        return BaseEventLob()
            .appendLobParams("datatype", module.dataType.toString() + "")
            .appendLobParams("displaytype", module.displayType.toString() + "")
            .appendLobParams("fpa", module.moduleId)
            .appendLobParams("ctl", playInfoData?.showMode)
            .appendLobParams("vid", playInfoData?.videoId)
            .appendLobParams("plid", playInfoData?.clipId)
            .appendLobParams("fcv", "c_jujifuceng")
            .appendLobParams("clickvid", video.videoId)
            .appendLobParams("clickplid", video.plId)
    }

    /**
     * Scrolls to every item marked playing, so when several are marked the last one wins. Each
     * match also queues a load-more check after layout, so a list whose end is already on screen
     * can still request the next page.
     */
    private fun scrollToSelectedEpisode() {
        val adapter = episodeAdapter ?: return
        adapter.data.forEach {
            if (it.isPlaying) {
                layoutManager?.scrollToPosition(
                    adapter.data.indexOf(it)
                )
                binding.episodeRecycler.post {
                    postCheckLoadMore(binding.episodeRecycler, 0)
                }
            }
        }
    }

    /**
     * tabid is added only when some tab is marked current == 1.
     */
    private fun reportEpisodeClick(
        module: PlayInfoData.Template.Module,
        video: PlayInfoData.Template.Module.Medias.MediaItem
    ) {
        val episodeLob = createEpisodeLob(module, video)
        // 取剧集模块的 tabId
        val currentTab =
            module.media?.tabs?.lastOrNull { it.current == 1 }
        currentTab?.let { episodeLob.appendLobParams("tabid", it.tabId) }
        NBCommonReporter.reportEvent377(
            episodeLob
        )
    }

    /**
     * Asks the player for another season's data. The reply arrives as MSG_RESULT_OTHER_SEASON, and
     * its flag is passed to refreshData as isReset.
     */
    private fun requestOtherSeason(
        module: PlayInfoData.Template.Module,
        tab: PlayInfoData.Template.Module.Medias.Tab
    ) {
        val msg = PlayerMessages()
        msg.mAction = "MSG_REQUEST_OTHER_SEASON"
        msg.mObjectValues = arrayOf<Any>(module, tab)
        msg.mBooleanValue = true
        beacon?.post(msg)
    }

    /**
     * These setters only store references. They need to run before onInitializeData and
     * onInitializeUI read them.
     */
    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    fun setCloseCallback(callback: CloseCallback) {
        closeCallback = callback
    }

    fun setModule(module: PlayInfoData.Template.Module?) {
        this.module = module
    }

    fun setShareViewModel(viewModel: NBInfoShareViewModel) {
        shareViewModel = viewModel
    }

    /**
     * Returns without showing anything when no FragmentActivity is found or a dialog with the same
     * tag is already attached. The dialog receives this fragment's current view height, or 0
     * before a view exists.
     */
    private fun showCalendarDialog(calendarData: String) {
        runSafely {
            val activity = DeviceInfo.getFragmentActivity(context) ?: return@runSafely
            // 弹窗已存在时不重复弹出
            if (activity.supportFragmentManager.findFragmentByTag("NBCalendarDialogFragment") != null) {
                return@runSafely
            }
            val dialog = NBCalendarDialogFragment.newInstance(calendarData, view?.height ?: 0)
            dialog.shareViewModel = shareViewModel
            if (!dialog.isAdded) {
                dialog.show(activity.supportFragmentManager, "NBCalendarDialogFragment")
            }
        }
    }

    /**
     * Scrolls to every tab with current == 1, so when several are marked the last one wins.
     */
    private fun scrollToSelectedTab() {
        val adapter = seasonAdapter ?: return
        adapter.data.forEachIndexed { index, t ->
            if (t.current == 1) {
                seasonLayoutManager?.scrollToPosition(index)
            }
        }
    }

    override fun observerType(): String {
        return ""
    }

    /**
     * Unregisters from the beacon before the base teardown so no further messages reach a
     * destroyed fragment.
     */
    override fun onDestroy() {
        beacon?.removeObserver(this)
        super.onDestroy()
    }

    /**
     * The intro text shows only when spTitle is non-empty. An empty tab list is treated like null:
     * the main title shows and the season strip is hidden. With tabs, the reverse applies.
     * bindRecycler runs in both cases.
     */
    override fun onInitializeData(arguments: Bundle?) {
        super.onInitializeData(arguments)
        runSafely {
            module?.let { module ->
                if (TextUtils.isEmpty(module.spTitle)) {
                    binding.introText.visibility = View.GONE
                } else {
                    binding.introText.visibility = View.VISIBLE
                    binding.introText.text = module.spTitle
                }
                val rightTabs: List<PlayInfoData.Template.Module.Medias.Tab>? =
                    module.media?.tabs?.let {
                        if (it.isEmpty()) null else it
                    }

                rightTabs?.takeIf { it.isNotEmpty() }?.let { tabs ->
                    // 显示季tab
                    binding.mainTitle.visibility = View.GONE
                    binding.seasonTabRecycler.run {
                        visibility = View.VISIBLE
                        seasonLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        layoutManager = seasonLayoutManager

                        seasonAdapter = SeasonTabAdapter(tabs.toMutableList(), true).apply {
                            setListener(object : SeasonTabAdapter.OnTabSelectListener {
                                // Both branches set current to 1 only on tabs whose tabId matches
                                // the selected tab and post MSG_SEASON_CLICK with the module id. A
                                // tab that already carries listTab is rebound locally; otherwise
                                // the season is requested from the player.
                                override fun onTabSelected(tab: PlayInfoData.Template.Module.Medias.Tab) {
                                    scrollToSelectedTab()
                                    // tab 自带列表数据时直接刷新列表
                                    if (tab.listTab != null) {
                                        module.media?.tabs?.forEach { t ->
                                            t.current = if (t.tabId == tab.tabId) 1 else 0
                                        }
                                        // After the flag update, bindRecycler picks this tab's
                                        // list because it is now the last tab marked current.
                                        bindRecycler(module)
                                        beacon?.post(
                                            BeaconBuilder.create(PlayerMessages::class.java, "MSG_SEASON_CLICK")
                                                .setText(module.moduleId).build()
                                        )
                                    } else {
                                        // 切换其他季 需要请求数据
                                        module.media?.tabs?.forEach { t ->
                                            t.current = if (t.tabId == tab.tabId) 1 else 0
                                        }
                                        beacon?.post(
                                            BeaconBuilder.create(PlayerMessages::class.java, "MSG_SEASON_CLICK")
                                                .setText(module.moduleId).build()
                                        )
                                        requestOtherSeason(module, tab)
                                    }
                                }
                            })
                        }
                        adapter = seasonAdapter
                    }
                    scrollToSelectedTab()

                } ?: run {
                    binding.mainTitle.visibility = View.VISIBLE
                    binding.seasonTabRecycler.visibility = View.GONE
                }
                bindRecycler(module)
            }

        }


    }

    /**
     * Registers for beacon messages, wires the close icon and reports the page exposure. An empty
     * vid is sent when no play info is available.
     */
    override fun onInitializeUI(rootView: View?, savedInstanceState: Bundle?) {
        super.onInitializeUI(rootView, savedInstanceState)
        beacon?.observeForever(this)
        binding.closeIcon.clickWithTrigger {
            closeCallback?.onClose()
        }
        val cvLob = NBCommonCvLob()
        val playInfoData = shareViewModel?.getPlayInfoData()
        cvLob.vid = playInfoData?.videoId ?: ""
        NBCommonReporter.reportCv("c_jujifuceng", cvLob)
    }

    override fun onChanged(message: PlayerMessages?) {
        when (message?.action) {
            "MSG_RESULT_OTHER_SEASON" -> {
                message?.apply {
                    runSafely {
                        // Returns when the message has no data. Otherwise the data is cast to a
                        // Tab and its list replaces the episode list.
                        val tab = data ?: return@runSafely
                        refreshData(tab as PlayInfoData.Template.Module.Medias.Tab, flag)
                    }
                }
            }

            "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT" -> {
                message?.apply {
                    runSafely {
                        val result = (data as NBPageDataResult)
                        // Ignores page results that belong to other modules.
                        if (TextUtils.equals(result.module.moduleId, module?.moduleId)) {
                            // 单季 多季 剧集的分页的刷新数据  并不会刷新主模块
                            when {
                                result.isNext -> {
                                    // The start is the adapter's current size minus result.size,
                                    // so the new rows are treated as the tail of the list.
                                    // Example: 30 items with 10 new gives an insertion at 20..29.
                                    // A negative start skips the notification.
                                    val startPosition = (episodeAdapter ?: return@runSafely)
                                        .data?.let { it.size - result.size } ?: return@runSafely
                                    if (startPosition >= 0) {
                                        episodeAdapter?.notifyItemRangeInserted(
                                            startPosition,
                                            result.size
                                        )
                                    }
                                }

                                else -> {
                                    // A previous page is notified as result.size rows inserted at
                                    // the front.
                                    episodeAdapter?.notifyItemRangeInserted(0, result.size)
                                }
                            }
                        }

                    }

                }
            }

        }
    }
}
