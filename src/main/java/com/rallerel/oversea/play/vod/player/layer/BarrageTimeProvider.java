/*
 * Drives the danmaku engine's sync clock from the barrage layer, taking time from the layer's
 * current position and run state from its auto-read setting.
 */
package com.rallerel.oversea.play.vod.player.layer;

import master.flame.danmaku.danmaku.model.AbsDanmakuSync;

public class BarrageTimeProvider extends AbsDanmakuSync {
    public final BarrageLayer layer;

    public BarrageTimeProvider(BarrageLayer layer) {
        this.layer = layer;
    }

    @Override
    public long getUptimeMillis() {
        // The engine's uptime here is the layer's playback position, not a system clock.
        return BarrageLayer.getCurrentPosition(layer);
    }

    @Override
    public int getSyncState() {
        // Playing with auto-read on, halted otherwise.
        return BarrageLayer.isAutoReadEnabled(layer) ? SYNC_STATE_PLAYING : SYNC_STATE_HALT;
    }
}
