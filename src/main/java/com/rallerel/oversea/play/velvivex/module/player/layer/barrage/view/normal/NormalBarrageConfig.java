/*
 * Barrage data item whose duration is settable and starts at 3000, yet which always reports itself
 * as fixed.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal;

import talmerix.BarrageDataItem;

public final class NormalBarrageConfig extends BarrageDataItem {
    public int duration = 3000;

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean isDurationFixed() {
        return true;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
