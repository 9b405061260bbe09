/*
 * Around closure that calls BarrageLayer.loadAlphaFromPref using the layer at state slot 0 and the
 * join point at slot 1, and always returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerLoadAlphaWrapper extends AroundClosure {
    public BarrageLayerLoadAlphaWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer.loadAlphaFromPref((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
