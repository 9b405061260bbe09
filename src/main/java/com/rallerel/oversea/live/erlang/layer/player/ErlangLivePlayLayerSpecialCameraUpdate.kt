/*
 * Records the special camera stand flag on the layer, then triggers a volume update for the layer.
 */
package com.rallerel.oversea.live.erlang.layer.player

internal class ErlangLivePlayLayerSpecialCameraUpdate(
    private val layer: ErlangLivePlayLayer,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        setSpecialCameraStand(layer, flag)
        triggerVolume(layer)
    }
}
