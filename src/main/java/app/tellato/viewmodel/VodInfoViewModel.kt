/*
 * Loads one clip's detail and its episode list, and separately loads recommended clips. A clip id
 * is first set with attach, then refresh takes the clip from the prefetch pool or, on a miss,
 * requests its detail. Either path fills the shared modules, info and ids fields and emits a
 * Skeleton event. After a detail request, each player module (dataType 201) with a url is paged
 * from page 1, and each page chains the next until pageTotal is reached, emitting ModuleUpdated
 * each time. Recommendations report through state, other progress through events.
 */
package app.tellato.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.channel2.RecommendMapper
import app.channel2.RecommendState
import app.util7.Logger2
import app.viewmodel.ManagerViewModel
import com.mirevio.tellato.data.ClipVodPool
import com.mirevio.tellato.data.VodInfoRepository
import com.mirevio.tellato.dto.RecommendResp
import com.mirevio.tellato.dto.VodInfoDto
import com.mirevio.tellato.player.core.AuthManager

class VodInfoViewModel : ManagerViewModel() {

    /**
     * Events sent to the UI: Loading before a detail request, Skeleton once modules are known,
     * ModuleUpdated after every page, and Error or ModuleError on request failures.
     */
    sealed class VodEvent {
        data class Skeleton(val info: VodInfoDto.Info?, val modules: List<VodInfoDto.Template.Module>) : VodEvent()
        data class ModuleUpdated(val moduleId: String, val items: List<VodInfoDto.Template.VideoItem>, val page: VodInfoDto.Template.Page?) : VodEvent()
        data class Error(val msg: String) : VodEvent()
        data class ModuleError(val moduleId: String, val msg: String) : VodEvent()
        object Loading : VodEvent()
    }

    private val repository = VodInfoRepository()
    /**
     * Holds only the recommendation status; detail and paging progress go through events instead.
     */
    private val _state = MutableLiveData<RecommendState>(RecommendState.Empty)
    val state: LiveData<RecommendState> = _state
    private val _events = MutableLiveData<VodEvent>()
    val events: LiveData<VodEvent> = _events

    /**
     * The id passed to attach; a repeated attach with the same id is ignored, and it is the key
     * refresh uses for the pool.
     */
    var attachedClipId: String = ""
        private set
    /** 请求接口用的合集 id；为空时使用 attach 传入的合集 id */
    private var clipId: String = ""
    /** 播放列表 id（请求模块列表时使用） */
    private var playlistId: String? = null
    private var seriesId: String? = null
    /**
     * Replaced as a whole by each apply step, while paging writes each module's media in place.
     */
    private var modules: List<VodInfoDto.Template.Module> = emptyList()
    /**
     * Blocks overlapping recommendation requests; set before the request and cleared in onError
     * and by attach.
     */
    private var loading = false
    var info: VodInfoDto.Info? = null
        private set
    var moduleIds: List<String> = emptyList()
        private set
    private var loaded = false
    /**
     * Set when the last page arrives, a module page fails, the pool hit, or no player module has a
     * url.
     */
    var reachedEnd = false
        private set
    /** attach 时传入的分集视频 id */
    private var videoId: String? = null

    val isFullyLoaded: Boolean get() = loaded && reachedEnd
    /**
     * Before detail is applied clipId is empty, so this returns the attached id; afterwards it
     * returns the id taken from the response or pool.
     */
    fun currentClipId(): String = clipId.ifEmpty { attachedClipId }

    val videoItems: List<VodInfoDto.Template.VideoItem> get() = findPlayerModule()?.media?.list ?: emptyList<VodInfoDto.Template.VideoItem>()

    /**
     * The first module with dataType 201 is treated as the player module.
     */
    fun findPlayerModule(): VodInfoDto.Template.Module? = modules.firstOrNull { it.dataType == 201 }

    /**
     * Unknown ids and non-player modules are ignored; the request uses the resolved clipId,
     * playlistId and seriesId.
     */
    fun loadModulePage(moduleId: String, pageNum: Int = 1) {
        val module = modules.firstOrNull { it.moduleId == moduleId } ?: return
        if (module.dataType != 201) return
        repository.requestModuleList(module, pageNum, clipId, null, playlistId, seriesId, object : VodInfoRepository.ModuleCallback {
            override fun onSuccess(moduleId: String, items: List<VodInfoDto.Template.VideoItem>, pageOrNull: VodInfoDto.Template.Page?) {
                appendModulePage(module, pageNum, items, pageOrNull)
            }

            override fun onError(moduleId: String, message: String) {
                // Marking the end on error keeps the list from paging again until reloadFirstPage
                // resets it.
                reachedEnd = true
                AuthManager.reportClipError(currentClipId(), moduleId, message)
                _events.value = VodEvent.ModuleError(moduleId, message)
            }
        })
    }

    fun loadNextPage(moduleId: String) {
        val module = modules.firstOrNull { it.moduleId == moduleId } ?: return
        // With a stored pageNum of 3 this asks for page 4; with no page info it asks for page 1.
        val page = module.media?.page
        val pageNum = page?.pageNum ?: 0
        loadModulePage(moduleId, pageNum + 1)
    }

    fun loadRecommendations() {
        if (loading) return
        val id = currentClipId()
        // Prefers the video id from the loaded detail and falls back to the one given to attach.
        val originId = info?.video?.videoId?.takeIf { it.isNotEmpty() } ?: videoId
        // Without both ids no request is made and the state goes straight to Error.
        if (id.isEmpty() || originId.isNullOrEmpty()) {
            Logger2.debug("TellaToVodInfo", "更多好剧推荐 跳过：clipId=$id（权威合集 id）或 videoId=${originId}（当前分集 id）为空")
            _state.value = RecommendState.Error
            return
        }
        loading = true
        _state.value = RecommendState.Loading
        repository.requestRecommend(originId, id, object : VodInfoRepository.RecommendCallback {
            override fun onSuccess(resp: RecommendResp?) {
                val items = RecommendMapper.toDistinctItems(resp)
                val excluded = buildExcludedIds()
                // Drops the current clip so it is not recommended to itself.
                val filtered = items.filter { it.clipId !in excluded }
                Logger2.debug("TellaToVodInfo", "更多好剧推荐 解析到 ${items.size} 部合集，剔除当前合集后 ${filtered.size} 部（当前合集 id=${excluded.joinToString()}；原始响应见上一条日志）")
                _state.value = RecommendState.Ready(filtered)
            }

            override fun onError(message: String) {
                Logger2.error("TellaToVodInfo", "更多好剧推荐 请求失败 msg=$message")
                _state.value = RecommendState.Error
                loading = false
            }
        })
    }

    /**
     * 优先复用预取池中的合集数据；未命中时请求详情。每次 attach 只发起一次。
     */
    fun refresh() {
        // Local copy shadows the clipId field; the pool is keyed by the attached id.
        val clipId = attachedClipId
        if (clipId.isEmpty()) {
            Logger2.debug("TellaToVodInfo", "refresh 跳过：合集 id 为空（界面会一直停在加载态）")
            return
        }
        // Lets each attach start only one load; attach clears the flag and so does the pool's
        // onReady.
        if (pendingAttach) {
            Logger2.debug("TellaToVodInfo", "refresh 跳过：本次 attach 已发起过 clipId=$clipId")
            return
        }
        pendingAttach = true

        ClipVodPool.consume(clipId, onReady = { clip ->
            pendingAttach = false
            if (clip != null) applyPooledClip(clip) else fetchDetail()
        }, onFallback = {
            fetchDetail()
        })
    }

    private var pendingAttach = false

    private fun fetchDetail() {
        _events.value = VodEvent.Loading
        repository.requestVodInfo(attachedClipId, false, true, videoId, null, object : VodInfoRepository.VodInfoCallback {
            override fun onSuccess(dto: VodInfoDto) {
                applyDetail(dto)
            }

            override fun onError(message: String) {
                _events.value = VodEvent.Error(message)
            }
        })
    }

    /**
     * Restarts paging from page 1, which replaces the stored list instead of appending.
     */
    fun reloadFirstPage() {
        val module = findPlayerModule() ?: return
        AuthManager.clearClipError(currentClipId())

        reachedEnd = false
        loadModulePage(module.moduleId ?: "", 1)
    }

    private fun appendModulePage(module: VodInfoDto.Template.Module, pageNum: Int, items: List<VodInfoDto.Template.VideoItem>, pageOrNull: VodInfoDto.Template.Page?) {
        AuthManager.clearClipError(currentClipId())
        val prev = module.media
        // Page 1 replaces the list; later pages append, so 10 stored items plus 10 new ones give
        // 20 before duplicates are removed.
        val merged = if (pageNum <= 1) items else (prev?.list ?: emptyList()) + items
        val unique = VodInfoDto.Template.Companion.filterUniqueVideos(merged)
        module.media = VodInfoDto.Template.Medias(list = unique, page = pageOrNull, tabs = prev?.tabs)

        // With page info pageNum 2 and pageTotal 5, hasMore is true and page 3 is requested;
        // without page info the total counts as 1, so paging stops.
        val current = pageOrNull?.pageNum ?: pageNum
        val hasMore = current < (pageOrNull?.pageTotal ?: 1)
        if (!hasMore) {
            reachedEnd = true
        }
        _events.value = VodEvent.ModuleUpdated(module.moduleId ?: "", unique, pageOrNull)
        // Requests chain here, so one page-1 call ends up loading every page.
        if (hasMore) loadModulePage(module.moduleId ?: "", current + 1)
    }

    private fun applyPooledClip(pooled: ClipVodPool.ClipVod) {
        info = pooled.info
        moduleIds = pooled.tags

        clipId = pooled.mediaId
        playlistId = pooled.plId
        seriesId = pooled.seriesId

        // A pool hit carries no template, so a single player module is built from the pooled
        // episodes.
        val module = VodInfoDto.Template.Module(dataType = 201)
        module.media = VodInfoDto.Template.Medias(list = pooled.episodes)
        modules = listOf(module)

        AuthManager.clearClipError(currentClipId())
        loaded = true
        // 池子命中：不再分页加载
        reachedEnd = true
        Logger2.debug(
            "TellaToVodInfo",
            "池子命中 直接起播 clipId=${pooled.clipId} 正片 ${pooled.episodes.size} 集 剧名=${pooled.info?.clip?.clipName} 总集数=${pooled.info?.clip?.serialCount}"
        )

        _events.value = VodEvent.Skeleton(info, modules)
    }

    private fun applyDetail(dto: VodInfoDto) {
        info = dto.info
        moduleIds = VodInfoDto.Template.Companion.collectTagFonts(dto.template?.modules)

        // clipId 优先 clip.clipId，为空时回退到 attach 传入的合集 id
        clipId = dto.info?.clip?.clipId?.takeIf { it.isNotEmpty() } ?: attachedClipId
        playlistId = dto.info?.playlist?.plId
        seriesId = dto.info?.series?.seriesId
        modules = dto.template?.modules ?: emptyList<VodInfoDto.Template.Module>()

        // 播放模块的视频列表去重
        modules.forEach {
            val media = it.media ?: return@forEach
            if (it.dataType != 201) return@forEach
            val unique = media.list ?: emptyList<VodInfoDto.Template.VideoItem>()
            it.media = media.copy(list = VodInfoDto.Template.Companion.filterUniqueVideos(unique))
        }

        loaded = true

        // Only player modules with a url are paged; with none the list is complete as delivered.
        val playerModules = modules.filter { it.dataType == 201 && !it.url.isNullOrEmpty() }
        if (playerModules.isEmpty()) {
            reachedEnd = true
        }
        _events.value = VodEvent.Skeleton(info, modules)

        playerModules.forEach { loadModulePage(it.moduleId ?: "", 1) }
    }

    fun attach(clipId: String, videoId: String? = null) {
        this.videoId = videoId
        Log.e("devlog__", "attach clipId:$clipId videoId:$videoId" )
        // Re-attaching the same clip keeps all loaded data, though videoId above is still
        // replaced.
        if (attachedClipId == clipId) return
        attachedClipId = clipId

        // 重置所有状态
        modules = emptyList()
        info = null
        moduleIds = emptyList()
        this.clipId = ""
        playlistId = null
        seriesId = null
        loaded = false
        reachedEnd = false
        loading = false
        pendingAttach = false
        _state.value = RecommendState.Empty
    }

    /**
     * 推荐列表中需剔除的合集 id：attach 传入的合集 id 与当前合集 id。
     */
    private fun buildExcludedIds(): Set<String> =
        setOfNotNull(
            attachedClipId.takeIf { it.isNotEmpty() },
            currentClipId().takeIf { it.isNotEmpty() },
        )

}
