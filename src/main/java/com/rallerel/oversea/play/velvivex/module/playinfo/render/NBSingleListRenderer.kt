/*
 * Renders one play-info module as a titled list, vertical when displayType is 2 and horizontal
 * otherwise, and logs which items the user saw. render calls bindModule, which sets up the header,
 * the optional "more" entry and the RecyclerView. bindModule rebuilds the layout manager and
 * adapter only when the display type switches between 2 and another value. The adapter's callback
 * queues newly shown items in pendingVideos, and scrollListener sends that queue as one exposure
 * log. exposureEnabled arms a one-time report on the next scroll; render and onClear set it.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import playinfo.adapter.PlayInfoAdapter
import app.playinfo.listener.CardClickListener
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import app.res.R
import app.extensions.runSafely
import app.core.AppContext
import app.util7.ColorUtils2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description 普通列表渲染器
 */
class NBSingleListRenderer(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBFindPlayingTemplate(holder, beacon) {

    /**
     * Created in bindModule and stays null until a module with a non-empty list is bound, so
     * getAdapter can return null.
     */
    private var adapter: PlayInfoAdapter? = null
    /**
     * The most recently bound module; both report methods read smod, datatype and displaytype from
     * it at send time.
     */
    private var module: PlayInfoData.Template.Module? = null
    /**
     * displayType from the previous bind, null before the first one; bindModule compares the new
     * type with it to decide whether to rebuild.
     */
    private var lastDisplayType: Int? = null
    /**
     * Items reported as shown but not yet logged; being copy-on-write, the forEach in
     * reportExposureLob walks a snapshot taken when iteration starts.
     */
    private val pendingVideos by lazy { CopyOnWriteArrayList<PlayInfoData.Template.Module.Medias.MediaItem>() }

    /**
     * 曝光是否启用
     */
    private var exposureEnabled = true

    /**
     * 滚动曝光监听
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Idle means a scroll has finished, so every item queued during that scroll is logged in
        // one report.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        // RecyclerView also calls onScrolled with dx and dy of 0 when the visible range changes
        // after a layout pass; the flag limits this path to one report per arming, and later
        // reports come only from the idle state.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (exposureEnabled) {
                exposureEnabled = false
                reportExposure()
            }
        }
    }

    /**
     * Returns the field built in bindModule, or null if no non-empty list has been bound yet.
     */
    override fun getAdapter(): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? {
        return adapter
    }

    private fun bindModule(inbDataBase: ModuleItem) {
        val module = inbDataBase as PlayInfoData.Template.Module
        this.module = module
        val medias = module.media
        val list = medias?.list
        // A null or empty list hides the whole item and returns early, so adapter, layout manager
        // and lastDisplayType keep their previous values.
        if (list == null) {
            holder.view.visibility = View.GONE
            return
        }
        if (list.isEmpty()) {
            holder.view.visibility = View.GONE
            return
        }
        holder.view.visibility = View.VISIBLE
        val theme = this.theme //当前配置颜色
        // An empty or null title hides the title row; otherwise the icon, text and color are set.
        if (TextUtils.isEmpty(module.title)) {
            holder.setTextColorRes(R.id.nb_title_ly, View.GONE)
        } else {
            holder.setTextColorRes(R.id.nb_title_ly, View.VISIBLE)
            //设置栏目默认图
            loadModuleIconImage(theme)
            val templateNameTxt = holder.findView(R.id.template_name) as TextView
            templateNameTxt.text = module.title
            // The theme font color is used at 90% alpha only when it is a valid color string; the
            // resource color serves as the fallback and is used directly otherwise.
            if (ColorUtils2.isColorString(theme?.defFontColor)) {
                templateNameTxt.setTextColor(
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.9f,
                        ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_90)
                    )
                )
            } else {
                templateNameTxt.setTextColor(
                    ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_90)
                )
            }
        }
        // Only isMore equal to 1 shows the right-hand entry; any other value hides it.
        if (module.isMore == 1) { //更多
            holder.setTextColorRes(R.id.right_title_ll, View.VISIBLE)
            val templateRightNameTxt = holder.findView(R.id.right_title) as TextView
            templateRightNameTxt.text = module.rtitle ?: ""
            if (ColorUtils2.isColorString(theme?.defFontColor)) {
                templateRightNameTxt.setTextColor(
                    getColorWithAlpha(
                        theme?.defFontColor,
                        0.4f,
                        ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_40)
                    )
                )
            } else {
                templateRightNameTxt.setTextColor(
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_40)
                )
            }
            (holder.findView(R.id.right_icon) as ImageView).setImageTintAsync(
                theme?.defFontColor,
                ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF),
                1.0f
            )
            // A new listener is set on every bind and captures the current module; a click posts
            // MSG_SINGLE_LIST_MORE_CLICK with that module as payload, then sends the more-click
            // report.
            holder.setOnClickListener2(
                R.id.right_title_ll,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        beacon.post(BeaconBuilder.of(PlayerMessages::class.java, "MSG_SINGLE_LIST_MORE_CLICK")
                            .payload(module)
                            .build())
                        reportMoreClick()
                    }
                })
        } else {
            holder.setTextColorRes(R.id.right_title_ll, View.GONE)
        }
        recyclerView = holder.findView(R.id.nb_content_rv) as NBPlayerInfoItemRecyclerView?
        (recyclerView as NBPlayerInfoItemRecyclerView?)?.let { showMode ->
            if (module.displayType == 2) {
                showMode.visibility = View.VISIBLE
                // Rebuilds when no manager exists or the previous type was not 2, which includes a
                // null lastDisplayType. Example: a bind with type 1 followed by one with type 2
                // creates a new vertical manager.
                if (layoutManager == null || lastDisplayType != 2) {
                    layoutManager = NBCenterLayoutManager(context).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                    showMode.layoutManager = layoutManager
                }
                // The adapter is rebuilt under the same condition so that the row layout and
                // display type match the new mode; otherwise the existing adapter is reused.
                if (adapter == null || lastDisplayType != 2) { //类型有改变需要重新创建adapter
                    adapter = PlayInfoAdapter(
                        medias?.list ?: mutableListOf(),
                        R.layout.nb_vod_item_pro_single_list_layout,
                        module.displayType,
                        theme,
                        beacon,
                        object : CardClickListener {
                            override fun onCardClick(inbItem: PlayInfoData.Template.Module.Medias.MediaItem) {
                                clickVideo(inbItem, module)
                            }
                        })
                    showMode.adapter = adapter
                    setFindPlaying(adapter, showMode, layoutManager)
                } else {
                    //需要刷新数据
                    if (needsRefresh) {
                        // A reused adapter receives the new list only when needsRefresh is set;
                        // resetVisRange runs after the data swap.
                        adapter?.setData2(medias?.list ?: emptyList())
                        resetVisRange()
                    }
                }
            } else {
                showMode.visibility = View.VISIBLE
                // This is the mirror condition: it rebuilds only when the previous type was 2. On
                // the first bind lastDisplayType is null, so the null layoutManager is what
                // triggers creation.
                if (layoutManager == null || lastDisplayType == 2) {
                    layoutManager = NBCenterLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }
                    showMode.layoutManager = layoutManager
                }
                if (adapter == null || lastDisplayType == 2) { //类型有改变需要重新创建adapter
                    adapter = PlayInfoAdapter(
                        medias?.list ?: mutableListOf(),
                        R.layout.nb_vod_item_land_single_list_layout,
                        module.displayType,
                        theme,
                        beacon,
                        object : CardClickListener {
                            override fun onCardClick(inbItem: PlayInfoData.Template.Module.Medias.MediaItem) {
                                clickVideo(inbItem, module)
                            }
                        })
                    showMode.adapter = adapter
                    setFindPlaying(adapter, showMode, layoutManager)
                } else {
                    //需要刷新数据
                    if (needsRefresh) {
                        adapter?.setData2(medias?.list ?: emptyList())
                        resetVisRange()
                    }
                }
                // Only horizontal mode pages at its edges: reaching the end requests the next page
                // and reaching the start requests the previous one, both for the module captured
                // here.
                showMode.setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
                    override fun onReachBottom() {
                        postNextPage(module, null)
                    }

                    override fun onReachTop() {
                        postLastPage(module, null)
                    }
                })
                // Touch dispatch and the playing-item search are also set up only in horizontal
                // mode.
                bindTouchDispatch(showMode)
                scheduleFindPlaying()
            }
            // Recorded after either branch so that the next bind compares against this type.
            lastDisplayType = module.displayType
            adapter?.onTemplate(theme)
            // Replaced on every bind; each item the adapter reports as shown goes to
            // addPendingVideo together with its index.
            adapter?.listener = ResultCallback { bean, index ->
                addPendingVideo(bean, index)
            }
            // Removing before adding keeps exactly one registration of scrollListener, however
            // many times bindModule runs.
            showMode.removeOnScrollListener(scrollListener)
            showMode.addOnScrollListener(scrollListener)
        }
    }

    private fun addPendingVideo(video: PlayInfoData.Template.Module.Medias.MediaItem, videoIndex: Int) {
        // The selected flag deduplicates the queue: an already-marked item is skipped, so repeated
        // visibility callbacks add it only once until selected is cleared elsewhere.
        if (!video.selected) {
            video.videoIndex = videoIndex
            video.selected = true
            pendingVideos.add(video)
        }
    }

    /**
     * Both scroll paths call this; building and sending the log runs inside runSafely.
     */
    private fun reportExposure() = runSafely {
        reportExposureLob()
    }

    private fun reportExposureLob() {
        // An empty queue sends nothing, so an idle state with no newly shown items produces no
        // log.
        if (pendingVideos.isEmpty()) return
        val newPlistSb = StringBuilder()
        val newSidsSb = StringBuilder()
        // Joins in queue order with '#' before every element except the first. Example: ids v1, v2
        // and v3 with serialnos 4, 5 and 6 give plist "v1#v2#v3" and sids "4#5#6".
        pendingVideos.forEach { video ->
            if (newPlistSb.isNotEmpty()) newPlistSb.append("#")
            newPlistSb.append(video.videoId)
            if (newSidsSb.isNotEmpty()) newSidsSb.append("#")
            newSidsSb.append(video.serialno)
        }
        NBCommonReporter.getCvidLob().apply {
            appendLobParams("smod", module?.moduleId)
            appendLobParams("datatype", module?.dataType?.toString())
            appendLobParams("displaytype", module?.displayType?.toString())
            appendLobParams("plist", newPlistSb.toString())
            appendLobParams("sids", newSidsSb.toString())
        }.also { NBCommonReporter.reportShowEvent(it) }
        // The queue is emptied only after the log is built and handed to reportShowEvent.
        pendingVideos.clear()
    }

    private fun reportMoreClick() = runSafely {
        reportMoreClickLob()
    }

    private fun reportMoreClickLob() {
        // The more-click log carries only datatype and displaytype of the last bound module and is
        // sent as event "7".
        NBCommonReporter.abrLob.apply {
            appendLobParams("datatype", module?.dataType?.toString())
            appendLobParams("displaytype", module?.displayType?.toString())
        }.also { NBCommonReporter.reportEvent("7", it) }
    }

    override fun onClear() {
        super.onClear()
        // Re-arms the one-time exposure so that the first onScrolled after clearing reports again.
        exposureEnabled = true
    }

    override fun render(inbDataBase: ModuleItem) {
        //新数据和旧数据不同允许曝光
        exposureEnabled = inbDataBase != currentModule
        // exposureEnabled is computed before super.render runs, so it compares against
        // currentModule as it stood before this call; re-rendering the same module does not re-arm
        // exposure.
        super.render(inbDataBase)
        runSafely {
            bindModule(inbDataBase)
        }
    }

    override fun onListUpdated() {
        runSafely {
            // Called after the list data changes, to bring the playing item into view.
            scrollToPlayingPosition()
        }
    }

    private fun scrollToPlayingPosition() {
        // Vertical mode, display mode 2, never scrolls automatically.
        if (adapter?.displayMode == 2) return
        adapter?.data?.let { dataList ->
            // scroll to the first item that is currently playing
            dataList.forEach { video ->
                if (video.isPlaying) {
                    val position = dataList.indexOf(video)
                    // Smooth-scrolls with a fresh State, and the return exits
                    // scrollToPlayingPosition itself, so only the first playing item counts.
                    // Example: if item 3 of five is playing, the list scrolls to position 3.
                    layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                    return
                }
            }
        }
    }
}
