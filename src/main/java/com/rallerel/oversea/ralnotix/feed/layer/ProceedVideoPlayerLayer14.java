/*
 * Closure that replays VideoPlayerLayer.AnonymousClass14.aroundBody with the instance in slot 0
 * and the JoinPoint in slot 1. Any Throwable from the body propagates, and otherwise null is
 * returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayer14 extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayer14(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoPlayerLayer.AnonymousClass14.aroundBody((VideoPlayerLayer.AnonymousClass14) state[0], (JoinPoint) state[1]);
        return null;
    }
}
