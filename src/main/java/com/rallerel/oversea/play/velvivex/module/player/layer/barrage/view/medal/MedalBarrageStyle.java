/*
 * Danmaku item whose type starts at 3001, the same value MedalDrawItemFactory reports, and which
 * reports itself as animating whatever its state.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.medal;

import danmaku.DanmakuItem;

/**
 * @Description 勋章弹幕
 */
public final class MedalBarrageStyle extends DanmakuItem {
    /**
     * Public and mutable, so setType or direct assignment can move an instance away from 3001.
     */
    public int viewType = 3001;

    @Override
    public int getType() {
        return this.viewType;
    }

    @Override
    public void setType(int type) {
        this.viewType = type;
    }

    @Override
    public boolean isAnimating() {
        return true;
    }
}
