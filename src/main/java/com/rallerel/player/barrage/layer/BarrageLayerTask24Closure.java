/*
 * Runs BarrageLayer.task24 on the layer in state[0] with the join point in state[1], ignoring
 * run's args and returning null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerTask24Closure extends AroundClosure {
    public BarrageLayerTask24Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.task24((BarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
