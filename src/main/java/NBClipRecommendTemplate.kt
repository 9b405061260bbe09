/*
 * Renders a horizontally scrolling recommendation module with an optional tab strip above a row of
 * media cards, and reports card exposures and video actions. render binds the title, decorator
 * icon, tabs and media list into views found through the holder, and wires adapter callbacks back
 * into this class. Cards the media adapter reports as visible collect in a shared copy-on-write
 * list. That list is sent as one show event when scrolling goes idle, or on the first scroll after
 * each render. Selecting a tab either hands its cached media to the current adapter or posts a
 * season request through the beacon.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import playinfo.adapter.NBClipRCVideoAdapter
import playinfo.adapter.NBClipTabAdapter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.extensions.runSafely
import app.info.ModuleItem
import app.playinfo.listener.CardClickListener
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.util7.CollectionUtils
import app.util7.ColorUtils2
import java.util.concurrent.CopyOnWriteArrayList

private typealias Module = PlayInfoData.Template.Module
/**
 * Unlike the two private aliases beside it, MediaItem is public, so it can be used outside this
 * file.
 */
typealias MediaItem = PlayInfoData.Template.Module.Medias.MediaItem
private typealias Tab = PlayInfoData.Template.Module.Medias.Tab

class NBClipRecommendTemplate constructor(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>,
) : NBBaseTemplate(holder, beacon) {
    /**
     * Last module rendered, read by flushExposure and reportVideoAction for module-level event
     * params; it keeps its old value when render receives a non-Module item.
     */
    private var clipModule: Module? = null

    /**
     * Created on first access; copy-on-write means flushExposure iterates over a snapshot while
     * the adapter may still add items.
     */
    private val exposureItemsLazy: Lazy<CopyOnWriteArrayList<MediaItem>> = lazy { CopyOnWriteArrayList<MediaItem>() }

    // The first scroll after binding reports exposure once
    private var exposureEnabled: Boolean = true
    /**
     * Replaced only when render finds a non-empty media list, so an empty list leaves the previous
     * adapter here for getAdapter and tab clicks.
     */
    private var mediaAdapter: CommonAdapter<MediaItem>? = null

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pending exposures are flushed each
                // time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    runSafely {
                        reportExposure()
                    }
                }
            }

            // exposureEnabled is reset to true by render, so only the first scroll callback after
            // each bind flushes here; later flushes wait for the idle state.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (exposureEnabled) {
                    exposureEnabled = false
                    runSafely {
                        reportExposure()
                    }
                }
            }
        }

    /**
     * Passed to the video adapter as its exposure callback; null items are ignored.
     */
    private val reporter = ResultCallback<MediaItem?> { video, position ->
        if (video != null) addExposureItem(video, position)
    }

    override fun getAdapter(): CommonAdapter<MediaItem>? {
        return mediaAdapter
    }

    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            super.render(inbDataBase)
            // After super.render, a non-Module item stops here and every view keeps its previous
            // state.
            if (inbDataBase !is Module) return@runSafely
            val module = inbDataBase
            clipModule = module
            // Without media nothing below runs: title, tabs, card list and scroll listener are
            // left as they were.
            val clipMedias = module.media ?: return@runSafely
            val theme = this.theme
            holder.findView<TextView>(ResourceIds.ViewIds.template_name).run {
                text = module.title
                val fontColor = theme?.defFontColor
                // A theme font color that parses as a color string is used, with 0 as the parse
                // fallback; a missing theme, a missing color or an unparseable string all use the
                // theme color resource.
                if (theme != null && fontColor != null) {
                    if (ColorUtils2.isColorString(fontColor)) {
                        setTextColor(ColorUtils2.parseColorOrDefault(fontColor, 0))
                    } else {
                        setTextColor(
                            ContextCompat.getColor(
                                this@NBClipRecommendTemplate.context,
                                ResourceIds.ColorIds.mgtv_theme_color_000000_90
                            )
                        )
                    }
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            this@NBClipRecommendTemplate.context,
                            ResourceIds.ColorIds.mgtv_theme_color_000000_90
                        )
                    )
                }
                holder.setVisibility(ResourceIds.ViewIds.title_layout, View.VISIBLE)
            }
            holder.findView<ImageView?>(ResourceIds.ViewIds.left_title_decorator).run {
                // With a theme and an empty moduleIconImage the decorator is INVISIBLE, keeping
                // its space; without a theme it is shown and loaded with the default decorator
                // drawable.
                if (this != null) {
                    if (theme != null) {
                        if (TextUtils.isEmpty(theme.moduleIconImage)) {
                            visibility = View.INVISIBLE
                        } else {
                            visibility = View.VISIBLE
                            ImageLoader.load(
                                this,
                                theme.moduleIconImage,
                                ResourceIds.DrawableIds.nb_vod_title_decorator
                            )
                        }
                    } else {
                        visibility = View.VISIBLE
                        ImageLoader.load(
                            this,
                            "",
                            ResourceIds.DrawableIds.nb_vod_title_decorator
                        )
                    }
                }
            }
            // The right title area is hidden for this template in every case.
            holder.setVisibility(
                ResourceIds.ViewIds.right_title_ll,
                View.GONE
            )
            val list1 = clipMedias.tabs
            holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.nb_tab_rv).run {
                // The tab strip shows only for a non-null, non-empty tab list; otherwise it is
                // GONE.
                if (list1 != null) {
                    list1.takeIf { it.isNotEmpty() }?.let {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(
                            this@NBClipRecommendTemplate.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        // The adapter receives a copy of the list, but the Tab objects in it are
                        // the same ones later searched by current == 1.
                        val tabAdapter = NBClipTabAdapter(it.toMutableList(), theme)
                        tabAdapter.setOnTabClickListener(
                            object : NBClipTabAdapter.OnTabClickListener {
                                override fun onTabSelected(tab: Tab) {
                                    // A tab with no cached media triggers a season request;
                                    // otherwise its media replace the current adapter's data, and
                                    // nothing happens if no adapter exists yet.
                                    if (CollectionUtils.isEmpty(tab.listTab)) {
                                        requestTabSeason(module, tab)
                                    } else {
                                        mediaAdapter?.let {
                                            it.setData2(tab.listTab)
                                        }
                                    }
                                }
                            })
                        adapter = tabAdapter
                    } ?: let {
                        visibility = View.GONE
                    }
                } else visibility = View.GONE
            }
            // The initial cards come from the first tab with current == 1, falling back to the
            // module's own list. For example, tabs [A current=0, B current=1 with null listTab]
            // fall back to clipMedias.list.
            val listTab = list1?.firstOrNull { tab ->
                tab.current == 1
            }
            val listVideo = listTab?.listTab ?: clipMedias.list
            holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.nb_content_rv).run {
                if (listVideo != null) {
                    listVideo.takeIf { it.isNotEmpty() }?.let {
                        visibility = View.VISIBLE
                        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                        layoutManager = LinearLayoutManager(
                            this@NBClipRecommendTemplate.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        val rcVideoAdapter = NBClipRCVideoAdapter(
                            module.displayType,
                            it,
                            theme,
                            object : CardClickListener {
                                override fun onCardClick(video: MediaItem) {
                                    // Clicks on locked cards are dropped before clickVideo.
                                    if (video.locked) return
                                    clickVideo(video, module)
                                }
                            })
                        // The adapter reports visible cards through this callback into
                        // addExposureItem.
                        rcVideoAdapter.reporter = reporter
                        rcVideoAdapter.videoListener =
                            object : NBClipRCVideoAdapter.OnVideoActionListener {
                                override fun onVideoAction(
                                    video: MediaItem,
                                    status: Int,
                                    followType: Int,
                                ) {
                                    reportVideoAction(video, status, followType)
                                }
                            }
                        mediaAdapter = rcVideoAdapter
                        adapter = mediaAdapter
                    } ?: let {
                        visibility = View.GONE
                    }
                } else visibility = View.GONE
            }
            // Set even when the list is hidden. When the bottom is reached, postNextPage receives
            // null if no tab is current.
            holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.nb_content_rv)
                ?.setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
                    override fun onReachBottom() {
                        // The selected tab is looked up again when the end is reached
                        val data = list1?.firstOrNull { tab ->
                            tab.current == 1
                        }
                        postNextPage(module, data)
                    }
                })
            // Re-arms the one-time first-scroll flush for this bind.
            exposureEnabled = true
            // Removing before adding keeps the single listener instance from being registered
            // twice when render runs again on the same view.
            holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.nb_content_rv)
                ?.removeOnScrollListener(scrollListener)
            holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.nb_content_rv)
                ?.addOnScrollListener(scrollListener)
        }
    }

    private fun exposureItems(): CopyOnWriteArrayList<MediaItem> {
        return exposureItemsLazy.value
    }

    /**
     * position is kept on the item in localIndex.
     */
    private fun addExposureItem(media: MediaItem, position: Int) {
        // localState stays set on the item after a flush, so the same item object is reported at
        // most once, however often it scrolls back into view.
        if (!media.localState) {
            media.localIndex = position
            media.localState = true
            exposureItems().add(media)
        }
    }

    private fun flushExposure() {
        // Nothing is sent when no new cards were seen.
        if (exposureItems().isEmpty()) return
        val pList = StringBuilder()
        val vids = StringBuilder()
        // Clip ids and video ids are joined with "#" in the same order. For example, items (c1,
        // v1) and (c2, v2) give plist "c1#c2" and sids "v1#v2".
        val iterator: Iterator<MediaItem> = exposureItems().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (pList.isNotEmpty()) {
                pList.append("#")
            }
            pList.append(next.clipId)
            if (vids.isNotEmpty()) {
                vids.append("#")
            }
            vids.append(next.videoId)
        }
        // Module params come from clipModule; when it is null, these calls receive null values.
        val exposeLob: BaseEventLob = NBCommonReporter.getCvidLob()
        exposeLob.appendLobParams("smod", clipModule?.moduleId)
        exposeLob.appendLobParams("datatype", clipModule?.dataType?.toString())
        exposeLob.appendLobParams("displaytype", clipModule?.displayType?.toString())
        exposeLob.appendLobParams("plist", pList.toString())
        exposeLob.appendLobParams("sids", vids.toString())
        NBCommonReporter.reportShowEvent(exposeLob)
        // Items stay flagged by localState after the clear, so addExposureItem will not queue them
        // again.
        exposureItems().clear()
    }

    /**
     * Entry point for both scroll-listener paths.
     */
    private fun reportExposure() {
        runSafely {
            flushExposure()
        }
    }

    /**
     * Called from the video adapter's action listener and sent as event "238". A null clipModule
     * turns datatype and displaytype into the text "null" here, unlike flushExposure, which passes
     * null.
     */
    fun reportVideoAction(video: MediaItem, status: Int, followType: Int) {
        runSafely {
            val abrLob: BaseEventLob = NBCommonReporter.abrLob
            abrLob.appendLobParams("status", status.toString())
            abrLob.appendLobParams("followtype", followType.toString())
            abrLob.appendLobParams("datatype", clipModule?.dataType.toString())
            abrLob.appendLobParams("displaytype", clipModule?.displayType.toString())
            abrLob.appendLobParams("clickvid", video.videoId)
            abrLob.appendLobParams("clickplid", video.plId)
            abrLob.appendLobParams("clickbdid", video.bdid)
            NBCommonReporter.reportEvent("238", abrLob)
        }
    }

    private fun requestTabSeason(module: Module, tab: Tab?) {
        runSafely {
            // A null anywhere along the host, view model or play info chain leaves clipId null in
            // the message.
            val clipId = host?.shareViewModel?.getPlayInfoData()?.clipId
            beacon.post(
                PlayerMessages().apply {
                    // The message carries the module, the tab and the clip id in that order.
                    this.mAction = "MSG_REQUEST_CLIP_TAB_SEASON"
                    this.mObjectValues = arrayOf(module, tab, clipId)
                }
            )
        }
    }
}
