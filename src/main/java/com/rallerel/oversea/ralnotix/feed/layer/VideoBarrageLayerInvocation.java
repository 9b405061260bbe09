package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoBarrageLayerInvocation extends JoinPointInvoker {
    public VideoBarrageLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the target and JoinPoint are captured, so state needs at least two entries.
        VideoBarrageLayer.invoke_aroundBody((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
