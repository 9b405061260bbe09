/*
 * Factory for draw type 3003, the default type of AdBarrageStyle, that builds ad draw items on
 * demand.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.ad;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.jetbrains.annotations.NotNull;

import app.danmaku.BarrageMessage;

public final class AdDrawItemFactory implements DrawItemFactory {

    @Override
    public int getDrawType() {
        return 3003;
    }

    @NotNull
    @Override
    public DrawItem<? extends BarrageMessage> createDrawItem() {
        return new AdDrawItem();
    }
}
