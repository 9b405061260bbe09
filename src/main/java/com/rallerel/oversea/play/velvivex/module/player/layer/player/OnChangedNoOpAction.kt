package com.rallerel.oversea.play.velvivex.module.player.layer.player

/**
 * Parameterless callback with an empty invoke; calling it has no effect.
 */
internal object OnChangedNoOpAction : () -> Unit {
    override fun invoke() {}
}
