package app.tellato.player

import com.mirevio.tellato.player.core.SubtitleStage

/**
 * 单次字幕流程步骤
 */
data class SubtitleStep(
    val seq: Int,
    val stage: SubtitleStage,
    val action: String,
    val output: String,
    val ok: Boolean = true,
    val costMs: Long = 0
)
