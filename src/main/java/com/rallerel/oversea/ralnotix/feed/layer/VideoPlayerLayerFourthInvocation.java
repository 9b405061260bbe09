package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerFourthInvocation extends JoinPointInvoker {
    public VideoPlayerLayerFourthInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Replays the onDestroyInternal body. Like its siblings, it ignores the args given to run
        // and returns null.
        VideoPlayerLayer.onDestroyInternal_aroundBody((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
