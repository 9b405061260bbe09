/*
 * Records numbered subtitle-pipeline steps for one video, locking the step list so steps can be
 * added, cleared and read across threads, and sums them into a one-line status.
 */
package app.tellato.player

import com.mirevio.tellato.player.core.SubtitleStage

class SubtitleTrace(val videoId: String) {
    private val steps = mutableListOf<SubtitleStep>()

    fun addStep(stage: SubtitleStage, action: String, output: String, ok: Boolean = true, costMs: Long = 0) {
        synchronized(steps) {
            // seq is 1-based, taken from the size under the lock; clear restarts it at 1.
            steps.add(SubtitleStep(steps.size + 1, stage, action, output, ok, costMs))
        }
    }

    fun clear() {
        synchronized(steps) {
            steps.clear()
        }
    }

    fun getSteps(): List<SubtitleStep> = synchronized(steps) {
        steps.toList()
    }

    fun summarize(): String {
        val all = getSteps()
        if (all.isEmpty()) return "无记录"
        val last = all.last()
        val totalMs = all.sumOf { it.costMs }
        val duration = if (totalMs > 0) " · 累计 ${totalMs}ms" else ""
        return "${last.stage.label}${if (last.ok) " 已完成" else " 失败"}$duration"
    }
}
