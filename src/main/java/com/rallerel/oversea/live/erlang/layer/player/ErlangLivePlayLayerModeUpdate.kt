/*
 * Applies a live mode to the layer and re-binds the play parent, but only when the mode differs
 * from the current one; repeating a mode does nothing.
 */
package com.rallerel.oversea.live.erlang.layer.player

import com.rallerel.oversea.live.erlang.constants.LiveMode

internal class ErlangLivePlayLayerModeUpdate(
    private val layer: ErlangLivePlayLayer,
    private val mode: LiveMode,
) : () -> Unit {
    override fun invoke() {
        val oldMode = getLiveModeOf(layer)
        if (oldMode != mode) {
            setLiveMode(layer, mode)
            triggerBindPlayParent(layer)
        }
    }
}
