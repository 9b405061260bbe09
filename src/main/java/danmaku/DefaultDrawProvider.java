/*
 * Draw-item factory tied to type 3003, the same starting type as DanmakuConfig2, that builds a new
 * AdDrawItem on every createDrawItem call.
 */
package danmaku;

import app.danmaku.BarrageMessage;

import com.cyvenor.danmaku.render.engine.render.draw.DrawItem;
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory;

import org.jetbrains.annotations.NotNull;

public final class DefaultDrawProvider implements DrawItemFactory {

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
