package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerInvocation extends JoinPointInvoker {
    public VideoPlayerLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[0] is the VideoPlayerLayer and state[1] the JoinPoint; reordering the captured
        // array breaks these casts.
        VideoPlayerLayer.onViewRecycledInternal_aroundBody((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
