/*
 * Closure for AnonymousClass16.onEndBufferAdvice, one of three closures that target
 * AnonymousClass16. Slot 0 is the instance, slot 1 goes through Conversions.l and slot 2 is the
 * JoinPoint. It returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayer16Key extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayer16Key(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoPlayerLayer.AnonymousClass16.onEndBufferAdvice((VideoPlayerLayer.AnonymousClass16) state[0], aspectj.Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
