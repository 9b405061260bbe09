/*
 * Holds the state of a video detail page and fetches its data over HTTP. Page values live in a
 * key-value store read with getValue2. Some setters write to that store directly; others send a
 * KeyValueEntry, which handleIntent writes with setValue2. Request methods build parameters from
 * the stored play info (PLAY_INFO_DATA), so it should be set first. Each method passes the module
 * or reservation to a callback object that changes it in place, then reports through messageSender
 * (an NBSecondaryResult with a success flag) or through subscribeStateMutable. httpClient and
 * messageSender are injected from outside; while either is null, the matching requests or reports
 * do not happen.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.route2.CollectCallback
import app.nbplayer.PlayerErrorCodes
import app.collect.CollectManager
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.net.JsonVoidCallBack
import com.rallerel.mpdt.statistics.vip.VipEventHelper
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBVipInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play_api.CollectCheckNewEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.core.AppContext
import app.extensions.runSafely
import app.extensions.runSafelyNullable
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import intent.BaseIntent
import app.kv.KeyValueEntry
import app.model2.Response
import app.dlna2.NetworkObserver
import com.rallerel.oversea.play.velvivex.module.messages.CollectMessageParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.playinfo.util.VelviVexInfoDataUtil
import res.R
import app.info.ModuleItem
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import app.util7.ToastUtils
import video.model.VideoInfoData
import viewmodel.BaseViewModel
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.cyvenor.task.http.HttpParams
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.extensions.runBlockOnMainThread
import app.util7.CollectionUtils
import app.util7.UrlUtils

/**
 * Request stubs are kept per kind of request so that a new paged, tab, page or info request can
 * cancel the previous one of the same kind before starting.
 */
class NBInfoShareViewModel : BaseViewModel() {
    /**
     * Stub of the latest requestPagedModule call; it is cancelled before the next one is sent.
     */
    private var moduleRequest: ReservedStub? = null
    /**
     * Stub of the latest requestTabModule call; it is null when no client was set for that call.
     */
    private var tabRequest: ReservedStub? = null
    /**
     * Every request method checks this for null. Some then post a failed NBSecondaryResult, and
     * others silently do nothing.
     */
    var httpClient: HttpClient? = null
    /**
     * Carries MSG_REQUEST_INFO_MOUDLE results to listeners; while it is null those results are
     * dropped.
     */
    var messageSender: BeaconSender<PlayerMessages>? = null

    /*数据信息*/
    internal val playInfoMutable = MutableLiveData<Response<PlayInfoData>>()
    /**
     * Read-only view over playInfoMutable for observers.
     */
    var playInfoLive: LiveData<Response<PlayInfoData>> = playInfoMutable

    private val vipInfoMutable = MutableLiveData<Response<NBVipInfoData>>()
    var vipInfoLive: LiveData<Response<NBVipInfoData>> = vipInfoMutable

    /**
     * DetailCallback sets this to the updated reservation after a toggle. It is null when the
     * toggle could not be sent, when the result is not a success, or after clearLoginData.
     */
    internal val subscribeStateMutable = MutableLiveData<PlayInfoData.Template.Module.ReservationData?>()
    var subscribeState: LiveData<PlayInfoData.Template.Module.ReservationData?> = subscribeStateMutable

    /**
     * Cancelled at the start of requestVideoInfoInternal, so only the newest info request stays
     * live.
     */
    var videoInfoRequest: ReservedStub? = null

    /**
     * Stub of the latest loadModuleData call; it is replaced on every call, and set to null when
     * there is no client.
     */
    private var pageRequest: ReservedStub? = null

    /*模板数据*/
    internal val templateMutable = MutableLiveData<List<ModuleItem>?>()
    var templateLive: LiveData<List<ModuleItem>?> = templateMutable


    /**
     * collectListener.isCollect re-emits operationData here after it updates the collect tab's
     * status.
     */
    private val moduleMutable = MutableLiveData<PlayInfoData.Template.Module>()
    var moduleLive: LiveData<PlayInfoData.Template.Module> = moduleMutable

    /*xmSource只随下一次详情请求上报一次*/
    private var xmSource: String? = null

    /*正在操作收藏的id，同一id的收藏状态查询结果会被忽略*/
    private var collectId: String = ""

    /**
     * The value is sent once, by the next buildVideoInfoParams call, which then clears it.
     */
    fun setXmSource(xmSource: String) {
        this.xmSource = xmSource
    }

    /**
     * Sends the current clip, video and playlist ids under cid, vid and plid. If the module has no
     * url or no client is set, it posts a failed result right away so the listener is not left
     * waiting.
     */
    fun requestCidModule(module: PlayInfoData.Template.Module) {
        val url = module.url
        val client = httpClient
        if (url != null && client != null) {
            val params = ImgoHttpParams()
            getPlayInfoData()?.let {
                it.info?.clip?.clipIdValue?.let { id -> params.put("cid", id) }
                it.info?.video?.videoIdText?.let { id -> params.put("vid", id) }
                it.info?.playlist?.plId?.let { id -> params.put("plid", id) }
            }
            // If the URL provider returns null, the request goes to the module's plain url.
            val requestUrl = runSafelyNullable(RequestDmUpUrlLambda(false, url, params)) ?: url
            client.setHttpWholeResponse(true).request(requestUrl, params, DmUpCallback(true, module, this))
            return
        }
        messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(
            NBSecondaryResult(module, false)).build()
        )
    }

    /**
     * Same shape as requestCidModule, but the clip id goes out under hid and no playlist id is
     * sent.
     */
    fun requestHidModule(module: PlayInfoData.Template.Module) {
        val url = module.url
        val client = httpClient
        if (url != null && client != null) {
            val params = ImgoHttpParams()
            getPlayInfoData()?.let {
                it.info?.clip?.clipIdValue?.let { id -> params.put("hid", id) }
                it.info?.video?.videoIdText?.let { id -> params.put("vid", id) }
            }
            // With shouldSign false, SignedUrlProvider2 returns the url unchanged and leaves
            // params in place for the request.
            val requestUrl = runSafelyNullable(SignedUrlProvider2(false, url, params)) ?: url
            client.setHttpWholeResponse(true).request(requestUrl, params, SurroundCallback(true, module, this))
            return
        }
        messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(
            NBSecondaryResult(module, false)).build()
        )
    }

    /**
     * Type 1 selects the like path and any other value selects dislike. The response body is
     * ignored by JsonVoidCallBack.
     */
    @RunCatching
    fun requestPraise(type: Int) {
        val params = buildCommonParams()
        val url = "https://vc.service.example" + if (type == 1) "/v3/like" else "/v3/dislike"
        httpClient?.request(url, params, JsonVoidCallBack())
    }

    /**
     * Action 1 adds a collect entry and any other action removes it. The type is 1 for a usable
     * vid, else 4 for a usable plId, else 3; a value counts as usable when it is non-empty and not
     * "0". Example: vid "0" and plId "88" give type 4.
     */
    @RunCatching
    fun requestCollect(action: Int, collectEntity: CollectMessageParams) {
        val isCollect = action == 1
        var collectId = collectEntity.clipId
        var videoId = collectEntity.vid
        var plId = collectEntity.plId
        val type = if (!TextUtils.isEmpty(videoId) && !TextUtils.equals(videoId, "0")) {
            1
        } else if (!TextUtils.isEmpty(plId) && !TextUtils.equals(plId, "0")) {
            4
        } else {
            3
        }
        // On add, only the id that chose the type is kept. With a usable vid, clipId and plId are
        // blanked; with a usable plId, clipId and vid are blanked; with type 3, all are kept. On
        // remove, all ids pass through unchanged.
        if (isCollect) {
            if (!TextUtils.isEmpty(videoId) && !TextUtils.equals(videoId, "0")) {
                collectId = ""
                plId = ""
            } else if (!TextUtils.isEmpty(plId) && !TextUtils.equals(plId, "0")) {
                collectId = ""
                videoId = ""
            }
        }
        // isCollect ignores status results whose vid equals this value while it is non-empty. When
        // adding with a usable vid, it is "" here, so no result is ignored.
        this.collectId = collectId ?: ""
        // The first argument is the inverse of action == 1, so it is true for a removal.
        CollectManager.getInstance().updateCollect(!isCollect, collectId, plId, videoId, type, collectListener)
    }


    /**
     * Returns empty params when no play info is stored; each id is added only when present.
     */
    @RunCatching
    private fun buildCommonParams(): ImgoHttpParams {
        val params = ImgoHttpParams()
        getPlayInfoData()?.info?.also { info ->
            info.video?.videoIdText?.let { params.put("vid", it) }
            info.clip?.clipIdValue?.let { params.put("cid", it) }
            info.playlist?.plId?.let { params.put("pid", it) }
        }
        return params
    }

    /**
     * next asks for 30 items and a backward load asks for 10. Either way pageNum is the module's
     * current pageNum plus 1; for example, pageNum 2 requests 3. The whole body runs inside
     * runSafely and returns early when the module has no url.
     */
    fun loadModuleData(module: PlayInfoData.Template.Module, next: Boolean = true) {
        runSafely {
            val url = module.url ?: return@runSafely
            val params = buildModuleParams(module)
            params.put("pageSize", if (next) 30 else 10)
            module.media?.page?.let {
                params.put("pageNum", it.pageNum + 1)
            }
            // Cancels the previous page load so a late response cannot overwrite the newer one.
            pageRequest?.also {
                httpClient?.cancel(it)
            }
            pageRequest = httpClient?.setHttpWholeResponse(true)?.let {
                val requestUrl = runSafelyNullable(WholeUrlProvider(false, url, params)) ?: url
                it.request(requestUrl, params, ModuleInfoCallback(true, this, module))
            }
        }
    }

    /**
     * Run after a first module load so that later paging starts from the loaded page. For example,
     * a page with pageNum 3 gets minPage = maxPage = 3, and computePageNum then asks for 4 forward
     * or 2 backward.
     */
    internal fun applyMediaTail(medias: PlayInfoData.Template.Module.Medias?) {
        var foundInTabs = false
        medias?.tabs?.let { tabs ->
            if (tabs.isNotEmpty()) {
                // Only the first tab with current == 1 takes the list and page. When there is no
                // such tab, or no tabs at all, the module-level page is used instead.
                val currentTab = tabs.firstOrNull { it.current == 1 }
                currentTab?.let { t ->
                    t.listTab = medias.list
                    t.pageTab = medias.page
                    medias.page?.let {
                        t.pageTab?.maxPage = it.pageNum
                        t.pageTab?.minPage = it.pageNum
                    }
                    foundInTabs = true
                }
            }
        }
        if (!foundInTabs) {
            medias?.page?.let {
                it.maxPage = it.pageNum
                it.minPage = it.pageNum
            }
        }
    }

    /**
     * Merges a fetched page into module.media, and stops without change when medias, its list or
     * its page is null. next appends the items and raises maxPage; otherwise it prepends them and
     * lowers minPage. Example: with min = max = 3, fetching page 4 with next appends and sets
     * maxPage 4, then fetching page 2 backward prepends and sets minPage 2.
     */
    internal fun addMediaList(medias: PlayInfoData.Template.Module.Medias?, module: PlayInfoData.Template.Module, next: Boolean) {
        medias ?: return
        val list = medias.list ?: return
        val serverPage = medias.page ?: return
        var handledTab: PlayInfoData.Template.Module.Medias.Tab? = null
        module.media?.tabs?.let { tabs ->
            if (tabs.isNotEmpty()) {
                // The page number is tracked on the current tab when there is one, so each tab
                // keeps its own min and max.
                handledTab = tabs.firstOrNull { it.current == 1 }
                handledTab?.let { tab ->
                    tab.pageTab?.pageNum = serverPage.pageNum
                    if (next) {
                        tab.listTab?.addAll(list)
                        tab.pageTab?.maxPage = serverPage.pageNum
                    } else {
                        tab.listTab?.addAll(0, list)
                        tab.pageTab?.minPage = serverPage.pageNum
                    }
                }
            }
        }
        // Runs when the module has no tabs or no tab has current == 1.
        if (handledTab == null) {
            module.media?.page?.pageNum = serverPage.pageNum
            if (next) {
                module.media?.list?.addAll(list)
                module.media?.page?.maxPage = serverPage.pageNum
            } else {
                module.media?.list?.addAll(0, list)
                module.media?.page?.minPage = serverPage.pageNum
            }
        }
    }

    /**
     * A missing url posts a failed result. A missing client posts nothing.
     */
    fun requestRecommendModule(module: PlayInfoData.Template.Module) {
        val url = module.url
        if (url == null) {
            messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(
                NBSecondaryResult(module, false)).build()
            )
            return
        }
        val params = buildModuleParams(module)
        // The page size is set only for recommend modules: 30 on a large screen and 10 otherwise.
        if (module.isRecommendModule()) {
            params.put("pageSize", if (ScreenStatusDetector.largeScreen) 30 else 10)
        }
        httpClient?.setHttpWholeResponse(true)?.also {
            val requestUrl = runSafelyNullable(RecommendWholeUrlProvider(false, url, params)) ?: url
            it.request(requestUrl, params, MediaCallback(true, module, this))
        }
    }

    fun reset() {
    }

    /**
     * Collects the stored clip, video and playlist ids, the current tab, the series id and a fixed
     * platform value. Ids that are absent are left out.
     */
    fun buildModuleParams(module: PlayInfoData.Template.Module): ImgoHttpParams {
        val playInfo = getPlayInfoData()
        val params = ImgoHttpParams()
        playInfo?.info?.clip?.clipIdValue?.let {
            params.put("clipId", it) // 1:用视频的clipid
        }
        playInfo?.info?.video?.videoIdText?.let {
            params.put("videoId", it) // 1:用视频的vid
        }
        playInfo?.info?.playlist?.plId?.let {
            params.put("plId", it)
        }
        // The current tab's tabId is put under the clipId key after the play-info clip id.
        // requestPagedModule later puts the play-info clip id back for dataType 205.
        module.media?.tabs?.firstOrNull { it.current == 1 }?.let { tab ->
            params.put("clipId", tab.tabId)
        }
        getSeriesId()?.let {
            params.put("seriesId", it) // 1:这个地方赋值的是seriesId
        }
        params.put("platform", 12)
        return params
    }

    /**
     * Cancels the previous tab request first, so only the last tab chosen gets an answer.
     */
    fun requestTabModule(module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab, fromClipId: String?) {
        tabRequest?.run {
            httpClient?.cancel(this)
        }
        val params = buildModuleParams(module)
        // For dataType 205, fromClipId is sent as clipId and the tab as currentClipId. For 207 the
        // tab goes out as tabId. Other types send only the module params.
        if (module.dataType == 205) {
            params.put("clipId", fromClipId)
            params.put("currentClipId", tab.tabId)
        } else if (module.dataType == 207) {
            params.put("tabId", tab.tabId)
        }
        val url = module.url ?: ""
        var requestStub: ReservedStub? = null
        httpClient?.also {
            val requestUrl = runSafelyNullable(RequestClipSeasonUrlLambda(false, url, params)) ?: url
            requestStub = it.setHttpWholeResponse(true).request(requestUrl, params,  RequestClipSeasonCallBack(true, tab, this, module))
        }
        tabRequest = requestStub
    }

    /**
     * Queries collect status for the stored ids; the answer arrives in collectListener.isCollect.
     * Here the type keys on clipId: 1 for a usable clipId, else 4 for a usable plid, else 3.
     * Arguments are passed in the order videoId, plid, clipId.
     */
    fun reportPlayRecord() {
        val playInfoData = getPlayInfoData()
        val videoId = playInfoData?.videoId
        val clipId = playInfoData?.clipId
        val plid = playInfoData?.plid
        val type = if (!TextUtils.isEmpty(clipId) && !TextUtils.equals(clipId, "0")) {
            1
        } else if (!TextUtils.isEmpty(plid) && !TextUtils.equals(plid, "0")) {
            4
        } else 3
        CollectManager.getInstance().checkCollectStatus(videoId, plid, clipId, type, collectListener)
    }


    /**
     * Shared by requestCollect and reportPlayRecord. The start, success and failure callbacks
     * clear collectId, which ends the window in which isCollect ignores results.
     */
    private val collectListener = object : CollectCallback {
        override fun collectSuccess() {
            collectId = ""
            ToastUtils.showBottomResourceToast(R.string.vod_panel_collectioned)
        }

        override fun collectFail() {
            collectId = ""
        }

        override fun removeSuccess() {
            collectId = ""
            ToastUtils.showBottomResourceToast(R.string.vod_panel_collection_cancelled)
        }

        override fun onCollectStart() {
            collectId = ""
        }

        override fun onCollectStatus(collectNum: Int) {

        }

        override fun onCollectCancel() {

        }

        override fun isCollect(collectCheckEntity: CollectCheckNewEntity?, isCollect: Boolean) {
            var isCollect = isCollect
            // A status answer for the id currently being changed is dropped, so a stale check
            // cannot undo a pending add or remove.
            if (collectId.length > 0 && collectCheckEntity?.data?.vid == collectId)
                return

            // 有查询结果时只会改为已收藏，没有结果时视为未收藏
            if (collectCheckEntity?.data != null) {
                if (collectCheckEntity.data.isCollect == 1) {
                    isCollect = true
                }
            } else {
                isCollect = false
            }
            // Only the first toolInfo tab of type "2" is updated, to status 1 or 0. Nothing is
            // emitted when no operation data is stored.
            operationData?.let { m ->
                m.toolInfo?.tabs?.firstOrNull { TextUtils.equals(it.type, "2") }?.let {
                    it.status = if (isCollect) 1 else 0
                }
                moduleMutable.value = m
            }
        }
    }

    /**
     * Recommend modules and dataType 801 always page forward from pageNum + 1, and back is ignored
     * for them. Other modules use computePageNum. A result of -1 means no page is left, and
     * nothing is sent.
     */
    fun requestPagedModule(module: PlayInfoData.Template.Module, clipTab: PlayInfoData.Template.Module.Medias.Tab?, back: Boolean) {

        val pageNum = if (module.isRecommendModule() || module.dataType == 801) {
            module.media?.page?.let {
                it.pageNum.plus(1)
            } ?: -1
        } else {
            computePageNum(module, clipTab, back)
        }

        if (pageNum == -1) return
        val url = module.url?:return
        val params = buildModuleParams(module)
        // dataType 201 sends an empty videoId instead of the stored one.
        if (module.dataType == 201) {
            params.put("videoId", "")
        }
        if (module.isRecommendModule()) {
            // Recommend modules use a fixed size of 10 here, while requestRecommendModule uses 30
            // on large screens.
            params.put("pageSize", 10) // 1:recommend的pageSize10
        }
        if (module.dataType == 205) {
            val clipId = getPlayInfoData()?.clipId ?: "" // 1:需要重新赋值，原本的clipId编程tab的值
            params.put("clipId", clipId)
            params.put("currentClipId", clipTab?.tabId ?: "")
        }
        params.put("pageNum", pageNum)
        // For 207, the tab is sent only when one was given and it has a tabId.
        if (module.dataType == 207 && clipTab != null) {
            clipTab.tabId?.let {
                params.put("tabId", it)
            }
        }
        // Cancels the previous page request, so fast scrolling leaves one request in flight.
        moduleRequest?.run {
            httpClient?.cancel(this)
        }
        moduleRequest =  httpClient?.setHttpWholeResponse(true)?.let {
            val requestUrl = runSafelyNullable(ParamSignedUrlSupplier(false, url, params)) ?: url
            it.request(requestUrl, params, PageInfoCallback(true, this, module, back))
        }
    }

    /*back为true时取下一页，否则取上一页，没有可取的页时返回-1*/
    fun computePageNum(
        module: PlayInfoData.Template.Module,
        clipTab: PlayInfoData.Template.Module.Medias.Tab?,
        back: Boolean
    ): Int {
        // Uses the tab's page when the tab has one, else the module's page.
        val currentPage = clipTab?.pageTab ?: module.media?.page
        var ret: Int
        var totalPage: Int
        if (back) {
            // Example forward: maxPage 3 with pageTotal 5 gives 4, and maxPage 5 with pageTotal 5
            // gives -1. With no page, both values are 0, which gives -1.
            ret = currentPage?.maxPage ?: 0
            totalPage = currentPage?.pageTotal ?: 0
            ret = if (totalPage > ret) ret + 1 else -1
        } else {
            // Example backward: minPage 3 gives 2, while minPage 1 or no page gives -1.
            ret = currentPage?.minPage ?: -1
            totalPage  = ret
            ret = if (totalPage > 1) ret - 1 else -1
        }
        return ret
    }


    /**
     * Stored directly with setValue2; it reads as "" when unset.
     */
    var vodSeriesFromMould: String
        get() = getValue2("VOD_SERIES_FROM_MOULD") as String? ?: ""
        set(fromMould) {
            setValue2("VOD_SERIES_FROM_MOULD", fromMould)
        }


    /**
     * Reads false until it is set.
     */
    var isReportSeriesPlay: Boolean
        get() = getValue2("IS_REPORT_SER_PLAY") as Boolean? ?: false
        set(value) {
            setValue2("IS_REPORT_SER_PLAY", value)
        }

    /*当前播放的模块数据*/
    var currentModule: PlayInfoData.Template.Module?
        get() = getValue2("CURRENT_MODULE") as PlayInfoData.Template.Module?
        private set(value) {
            // Only postCurrentModule writes this, and it moves the old value into lastModule
            // first.
            setValue2("CURRENT_MODULE", value)
        }

    /**
     * An unchecked cast of the stored value; it is null when nothing was posted.
     */
    fun getCurrentList(): List<PlayInfoData.Template.Module.Medias.MediaItem>? {
        return getValue2("CURRENT_LIST") as List<PlayInfoData.Template.Module.Medias.MediaItem>?
    }

    /**
     * Stores the list, then sets CURRENT_VIDEO to its selected item.
     */
    fun postCurrentList(list: List<MediaItem>?) {
        runSafely {
            setValue2("CURRENT_LIST", list)
            setCurrentVideoFromList(list)
        }
    }

    /**
     * A null list leaves CURRENT_VIDEO unchanged. A list with no selected item stores null. For a
     * list with several selected items, the first one wins.
     */
    fun setCurrentVideoFromList(list: List<MediaItem>?) {
        list?.let {
            val current = list.firstOrNull { it.selected }
            setValue2("CURRENT_VIDEO", current)
        }
    }

    /**
     * Changed only through setCurrentVideoFromList.
     */
    val currentVideo: PlayInfoData.Template.Module.Medias.MediaItem?
        get() = getValue2("CURRENT_VIDEO") as MediaItem?

    var nextVideo: PlayInfoData.Template.Module.Medias.MediaItem?
        get() = getValue2("NEXT_VIDEO") as MediaItem?
        set(value) {
            // Written as a KeyValueEntry intent rather than through setValue2; handleIntent is
            // what stores such entries.
            sendIntent(KeyValueEntry("NEXT_VIDEO", value))
        }

    var nextModuleOfVideo: PlayInfoData.Template.Module?
        get() = getValue2("NEXT_MODULE_OF_VIDEO") as PlayInfoData.Template.Module?
        set(value) {
            sendIntent(KeyValueEntry("NEXT_MODULE_OF_VIDEO", value))
        }

    var lastVideo: PlayInfoData.Template.Module.Medias.MediaItem?
        get() = getValue2("LAST_VIDEO") as MediaItem?
        set(value) {
            sendIntent(KeyValueEntry("LAST_VIDEO", value))
        }

    var lastModule: PlayInfoData.Template.Module?
        get() = getValue2("LAST_MODULE") as PlayInfoData.Template.Module?
        set(value) {
            setValue2("LAST_MODULE", value)
        }


    /**
     * Written by setOperationData and updated in place by collectListener.isCollect.
     */
    val operationData: PlayInfoData.Template.Module?
        get() = getValue2("OPERATION_DATA") as PlayInfoData.Template.Module?

    var realPlayTime: Int
        get() = getValueOrDefault("CURRENT_REAL_PLAY_TIME", 0) as Int
        set(value) {
            // Reads 0 until it is set.
            setValue2("CURRENT_REAL_PLAY_TIME", value)
        }

    /**
     * Returns null when the key has never been stored.
     */
    fun getRecommendFullscreenModule(): PlayInfoData.Template.Module? {
        return getValueOrDefault("RECOMMEND_4_FULLSCREEN_MODULE", null)
    }

    /**
     * Sends only the tab's id as clipId, with none of the play-info ids. An absent url becomes "".
     */
    fun requestTabDetail(module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab, modelTab: Boolean) {
        val params = ImgoHttpParams()
        params.put("clipId", tab.tabId)
        val url = module.url ?: ""
        httpClient?.also {
            val requestUrl = runSafelyNullable(SignedUrlProviderAlt(false, url, params)) ?: url
            it.setHttpWholeResponse(true).request(requestUrl, params,  SeasonCallback(true, tab, this, module, modelTab))
        }
    }

    /**
     * Requires a non-empty url, unlike the sibling methods, which only check for null. It adds the
     * device uuid and ticket to the stored ids.
     */
    fun requestModuleDetail(module: PlayInfoData.Template.Module) {
        val url = module.url
        val client = httpClient
        if (url?.isNotEmpty() == true && client != null) {
            val params = ImgoHttpParams()

            getPlayInfoData()?.info?.clip?.clipIdValue?.let {
                params.put("clipId", it)
            }
            getPlayInfoData()?.info?.video?.videoIdText?.let {
                params.put("videoId", it) // 1:videoid
            }
            params.put("uuid", DeviceInfo.getUuid())
            params.put("ticket", DeviceInfo.getTicket())
            val requestUrl = runSafelyNullable(SignedUrlProviderFallback(false, url, params)) ?: url
            client.setHttpWholeResponse(true).request(requestUrl, params, ReserveInfoCallback(true,  module, this))
        } else {
            messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(
                NBSecondaryResult(module, false)).build()
            )
        }
    }


    /**
     * Goes through the intent path, so collectListener reads the module handleIntent stored.
     */
    fun setOperationData(module: PlayInfoData.Template.Module) {
        sendIntent(KeyValueEntry("OPERATION_DATA", module))
    }


    /**
     * The old module moves to lastModule only when one exists, so clearing twice keeps the module
     * from before the first clear.
     */
    fun postCurrentModule(m: PlayInfoData.Template.Module?, seriesId: String?) {
        runSafely {
            currentModule?.let {
                lastModule = it
            }
            currentModule = m
            if (seriesId != null) {
                // With a series id, the selectable items of m become the current list, and the
                // selected one becomes the current video.
                val list = VelviVexInfoDataUtil.findSelectableItems(m, seriesId)
                postCurrentList(list)
            } else {
                // Stores a null list; CURRENT_VIDEO keeps its old value, because
                // setCurrentVideoFromList ignores null.
                postCurrentList(null)
                setCurrentVideoFromList(null)
            }
        }
    }

    /**
     * Moves the current module to lastModule and clears the current list.
     */
    fun clearCurrentModule() {
        postCurrentModule(null, null)
    }

    /**
     * Missing sub-objects leave their keys out, while a present object with a null id gives "".
     * For example, info with only a video gives channel_id, video_id and source.
     */
    fun buildVipStatParams(data: PlayInfoData?): Map<String, String> {
        val params = HashMap<String, String>()
        data?.info?.let {
            params["channel_id"] = it.fstlvlTypeId ?: ""
        }
        data?.info?.video?.let { params["video_id"] = it.videoIdText ?: "" }
        data?.info?.clip?.let {
            params["clip_id"] = it.clipIdValue ?: ""
            params["show_mode"] = it.showModeValue ?: ""
        }
        data?.info?.playlist?.let { params["pl_id"] = it.plId ?: "" }
        params["source"] = "intel_play_page_vip_tab"
        return params
    }

    /**
     * The elvis applies to the whole let block, so a failed result is posted when either the url
     * or httpClient is null. With both present, also returns the client, and nothing is posted.
     */
    fun requestClipModule(module: PlayInfoData.Template.Module) {
        val url = module.url
        url?.let {
            httpClient?.also {
                val params = ImgoHttpParams()
                getPlayInfoData()?.info?.clip?.clipIdValue?.let {
                    params.put("clipId", it)
                }
                getPlayInfoData()?.info?.video?.videoIdText?.let {
                    params.put("videoId", it) // 1:视频的videoId
                }
                getPlayInfoData()?.info?.playlist?.plId?.let {
                    params.put("plId", it) // 1:视频的plId
                }
                val requestUrl = runSafelyNullable(SignedUrlSupplier(false, url, params)) ?: url
                it.setHttpWholeResponse(true).request(requestUrl, params, MusicInfoCallback(true, module, this))
            }
        } ?: messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").withData(
                NBSecondaryResult(module, false)).build()
            )
    }

    /**
     * Ids are left out when empty or when they hold the literal text "null". The from and to
     * fields, previewType and isRefresh are added only when present or set.
     */
    fun buildVideoInfoParams(data: VideoInfoData, isRefresh: Boolean): ImgoHttpParams {
        val params = ImgoHttpParams()
        if (!TextUtils.isEmpty(data.videoId) && !TextUtils.equals("null", data.videoId)) {
            params.put("videoId", data.videoId)
        }
        if (!TextUtils.isEmpty(data.clipId) && !TextUtils.equals("null", data.clipId)) {
            params.put("clipId", data.clipId)
        }
        if (!TextUtils.isEmpty(data.plId) && !TextUtils.equals("null", data.plId)) {
            params.put("plId", data.plId)
        }
        data.fromCliId?.let { params.put("fromClipId", it) }
        data.fromPlId?.let { params.put("fromPlId", it) }
        data.fromModuleId?.let { params.put("fromModuleId", it) }
        data.toModuleId?.let { params.put("toModuleId", it) }
        data.previewType?.let { params.put("previewType", it) }
        if (isRefresh) {
            params.put("isRefresh", 1)
        }
        params.put("platform", 12)
        // 1:填充本地播放数据
        val clipInfo = data.getPlayData()
        // Without local play data, both local fields are still sent, as empty strings.
        if (clipInfo != null) {
            params.put("localPlayVideoId", "" + clipInfo.vid)
            params.put("localVideoWatchTime", "" + clipInfo.watchTime)
        } else {
            params.put("localPlayVideoId", "")
            params.put("localVideoWatchTime", "")
        }
        // xmSource is cleared after one use, so it goes with exactly one info request.
        if (!TextUtils.isEmpty(xmSource)) {
            params.put("xmSource", xmSource)
            xmSource = null
        }
        // keepPlay is 1 when no play info or no clip is stored. With a stored clip, it is 1 only
        // when that clip id is non-empty and data.isClipChanged reports a change for it, otherwise
        // 0; for example, a stored clip id of "" gives 0.
        var keepPlay = 1
        getPlayInfoData()?.let {
            it.info?.clip?.let { clip ->
                val newClipId = clip.clipIdValue
                keepPlay = if (!newClipId.isNullOrEmpty() && data.isClipChanged(newClipId)) {
                    1
                } else {
                    0
                }
            }
        }
        params.put("keepPlay",keepPlay)
        return params
    }

    fun requestVideoInfo(videoInfo: VideoInfoData) {
        requestVideoInfoInternal(videoInfo, false)
    }

    /**
     * Cancels the earlier info request, raises the requesting flag, then sends the new request;
     * InfoDataCallback takes the reply.
     */
    fun requestVideoInfoInternal(videoInfo: VideoInfoData, isRefresh: Boolean) {
        videoInfoRequest?.run {
            httpClient?.cancel(this)
        }
        setPlayInfoRequesting(true)
        val  playInfoUrl = "https://thor.service.example/v1/vod/info"
        httpClient?.let {
            val stub = it.setHttpWholeResponse(true)
            val params = buildVideoInfoParams(videoInfo, isRefresh)
            val requestUrl = runSafelyNullable(WholeUrlForInfo(false, playInfoUrl, params)) ?: playInfoUrl
            videoInfoRequest =  stub.request(requestUrl, params,  InfoDataCallback(true, this))
        }
    }



    /**
     * Returns the clip info of the first module whose dataInfoType is 101, or null.
     */
    fun findClipInfo(data: PlayInfoData?): PlayInfoData.Template.Module.ClipInfo2? {
        return data?.template?.modules?.firstOrNull { it.dataInfoType == 101 }?.clipInfo
    }

    /**
     * Uses the real display size, rotated so the sides compare the same way in any orientation.
     * Example: 1080x2340 gives 2.17, which returns 1; 1080x1920 gives 1.78, which returns 0. A
     * zero-sized side returns 0.
     */
    fun getScreenAspectFlag(): Int {
        val wm = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        val width = size.x
        val height = size.y
        val shortSide: Float
        val longSide: Float
        if (width < height) {
            shortSide = width.toFloat()
            longSide = height.toFloat()
        } else {
            shortSide = height.toFloat()
            longSide = width.toFloat()
        }
        if (shortSide > 0.0f && longSide > 0.0f) {
            val aspectRatio = longSide / shortSide

            return if (aspectRatio >= 1.97f) 1 else 0
        }
        return 0
    }

    /**
     * The id is the clip id, or the plIdText when the clip id is empty, then "_" and the video id.
     * For example, clip "c1" and video "v9" give "c1_v9".
     */
    fun reportVipEvent(ctx: Context) {
        val playInfoData = getPlayInfoData()
        playInfoData?.let { playInfo ->
            playInfo.info?.let { info ->
                info.video?.let { video ->
                    val vid = StringBuilder()
                    if (!TextUtils.isEmpty(video.clipId)) {
                        vid.append(video.clipId)
                    } else {
                        vid.append(video.plIdText)
                    }
                    vid.append('_').append(video.videoIdText)
                    VipEventHelper.reportPv(ctx, vid.toString(), 12, "I")
                }
            }
        }
    }

    /**
     * Gives short side x long side in any orientation, for example "1080x2340".
     */
    val ratio: String
        get() {
            val context = AppContext.getContext()
            val screenWidth = ScreenUtil.getScreenWidth(context)
            val screenHeight = ScreenUtil.getScreenHeight(context)
            val shortSide = screenWidth.coerceAtMost(screenHeight)
            val longSide = screenHeight.coerceAtLeast(screenWidth)
            return "${shortSide}x${longSide}"
        }

    /**
     * Network type 0 maps to mobile and 1 to wifi; anything else gives "".
     */
    val networkType: String
        get() {
            return when (NetworkObserver.getNetworkType()) {
                0 -> "mobile"
                1 -> "wifi"
                else -> ""
            }
        }

    /**
     * Null when there is no play info or it has no series.
     */
    fun getSeriesId(): String? {
        getPlayInfoData()?.info?.series?.let {
            return it.seriesIdValue
        }
        return null
    }

    fun restoreFromBundle(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        bundle.getSerializable("INTENT_DATA_RESULT")
    }

    /**
     * Does nothing unless isRetryableError accepts the dataType. 403, 601, 602 and 206 have their
     * own requests, and every other type goes to requestRecommendModule.
     */
    fun dispatchModuleRequest(module: PlayInfoData.Template.Module) {
        if (PlayerErrorCodes.INSTANCE.isRetryableError(module.dataType).not()) return
        when(module.dataType) {
            403 -> requestModuleDetail(module)
            601 -> requestHidModule(module)
            602 -> requestCidModule(module)
            206 -> requestClipModule(module)
            else -> requestRecommendModule(module)
        }
    }

    /**
     * Request builders read this value, so set it before asking for module, tab or page data.
     */
    fun setPlayInfoData(playInfoData: PlayInfoData) {
        sendIntent(KeyValueEntry("PLAY_INFO_DATA", playInfoData))
    }

    fun getPlayInfoData(): PlayInfoData? {
        return getValue2("PLAY_INFO_DATA") as PlayInfoData?
    }

    fun setTemplateInfoData(data: List<ModuleItem>?) {
        sendIntent(KeyValueEntry("TEMPLATE_INFO_DATA", data))
    }

    fun getTemplateInfo(): List<ModuleItem>? {
        return getValue2("TEMPLATE_INFO_DATA") as List<ModuleItem>?
    }

    fun setPlayInfoRequesting(isRequesting: Boolean) {
        sendIntent(KeyValueEntry("PLAY_INFO_REQUESTING", isRequesting))
    }

    fun isPlayInfoRequesting(): Boolean {
        return getValueOrDefault("PLAY_INFO_REQUESTING", false) as Boolean
    }

    /**
     * Only KeyValueEntry intents are handled; their key and value go straight into the store.
     */
    override fun handleIntent(intent: BaseIntent) {
        when (intent) {
            is KeyValueEntry -> setValue2(intent.key, intent.value)
        }
    }

    /** Drops what the page holds for a signed-in user: the reservation state it shows. */
    fun clearLoginData() {
        subscribeStateMutable.value = null
    }

    /**
     * Status 1 selects the unsub path and any other status selects sub. When the request returns a
     * stub, the method returns and DetailCallback reports later. With no client or no stub, null
     * is posted right away.
     */
    fun toggleSubscribe(data: PlayInfoData.Template.Module.ReservationData) {
        var path =
            if (data.yyStatus == 1) "https://yy.service.example/yy/unsub" else "https://yy.service.example/yy/sub"
        val params = ImgoHttpParams()
        params.put("uuid", DeviceInfo.getUuid())
        params.put("aid", data.aid)
        params.put("type", data.type)
        httpClient?.also {
            val requestUrl = runSafelyNullable(SignedUrlProvider2(false, path, params)) ?: path
            if(it.setHttpWholeResponse(true).request(requestUrl, params, DetailCallback(true, data,  this)) != null) return
        }
        subscribeStateMutable.postValue(null)
    }

    /**
     * These constants match the literal keys used above, but the accessors use the literals.
     * Changing a constant alone does not change what is stored or read.
     */
    object Keys {
        const val INTENT_DATA_RESULT = "INTENT_DATA_RESULT"
        const val PLAY_INFO_DATA = "PLAY_INFO_DATA"
        const val TEMPLATE_INFO_DATA = "TEMPLATE_INFO_DATA"
        const val CURRENT_MODULE = "CURRENT_MODULE"
        const val LAST_MODULE = "LAST_MODULE"
        const val CURRENT_LIST = "CURRENT_LIST"
        const val CURRENT_LIST_MORE = "CURRENT_LIST_MORE"
        const val CURRENT_VIDEO = "CURRENT_VIDEO"
        const val NEXT_VIDEO = "NEXT_VIDEO"
        const val NEXT_MODULE_OF_VIDEO = "NEXT_MODULE_OF_VIDEO"
        const val LAST_VIDEO = "LAST_VIDEO"
        const val OPERATION_DATA = "OPERATION_DATA"
        const val PLAY_INFO_REQUESTING = "PLAY_INFO_REQUESTING"
        const val RECOMMEND_HALF_LIST = "RECOMMEND_HALF_LIST"
        const val RECOMMEND_MODULE = "RECOMMEND_MODULE"
        const val IS_REPORT_SER_PLAY = "IS_REPORT_SER_PLAY"
        const val VOD_SERIES_FROM_MOULD = "VOD_SERIES_FROM_MOULD"
        const val CURRENT_REAL_PLAY_TIME = "CURRENT_REAL_PLAY_TIME"
        const val SAY_HI_REQUEST_DATA = "SAY_HI_REQUEST_DATA"
        const val RECOMMEND_4_FULLSCREEN_MODULE = "RECOMMEND_4_FULLSCREEN_MODULE"
        const val MSG_RECOMMEND_FULLSCREEN_PAGE_RESULT = "MSG_RECOMMEND_FULLSCREEN_PAGE_RESULT"
        const val REQUEST_INFO_DATA = "REQUEST_INFO_DATA"
    }
}

/**
 * With runOnMain true, the reply is handled by DetailSuccessTask or DetailFailedTask inside
 * runBlockOnMainThread; otherwise the same steps run inline. On a success result, the reservation
 * takes the count and count text from the response, its status flips 0 to 1 and any other value to
 * 0, and it is posted; in every other case null is posted.
 */
private class DetailCallback(
    val runOnMain: Boolean,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<PlayInfoData.Template.Module.ReservationData>>() {

    override fun failed(
        data: Response<PlayInfoData.Template.Module.ReservationData>?,
        errType: Int,
        errCode: Int,
        errMsg: String?,
        throwable: Throwable?
    ) {
        // errType is stored as httpCode and errCode as serverCode, together with getErrorType().
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@DetailCallback.getErrorType()
            this.throwable = throwable
            httpCode = errType
            serverCode = errCode
            errorMsg = errMsg
        }

        // Failure goes through the same update as success, but the response is wrapped as a
        // Result2.Failure that carries errorInfo.
        if (runOnMain) {
            runBlockOnMainThread { DetailFailedTask(data, errorInfo, reservation, model).invoke() }
        } else {
            Result2.Failure<Response<PlayInfoData.Template.Module.ReservationData>>(data as Response<PlayInfoData.Template.Module.ReservationData>?, errorInfo)
                .takeIf { it.isSuccess }?.apply {
                    val item = this.data.data
                    reservation.apply {
                        this.yyNumFormat = item?.yyNumFormat
                        this.yyNum = item?.yyNum ?: 0
                        // Example: status 0 becomes 1, while both 1 and 2 become 0.
                        this.yyStatus = if (yyStatus == 0) 1 else 0
                    }
                    model.subscribeStateMutable.postValue(reservation)
                } ?: model.subscribeStateMutable.postValue(null)
        }
    }

    override fun success(data: Response<PlayInfoData.Template.Module.ReservationData>?) {
        if (runOnMain) {
            runBlockOnMainThread { DetailSuccessTask(data, reservation, model).invoke() }
        } else {
            Result2.Success<Response<PlayInfoData.Template.Module.ReservationData>>(data as Response<PlayInfoData.Template.Module.ReservationData>?)
                .takeIf { it.isSuccess }?.apply {
                    val item = this.data.data
                    reservation.apply {
                        this.yyNumFormat = item?.yyNumFormat
                        this.yyNum = item?.yyNum ?: 0
                        this.yyStatus = if (yyStatus == 0) 1 else 0
                    }
                    model.subscribeStateMutable.postValue(reservation)
                } ?: model.subscribeStateMutable.postValue(null)
        }
    }
}

/**
 * Function0 wrapper that lets runBlockOnMainThread run the failure handling of DetailCallback.
 */
private class DetailFailedTask(
    val data: Any?,
    val errorInfo: ErrorInfo,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = publishDetailFailure()

    fun publishDetailFailure() {
        Result2.Failure<Response<PlayInfoData.Template.Module.ReservationData>>(data as Response<PlayInfoData.Template.Module.ReservationData>?, errorInfo)
            .takeIf { it.isSuccess }?.apply {
                val item = this.data.data
                reservation.apply {
                    this.yyNumFormat = item?.yyNumFormat
                    this.yyNum = item?.yyNum ?: 0
                    this.yyStatus = if (yyStatus == 0) 1 else 0
                }
                model.subscribeStateMutable.postValue(reservation)
            } ?: model.subscribeStateMutable.postValue(null)
    }
}

/**
 * Function0 wrapper that lets runBlockOnMainThread run the success handling of DetailCallback.
 */
private class DetailSuccessTask(
    val data: Any?,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = publishDetail()

    fun publishDetail() {
        Result2.Success<Response<PlayInfoData.Template.Module.ReservationData>>(data as Response<PlayInfoData.Template.Module.ReservationData>?)
            .takeIf { it.isSuccess }?.apply {
                val item = this.data.data
                reservation.apply {
                    this.yyNumFormat = item?.yyNumFormat
                    this.yyNum = item?.yyNum ?: 0
                    this.yyStatus = if (yyStatus == 0) 1 else 0
                }
                model.subscribeStateMutable.postValue(reservation)
            } ?: model.subscribeStateMutable.postValue(null)
    }
}

/**
 * Replaces module.media with the response body. It posts a failed NBSecondaryResult when the
 * result is not a success or the list is empty. Otherwise it first runs applyMediaTail to set up
 * paging, then posts success. runOnMain chooses between the task objects and inline handling.
 */
private class MediaCallback(
    val runOnMain: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack<Response<PlayInfoData.Template.Module.Medias>>() {

    override fun failed(
        data: Response<PlayInfoData.Template.Module.Medias>?,
        errType: Int,
        errCode: Int,
        errMsg: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@MediaCallback.getErrorType()
            this.throwable = throwable
            httpCode = errType
            serverCode = errCode
            errorMsg = errMsg
        }

        if (runOnMain) {
            runBlockOnMainThread { MediaFailedTask(data, errorInfo, module, model).invoke() }
        } else {
            Result2.Failure<Response<PlayInfoData.Template.Module.Medias>>(data as Response<PlayInfoData.Template.Module.Medias>?, errorInfo)
                .takeIf { it.isSuccess }?.apply {
                    // Replaced even when the body is null; that then counts as an empty list and
                    // posts failure.
                    module.media = this.data.data
                    if (CollectionUtils.isEmpty(module.media?.list)) {
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    } else {
                        model.applyMediaTail(module.media)
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, true))
                                .build()
                        )
                    }
                } ?: kotlin.run {
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }

    override fun success(data: Response<PlayInfoData.Template.Module.Medias>?) {
        if (runOnMain) {
            runBlockOnMainThread { MediaInfoSuccessTask(data, module, model).invoke() }
        } else {
            Result2.Success<Response<PlayInfoData.Template.Module.Medias>>(data as Response<PlayInfoData.Template.Module.Medias>?)
                .takeIf { it.isSuccess }?.apply {
                    module.media = this.data.data
                    if (CollectionUtils.isEmpty(module.media?.list)) {
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    } else {
                        model.applyMediaTail(module.media)
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, true))
                                .build()
                        )
                    }
                } ?: kotlin.run {
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }
}

/**
 * Function0 wrapper running MediaCallback's failure handling, with the response wrapped as a
 * Result2.Failure.
 */
private class MediaFailedTask(
    val data: Any?,
    val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = sendRequestInfo()

    fun sendRequestInfo() {
        Result2.Failure<Response<PlayInfoData.Template.Module.Medias>>(data as Response<PlayInfoData.Template.Module.Medias>?, errorInfo)
            .takeIf { it.isSuccess }?.apply {
                module.media = this.data.data
                if (CollectionUtils.isEmpty(module.media?.list)) {
                    model.messageSender?.post(
                        BeaconBuilder.create<PlayerMessages>(
                            PlayerMessages::class.java,
                            "MSG_REQUEST_INFO_MOUDLE"
                        )
                            .payload(NBSecondaryResult(module, false))
                            .build()
                    )
                } else {
                    model.applyMediaTail(module.media)
                    model.messageSender?.post(
                        BeaconBuilder.create<PlayerMessages>(
                            PlayerMessages::class.java,
                            "MSG_REQUEST_INFO_MOUDLE"
                        )
                            .payload(NBSecondaryResult(module, true))
                            .build()
                    )
                }
            } ?: kotlin.run {
            model.messageSender?.post(
                BeaconBuilder.create<PlayerMessages>(
                    PlayerMessages::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .payload(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}

/**
 * Function0 wrapper running MediaCallback's success handling on the main thread.
 */
private class MediaInfoSuccessTask(
    val data: Any?,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = sendRequestInfo()

    fun sendRequestInfo() {
        Result2.Success<Response<PlayInfoData.Template.Module.Medias>>(data as Response<PlayInfoData.Template.Module.Medias>?).takeIf { it.isSuccess }?.apply {
            module.media = this.data.data
            if (CollectionUtils.isEmpty(module.media?.list)) {
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            } else {
                model.applyMediaTail(module.media)
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, true))
                        .build()
                )
            }
        } ?: kotlin.run {
            model.messageSender?.post(
                BeaconBuilder.create<PlayerMessages>(
                    PlayerMessages::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .payload(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}

/**
 * Only when shouldSign is true are the params encoded into the url and the url wrapped; otherwise
 * the url comes back unchanged.
 */
private class SignedUrlProvider2(
    val shouldSign: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) :
    Function0<String> {
    override fun invoke(): String =
        if (shouldSign) {
            // the params are moved into the URL, so the request body no longer carries them
            UrlUtils.setParams(url, encodeParams(httpParams.params)).apply {
                // This is the same params object the caller then passes to client.request, so the
                // request is sent with no separate parameters.
                httpParams.params.clear()
            }.wrapUrl()
        } else {
            url
        }
}
