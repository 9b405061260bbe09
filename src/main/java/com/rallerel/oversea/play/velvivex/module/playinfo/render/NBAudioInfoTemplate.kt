/*
 * Shows a horizontal list of up to three audio entries (album, podcasts, drama) taken from a
 * play-info module, and queues the entries the adapter reports back for an exposure batch. render
 * checks the module and hides the list when all three entries are null; otherwise bindMusicList
 * orders the entries, builds a new AudioListAdapter and attaches the scroll listener. The adapter
 * calls back into onResult because this template is set as its clickListener. onResult fills
 * exposedItems, and the scroll listener drains it through reportExposure, either once on the first
 * scroll or whenever scrolling goes idle.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import app.res.ResourceIds
import app.util7.ColorUtils2
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import playinfo.adapter.AudioListAdapter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements ResultCallback so the adapter can hand items and their positions back to onResult;
 * widthGetter is only passed through to the adapter.
 */
class NBAudioInfoTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>, private val widthGetter: NBWaterFallRecTemplate.ListWidthGetter?,var enabled: Boolean = false) :
    NBBaseTemplate(holder, beacon) , ResultCallback<PlayInfoData.Template.Module.MusicInfo.Audio> {
    private var module: PlayInfoData.Template.Module? = null
    private var musicRecyclerView: NBPlayerInfoItemRecyclerView? = null
    private var musicAdapter: AudioListAdapter? = null
    /**
     * The same list instance is given to the adapter and read by the click handler, so a click
     * position indexes the same order the adapter shows; it is cleared and refilled on every bind.
     */
    private val musicItems = arrayListOf<PlayInfoData.Template.Module.MusicInfo.Audio>()

    /**
     * Filled by onResult and drained by reportExposure. Iteration in reportExposure works on a
     * snapshot of the list.
     */
    private val exposedItems: CopyOnWriteArrayList<PlayInfoData.Template.Module.MusicInfo.Audio> by lazy {
        CopyOnWriteArrayList<PlayInfoData.Template.Module.MusicInfo.Audio>()
    }
    /**
     * 是否需要曝光
     */
    private var pendingExposure = true
    /**
     * Does nothing when the queue is empty. Otherwise it joins pos and albumId with '#', so
     * positions 0, 1 and 2 give "0#1#2". It then clears the queue so each entry is batched only
     * once.
     */
    @RunCatching
    private fun reportExposure() {
        if (exposedItems.isEmpty()) {
            return
        }
        val builder = StringBuilder()
        val builder1 = StringBuilder()
        val builder2 = StringBuilder()
        for (t in exposedItems) {
            if (builder.isNotEmpty()) {
                builder.append("#")
            }
            builder.append(t.pos)
            if (builder1.isNotEmpty()) {
                builder1.append("#")
            }
            builder1.append(t.albumId)
            if (builder2.isNotEmpty()) {
                builder2.append("#")
            }
            builder2.append(t.albumId)
        }
        exposedItems.clear()
    }
    /**
     * The isReportExposure flag lives on the data object, so an item is queued at most once even
     * if the list is rebound; pos records the adapter position used later in the batch.
     */
    override fun onResult(item: PlayInfoData.Template.Module.MusicInfo.Audio?, position: Int) {
        if(null == item){
            return;
        }
        if (!item.isReportExposure) {
            item.pos = position
            exposedItems.add(item)
            item.isReportExposure = true
        }
    }
    private fun bindMusicList(module: PlayInfoData.Template.Module) {
        val musicInfo = module.musicInfo
        // The view lookup and a fresh horizontal LinearLayoutManager happen on every bind, so
        // rebinding replaces the previous layout manager.
        musicRecyclerView = holder.findView<NBPlayerInfoItemRecyclerView>(ResourceIds.ViewIds.rv_audio)
        musicRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        //类型为"2"时按剧、播客、专辑的顺序排列
        val playType = host?.shareViewModel?.getPlayInfoData()?.info?.playType
        musicItems.clear()
        // TextUtils.equals treats a null playType as not equal, so missing data takes the else
        // order. For example, with all three present, "2" gives drama, podcasts, album and any
        // other value gives album, podcasts, drama; null entries are skipped, so the list can hold
        // fewer than three.
        if(TextUtils.equals(playType,"2")){
            musicInfo?.drama?.let {
                musicItems.add(it)
            }
            musicInfo?.podcasts?.let {
                musicItems.add(it)
            }
            musicInfo?.album?.let {
                musicItems.add(it)
            }
        }else{
            musicInfo?.album?.let {
                musicItems.add(it)
            }
            musicInfo?.podcasts?.let {
                musicItems.add(it)
            }
            musicInfo?.drama?.let {
                musicItems.add(it)
            }
        }

        // A new adapter is created per bind over the shared musicItems list, and this template is
        // registered as its result callback.
        musicAdapter = AudioListAdapter(musicItems,theme,widthGetter)
        musicAdapter?.clickListener = this
        musicRecyclerView?.adapter = musicAdapter
        // Removing before adding keeps repeated binds from stacking several copies of the same
        // listener on the view.
        musicRecyclerView?.removeOnScrollListener(scrollListener)
        musicRecyclerView?.addOnScrollListener(scrollListener)
        // position is used directly as an index into musicItems, so it relies on the adapter
        // showing exactly this list.
        musicAdapter?.setItemClickListener { _, position ->
            val item = musicItems[position]
            reportItemClick(item)
        }
        musicRecyclerView?.run {
            bindTouchDispatch(this)
        }
    }
    /**
     * 滚动监听
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Exposure is flushed once scrolling settles, and runSafely keeps an exception in the
            // batch step from escaping the scroll callback.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                runSafely {
                    reportExposure()
                }
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // One-shot flush on the first onScrolled callback, so items queued during the initial
            // layout are reported without waiting for an idle state; pendingExposure is never set
            // back to true here.
            if (pendingExposure) {
                pendingExposure = false
                reportExposure()
            }
        }
    }

    /**
     * Hides the right-hand title area and the whole title bar when module.title is empty.
     */
    private fun bindTitle(module: PlayInfoData.Template.Module) {
        holder.setTextColorRes(ResourceIds.ViewIds.right_title_ll, View.GONE)
        if (TextUtils.isEmpty(module.title)) {
            holder.setTextColorRes(ResourceIds.ViewIds.nb_title_ly, View.GONE) //没有标题的时候隐藏标题栏
            return
        }
        holder.setTextColorRes(ResourceIds.ViewIds.nb_title_ly, View.VISIBLE)
        val titleView = holder.findView<TextView>(ResourceIds.ViewIds.template_name) //title
        titleView.text = module.title
        if (ColorUtils2.isColorString(theme?.defFontColor)) {//设置自定义的字体颜色
            // A valid theme color string is applied at 0.9 alpha, with the 90% black theme color
            // passed as the fallback; otherwise that fallback color is used directly.
            titleView.setTextColor(getColorWithAlpha(theme?.defFontColor,0.9f,ContextCompat.getColor(AppContext.context,ResourceIds.ColorIds.mgtv_theme_color_000000_90)))
        } else {
            titleView.setTextColor(ContextCompat.getColor(AppContext.context,ResourceIds.ColorIds.mgtv_theme_color_000000_90))
        }
    }
    private fun onNoopEvent(next: String?, log: Int?) {
        runSafely {
        }
    }
    private fun reportItemClick(item: PlayInfoData.Template.Module.MusicInfo.Audio) {
        runSafely {
        }
    }
    /**
     * Items that are not a PlayInfoData module stop after the base render. A null musicInfo counts
     * as all three entries missing, so it also hides rv_audio and skips binding.
     */
    override fun render(inbDataBase: ModuleItem) {
        super.render(inbDataBase)
         if (inbDataBase !is PlayInfoData.Template.Module) {
            return
        }
        runSafely {
            this.module = inbDataBase
            val musicInfo = inbDataBase.musicInfo
            if(null == musicInfo?.album && null == musicInfo?.drama && null == musicInfo?.podcasts){
                holder.findView<View>(ResourceIds.ViewIds.rv_audio).visibility = View.GONE
            }else{
                holder.findView<View>(ResourceIds.ViewIds.rv_audio).visibility = View.VISIBLE
                // module was assigned from inbDataBase just above, so the non-null assertion holds
                // here.
                bindMusicList(module!!)
            }
        }
    }
}
