/*
 * Five-slot closure for AnonymousClass15.aroundBody. It takes the anonymous instance, three values
 * each passed through Conversions.l, and the JoinPoint in slot 4. This is the same layout as the
 * ninth goods-video closure, but it targets VideoPlayerLayer.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayer15 extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayer15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoPlayerLayer.AnonymousClass15.aroundBody((VideoPlayerLayer.AnonymousClass15) state[0], aspectj.Conversions.l(state[1]), aspectj.Conversions.l(state[2]), aspectj.Conversions.l(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
