/*
 * Shows an activity-data module as a horizontal list of media cards, and batches the cards'
 * exposure reports. render casts the item to Module, picks a single-card or multi-card layout, and
 * builds NBActivityDataAdapter. The adapter's reporter callback records each card once into
 * selectedItems. The scroll listener sends a report on the first scroll and again each time
 * scrolling goes idle. reportExposure joins the collected ids into one show event tagged with
 * mModule's fields, then empties the list. Card clicks skip locked items and go to clickVideo in
 * the base class.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import app.playinfo.listener.CardClickListener
import res.R
import app.util7.ScreenUtil
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBActivityDataAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem as Video
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import playinfo.adapter.SpacingItemDecoration
import java.util.concurrent.CopyOnWriteArrayList

class NBActivityDataTemplate : NBBaseTemplate {

    companion object {
        /**
         * Shared by every instance and built on first use from the app context. The single-card
         * spacing passes 15dp for all three arguments.
         */
        private val uniformInsets: SpacingItemDecoration by lazy {
            SpacingItemDecoration(
                ScreenUtil.toPixelsFromDp(AppContext.context, 15f),
                ScreenUtil.toPixelsFromDp(AppContext.context, 15f),
                ScreenUtil.toPixelsFromDp(AppContext.context, 15f)
            )
        }

        /**
         * Same as uniformInsets except the middle argument is 8dp; used when the module has more
         * than one card.
         */
        private val listInsets: SpacingItemDecoration by lazy {
            SpacingItemDecoration(
                ScreenUtil.toPixelsFromDp(AppContext.context, 15f),
                ScreenUtil.toPixelsFromDp(AppContext.context, 8f),
                ScreenUtil.toPixelsFromDp(AppContext.context, 15f)
            )
        }
    }

    /**
     * Handed to the adapter as is; may be null.
     */
    private val recTemplate: NBWaterFallRecTemplate.ListWidthGetter?
    // 当前绑定的activity_data模块数据，曝光上报时用于获取moduleId、dataType等
    private var mModule: Module? = null
    // 首次滚动时触发一次曝光上报
    private var mCanSendEvent = true

    private val mOnScrollListener: RecyclerView.OnScrollListener =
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
                if (mCanSendEvent) {
                    mCanSendEvent = false
                    runSafely {
                        reportExposure()
                    }
                }
            }
        }

    /**
     * The adapter calls this with a card and its position. localState stops the same object from
     * being added twice. reportExposure clears the list but never resets localState, so a card
     * already reported is not collected again while the same Video object is kept.
     */
    private val mReportItemCollect: ResultCallback<Video> =
        ResultCallback<Video> { item, position ->
            if (!item.localState) {
                item.localIndex = position
                item.localState = true
                selectedItems.add(item)
            }
        }

    /**
     * Copy-on-write, so the loop in reportExposure works on a snapshot, and cards added by the
     * adapter during that loop cause no concurrent-modification error.
     */
    private val selectedItems: CopyOnWriteArrayList<Video> by lazy { CopyOnWriteArrayList<Video>() }

    constructor(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>, recTemplate: NBWaterFallRecTemplate.ListWidthGetter?) : super(holder, beacon) {
        this.recTemplate = recTemplate
    }

    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            // A non-Module item makes the cast throw; runSafely then ends the render.
            val module = inbDataBase as Module
            mModule = module
            val medias = module.media
            if (null != medias) {
                val videos = medias.list
                if (null != videos) {
                    val theme = theme
                    // Exactly one video selects the single-card layout; zero or many use the list
                    // layout.
                    val layoutRes = if (videos.size == 1) R.layout.nb_vod_item_activity_data_layout_single else R.layout.nb_vod_item_activity_data_layout
                    val recyclerView = holder.findView(R.id.nb_content_rv) as RecyclerView
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapter = NBActivityDataAdapter(videos.toMutableList(), layoutRes, theme, object : CardClickListener {
                        override fun onCardClick(video: Video) {
                            if (video.locked) {
                                return
                            }
                            clickVideo(video, module)
                        }
                    }, recTemplate)
                    adapter.reporter = mReportItemCollect

                    recyclerView.adapter = adapter

                    // Both decorations are shared objects. Removing both before adding one keeps
                    // exactly one applied when render runs again on the same RecyclerView.
                    recyclerView.removeItemDecoration(uniformInsets)
                    recyclerView.removeItemDecoration(listInsets)
                    recyclerView.addItemDecoration(
                        if (videos.size == 1) {
                            uniformInsets
                        } else {
                            listInsets
                        }
                    )
                    if (recyclerView.layoutParams is ViewGroup.MarginLayoutParams) {
                        var marginLayoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.bottomMargin = ScreenUtil.toPixelsFromDp(context, 8f)
                        recyclerView.layoutParams = marginLayoutParams
                    }

                    // 注册滚动监听，停止滚动时触发曝光上报
                    recyclerView.addOnScrollListener(mOnScrollListener)
                }
            }
        }
    }

    private fun reportExposure() {
        runSafely {
            if (selectedItems.isNullOrEmpty()) {
                return@runSafely
            }
            // Ids are joined with '#'. For example, clip ids c1 and c2 with video ids v1 and v2
            // give plist "c1#c2" and sids "v1#v2".
            var clipIds = StringBuilder()
            var videoIds = StringBuilder()
            for (item in selectedItems) {
                if (clipIds.isNotEmpty()) {
                    clipIds.append("#")
                }
                clipIds.append(item.clipId)
                if (videoIds.isNotEmpty()) {
                    videoIds.append("#")
                }
                videoIds.append(item.videoId)
            }
            // 补全模块上下文和曝光列表后上报
            var lob = NBCommonReporter.getCvidLob()
            // Module fields come from mModule, which only this class's render sets. If nothing has
            // been rendered they are null.
            lob.appendLobParams("smod", mModule?.moduleId)
            lob.appendLobParams("datatype", mModule?.dataType?.toString())
            lob.appendLobParams("displaytype", mModule?.displayType?.toString())
            lob.appendLobParams("plist", clipIds.toString())
            lob.appendLobParams("sids", videoIds.toString())
            NBCommonReporter.reportShowEvent(lob)
            // 上报后清空曝光记录
            selectedItems.clear()
        }
    }
}
