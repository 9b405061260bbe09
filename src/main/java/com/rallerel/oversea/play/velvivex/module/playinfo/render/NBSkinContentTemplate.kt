/*
 * Renders a module as a horizontal list of media items and reports which items have been shown.
 * render stores the module, fills the title and list, and attaches exposureCallback to a new
 * adapter. When the adapter calls that callback, it queues each item that has not been shown
 * before. The scroll listener runs exposureRunnable on the first scroll event and whenever
 * scrolling stops. exposureRunnable joins the queued items into one report and empties the queue.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBSkinContentAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.HorizontalSpaceItemDecoration
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Media.MediaItem
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import ee.EpisodeClickListener
import jd.AppResourceIds.ColorIds
import jd.AppResourceIds.LayoutIds
import jd.AppResourceIds.ViewIds
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import p3.ColorUtils
import p3.DensityUtils
import java.util.concurrent.CopyOnWriteArrayList

class NBSkinContentTemplate(holder: ItemViewHolder, beacon: BeaconSender<PlayMessage>) : NBBaseTemplate(holder,beacon) {

    /**
     * Last rendered module; exposureRunnable reads its id, data type and display type for each
     * report.
     */
    private var module: Module? = null
    /**
     * Replaced on each render that has videos; getRecyclerAdapter returns whichever adapter was
     * built last.
     */
    private var adapter: BaseRecyclerAdapter<MediaItem>? = null

    // 曝光缓存列表
    private val exposureList: CopyOnWriteArrayList<MediaItem> by lazy {
        // A copy-on-write list, so the runnable's loop works on a snapshot while the callback
        // keeps adding items.
        CopyOnWriteArrayList()
    }

    // 曝光状态
    private var exposureEnabled: Boolean = true

    // 滚动监听
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Each time scrolling comes to rest, the batch of items queued so far is flushed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                TaskRunner.safeRun { exposureRunnable.run() }

            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The first onScrolled can come from the initial layout, before any user scroll, so
            // items already on screen get reported early.
            if (exposureEnabled) {
                exposureEnabled = false
                TaskRunner.safeRun { exposureRunnable.run() }

            }
        }
    }

    /**
     * Builds one report from the queued items and does nothing when the queue is empty. Example:
     * two items with plist ids A and B and sids 1 and 2 give plist "A#B" and sids "1#2".
     */
    private val exposureRunnable = Runnable {
        TaskRunner.safeRun {
            if (exposureList.isEmpty()) {
                return@safeRun
            }

            val plists = StringBuilder()
            val sids = StringBuilder()
            for (item in exposureList) {
                // A '#' goes only between entries, so there is never a leading or trailing
                // separator.
                if (plists.isNotEmpty()) {
                    plists.append("#")
                }
                plists.append(item.getPlistId())

                if (sids.isNotEmpty()) {
                    sids.append("#")
                }

                sids.append(item.getSid())
            }
            NBCommonReporter.createLob().apply {
                appendLobParams("smod", module?.moduleId)
                appendLobParams("datatype", module?.dataType?.toString())
                appendLobParams("displaytype", module?.displayType?.toString())
                appendLobParams("plist", plists.toString())
                appendLobParams("sids", sids.toString())
            }.also {
                NBCommonReporter.report(it)
            }

            // Clears the queue after sending so the next flush holds only newly shown items. The
            // exposed flag stays set on each item, so it cannot be queued again.
            exposureList.clear()
        }
    }


    // 记录首次曝光的条目及其位置
    private val exposureCallback = ExposureListener<MediaItem> { data , position ->
        data.apply {
            // The exposed flag lives on the item itself, so an item is reported at most once, even
            // across repeated renders that reuse the same items.
            if (!isExposed()) {
                setExposurePosition(position)
                setExposed(true)
                exposureList.add(this)
            }
        }
    }

    override fun getRecyclerAdapter(): BaseRecyclerAdapter<MediaItem>? = adapter

    /**
     * Returns early after the base render if the data is not a Module or has no media, leaving the
     * views as they were.
     */
    override fun render(inbDataBase: InbDataBase) {
        TaskRunner.safeRun {
            super.render(inbDataBase)

            if (inbDataBase !is Module) {
                return@safeRun
            }
            module = inbDataBase

            if (module?.media == null) {
                return@safeRun
            }

            // 主动显示
            holder.getRootView().visibility = View.VISIBLE

            // Local copy of theme, read several times in the steps below.
            val theme = theme

            // 设置标题
            if (TextUtils.isEmpty(module?.title)) {
                holder.setVisibility(ViewIds.nb_title_ly, View.GONE)
            } else {
                holder.setVisibility(ViewIds.nb_title_ly, View.VISIBLE)

                holder.findView<View>(ViewIds.template_name).let { it as TextView }.also {
                    it.text = module?.title
                    // A valid theme color string is parsed with 0.9 alpha, using the color
                    // resource as the fallback. Any other value uses that resource directly.
                    if (ColorUtils.isColorString(theme?.getTitleColor())) {
                        it.setTextColor(
                            parseColorWithAlpha(theme?.getTitleColor(), 0.9f,
                                ContextCompat.getColor(
                                    AppContextHolder.getContext(),
                                    ColorIds.mgtv_theme_color_000000_90
                                )
                            )
                        )
                    } else {
                        it.setTextColor(
                            ContextCompat.getColor(
                                AppContextHolder.getContext(),
                                ColorIds.mgtv_theme_color_000000_90
                            )
                        )
                    }
                }
            }

            // 关闭副标题
            holder.setVisibility(ViewIds.right_title_ll, View.GONE)

            // 列表
            val contentRv = holder.findView<RecyclerView>(ViewIds.nb_content_rv)
            contentRv.visibility = View.VISIBLE
            // A new horizontal layout manager is set on every render.
            contentRv.layoutManager = LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // If getVideos returns null, no new adapter is built and adapter keeps its previous
            // value.
            module?.media?.getVideos()?.let { list ->
                adapter = NBSkinContentAdapter(list,
                    LayoutIds.nb_vod_item_skin_content_layout,
                    theme,
                    object : EpisodeClickListener {
                        override fun onVideoSelected(video: MediaItem) {
                            clickVideo(video, inbDataBase)
                        }
                    })
                    .apply {
                        // Connects the adapter to exposureCallback so that shown items reach the
                        // exposure queue.
                        reporter = exposureCallback
                    }
                adapter?.also {
                    contentRv.adapter = it
                }
            }

            // The decoration is added only once, so re-rendering does not stack the spacing. It is
            // built from 15 dp, 8 dp and 15 dp, each converted to pixels.
            if (contentRv.itemDecorationCount <= 0) {
                var space = DensityUtils.dp2px(getContext(), 15.0F)
                var vSpace = DensityUtils.dp2px(getContext(), 8.0F)
                contentRv.addItemDecoration(HorizontalSpaceItemDecoration(space, vSpace, space))
            }

            // 滚动监听
            contentRv.removeOnScrollListener(scrollListener)
            // The same listener is removed before it is added, so repeated renders never register
            // it twice or report twice.
            contentRv.addOnScrollListener(scrollListener)
        }
    }

}
