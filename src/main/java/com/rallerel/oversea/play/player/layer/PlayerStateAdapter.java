/*
 * Reports BarrageLayer's playback state through PlayerStateSource: type is 2 while
 * BarrageLayer.isReadingLoop is true for the layer and 1 otherwise, and the current time comes
 * from BarrageLayer.getPositionMs.
 */
package com.rallerel.oversea.play.player.layer;

import playerstate.PlayerStateSource;

public class PlayerStateAdapter extends PlayerStateSource {
    public final BarrageLayer layer;

    public PlayerStateAdapter(BarrageLayer layer) {
        this.layer = layer;
    }

    @Override // playerstate.PlayerStateSource
    public int getType() {
        if (BarrageLayer.isReadingLoop(this.layer)) {
            return 2;
        }
        return 1;
    }

    @Override // playerstate.PlayerStateSource
    public long getCurrentTime() {
        // The layer is asked again on every call; nothing is cached here.
        return BarrageLayer.getPositionMs(this.layer);
    }
}
