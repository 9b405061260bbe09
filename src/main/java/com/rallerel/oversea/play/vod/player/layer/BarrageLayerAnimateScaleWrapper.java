/*
 * Around closure that calls BarrageLayer.animateScale with the layer, slot 1 passed through
 * Conversions.b, and the join point, all taken from the array given to the constructor.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayerAnimateScaleWrapper extends AroundClosure {
    public BarrageLayerAnimateScaleWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.animateScale((BarrageLayer) state[0], Conversions.b(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
