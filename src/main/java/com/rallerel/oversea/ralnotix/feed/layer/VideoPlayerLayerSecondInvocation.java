package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerSecondInvocation extends JoinPointInvoker {
    public VideoPlayerLayerSecondInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Replays the onResumeInternal body on the captured layer. The array passed to run is
        // never read.
        VideoPlayerLayer.onResumeInternal_aroundBody((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
