/*
 * Renders a play-info module as one horizontal strip of media items, picking a portrait item
 * layout when the module's displayType is 2 and a landscape layout otherwise, and batches which
 * items have been shown into a single exposure event. render does its work inside a TaskRunner
 * task: it hides the whole item when there are no videos, fills the title and "more" header from
 * the style's theme color, then rebuilds the layout manager and adapter or reuses them based on
 * the previously rendered displayType. The adapter's report listener feeds exposureList, and the
 * scroll listener flushes it through reportExposure on the first scroll callback after a changed
 * render and whenever scrolling settles. The fields module, displayType and pendingExposure are
 * shared by render, reset and the reporting methods.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.AppContextHolder
import colors.ColorUtils
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.VelviVexListAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Media.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.tintImageView
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import episode.EpisodeClickListener
import java.util.concurrent.CopyOnWriteArrayList
import resources.R
import tasks.TaskRunner

/**
 * Extends NBFindPlayingTemplate and hands it the adapter, list and layout manager through
 * setFindPlaying once they are created.
 */
class VelviVexListTemplate(holder: ItemViewHolder, beacon: BeaconSender<PlayMessage>) :
    NBFindPlayingTemplate(holder, beacon) {
    /**
     * Both render branches create this with HORIZONTAL orientation; only the adapter's item layout
     * differs between them.
     */
    private var layoutManager: NBCenterLayoutManager? = null
    private var adapter: VelviVexListAdapter? = null
    private var recyclerView: NBPlayerInfoItemRecyclerView? = null
    /**
     * displayType of the last completed render, or null before the first one and after reset;
     * render compares it with 2 to decide whether to rebuild.
     */
    private var displayType: Int? = null
    /**
     * Kept beyond render so the more-click message and both report methods read the module of the
     * latest render.
     */
    private var module: PlayInfoData.Template.Module? = null
    /**
     * Returns null until a render with videos has created the adapter.
     */
    override fun getAdapter(): BaseRecyclerAdapter<MediaItem>? {
        return adapter
    }

    /**
     * Written by the adapter's report listener and read and cleared by reportExposure on a
     * TaskRunner task, so a copy-on-write list lets the forEach iterate over a stable snapshot.
     */
    private val exposureList by lazy { CopyOnWriteArrayList<MediaItem>() }
    /**
     * When true, the next onScrolled call flushes exposures immediately instead of waiting for the
     * list to settle.
     */
    private var pendingExposure = true
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Each time scrolling stops, the items collected during the scroll are sent as one
            // event.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                TaskRunner.execute { reportExposure() }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // RecyclerView also calls onScrolled after a layout pass, so this reports the first
            // visible items of a changed render without a user scroll; the flag makes it happen
            // once.
            if (pendingExposure) {
                pendingExposure = false
                reportExposure()
            }
        }
    }

    /**
     * Scrolls to the first item whose isPlaying() is true; with no playing item or no adapter
     * nothing happens. A fresh RecyclerView.State is passed because no layout state is at hand
     * here.
     */
    override fun locatePlayingItem() {
        TaskRunner.execute {
            adapter?.getData()
                ?.firstOrNull { it.isPlaying() }
                ?.let { item ->
                    adapter?.getData()?.indexOf(item)
                        ?.let { index ->
                            layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), index)
                        }
                }
        }
    }

    override fun reset() {
        super.reset()
        displayType = null
        // Re-arms the first-scroll exposure flush for the next render of this holder.
        pendingExposure = true
    }

    override fun render(inbDataBase: InbDataBase) {
        // Checked before super.render runs, so re-rendering with the same data object does not
        // re-arm the immediate exposure flush.
        pendingExposure = inbDataBase != getCurrentData()

        super.render(inbDataBase)

        TaskRunner.execute {
            module = (inbDataBase as PlayInfoData.Template.Module)
            // Local copy so the click and paging lambdas below use this render's module even if
            // the field changes later.
            val module = module ?: return@execute
            val mediaTemplate: PlayInfoData.Template.Module.Media? = module.media
            // Missing or empty videos hide the whole item and skip the rest, leaving the header
            // and list as they were.
            if (null == mediaTemplate || mediaTemplate.getVideos() == null || mediaTemplate.getVideos()!!
                    .isEmpty()
            ) {
                getHolder().getItemView()
                    .setVisibility(View.GONE)
                return@execute
            }
            getHolder().getItemView()
                .setVisibility(View.VISIBLE)
            //处理头部信息
            val style = getStyle()
            //标题部分
            if (TextUtils.isEmpty(module.title)) {
                getHolder().setVisibility(R.id.nb_title_ly, View.GONE)
            } else {
                getHolder().setVisibility(R.id.nb_title_ly, View.VISIBLE)
                // The module icon is loaded only when a title is shown.
                loadModuleIconImage(style)
                val tvName = getHolder().getView(R.id.template_name) as TextView
                tvName.text = module.title //标题
                // A valid theme color is applied at 0.9 alpha; otherwise the fixed 90% resource
                // color is used, and the same color is passed to parseColorWithAlpha as its
                // fallback.
                if (ColorUtils.isValidColor(style?.getThemeColor())) {
                    tvName.setTextColor(
                        parseColorWithAlpha(
                            style?.getThemeColor(),
                            0.9f,
                            ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90)
                        )
                    )
                } else {
                    tvName.setTextColor(
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90)
                    )
                }
            }
            // Only the value 1 shows the "more" entry; a null rtitle shows an empty label.
            if (module.isMore()== 1) {
                getHolder().setVisibility(R.id.right_title_ll, View.VISIBLE)
                val titleTx = getHolder().getView(R.id.right_title) as TextView
                titleTx.text = if (module.rtitle == null) "" else module.rtitle
                if (ColorUtils.isValidColor(style?.getThemeColor())) {
                    titleTx.setTextColor(
                        parseColorWithAlpha(
                            style?.getThemeColor(),
                            0.4f,
                            ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_40)
                        )
                    )
                } else {
                    titleTx.setTextColor(
                        ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_40)
                    )
                }
                val ivIcon = getHolder().getView(R.id.right_icon) as ImageView
                tintImageView(
                    ivIcon,
                    style?.getThemeColor(),
                    ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF),
                    1.0f
                )
                // The message carries the module field as it is when clicked, then the click is
                // reported as well.
                getHolder().setOnClickListener(R.id.right_title_ll, View.OnClickListener {
                    getBeacon().send(
                        BeaconMessage.create(PlayMessage::class.java, "MSG_PLAY_LIST_MORE_CLICK")
                            .setData(this@VelviVexListTemplate.module).build<PlayMessage>()
                    )
                    reportMoreClick()
                })
            } else {
                getHolder().setVisibility(R.id.right_title_ll, View.GONE)
            }
            (getHolder().getView(R.id.nb_content_rv) as RecyclerView).setVisibility(View.GONE)
            // The list is hidden first and made visible again in both branches below.
            recyclerView = getHolder().getView(R.id.nb_content_rv) as NBPlayerInfoItemRecyclerView
            if (recyclerView == null) {
                return@execute
            }
            recyclerView?.let {
                if (module.displayType == 2) { // 竖屏样式
                    it.setVisibility(View.VISIBLE)
                    // Portrait rebuilds the layout manager when there is none, no previous render,
                    // or the previous type was not 2; for example, going from 1 to 2 creates a new
                    // one.
                    if (layoutManager == null || displayType == null || displayType != 2) {
                        layoutManager = NBCenterLayoutManager(getContext())
                        layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
                        it.setLayoutManager(layoutManager)
                    }
                    // A new adapter with the portrait item layout is set whenever the previous
                    // type was not 2, including null after reset.
                    if (adapter == null || displayType != 2
                    ) {
                        adapter = VelviVexListAdapter(
                            mediaTemplate.getVideos() ?: emptyList(),
                            R.layout.nb_vod_item_pro_play_list_layout, module.displayType, style,
                            EpisodeClickListener { video ->
                                onVideoClick(video, module)
                            })
                        it.setAdapter(adapter)
                        setFindPlaying(adapter, it, layoutManager)
                    }else {
                        // When the adapter is reused, its data is replaced only if
                        // shouldRefreshData() allows, followed by refreshPlaying().
                        if (shouldRefreshData()) {
                            adapter?.setData(mediaTemplate.getVideos()?: emptyList())
                            refreshPlaying()
                        }
                    }
                } else { // 横屏样式
                    it.setVisibility(View.VISIBLE)
                    // Landscape rebuilds only when switching away from 2 or when no manager exists
                    // yet; for example, going from 1 to 3 keeps both the manager and the adapter.
                    if (layoutManager == null || displayType == 2
                    ) {
                        layoutManager = NBCenterLayoutManager(getContext())
                        layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
                        it.setLayoutManager(layoutManager)
                    }
                    // The landscape adapter is recreated only if missing or if the last render
                    // used the portrait layout.
                    if (adapter == null || displayType == 2) {
                        adapter = VelviVexListAdapter(
                            mediaTemplate.getVideos() ?: emptyList(),
                            R.layout.nb_vod_item_land_play_list_layout, module.displayType, style,
                            EpisodeClickListener { video ->
                                onVideoClick(video, module)
                            })
                        it.setAdapter(adapter)
                        setFindPlaying(adapter, it, layoutManager)
                    } else {
                        if (shouldRefreshData()) {
                            adapter?.setData(mediaTemplate.getVideos()?: emptyList())
                            refreshPlaying()
                        }
                    }
                }
                // Stored after both branches so the next render compares against this one.
                displayType = module.displayType
                adapter?.setStyle(style)
                // Each item is queued at most once, because its own reported flag blocks repeats
                // across later scrolls and renders, and its position is saved with it.
                adapter?.setReportListener { data, index ->
                    if (!data.isReported()) {
                        data.setReportIndex(index)
                        data.setReported(true)
                        exposureList.add(data)
                    }
                }
                // Removed before adding so repeated renders on the same list do not attach the
                // listener several times.
                recyclerView?.removeOnScrollListener(scrollListener)
                recyclerView?.addOnScrollListener(scrollListener)
                // Paging callbacks load around this render's module.
                recyclerView?.setLoadingData(object : NBPlayerNestRecyclerView.LoadingListener() {
                    override fun onLoadPrevious() {
                        loadPrevious(module, null)
                    }

                    override fun onLoadNext() {
                        loadNext(module, null)
                    }
                })
                bindRecyclerView(it)
                onRenderFinished()
            }
        }
    }

    private fun reportExposure() {
        // Runs as its own task and returns early when nothing has been collected since the last
        // flush.
        TaskRunner.execute {
            if (exposureList.isEmpty()) {
                return@execute
            }
            val idsBuilder = StringBuilder()
            val sidsBuilder = StringBuilder()
            // Ids and sids are joined with "#" in list order, for example items with ids a and b
            // give plist "a#b".
            exposureList.forEach {
                if (idsBuilder.isNotEmpty()) {
                    idsBuilder.append("#")
                }
                idsBuilder.append(it.getVideoId())
                if (sidsBuilder.isNotEmpty()) {
                    sidsBuilder.append("#")
                }
                sidsBuilder.append(it.getSid())
            }
            NBCommonReporter.let { r ->
                val params = r.createEventLob()
                // Module fields are read when the task runs, so they reflect the latest render.
                params.appendLobParams("smod", module?.moduleId)
                params.appendLobParams("datatype", module?.dataType?.toString())
                params.appendLobParams("displaytype", module?.displayType?.toString())
                params.appendLobParams("plist", idsBuilder.toString())
                params.appendLobParams("sids", sidsBuilder.toString())
                r.reportExposure(params)
            }
            // Cleared after sending so the next flush reports only newly shown items.
            exposureList.clear()
        }
    }

    /**
     * Public so callers outside render can report the click; it sends only the data and display
     * types, with no item ids.
     */
    fun reportMoreClick() {
        TaskRunner.execute {
            val r = NBCommonReporter
            val params = r.createEventLob()
            params.appendLobParams("datatype", module?.dataType?.toString())
            params.appendLobParams("displaytype", module?.displayType?.toString())
            r.reportClick("7", params)
        }
    }
}
