/*
 * Sync source for the danmaku library that reports the barrage layer's play state and position, so
 * comments follow video playback.
 */
package com.rallerel.oversea.play.player.layer;

import master.flame.danmaku.danmaku.model.AbsDanmakuSync;

public class DisplayConfig extends AbsDanmakuSync {
    public final BarrageLayer layer;

    // 2 while the barrage layer reports playing, 1 otherwise.
    @Override
    public int getSyncState() {
        if (BarrageLayer.isPlaying(DisplayConfig.this.layer)) {
            return 2;
        }
        return 1;
    }

    @Override
    public long getUptimeMillis() {
        // The layer's playback position serves as the clock the library reads.
        return BarrageLayer.getCurrentPosition(DisplayConfig.this.layer);
    }

    public DisplayConfig(BarrageLayer barrageLayer) {
        layer = barrageLayer;
    }

}
