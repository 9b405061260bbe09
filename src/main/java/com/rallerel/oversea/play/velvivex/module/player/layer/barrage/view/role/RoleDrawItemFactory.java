/*
 * Factory for draw type 3002, the default type of RoleBarrageStyle, that builds role draw items on
 * demand.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.role;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.jetbrains.annotations.NotNull;

import app.danmaku.BarrageMessage;

public final class RoleDrawItemFactory implements DrawItemFactory {

    @Override
    public int getDrawType() {
        return 3002;
    }

    @NotNull
    @Override
    public DrawItem<? extends BarrageMessage> createDrawItem() {
        return new RoleDrawItem();
    }
}
