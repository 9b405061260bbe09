/*
 * Calls VideoPlayerLayer.registerObservers with the layer from state slot 0 and the JoinPoint from
 * slot 1, then returns null with no result.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerRegisterObserversInvoker extends JoinPointInvoker {
    public VideoPlayerLayerRegisterObserversInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayerLayer.registerObservers((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
