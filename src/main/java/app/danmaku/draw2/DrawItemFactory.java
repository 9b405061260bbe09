package app.danmaku.draw2;

import app.danmaku.BarrageMessage;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * 绘制项工厂
 */
public final class DrawItemFactory implements b_2 {
    /**
     * Returns 3002, the same value DanmakuDrawItem uses as its default draw type.
     */
    @Override
    public int a() {
        return 3002;
    }

    @NotNull
    @Override
    public DrawItem<? extends BarrageMessage> b() {
        // Creates a new RoleDrawItem on every call and never returns null.
        return new RoleDrawItem();
    }
}
