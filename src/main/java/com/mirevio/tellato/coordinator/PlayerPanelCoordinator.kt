/*
 * Coordinates the player's settings sheet, captions panel, definition picker and the VIP confirm
 * dialog on top of a PanelHost that supplies feed, playback and reporting. showSettingsPanel reads
 * speed and definition from the host and opens the settings sheet, whose callbacks open the
 * captions or definition panels for the same feed position. The definition panel builds its rows
 * from the cached AuthManager result. A tap on a row goes to login, the VIP tip, a switching
 * toast, or host.setDefinitionAt followed by commitDefinition. Each panel raises busyCount after
 * it opens and lowers it from its dismiss or cancel callback, and refreshDefinitionPanel redraws
 * whatever panels are still showing.
 */
package com.mirevio.tellato.coordinator

import android.graphics.Rect
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.DefinitionSwitchTipState
import com.mirevio.tellato.player.core.VideoPlayer
import com.mirevio.tellato.player.ui.PlayerActionDialogs
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import app.tellato.BlurRequest
import log.Logger
import app.tellato.player.DefinitionUtil
import app.tellato.player.SubtitleSettings
import res.R
import route.Router
import viewutil.DefinitionSwitchToast

/**
 * 设置面板、字幕面板与清晰度弹窗的协调器。
 *
 * 任一面板正在展示时 [busyCount] > 0，外部通过 [isBusy] 判断；
 * 面板关闭时由 [endOperation] 递减，按计数记录叠着的面板层数。
 */
class PlayerPanelCoordinator(
    private val target: PanelHost,
) {

    /**
     * 协调器依赖的宿主能力：在 [FeedHost] 的公共能力之上，
     * 声明面板生命周期挂钩与播放层能力。
     */
    interface PanelHost : FeedHost {
        /** 上报一个面板动作埋点 */
        fun reportAction(action: SdPanelAction, value: String? = null)

        /** 声明当前打开的是哪一个面板 */
        fun openPanel(panel: SdPanel)

        /**
         * A null speed makes showSettingsPanel fall back to defaultSpeed when choosing the
         * highlighted speed row.
         */
        fun getSpeed(): Float?

        fun setSpeed(speed: Float)

        /**
         * A null player makes createGlassBackground return null, so the panel opens without a
         * glass background.
         */
        fun getPlayer(position: Int): VideoPlayer?

        fun getCurrentVideoId(): String?

        /** 在途切档的目标档，没有在途切档时为 null */
        fun getItemHeight(position: Int): Int?

        fun setDefinitionAt(position: Int, height: Int)

        /**
         * A null value makes callers fall back to the in-flight target or the saved preference,
         * and the logs print it as not streaming.
         */
        fun getPlayingDefinition(position: Int): Int?

        fun setRowDefinition(
            position: Int = SubtitleSettings.INSTANCE.subtitleSize,
            height: Int = SubtitleSettings.INSTANCE.backgroundLevel,
        )

        /**
         * Called immediately after setDefinitionAt when a row is picked, so the host sees the new
         * height before the commit.
         */
        fun commitDefinition(position: Int)
    }

    /** 当前是否至少有一个面板打开 */
    fun isBusy(): Boolean = busyCount > 0

    // ── 面板集合 ───────────────────────────────────────────────────────────────

    /** 设置面板：承载倍速 / 清晰度 / 字幕入口 */
    private var settingsPanel: PlayerActionDialogs.ActionPanelHandle? = null

    /** 「选择清晰度」底部弹窗 */
    private var definitionPanel: PlayerActionDialogs.DialogHandle? = null

    /** 正在展示的面板数 */
    private var busyCount = 0

    // ── 清晰度弹窗的本地状态 ───────────────────────────────────────────────

    /** 清晰度弹窗各行对应的档位 */
    private var availableDefinitions: List<Int> = emptyList()
    /** 清晰度弹窗的对勾行；-1 表示未命中任何档 */
    private var scrollRow: Int = -1

    /**
     * Reads every value once when the sheet opens; later changes reach the sheet only through
     * refreshSettingsPanel.
     */
    fun showSettingsPanel() {
        // The value from getCount() is used as the feed position for every lookup and callback
        // below, including the captions and definition panels opened from this sheet.
        val position = target.getCount()
        val videoId = target.getFeedItems().getOrNull(position)?.videoId
        val speed = target.getSpeed()
        val currentSpeed = speed ?: defaultSpeed
        // Matching uses a ±0.0001 tolerance so float speeds compare equal, e.g. a current 1.25f
        // selects the 1.25f option; a speed with no option selects row defaultSpeedIndex.
        val speedOptions = PlayerActionDialogs.buildSpeedOptions(target.getContext())
        // 找不到与当前倍速相等的选项时落到默认行
        val speedIndex = speedOptions.indexOfFirst { (it.speed - currentSpeed) in -0.0001f..0.0001f }
            .let { if (it < 0) defaultSpeedIndex else it }
        val definition = target.getPlayingDefinition(position)
        val transitioning = target.getItemHeight(position)
        val savedDefinition = DefinitionUtil.savedDefinition
        // The label prefers the in-flight target, then the playing definition, then the saved
        // preference, e.g. target null and playing 720 gives the label for 720.
        val heightText = DefinitionUtil.labelOf(transitioning ?: definition ?: savedDefinition)
        val context = target.getContext()
        val currentVideoId = target.getCurrentVideoId()
        // Built before the sheet opens because the sheet takes the blur request as an argument.
        val settingsGlass = createGlassBackground(position)
        // The handle is kept so refreshSettingsPanel can later update the definition row in place.
        settingsPanel = PlayerActionDialogs.openSettingsSheet(
            context = context,
            speedIndex = speedIndex,
            definitionHeight = heightText,
            videoId = currentVideoId,
            hasTransitioningDefinition = transitioning != null,
            onSpeedClick = { index ->
                speedOptions.getOrNull(index)?.speed?.let { newSpeed ->
                    target.setSpeed(newSpeed)
                    // Reports only when the tapped index has an option; an out-of-range index does
                    // nothing.
                    target.reportAction(SdPanelAction.SPEED, newSpeed.toString())
                }
            },
            onDefinitionClick = {
                target.reportAction(SdPanelAction.DEFINITION)
                showDefinitionPanel(position)
            },
            onSubtitleClick = {
                target.reportAction(SdPanelAction.CAPTIONS)
                showCaptionsPanel(videoId, position)
            },
            onDismiss = { endOperation() },
            glassBackground = settingsGlass,
        )
        // Counted after the sheet is opened; the matching decrement comes from onDismiss.
        beginOperation()
        target.openPanel(SdPanel.SETTINGS)
    }

    /**
     * Each caption callback passes one argument to setRowDefinition and leaves the other to its
     * default, which is read from SubtitleSettings.INSTANCE at call time.
     */
    private fun showCaptionsPanel(videoId: String?, position: Int) {
        PlayerActionDialogs.showCaptionsPanel(
            context = target.getContext(),
            videoId = videoId,
            onLanguageChanged = { index ->
                target.setRowDefinition(position = index)
            },
            onDynamicVisibilityChanged = { value ->
                target.setRowDefinition(height = value)
            },
            onLanguagePicked = { lang ->
                val label = lang.name?.takeIf { it.isNotEmpty() }
                    ?: target.getString(R.string.sd_captions_lang_none)
                target.reportAction(SdPanelAction.CAPTIONS_PICK, label)
            },
            onDismiss = { endOperation() },
            glassBackground = createGlassBackground(position),
        )
        // This panel stacks on the settings sheet, so busyCount reaches 2 while both are open.
        beginOperation()
        target.openPanel(SdPanel.CAPTIONS)
    }

    /**
     * 打开独立的「选择清晰度」底部弹窗。
     *
     * 有地址的档可直接切换；没有地址的档为锁定档：
     * VIP 档未登录时引导登录，其余锁定档弹开通引导。
     */
    private fun showDefinitionPanel(position: Int) {
        // Without a feed item or video id the method returns before opening anything, so busyCount
        // is unchanged.
        val item = target.getFeedItems().getOrNull(position) ?: return
        val videoId = item.videoId ?: return

        // 有播放地址的档，按 definition 去重
        val authEntry = AuthManager.getResultEntry(videoId)
        val authData = authEntry?.result?.authData
        val sources = authData?.videoSources
        // Only sources with a non-blank url count as switchable, and repeated definitions collapse
        // to their first occurrence.
        val allowed = sources
            ?.filter { !it.url.isNullOrBlank() }
            ?.map { it.definition }
            ?.distinct() ?: emptyList()
        // needPay=1 的档（不按 url 过滤），以及其中当前没有地址的档
        val vipAll = (sources ?: emptyList()).filter { it.needPay == 1 }
            .map { it.definition }
            .distinct()
        // Used only in the log lines below.
        val vipNoUrl = vipAll.filter { it !in allowed }
        val isLogin = SessionManager.isLoggedIn()
        // When the auth outcome is BLOCKED the panel opens with no rows at all.
        val blocked = authEntry?.outcome == AuthOutcome.BLOCKED
        val playing = target.getPlayingDefinition(position)
        val defaultHeight = DefinitionUtil.savedDefinition
        // 需解锁时不列任何档，否则可用档与付费档合并后降序列出
        val orderedDefinitions = when {
            // Otherwise the switchable and paid definitions are merged and sorted high to low,
            // e.g. allowed [720, 480] and vipAll [1080, 720] give rows [1080, 720, 480], where
            // 1080 is locked and marked VIP.
            blocked -> emptyList()
            else -> (allowed + vipAll).distinct().sortedDescending()
        }
        val defEntries: List<DefEntry> = orderedDefinitions.map { def ->
            val locked = def !in allowed
            DefEntry(
                def = def,
                label = DefinitionUtil.labelOf(def),
                isVip = def in vipAll,
                locked = locked,
                tips = if (locked) {
                    // Takes the tips of the first source with that definition; blank or
                    // whitespace-only text becomes null so showVipTip uses the local string.
                    authData?.videoSources?.firstOrNull { it.definition == def }
                        ?.tips?.trim()?.takeIf { it.isNotEmpty() }
                } else null,
            )
        }
        // This and the following log blocks only describe the computed state and do not change it.
        Logger.d(
            definitionLogTag,
            "清晰度弹窗 position=$position videoId=$videoId ${region()}" +
                " 结论=${authEntry?.outcome ?: "无结论(未鉴权或TTL已过期)"}" +
                " 源清单存在=${authData != null} 源数=${sources?.size ?: 0}" +
                " 可用档=$allowed 付费档=$vipAll（其中当前无地址=$vipNoUrl）" +
                " 列出档=$orderedDefinitions 实际出流档=${playing ?: "未出流"} 偏好档=$defaultHeight" +
                " 需解锁=$blocked 服务端isVip=${authData?.user?.isVip ?: "user为null"} 已登录=$isLogin"
        )
        defEntries.forEach { e ->
            val tipsDebug = e.tips ?: "无（回落本地文案）"
            Logger.d(
                definitionLogTag,
                "  列出档 def=${e.def}(${e.label}) VIP档=${e.isVip} 可切流=${!e.locked}" +
                    " 服务端提示文案=$tipsDebug ${region()}"
            )
        }
        val srcList = authData?.videoSources
        if (srcList == null) {
            Logger.d(definitionLogTag, "  源清单不存在（结论载荷里没有 authRespData，可用档为空） ${region()}")
        } else {
            srcList.forEachIndexed { i, src ->
                val urlBlank = src.url.isNullOrBlank()
                val urlLen = src.url?.length ?: 0
                val name = src.name ?: "-"
                val barName = src.barName ?: "-"
                val scText = src.cornerLabelStyle?.font ?: "-"
                val tipsProvided = src.tips ?: "-"
                val ftime = src.ftime ?: "-"
                val scName = src.standardName ?: "-"
                val fileId = src.fileId ?: "-"
                Logger.d(
                    definitionLogTag,
                    "  源[$i] def=${src.definition}(${DefinitionUtil.labelOf(src.definition)})" +
                        " url空=$urlBlank url长=$urlLen needPay=${src.needPay}" +
                        " 后端名=$name/$barName" +
                        " 角标=$scText" +
                        " 提示=$tipsProvided" +
                        " 时长=$ftime 标准名=$scName 文件id=$fileId" +
                        " ${region()}"
                )
            }
            val rawOrder = srcList.map { it.definition }
            val filteredOrder = srcList
                .filter { !it.url.isNullOrBlank() }
                .map { it.definition }
            // Worked counts: sources [1080, 720, 720, 480] with 1080 lacking a url give 3
            // filtered, 1 removed by url, and allowed [720, 480], so 1 removed by dedup.
            val removedByUrl = rawOrder.size - filteredOrder.size
            val removedByDedup = filteredOrder.size - allowed.size
            val labelMap = defEntries.associate { it.def to it.label }
            Logger.d(
                definitionLogTag,
                "  源清单汇总：原始档序=${rawOrder}（${rawOrder.size}条）" +
                    "→ url非空档序=${filteredOrder}（${filteredOrder.size}条）" +
                    " → 去重后可用档=${allowed}（${allowed.size}条）；" +
                    "被空 url 滤掉 $removedByUrl 条，被 definition 去重合并 $removedByDedup 条；" +
                    "需付费档(needPay=1)=$vipAll（其中当前无权限=$vipNoUrl）" +
                    "，最终列出档=${orderedDefinitions}，逐档展示名=${labelMap}，${region()}"
            )
        }
        // An empty allowed list is logged together with the block reason AuthManager reports for
        // the saved preference.
        if (allowed.isEmpty()) {
            Logger.d(
                definitionLogTag,
                "  可用档为空 鉴权侧=${AuthManager.getBlockReason(videoId, defaultHeight)}；${region()}"
            )
        }

        // 对勾行：有实际出流档就用它，否则取与偏好档最接近的可用档
        val closestActive = if (playing == null) {
            // With nothing playing, the check row is the allowed definition closest to the saved
            // preference, as found by DefinitionUtil.findClosestAvailable.
            DefinitionUtil.findClosestAvailable(allowed, defaultHeight)
        } else {
            playing
        }
        // Stays -1 when the chosen definition is not among the rows, for example when the list is
        // empty because playback is blocked.
        val activeIndex = when (closestActive) {
            null -> -1
            else -> defEntries.indexOfFirst { it.def == closestActive }
        }

        // 转圈行：在途切档的目标档
        val transitioning = target.getItemHeight(position)
        val transitioningIndex = when (transitioning) {
            null -> -1
            else -> defEntries.indexOfFirst { it.def == transitioning }
        }
        // Equals transitioningIndex; it is -1 when nothing is in flight or the in-flight target is
        // not listed.
        val spin = if (transitioning != null) transitioningIndex else -1

        // Kept in the same order as the rows so refreshDefinitionPanel can map definitions back to
        // row indexes after the sheet is built.
        availableDefinitions = defEntries.map { it.def }
        scrollRow = activeIndex
        Logger.d(
            definitionLogTag,
            "清晰度弹窗 转圈定位 position=$position videoId=$videoId 在途目标档=${describeDefinition(transitioning)} 转圈行=$spin 对勾行=$activeIndex（实际出流档=${describeDefinition(playing)}） ${region()}"
        )

        // Row indexes given to the sheet match defEntries, which is why the tap handler looks up
        // entries by displayIndex.
        definitionPanel = PlayerActionDialogs.showDefinitionSheet(
            context = target.getContext(),
            titleRes = R.string.sd_definition_title,
            options = defEntries.map {
                PlayerActionDialogs.DefinitionOption(it.label, it.isVip, it.locked)
            },
            activeIndex = activeIndex,
            spinIndex = spin,
            onDefinitionSelect = { displayIndex ->
                val entry = defEntries.getOrNull(displayIndex) ?: return@showDefinitionSheet
                // VIP 档未登录：引导登录，不切档
                if (entry.isVip && !SessionManager.isLoggedIn()) {
                    // The login check runs before the locked check, so a VIP row opens login for a
                    // logged-out user even when it has a url.
                    Logger.d(
                        definitionLogTag,
                        "点档位 引导登录不切档 def=${entry.def}(${entry.label}) position=$position videoId=$videoId"
                    )
                    LoginEntry.showLoginDefault()
                    return@showDefinitionSheet
                }
                // 锁定档：弹开通引导，不切档
                if (entry.locked) {
                    Logger.d(
                        definitionLogTag,
                        "点需权益档 弹开通引导不切档 def=${entry.def}(${entry.label}) position=$position videoId=$videoId 服务端提示=${entry.tips ?: "无"}"
                    )
                    showVipTip(entry.tips, position)
                    return@showDefinitionSheet
                }
                // 已有在途切档时不再切第二档，只提示正在切换
                val inFlight = target.getItemHeight(position)
                if (inFlight != null) {
                    Logger.d(
                        definitionLogTag,
                        "点档位被在途切档拦下 本次def=${entry.def}(${entry.label}) position=$position videoId=$videoId 在途目标档=${describeDefinition(inFlight)}"
                    )
                    // Shows the in-flight target's label, not the tapped one.
                    showDefinitionSwitching(inFlight)
                    return@showDefinitionSheet
                }
                Logger.d(
                    definitionLogTag,
                    "点档位 def=${entry.def}(${entry.label}) position=$position videoId=$videoId 当前出流档=${describeDefinition(playing)} 目标档=${describeDefinition(entry.def)}"
                )
                target.setDefinitionAt(position, entry.def)
                target.commitDefinition(position)
                target.reportAction(SdPanelAction.DEFINITION_PICK, DefinitionUtil.labelOf(entry.def))
            },
            onDismiss = { endOperation() },
            glassBackground = createGlassBackground(position),
        )
        // Counted after the sheet opens; onDismiss lowers it again.
        beginOperation()
        target.openPanel(SdPanel.DEFINITION)
    }

    /**
     * 锁定档的开通引导：文案优先用服务端提示，缺失时用本地文案；
     * 先关掉清晰度弹窗，确认后打开 VIP 收银台。
     */
    private fun showVipTip(serverTip: String?, position: Int) {
        // An empty server tip falls back to the local VIP string, the same as a missing one.
        val tipText = serverTip?.takeIf { it.isNotEmpty() } ?: target.getString(R.string.sd_definition_vip_tips)
        // The definition sheet is closed before the confirm dialog opens, so the two are never
        // shown together.
        definitionPanel?.dismiss()
        val item = target.getFeedItems().getOrNull(position)
        val videoId = item?.videoId
        val clipId = item?.clipId
        PlayerActionDialogs.showConfirmDialog(
            target.getContext(),
            tipText,
            onConfirm = { openVipCashier(videoId, clipId) },
            onCancel = ::endOperation,
        )
        // The confirm dialog is counted as its own layer; onCancel lowers it through endOperation.
        beginOperation()
    }

    /**
     * 打开 VIP 收银台：URL 上带 vid / clipid，两者都没有时打开默认收银台。
     */
    private fun openVipCashier(videoId: String?, clipId: String?) {
        val query = mutableListOf<String>()
        if (videoId != null) query.add("vid=$videoId")
        if (clipId != null) query.add("clipid=$clipId")
        val base = VIP_PAY_URL
        // VIP_PAY_URL already has a query string, so extra parameters are joined with "&", e.g.
        // only a video id gives base&vid=<id>, and no ids gives the base unchanged.
        val url = if (query.isEmpty()) base else "$base&${query.joinToString("&")}"

        Logger.d(
            definitionLogTag,
            "点「我要开通」 打开VIP收银台 videoId=$videoId clipId=$clipId ${region()}"
        )
        // The cashier page opens in the in-app web activity with the built url passed as the "url"
        // extra.
        Router.RouterBuilder()
            .withPath("/xweb/XWebActivity")
            .withString("url", url)
            .build()
            .navigateFrom(target.getContext())
    }

    /**
     * Clears the stored handle if the sheet has already closed, so later refreshes return early.
     */
    private fun refreshSettingsPanel(position: Int) {
        val handle = settingsPanel ?: return
        // 句柄已被关闭：清掉引用
        if (!handle.isShowing()) {
            settingsPanel = null
            return
        }
        val transitioning = target.getItemHeight(position)
        val definition = target.getPlayingDefinition(position)
        // Same priority as showSettingsPanel: in-flight target, then playing definition, then
        // saved preference.
        val heightLabel = when {
            transitioning != null -> DefinitionUtil.labelOf(transitioning)
            definition != null -> DefinitionUtil.labelOf(definition)
            else -> DefinitionUtil.labelOf(DefinitionUtil.savedDefinition)
        }
        Logger.d(
            definitionLogTag,
            "切档收尾 刷新操作面板清晰度行 position=$position 文字=$heightLabel 转圈=${transitioning != null} ${region()}"
        )
        // The spinner on the row shows only while a switch is in flight.
        handle.updateDefinition(heightLabel, hasTransitioning = transitioning != null)
    }

    /** 切档收尾：刷新设置面板的清晰度行与清晰度弹窗的转圈 / 对勾行 */
    fun refreshDefinitionPanel(position: Int) {
        // The settings sheet is refreshed first and independently; a closed definition sheet does
        // not stop it.
        refreshSettingsPanel(position)

        val dialog = definitionPanel ?: return
        // 弹窗已被关闭：清掉引用与本地状态
        if (!dialog.isShowing()) {
            // Clearing the row map and check row together keeps a later refresh from using rows
            // from a closed sheet.
            definitionPanel = null
            availableDefinitions = emptyList()
            scrollRow = -1
            return
        }
        val transitioning = target.getItemHeight(position)
        val playing = target.getPlayingDefinition(position)
        // A target that is not among the rows gives -1, so no row spins.
        val transitioningIndex = transitioning?.let { availableDefinitions.indexOf(it) } ?: -1
        // The check goes to the playing definition's row when it is listed, else stays on the
        // previous scrollRow, e.g. rows [1080, 720, 480] and playing 480 gives 2, while playing
        // null keeps the earlier row.
        val matched = playing?.let { availableDefinitions.indexOf(it) }?.takeIf { it >= 0 } ?: scrollRow
        Logger.d(
            definitionLogTag,
            "切档收尾 刷新清晰度弹窗 position=$position 在途目标档=${describeDefinition(transitioning)} 实际出流档=${describeDefinition(playing)} 转圈行=$transitioningIndex 对勾行=$matched ${region()}"
        )
        dialog.applyState(transitioningIndex, matched)
    }

    /** 关闭并清空全部面板。 */
    fun reset() {
        // Both handles and the row state are cleared; busyCount is not changed here.
        definitionPanel?.dismiss()
        definitionPanel = null
        availableDefinitions = emptyList()
        scrollRow = -1
        settingsPanel?.dismiss()
        settingsPanel = null
    }

    // ── 内部工具 ────────────────────────────────────────────────────────────

    private fun beginOperation() { busyCount += 1 }

    private fun endOperation() {
        // Never goes below zero, so an extra dismiss callback cannot make the count negative.
        if (busyCount > 0) busyCount -= 1
    }

    /**
     * Shows the switching toast with the target's label, or a null label when no definition is
     * given.
     */
    private fun showDefinitionSwitching(definition: Int?) {
        DefinitionSwitchToast.showSwitchTip(
            target.getContext(),
            definition?.let { DefinitionUtil.labelOf(it) },
            DefinitionSwitchTipState.SWITCHING,
        )
    }

    /** 日志用的档位描述：「档位(展示名)」，null 时为「未出流」 */
    private fun describeDefinition(definition: Int?): String =
        definition?.let { "$it(${DefinitionUtil.labelOf(it)})" } ?: "未出流"

    /**
     * Appended to log lines so each entry carries the AuthManager region key.
     */
    private fun region(): String = "语言/区域=" + AuthManager.getRegionKey()

    /**
     * Returns null when the clip rect is unavailable. A missing render rect, or one with zero
     * height, is replaced by the clip rect, and since a positive height is never below 0.85 of
     * itself, isLetterboxed then returns false.
     */
    private fun getPlayerRects(player: VideoPlayer): Pair<Rect, Rect>? {
        val clip = Rect()
        val render = Rect()
        if (!player.checkClipRect(clip)) return null
        return if (player.checkRenderRect(render) && render.height() > 0) {
            clip to render
        } else {
            clip to clip
        }
    }

    /**
     * True when the clip is shorter than 85% of the render height, e.g. clip 900 and render 1200
     * gives 900 < 1020.
     */
    private fun isLetterboxed(clip: Rect, render: Rect): Boolean =
        clip.height() < render.height() * GLASS_DIM_RATIO

    /**
     * Each lambda recomputes the player rects when it is invoked, so the blur follows the player's
     * layout at capture time rather than at panel open.
     */
    private fun createGlassBackground(position: Int): BlurRequest? {
        val player = target.getPlayer(position)
        if (player == null) {
            Logger.d(GLASS_LOG_TAG, "无播放器 position=$position，弹窗不启用玻璃背景")
            return null
        }
        Logger.d(GLASS_LOG_TAG, "拿到播放器 position=$position，启用玻璃背景抓帧")
        return BlurRequest(
            capture = { w, h ->
                val rects = getPlayerRects(player)
                if (rects != null && isLetterboxed(rects.first, rects.second)) {
                    // 信箱画面：优先抓实时帧，抓不到再用缩略图
                    player.captureFrame(w, h) ?: player.captureThumbnail(w, h)
                } else {
                    // Without letterboxing, or without rects, only the thumbnail is used, and
                    // downscale and blurRadius both return 0.
                    player.captureThumbnail(w, h)
                }
            },
            videoScreenRect = provider@{
                // A null rect from the player makes this provider return null instead of a guessed
                // area.
                val rects = getPlayerRects(player) ?: return@provider null
                // 信箱画面取渲染区
                if (isLetterboxed(rects.first, rects.second)) rects.second else rects.first
            },
            playbackScreenRect = {
                Rect().takeIf { player.checkClipRect(it) }
            },
            downscale = {
                val rects = getPlayerRects(player)
                if (rects != null && isLetterboxed(rects.first, rects.second)) GLASS_PADDING_LARGE else 0
            },
            blurRadius = {
                val rects = getPlayerRects(player)
                if (rects != null && isLetterboxed(rects.first, rects.second)) GLASS_PADDING_SMALL else 0
            },
        )
    }

    // ── 清晰度分档 ─────────────────────────────────────────────────────────

    /** 清晰度弹窗中一行档位的展示信息，由 [showDefinitionPanel] 逐档产出。 */
    private data class DefEntry(
        val def: Int,
        val label: String,
        // 服务端标记 needPay=1 的档
        val isVip: Boolean,
        // 没有可播地址，不能直接切换
        val locked: Boolean,
        val tips: String?,
    )

    companion object {
        private const val definitionLogTag = "TellaToDef"
        private const val GLASS_LOG_TAG = "sd-glass"
        /**
         * Threshold used by isLetterboxed, as a fraction of the render height.
         */
        private const val GLASS_DIM_RATIO = 0.85f
        /**
         * Returned by the downscale lambda only for letterboxed frames.
         */
        private const val GLASS_PADDING_LARGE = 16
        /**
         * Returned by the blurRadius lambda only for letterboxed frames.
         */
        private const val GLASS_PADDING_SMALL = 8
        private const val defaultSpeed = 1f
        /**
         * Row used when no speed option matches the current speed.
         */
        private const val defaultSpeedIndex = 1
        /**
         * Base cashier address; openVipCashier appends vid and clipid parameters with "&".
         */
        private const val VIP_PAY_URL = "https://club.vip-pay.example/pay/index.html?isad=0&isFullScreen=0&tftask=&pagename=1&iapType=VIPOnly&bid=8.1.1&clocation=83104&ftype=31&isHideNavBar=1"
    }
}
