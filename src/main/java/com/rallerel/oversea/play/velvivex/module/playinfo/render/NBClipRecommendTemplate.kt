/*
 * Renders a recommended short-video module into a list item: a themed title with a decorator
 * image, an optional horizontal tab strip of episode groups, and a horizontal video list. render
 * picks the first video list from the group whose selected flag is 1, or else from the media
 * itself. It also wires tab clicks, video clicks and load-more to the methods below. Exposure
 * tracking uses shared state: the video adapter's bind callback queues items not yet exposed into
 * exposureList, and the scroll listener sends that queue as one exposure report. It reports on the
 * first scroll after each render and again whenever scrolling goes idle. A tab without videos is
 * requested by sending a beacon message instead of being loaded here.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBClipRCTabAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBClipRCVideoAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Media.EpisodeGroup
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Media.EpisodeItem
import com.rallerel.oversea.play.velvivex.module.report.ExposureListener
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.BaseRecyclerAdapter
import ee.EpisodeClickListener
import jd.AppResourceIds.ColorIds
import jd.AppResourceIds.DrawableIds
import jd.AppResourceIds.ViewIds
import m5.runBack
import p3.CollectionUtils
import p3.ColorUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 详情-推荐短视频
 */
class NBClipRecommendTemplate(holder: ItemViewHolder, beacon: BeaconSender<PlayMessage>) :
    NBBaseTemplate(holder, beacon) {

    /**
     * Set on each render that receives a Module; both report methods read its ids and types from
     * here, so reports sent before any render carry null values.
     */
    private var currentModule: Module? = null

    /**
     * Replaced only when render finds a non-empty video list; otherwise the previous adapter
     * stays, is still returned by getAdapter, and still receives tab-click data.
     */
    private var videoAdapter: BaseRecyclerAdapter<EpisodeItem>? = null

    // 已曝光列表-视频
    private val exposureList: CopyOnWriteArrayList<EpisodeItem> by lazy {
        // A copy-on-write list lets bind callbacks add items while reportExposureNow reads and
        // removes a snapshot.
        CopyOnWriteArrayList<EpisodeItem>()
    }

    // 首次滑动时是否需要上报曝光
    private var reportEnabled: Boolean = true

    override fun getAdapter(): BaseRecyclerAdapter<EpisodeItem>? {
        return videoAdapter
    }

    /**
     * The labelled run block lets each missing piece (input not a Module, no media) end rendering
     * early with return@runBack, which leaves the earlier title, lists and scroll listener
     * untouched.
     */
    override fun render(inbDataBase: InbDataBase) {
        run runBack@{
            super.render(inbDataBase)

            // currentModule is updated before the media check, so a module without media still
            // changes what later reports send.
            val tempModule = inbDataBase as? Module ?: return@runBack
            currentModule = tempModule
            val tempMedia = tempModule.media ?: return@runBack
            val uiTheme = theme

            // 标题名称
            val titleNameView = holder.findView<TextView>(ViewIds.template_name)
            titleNameView.text = tempModule.title
            val fontColorStr = uiTheme?.getTitleColor()
            // The theme colour is used only when the string exists and ColorUtils accepts it; a
            // null theme or invalid string falls back to the fixed colour resource.
            val hasWhiteColor = fontColorStr != null && ColorUtils.isValidColor(fontColorStr)
            if (hasWhiteColor) {
                titleNameView.setTextColor(ColorUtils.parseColor(fontColorStr, 0))
            } else {
                titleNameView.setTextColor(
                    ContextCompat.getColor(context, ColorIds.mgtv_theme_color_000000_90)
                )
            }

            holder.setVisibility(ViewIds.title_layout, View.VISIBLE)

            // 标题装饰图片
            val leftDecoratorIv =
                holder.findView<ImageView>(ViewIds.left_title_decorator)
            if (leftDecoratorIv != null) {
                if (uiTheme != null) {
                    val icon = uiTheme.getTitleDecorator()
                    if (TextUtils.isEmpty(icon)) {
                        // INVISIBLE, unlike GONE, keeps the view's layout space.
                        leftDecoratorIv.setVisibility(View.INVISIBLE)
                    } else {
                        leftDecoratorIv.setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                            leftDecoratorIv,
                            icon,
                            DrawableIds.nb_vod_title_decorator
                        )
                    }
                } else {
                    // Without a theme the decorator stays visible, and the loader gets an empty
                    // URL along with the bundled decorator drawable.
                    leftDecoratorIv.setVisibility(View.VISIBLE)
                    ImageLoader.loadImage(
                        leftDecoratorIv,
                        "",
                        DrawableIds.nb_vod_title_decorator
                    )
                }
            }

            holder.setVisibility(ViewIds.right_title_ll, View.GONE)

            val tabList = tempMedia.getTabList()
            val tabRV =
                holder.findView<NBPlayerInfoItemRecyclerView>(ViewIds.nb_tab_rv)
            // A new layout manager and tab adapter are built on every render that has tabs.
            if (tabList == null || tabList.size == 0) {
                tabRV.visibility = View.GONE
            } else {
                tabRV.visibility = View.VISIBLE
                tabRV.layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )

                val tabAdapter = NBClipRCTabAdapter(tabList, uiTheme)
                tabAdapter.setListener(object : NBClipRCTabAdapter.TabClickListener {
                    override fun onTabClick(group: EpisodeGroup) {
                        // A group whose video list is null or empty triggers a request; otherwise
                        // its videos go straight into videoAdapter, and the click does nothing
                        // here if no video adapter was ever created.
                        if (CollectionUtils.isEmpty(group.getVideos())) {
                            // 需要异步请求
                            requestOtherTab(tempModule, group)
                        } else {
                            videoAdapter?.setData(group.getVideos())
                        }
                    }
                })
                tabRV.adapter = tabAdapter
            }

            var videoList: List<EpisodeItem>? = null
            // Example: tabs A (selected 0) and B (selected 1, videos null) give defaultGroup B,
            // whose null list falls back to tempMedia.getVideoList(); if no tab has selected == 1,
            // the same fallback applies.
            if (tabList != null && tabList.isNotEmpty()) {
                // 默认选中的tab
                var defaultGroup: EpisodeGroup? = tabList.firstOrNull({
                    it.getSelected() == 1
                })
                if (defaultGroup != null) {
                    videoList = defaultGroup.getVideos()
                }

                if (videoList == null) {
                    videoList = tempMedia.getVideoList()
                }
            } else {
                videoList = tempMedia.getVideoList()
            }
            val videoRV =
                holder.findView<NBPlayerInfoItemRecyclerView>(ViewIds.nb_content_rv)
            if (videoList == null || videoList.size == 0) {
                videoRV.visibility = View.GONE
            } else {
                videoRV.visibility = View.VISIBLE
                val itemAnimator = videoRV.itemAnimator
                // Change animations are switched off only when the current animator is a
                // SimpleItemAnimator.
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }

                videoRV.layoutManager = LinearLayoutManager(
                    context, RecyclerView.HORIZONTAL, false
                )
                val recommendAdapter = NBClipRCVideoAdapter(
                    tempModule.displayType, videoList, uiTheme,
                    object : EpisodeClickListener {
                        override fun onVideoClick(item: EpisodeItem) {
                            // A click on the item already playing is ignored; any other item goes
                            // to clickVideo with this module.
                            if (item.isPlaying()) {
                                return
                            }
                            clickVideo(item, tempModule)
                        }
                    })
                // Bind events from this adapter feed the exposure queue through onItemBind.
                recommendAdapter.setReportListener(itemBindCallback)
                recommendAdapter.setItemListener(object :
                    NBClipRCVideoAdapter.ItemActionListener {
                    override fun onItemAction(item: EpisodeItem, status: Int, followType: Int) {
                        reportClick(item, status, followType)
                    }
                })

                videoAdapter = recommendAdapter
                videoRV.adapter = videoAdapter
            }

            // 内层RV加载更多
            videoRV.setLoadingData(object : NBPlayerNestRecyclerView.LoadingCallback() {
                // Set even when the video list is hidden; the selected group is looked up again
                // when the callback fires, so a null group is passed when there are no tabs or
                // none is selected.
                override fun onDataLoaded() {
                    val group = tabList?.firstOrNull({ it.getSelected() == 1 })
                    requestNextPage(tempModule, group)
                }
            })

            // Re-arming the flag makes the first scroll after every render report again; removing
            // the listener before adding it keeps repeated renders from registering it twice.
            reportEnabled = true
            videoRV.removeOnScrollListener(scrollListener)
            videoRV.addOnScrollListener(scrollListener)
        }
    }

    /**
     * The first scroll event after each render reports once; later reports come only when
     * scrolling settles to idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The flag is cleared before reporting, so the remaining onScrolled calls of the same
            // scroll do not report again.
            if (reportEnabled) {
                reportEnabled = false
                runBack {
                    reportExposureNow()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Idle means the scroll has finished; whatever was bound since the last report is sent
            // now.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滑动结束
                runBack {
                    reportExposureNow()
                }
            }
        }
    }

    // item绑定时
    private val itemBindCallback = object : ExposureListener<EpisodeItem> {
        override fun onItemBind(data: EpisodeItem, position: Int) {
            this@NBClipRecommendTemplate.onItemBind(data, position)
        }
    }

    /**
     * The exposed flag is stored on the item itself, so an item bound again after scrolling back
     * is skipped, and the first bind position is the one kept.
     */
    private fun onItemBind(item: EpisodeItem, position: Int) {
        // 避免重复曝光
        if (!item.isExposed()) {
            item.setExposurePosition(position)
            item.setExposed(true)
            exposureList.add(item)
        }
    }

    private fun reportExposureNow() {
        runBack {
            // With nothing queued, no report is sent.
            if (exposureList.isEmpty()) {
                return@runBack
            }

            // Example: queued items with clip ids c1, c2 and video ids v1, v2 produce plist
            // "c1#c2" and sids "v1#v2"; a separator is added only once a builder is non-empty.
            val clipids = StringBuilder()
            val videoids = StringBuilder()
            // Working on a snapshot means items queued during this report are not removed at the
            // end and go out in the next one.
            val reported = exposureList.toList()
            reported.forEach({
                if (clipids.isNotEmpty()) {
                    clipids.append("#")
                }
                clipids.append(it.getClipId())

                if (videoids.isNotEmpty()) {
                    videoids.append("#")
                }
                videoids.append(it.getVideoId())
            })

            val reportLob = NBCommonReporter.getExposureLob()
            reportLob.appendLobParams("smod", currentModule?.moduleId)
            // Safe calls here pass null when there is no module or value.
            reportLob.appendLobParams("datatype", currentModule?.dataType?.toString())
            reportLob.appendLobParams("displaytype", currentModule?.displayType?.toString())
            reportLob.appendLobParams("plist", clipids.toString())
            reportLob.appendLobParams("sids", videoids.toString())
            NBCommonReporter.reportExposure(reportLob)

            // Only the snapshot's items are dropped; their exposed flags stay set, so they are
            // never queued again.
            exposureList.removeAll(reported)
        }
    }

    /**
     * 上报点击行为
     */
    fun reportClick(item: EpisodeItem, status: Int, followType: Int) {
        runBack {
            val reportLob = NBCommonReporter.getClickLob()
            reportLob.appendLobParams("status", status.toString())
            reportLob.appendLobParams("followtype", followType.toString())
            // Here toString is called on the nullable result, so a missing module or value is sent
            // as the text "null".
            reportLob.appendLobParams(
                "datatype", currentModule?.dataType.toString())
            reportLob.appendLobParams(
                "displaytype",
                currentModule?.displayType.toString()
            )
            reportLob.appendLobParams("clickvid", item.getVideoId())
            reportLob.appendLobParams("clickplid", item.getPlaylistId())
            reportLob.appendLobParams("clickbdid", item.getBdid())
            NBCommonReporter.report("238", reportLob)
        }
    }

    /**
     * 请求切换接口
     */
    private fun requestOtherTab(module: Module, group: EpisodeGroup) {
        runBack {
            // clipId is null if any link in this chain is missing; it is still sent as the third
            // argument.
            val clipId = viewModel?.getShareViewModel()?.getPlayInfoData()?.clipId
            val beaconMsg = PlayMessage()
            beaconMsg.name = "MSG_REQUEST_CLIP_TAB_SEASON"
            // The arguments go out in the order module, group, clipId under the message name
            // above.
            beaconMsg.args = arrayOf(module, group, clipId)
            beacon.send(beaconMsg)
        }
    }
}
