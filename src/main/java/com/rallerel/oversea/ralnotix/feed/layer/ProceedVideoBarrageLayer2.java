/*
 * Closure that replays VideoBarrageLayer.AnonymousClass2.onTickChanged with the anonymous
 * instance, a FrameBounds value and the JoinPoint, taken from slots 0, 1 and 2 of inherited array
 * a. It returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoBarrageLayer2 extends aspectj.AroundClosure {
    public ProceedVideoBarrageLayer2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoBarrageLayer.AnonymousClass2.onTickChanged((VideoBarrageLayer.AnonymousClass2) state[0], (FrameBounds) state[1], (JoinPoint) state[2]);
        return null;
    }
}
