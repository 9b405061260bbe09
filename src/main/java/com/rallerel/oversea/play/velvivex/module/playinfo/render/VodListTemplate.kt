/*
 * Shows a horizontal list of media items with an optional title, and reports item exposure. Render
 * ignores anything that is not a Module and stops early when the module has no media. On every
 * render it installs a new layout manager and a new SkinContentAdapter. itemBinder queues each
 * item once as it is bound, and the scroll listener sends the queued items as one show event on
 * idle scroll states and on the first onScrolled callback. Card clicks are forwarded to clickVideo
 * on the template together with the module of the render that built the adapter.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import playinfo.adapter.SkinContentAdapter
import playinfo.adapter.SpacingItemDecoration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import app.playinfo.listener.CardClickListener
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import java.util.concurrent.CopyOnWriteArrayList

internal class VodListTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBBaseTemplate(holder, beacon) {
    private var module: Module? = null
    private var adapter: CommonAdapter<MediaItem>? = null
    /**
     * Items waiting for exposure. itemBinder adds to it and reportExposure empties it after
     * sending. The copy-on-write list lets the loop iterate a snapshot while binds keep adding.
     */
    private val mMediaItemList: CopyOnWriteArrayList<MediaItem> by lazy {
        CopyOnWriteArrayList()
    }
    /**
     * Cleared by the first onScrolled callback, so only that callback forces a flush. Later
     * flushes come from idle scroll states.
     */
    private var isCanReportExposure = true

    /**
     * 条目点击事件
     */
    private class VodItemClickListener(private val template: VodListTemplate, private val module: Module) :
        CardClickListener {
        /**
         * The module passed in is the one captured when the adapter was created, not whatever
         * module the template holds later.
         */
        override fun onCardClick(video: MediaItem) {
            template.clickVideo(video, module)
        }
    }

    /**
     * reportExposure already wraps its body in runSafely, and these calls wrap it again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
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
            if (isCanReportExposure) {
                isCanReportExposure = false
                runSafely {
                    reportExposure()
                }
            }
        }
    }

    /**
     * 曝光上报
     */
    private fun reportExposure() {
        runSafely {
            if (mMediaItemList.isNotEmpty()) {
                val plIds = StringBuilder()
                val ids = StringBuilder()
                for (info in mMediaItemList) {
                    if (plIds.isNotEmpty()) {
                        plIds.append("#")
                    }
                    // Playlist ids and video ids are joined in the same order. Example: items with
                    // plId p1, p2 and videoId v1, v2 give "p1#p2" and "v1#v2".
                    plIds.append(info.plId)

                    if (ids.isNotEmpty()) {
                        ids.append("#")
                    }
                    ids.append(info.videoId)
                }

                with(NBCommonReporter.getCvidLob()) {
                    appendLobParams("smod", module?.moduleId)
                    appendLobParams("datatype", module?.dataType?.toString())
                    appendLobParams("displaytype", module?.displayType?.toString())
                    appendLobParams("plist", plIds.toString())
                    appendLobParams("sids", ids.toString())
                    NBCommonReporter.reportShowEvent(this)
                }

                // Only after a report is sent is the queue emptied, so an empty queue makes the
                // flush a no-op.
                mMediaItemList.clear()
            }
        }
    }

    /**
     * localState stays on the item, so rebinding a recycled view does not queue the same item
     * twice. sortOrder keeps the adapter position it was first bound at.
     */
    private val itemBinder = ResultCallback<MediaItem> { data, position ->
        if (!data.localState) {
            data.sortOrder = position
            data.localState = true
            mMediaItemList.add(data)
        }
    }

    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            // Unlike the surround template, the base render call also runs inside runSafely here.
            super.render(inbDataBase)
            // Input that is not a Module is ignored, leaving the view and its adapter as they
            // were.
            if (inbDataBase is Module) {
                module = inbDataBase
                // Returning here happens before visibility is set, so the view keeps whatever
                // visibility it had.
                if (module?.media == null) {
                    return@runSafely
                }
                holder.view.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(module?.title)) {
                    holder.setTextColorRes(ResourceIds.ViewIds.nb_title_ly, View.VISIBLE)
                    holder.findView<TextView>(ResourceIds.ViewIds.template_name).run {
                        text = module?.title
                        if (ColorUtils2.isColorString(theme?.defFontColor)) {
                            setTextColor(
                                getColorWithAlpha(
                                    theme?.defFontColor, 0.9f,
                                    ContextCompat.getColor(
                                        AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90
                                    )
                                )
                            )
                        } else {
                            setTextColor(
                                ContextCompat.getColor(
                                    AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_90
                                )
                            )
                        }

                    }
                } else {
                    holder.setTextColorRes(ResourceIds.ViewIds.nb_title_ly, View.GONE)
                }

                holder.setTextColorRes(ResourceIds.ViewIds.right_title_ll, View.GONE)

                val recyclerView = holder.findView<RecyclerView>(ResourceIds.ViewIds.nb_content_rv)
                recyclerView.visibility = View.VISIBLE

                // A new horizontal layout manager replaces the old one on every render. Nothing is
                // reused between renders.
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                val mediaList = module?.media?.list
                if (mediaList != null) {
                    // A new adapter is built from this render's list on each render. When the list
                    // is null, the previous adapter stays on the RecyclerView and in the adapter
                    // field.
                    val mAdapter = SkinContentAdapter(
                        mediaList,
                        ResourceIds.LayoutIds.nb_vod_item_skin_content_layout, theme,
                        VodItemClickListener(
                            this@VodListTemplate, inbDataBase
                        )
                    )
                    // itemBinder is set as the adapter's clickListener. That makes it the hook
                    // that queues items for exposure.
                    mAdapter.clickListener = itemBinder
                    adapter = mAdapter
                    recyclerView.adapter = mAdapter
                }

                //addItemDecoration
                if (recyclerView.itemDecorationCount <= 0) {
                    recyclerView.addItemDecoration(
                        SpacingItemDecoration(
                            ScreenUtil.toPixelsFromDp(context, 15.0f),
                            ScreenUtil.toPixelsFromDp(context, 8.0f),
                            ScreenUtil.toPixelsFromDp(context, 15.0f)
                        )
                    )
                }
                // Removing before adding leaves a single registration no matter how many times
                // render runs.
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
            }
        }
    }

    /**
     * Returns the adapter built by the latest render that had a non-null list, or null before any
     * such render.
     */
    override fun getAdapter(): CommonAdapter<MediaItem>? {
        return adapter
    }
}
