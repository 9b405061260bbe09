package com.rallerel.oversea.play.vod.player.layer.control;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowOrHideJustLookClosure extends JoinPointInvoker {
    public ShowOrHideJustLookClosure(Object[] convertArgs) {
        super(convertArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args. state[0] is the layer and state[1] is the join point.
        ControlLayer.showJustLookView((ControlLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
