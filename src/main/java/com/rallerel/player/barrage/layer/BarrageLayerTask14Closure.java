/*
 * Runs BarrageLayer.task14 on the layer in state[0] with the join point in state[1], ignoring
 * run's args and returning null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTask14Closure extends AroundClosure {
    public BarrageLayerTask14Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.task14((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
