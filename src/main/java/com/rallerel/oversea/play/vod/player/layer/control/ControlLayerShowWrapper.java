/*
 * Casts state slots 0 and 1 to ControlLayer and JoinPoint, calls ControlLayer.postBarrage with
 * them, and returns null once the call completes.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerShowWrapper extends JoinPointInvoker {

    public ControlLayerShowWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.postBarrage(controlLayer, joinPoint);
        return null;
    }
}
