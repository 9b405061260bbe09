/*
 * Builds the text and colour of three debug overlay badges for a feed item: authorization
 * progress, clip and video ids, and subtitle status. Each public update method first checks the
 * global debug switch and hides its own view when the switch is off or the item has no usable id.
 * Otherwise it reads per-video records from AuthManager or SubtitleManager, formats them and sets
 * the text and colour on the overlay. The renderer holds only the overlay and the
 * position-to-definition provider, so callers can refresh a badge at any time, for example on bind
 * or after a state change.
 */
package com.mirevio.tellato.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthState
import com.mirevio.tellato.player.core.AuthStep
import com.mirevio.tellato.player.core.SubtitleManager
import com.mirevio.tellato.player.core.SubtitleStage
import com.mirevio.tellato.widget.AdSwitch
import com.mirevio.tellato.widget.SdDebugOverlayView
import app.tellato.player.DefinitionUtil
import config5.ResourceIds

/**
 * 鉴权/字幕/id 角标文本构建，开关关闭时隐藏。
 */
class AuthBadgeRenderer(
    private val debug: SdDebugOverlayView,
    private val defProvider: (Int) -> Int?
) {

    private fun isDebugEnabled(): Boolean = AdSwitch.INSTANCE.isEnabled

    /**
     * Binding and later refreshes take the same path.
     */
    fun bindAuthBadge(item: FeedDto.FeedItem, position: Int) {
        updateAuthBadge(item, position)
    }

    @SuppressLint("SetTextI18n")
    fun updateAuthBadge(item: FeedDto.FeedItem, position: Int) {
        if (!isDebugEnabled()) {
            debug.authView.visibility = View.GONE
            return
        }
        val videoId = item.videoId
        if (videoId.isNullOrEmpty()) {
            debug.authView.visibility = View.GONE
            return
        }

        // A missing state or an IDLE state hides the badge, so items that never started
        // authorization show nothing.
        val state = AuthManager.getAuthState(videoId)
        if (state == null || state.stage == AuthState.Stage.IDLE) {
            debug.authView.visibility = View.GONE
            return
        }

        debug.authView.visibility = View.VISIBLE
        // The provider returns null while no stream exists, and the first line then shows the
        // no-stream label. For example, def=3 gives "播放档 <label of 3> (def=3)".
        val defaultDef = defProvider(position)
        val definitionText = defaultDef?.let { "播放档 ${DefinitionUtil.labelOf(it)} (def=$it)" }
            ?: "播放档 未出流"

        val text = buildAuthText(state, videoId)
        debug.authView.text = "$definitionText\n$text"

        // CACHE and NETWORK use fixed colours. Any other source takes its colour resource from
        // state.getSdAuthStatus().
        val colorRes = when (state.source) {
            AuthState.Source.CACHE -> ResourceIds.ColorIds.sd_auth_ready
            AuthState.Source.NETWORK -> ResourceIds.ColorIds.sd_auth_running
            else -> state.getSdAuthStatus()
        }
        debug.authView.setTextColor(ContextCompat.getColor(debug.getContext(), colorRes))
    }

    private fun buildAuthText(state: AuthState, videoId: String): String {
        val record = AuthManager.getResultEntry(videoId)
        val allSteps = AuthManager.getVideoRecord(videoId).snapshot()
        // With no recorded steps, only the unknown-source header and the state's own description
        // of the result entry are shown.
        if (allSteps.isEmpty()) {
            return "「来源未知」\n${state.describe(record)}"
        }

        val last = allSteps.last()
        // A last step whose action contains the cache word counts as cache reuse even when
        // state.source is not CACHE.
        val isCacheStage = last.action.contains("缓存")
        val displaySteps: String = when {
            // The cache branch shows only the largest cost from the latest round. A result of 0
            // means no timed request was recorded, so it reports that no request was sent.
            state.source == AuthState.Source.CACHE || isCacheStage -> {
                val historyMax = maxAuthCost(allSteps)
                if (historyMax > 0) "\n历史鉴权: ${historyMax}ms" else "\n全程未发请求"
            }
            // 仅展示最近四步，每步前换行
            else -> allSteps.takeLast(4).joinToString("") { step -> "\n" + formatStepLine(step) }
        }
        // 缓存复用时只额外展示末尾这一步
        val mainBody = if (state.source == AuthState.Source.CACHE || isCacheStage) {
            "「本次播放·缓存复用」$displaySteps\n本次: ${last.action}"
        } else {
            "「本次播放·网络鉴权」$displaySteps"
        }
        return mainBody
    }

    /** 从末尾回溯到"开始鉴权"，取此后耗时大于 0 的步骤中的最大耗时。 */
    private fun maxAuthCost(all: List<AuthStep>): Long {
        // indexOfLast restricts the search to the most recent round, and drop keeps the start step
        // itself. For example, costs [start 0, a 120, b 80] give 120. A list with no start step
        // gives 0.
        val startIdx = all.indexOfLast { it.action == "开始鉴权" }
        if (startIdx < 0) return 0L
        return all.drop(startIdx)
            .filter { it.costMs > 0 }
            .maxOfOrNull { it.costMs } ?: 0L
    }

    private fun formatStepLine(step: AuthStep): String {
        val sb = StringBuilder()
        sb.append(step.seq).append(".").append(step.action)
        if (step.costMs > 0) sb.append(" ").append(step.costMs).append("ms")
        if (!step.ok) sb.append(" ")
        return sb.toString()
    }

    fun updateIds(item: FeedDto.FeedItem, position: Int) {
        if (!isDebugEnabled()) {
            debug.idsView.visibility = View.GONE
            return
        }
        val videoId = item.videoId
        val clipId = item.clipId
        // clipId 为合集 id，videoId 为分集 id
        if (videoId.isNullOrEmpty() && clipId.isNullOrEmpty()) {
            debug.idsView.visibility = View.GONE
            return
        }
        debug.idsView.visibility = View.VISIBLE
        // With only clipId "c1" at position 2, this produces "pos 2\n合集 c1".
        debug.idsView.text = buildString {
            append("pos ").append(position)
            if (!clipId.isNullOrEmpty()) append("\n合集 ").append(clipId)
            if (!videoId.isNullOrEmpty()) append("\n分集 ").append(videoId)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSubtitle(item: FeedDto.FeedItem, position: Int) {
        if (!isDebugEnabled()) {
            debug.subtitleView.visibility = View.GONE
            return
        }
        val videoId = item.videoId
        if (videoId.isNullOrEmpty()) {
            debug.subtitleView.visibility = View.GONE
            return
        }

        debug.subtitleView.visibility = View.VISIBLE
        val record = SubtitleManager.getSession(videoId).getSteps()
        // The status line uses the latest step of any stage, while the track line searches
        // separately for the last SELECT step.
        val select = record.lastOrNull()

        val text = when {
            select == null -> "字幕 · 尚无记录"
            select.ok -> "字幕 · ${select.stage.shortName} 已完成"
            else -> "字幕 · 断在 ${select.stage.shortName}"
        }

        // No step maps to the idle colour, a successful last step to ready, and a failed one to
        // failed.
        val colorRes = if (select == null) ResourceIds.ColorIds.sd_auth_idle
                else if (select.ok) ResourceIds.ColorIds.sd_auth_ready
                else ResourceIds.ColorIds.sd_auth_failed

        debug.subtitleView.text = "$text\n${buildTrackInfo(videoId)}"
        debug.subtitleView.setTextColor(ContextCompat.getColor(debug.getContext(), colorRes))
    }

    private fun buildTrackInfo(videoId: String): String {
        val record = SubtitleManager.getSession(videoId).getSteps()
        val select = record.findLast { it.stage == SubtitleStage.SELECT }
        // The track count and name are parsed from the SELECT step's output text. For example, "可选
        // 3 选中=English(en)" gives count 3 and name "English". A missing marker yields an empty
        // string, so the count becomes null and the name is dropped as empty.
        val trackCount = select?.output?.substringAfter("可选 ", "")?.substringBefore(' ')?.toIntOrNull()
        val selectedName = select?.output?.substringAfter("选中=", "")?.substringBefore('(')?.takeIf { it.isNotEmpty() }
        return if (trackCount != null && selectedName != null) {
            "轨道 $trackCount · 选中 $selectedName"
        } else if (trackCount != null) {
            "轨道 $trackCount"
        } else {
            "轨道未知"
        }
    }
}
