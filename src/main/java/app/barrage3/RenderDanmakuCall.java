/*
 * Wraps RenderManager.danmakuBody as a JoinPointInvoker that reads four stored slots in order: the
 * manager, the DanmakuContext, the item info entity and the join point. The body's result is
 * returned unchanged, and a slot of the wrong type fails with ClassCastException.
 */
package app.barrage3;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;

import aspect.JoinPointInvoker;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import org.aspectj.lang.JoinPoint;

public class RenderDanmakuCall extends JoinPointInvoker {
    public RenderDanmakuCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RenderManager.danmakuBody((RenderManager) this.args[0],
                (DanmakuContext) this.args[1],
                (MgtvDanmakusEntity.ItemInfo) this.args[2],
                (JoinPoint) this.args[3]);
    }
}
