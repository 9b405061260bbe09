/*
 * Closure for MultipleVideoLayer.onLayerSelectedImpl that casts slot 0 to the layer and slot 1 to
 * JoinPoint and forwards both. It lets any Throwable propagate and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleVideoLayerThird extends aspectj.AroundClosure {
    public ProceedMultipleVideoLayerThird(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        MultipleVideoLayer.onLayerSelectedImpl((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
