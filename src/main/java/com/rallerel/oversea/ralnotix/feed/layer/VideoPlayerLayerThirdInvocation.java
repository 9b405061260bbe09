package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerThirdInvocation extends JoinPointInvoker {
    public VideoPlayerLayerThirdInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Pairs with the onResumeInternal closure. This one replays onPauseInternal with the same
        // two-entry state layout.
        VideoPlayerLayer.onPauseInternal_aroundBody((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
