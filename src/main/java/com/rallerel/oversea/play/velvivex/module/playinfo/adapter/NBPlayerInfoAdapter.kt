package com.rallerel.oversea.play.velvivex.module.playinfo.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.info.ModuleItem
import app.res.ResourceIds
import app.share2.ShareViewModelHolder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBAudioInfoTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBBaseTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBColumnAdTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBCommonHeadTitleTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBDeriveClipTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBEpisodeTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBFindPlayingTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBOperationTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBReservationTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSingleRecommendTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBWaterFallRecTemplate
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBTitleInfoTemplate
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * The VOD info page's list: one row per module (and per flattened recommend item) of the page's
 * template. Each row's render is made once per module by its type (the server's dataType) and kept
 * by module id, so a page, a season or a selection change reaches the render that shows it.
 */
class NBPlayerInfoAdapter(
    private val beacon: BeaconSender<PlayerMessages>,
    data: MutableList<ModuleItem>,
    inflater: LayoutInflater
) : CommonAdapter<ModuleItem>(data, inflater) {

    private var holder: ShareViewModelHolder? = null
    private var recyclerView: RecyclerView? = null
    private var audioModuleId: String? = null

    /** The screen width the rows were laid out for, and the list's share of it. */
    var screenWidth = 0
    var contentWidth = 0

    val cacheTemplateMap: HashMap<String, NBBaseTemplate> by lazy(CacheTemplateMapInit)

    /** The recommend and reservation cards are sized from the list's width (0 until it is laid out). */
    private val listWidthGetter = object : NBWaterFallRecTemplate.ListWidthGetter {
        override val listWidth: Int get() = recyclerView?.width ?: 0
    }

    fun setHolder(holder: ShareViewModelHolder) {
        this.holder = holder
    }

    fun setAudioModuleId(moduleId: String) {
        audioModuleId = moduleId
    }

    fun getData(): List<ModuleItem> = data

    /** Reports the recommend videos shown in the list, each once until the list is reloaded. */
    private val rcListExposureReporter by lazy(ExposureReporterInit)

    /** The list came to rest: the rows in view are recorded for exposure and sent. */
    fun onScrollIdle() {
        val manager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        val first = manager.findFirstVisibleItemPositions(null).minOrNull() ?: return
        val last = manager.findLastVisibleItemPositions(null).maxOrNull() ?: return
        for (i in first.coerceAtLeast(0)..last) {
            data.getOrNull(i)?.let { rcListExposureReporter.recordExposure(it) }
        }
        rcListExposureReporter.flush()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int = data[position].dataInfoType

    override fun obtainLayoutResourceID(viewType: Int): Int = when (viewType) {
        101 -> ResourceIds.LayoutIds.nb_vod_info_item_layout
        102 -> ResourceIds.LayoutIds.nb_operation_inter_layout
        201 -> ResourceIds.LayoutIds.nb_vod_episode_layout
        205 -> ResourceIds.LayoutIds.nb_vod_item_clip_derive
        206 -> ResourceIds.LayoutIds.nb_vod_item_audio_info_layout
        301, 302 -> ResourceIds.LayoutIds.nb_vod_template_common_head_layout
        301999 -> ResourceIds.LayoutIds.nb_vod_item_single_recommend
        302999 -> ResourceIds.LayoutIds.nb_vod_item_water_fall_recommend
        403 -> ResourceIds.LayoutIds.nb_vod_module_reservation_layout
        701, 702 -> ResourceIds.LayoutIds.nb_vod_column_ad
        else -> ResourceIds.LayoutIds.nb_vod_module_empty_layout
    }

    private fun createTemplate(type: Int, view: ViewHelper): NBBaseTemplate? = when (type) {
        101 -> NBTitleInfoTemplate(view, beacon)
        102 -> NBOperationTemplate(view, beacon)
        201 -> NBEpisodeTemplate(view, beacon)
        205 -> NBDeriveClipTemplate(view, beacon)
        206 -> NBAudioInfoTemplate(view, beacon, listWidthGetter)
        301, 302 -> NBCommonHeadTitleTemplate(view, beacon)
        301999 -> NBSingleRecommendTemplate(view, beacon, listWidthGetter)
        302999 -> NBWaterFallRecTemplate(view, beacon, listWidthGetter)
        403 -> NBReservationTemplate(view, beacon, listWidthGetter)
        701, 702 -> NBColumnAdTemplate(view, beacon)
        else -> null
    }

    override fun setUI(holder: ViewHelper, position: Int, data: ModuleItem, payloads: MutableList<Any>) {
        BindHolderAction(holder, data, this).invoke()
    }

    /** The render kept for the module, or a new one for the row, kept under the module's id. */
    fun findOrCreateTemplate(moduleId: String?, type: Int, view: ViewHelper): NBBaseTemplate? {
        val template = moduleId?.let { cacheTemplateMap[it] }?.takeIf { it.holder === view }
            ?: createTemplate(type, view)?.also { it.host = holder }
        view.tag = template
        if (template != null && moduleId != null) {
            cacheTemplateMap[moduleId] = template
        }
        return template
    }

    /** Every row spans both columns but the water-fall recommend items. */
    fun afterBind(data: ModuleItem, view: ViewHelper) {
        (view.view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = data.dataInfoType != 302999
    }

    fun refreshItem(index: Int) {
        if (index in data.indices) {
            data[index].moduleDataId?.let { cacheTemplateMap[it] }?.onClear()
            notifyItemChanged(index)
        }
    }

    fun notifyModuleChanged(moduleId: String?) {
        refreshItem(indexOfModule(moduleId))
    }

    fun selectModule(moduleId: String?) {
        (moduleId?.let { cacheTemplateMap[it] } as? NBFindPlayingTemplate)?.scheduleFindPlaying()
    }

    fun unselectModule(moduleId: String?) {
        moduleId?.let { cacheTemplateMap[it] }?.update()
    }

    fun scrollToModuleId(moduleId: String?) {
        val index = indexOfModule(moduleId)
        if (index < 0) return
        when (val manager = recyclerView?.layoutManager) {
            is StaggeredGridLayoutManager -> manager.scrollToPositionWithOffset(index, 0)
            else -> manager?.scrollToPosition(index)
        }
    }

    fun addPageResult(result: NBPageDataResult) {
        RendPageDataAction(result, this).invoke()
    }

    /** The module's reservation entry of the same live (aid) takes the answered state. */
    fun updateReservation(moduleId: String?, reservation: PlayInfoData.Template.Module.ReservationData) {
        val index = indexOfModule(moduleId)
        val module = data.getOrNull(index) as? PlayInfoData.Template.Module ?: return
        module.reserveInfo = module.reserveInfo?.map { if (TextUtils.equals(it.aid, reservation.aid)) reservation else it }
        refreshItem(index)
    }

    fun setSeasonTab(module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab?) {
        module.moduleId?.let { cacheTemplateMap[it] }?.updateTabs(tab)
    }

    fun setClipSeasonTab(module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab?) {
        setSeasonTab(module, tab)
    }

    /** The recommend rows are laid out anew: their renders show the next list from the start. */
    fun resetRecommend() {
        cacheTemplateMap.values.filter { it.currentModule?.isRecommendModule() == true }.forEach { it.onClear() }
    }

    fun clearItemsForReload() {
        rcListExposureReporter.reset()
        cacheTemplateMap.values.forEach { it.onClear() }
        cacheTemplateMap.clear()
    }

    fun release() {
        cacheTemplateMap.values.forEach { it.onRecycle() }
        cacheTemplateMap.clear()
        recyclerView = null
    }

    private fun indexOfModule(moduleId: String?): Int =
        data.indexOfFirst { it is PlayInfoData.Template.Module && TextUtils.equals(it.moduleId, moduleId) }
}
