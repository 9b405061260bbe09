/*
 * Runs BarrageLayer.task29 on the layer in state[0] with the join point in state[1], ignoring
 * run's args and returning null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTask29Closure extends AroundClosure {
    public BarrageLayerTask29Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.task29((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
