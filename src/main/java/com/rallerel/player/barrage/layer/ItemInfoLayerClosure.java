/*
 * Runs BarrageLayer.handleItemInfo with the layer in state[0], a MgtvDanmakusEntity.ItemInfo in
 * state[1] and the join point in state[2]; it ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemInfoLayerClosure extends AroundClosure {
    public ItemInfoLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.handleItemInfo((BarrageLayer) state[0], (MgtvDanmakusEntity.ItemInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
