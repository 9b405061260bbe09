/*
 * Passes the layer and JoinPoint from state slots 0 and 1 to ControlLayer.updateSpeedView and
 * returns null; any exception from the call propagates through run.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerPlainCallWrapper extends JoinPointInvoker {

    public ControlLayerPlainCallWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.updateSpeedView(controlLayer, joinPoint);
        return null;
    }
}
