/*
 * Value-returning closure in which readSelectedIndex receives the layer and JoinPoint from slots 0
 * and 1. Its result passes through Conversions.k before run returns it.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoPlayerLayerResult extends aspectj.AroundClosure {
    public ProceedVideoPlayerLayerResult(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        return aspectj.Conversions.k(VideoPlayerLayer.readSelectedIndex((VideoPlayerLayer) state[0], (JoinPoint) state[1]));
    }
}
