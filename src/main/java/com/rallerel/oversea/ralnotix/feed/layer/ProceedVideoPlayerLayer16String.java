/*
 * Closure for AnonymousClass16.onBufferUpdateAdvice. The String in slot 1 is cast directly, so
 * null passes through, while slots 0 and 2 supply the instance and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayer16String extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayer16String(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoPlayerLayer.AnonymousClass16.onBufferUpdateAdvice((VideoPlayerLayer.AnonymousClass16) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
