/*
 * Closure for AnonymousClass16.onStartBufferAdvice, laid out like the end-buffer one. Slots 0 to 2
 * hold the instance, a value routed through Conversions.l, and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayer16Value extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayer16Value(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoPlayerLayer.AnonymousClass16.onStartBufferAdvice((VideoPlayerLayer.AnonymousClass16) state[0], aspectj.Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
