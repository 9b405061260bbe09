/*
 * Does nothing when invoked, for callers that require a no-argument action.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

internal object NBLandBottomControlPanelEntryTipNoop : () -> Unit {

    override fun invoke() {
    }
}
