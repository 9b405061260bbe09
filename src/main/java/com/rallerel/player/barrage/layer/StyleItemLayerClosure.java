/*
 * Runs BarrageLayer.styleItem with the layer in state[0], a PostBarrageEntity.Data.Style in
 * state[1], a MgtvDanmakusEntity.ItemInfo in state[2] and the join point in state[3], and returns
 * whatever styleItem returns.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.entity.PostBarrageEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StyleItemLayerClosure extends AroundClosure {
    public StyleItemLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return BarrageLayer.styleItem((BarrageLayer) state[0], (PostBarrageEntity.Data.Style) state[1],
                (MgtvDanmakusEntity.ItemInfo) state[2], (JoinPoint) state[3]);
    }
}
