/*
 * Calls ControlLayer.updateProgressBars with the layer and JoinPoint from state slots 0 and 1;
 * nothing is caught, so any throw from that call leaves run directly.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerThrowingDispatchWrapper extends JoinPointInvoker {

    public ControlLayerThrowingDispatchWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.updateProgressBars(controlLayer, joinPoint);
        return null;
    }
}
