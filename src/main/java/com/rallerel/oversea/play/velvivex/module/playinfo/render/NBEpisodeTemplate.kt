/*
 * Renders a play-info module as a titled, horizontal episode list with optional season tabs, and
 * reports which episodes have been shown. render passes a Module through renderTitle, renderTabs
 * and renderVideoList. The list adapter is rebuilt only when displayType changes; otherwise the
 * existing adapter is rethemed and refreshed. Every adapter gets itemBindHandler, which queues
 * each item once in pendingVideos. The scroll listener sends that queue as one show report on the
 * first scroll after new data, and again whenever scrolling stops. Tab selection swaps the list
 * data or requests another season, and the list's edge callbacks forward the current tab to
 * postLastPage and postNextPage.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.core.AppContext
import app.extensions.ViewClickUtils
import app.extensions.runSafely
import app.info.ModuleItem
import app.log4.LogController
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import playinfo.adapter.EpisodeNumberAdapter
import playinfo.adapter.EpisodeTextAdapter
import playinfo.adapter.SeasonTabAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import ui.decoration.SpacingItemDecoration

import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBEpisodeImageTextAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds on NBFindPlayingTemplate and drives its render, onClear, findPlayingEnabled,
 * setFindPlaying and scheduleFindPlaying hooks from the episode list and tab strip.
 */
class NBEpisodeTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBFindPlayingTemplate(holder, beacon) {

    /**
     * Looked up from the holder on the first renderVideoList, then reused.
     */
    private var videoRecycler: NBPlayerInfoItemRecyclerView? = null
    private var episodeAdapter: CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? = null
    private var tabAdapter: CommonAdapter<PlayInfoData.Template.Module.Medias.Tab>? = null
    /**
     * displayType of the installed episode adapter. When it is null, the next renderVideoList
     * builds a new adapter; onClear sets it back to null.
     */
    private var lastDisplayType: Int? = null
    private var tabLayoutManager: LinearLayoutManager? = null
    /**
     * Besides laying out the list, a non-null value tells setupRecycler that the scroll listener
     * and layout manager are already installed.
     */
    private var centerLayoutManager: NBCenterLayoutManager? = null
    /**
     * The module last rendered. The exposure report reads its ids, and renderData compares against
     * it to decide whether exposure is pending again.
     */
    private var module: PlayInfoData.Template.Module? = null
    /**
     * While true, the next onScrolled sends a report and clears the flag. It starts true and is
     * set again by onClear and by renderData for a different module.
     */
    private var exposurePending = true
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so items added by binding while a report
     * is being built do not throw.
     */
    private val pendingVideos: CopyOnWriteArrayList<PlayInfoData.Template.Module.Medias.MediaItem> by lazy {
        CopyOnWriteArrayList<PlayInfoData.Template.Module.Medias.MediaItem>()
    }

    /**
     * Handed to whichever adapter createAdapter builds; it forwards each item and its position to
     * addPendingVideo.
     */
    private val itemBindHandler =
        ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> { item, position ->
            addPendingVideo(item, position)
        }
    /**
     * Scroll-driven exposure. onScrolled reports only once per pending flag, while the idle state
     * reports every time scrolling stops. Each report empties the queue, so a later report carries
     * only items queued since the last one.
     */
    private val scrollListener2: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (exposurePending) {
                exposurePending = false
                runSafely { reportExposure() }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> runSafely { reportExposure() }
            }
        }
    }

    /**
     * Once localState is set here, later calls for the same item object return early, so an item
     * is queued for reporting at most once. localIndex keeps the position it was queued at.
     */
    fun addPendingVideo(item: PlayInfoData.Template.Module.Medias.MediaItem, position: Int) {
        if (item.localState) return

        item.localIndex = position
        item.localState = true
        pendingVideos.add(item)
    }

    /**
     * Returns null until renderVideoList has created the first adapter.
     */
    override fun getAdapter(): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? {
        return episodeAdapter
    }

    override fun render(inbDataBase: ModuleItem) {
        runSafely { renderData(inbDataBase) }
    }

    /**
     * 渲染数据
     */
    private fun renderData(inbDataBase: ModuleItem) {
        // The base render runs for any ModuleItem. exposurePending then becomes true only if the
        // incoming item is not equal to the stored module, so re-rendering the same module does
        // not trigger the first-scroll report again.
        super.render(inbDataBase)

        // 每次数据更新后，需要重置曝光的状态
        exposurePending = inbDataBase != module

        // Any other item type only logs an error; the stored module and the views stay as they
        // were.
        if (inbDataBase is PlayInfoData.Template.Module) {
            this.module = inbDataBase

            // A Module without media is stored, but none of its views are redrawn.
            if (inbDataBase.media != null) {
                renderTitle(inbDataBase)
                renderTabs(inbDataBase)
                renderVideoList(inbDataBase)
            }
        } else {
            LogController.logError("00", "NBEpisodeTemplate", "inbDataBase is not PlayInfoData.Template.Module")
        }
    }

    /**
     * 渲染标题
     */
    @RunCatching
    private fun renderTitle(module: PlayInfoData.Template.Module) {
        val theme = theme
        // 标题
        val template_name = holder.findView(ResourceIds.ViewIds.template_name) as TextView
        template_name.text = module.title
        // The title uses theme.defFontColor only when it is a valid color string; a missing theme,
        // a missing color or an invalid color all fall back to mgtv_theme_color_000000_90.
        if (theme != null) {
            val defFontColor: String? = theme.defFontColor
            if (defFontColor != null) {
                val defFontColorNull = if (!ColorUtils2.isColorString(defFontColor)) null else defFontColor

                if (defFontColorNull != null) {
                    template_name.setTextColor(ColorUtils2.parseColorOrDefault(defFontColorNull, 0))
                } else {
                    template_name.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90))
                }
            } else {
                template_name.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90))
            }
        } else {
            template_name.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90))
        }

        loadModuleIconImage(theme)


        // The subtitle goes to right_title, with bottom_title hidden, when the locale language is
        // Chinese or rtitleSource is "default" or null. For example, an English locale with
        // rtitleSource "x" shows and fills bottom_title instead. right_title itself is never
        // hidden here.
        val isChinese = Locale.getDefault().language == Locale.CHINESE.language
        val isDefault = module.rtitleSource?.equals("default") ?: true
        val targetSourceIsDefault = isChinese || isDefault

        // 副标题
        val bottom_title = holder.findView(ResourceIds.ViewIds.bottom_title) as TextView
        val right_title = holder.findView(ResourceIds.ViewIds.right_title) as TextView
        val rtitle: TextView
        if (targetSourceIsDefault) {
            ViewClickUtils.setViewVisible(bottom_title, false)
            rtitle = right_title
        } else {
            ViewClickUtils.setViewVisible(bottom_title, true)
            rtitle = bottom_title
        }
        rtitle.text = module.rtitle
        // The subtitle uses defFontColor at 0.4 alpha when it is valid, otherwise color_FFFFFF_40.
        if (theme != null && theme.defFontColor != null && ColorUtils2.isColorString(theme.defFontColor!!)) {
            rtitle.setTextColor(getColorWithAlpha(theme.defFontColor, 0.4f, ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_40)))
        } else {
            rtitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_40))
        }
        // Both subtitle views get the same colors, so whichever one is visible matches the chosen
        // text color.
        bottom_title.setTextColor(rtitle.textColors)
        right_title.setTextColor(rtitle.textColors)


        // 右边箭头
        val right_icon = holder.findView(ResourceIds.ViewIds.right_icon) as ImageView?
        if (right_icon != null) {
            // The arrow is tinted with defFontColor, falling back to opaque color_FFFFFF; this
            // step is skipped if the layout has no right_icon.
            right_icon.setImageTintAsync(
                theme?.defFontColor,
                ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF),
                1.0f
            )
        }
        // Tapping the whole right-title row opens the full episode list through onMoreClick.
        val right_title_ll = holder.findView<View>(ResourceIds.ViewIds.right_title_ll)
        ViewClickUtils.setClickListener(right_title_ll) { v: View -> this.onMoreClick(v) }
    }

    /**
     * 渲染视频列表
     */
    @RunCatching
    private fun renderVideoList(module: PlayInfoData.Template.Module) {
        val theme = theme

        // 视频列表数据
        val tabs = module.media?.tabs
        // Prefers the listTab of the first tab marked current == 1 and falls back to media.list.
        // If both are null, the method returns with the list unchanged. For example, if the second
        // tab is current and has a listTab, that list is shown.
        val tabIndex = tabs?.firstOrNull { it.current == 1 }
        val videoItems = tabIndex?.listTab ?: module.media?.list ?: return

        if (videoRecycler == null) {
            videoRecycler = holder.findView(ResourceIds.ViewIds.video_recycler) as NBPlayerInfoItemRecyclerView
        }
        val recyclerView = videoRecycler ?: return
        // Safe to call on every render, because the listener, layout manager and decoration are
        // each added only once.
        setupRecycler(recyclerView)

        // Tapping the episode that is already playing does nothing.
        val itemClickHandler = object : CardClickListener {
            override fun onCardClick(item: PlayInfoData.Template.Module.Medias.MediaItem) {
                if (isPlayingItem(item)) {
                    return
                }
                clickVideo(item, module)
            }
        }

        // 展示类型
        val currentDisplayType = lastDisplayType
        val oldAdapter = episodeAdapter
        // Reuse path: an adapter exists and displayType is unchanged. The adapter is rethemed if
        // it implements TemplateCallback, and appendVideos replaces its data only when the new
        // list holds the playing item and needsRefresh is set.
        if (oldAdapter != null && currentDisplayType != null && currentDisplayType == module.displayType) {
            if (oldAdapter is TemplateCallback) {
                (oldAdapter as TemplateCallback).onTemplate(theme)
            }

            appendVideos(videoItems)
        } else {
            // New-adapter path, taken on the first render, after onClear or after a displayType
            // change. The adapter is attached and registered with the find-playing logic. After
            // either path, the recycler gets a fresh TabSelectionCallback for this module's tabs
            // and touch dispatch is bound.
            episodeAdapter = createAdapter(module.displayType, videoItems, itemClickHandler)
            lastDisplayType = module.displayType
            recyclerView.adapter = episodeAdapter
            setFindPlaying(episodeAdapter, recyclerView, centerLayoutManager)
        }

        // 设置数据加载监听
        recyclerView.setLoadingData(TabSelectionCallback(tabs, this, module))

        // 注册分发Touch事件
        bindTouchDispatch(recyclerView)

        // Runs after both adapter paths, so locating the playing item is scheduled on every list
        // render.
        scheduleFindPlaying()
    }

    /**
     * Called from the scroll listener; this guards the report with runSafely.
     */
    private fun reportExposure() {
        runSafely { sendExposureReport() }
    }

    /**
     * 上报曝光日志
     */
    fun sendExposureReport() {
        // 没有需要曝光的视频
        if (pendingVideos.isEmpty()) {
            return
        }

        // Builds two '#'-joined strings in queue order. For example, items with plId A and B and
        // videoId 1 and 2 give plist "A#B" and sids "1#2".
        val plist = StringBuilder()
        val sids = StringBuilder()
        for (item in pendingVideos) {
            if (plist.isNotEmpty()) {
                plist.append("#")
            }
            plist.append(item.plId)

            if (sids.isNotEmpty()) {
                sids.append("#")
            }
            sids.append(item.videoId)
        }

        // Module fields that are null, including when no module has been rendered yet, are passed
        // to appendLobParams as null.
        val lob = NBCommonReporter.getCvidLob()
        lob.appendLobParams("smod", module?.moduleId)
        lob.appendLobParams("datatype", module?.dataType?.toString())
        lob.appendLobParams("displaytype", module?.displayType?.toString())
        lob.appendLobParams("plist", plist.toString())
        lob.appendLobParams("sids", sids.toString())

        NBCommonReporter.reportShowEvent(lob)

        // Clearing the queue after sending means each queued item appears in exactly one report.
        pendingVideos.clear()
    }

    /**
     * Looks up the current tab when the edge is reached, not when the callback is created, so a
     * tab switch after rendering is honoured. The tab list itself is the one captured at render
     * time.
     */
    private class TabSelectionCallback(private val tabs: List<PlayInfoData.Template.Module.Medias.Tab>?, private val template: NBEpisodeTemplate, private val module: PlayInfoData.Template.Module) :
        NBPlayerNestRecyclerView.ScrollEdgeListener() {
        override fun onReachTop() {
            val tabIndex = tabs?.firstOrNull { it.current == 1 }
            template.postLastPage(module, tabIndex)
        }

        override fun onReachBottom() {
            val tabIndex = tabs?.firstOrNull { it.current == 1 }
            template.postNextPage(module, tabIndex)
        }
    }

    /**
     * 渲染选集列表
     */
    fun renderTabs(module: PlayInfoData.Template.Module) {
        // With no tabs, the strip is hidden and find-playing is disabled. Otherwise, each call
        // builds a new horizontal layout manager and SeasonTabAdapter over a mutable copy of the
        // tabs.
        val tabs = module.media?.tabs
        val theme = theme
        val recyclerView = holder.findView(ResourceIds.ViewIds.tab_recycler) as RecyclerView
        recyclerView.isNestedScrollingEnabled = false
        if (tabs == null || tabs.isEmpty()) {
            findPlayingEnabled = false
            recyclerView.visibility = View.GONE
        } else {
            findPlayingEnabled = true
            recyclerView.visibility = View.VISIBLE

            val orientation = LinearLayoutManager.HORIZONTAL
            tabLayoutManager = LinearLayoutManager(context, orientation, false)
            recyclerView.layoutManager = tabLayoutManager

            val seasonTabAdapter = SeasonTabAdapter(tabs.toMutableList(), false, theme)
            tabAdapter = seasonTabAdapter
            seasonTabAdapter.setListener(object : SeasonTabAdapter.OnTabSelectListener {
                // A selected tab first scrolls the strip. If the tab already has a listTab, that
                // list replaces the adapter data, the visible range is reset and find-playing is
                // rescheduled; if not, requestOtherSeason is asked for it. Either way, event "382"
                // is reported with the tab's tabId.
                override fun onTabSelected(tab: PlayInfoData.Template.Module.Medias.Tab) {
                    runSafely {
                        scrollToTab()

                        val listData = tab.listTab
                        if (listData != null) {
                            episodeAdapter?.setData2(listData)
                            resetVisRange()
                            scheduleFindPlaying()
                        } else {
                            requestOtherSeason(module, tab)
                        }

                        val lob = createReportLob()
                        lob.appendLobParams("tabid", tab.tabId)
                        NBCommonReporter.reportEvent("382", lob)
                    }
                }
            })
            recyclerView.adapter = tabAdapter

            scrollToTab()
        }
    }

    /**
     * Posts MSG_EPISODE_LIST_MORE_CLICK on the beacon and reports event "7" with the common lob.
     */
    fun onMoreClick(v: View) {
        // 更多
        beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_EPISODE_LIST_MORE_CLICK").build())

        NBCommonReporter.reportEvent("7", createReportLob())
    }

    /**
     * Disabling change animations keeps items from flashing when setData2 replaces content. The
     * scroll listener is removed before being added so it can never be registered twice.
     */
    fun setupRecycler(recy: RecyclerView) {
        (recy.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        if (centerLayoutManager == null) {
            recy.removeOnScrollListener(scrollListener2)
            recy.addOnScrollListener(scrollListener2)

            val orientation = LinearLayoutManager.HORIZONTAL
            centerLayoutManager = NBCenterLayoutManager(context)
            centerLayoutManager!!.orientation = orientation
            recy.layoutManager = centerLayoutManager
        }

        // Spacing of 10dp and 15dp is added only when the recycler has no decoration yet, so
        // repeated renders do not stack gaps.
        if (recy.itemDecorationCount == 0) {
            recy.addItemDecoration(
                SpacingItemDecoration(
                    ScreenUtil.toPixelsFromDp(context, 10f),
                    ScreenUtil.toPixelsFromDp(context, 15f)
                )
            )
        }
    }

    fun scrollToTab() {
        runSafely { scrollTo() }
    }

    /**
     * 滚动到目标选集
     */
    fun scrollTo() {
        // Scrolls the tab strip to the tab marked current == 1. If several tabs are marked, the
        // last one wins; if none is, it scrolls to position 0. For example, with tabs [0, 1, 0] it
        // scrolls to 1.
        val tabAdapter = tabAdapter ?: return
        val tabs = tabAdapter.data2
        var selected = -1

        for (i in tabs.indices) {
            val tab = tabs[i]
            if (tab.current == 1) {
                tabLayoutManager?.scrollToPosition(i)
                selected = i
            }
        }

        if (selected == -1) {
            tabLayoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 更新tab
     */
    fun applyTabs(tabs: List<PlayInfoData.Template.Module.Medias.Tab>?) {
        // A null list leaves the tabs unchanged; otherwise the data is replaced and the strip
        // scrolled to the current tab.
        if (tabs == null) return
        tabAdapter?.setData2(tabs)
        scrollToTab()
    }

    /**
     * 列表中有当前播放的内容且需要刷新时，替换选集列表的数据
     */
    fun appendVideos(videos: List<PlayInfoData.Template.Module.Medias.MediaItem>?) {
        // Replaces the adapter data with the whole list and resets the visible range for each item
        // that is playing while needsRefresh is set. Without such an item, nothing changes.
        videos?.forEach { item ->
            if (isPlayingItem(item) && needsRefresh) {
                episodeAdapter?.setData2(videos)
                resetVisRange()
            }
        }
    }

    override fun onListUpdated() {
        scheduleFindPlaying()
    }

    /**
     * After recycling, find-playing is rescheduled and the tab strip is re-aimed at the current
     * tab.
     */
    override fun onRecycle() {
        scheduleFindPlaying()
        scrollToTab()
    }

    /**
     * 更新tab
     */
    fun updateTab(tabs: List<PlayInfoData.Template.Module.Medias.Tab>?) {
        runSafely { applyTabs(tabs) }
    }

    /**
     * Clearing lastDisplayType forces a new adapter on the next render, and resetting
     * exposurePending lets the first scroll report again.
     */
    override fun onClear() {
        super.onClear()
        lastDisplayType = null
        exposurePending = true
    }

    /**
     * displayType 1 gives the number adapter, 2 gives the image-and-text adapter, and any other
     * value, such as 3, gives the text adapter. Each one receives itemBindHandler, though under a
     * different property name.
     */
    fun createAdapter(
        displayType: Int, videos: List<PlayInfoData.Template.Module.Medias.MediaItem>?,
        clickListener: CardClickListener
    ): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem> {
        val theme = theme
        // The adapters show the module's own list, so later pages added to it reach them.
        val list = (videos ?: ArrayList()) as MutableList<PlayInfoData.Template.Module.Medias.MediaItem>

        return when (displayType) {
            // 显示集数
            1 -> EpisodeNumberAdapter(list, LayoutInflater.from(context), theme, clickListener)
                .also { it.itemListener = itemBindHandler }
            // 显示图片和文字
            2 -> NBEpisodeImageTextAdapter(list, LayoutInflater.from(context), theme, clickListener)
                .also { it.clickListener = itemBindHandler }
            // 显示文字
            else -> EpisodeTextAdapter(list, LayoutInflater.from(context), theme, clickListener)
                .also { it.listener = itemBindHandler }
        }
    }
}
