/*
 * An action that does nothing when it is invoked.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

object AddMagicDanmakuView : () -> Unit {
    override fun invoke() {
        // Nothing to do.
    }
}
