/*
 * Closure for VideoPlayerLayer.onPlayStatusChanged. The layer is in slot 0, slot 1 is routed
 * through Conversions.l and the JoinPoint is in slot 2. Run may throw any Throwable and otherwise
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayerLong extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayerLong(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        VideoPlayerLayer.onPlayStatusChanged((VideoPlayerLayer) state[0], aspectj.Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
