/*
 * Closure that forwards the layer and JoinPoint in slots 0 and 1 to
 * MultipleVideoLayer.onLayerDestroyImpl. Its run declares no checked exceptions and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleVideoLayerTwo extends aspectj.AroundClosure {
    public ProceedMultipleVideoLayerTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        MultipleVideoLayer.onLayerDestroyImpl((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
