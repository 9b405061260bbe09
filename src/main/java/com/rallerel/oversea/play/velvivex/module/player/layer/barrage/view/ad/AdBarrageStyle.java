/*
 * Ad danmaku item whose type starts at 3003, the same value AdDrawItemFactory returns from
 * getDrawType; setType may overwrite it per instance.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.ad;

import danmaku.DanmakuItem;

public final class AdBarrageStyle extends DanmakuItem {
    public int viewType = 3003;

    @Override
    public int getType() {
        return this.viewType;
    }

    @Override
    public void setType(int type) {
        this.viewType = type;
    }
}
