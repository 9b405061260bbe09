package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioMessageLayerInvocation extends JoinPointInvoker {
    public AudioMessageLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Only the AudioMessageLayer and its JoinPoint are captured; the body takes no further
        // arguments.
        AudioMessageLayer.setPraiseShareDataBody_aroundBody((AudioMessageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
