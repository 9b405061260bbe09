package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoBarrageLayerSecondInvocation extends JoinPointInvoker {
    public VideoBarrageLayerSecondInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads only state[0] and state[1]. The args array passed to run is ignored here.
        VideoBarrageLayer.invokeSecond_aroundBody((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
