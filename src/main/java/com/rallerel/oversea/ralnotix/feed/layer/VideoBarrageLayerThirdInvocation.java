package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoBarrageLayerThirdInvocation extends JoinPointInvoker {
    public VideoBarrageLayerThirdInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Third VideoBarrageLayer closure. It has the same two-entry state, so only the invoked
        // body tells them apart.
        VideoBarrageLayer.invokeThird_aroundBody((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
