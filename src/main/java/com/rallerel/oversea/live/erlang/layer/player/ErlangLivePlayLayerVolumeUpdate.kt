/*
 * Stores the volume flag, triggers volume on the layer and reports the change with "82" when the
 * flag is true, otherwise "83", including for null.
 */
package com.rallerel.oversea.live.erlang.layer.player

internal class ErlangLivePlayLayerVolumeUpdate(
    private val layer: ErlangLivePlayLayer,
    private val flag: Boolean?
) : () -> Unit {
    override fun invoke() {
        setVolumeOn(layer, flag)
        triggerVolume(layer)
        getVideoReportHelperOf(layer).reportVolumeChange(if (flag == true) "82" else "83")
    }
}
