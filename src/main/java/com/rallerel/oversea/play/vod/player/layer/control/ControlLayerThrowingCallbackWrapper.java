/*
 * Forwards the ControlLayer and JoinPoint from state slots 0 and 1 to ControlLayer.dismissPanels;
 * because run declares Throwable, a failure there propagates instead of being caught.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerThrowingCallbackWrapper extends JoinPointInvoker {

    public ControlLayerThrowingCallbackWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.dismissPanels(controlLayer, joinPoint);
        return null;
    }
}
