/*
 * Renders one content module as a titled list of episode items, vertical when the module's
 * displayType is 2 and horizontal otherwise, and reports which items were seen. render() fills the
 * title and the optional "more" link, builds or reuses the layout manager and adapter, and
 * attaches the scroll listener. The adapter's reporter callback fills exposureList on the UI side,
 * and reportExposure() drains it on a TaskRunner task once scrolling stops or after the first
 * scroll following new data. The shouldLocate flag is shared between render(), resetState() and
 * the scroll listener.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBSingleListAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.tintImage
import com.rallerel.oversea.play.velvivex.module.widget.withAlpha
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import ee.EpisodeClickListener
import jd.R
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import p3.ColorUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 单列表模板
 */
class NBSingleListTemplate(holder: ItemViewHolder, beacon: BeaconSender<PlayMessage>) :
    NBFindPlayingTemplate(holder, beacon) {

    /**
     * Module from the latest render(); the reporting tasks read its moduleId, dataType and
     * displayType when they run.
     */
    var module: PlayInfoData.Template.Module? = null

    var recyclerView: NBPlayerInfoItemRecyclerView? = null
    var adapter: NBSingleListAdapter? = null
    var layoutManager: NBCenterLayoutManager? = null
    /**
     * displayType of the last rendered module, stored after each render; it is null before the
     * first one, which counts as "not 2".
     */
    var displayType: Int? = null

    /**
     * Items waiting to be reported. A copy-on-write list lets the adapter callback add items while
     * a TaskRunner task iterates and removes them.
     */
    private val exposureList by lazy { CopyOnWriteArrayList<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>() }

    /**
     * Builds one exposure record from every pending item and then clears only the items it sent.
     */
    private fun reportExposure() {
        TaskRunner.execute {
            // An empty list sends nothing.
            if (exposureList.isEmpty()) return@execute
            val plist = StringBuilder()
            val sids = StringBuilder()
            // Snapshot the list so items added during the build wait for the next report instead
            // of being dropped by the removal below.
            val items = exposureList.toList()
            // Joins ids with "#" in list order: items (videoId 11, sid 5) and (videoId 22, sid 6)
            // give plist "11#22" and sids "5#6".
            items.forEach {
                if (plist.isNotEmpty()) plist.append("#")
                plist.append(it.videoId)
                if (sids.isNotEmpty()) sids.append("#")
                sids.append(it.sid)
            }
            val reporter = NBCommonReporter
            val lob = reporter.exposureLob().also {
                it.appendLobParams("smod", module?.moduleId)
                it.appendLobParams("datatype", module?.dataType?.toString())
                it.appendLobParams("displaytype", module?.displayType?.toString())
                it.appendLobParams("plist", plist.toString())
                it.appendLobParams("sids", sids.toString())
            }
            reporter.reportExposureLob(lob)
            // Removes only the snapshot; items added meanwhile stay for the next call.
            exposureList.removeAll(items)
        }
    }

    /**
     * Sends the "more" click record on a TaskRunner task with the module's dataType and
     * displayType, under click code "7".
     */
    private fun reportMoreClick() {
        TaskRunner.execute {
            val reporter = NBCommonReporter
            val lob = reporter.moreClickLob().also {
                it.appendLobParams("datatype", module?.dataType?.toString())
                it.appendLobParams("displaytype", module?.displayType?.toString())
            }
            reporter.reportClick("7", lob)
        }
    }

    override fun getListAdapter(): BaseRecyclerAdapter<PlayInfoData.Template.Module.EpisodeModule.EpisodeItem>? {
        return adapter
    }

    /**
     * Scrolls the list to the first item whose isPlaying() is true. If the adapter's raw display
     * mode is 2, or there is no data or no playing item, nothing happens.
     */
    override fun locatePlaying() {
        TaskRunner.execute {
            if (adapter?.getDisplayModeRaw() == 2) return@execute
            val list = adapter?.getData() ?: return@execute
            val playingItem = list.firstOrNull { it.isPlaying() } ?: return@execute
            // indexOf returns the first equal element, which for this item is the position it was
            // found at.
            val index = list.indexOf(playingItem)
            recyclerView?.let { rv ->
                rv.post { layoutManager?.smoothScrollToPosition(rv, RecyclerView.State(), index) }
            }
        }
    }

    /**
     * True when the next onScrolled should send an immediate exposure report; it is set by
     * render() and resetState() and cleared by the first onScrolled.
     */
    private var shouldLocate = true

    override fun resetState() {
        super.resetState()
        shouldLocate = true
    }

    /**
     * Rendering new data re-arms the one-time exposure report. The comparison runs before
     * super.render, so it checks against whatever currentInbData() returned beforehand.
     */
    override fun render(inbDataBase: InbDataBase) {
        shouldLocate = inbDataBase != currentInbData()
        super.render(inbDataBase)
        run execute@{
            // The data must be a Module; any other InbDataBase type makes this cast throw.
            this.module = inbDataBase as PlayInfoData.Template.Module
            val module = this.module ?: return@execute
            // A module with no media or an empty item list hides the whole row.
            if (module?.media == null || module?.media?.items.isNullOrEmpty()) {
                holder.itemView.visibility = View.GONE
            } else {
                holder.itemView.visibility = View.VISIBLE
                val style = style
                if (TextUtils.isEmpty(module?.title)) {
                    holder.setVisibility(R.id.nb_title_ly, View.GONE)
                } else {
                    holder.setVisibility(R.id.nb_title_ly, View.VISIBLE)
                    loadModuleIconImage(style)
                    val title = holder.findView<TextView>(R.id.template_name)
                    title.text = module?.title
                    // A valid style colour is applied at 90% alpha; otherwise, and as the fallback
                    // passed to withAlpha, the theme colour is used.
                    if (ColorUtils.isValidColor(style?.color)) {
                        title.setTextColor(
                            style?.color.withAlpha(
                                0.9f,
                                ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90)
                            )
                        )
                    } else {
                        title.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90))
                    }
                }
                // Only isMore == 1 shows the "more" link; any other value hides it.
                if (module?.isMore == 1) {
                    holder.setVisibility(R.id.right_title_ll, View.VISIBLE)
                    val rightTitle = holder.findView<TextView>(R.id.right_title)
                    rightTitle.text = module?.rtitle ?: ""
                    if (ColorUtils.isValidColor(style?.color)) {
                        rightTitle.setTextColor(
                            style?.color.withAlpha(
                                0.4f,
                                ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_40)
                            )
                        )
                    } else {
                        rightTitle.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF_40))
                    }
                    val moreIcon = holder.findView<ImageView>(R.id.right_icon)
                    moreIcon.tintImage(style?.color, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FFFFFF), 1f)
                    holder.setClickListener(R.id.right_title_ll,
                        object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // The click sends the module as payload through the beacon and
                                // then queues the click report.
                                beacon.send(
                                    BeaconMessage.obtain(
                                        PlayMessage::class.java,
                                        "MSG_SINGLE_LIST_MORE_CLICK"
                                    )
                                        .withPayload(module)
                                        .build()
                                )
                                reportMoreClick()
                            }
                        })
                } else {
                    holder.setVisibility(R.id.right_title_ll, View.GONE)
                }

                // Fetched on every render so the field points at the view this holder currently
                // shows.
                recyclerView =
                    holder.findView<NBPlayerInfoItemRecyclerView>(R.id.nb_content_rv)
                recyclerView?.let { nbRv ->
                    if (module?.displayType == 2) {
                        nbRv.visibility = View.VISIBLE
                        // The vertical layout manager is rebuilt only when none exists or the
                        // previous render was not type 2. For example, going from type 1 to type 2
                        // replaces the horizontal manager.
                        if (layoutManager == null || displayType != 2) {
                            layoutManager =
                                NBCenterLayoutManager(context)
                                    .also {
                                        it.orientation = RecyclerView.VERTICAL
                                    }
                            nbRv.layoutManager = layoutManager
                        }
                        // A new adapter with the vertical item layout is made under the same
                        // condition. When the type is unchanged, the items are pushed only if
                        // isFindPlayingEnabled() is true.
                        if (adapter == null || displayType != 2) {
                            adapter = NBSingleListAdapter(
                                module?.media?.items ?: emptyList(),
                                R.layout.nb_vod_item_pro_single_list_layout,
                                module.displayType,
                                style, beacon,
                                object : EpisodeClickListener {
                                    override fun onClick(video: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem) {
                                        onItemClick(video, module)
                                    }
                                })
                            nbRv.adapter = adapter
                            setFindPlaying(adapter, nbRv, layoutManager)
                        } else if (isFindPlayingEnabled()) {
                            adapter?.setData(module?.media?.items ?: emptyList())
                            refreshFindPlaying()
                        }
                    } else {
                        nbRv.visibility = View.VISIBLE
                        // Mirror of the vertical branch: a previous type of 2 forces a new
                        // horizontal manager and adapter, so going from 2 to 1 rebuilds both.
                        if (layoutManager == null || displayType == 2) {
                            layoutManager = NBCenterLayoutManager(context)
                                .also {
                                    it.orientation = RecyclerView.HORIZONTAL
                                }
                            nbRv.layoutManager = layoutManager
                        }
                        if (adapter == null || displayType == 2) {
                            adapter = NBSingleListAdapter(module?.media?.items ?: emptyList(),
                                R.layout.nb_vod_item_land_single_list_layout,
                                module.displayType,
                                style, beacon,
                                object : EpisodeClickListener {
                                    override fun onClick(video: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem) {
                                        onItemClick(video, module)
                                    }
                                })
                            nbRv.adapter = adapter
                            setFindPlaying(adapter, nbRv, layoutManager)
                        } else if (isFindPlayingEnabled()) {
                            adapter?.setData(module?.media?.items ?: emptyList())
                            refreshFindPlaying()
                        }
                        // Only the horizontal list gets load and retry hooks: onLoadData calls
                        // loadModule and onRetry calls refreshModule for this module.
                        nbRv.setLoadingData(object : NBPlayerNestRecyclerView.LoadingCallback() {
                            override fun onLoadData() {
                                loadModule(module, null)
                            }

                            override fun onRetry() {
                                refreshModule(module, null)
                            }
                        })
                        // bindRecyclerView and onRenderComplete run only in the horizontal branch.
                        bindRecyclerView(nbRv)
                        onRenderComplete()
                    }
                    // Stored after both branches so the next render can tell whether the
                    // orientation changed.
                    displayType = module.displayType
                    adapter?.bindTemplate(style)
                    // Each item is queued once: the exposed flag blocks duplicates, and the
                    // position is recorded when the item is first queued.
                    adapter?.setReporter { item, position ->
                        if (!item.isExposed()) {
                            item.setPosition(position)
                            item.setExposed(true)
                            exposureList.add(item)
                        }
                    }
                    // Removing before adding keeps a single registration of the same listener
                    // across repeated renders.
                    nbRv.removeOnScrollListener(scrollListener)
                    nbRv.addOnScrollListener(scrollListener)
                }
            }
        }
    }

    /**
     * Reports exposure whenever scrolling comes to rest, and once on the first scroll after new
     * data or a reset.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state triggers a report, so one fling sends one batch.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The flag is cleared before reporting, so later scroll events do not report again
            // until render() or resetState() sets it to true.
            if (shouldLocate) {
                shouldLocate = false
                reportExposure()
            }
        }
    }
}
