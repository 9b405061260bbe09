/*
 * Renders a play-info module as a horizontal clip list with a tab title picker, a header title and
 * an optional "more" link, and batches exposure reporting for the clips. render hides everything
 * unless the media has both tabs and a list, and otherwise runs renderTopTabView, renderClipView
 * and renderClipTitle in that order. onResult, the ResultCallback handed to the adapter as
 * reporter, queues each item once in exposedList, and reportExposure flushes that queue when
 * scrolling goes idle or on the first scroll after exposurePending is set. Picking a tab re-flags
 * the tabs and sends a season request through beacon carrying the module, the tab and the clip id.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.mpdt.util.UeecReporterUtil
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBDeriveClipAdapter
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBDeriveClipPickerView
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.setImageTintAsync
import com.rallerel.oversea.play.velvivex.module.widget.setRoundedBackground
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.core.AppContext
import app.info.ModuleItem
import com.rallerel.imgo.util.DialogUtils
import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import res.R
import app.brightness.FlipUtil
import app.util7.ColorUtils2
import app.util7.ScreenUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 二创模版
 */
class NBDeriveClipTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBFindPlayingTemplate(holder, beacon), ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> {

    /**
     * 标题。
     */
    private var titleView: TextView? = null

    /**
     * Tab picker dialog; each title click dismisses the previous one before building a new one, so
     * at most one is referenced here.
     */
    private var pickerView: NBDeriveClipPickerView? = null

    /**
     * Taken from the holder in each renderClipView.
     */
    private var clipRecyclerView: NBPlayerInfoItemRecyclerView? = null

    /**
     * Built on the first renderClipView and reused afterwards; getAdapter returns it, so it is
     * null until a module with tabs and a list has rendered.
     */
    private var clipAdapter: NBDeriveClipAdapter? = null

    /**
     * Last tab flagged current == 1 at the latest renderClipView; the edge paging callbacks read
     * it when they fire, not when they are created.
     */
    private var currentTab: PlayInfoData.Template.Module.Medias.Tab? = null

    /**
     * Last module rendered; tab clicks, the title, the "more" message and exposure parameters all
     * read it.
     */
    private var module: PlayInfoData.Template.Module? = null

    /**
     * Built lazily and shared by the list, setFindPlaying and onListUpdated, so every render keeps
     * the same instance and scroll position.
     */
    val centerLayout: NBCenterLayoutManager by lazy { NBCenterLayoutManager(context) }

    /**
     * True after a render with a different module or after onClear; the next onScrolled clears it
     * and reports exposure once.
     */
    private var exposurePending = true

    /**
     * Items waiting for exposure reporting; iterating a CopyOnWriteArrayList in reportExposure
     * works on a snapshot, so items added during a flush are not lost by that loop.
     */
    private val exposedList: CopyOnWriteArrayList<PlayInfoData.Template.Module.Medias.MediaItem> by lazy { CopyOnWriteArrayList() }

    override fun getAdapter(): CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? {
        return clipAdapter
    }

    override fun render(inbDataBase: ModuleItem) {
        // Evaluated before super.render, so re-rendering an equal module leaves the flag false and
        // the first scroll does not report.
        exposurePending = (inbDataBase != currentModule)
        super.render(inbDataBase)
        // Non-module items stop after the base render and leave this template's views as they
        // were.
        if (inbDataBase !is PlayInfoData.Template.Module) {
            return
        }
        this.module = inbDataBase
        val media = inbDataBase.media
        if (null != media) {
            runSafely {
                // Both tabs and list must be non-empty; otherwise the module is hidden and
                // find-playing is turned off.
                if (media.tabs.isNullOrEmpty() || media.list.isNullOrEmpty()) {
                    setClipVisibility(View.GONE)
                    findPlayingEnabled = false
                } else {
                    findPlayingEnabled = true
                    setClipVisibility(View.VISIBLE)

                    // The tab title is set up before the list, and the header title last.
                    renderTopTabView(media)
                    renderClipView(inbDataBase, media)
                    renderClipTitle()
                }
            }
        } else {
            // Null media hides the views but leaves findPlayingEnabled unchanged.
            setClipVisibility(View.GONE)
        }
    }

    override fun onListUpdated() {
        // Nothing happens when no item is playing (-1).
        val findIsPlayingPosition = findIsPlayingPosition()
        if (findIsPlayingPosition != -1) {
            // Jumps there at once, then smooth-scrolls with a fresh State so the centering manager
            // settles on it, and rebinds that row.
            centerLayout.scrollToPosition(findIsPlayingPosition)
            centerLayout.smoothScrollToPosition(clipRecyclerView, RecyclerView.State(), findIsPlayingPosition)
            clipAdapter?.notifyItemChanged(findIsPlayingPosition)
        }
    }

    /**
     * 更新tab视图。
     */
    @RunCatching
    fun updateTab(list: List<PlayInfoData.Template.Module.Medias.Tab>?) {
        // Takes the first tab flagged current == 1; with none flagged the title text becomes null.
        val lastCurrent: PlayInfoData.Template.Module.Medias.Tab? = list?.firstOrNull { it.current == 1 }
        titleView?.text = lastCurrent?.name
    }

    override fun onResult(mediaItem: PlayInfoData.Template.Module.Medias.MediaItem?, position: Int) {
        // Null items are ignored.
        if (null == mediaItem) {
            return
        }
        // localState marks an item as already queued, so repeated calls for the same item add it
        // only once; the first position seen is kept in localIndex.
        if (!mediaItem.localState) {
            mediaItem.localIndex = position
            mediaItem.localState = true
            exposedList.add(mediaItem)
        }
    }

    override fun onClear() {
        super.onClear()
        // Re-arms the one-time exposure report for the next scroll.
        exposurePending = true
    }

    /**
     * The view type is chosen by the caller; a wrong T fails only when the result is used as that
     * type.
     */
    fun <T : View> findTyped(id: Int): T? {
        return holder.findView(id)
    }

    /**
     * Returns -1 (opaque white as an ARGB int) after reporting the message when the string is null
     * or malformed.
     */
    fun parseColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            UeecReporterUtil.reportAppCrash(e.message)
            -1
        }
    }

    /**
     * 按主题字体色和透明度设置指定文本的颜色。
     */
    fun setTextColorWithAlpha(viewId: Int, alpha: Float, colorRes: Int) {
        // A valid theme font color is applied at the given alpha with colorRes as the fallback;
        // otherwise the colorRes color is used as is.
        runSafely {
            val view = findTyped<TextView>(viewId)
            if (view != null) {
                if (ColorUtils2.isColorString(theme?.defFontColor)) {
                    view.setTextColor(
                        getColorWithAlpha(theme?.defFontColor, 
                            alpha, ContextCompat.getColor(AppContext.getContext(), colorRes)
                        )
                    )
                } else {
                    view.setTextColor(ContextCompat.getColor(AppContext.getContext(), colorRes))
                }
            }
        }
    }

    /**
     * 切换模块及其子视图的可见性。
     */
    fun setClipVisibility(visibility: Int) {
        runSafely {
            // Root view and the list, title and header children are switched together.
            holder.view.visibility = visibility
            findTyped<View>(R.id.rv_derive)?.visibility = visibility
            findTyped<View>(R.id.clip_derive_title)?.visibility = visibility
            findTyped<View>(R.id.head)?.visibility = visibility
        }
    }

    /**
     * 设置箭头
     */
    @RunCatching
    private fun setArrow(isUp: Boolean) {
        // Returns silently if the drawable cannot be loaded.
        val arrow = ContextCompat.getDrawable(context, if (isUp) R.drawable.nb_vod_arrow_up else R.drawable.nb_vod_arrow_down) ?: return
        // Only a valid theme font color leads to a tint at 60% alpha; otherwise the drawable keeps
        // its own color.
        val textColor = theme?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
        if (textColor != null) {
            val drawable = DrawableCompat.wrap(arrow)
            DrawableCompat.setTint(
                drawable, getColorWithAlpha(textColor, 
                    0.6f, ContextCompat.getColor(context, R.color.color_FFFFFF_60)
                )
            )
        }
        // In RTL the arrow is placed at the left drawable slot, otherwise at the right.
        if (FlipUtil.isRtl(null)) {
            titleView?.setCompoundDrawablesWithIntrinsicBounds(arrow, null, null, null)
        } else {
            titleView?.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        }
    }

    @RunCatching
    private fun findCurrentTab(module: PlayInfoData.Template.Module): PlayInfoData.Template.Module.Medias.Tab? {
        // Last tab flagged current == 1, or null; updateTab and renderTopTabView pick the first
        // instead, which differs only when several tabs are flagged.
        return module.media?.tabs?.lastOrNull { it.current == 1 }
    }

    @RunCatching
    private fun findIsPlayingPosition(): Int {
        // Returns the index of the first playing item, or -1 when the list is empty or nothing is
        // playing.
        val allData = clipAdapter?.data2
        if (allData.isNullOrEmpty()) {
            return -1
        }
        for (i in allData.indices) {
            val item = allData[i]
            if (item.isPlaying) {
                item.isPlaying = true
                return i
            }
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    @RunCatching
    private fun onTabItemClick(tab: PlayInfoData.Template.Module.Medias.Tab) {
        // Clears current and selected on every tab so that after the next two lines only the
        // clicked tab is flagged.
        val tabs = module?.media?.tabs
        if (!tabs.isNullOrEmpty()) {
            for (tab in tabs) {
                tab.current = 0
                tab.selected = false
            }
        }
        tab?.current = 1
        tab?.selected = true
        // Clip id from the host's shared view model; may be null and is passed on as is.
        val currentTitle = host?.getShareViewModel()?.getPlayInfoData()?.clipId
        module?.let {
            // No module means no season request, but the tab click is still reported.
            sendSeasonRequest(it, tab, currentTitle)
        }
        reportTabClick()
    }

    @RunCatching
    private fun renderClipTitle() {
        // Local copy so the null check below smart-casts.
        val module = module
        val moduleMedia = module?.media

        loadModuleIconImage(theme)
        // Exactly one tab shows that tab's name; otherwise the media title is used, falling back
        // to the module title when it is empty. Example: three tabs and media title "" give
        // module.title.
        val singleTab = moduleMedia?.tabs?.size == 1
        val name = findTyped<TextView>(R.id.template_name)
        name?.visibility = View.VISIBLE
        //如果tabs为一个，就显示tab的name
        if (singleTab) {
            val tab = moduleMedia?.tabs?.get(0)
            name?.text = tab?.name
        } else {
            name?.text = if (TextUtils.isEmpty(moduleMedia?.title)) module?.title else moduleMedia?.title
        }
        val textColor = theme?.defFontColor
        if (ColorUtils2.isColorString(textColor)) {
            // Falls back to the default theme text color if parsing fails.
            name?.setTextColor(ColorUtils2.parseColorOrDefault(textColor, ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_90)))
        } else {
            name?.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.mgtv_theme_color_000000_90))
        }

        //More.
        val rightTitle = findTyped<TextView>(R.id.right_title)
        val rightTitleLl = findTyped<LinearLayout>(R.id.right_title_ll)
        val rightIcon = findTyped<ImageView>(R.id.right_icon)

        // The "more" link appears only when isMore == 1; the media's rtitle wins over the module's
        // when not empty.
        if (null != module && module.isMore == 1) {
            rightTitleLl?.visibility = View.VISIBLE
            rightTitle?.text = if (TextUtils.isEmpty(moduleMedia?.rtitle)) module.rtitle else moduleMedia?.rtitle

            val auxiliaryTextColor = theme?.defFontColor
            if (ColorUtils2.isColorString(auxiliaryTextColor)) {
                rightTitle?.setTextColor(
                    getColorWithAlpha(auxiliaryTextColor, 
                        0.4f, ContextCompat.getColor(
                            AppContext.getContext(), R.color.color_FFFFFF_40
                        )
                    )
                )
            } else {
                rightTitle?.setTextColor(
                    ContextCompat.getColor(
                        AppContext.getContext(), R.color.color_FFFFFF_40
                    )
                )
            }
            // Icon tint follows the theme font color, white as fallback, at full alpha.
            rightIcon?.setImageTintAsync(theme?.defFontColor, ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF), 1.0f)
        } else {
            rightTitleLl?.visibility = View.GONE
        }
        loadModuleIconImage(theme)
        // The click listener is attached even when the link is hidden.
        holder.findView<View>(R.id.right_title_ll)?.setOnClickListener { onMoreClick() }
    }

    @SuppressLint("NotifyDataSetChanged")
    @RunCatching
    private fun renderClipView(b: PlayInfoData.Template.Module, c: PlayInfoData.Template.Module.Medias) {
        val rvDerive = holder.findView<NBPlayerInfoItemRecyclerView>(R.id.rv_derive)
        clipRecyclerView = rvDerive
        rvDerive?.let {
            bindTouchDispatch(it)
        }
        // The shared layout manager is set horizontal and reattached on each render.
        centerLayout.orientation = RecyclerView.HORIZONTAL
        clipRecyclerView?.layoutManager = centerLayout
        // The adapter is created only once. Later renders replace its data only when
        // needsRefresh is set.
        if (null == clipAdapter) {
            // A null list becomes an empty one.
            clipAdapter = NBDeriveClipAdapter(c.list ?: arrayListOf())
            clipRecyclerView?.adapter = clipAdapter
        } else {
            // Data is replaced only when needsRefresh is set; the visible range is then reset for
            // the new items.
            if (needsRefresh) {
                clipAdapter?.setData2(c.list ?: arrayListOf())
                resetVisRange()
            }
        }
        // Theme and reporter are reassigned every render, so the adapter follows the current theme
        // and queues exposure through onResult.
        clipAdapter?.template = theme
        clipAdapter?.reporter = this
        // Removing first keeps exactly one listener across repeated renders.
        clipRecyclerView?.removeOnScrollListener(clipScrollListener)
        clipRecyclerView?.addOnScrollListener(clipScrollListener)
        setFindPlaying(clipAdapter, clipRecyclerView, centerLayout)
        // The click listener captures this render's module.
        clipAdapter?.itemClickListener = CommonAdapter.OnItemClickListener { _, position -> onItemClick(b, position) }
        //找到当前选中项
        currentTab = findCurrentTab(b)
        clipRecyclerView?.setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
            override fun onReachBottom() {
                // Edge callbacks request the neighbouring pages for the module of this render and
                // the tab current at call time.
                postNextPage(b, currentTab)
            }

            override fun onReachTop() {
                postLastPage(b, currentTab)
            }
        })
        clipRecyclerView?.let {
            bindTouchDispatch(it)
        }
        // Playing-item lookup is scheduled after the adapter and layout manager are in place.
        scheduleFindPlaying()
    }

    @RunCatching
    private fun renderTopTabView(c: PlayInfoData.Template.Module.Medias) {
        // Looked up each render so later calls to updateTab and setArrow act on the current view.
        titleView = holder.findView(R.id.clip_derive_title)
        val tabs = c.tabs ?: return
        // A single tab needs no picker, so the title chip is hidden.
        if (tabs.size == 1) {
            titleView?.visibility = View.GONE
            return
        }
        // With no tab flagged current the first tab is shown; it is marked selected but not
        // current.
        val tab = tabs.firstOrNull { it.current == 1 } ?: tabs[0]
        tab.selected = true
        titleView?.visibility = View.VISIBLE
        titleView?.text = tab.name
        val textColor = theme?.defFontColor
        if (ColorUtils2.isColorString(textColor)) {
            titleView?.setTextColor(
                getColorWithAlpha(textColor, 
                    0.6f, ContextCompat.getColor(
                        AppContext.getContext(), R.color.color_FFFFFF_60
                    )
                )
            )
            // Chip background uses the theme color at 8% alpha with corners of 6dp.
            titleView?.setRoundedBackground(
                getColorWithAlpha(textColor, 
                    0.08f, ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_8)
                ), ScreenUtil.dip2px(AppContext.getContext(), 6f)
            )
        } else {
            titleView?.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_60))
            titleView?.setRoundedBackground(
                ContextCompat.getColor(AppContext.getContext(), R.color.color_FFFFFF_8), ScreenUtil.dip2px(
                    AppContext.getContext(), 6f
                )
            )
        }
        // Arrow points down while the picker is closed and up while it is open; onDismissed turns
        // it back.
        setArrow(false)
        titleView?.setOnClickListener { view ->
            setArrow(true)
            // The old picker is dismissed before a new one is built from the module's tabs at
            // click time.
            DialogUtils.dismissDialog(pickerView)
            pickerView = NBDeriveClipPickerView(context, module?.media?.tabs!!, theme).apply {
                setListener(object : NBDeriveClipPickerView.PickerListener {
                    override fun onShown() {
                        // The same message is sent with true when shown and false when dismissed.
                        beacon.send(
                            BeaconBuilder.obtain(
                                PlayerMessages::class.java, "MSG_DERIVE_CLIP_PICK_VIEW_CLICK"
                            ).withArgs(true).build()
                        )
                    }

                    override fun onDismissed() {
                        beacon.send(
                            BeaconBuilder.obtain(
                                PlayerMessages::class.java, "MSG_DERIVE_CLIP_PICK_VIEW_CLICK"
                            ).withArgs(false).build()
                        )
                        setArrow(false)
                    }

                    override fun onSelected(item: PlayInfoData.Template.Module.Medias.Tab) {
                        // The picked name shows at once, before the tab click flow re-flags tabs
                        // and requests the season.
                        titleView?.text = item.name
                        onTabItemClick(item)
                    }
                })
            }
            pickerView?.show()
        }
    }

    @RunCatching
    private fun reportExposure() {
        // An empty queue sends nothing.
        if (exposedList.isEmpty()) {
            return
        }
        // Clip ids and video ids are joined with "#" in the same order. Example: two items with
        // clip ids c1, c2 and video ids v1, v2 give plist "c1#c2" and sids "v1#v2".
        val clipStringBuilder = StringBuilder()
        val videoIdStringBuilder = StringBuilder()
        for (item in exposedList) {
            if (clipStringBuilder.isNotEmpty()) {
                clipStringBuilder.append("#")
            }
            clipStringBuilder.append(item.clipId)

            if (videoIdStringBuilder.isNotEmpty()) {
                videoIdStringBuilder.append("#")
            }
            videoIdStringBuilder.append(item.videoId)
        }
        val lob = createExposureLob()
        // Tags the report with the module id of the last rendered module.
        lob.appendLobParams("smod", module?.moduleId)
        lob.appendLobParams("plist", clipStringBuilder.toString())
        lob.appendLobParams("sids", videoIdStringBuilder.toString())
        NBCommonReporter.reportShowEvent(lob)
        // Items keep localState after the queue is cleared, so onItemShow never queues them again
        // for this data.
        exposedList.clear()
    }

    @RunCatching
    private fun reportMoreClick() {
        NBCommonReporter.reportEvent("7", createReportLob())
    }

    @RunCatching
    private fun reportTabClick() {
        NBCommonReporter.reportEvent("382", createReportLob())
    }

    /**
     * 点击视频条目
     */
    @RunCatching
    private fun videoClick(module: PlayInfoData.Template.Module, position: Int) {
        // No adapter data means no action; position is used as an index into the adapter data.
        val data = clipAdapter?.data2 ?: return
        val playItem = data[position]
        // Clicking the item already playing does nothing.
        if (playItem.isPlaying) return
        clickVideo(playItem, module)
    }

    private fun onMoreClick() {
        // Sends the whole module with the message, then reports the click.
        beacon.send(
            BeaconBuilder.obtain(
                PlayerMessages::class.java, "MSG_DERIVE_CLIP_MORE_CLICK"
            ).withArgs(this.module).build()
        )
        reportMoreClick()
    }

    fun sendSeasonRequest(
        module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab?, cltId: String?
    ) {
        // Module, tab and clip id are packed into mObjectValues in that order.
        val message = PlayerMessages()
        message.mAction = "MSG_REQUEST_CLIP_TAB_SEASON"
        message.mObjectValues = arrayOf<Any?>(module, tab, cltId)
        beacon.send(message)
    }

    private fun onItemClick(module: PlayInfoData.Template.Module, position: Int) {
        // Item clicks go through runSafely.
        runSafely {
            videoClick(module, position)
        }
    }

    @RunCatching
    fun closeDialog() {
        // Dismisses the picker opened from the title.
        DialogUtils.dismissDialog(pickerView)
    }

    /**
     * 停止滚动或首次滚动时上报曝光。
     */
    private val clipScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Each time scrolling stops, everything queued since the last flush is reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                runSafely {
                    reportExposure()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports only on the first scroll after the flag was set; later scrolls wait for the
            // idle state.
            if (exposurePending) {
                exposurePending = false
                runSafely {
                    reportExposure()
                }
            }

        }
    }

}
