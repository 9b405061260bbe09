/*
 * Forwards the ControlLayer and JoinPoint held in state slots 0 and 1 to
 * ControlLayer.handleTouchUp_aroundBody52; run declares Throwable, so anything that call throws
 * reaches the caller.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerCallbackWrapperSecond extends JoinPointInvoker {

    public ControlLayerCallbackWrapperSecond(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.handleTouchUp_aroundBody52(controlLayer, joinPoint);
        return null;
    }
}
