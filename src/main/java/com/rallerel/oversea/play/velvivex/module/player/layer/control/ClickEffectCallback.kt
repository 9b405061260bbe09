/*
 * A no-argument callback object whose invoke has an empty body.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

object ClickEffectCallback : Function0<Unit> {
    // Does nothing.
    override fun invoke() {
    }

}
