/*
 * Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

internal object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
