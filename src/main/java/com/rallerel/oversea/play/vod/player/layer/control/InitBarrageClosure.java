package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitBarrageClosure extends JoinPointInvoker {
    public InitBarrageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Throwable escapes unchanged. The ControlLayer must be at index 0 and the JoinPoint at
        // index 1.
        ControlLayer.initLandscapeBarrageViews((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
