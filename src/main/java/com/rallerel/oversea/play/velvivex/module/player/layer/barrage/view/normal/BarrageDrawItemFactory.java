/*
 * Gives the danmaku render engine a new NormalDrawItem on each request, under the fixed draw type
 * 3000.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage.view.normal;

import app.danmaku.BarrageMessage;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.jetbrains.annotations.NotNull;

public final class BarrageDrawItemFactory implements DrawItemFactory {

    @Override
    public int getDrawType() {
        return 3000;
    }

    @NotNull
    @Override
    public DrawItem<? extends BarrageMessage> createDrawItem() {
        // Nothing is reused: every call allocates a fresh item.
        return new NormalDrawItem();
    }
}
