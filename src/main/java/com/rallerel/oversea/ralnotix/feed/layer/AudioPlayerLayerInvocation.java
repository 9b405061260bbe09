package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioPlayerLayerInvocation extends JoinPointInvoker {
    public AudioPlayerLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        AudioPlayerLayer.playAudioTask_aroundBody((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        // The body is void, so null goes back to the invoker instead of any result.
        return null;
    }
}
