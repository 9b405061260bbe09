/*
 * Danmaku item whose type starts at 3002, the value RoleDrawItemFactory reports; setType can
 * overwrite it, and isAnimating returns true unconditionally.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.role;

import danmaku.DanmakuItem;

/**
 * @Description 角色弹幕
 */
public final class RoleBarrageStyle extends DanmakuItem {
    public int viewType = 3002;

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
