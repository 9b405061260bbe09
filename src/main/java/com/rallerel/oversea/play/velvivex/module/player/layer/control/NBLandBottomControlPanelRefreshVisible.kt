/*
 * Each time it is invoked, it calls checkVisiblePriority on container2 in the given panel's
 * binding.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

internal class NBLandBottomControlPanelRefreshVisible(
    private val panel: NBLandBottomControlPanel
) : () -> Unit {

    override fun invoke() {
        panel.binding.container2.checkVisiblePriority()
    }
}
