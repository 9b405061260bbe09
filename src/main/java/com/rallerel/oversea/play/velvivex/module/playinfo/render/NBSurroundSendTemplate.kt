/*
 * Shows a play-info module as a horizontal row of related videos and reports their exposures and
 * clicks. The whole item is hidden when the module has no videos. render casts the incoming data
 * to a module, sets the title with a theme-based color, and creates the layout manager and adapter
 * only when none exist. Later renders only push new data, and only when isReady. The adapter's
 * reporter callback queues each item once in exposureList. The scroll listener sends that queue on
 * the first scroll and whenever scrolling comes to rest. onClear2 drops the layout manager and
 * adapter and re-arms the first-scroll report, so the next render builds them again.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ItemViewHolder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayMessage
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBSurroundSendAdapter
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.parseColorWithAlpha
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import jd.R
import m5.TaskRunner
import com.rallerel.imgo.AppContextHolder
import p3.ColorUtils
import xd.CardWebInfo
import java.util.concurrent.CopyOnWriteArrayList

class NBSurroundSendTemplate(holder: ItemViewHolder, beacon: BeaconSender<PlayMessage>)
    : NBBaseTemplate(holder, beacon) {

    /**
     * Replaced on every render; the exposure and click reports read it when they run, so they use
     * the most recently rendered module.
     */
    private var currentModule: PlayInfoData.Template.Module? = null

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: NBSurroundSendAdapter? = null

    /**
     * Holds items shown since the last exposure report. A copy-on-write list lets forEach walk a
     * snapshot while the adapter callback keeps adding items.
     */
    private val exposureList: CopyOnWriteArrayList<PlayInfoData.Template.Module.PeripheralInfo.VideoItem> by lazy {
        CopyOnWriteArrayList<PlayInfoData.Template.Module.PeripheralInfo.VideoItem>()
    }

    /**
     * Lets onScrolled send a report only once per binding; onClear2 sets it back to true.
     */
    private var needReport = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Sending when scrolling settles groups all items brought into view by a drag or fling
            // into one report.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // onScrolled fires many times during a scroll, so the flag is cleared before reporting
            // to keep this path to the first call.
            if (needReport) {
                needReport = false
                reportExposure()
            }
        }
    }

    private fun reportExposure() {
        TaskRunner.execute {
            // Nothing queued means no exposure event is sent.
            if (exposureList.isEmpty()) {
                return@execute
            }

            // Builds two parallel lists joined by '#'. For example, items with plistId a,b and
            // dataId 1,2 give plist "a#b" and sids "1#2". A separator is added only once the
            // builder is non-empty.
            val plistIds: StringBuilder = StringBuilder()
            val sids: StringBuilder = StringBuilder()

            exposureList.forEach {
                if (plistIds.isNotEmpty()) {
                    plistIds.append("#")
                }
                plistIds.append(it.plistId)

                if (sids.isNotEmpty()) {
                    sids.append("#")
                }
                sids.append(it.dataId)
            }

            val lob = NBCommonReporter.createExposureLob()
            lob.appendLobParams("smod", currentModule?.moduleId)
            lob.appendLobParams("datatype", currentModule?.dataType?.toString())
            lob.appendLobParams("displaytype", currentModule?.displayType?.toString())
            lob.appendLobParams("plist", plistIds.toString())
            lob.appendLobParams("sids", sids.toString())
            NBCommonReporter.sendExposure(lob)
            // Items stay marked isExposed, so once cleared they are never queued again by the
            // reporter.
            exposureList.clear();
        }
    }

    /**
     * Click event carrying the current module's data and display types plus the clicked item's
     * addr and dataId.
     */
    private fun reportVideoItemClick(dataBean: PlayInfoData.Template.Module.PeripheralInfo.VideoItem?) {
        TaskRunner.execute {
            val lob = NBCommonReporter.createClickLob()
            lob.appendLobParams("datatype", currentModule?.dataType?.toString())
            lob.appendLobParams("displaytype", currentModule?.displayType?.toString())
            lob.appendLobParams("addr", dataBean?.addr)
            lob.appendLobParams("dataid", dataBean?.dataId)
            NBCommonReporter.sendClick(lob)
        }
    }

    /**
     * Clearing these makes the next render create a new layout manager and adapter. The flag reset
     * allows one more first-scroll report.
     */
    override fun onClear2() {
        super.onClear2()
        layoutManager = null
        adapter = null
        needReport = true
    }

    override fun render(inbDataBase: InbDataBase) {
        super.render(inbDataBase)

        TaskRunner.execute {
            // Any other InbDataBase subtype makes this cast throw ClassCastException.
            currentModule = inbDataBase as PlayInfoData.Template.Module
            currentModule?.run {
                val videoList = this.periphheralInfo?.videoItems
                // A missing or empty list hides the item and returns before the title or list is
                // touched.
                if (!videoList.isNullOrEmpty()) {
                    holder.itemView.visibility = View.VISIBLE
                } else {
                    holder.itemView.visibility = View.GONE
                    return@execute
                }

                val currentTheme = theme
                // 模块名称
                if (TextUtils.isEmpty(this.title)) {
                    holder.setViewVisibility(R.id.nb_title_ly, View.GONE)
                } else {
                    holder.setViewVisibility(R.id.nb_title_ly, View.VISIBLE)
                    (holder.findView<TextView>(R.id.template_name)).apply {
                        // Title color is the theme textColor at 0.9 alpha when ColorUtils accepts
                        // it; otherwise the default color resource is used.
                        text = this@run.title
                        // 标题default颜色
                        val defaultColor = ContextCompat.getColor(
                            AppContextHolder.getContext(), R.color.mgtv_theme_color_000000_90
                        )
                        // 标题主题色字体颜色
                        setTextColor(
                            if (ColorUtils.isValidColor(currentTheme?.textColor))
                                parseColorWithAlpha(currentTheme?.textColor, 0.9F, defaultColor)
                            else defaultColor
                        )
                    }
                }

                // 右侧按钮
                holder.setViewVisibility(R.id.right_title_ll, View.GONE)

                val recyclerView = holder.findView<RecyclerView>(R.id.nb_content_rv)
                recyclerView.visibility = View.VISIBLE

                // 第一次为适配器赋值
                if (layoutManager == null) {
                    // Horizontal, not reversed; set only once per binding, since later renders
                    // find it non-null.
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    recyclerView.layoutManager = layoutManager
                }

                if (adapter == null) {
                    adapter = NBSurroundSendAdapter(videoList, R.layout.nb_vod_item_surround_send_layout,
                        currentTheme,
                        object : NBSurroundSendAdapter.ItemClickListener {
                            // A tap sends MSG_SURROUND_SEND_CLICK with a half-screen,
                            // non-play-page card pointing at the item's addr, then reports the
                            // click.
                            override fun onItemClick(dataBean: PlayInfoData.Template.Module.PeripheralInfo.VideoItem) {
                                val cardWebInfo = CardWebInfo()
                                cardWebInfo.setPlayPage(false)
                                cardWebInfo.setScreenState(ScreenState.HALF_STATE.state) // 半屏
                                cardWebInfo.setUrl(dataBean.addr)
                                beacon.send(
                                    BeaconMessage.builder(
                                        PlayMessage::class.java, "MSG_SURROUND_SEND_CLICK"
                                    ).payload(cardWebInfo).build()
                                )
                                reportVideoItemClick(dataBean)
                            }
                        })
                    recyclerView.adapter = adapter
                    // Queues each item only on its first report and records the position it was
                    // shown at.
                    adapter?.setReporter { item, position ->
                        if (!item.isExposed) {
                            item.position = position
                            item.isExposed = true
                            exposureList.add(item)
                        }
                    }

                    // 曝光
                    recyclerView.removeOnScrollListener(scrollListener)
                    // Removing first keeps the listener from being attached twice when this branch
                    // runs again on the same RecyclerView.
                    recyclerView.addOnScrollListener(scrollListener)
                } else {
                    // Later renders reuse the adapter and replace its data only when isReady.
                    // Otherwise the row keeps its previous items.
                    if (isReady){
                        adapter?.setData(videoList)
                    }
                }
            }
        }
    }
}
