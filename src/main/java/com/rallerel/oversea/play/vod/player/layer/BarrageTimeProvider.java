package com.rallerel.oversea.play.vod.player.layer;

import barrage.TimeProvider;

/**
 * Feeds the barrage engine the layer's playback position and read mode.
 */
public class BarrageTimeProvider extends TimeProvider {
    public final BarrageLayer layer;

    public BarrageTimeProvider(BarrageLayer layer) {
        this.layer = layer;
    }

    @Override
    public long getCurrentTime() {
        return BarrageLayer.getCurrentPosition(layer);
    }

    @Override
    public int getReadMode() {
        // Mode 2 with auto-read on, 1 otherwise.
        return BarrageLayer.isAutoReadEnabled(layer) ? 2 : 1;
    }
}
