/*
 * Factory for draw type 3001, the default type of MedalBarrageStyle, that builds medal draw items
 * on demand.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.medal;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.jetbrains.annotations.NotNull;

import app.danmaku.BarrageMessage;

public final class MedalDrawItemFactory implements DrawItemFactory {

    @Override
    public int getDrawType() {
        return 3001;
    }

    @NotNull
    @Override
    public DrawItem<? extends BarrageMessage> createDrawItem() {
        return new MedalDrawItem();
    }
}
