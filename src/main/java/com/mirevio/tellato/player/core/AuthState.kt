/*
 * Tracks one video's authorization progress, its source and timings, and turns the current stage
 * into a status color and a short display label. Callers set the public fields directly.
 * getSdAuthStatus and describe only read them, and describe also reads the optional result entry.
 */
package com.mirevio.tellato.player.core

import app.tellato.player.DefinitionUtil
import resources.R

/**
 * 单视频鉴权状态机。
 *
 * 状态流转：IDLE → L1_REQUESTING → L1_DONE → L2_REQUESTING → L2_DONE
 *           → READY（可播）/ BLOCKED（需解锁）/ FAILED（鉴权失败）
 */
class AuthState(val videoId: String) {

    enum class Stage {
        IDLE,
        L1_REQUESTING,
        L1_DONE,
        L2_REQUESTING,
        L2_DONE,
        READY,
        BLOCKED,
        FAILED
    }

    enum class Source {
        UNKNOWN,
        CACHE,
        NETWORK
    }

    var stage: Stage = Stage.IDLE
    var source: Source = Source.UNKNOWN
    var l1CostMs: Long = 0L
    var l2CostMs: Long = 0L
    var totalCostMs: Long = 0L
    var quickFlag: Int = 0
    var expireAt: Long = 0L

    /**
     * BLOCKED and FAILED map to the same color, so the color alone cannot tell them apart.
     */
    fun getSdAuthStatus(): Int = when (stage) {
        Stage.IDLE -> R.color.sd_auth_idle
        Stage.L1_REQUESTING, Stage.L1_DONE, Stage.L2_REQUESTING, Stage.L2_DONE -> R.color.sd_auth_running
        Stage.READY -> R.color.sd_auth_ready
        Stage.BLOCKED -> R.color.sd_auth_failed
        Stage.FAILED -> R.color.sd_auth_failed
    }

    /** L1 阶段是否快起。 */
    fun isQuickStart(): Boolean = quickFlag != 0

    fun describe(entry: AuthManager.ResultEntry?): String = when (stage) {
        Stage.IDLE -> "待鉴权"
        Stage.L1_REQUESTING -> "L1→ ${l1CostMs}ms"
        Stage.L1_DONE -> if (isQuickStart()) "L1·快起" else "L1→L2"
        Stage.L2_REQUESTING -> "L2→ ${l2CostMs}ms"
        Stage.L2_DONE -> "L2·拼装"
        // The quality label appears only when entry has a result. TTL comes from entry.expireAt,
        // not this object's expireAt, and is shown only while positive: an entry expiring 5000 ms
        // from now adds "·TTL 5000ms".
        Stage.READY -> buildString {
            append("READY")
            entry?.result?.let { result ->
                append("·${DefinitionUtil.labelOf(result.quality)}")
            }
            // Both UNKNOWN and NETWORK are labeled as network; only CACHE differs.
            append(if (source == Source.CACHE) "·缓存" else "·网络")
            append("·${totalCostMs}ms")
            if (entry != null) {
                val ttl = entry.expireAt - System.currentTimeMillis()
                if (ttl > 0) append("·TTL ${ttl}ms")
            }
        }
        Stage.BLOCKED -> "需解锁·付费/广告"
        // Shows the entry's episodeId when there is one, otherwise the fallback text.
        Stage.FAILED -> "FAIL·${entry?.result?.episodeId ?: "鉴权失败"}"
    }
}
