/*
 * Shows a horizontal list of surround items with an optional title, and reports item exposure and
 * clicks. Each render reads the module's periphheralInfo list, hides the whole view when that list
 * is null or empty, and otherwise sets up the RecyclerView. The adapter's reporter callback queues
 * items as they are bound. The scroll listener sends the queued batch as one show event, either
 * when scrolling goes idle or on the first onScrolled callback. onClear drops the layout manager
 * and adapter, so the next render builds new ones.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import playinfo.adapter.NBSurroundSendAdapter
import playinfo.adapter.NBSurroundSendAdapter.OnItemClickListener
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.SurroundSendData.DataBean
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.nbplayer.PlayerViewState
import app.res.ResourceIds
import app.util7.ColorUtils2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Horizontal card of surround items. The layout manager and adapter live until onClear. Exposure
 * is buffered and reported in batches.
 */
internal class SurroundSendTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBBaseTemplate(holder, beacon) {
    /**
     * Replaced on every render. reportExposure and onItemClick read its moduleId, dataType and
     * displayType as report parameters.
     */
    private var module: Module? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: NBSurroundSendAdapter? = null
    /**
     * Items waiting for the next exposure report. The adapter's reporter callback adds to it and
     * reportExposure empties it. Being copy-on-write, the loop in reportExposure walks a snapshot,
     * so an add during the loop does not throw.
     */
    private val mViewInfoList: CopyOnWriteArrayList<DataBean> by lazy {
        CopyOnWriteArrayList()
    }
    /**
     * Lets exactly one onScrolled callback force a flush. It is set back to true only in onClear.
     */
    private var isCanReportExposure = true
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)

        runSafely {
            // Assigned before the list check, so even a render with an empty list updates the
            // module used by later reports.
            module = inbDataBase as Module
            val surroundSendData = module?.periphheralInfo
            val surroundSendDataList = surroundSendData?.list
            // A null module, null periphheralInfo or empty list all take this branch. Any adapter
            // already in place is left untouched.
            if (surroundSendDataList.isNullOrEmpty()) {
                holder.view.visibility = View.GONE
                return@runSafely
            }

            holder.view.visibility = View.VISIBLE

            // With a title, the title row id is passed View.VISIBLE and the text is colored.
            // Without one, the else branch passes View.GONE.
            if (!TextUtils.isEmpty(module?.title)) {
                holder.setTextColorRes(ResourceIds.ViewIds.nb_title_ly, View.VISIBLE)
                holder.findView<TextView>(ResourceIds.ViewIds.template_name).run {
                    this.text = module?.title
                    // A valid theme font color is applied at 0.9 alpha, with the resource color as
                    // the fallback. An invalid or null string goes straight to the resource color.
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

            // The right-hand title row is passed View.GONE on every non-empty render.
            holder.setTextColorRes(ResourceIds.ViewIds.right_title_ll, View.GONE)

            val recyclerView = holder.findView<RecyclerView>(ResourceIds.ViewIds.nb_content_rv)

            recyclerView.visibility = View.VISIBLE

            // Created only on the first render after construction or onClear, and reused after
            // that.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
            }

            if (adapter == null) {
                adapter = NBSurroundSendAdapter(
                    surroundSendDataList,
                    ResourceIds.LayoutIds.nb_vod_item_surround_send_layout, theme,
                    SurroundItemClickListener(this@SurroundSendTemplate)
                )
                recyclerView.adapter = adapter
                // The isReportExposure flag is stored on the bean itself, so a bean queues at most
                // once while that same object is bound again. pos keeps the position from that
                // first bind.
                adapter?.reporter = ResultCallback { data, position ->
                    if (data != null && !data.isReportExposure) {
                        data.pos = position
                        data.isReportExposure = true
                        mViewInfoList.add(data)
                    }
                }
                // Removing before adding keeps a single registration if the adapter is rebuilt on
                // the same RecyclerView after onClear.
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
            } else {
                // With an adapter already in place, its data is replaced only when
                // needsRefresh allows it.
                if (needsRefresh) {
                    adapter?.data2 = surroundSendDataList
                }
            }
        }
    }

    /**
     * Two triggers feed reportExposure: each transition to SCROLL_STATE_IDLE, and the first
     * onScrolled callback allowed by isCanReportExposure.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isCanReportExposure) {
                isCanReportExposure = false
                reportExposure()
            }
        }
    }

    /**
     * mViewInfoList is not cleared here, so items queued before onClear are still sent by the next
     * flush.
     */
    override fun onClear() {
        super.onClear()
        layoutManager = null
        adapter = null
        isCanReportExposure = true
    }

    /**
     * 模块曝光
     */
    private fun reportExposure() {
        runSafely {
            if (mViewInfoList.isNotEmpty()) {
                val plIds = StringBuilder()
                val ids = StringBuilder()
                for (info in mViewInfoList) {
                    if (plIds.isNotEmpty()) {
                        plIds.append("#")
                    }

                    // Here plist carries each item's pos and sids carries its id.
                    // Example: items at pos 0 and 2 with ids x and y give "0#2" and "x#y".
                    plIds.append(info.pos)
                    if (ids.isNotEmpty()) {
                        ids.append("#")
                    }
                    ids.append(info.id)
                }

                with(NBCommonReporter.getCvidLob()) {
                    appendLobParams("smod", module?.moduleId)
                    appendLobParams("datatype", module?.dataType?.toString())
                    appendLobParams("displaytype", module?.displayType?.toString())
                    appendLobParams("plist", plIds.toString())
                    appendLobParams("sids", ids.toString())
                    NBCommonReporter.reportShowEvent(this)
                }

                // Clearing after sending means each flush reports only the items queued since the
                // previous one.
                mViewInfoList.clear()
            }
        }
    }

    private class SurroundItemClickListener(private val template: SurroundSendTemplate) : OnItemClickListener {
        override fun onClick(dataBean: DataBean) {
            // Built for the click message: gestures off, the half-screen state, and the item's
            // landing value as sourceId.
            val state = PlayerViewState()
            state.gestureEnabled = false
            state.screenState = ScreenState.HALF_STATE.state
            state.sourceId = dataBean.landing
            // The click message is posted to the template's beacon before the click report is
            // sent.
            template.beacon.post(
                BeaconBuilder.of(PlayerMessages::class.java, "MSG_SURROUND_SEND_CLICK").withData(state)
                    .build()
            )
            template.onItemClick(dataBean)
        }
    }

    /**
     * 周边导流点击上报事件
     */
    private fun onItemClick(dataBean: DataBean) {

        // The click report carries the module's dataType and displayType, the item's landing as
        // addr and its id as dataid. Sending it goes through reportEvent377.
        runSafely {
            with(NBCommonReporter.abrLob) {
                appendLobParams("datatype", module?.dataType?.toString())
                appendLobParams("displaytype", module?.displayType?.toString())
                appendLobParams("addr", dataBean.landing)
                appendLobParams("dataid", dataBean.id)
                NBCommonReporter.reportEvent377(this)
            }
        }
    }
}
