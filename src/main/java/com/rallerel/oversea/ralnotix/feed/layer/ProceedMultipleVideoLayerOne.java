/*
 * Closure that calls MultipleVideoLayer.onPauseImpl with the layer in slot 0 and the JoinPoint in
 * slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleVideoLayerOne extends aspectj.AroundClosure {
    public ProceedMultipleVideoLayerOne(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        MultipleVideoLayer.onPauseImpl((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
