/*
 * Shows a module's media items as a horizontal list under a title row and an optional "more" row,
 * and hides the whole card when the media list is missing or empty. render either builds a fresh
 * layout manager and adapter or reuses them, depending on how the new displayType compares with
 * the one saved from the last render. The adapter's reporter callback queues each newly seen item
 * in exposedVideos. The scroll listener sends that queue as one show event when scrolling goes
 * idle, or on the first scroll after a render of a different module. Taps on cards, on the more
 * row and on the list edges are passed to the template or posted through beacon, and onClear
 * resets the saved state.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.ColorUtils2
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import playinfo.adapter.VelviVexListAdapter
import java.util.concurrent.CopyOnWriteArrayList

class NBPlayerInfoTemplate(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>
) : NBFindPlayingTemplate(holder, beacon) {
    private var recyclerView2: NBPlayerInfoItemRecyclerView? = null
    private var layoutManager2: NBCenterLayoutManager? = null
    /**
     * Display type from the last render, compared on the next render to decide whether the layout
     * manager and adapter are rebuilt; it is null after onClear.
     */
    private var displayType: Int? = null
    private var adapter: VelviVexListAdapter? = null
    private var module: PlayInfoData.Template.Module? = null
    /**
     * Filled by the adapter's reporter callback and emptied by reportExposure; a copy-on-write
     * list lets the callback add items while a flush is copying it.
     */
    private val exposedVideos: CopyOnWriteArrayList<PlayInfoData.Template.Module.Medias.MediaItem> by lazy { CopyOnWriteArrayList() }
    /**
     * Hands the list adapter to the base class as a CommonAdapter of media items; the cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? {
        return adapter as CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>?
    }

    /**
     * Set at render time when the new module differs from currentModule, and used up by the first
     * onScrolled call so that one exposure flush happens per changed module.
     */
    var shouldReport = true
    override fun render(inbDataBase: ModuleItem) {
        // Compared before super.render runs, against whatever currentModule holds at that moment.
        shouldReport = inbDataBase != currentModule
        super.render(inbDataBase)
        runSafely {
            module = inbDataBase as PlayInfoData.Template.Module
            if (module == null) {
                return@runSafely
            }
            // A missing media object or list hides the whole card, and so does an empty list
            // below, so the card shows only with at least one item.
            if (module!!.media == null || module!!.media!!.list == null) {
                holder.view.visibility = View.GONE
                return@runSafely
            }
            if (module!!.media!!.list!!.isEmpty()) {
                holder.view.visibility = View.GONE
                return@runSafely
            } else {
                holder.view.visibility = View.VISIBLE
            }
            val theme: PlayInfoData.Template.Theme? = theme
            // A null or empty title hides the title row; otherwise the icon, the text and the
            // theme color are applied.
            if (TextUtils.isEmpty(module!!.title)) {
                holder.setVisibility(ResourceIds.ViewIds.nb_title_ly, View.GONE)
            } else {
                holder.setVisibility(ResourceIds.ViewIds.nb_title_ly, View.VISIBLE)
                loadModuleIconImage(theme)
                val title = holder.findView<View>(
                    ResourceIds.ViewIds.template_name
                ) as TextView
                title.text = module!!.title
                // A parseable defFontColor is applied through getColorWithAlpha with alpha 0.9 and
                // the resource color passed alongside; otherwise only the resource color is used.
                if (ColorUtils2.isColorString(theme?.defFontColor)) {
                    title.setTextColor(
                        getColorWithAlpha(
                            theme?.defFontColor,
                            0.9f,
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                ResourceIds.ColorIds.mgtv_theme_color_000000_90
                            )
                        )
                    )
                } else {
                    title.setTextColor(
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.mgtv_theme_color_000000_90
                        )
                    )
                }
            }
            // Only isMore == 1 shows the right-hand row; any other value, including a missing one,
            // hides it.
            if (module!!.isMore == 1) {
                holder.setVisibility(ResourceIds.ViewIds.right_title_ll, View.VISIBLE)
                val rTitle = holder.findView<View>(
                    ResourceIds.ViewIds.right_title
                ) as TextView
                // A null rtitle shows as empty text rather than keeping the text from an earlier
                // render.
                rTitle.text = module!!.rtitle ?: ""
                // The same theme color rule as the title, but with alpha 0.4.
                if (ColorUtils2.isColorString(theme?.defFontColor)) {
                    rTitle.setTextColor(
                        getColorWithAlpha(
                            theme?.defFontColor,
                            0.4f,
                            ContextCompat.getColor(
                                AppContext.getContext(),
                                ResourceIds.ColorIds.color_FFFFFF_40
                            )
                        )
                    )
                } else {
                    rTitle.setTextColor(
                        ContextCompat.getColor(
                            AppContext.getContext(),
                            ResourceIds.ColorIds.color_FFFFFF_40
                        )
                    )
                }
                // The arrow is tinted with the theme color at full alpha, with white passed
                // alongside it.
                val rArrow = holder.findView<View>(
                    ResourceIds.ViewIds.right_icon
                )
                (rArrow as ImageView).setImageTintAsync(
                    theme?.defFontColor,
                    ContextCompat.getColor(
                        AppContext.getContext(),
                        ResourceIds.ColorIds.color_FFFFFF
                    ),
                    1f
                )
                holder.setOnClickListener2(
                    ResourceIds.ViewIds.right_title_ll,
                    MoreClickListener(this)
                )
            } else {
                holder.setVisibility(ResourceIds.ViewIds.right_title_ll, View.GONE)
            }
            // The list is hidden first; each display-type branch below sets it back to VISIBLE.
            val old = holder.findView<View>(
                ResourceIds.ViewIds.nb_content_rv
            ) as RecyclerView
            old.visibility = View.GONE
            recyclerView2 = holder.findView<View>(
                ResourceIds.ViewIds.nb_content_rv
            ) as NBPlayerInfoItemRecyclerView
            // A local copy, so the rest of the block works on a stable non-null reference.
            val recyclerView2 = recyclerView2
            if (recyclerView2 != null) {
                // Type 2 uses the pro item layout with LandscapeVideoSelectListener; every other
                // type uses the land item layout with PortraitVideoSelectListener.
                if (module!!.displayType == 2
                ) {
                    recyclerView2.visibility = View.VISIBLE
                    // Rebuilt when the previous type was anything but 2, including null after
                    // onClear(). The horizontal list then always has a fresh layout manager after
                    // a type switch.
                    if (layoutManager2 == null || displayType == null || displayType != 2) {
                        layoutManager2 = NBCenterLayoutManager(context)
                        layoutManager2!!.orientation = LinearLayoutManager.HORIZONTAL
                        recyclerView2.layoutManager = layoutManager2
                    }
                    if (adapter == null || displayType == null || displayType != 2) {
                        adapter = VelviVexListAdapter(
                            module!!.media!!.list ?: emptyList(),
                            ResourceIds.LayoutIds.nb_vod_item_pro_play_list_layout,
                            module!!.displayType,
                            theme,
                            LandscapeVideoSelectListener(this, module!!)
                        )
                        recyclerView2.adapter = adapter
                        setFindPlaying(getAdapter(), recyclerView2, layoutManager2)
                    } else {
                        // When the adapter is reused, it receives the new list only if
                        // needsRefresh is set, and the visible range is reset so exposure is
                        // measured again; otherwise it keeps its old data. For example, type 2
                        // followed by type 2 reuses the adapter, while type 1 followed by type 2
                        // rebuilds it.
                        if (needsRefresh) {
                            adapter?.setData2(module!!.media!!.list ?: emptyList())
                            resetVisRange()
                        }
                    }
                } else {
                    recyclerView2.visibility = View.VISIBLE

                    // Unlike the display type 2 branch, an unset display type keeps the existing layout manager and adapter
                    if (layoutManager2 == null || displayType == 2) {
                        layoutManager2 = NBCenterLayoutManager(context)
                        layoutManager2!!.orientation = LinearLayoutManager.HORIZONTAL
                        recyclerView2.layoutManager = layoutManager2
                    }
                    if (adapter == null || displayType == 2) {
                        adapter = VelviVexListAdapter(
                            module!!.media!!.list ?: emptyList(),
                            ResourceIds.LayoutIds.nb_vod_item_land_play_list_layout,
                            module!!.displayType,
                            theme,
                            PortraitVideoSelectListener(this, module!!)
                        )
                        recyclerView2.adapter = adapter
                        setFindPlaying(getAdapter(), recyclerView2, layoutManager2)
                    } else {
                        if (needsRefresh) {
                            adapter?.setData2(module!!.media!!.list ?: emptyList())
                            resetVisRange()
                        }
                    }
                }
                // Saved after both branches, so the next render compares against this render's
                // type.
                displayType = module!!.displayType
                // The theme is set again even on a reused adapter, so a theme change shows without
                // a rebuild.
                adapter?.template = theme
                // Each item is queued at most once, because localState stays set on the item after
                // the batch is sent. sortIndex is the position the adapter passes in.
                adapter?.reporter = ResultCallback { video: PlayInfoData.Template.Module.Medias.MediaItem?, sortIndex: Int ->
                    if (video != null && !video.localState) {
                        video.videoIndex = sortIndex
                        video.localState = true
                        exposedVideos.add(video)
                    }
                }
                // Removing before adding keeps repeated renders from stacking copies of the same
                // listener.
                recyclerView2.removeOnScrollListener(scrollListener3)
                recyclerView2.addOnScrollListener(scrollListener3)
                // The edge listener holds this render's module, so page requests use the module
                // that was current when it was bound.
                recyclerView2.setLoadingData(LoadingDataListener(this, module!!))
                bindTouchDispatch(recyclerView2)
                // Called last, after the adapter and layout manager for this render are in place.
                scheduleFindPlaying()
            }
        }
    }

    /**
     * Flushes queued exposures whenever scrolling settles, and once more on the first scroll
     * callback after a render that changed the module.
     */
    private val scrollListener3: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    runSafely {
                        reportExposure()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (shouldReport) {
                    shouldReport = false
                    reportExposure()
                }
            }
        }

    /**
     * Joins the queued items' videoId and serialno with "#", in queue order. For example, items A
     * and B with serial numbers 1 and 2 give plist "A#B" and sids "1#2", which are sent together
     * with the module id, the data type and the display type.
     */
    private fun reportExposure() {
        runSafely {
            if (exposedVideos.isNullOrEmpty()) return@runSafely
            val plist = StringBuilder()
            val sids = StringBuilder()
            // Iterates over a copy of the queue, so items added during the loop are not part of
            // this batch.
            val videos = exposedVideos.toList()
            videos.forEach { item ->
                if (plist.isNotEmpty()) plist.append("#")
                plist.append(item.videoId)


                if (sids.isNotEmpty()) sids.append("#")
                sids.append(item.serialno)
            }
            val lob = NBCommonReporter.abrLob
            lob.appendLobParams("smod", module?.moduleId)
            lob.appendLobParams("datatype", module?.dataType?.toString())
            lob.appendLobParams("displaytype", module?.displayType?.toString())
            lob.appendLobParams("plist", plist.toString())
            lob.appendLobParams("sids", sids.toString())
            NBCommonReporter.reportShowEvent(lob)
            // Cleared after sending, so an exposure is reported once. The items keep localState
            // set, so they are not queued again.
            exposedVideos.clear()
        }
    }

    /**
     * Sends event "7" with only the data type and display type; the module id and item lists are
     * not included.
     */
    fun reportMoreClick() {
        runSafely {
            val lob = NBCommonReporter.abrLob
            lob.appendLobParams("datatype", module?.dataType?.toString())
            lob.appendLobParams("displaytype", module?.displayType?.toString())
            NBCommonReporter.reportEvent("7", lob)
        }
    }

    /**
     * Posts MSG_PLAY_LIST_MORE_CLICK carrying the template's current module, then sends the click
     * report.
     */
    class MoreClickListener(private val mTemplate: NBPlayerInfoTemplate) : View.OnClickListener {
        override fun onClick(v: View?) {
            mTemplate.beacon.post(
                BeaconBuilder.create(
                    PlayerMessages::class.java,
                    "MSG_PLAY_LIST_MORE_CLICK"
                )
                    .data(mTemplate.module).build()
            )
            mTemplate.reportMoreClick()
        }
    }

    /**
     * Forwards a card tap using the template's current module, and falls back to the module
     * captured at construction when that is null.
     */
    class PortraitVideoSelectListener(
        private val template: NBPlayerInfoTemplate,
        private val module: PlayInfoData.Template.Module
    ) : CardClickListener {
        override fun onCardClick(media: PlayInfoData.Template.Module.Medias.MediaItem) {
            template.clickVideo(media, template.module ?: module)
        }

    }

    /**
     * The same forwarding as PortraitVideoSelectListener; it is used by the display type 2 branch.
     */
    class LandscapeVideoSelectListener(
        private val template: NBPlayerInfoTemplate,
        private val module: PlayInfoData.Template.Module
    ) : CardClickListener {
        override fun onCardClick(media: PlayInfoData.Template.Module.Medias.MediaItem) {
            template.clickVideo(media, template.module ?: module)
        }

    }

    /**
     * Asks for the next page at the bottom edge and the previous page at the top, always for the
     * module it was created with.
     */
    class LoadingDataListener(
        private val template: NBPlayerInfoTemplate,
        private val module: PlayInfoData.Template.Module
    ) : NBPlayerNestRecyclerView.ScrollEdgeListener() {
        override fun onReachBottom() {
            template.postNextPage(module, null)
        }

        override fun onReachTop() {
            template.postLastPage(module, null)
        }
    }

    /**
     * Smooth-scrolls to the first item marked as playing; for items [a, b(playing), c] the target
     * position is 1. With no adapter data or no playing item, nothing moves.
     */
    override fun onListUpdated() {
        runSafely {
            val item = adapter?.data2
            if (item == null) return@runSafely
            val video = item.firstOrNull { it?.isPlaying == true }
            if (video == null) return@runSafely
            val pos = item.indexOf(video)
            layoutManager2?.smoothScrollToPosition(recyclerView2, RecyclerView.State(), pos)
        }

    }

    /**
     * A null displayType makes the next type-2 render rebuild its layout manager and adapter, and
     * shouldReport = true lets the next scroll flush exposures again.
     */
    override fun onClear() {
        super.onClear()
        displayType = null
        shouldReport = true
    }
}
