package com.cyvenor.danmaku.render.engine.render.draw;

import app.danmaku.BarrageMessage;

/**
 * Makes the {@link DrawItem}s of one draw type, for the comments whose type is
 * {@link #getDrawType()}.
 */
public interface DrawItemFactory {

    int getDrawType();

    DrawItem<? extends BarrageMessage> createDrawItem();
}
