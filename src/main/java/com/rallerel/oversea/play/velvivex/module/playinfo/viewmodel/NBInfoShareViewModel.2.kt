/*
 * Handles user choices in a play-info module's media section (filter date, episode, season tab,
 * season paging) and requests module, media and forward-media data. Selection handlers change Tab
 * flags on the module's media, then either post a message through putState or start an HTTP
 * request. That request's callback stores the response on the module or tab and posts a message
 * built with BeaconBuilder through messageSender. putState applies side effects for two message
 * names before posting. Most handlers return early while the media's state is STATE_LOADING, so a
 * choice made during loading is dropped.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runBlockOnMainThread
import app.model2.Response
import app.util7.CollectionUtils
import app.util7.UrlUtils
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.task.http.HttpParams
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * 信息共享视图模型，用于模块信息的获取以及模块部分子功能的某些逻辑
 * */
class NBInfoShareViewModel(override val source: BeaconManager) : VelviVexInfoShareViewModel(source) {
    /**
     * Applies a date filter to the module's media. A null or empty inputText resets to the first
     * filter date; any other text is passed to selectedFilterDate. The result is then posted as
     * MSG_REQUEST_INFO_MOUDLE, so putState also runs and clears the module's afterRequested hook.
     */
    override fun multiSelectMedia(module: PlayInfoData.Template.Module?, variable: VariableData) {
        // A null module or null media ends the call without posting anything.
        val medias = module?.media ?: return
        if (medias.state == PlayInfoConst.STATE_LOADING) {
            return
        }
        if (variable.inputText.isNullOrEmpty()) {
            medias.firstFilterDate()
        } else {
            medias.selectedFilterDate(variable.inputText, true)
        }
        putState(PlayInfoConst.MSG_REQUEST_INFO_MOUDLE, NBSecondaryResult(module, true))
    }

    /**
     * Marks as selected each tab whose own list holds an item with videoId equal to variable.text,
     * and unselects the rest. A tab with a null list becomes unselected, because `null == true` is
     * false. Example: tabs A [v1, v2] and B [v3] with text "v3" give A false and B true. If one
     * videoId appears in several tabs, each of those tabs ends up selected.
     */
    override fun multiSelectEpisode(module: PlayInfoData.Template.Module?, variable: VariableData) {
        val medias = module?.media
        if (medias == null || medias.state == PlayInfoConst.STATE_LOADING) return
        val tabs = medias.list
        // The `!!` on the loop below depends on this check rejecting a null list.
        if (CollectionUtils.isEmpty(tabs)) return
        val epTag = variable.text
        for (tab in tabs!!) {
            tab?.selected = tab?.list?.any {
                it?.videoId == epTag
            } == true
        }
        putState(PlayInfoConst.MSG_REQUEST_INFO_MOUDLE, NBSecondaryResult(module, true))
    }

    /**
     * Selects the tab whose title equals variable.text and unselects every other tab. On a paged
     * lane (pageType 1), the selected tab fetches page 1 of its data from tabLane.url. On a lane
     * with pageType 0, the tab is posted as it is. On a paged lane, unselected tabs that have no
     * list are also posted as MSG_REQUEST_INFO_SEASON_DATA. For any other pageType, only the
     * selection flags change.
     */
    override fun multiSelectSeason(module: PlayInfoData.Template.Module?, variable: VariableData) {
        val medias = module?.media
        if (medias == null || medias.state == PlayInfoConst.STATE_LOADING) return
        val tabs = medias.list
        if (CollectionUtils.isEmpty(tabs)) return

        val title = variable.text
        // A null tabLane ends the call before any tab flag is changed.
        val tabLane = medias.tabLane ?: return
        for (tab in tabs!!) {
            tab ?: continue
            tab.selected = tab.title.equals(title)
            if (tab.selected) {
                // shouldScrolled is only set here, never cleared, so a tab selected earlier keeps
                // its true flag.
                tab.shouldScrolled = true
            }
            if (tab.selected) {
                if (tabLane.pageType == 1) {
                    // Each entry of tabLane.keys becomes a query parameter: its name maps to the
                    // value that tabLane.parameters holds under the entry's value, or "" when
                    // absent. Example: key {name "cid", value "c"} with parameters {c: "42"}
                    // yields cid=42.
                    ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
                        val httpParams = GsonHttpParams()
                        tabLane.keys?.apply {
                            forEach {
                                httpParams.put(it?.name, tabLane.parameters?.get(it?.value) ?: "")
                            }
                        }
                        // The first page is always fetched here; later pages are requested by
                        // pageSelfSeason through the tab's minPage and maxPage.
                        httpParams.put("pn", "1")
                        httpParams.put("platform", PlayUtils.getPlatformForApi())
                        httpParams.put("fpid", PlayUtils.getFpidForApi())
                        httpParams.put("source", RequestVideoPlayInfo.SEASON_SOURCE)
                        // video_vip is only sent when isVip() returns exactly 1.
                        if (VideoPlayerCenter.getInstance().isVip() == 1) {
                            httpParams.put("video_vip", "1")
                        }
                        // runOnMain is true, so the callback updates the tab inside
                        // runBlockOnMainThread. shouldScrolled is false, so putState will not call
                        // processPostion for this result. This path passes the URL through
                        // wrapUrl; the other season requests pass tabLane.url directly.
                        get<NBSeasonDataResult?, NBSeasonDataResult?>(
                            wrapUrl(tabLane?.url),
                            httpParams,
                            SeasonDataCallback(
                                true,
                                tab,
                                this@NBInfoShareViewModel,
                                module,
                                false
                            )
                        )
                    }
                } else if (tabLane.pageType == 0) {
                    // pageType 0 needs no request: the tab's existing data is posted straight
                    // away.
                    putState(
                        PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA,
                        NBSeasonDataResult(module, tab)
                    )
                }
            } else if (tabLane.pageType == 1 && tab.list == null) {
                // An unselected tab on a paged lane with no loaded list is still posted, so
                // listeners receive each tab that has no data yet.
                putState(
                    PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA,
                    NBSeasonDataResult(module, tab)
                )
            }
        }
    }

    /**
     * Handles a season choice that may be one of three local titles (hot, all, off-site) rather
     * than a server tab. Any other title is matched against medias.list by title. Unlike
     * multiSelectSeason, the ordinary path does not change any tab's selected flag. It either
     * requests page 1 or posts the matched tab.
     */
    override fun multiSelectSelfSeason(
        module: PlayInfoData.Template.Module?,
        variable: VariableData
    ) {
        val medias = module?.media
        if (medias == null || medias.state == PlayInfoConst.STATE_LOADING) return
        val tabs = medias.list
        if (CollectionUtils.isEmpty(tabs)) return

        // Posts MSG_REQUEST_INFO_SEASON_DATA for the tab. putState then stores the tab as
        // medias.shouldScrolledTab and calls processPostion when shouldScrolled is true. Its
        // return only leaves this local function, so every branch below ends with its own return.
        fun sendAndReturn(tab: PlayInfoData.Template.Module.Medias.Tab?, shouldScrolled: Boolean) {
            putState(
                PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA,
                NBSeasonDataResult(module, tab, shouldScrolled)
            )
            return
        }

        val title = variable.text
        val tabLane = medias.tabLane
        var clickedTab: PlayInfoData.Template.Module.Medias.Tab? = null
        var target: PlayInfoData.Template.Module.Medias.Tab? = null
        when (title) {
            // Hot title: hostTab is flagged as loading and posted without scrolling. Then the last
            // tab in medias.tabs whose shouldScrolled is true is posted, or a null tab if none is.
            // A null tab makes putState set shouldScrolledTab to null.
            VelviVexInfoRepositoryProvider.LOCAL_TITLE_HOT -> {
                target = medias.hostTab
                target?.loadingState = PlayInfoConst.STATE_LOADING
                sendAndReturn(target, false)
                medias.tabs?.forEach { if (it?.shouldScrolled!!) clickedTab = it }
                sendAndReturn(clickedTab, false)
                return
            }

            // All title: if allTab has no list, the repository is asked to request it for the API
            // platform and nothing is posted for allTab here. If allTab already has a list, it is
            // marked selected and posted with scrolling. Either way, the last selected tab in
            // medias.tabs is posted afterwards.
            VelviVexInfoRepositoryProvider.LOCAL_TITLE_ALL -> {
                target = medias.allTab
                if (target?.list == null) {
                    VelviVexInfoRepositoryProvider.ins()
                        .getPlayInfoRepository2()
                        .requestEpisodeTab(target, PlayUtils.getPlatformForApi())
                } else {
                    target?.selected = true; sendAndReturn(target, true)
                }
                medias.tabs?.forEach { if (it?.selected!!) clickedTab = it }
                sendAndReturn(clickedTab, false)
                return
            }

            // Off-site title: the same flow as the all title, but using offSiteTab and the
            // repository's requestOffSiteList.
            VelviVexInfoRepositoryProvider.LOCAL_TITLE_OFFON -> {
                target = medias.offSiteTab
                if (target?.list == null) {
                    VelviVexInfoRepositoryProvider.ins()
                        .getPlayInfoRepository2()
                        .requestOffSiteList(target)
                } else {
                    target?.selected = true; sendAndReturn(target, true)
                }
                medias.tabs?.forEach { if (it?.selected!!) clickedTab = it }
                sendAndReturn(clickedTab, false)
                return
            }
        }
        // Takes the first tab whose title matches; if no tab matches, the call returns without
        // posting.
        for (tab in tabs!!) {
            if (tab?.title.equals(title)) {
                target = tab
                break
            }
        }
        if (target == null) return
        val tgt = target
        // A request is made when the tab is already selected, or when it sits on a paged lane with
        // no list yet. Example: pageType 1 with an unselected tab that already has a list goes to
        // the else branch and is posted without a request. A selected tab whose pageType is
        // neither 0 nor 1 leads to nothing.
        if (tgt?.selected == true || (tabLane?.pageType == 1 && tgt?.list == null)) {
            if (tabLane?.pageType == 1) {
                // Builds the same page-1 parameters as multiSelectSeason, from tabLane.keys and
                // tabLane.parameters.
                ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
                    val httpParams = GsonHttpParams()
                    tabLane.keys?.apply {
                        forEach {
                            httpParams.put(
                                it?.name,
                                tabLane.parameters?.get(it?.value) ?: "")
                        }
                    }
                    httpParams.put("pn", "1")
                    httpParams.put("platform", PlayUtils.getPlatformForApi())
                    httpParams.put("fpid", PlayUtils.getFpidForApi())
                    httpParams.put("source", RequestVideoPlayInfo.SEASON_SOURCE)
                    if (VideoPlayerCenter.getInstance().isVip() == 1) {
                        httpParams.put("video_vip", "1")
                    }
                    // The callback gets the matched tab and runOnMain true, so the response fills
                    // that tab on the main thread.
                    get<NBSeasonDataResult?, NBSeasonDataResult?>(
                        tabLane.url,
                        httpParams, SeasonDataCallback(
                            true,
                            tgt,
                            this@NBInfoShareViewModel,
                            module,
                            false
                        )
                    )
                }
            } else if (tabLane?.pageType == 0) {
                tabs?.forEach { if (it?.selected!!) clickedTab = it }
                // pageType 0 posts the matched tab directly without scrolling.
                sendAndReturn(target, false)
            }
        } else {
            tabs?.forEach { if (it?.selected!!) clickedTab = it }
            // A tab that is neither selected nor missing its list on a paged lane is posted as it
            // is.
            sendAndReturn(target, false)
        }
    }

    /**
     * Loads the previous or next page of the selected tab on a paged lane (pageType 1). The
     * current tab is the last selected one in medias.tabs, while the emptiness check above looks
     * at medias.list. Nothing is requested when no tab is selected, when pageType is not 1, or
     * when the category is neither the previous-page nor the next-page constant.
     */
    override fun pageSelfSeason(module: PlayInfoData.Template.Module?, variable: VariableData?) {
        val medias = module?.media
        if (medias == null || medias.state == PlayInfoConst.STATE_LOADING) return
        val tabs = medias.list
        if (CollectionUtils.isEmpty(tabs)) return

        val tabLane = medias.tabLane
        var currentTab: PlayInfoData.Template.Module.Medias.Tab? = null
        medias.tabs?.forEach { tab ->
            if (tab?.selected == true) {
                currentTab = tab
            }
        }
        if (currentTab != null && tabLane?.pageType == 1) {
            if (variable?.category == VariableData.CATEGORY_PREV_PAGE_DATA) {
                // Previous page: the request reuses the lane's key parameters with pn taken from
                // the tab's minPage.
                ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
                    val httpParams = GsonHttpParams()
                    tabLane.keys?.apply {
                        forEach {
                            httpParams.put(
                                it?.name,
                                tabLane.parameters?.get(it?.value) ?: "")
                        }
                    }
                    httpParams.put("pn", currentTab?.minPage.toString())
                    httpParams.put("platform", PlayUtils.getPlatformForApi())
                    httpParams.put("fpid", PlayUtils.getFpidForApi())
                    httpParams.put("source", RequestVideoPlayInfo.SEASON_SOURCE)
                    if (VideoPlayerCenter.getInstance().isVip() == 1) {
                        httpParams.put("video_vip", "1")
                    }
                    // runOnMain is false here, so SeasonDataCallback updates the tab on whatever
                    // thread delivers the callback.
                    get<NBSeasonDataResult?, NBSeasonDataResult?>(
                        tabLane.url,
                        httpParams, SeasonDataCallback(
                            false,
                            currentTab,
                            this@NBInfoShareViewModel,
                            module,
                            false
                        )
                    )
                }
            } else if (variable?.category == VariableData.CATEGORY_NEXT_PAGE_DATA) {
                // Next page: the same request, but pn comes from the tab's maxPage.
                ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
                    val httpParams = GsonHttpParams()
                    tabLane.keys?.apply {
                        forEach {
                            httpParams.put(
                                it?.name,
                                tabLane.parameters?.get(it?.value) ?: "")
                        }
                    }
                    httpParams.put("pn", currentTab?.maxPage.toString())
                    httpParams.put("platform", PlayUtils.getPlatformForApi())
                    httpParams.put("fpid", PlayUtils.getFpidForApi())
                    httpParams.put("source", RequestVideoPlayInfo.SEASON_SOURCE)
                    get<NBSeasonDataResult?, NBSeasonDataResult?>(
                        tabLane.url,
                        httpParams, SeasonDataCallback(
                            false,
                            currentTab,
                            this@NBInfoShareViewModel,
                            module,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts paras as the request body to a URL built from the proto URL for "api.periph" plus a
     * fixed path, using the client without logging. The module must be non-null, because the `!!`
     * below throws otherwise. The response is handled by ModuleInfoCallback2 with runOnMain false.
     */
    override fun requestModuleInfo(module: PlayInfoData.Template.Module?, paras: String?) {
        val URL = ConfigManager.getCenterRepository().getProtoUrl(
            "api.periph",
            true
        ) + "/swim/info_v6"
        ConfigManager.getCinemaRepository().httpClient2NoLog()?.also {
            it.post<Response<PlayInfoData.Template.Module.SurroundSendData>, Response<PlayInfoData.Template.Module.SurroundSendData>>(
                BeaconManager.CUSTOM_HEAD_VERSION,
                URL,
                SignedUrlSupplier2(paras.isNullOrEmpty(), URL, GsonHttpParams().also {
                    it.appendBody(paras)
                }),
                ModuleInfoCallback2(false, module!!, this@NBInfoShareViewModel)
            )
        }
    }

    /**
     * Requests the media section's data from medias.url. Parameters from extParam are copied
     * first, and a default is added only for each key they lack, so caller-supplied values win.
     * The simple form uses GET. The full form adds the extra default keys and uses POST with
     * MediaInfoCallback.
     */
    override fun requestMediaInfo(
        module: PlayInfoData.Template.Module?,
        media: VideoPlayInfo?,
        simple: Boolean,
    ) {
        module ?: return
        val medias = module.media ?: return
        if (medias.state == PlayInfoConst.STATE_LOADING) return
        // The media is flagged as loading before the request is built.
        medias.loadingState = PlayInfoConst.STATE_LOADING

        ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
            val httpParams = GsonHttpParams()
            val paras = medias.extParam.getTextByUpLeft()
            if (!paras.isNullOrEmpty()) {
                paras.forEach { key, value ->
                    httpParams.put(key, value)
                }
            }
            // When no video id is supplied, one is derived from media.cr through
            // PlayUtils.getVideoId; a null media gives an empty cr.
            if (!paras.containsKey(RequestVideoPlayInfo.VIDEO_ID)) {
                val crTag = media?.cr ?: ""
                httpParams.put(RequestVideoPlayInfo.VIDEO_ID, PlayUtils.getVideoId(crTag))
            }
            if (!paras.containsKey(RequestVideoPlayInfo.PLAY_ID)) {
                httpParams.put(RequestVideoPlayInfo.PLAY_ID, PlayUtils.getPlayId())
            }
            // ONEID is only added when neither ONEID nor OID is present.
            if (!paras.containsKeyAny(RequestVideoPlayInfo.ONEID, RequestVideoPlayInfo.OID)) {
                httpParams.put(RequestVideoPlayInfo.ONEID, PlayUtils.getUUId())
            }
            if (!simple) {
                if (!paras.containsKey(RequestVideoPlayInfo.VIDEO_TYPE)) {
                    httpParams.put(RequestVideoPlayInfo.VIDEO_TYPE, media?.getDftTabIndex())
                }
                // The check looks for the literal key "track_id" while the value is stored under
                // RequestVideoPlayInfo.TRACK_ID.
                if (!paras.containsKey("track_id")) {
                    httpParams.put(RequestVideoPlayInfo.TRACK_ID, PlayUtils.getUUId())
                }
                if (!paras.containsKey("tab")) {
                    httpParams.put("tab", "episode")
                }
                if (!paras.containsKey("plid")) {
                    httpParams.put("plid", media?.plId ?: "")
                }
            }
            if (simple) {
                get<Result<PlayInfoData.Template.Module.Medias?>, PlayInfoData.Template.Module.Medias?>(
                    medias.url,
                    BeaconManager.CUSTOM_HEAD_VERSION,
                    httpParams,
                    false,
                    object : NetCallback<PlayInfoData.Template.Module.Medias?>{
                        override fun onSuccess(data: PlayInfoData.Template.Module.Medias?) {
                        }
                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                        }
                    }
                )
            } else {
                // runOnMain is false, so MediaInfoCallback replaces module.media on whatever
                // thread delivers the callback.
                post<Response<PlayInfoData.Template.Module.Medias>, Response<PlayInfoData.Template.Module.Medias>>(
                    BeaconManager.CUSTOM_HEAD_VERSION,
                    medias.url,
                    httpParams,
                    MediaInfoCallback(
                        false,
                        module,
                        this@NBInfoShareViewModel
                    )
                )
            }
        }
    }

    /**
     * Requests data for module.forwardMedia from its URL, with no early return while loading. The
     * state becomes PREPARING if isLoading is already set, otherwise LOADING. rq and rq.videoType
     * must be non-null, since the `!!` throws otherwise. A negative videoType and each null or
     * empty string field are left out. A missing videoId falls back to PlayUtils.getVideoId("").
     */
    override fun forwardRequestMediaInfo(
        module: PlayInfoData.Template.Module?,
        rq: ForwardMediaRequestData?,
    ) {
        module ?: return
        val medias = module.forwardMedia ?: return
        if (medias.isLoading) {
            medias.state = PlayInfoConst.STATE_PREPARING
        } else {
            medias.state = PlayInfoConst.STATE_LOADING
        }
        ConfigManager.getCinemaRepository().httpMGTVDeprecateClient()?.apply {
            val httpParams = GsonHttpParams()
            if (rq?.videoType!! >= 0) {
                httpParams.put(RequestVideoPlayInfo.VIDEO_TYPE, rq.videoType)
            }
            if (!rq.pageNumber.isNullOrEmpty()) {
                httpParams.put(RequestVideoPlayInfo.VIDEO_PAGE_NUMBER, rq.pageNumber)
            }
            if (!rq.createdTime.isNullOrEmpty()) {
                httpParams.put(RequestVideoPlayInfo.VIDEO_CREATED_TIME, rq.createdTime)
            }
            if (!rq.jumpIndex.isNullOrEmpty()) {
                httpParams.put(RequestVideoPlayInfo.VIDEO_JUMP_INDEX, rq.jumpIndex)
            }
            if (!rq.action.isNullOrEmpty()) {
                httpParams.put("action", rq.action)
            }
            if (!rq.index.isNullOrEmpty()) {
                httpParams.put("index", rq.index)
            }
            if (rq.videoId.isNullOrEmpty()) {
                httpParams.put(RequestVideoPlayInfo.VIDEO_ID, PlayUtils.getVideoId(""))
            } else {
                httpParams.put(RequestVideoPlayInfo.VIDEO_ID, rq.videoId)
            }
            post<Response<PlayInfoData.Template.Module.Medias>, Response<PlayInfoData.Template.Module.Medias>>(
                BeaconManager.CUSTOM_HEAD_VERSION,
                medias.url,
                httpParams,
                SecondaryMediaCallback(module, this@NBInfoShareViewModel)
            )
        }
    }

    /**
     * Applies side effects for two message names, then posts every message through messageSender
     * when it is present. For season data, the result's tab becomes medias.shouldScrolledTab, and
     * processPostion runs only when shouldScrolled is set. For the module message, the module's
     * afterRequested hook gets the result. MediaInfoCallback and ModuleInfoCallback2 post through
     * messageSender directly, so their messages do not run that hook.
     */
    override fun putState(name: String, data: Any?) {
        if (name == PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA && data is NBSeasonDataResult) {
            val medias = data.module?.media
            if (medias != null) {
                medias.shouldScrolledTab = data.tab
                if (data.shouldScrolled) {
                    medias.processPostion()
                }
            }

        } else if (name == PlayInfoConst.MSG_REQUEST_INFO_MOUDLE && data is NBSecondaryResult) {
            data.module?.apply {
                afterRequested?.proc(data)
                // Clearing the hook after one call makes it one-shot, so a later module message
                // cannot run it again.
                afterRequested = null
            }
        }
        messageSender?.apply {
            // The message name is used as the key within PlayerMessages, and the data object is
            // attached as its payload.
            val msg = BeaconBuilder.create(PlayerMessages::class.java, name).payload(data).build()
            post(msg)
        }
    }

    override fun finish() {
    }

    /**
     * Stores the response of requestModuleInfo as module.periphheralInfo and posts
     * MSG_REQUEST_INFO_MOUDLE with NBSecondaryResult(module, true). When the wrapped result does
     * not report success, it posts the same message with false. runOnMain decides whether the work
     * runs inside runBlockOnMainThread or on the calling thread.
     */
    private class ModuleInfoCallback2(
        private val runOnMain: Boolean,
        private val module: PlayInfoData.Template.Module,
        private val viewModel: NBInfoShareViewModel
    ) : ImgoHttpCallBack() {
        override fun success(data: Any?) {
            fun notifyModuleInfo() {
                val result = Result2.Success(data)
                if (result.isSuccess) {
                    // The cast assumes the response has the Response<SurroundSendData> type that
                    // requestModuleInfo asked for; any other type throws ClassCastException.
                    module.periphheralInfo =
                        (result.data as Response<PlayInfoData.Template.Module.SurroundSendData>).responseData
                    viewModel.messageSender?.apply {
                        val result = NBSecondaryResult(module, true)
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(result)
                                .build()
                        )
                    }
                } else {
                    viewModel.messageSender?.apply {
                        val result = NBSecondaryResult(module, false)
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(result)
                                .build()
                        )
                    }
                }
            }

            if (runOnMain) {
                runBlockOnMainThread { notifyModuleInfo() }
            } else {
                notifyModuleInfo()
            }
        }

        override fun failed(
            data: Any?,
            httpCode: Int,
            serverCode: Int,
            errorMsg: String?,
            throwable: Throwable?,
        ) {
            // httpErrorType is inherited from ImgoHttpCallBack; the other fields are copied from
            // this method's arguments into the ErrorInfo carried by Result2.Failure.
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = httpErrorType
                it.throwable = throwable
                it.httpCode = httpCode
                it.serverCode = serverCode
                it.errorMsg = errorMsg
            }

            fun notifyModuleInfo() {
                val result = Result2.Failure(data, errorInfo)
                if (result.isSuccess) {
                    module.periphheralInfo =
                        (result.data as Response<PlayInfoData.Template.Module.SurroundSendData>).responseData
                    viewModel.messageSender?.apply {
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(NBSecondaryResult(module, true))
                                .build()
                        )
                    }
                } else {
                    viewModel.messageSender?.apply {
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    }
                }
            }

            if (runOnMain) {
                runBlockOnMainThread { notifyModuleInfo() }
            } else {
                notifyModuleInfo()
            }
        }
    }

    /**
     * Supplies the request URL lazily as a () -> String. When signParams is true, the current
     * params are encoded and set on the URL, then cleared so they are not also sent as the request
     * body, and the result is passed through wrapUrl. Encoding must come before clearing, because
     * both act on the same map. Example: params {a=1} end up in the query and the map is emptied,
     * so a second invoke adds no parameters.
     */
    private class SignedUrlSupplier2(
        private val signParams: Boolean,
        private val url: String,
        private val httpParams: HttpParams
    ) : () -> String {
        override fun invoke(): String {
            return if (signParams) {
                httpParams.params.encodeParams().let {
                    UrlUtils.setParams(url, it)
                }.also {
                    httpParams.params.clear()
                }.wrapUrl()
            } else {
                url
            }
        }
    }


    /**
     * Repeats SignedUrlSupplier2's logic: with signParams set, the params move into the URL query
     * and are cleared; otherwise the URL is returned unchanged.
     */
    private class SignedUrlSupplierAlt(
        private val signParams: Boolean,
        private val url: String,
        private val httpParams: HttpParams
    ) : () -> String {
        override fun invoke(): String {
            return if (signParams) {
                httpParams.params.encodeParams().let {
                    UrlUtils.setParams(url, it)
                }.also {
                    httpParams.params.clear()
                }.wrapUrl()
            } else {
                url
            }
        }
    }

    /**
     * Replaces module.media with the response of requestMediaInfo. A media object whose list is
     * null or empty is reported as NBSecondaryResult(module, false). Any other media first goes to
     * viewModel.onMediaLoaded and is then reported as true. Messages are posted through
     * messageSender directly, not through putState.
     */
    private class MediaInfoCallback(
        private val runOnMain: Boolean,
        private val module: PlayInfoData.Template.Module,
        private val viewModel: NBInfoShareViewModel
    ) : ImgoHttpCallBack() {
        override fun success(data: Any?) {
            fun updateMediaInfo() {
                val result = Result2.Success(data)
                if (result.isSuccess) {
                    // module.media now refers to the new object; tab flags and loading state set
                    // on the old object are not carried over by this code.
                    module.media =
                        (result.data as Response<PlayInfoData.Template.Module.Medias>).responseData
                    val media = module.media
                    // an empty media list counts as a failed request
                    if (CollectionUtils.isEmpty(media?.list)) {
                        viewModel.messageSender?.apply {
                            post(
                                BeaconBuilder.create(
                                    PlayerMessages::class.java,
                                    PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                                )
                                    .payload(NBSecondaryResult(module, false))
                                    .build()
                            )
                        }
                    } else {
                        // onMediaLoaded runs before the success message is posted, so it sees the
                        // new media first.
                        viewModel.onMediaLoaded(module.media)
                        viewModel.messageSender?.apply {
                            post(
                                BeaconBuilder.create(
                                    PlayerMessages::class.java,
                                    PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                                )
                                    .payload(NBSecondaryResult(module, true))
                                    .build()
                            )
                        }
                    }
                } else {
                    viewModel.messageSender?.apply {
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    }
                }
            }

            if (runOnMain) {
                runBlockOnMainThread { updateMediaInfo() }
            } else {
                updateMediaInfo()
            }
        }

        /**
         * Builds an ErrorInfo and applies the same media logic to a Result2.Failure: the false
         * message is posted when the result does not report success.
         */
        override fun failed(
            data: Any?,
            httpCode: Int,
            serverCode: Int,
            errorMsg: String?,
            throwable: Throwable?,
        ) {
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = httpErrorType
                it.throwable = throwable
                it.httpCode = httpCode
                it.serverCode = serverCode
                it.errorMsg = errorMsg
            }

            fun updateMediaInfo() {
                val result = Result2.Failure(data, errorInfo)
                if (result.isSuccess) {
                    module.media =
                        (result.data as Response<PlayInfoData.Template.Module.Medias>).responseData
                    val media = module.media
                    if (CollectionUtils.isEmpty(media?.list)) {
                        viewModel.messageSender?.apply {
                            post(
                                BeaconBuilder.create(
                                    PlayerMessages::class.java,
                                    PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                                )
                                    .payload(NBSecondaryResult(module, false))
                                    .build()
                            )
                        }
                    } else {
                        viewModel.onMediaLoaded(module.media)
                        viewModel.messageSender?.apply {
                            post(
                                BeaconBuilder.create(
                                    PlayerMessages::class.java,
                                    PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                                )
                                    .payload(NBSecondaryResult(module, true))
                                    .build()
                            )
                        }
                    }
                } else {
                    viewModel.messageSender?.apply {
                        post(
                            BeaconBuilder.create(
                                PlayerMessages::class.java,
                                PlayInfoConst.MSG_REQUEST_INFO_MOUDLE
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    }
                }
            }

            if (runOnMain) {
                runBlockOnMainThread { updateMediaInfo() }
            } else {
                updateMediaInfo()
            }
        }
    }

    /**
     * Fills one tab with the list and page of a season response, then reports it through
     * viewModel.putState, so medias.shouldScrolledTab is updated before the message is posted.
     * When the result does not report success, nothing is posted. Every constructor call in this
     * class passes shouldScrolled false.
     */
    private class SeasonDataCallback(
        private val runOnMain: Boolean,
        private val tab: PlayInfoData.Template.Module.Medias.Tab,
        private val viewModel: NBInfoShareViewModel,
        private val module: PlayInfoData.Template.Module,
        private val shouldScrolled: Boolean
    ) : ImgoHttpCallBack() {
        override fun success(data: Any?) {
            fun updateSeasonData() {
                val result = Result2.Success(data)
                if (result.isSuccess) {
                    val d = (result.data as Response<PlayInfoData.Template.Module.Medias>).responseData
                    tab.listTab = d?.list
                    // pageTab becomes the response's page object itself, so the writes below
                    // change that same object.
                    tab.pageTab = d?.page
                    // Sets both bounds to the returned page number. Example: a response with
                    // pageNum 3 gives maxPage 3 and minPage 3.
                    d?.page?.also { p ->
                        tab.pageTab?.maxPage = p.pageNum
                        tab.pageTab?.minPage = p.pageNum
                    }
                    viewModel.putState(
                        PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA,
                        NBSeasonDataResult(module, tab, shouldScrolled)
                    )
                }
            }

            // The multiSelect handlers pass true, so the tab is updated on the main thread;
            // pageSelfSeason passes false.
            if (runOnMain) {
                runBlockOnMainThread {
                    updateSeasonData()
                }
            } else {
                updateSeasonData()
            }
        }

        /**
         * Builds an ErrorInfo and runs the same tab update on a Result2.Failure, posting only when
         * that result reports success.
         */
        override fun failed(
            data: Any?,
            httpCode: Int,
            serverCode: Int,
            errorMsg: String?,
            throwable: Throwable?,
        ) {
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = httpErrorType
                it.throwable = throwable
                it.httpCode = httpCode
                it.serverCode = serverCode
                it.errorMsg = errorMsg
            }

            fun updateSeasonData() {
                val result = Result2.Failure(data, errorInfo)
                if (result.isSuccess) {
                    val d = (result.data as Response<PlayInfoData.Template.Module.Medias>).responseData
                    tab.listTab = d?.list
                    tab.pageTab = d?.page
                    d?.page?.also { p ->
                        tab.pageTab?.maxPage = p.pageNum
                        tab.pageTab?.minPage = p.pageNum
                    }
                    viewModel.putState(
                        PlayInfoConst.MSG_REQUEST_INFO_SEASON_DATA,
                        NBSeasonDataResult(module, tab, shouldScrolled)
                    )
                }
            }

            if (runOnMain) {
                runBlockOnMainThread {
                    updateSeasonData()
                }
            } else {
                updateSeasonData()
            }

        }
    }
}
