/*
 * Closure that forwards the VideoPlayerLayer in slot 0 and the JoinPoint in slot 1 to
 * updateDisplayType. Exceptions from the target propagate, and otherwise null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayerFlag extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayerFlag(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoPlayerLayer.updateDisplayType((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
