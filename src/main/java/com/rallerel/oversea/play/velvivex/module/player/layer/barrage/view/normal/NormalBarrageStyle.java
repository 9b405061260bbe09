/*
 * Danmaku item whose type starts at 3000, the value NormalDrawItemFactory reports; setType can
 * overwrite it, and isAnimating returns true unconditionally.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal;

import danmaku.DanmakuItem;

public final class NormalBarrageStyle extends DanmakuItem {
    public int viewType = 3000;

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
