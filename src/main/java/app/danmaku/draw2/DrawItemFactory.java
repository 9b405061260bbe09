/*
 * Draw-item factory for the danmaku render engine that reports draw type 3002, the default
 * DanmakuDrawItem carries. Each call to createDrawItem builds a new RoleDrawItem rather than
 * reusing one.
 */
package app.danmaku.draw2;

import app.danmaku.BarrageMessage;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;

import org.jetbrains.annotations.NotNull;

/**
 * 绘制项工厂
 */
public final class DrawItemFactory implements com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory {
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
