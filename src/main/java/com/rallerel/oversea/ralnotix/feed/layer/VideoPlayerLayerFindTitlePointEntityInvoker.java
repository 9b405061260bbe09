/*
 * Returns the result of VideoPlayerLayer.findTitlePointEntity directly as an Object, computed for
 * the layer in state slot 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerFindTitlePointEntityInvoker extends JoinPointInvoker {
    public VideoPlayerLayerFindTitlePointEntityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return VideoPlayerLayer.findTitlePointEntity((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
    }
}
