package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class VideoPlayerLayerWithCallArgs extends JoinPointInvoker {
    public VideoPlayerLayerWithCallArgs(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the target and JoinPoint are forwarded from state. The args handed to run are
        // unused.
        VideoPlayerLayer.handleVideoTaskResults_aroundBody((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
