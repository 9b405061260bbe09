package com.rallerel.oversea.play.player.layer;

import o.a.a.b.b.a_2;

/**
 * Supplies the barrage layer's playing state and playback position to the base class.
 */
public class DisplayConfig extends a_2 {
    public final BarrageLayer layer;

    // 2 while the barrage layer reports playing, 1 otherwise.
    @Override
    public int a() {
        if (BarrageLayer.isPlaying(DisplayConfig.this.layer)) {
            return 2;
        }
        return 1;
    }

    @Override
    public long c() {
        // The position is passed through from the layer unchanged.
        return BarrageLayer.getCurrentPosition(DisplayConfig.this.layer);
    }

    public DisplayConfig(BarrageLayer barrageLayer) {
        layer = barrageLayer;
    }

}
