/*
 * Closure that casts slot 0 to VideoControlLayer and slot 1 to JoinPoint and passes both to
 * unbindObservers, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoControlLayer extends aspectj.AroundClosure {
    public ProceedVideoControlLayer(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoControlLayer.unbindObservers((VideoControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
