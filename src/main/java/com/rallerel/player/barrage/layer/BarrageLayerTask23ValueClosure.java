/*
 * Runs BarrageLayer.task23 on the layer in state[0] with the join point in state[1] and returns
 * its result passed through Conversions.a, ignoring run's args.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BarrageLayerTask23ValueClosure extends AroundClosure {
    public BarrageLayerTask23ValueClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(BarrageLayer.task23((BarrageLayer) state[0], (JoinPoint) state[1]));
    }
}
