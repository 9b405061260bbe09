package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SetPositionAndDurationClosure extends JoinPointInvoker {

    public SetPositionAndDurationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        // updatePositionText is called with the stored instance and join point. run declares
        // Throwable, so nothing is caught.
        ControlLayer.updatePositionText(controlLayer, joinPoint);
        return null;
    }
}
