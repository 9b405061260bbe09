/*
 * A Boolean callback whose invoke ignores its argument and has an empty body.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

object NBAdLayerInitObservers7 : (Boolean) -> Unit{
    override operator fun invoke(p1: Boolean) {
    }
}
