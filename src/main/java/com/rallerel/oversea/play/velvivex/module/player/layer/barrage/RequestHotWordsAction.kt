/*
 * A single shared action whose invoke does nothing when called.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

internal object RequestHotWordsAction : () -> Unit {
    @Override
    override fun invoke() {
    }
}
