package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RefreshCaptionVisibilityClosure extends JoinPointInvoker {
    public RefreshCaptionVisibilityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Uses two entries of state: the ControlLayer first, then the JoinPoint.
        ControlLayer.updateExpandCaption((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
