package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioControlLayerInvocation extends JoinPointInvoker {
    public AudioControlLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[0] must be the AudioControlLayer instance and state[1] its JoinPoint; nothing else
        // is read.
        AudioControlLayer.invoke_aroundBody((AudioControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
