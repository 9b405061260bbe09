/*
 * Around closure that calls BarrageLayer.stuffBarrageImpl with four captured values: the layer, a
 * PostBarrageEntity, slot 2 passed through Conversions.b, and the join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayerStuffBarrageWrapper extends AroundClosure {
    public BarrageLayerStuffBarrageWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable{
        // Declared throws Throwable, so checked exceptions from the body propagate to the aspect.
        BarrageLayer.stuffBarrageImpl((BarrageLayer) state[0], (PostBarrageEntity) state[1], Conversions.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
