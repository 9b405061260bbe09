/*
 * Runs BarrageLayer.handleString with the layer in state[0], the String in state[1] and the join
 * point in state[2], returning null.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringLayerClosure extends AroundClosure {
    public StringLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.handleString((BarrageLayer) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
