/*
 * Keeps an ordered, lock-guarded list of one video's authentication steps: record appends, reset
 * clears, and snapshot or summary read a copy.
 */
package com.mirevio.tellato.player.core

class AuthTrace(
    val videoId: String
) {

    private val steps = mutableListOf<AuthStep>()

    fun record(
        stage: AuthState.Stage,
        action: String,
        costMs: Long,
        output: String,
        ok: Boolean = true
    ) {
        synchronized(steps) {
            // Taking the size under the same lock keeps numbers unique, starting at 1 again after
            // reset.
            steps += AuthStep(
                seq = steps.size + 1,
                stage = stage,
                action = action,
                costMs = costMs,
                output = output,
                ok = ok
            )
        }
    }

    fun reset() {
        synchronized(steps) { steps.clear() }
    }

    fun snapshot(): List<AuthStep> =
        synchronized(steps) { steps.toList() }

    fun summary(): String {
        val all = snapshot()
        if (all.isEmpty()) return "无记录"
        val first = all.first()
        val last = all.last()
        // Only the last step's cost is shown, so stages A then B costing 40 give "A→B · 40ms".
        return "${first.stage.name}→${last.stage.name} · ${last.costMs}ms"
    }
}
