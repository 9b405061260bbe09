/*
 * Takes the layer and JoinPoint from state slots 0 and 1, calls ControlLayer.toggleBarrage and
 * returns null; exceptions are not caught here and reach the caller.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ControlLayerThrowingSignalWrapper extends JoinPointInvoker {

    public ControlLayerThrowingSignalWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ControlLayer controlLayer = (ControlLayer) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        ControlLayer.toggleBarrage(controlLayer, joinPoint);
        return null;
    }
}
