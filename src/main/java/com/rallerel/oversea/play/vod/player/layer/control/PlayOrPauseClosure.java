package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayOrPauseClosure extends JoinPointInvoker {
    public PlayOrPauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The ControlLayer is at index 0 and the JoinPoint at index 1. The invoker returns null.
        ControlLayer.togglePlayPause((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
