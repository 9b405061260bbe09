/*
 * Runs BarrageLayer.task08 on the layer in state[0] with the join point in state[1], ignoring
 * run's args and returning null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTask08Closure extends AroundClosure {
    public BarrageLayerTask08Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.task08((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
