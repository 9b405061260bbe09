/*
 * Requests play-info module data for a player page and turns each HTTP response into a message or
 * a stored state for the rest of the player. Callbacks built in init handle the module list, clip
 * season, artist and chained secondary-detail responses. A failure with no ErrorInfo sends a
 * module-specific _ERROR id, while one with an ErrorInfo goes to sendErrorMessage. Season and
 * artist requests build HttpParams, may fold them into a signed URL, and pass a per-request
 * callback that either handles the result inline or hands the same steps to runBlockOnMainThread.
 * Season results are written into the given Tab and published with putState, artist results are
 * written into the Module and posted as a beacon, and player objects are read live from
 * playerServerManager.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSeasonDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.task.http.HttpParams
import app.extensions.runBlockOnMainThread
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import app.util7.CollectionUtils
import app.util7.UrlUtils

/**
 * Its only own data state is the last module list. Every other value it exposes or updates lives
 * in playerServerManager or in the Module and Tab objects passed in.
 */
class NBInfoShareViewModel : NBBaseViewModel() {

    /**
     * Handles the module-list response and keeps the list in moduleData, so a later failure
     * without ErrorInfo resends the last known list.
     */
    @MessageId(NBInfoMessageIds.MSG_REQUEST_INFO_MOUDLE)
    private var onRequestModuleData: ImgoHttpCallBack? = null
    /**
     * Last module list received, cleared in onDestroy. It is the payload of both the success
     * message and the no-ErrorInfo failure message.
     */
    private var moduleData: List<PlayInfoData.Template.Module>? = null

    /**
     * 路由接入Module获取的情况
     * MSG_REQUEST_INFO_CLIP_SEASON_DATA
     * MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR
     */
    @MessageId(NBInfoMessageIds.MSG_REQUEST_INFO_CLIP_SEASON_DATA)
    private var onRequestClipSeasonData: ImgoHttpCallBack? = null

    /**
     * 路由接入Module Artist额外取的情况
     */
    @MessageId(NBInfoMessageIds.MSG_REQUEST_INFO_ARTIST_DATA)
    private var onRequestArtistData: ImgoHttpCallBack? = null

    /**
     * 用于Boot初始化的成功之后的链式调用二级详情Module的接口处理器
     */
    private var onRequestSecondDetailInfo: ImgoHttpCallBack? = null

    /**
     * Each getter reads playerServerManager on every access, so nothing is copied here and the
     * result is whatever that manager holds at that moment, possibly null.
     */
    val playURLData: PlayInfoData.PlayURL? get() = playerServerManager.playURLData
    val boot: Boot? get() = playerServerManager.boot
    val detailInfo: DetailInfo? get() = playerServerManager.detailInfo
    val detailAuth: DetailAuth? get() = playerServerManager.detailAuth
    val playInfoData: PlayInfoData? get() = playerServerManager.playInfoData

    /**
     * boot服务
     */
    val bootService: Boot? get() = playerServerManager.bootService

    /**
     * deailinfo 服务
     */
    val detailInfoService: DetailInfo? get() = playerServerManager.detailInfoService

    /**
     * 播放url服务
     */
    val playURLService: PlayInfoData.PlayURL? get() = playerServerManager.playURLService

    /**
     * 验证服务
     */
    val authService: DetailAuth? get() = playerServerManager.authService
    /**
     * Each callback is created once during construction, and that one instance serves every
     * request of its kind for the life of the view model.
     */
    init {
        onRequestModuleData = object : ImgoHttpCallBack() {
            override fun success(data: Any?) {
                Result2.success<Boot>(data).alsoAs {
                    // The payload is cast to a Response holding a module list, so a payload of
                    // another shape fails at this cast before any message is sent.
                    moduleData = (it.data as Response<List<PlayInfoData.Template.Module>>).responseData
                    moduleData?.printLog("playInfoData Module")
                    sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_MOUDLE, moduleData)
                }.onFailure { httpData, errorInfo ->
                    if (errorInfo == null) {
                        // With no ErrorInfo the _ERROR id still goes through sendSuccessMessage,
                        // carrying whatever moduleData held from an earlier success, or null if
                        // there was none.
                        sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_MOUDLE_ERROR, moduleData)
                    } else {
                        // A real ErrorInfo takes the shared error path instead of a
                        // module-specific message.
                        sendErrorMessage(errorInfo)
                    }
                }
            }
        }
        // Sends message ids with no payload. The season data itself reaches callers through
        // ClipSeasonCallback and putState.
        onRequestClipSeasonData = object : ImgoHttpCallBack() {
            override fun success(data: Any?) {
                Result2.success<Boot>(data).alsoAs {
                    printLog("PlayerModel--Struct----success")
                    it.data?.printLog("PlayerModel--Struct--Module")
                    sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_CLIP_SEASON_DATA)
                }.onFailure { httpData, errorInfo ->
                    printLog("PlayerModel--Struct----errorInfo=${errorInfo == null}")
                    // A null errorInfo selects the _ERROR message id, while a present one goes to
                    // sendErrorMessage.
                    if (errorInfo == null) {
                        sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR)
                    } else {
                        sendErrorMessage(errorInfo)
                    }
                }
            }
        }
        // Signals only the outcome of an artist request. The artist list itself is stored on the
        // Module by ArtistInfoCallback.
        onRequestArtistData = object : ImgoHttpCallBack() {
            override fun success(data: Any?) {
                Result2.success<Boot>(data).alsoAs {
                    printLog("PlayerModel--Struct----success")
                    it.data?.printLog("PlayerModel--Struct--Module")
                    sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_ARTIST_DATA)
                }.onFailure { httpData, errorInfo ->
                    printLog("PlayerModel--Struct----errorInfo=${errorInfo == null}")
                    if (errorInfo == null) {
                        sendSuccessMessage(NBInfoMessageIds.MSG_REQUEST_INFO_ARTIST_DATA_ERROR)
                    } else {
                        sendErrorMessage(errorInfo)
                    }
                }
            }
        }
        // Receives the chained request started by requestChainData. The received Module is passed
        // through playerServerManager.updateChainModuleData, and that call's return value is what
        // the message carries.
        onRequestSecondDetailInfo = object : ImgoHttpCallBack() {
            override fun success(data: Any?) {
                Result2.success<PlayInfoData.Template.Module>(data).alsoAs {
                    printLog("PlayerModel--MSG_INIT_REQUEST_MODULE_DATA----success")
                    it.data?.printLog("PlayerModel--MSG_INIT_REQUEST_MODULE_DATA--Module")
                    sendSuccessMessage(NBInfoMessageIds.MSG_INIT_REQUEST_MODULE_DATA, playerServerManager.updateChainModuleData(it.data))
                }.onFailure { httpData, errorInfo ->
                    printLog("PlayerModel--errorInfo=${errorInfo == null}")
                    if (errorInfo == null) {
                        // Even without ErrorInfo the manager is updated, with null, so that its
                        // return value can be sent as the error payload.
                        val failModule = playerServerManager.updateChainModuleData(null)
                        sendSuccessMessage(NBInfoMessageIds.MSG_INIT_REQUEST_MODULE_DATA_ERROR, failModule)
                    } else {
                        sendErrorMessage(errorInfo)
                    }
                }
            }
        }
    }

    /**
     * The result does not come back as a return value. It arrives through
     * onRequestSecondDetailInfo as MSG_INIT_REQUEST_MODULE_DATA or its _ERROR variant.
     */
    fun requestChainData(type: Template.TemplateType) = runScopeIO {
        playerServerManager.requestChainData(type, onRequestSecondDetailInfo)
    }

    override fun onDestroy() {
        // The cached module list is dropped before the base class runs its own teardown.
        moduleData = null
        super.onDestroy()
    }


    /**
     * 通过ClipID获取对应的视频播放信息 - 其实就是直接获取内容信息
     * @param onMainThread Boolean 是否在主线程进行回调请求结果
     * @param module Module 路由接入的时候的请求对象
     * @param tab Tab 路由接入的选项对象
     */
    fun updateSeasonListData(color: String, pageIndex: Int, module: PlayInfoData.Template.Module, tab: PlayInfoData.Template.Module.Medias.Tab, onMainThread: Boolean = true) {
        // Passes runScopeIO the request URL (empty if null), true, and the block that builds and
        // sends the request.
        runScopeIO(module.requestUrl.orEmpty(), true) {

            var params = HttpParams()
            params.put("page", pageIndex)
            // A dataSource of 1 keys the request by the series id of the current detailInfo, which
            // may be null. Any other value uses the color argument plus a fixed pc of 20. For
            // example, pageIndex 2, dataSource 0 and color "abc" give page=2, cid=abc, pc=20.
            if (module.dataSource == 1) {
                params.put("cid", detailInfo?.videoInfo?.seriesId)
            } else {
                params.put("cid", color + "")
                params.put("pc",20)
            }

            // The same params instance goes to the signer and to the request. Once a signing
            // signer has run and cleared it, the parameters travel only inside the signed URL.
            linkHttpGetWithRouterTest(ParamSigner(needSign = module.needSign == 1,module.requestUrl.orEmpty(),params), params, ClipSeasonCallback(onMainThread, tab, this, module))
        }
    }



    /**
     * 通过StarId获取对应的明星的私有详情信息集合 - 就是额外上线艺人的信息模块数据
     * @param onMainThread Boolean 是否在主线程进行回调请求结果
     * @param module Module 路由接入的时候的请求对象
     */
    fun updateArtistListData(size:Int,module: PlayInfoData.Template.Module, onMainThread: Boolean = true) {
        // Uses the module's own request URL, empty if null, and otherwise behaves exactly like
        // updateSecondaryData.
        updateSecondaryData(size,module.requestUrl.orEmpty(), module, onMainThread)
    }




    /**
     * 获取通用的二级数据，就是艺人的基本的以及其它的详细信息静态内容的数据，带刷新回调的
     * @param requestUrl String 统一类型的接入的二级数据
     * @param module Module 路由接入的时候的请求对象
     * @param onMainThread Boolean 是否在主线程进行回调请求结果
     */
    fun updateSecondaryData(size:Int,requestUrl: String, module: PlayInfoData.Template.Module, onMainThread: Boolean = true) {
        // Both branches POST through ArtistInfoCallback, so artist data and other secondary data
        // both end up in module.artistInfo.
        runScopeIO(requestUrl.orEmpty(), true) {
            // This one fixed URL sends only size. Every other URL also sends isNewTiny=true.
            if(requestUrl=="https://api.example/sider/artist/getList"){
                var params = HttpParams()
                params.put("size", size)
                linkHttpPostWithRouterTest(ParamSignerSecondary(needSign = module.needSign == 1,requestUrl.orEmpty(),params) , params, ArtistInfoCallback(onMainThread, module, this))
            }else{
                val params = HttpParams()
                params.put("isNewTiny",true)
                params.put("size", size)
                linkHttpPostWithRouterTest(ParamSignerSecondary(needSign = module.needSign == 1,requestUrl.orEmpty(),params) , params, ArtistInfoCallback(onMainThread, module, this))
            }
        }
    }

    /**
     * Builds the request URL on demand. With needSign, the encoded params are merged into the URL,
     * the params map is emptied and the result passes through wrapUrl. Without it, the URL is
     * returned unchanged and the params are left intact.
     */
    private class ParamSigner(private val needSign:Boolean,private val url:String,private val params: HttpParams) :Function0<String>{
        override fun invoke(): String {
            // encodeParams runs as an argument before apply clears the map, so the parameters are
            // copied into the URL first. Clearing earlier would produce a URL with no parameters.
            return if(needSign) { UrlUtils.setParams(url, params.params.encodeParams()).apply { params.params.clear() }.wrapUrl() } else  { url }
        }
    }

    /**
     * Applies the same rule as ParamSigner and is used for the POST requests of
     * updateSecondaryData.
     */
    private class ParamSignerSecondary(private val needSign:Boolean,private val url:String,private val params: HttpParams) :Function0<String>{
        override fun invoke(): String {
            return if(needSign) { UrlUtils.setParams(url, params.params.encodeParams()).apply { params.params.clear() }.wrapUrl() } else  { url }
        }
    }

    /**
     * Applies the same URL-building rule as ParamSigner and ParamSignerSecondary.
     */
    private class ParamSignerTertiary(private val needSign:Boolean,private val url:String,private val params: HttpParams) :Function0<String>{
        override fun invoke(): String {
            return if(needSign) { UrlUtils.setParams(url, params.params.encodeParams()).apply { params.params.clear() }.wrapUrl() } else  { url }
        }
    }
    /**
     * 路由接入，通过季度的列表进行动态操作的便捷回调
     */
    private class ClipSeasonCallback(val onMainThread: Boolean, val tab: PlayInfoData.Template.Module.Medias.Tab, val viewModel: NBInfoShareViewModel, val module: PlayInfoData.Template.Module) : ImgoHttpCallBack() {
        /**
         * When onMainThread is true, the handling is wrapped in ClipSeasonSuccessAction and given
         * to runBlockOnMainThread. Otherwise the identical steps run on the calling thread.
         */
        override fun success(data: Any?) {
            if (onMainThread) {
                runBlockOnMainThread(this, ClipSeasonSuccessAction(data, tab, viewModel, module))
            } else {
                val result: Result2<*> = Result2.Success(data)
                if (result.isSuccess()) {
                    // The response body is cast to Medias, and its list and page are copied onto
                    // the Tab. A null Medias therefore sets both to null.
                    val medias = (result.data as Response<*>).responseData as PlayInfoData.Template.Module.Medias?
                    tab.listTab = medias?.list
                    tab.pageTab = medias?.page
                    if (medias != null) {
                        val page = medias.page
                        if (page != null) {
                            // Both bounds are set to the one page number received. For example,
                            // pageNum 3 gives maxPage 3 and minPage 3.
                            tab.pageTab?.maxPage = page.pageNum
                            tab.pageTab?.minPage = page.pageNum
                        }
                    }
                    // Published under a string key rather than a message id. The payload pairs the
                    // module with the Tab just updated.
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
                } else {
                    // The error state carries the module alone, without the tab.
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
                }
            }
        }

        /**
         * Packs the error type, throwable, HTTP and server codes and message into an ErrorInfo. It
         * then runs the same Result2-based steps as success, either directly or through
         * ClipSeasonFailureAction.
         */
        override fun failed(data: Any?, httpCode: Int, serverCode: Int, errorMsg: String?, throwable: Throwable?) {
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = getHttpErrorType()
                it.throwable = throwable
                it.httpCode = httpCode
                it.serverCode = serverCode
                it.errorMsg = errorMsg
            }
            if (onMainThread) {
                runBlockOnMainThread(this, ClipSeasonFailureAction(data, errorInfo, tab, viewModel, module))
            } else {
                // Which branch runs depends on what Result2.Failure reports from isSuccess. The
                // error state is posted when it reports false.
                val result: Result2<*> = Result2.Failure(data, errorInfo)
                if (result.isSuccess()) {
                    val medias = (result.data as Response<*>).responseData as PlayInfoData.Template.Module.Medias?
                    tab.listTab = medias?.list
                    tab.pageTab = medias?.page
                    if (medias != null) {
                        val page = medias.page
                        if (page != null) {
                            tab.pageTab?.maxPage = page.pageNum
                            tab.pageTab?.minPage = page.pageNum
                        }
                    }
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
                } else {
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
                }
            }
        }

        /**
         * Holds the data, tab, module and view model so the success steps can run later inside
         * runBlockOnMainThread. It writes the Tab and calls putState exactly as the inline path
         * does.
         */
        private class ClipSeasonSuccessAction(val data: Any?, val tab: PlayInfoData.Template.Module.Medias.Tab, val viewModel: NBInfoShareViewModel, val module: PlayInfoData.Template.Module) : Function0<Unit> {
            override fun invoke() {
                val result: Result2<*> = Result2.Success(data)
                if (result.isSuccess()) {
                    val medias = (result.data as Response<*>).responseData as PlayInfoData.Template.Module.Medias?
                    tab.listTab = medias?.list
                    tab.pageTab = medias?.page
                    if (medias != null) {
                        val page = medias.page
                        if (page != null) {
                            tab.pageTab?.maxPage = page.pageNum
                            tab.pageTab?.minPage = page.pageNum
                        }
                    }
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
                } else {
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
                }
            }
        }

        /**
         * Failure counterpart that wraps the data with the ErrorInfo in Result2.Failure before the
         * same Tab update or error state.
         */
        private class ClipSeasonFailureAction(val data: Any?, val errorInfo: ErrorInfo, val tab: PlayInfoData.Template.Module.Medias.Tab, val viewModel: NBInfoShareViewModel, val module: PlayInfoData.Template.Module) : Function0<Unit> {
            override fun invoke() {
                val result: Result2<*> = Result2.Failure(data, errorInfo)
                if (result.isSuccess()) {
                    val medias = (result.data as Response<*>).responseData as PlayInfoData.Template.Module.Medias?
                    tab.listTab = medias?.list
                    tab.pageTab = medias?.page
                    if (medias != null) {
                        val page = medias.page
                        if (page != null) {
                            tab.pageTab?.maxPage = page.pageNum
                            tab.pageTab?.minPage = page.pageNum
                        }
                    }
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA", NBSeasonDataResult(module, tab))
                } else {
                    viewModel.putState("MSG_REQUEST_INFO_CLIP_SEASON_DATA_ERROR", module)
                }
            }
        }
    }

    /**
     * 路由接入Module Artist额外取的情况
     * MSG_REQUEST_INFO_MOUDLE
     */
    private class ArtistInfoCallback(val onMainThread: Boolean, val module: PlayInfoData.Template.Module, val viewModel: NBInfoShareViewModel) : ImgoHttpCallBack() {
        /**
         * Makes the same thread choice as ClipSeasonCallback, with ArtistInfoSuccessAction as the
         * deferred form.
         */
        override fun success(data: Any?) {
            if (onMainThread) {
                runBlockOnMainThread(this, ArtistInfoSuccessAction(data, module, viewModel))
            } else {
                val result: Result2<*> = Result2.Success(data)
                if (result.isSuccess()) {
                    // The body is stored directly on the Module, so every holder of that Module
                    // sees the artist list.
                    module.artistInfo = (result.data as Response<*>).responseData as List<Nothing>?
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        // An empty or null list posts MSG_REQUEST_INFO_MOUDLE with false, and a
                        // non-empty list posts it with true. A result that is not a success also
                        // posts false. If messageSender is null, nothing is posted.
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                }
            }
        }

        /**
         * Builds an ErrorInfo the same way as ClipSeasonCallback and sends it through
         * ArtistInfoFailureAction or the inline steps.
         */
        override fun failed(data: Any?, httpCode: Int, serverCode: Int, errorMsg: String?, throwable: Throwable?) {
            val errorInfo = ErrorInfo().also {
                it.httpErrorType = getHttpErrorType()
                it.throwable = throwable
                it.httpCode = httpCode
                it.serverCode = serverCode
                it.errorMsg = errorMsg
            }
            if (onMainThread) {
                runBlockOnMainThread(this, ArtistInfoFailureAction(data, errorInfo, module, viewModel))
            } else {
                val result: Result2<*> = Result2.Failure(data, errorInfo)
                if (result.isSuccess()) {
                    module.artistInfo = (result.data as Response<*>).responseData as List<Nothing>?
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                }
            }
        }

        /**
         * Deferred copy of the artist success steps, run by runBlockOnMainThread.
         */
        private class ArtistInfoSuccessAction(val data: Any?, val module: PlayInfoData.Template.Module, val viewModel: NBInfoShareViewModel) : Function0<Unit> {
            override fun invoke() {
                val result: Result2<*> = Result2.Success(data)
                if (result.isSuccess()) {
                    module.artistInfo = (result.data as Response<*>).responseData as List<Nothing>?
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                }
            }
        }

        /**
         * Deferred copy of the artist failure steps, with the ErrorInfo wrapped in Result2.Failure
         * before the same beacon choice.
         */
        private class ArtistInfoFailureAction(val data: Any?, val errorInfo: ErrorInfo, val module: PlayInfoData.Template.Module, val viewModel: NBInfoShareViewModel) : Function0<Unit> {
            override fun invoke() {
                val result: Result2<*> = Result2.Failure(data, errorInfo)
                if (result.isSuccess()) {
                    module.artistInfo = (result.data as Response<*>).responseData as List<Nothing>?
                    if (CollectionUtils.isEmpty(module.artistInfo)) {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                    } else {
                        viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, true)).build())
                    }
                } else {
                    viewModel.messageSender?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE").payload(NBSecondaryResult(module, false)).build())
                }
            }
        }
    }
}
