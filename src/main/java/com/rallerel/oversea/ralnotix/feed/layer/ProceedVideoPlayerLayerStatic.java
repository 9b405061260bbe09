/*
 * Closure that passes the VideoPlayerLayer from slot 0 and the JoinPoint from slot 1 to
 * doHandleTaskPlay. Throwables propagate, and otherwise null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayerStatic extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayerStatic(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoPlayerLayer.doHandleTaskPlay((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
