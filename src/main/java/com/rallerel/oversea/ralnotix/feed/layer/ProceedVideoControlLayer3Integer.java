/*
 * Closure for VideoControlLayer.AnonymousClass3.handleStatusChange. Slot 1 is cast to a boxed
 * Integer, so a null status reaches the target as null instead of failing here.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoControlLayer3Integer extends aspectj.AroundClosure {
    public ProceedVideoControlLayer3Integer(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoControlLayer.AnonymousClass3.handleStatusChange((VideoControlLayer.AnonymousClass3) state[0], (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
